/*
 * Finds the fragment's list and add-button views in the inflated layout and sends clicks on the
 * button to onViewClicked; unbind reverses this. Each required lookup throws if its id is missing,
 * and the message names the field. The button is kept in view7f0901b7 so its listener can be
 * removed on unbind. A second unbind throws because target is already null.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;

public class DeviceCuicFragment_ViewBinding implements Unbinder {
    private DeviceCuicFragment target;

    private View view7f0901b7;

    public DeviceCuicFragment_ViewBinding(final DeviceCuicFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.cuic_hub_list, "field 'mRecycleView'", RecyclerView.class);
        // One looked-up view serves both the button field and its click method.
        View view = Utils.findRequiredView(source, R.id.add_device_txt, "field 'mAddDeviceTxt' and method 'onViewClicked'");
        target.mAddDeviceTxt = Utils.castView(view, R.id.add_device_txt, "field 'mAddDeviceTxt'", TextView.class);
        view7f0901b7 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceCuicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mAddDeviceTxt = null;

        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
    }
}
