/*
 * Binds DeviceActionActivity's recycler view field when constructed and clears it on unbind. The
 * one-argument constructor uses the window's decor view, so the layout must be set first, and a
 * missing or wrongly typed view throws.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class DeviceActionActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DeviceActionActivity target;

    public DeviceActionActivity_ViewBinding(DeviceActionActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public DeviceActionActivity_ViewBinding(DeviceActionActivity target, View view) {
        super(target, view);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.activity_device_condition_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceActionActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        super.unbind();
    }
}
