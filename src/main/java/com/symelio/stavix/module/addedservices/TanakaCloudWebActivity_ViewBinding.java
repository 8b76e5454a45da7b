/*
 * Binds the single WebView field of TanakaCloudWebActivity from the given root view, or from the
 * window's decor view with the one-argument constructor, and clears it again in unbind.
 */
package com.symelio.stavix.module.addedservices;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class TanakaCloudWebActivity_ViewBinding implements Unbinder {
  private TanakaCloudWebActivity target;

  public TanakaCloudWebActivity_ViewBinding(TanakaCloudWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TanakaCloudWebActivity_ViewBinding(TanakaCloudWebActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view found is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_tanaka_cloud_web_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TanakaCloudWebActivity target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
