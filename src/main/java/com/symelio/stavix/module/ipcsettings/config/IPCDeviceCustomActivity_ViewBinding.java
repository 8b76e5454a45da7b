/*
 * Connects IPCDeviceCustomActivity's RecyclerView field to its layout with ButterKnife helpers.
 * The one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor resolves the view by id and fails if it is missing. unbind clears the field and then
 * lets the base binding release its own fields.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class IPCDeviceCustomActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IPCDeviceCustomActivity target;

    public IPCDeviceCustomActivity_ViewBinding(IPCDeviceCustomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IPCDeviceCustomActivity_ViewBinding(IPCDeviceCustomActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_custom_rec, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IPCDeviceCustomActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycleView = null;

        super.unbind();
    }
}
