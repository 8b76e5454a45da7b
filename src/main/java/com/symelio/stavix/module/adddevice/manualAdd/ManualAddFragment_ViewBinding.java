/*
 * Binds the fragment's four views to its fields by id. findRequiredViewAsType throws when a view
 * is missing or has the wrong type, and unbind sets the fields back to null.
 */
package com.symelio.stavix.module.adddevice.manualAdd;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.VrActionBar;

public class ManualAddFragment_ViewBinding implements Unbinder {
    private ManualAddFragment target;

    public ManualAddFragment_ViewBinding(ManualAddFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_manual_add_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'actionBar'", VrActionBar.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.load_no_data, "field 'noData'", RelativeLayout.class);
        target.loadFailed = Utils.findRequiredViewAsType(source, R.id.load_failed, "field 'loadFailed'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ManualAddFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.actionBar = null;
        target.noData = null;
        target.loadFailed = null;
    }
}
