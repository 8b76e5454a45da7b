/*
 * Binds the WebView of HelpH5PayActivity by id and clears it on unbind. There is no base binding,
 * so nothing else is bound or released.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class HelpH5PayActivity_ViewBinding implements Unbinder {
  private HelpH5PayActivity target;

  @UiThread
  public HelpH5PayActivity_ViewBinding(HelpH5PayActivity target) {
    // With no root view given, the lookup uses the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpH5PayActivity_ViewBinding(HelpH5PayActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view that is not a WebView fails, naming webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_cloud_save_buy_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpH5PayActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
