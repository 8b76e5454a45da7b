/*
 * Connects ItemDevConfigActivity to its layout. The one-argument constructor searches the window's
 * decor view and the other searches a given view; the row container found there is assigned to
 * mLlytRoot, and the lookup fails if it is missing. unbind releases it again.
 */
package com.symelio.stavix.module.ipcsettings.configv2;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class ItemDevConfigActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ItemDevConfigActivity target;


    public ItemDevConfigActivity_ViewBinding(ItemDevConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ItemDevConfigActivity_ViewBinding(ItemDevConfigActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mLlytRoot = Utils.findRequiredViewAsType(source, R.id.llyt_root, "field 'mLlytRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ItemDevConfigActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing this field is what lets the activity's result callbacks detect a torn-down
        // screen.
        target.mLlytRoot = null;
        super.unbind();
    }
}
