/*
 * Binds OrderListWebActivity's webView field to the view with id activity_cloud_save_buy_webview.
 * When no source view is given, it searches the window's decor view, and a missing view fails at
 * bind time. unbind clears the field and works once; a second call throws IllegalStateException.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class OrderListWebActivity_ViewBinding implements Unbinder {
    private OrderListWebActivity target;

    public OrderListWebActivity_ViewBinding(OrderListWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderListWebActivity_ViewBinding(OrderListWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_cloud_save_buy_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        OrderListWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
