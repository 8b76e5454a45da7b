/*
 * Butter Knife binding for the format storage screen. The constructor looks up each required view
 * in the source view and stores it in the activity fields. It also wires the format button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, then
 * calls the base unbind.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.CircleProgressBar;

/**
 * 格式化存储卡
 *
 */
public class DeviceFormatStorageActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DeviceFormatStorageActivity target;

    private View btnFormatDeviceView;

    public DeviceFormatStorageActivity_ViewBinding(DeviceFormatStorageActivity activity) {
        // With no source view given, lookups run against the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public DeviceFormatStorageActivity_ViewBinding(DeviceFormatStorageActivity target, View source) {
        super(target, source);
        this.target = target;
        // A required lookup fails at bind time if the id is missing; the string names the field in
        // that error.
        target.mViewState = Utils.findRequiredView(source, R.id.view_state, "field 'mViewState'");
        target.mTvStroageUnit = Utils.findRequiredViewAsType(source, R
                .id.tv_storage_unit, "field 'mTvStroageUnit'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.activity_device_format_storage_state,
                "field 'mState'", TextView.class);
        target.mTvStorageTotal = Utils.findRequiredViewAsType(source, R.id.tv_storage_total,
                "field 'mTvStorageTotal'", TextView.class);
        target.mUsableCapacity = Utils.findRequiredViewAsType(source, R.id.tv_storage_usable,
                "field 'mUsableCapacity'", TextView.class);
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id
                .progress_circular, "field 'mCircleProgressBar'", CircleProgressBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_format_device, "method 'onViewClicked'");
        btnFormatDeviceView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so quick taps open at most one
        // confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceFormatStorageActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewState = null;
        target.mTvStroageUnit = null;
        target.mState = null;
        target.mTvStorageTotal = null;
        target.mUsableCapacity = null;
        target.mCircleProgressBar = null;

        // The click listener is removed so the button no longer refers back to the activity.
        btnFormatDeviceView.setOnClickListener(null);
        btnFormatDeviceView = null;

        super.unbind();
    }
}
