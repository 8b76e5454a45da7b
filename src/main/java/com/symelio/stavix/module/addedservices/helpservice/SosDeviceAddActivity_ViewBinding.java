/*
 * Connects SosDeviceAddActivity to its layout by finding the required recycler view into the
 * activity's field and routing confirm-button clicks to doneToAddDevice through a debouncing
 * listener. unbind clears both, and a second call throws.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SosDeviceAddActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SosDeviceAddActivity target;

    private View sureView;

    public SosDeviceAddActivity_ViewBinding(SosDeviceAddActivity target) {
        // Searches for every id from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SosDeviceAddActivity_ViewBinding(final SosDeviceAddActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_help_choose_family_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // Stored so unbind can detach its listener.
        sureView = Utils.findRequiredView(source, R.id.activity_help_choose_family_sure, "method 'doneToAddDevice'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneToAddDevice();
            }
        });
    }

    @Override
    public void unbind() {
        SosDeviceAddActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        sureView.setOnClickListener(null);
        sureView = null;

        super.unbind();
    }
}
