/*
 * Connects SafeProtectionSelectReceiverActivity to its layout through ButterKnife. The constructor
 * finds the RecyclerView and stores it in mRecyclerView, and unbind clears that reference; unbind
 * may run only once.
 */
package com.symelio.stavix.module.safeprotection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SafeProtectionSelectReceiverActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {

    private SafeProtectionSelectReceiverActivity target;

    public SafeProtectionSelectReceiverActivity_ViewBinding(SafeProtectionSelectReceiverActivity target) {
        // With no root view given, it searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SafeProtectionSelectReceiverActivity_ViewBinding(SafeProtectionSelectReceiverActivity target, View source) {
        super(target, source);
        this.target = target;

        // Fails at bind time, with a message naming the field, if the layout lacks this id or the
        // view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_safe_protection_select_receiver_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SafeProtectionSelectReceiverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        super.unbind();
    }
}
