/*
 * Uses ButterKnife's Utils to bind DeviceControllerFragment's RecyclerView and add button from the
 * inflated layout. Clicks on the add button go to onViewDeleteClicked through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls both fields and removes
 * the listener; a second call throws IllegalStateException.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceControllerFragment_ViewBinding implements Unbinder {
    private DeviceControllerFragment target;

    /**
     * Held so unbind can detach the listener from the same button.
     */
    private View view7f090078;

    public DeviceControllerFragment_ViewBinding(final DeviceControllerFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_device_controller_recy, "field 'mRecycleView'", RecyclerView.class);
        // findRequiredView throws if the id is absent from source, naming the field and method
        // from this description.
        view = Utils.findRequiredView(source, R.id.activity_add_controller_subdevice, "field 'mAddDevice' and method 'onViewDeleteClicked'");
        target.mAddDevice = Utils.castView(view, R.id.activity_add_controller_subdevice, "field 'mAddDevice'", TextView.class);
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceControllerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind fails fast.
        this.target = null;

        target.mRecycleView = null;
        target.mAddDevice = null;

        view7f090078.setOnClickListener(null);
        view7f090078 = null;
    }
}
