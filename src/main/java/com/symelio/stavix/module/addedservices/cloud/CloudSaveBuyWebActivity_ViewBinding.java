/*
 * Attaches the purchase activity's WebView field to the view with its id under a root view, by
 * default the window's decor view. unbind clears it again.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class CloudSaveBuyWebActivity_ViewBinding implements Unbinder {
    private CloudSaveBuyWebActivity target;

    public CloudSaveBuyWebActivity_ViewBinding(CloudSaveBuyWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloudSaveBuyWebActivity_ViewBinding(CloudSaveBuyWebActivity target, View source) {
        this.target = target;

        // Throws if the layout has no WebView with this id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_cloud_save_buy_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        CloudSaveBuyWebActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
