/*
 * Finds the required WebView under the given root, or under the window's decor view for the
 * one-argument constructor, and assigns it to ClauseActivity. unbind clears that field once and
 * then calls the base unbind; a second call throws IllegalStateException.
 */
package com.symelio.stavix.module.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class ClauseActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ClauseActivity target;

    public ClauseActivity_ViewBinding(ClauseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClauseActivity_ViewBinding(ClauseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webViewZh = Utils.findRequiredViewAsType(source, R.id.activity_clause_web_view_zh, "field 'webViewZh'", WebView.class);
    }

    @Override
    public void unbind() {
        ClauseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewZh = null;

        super.unbind();
    }
}
