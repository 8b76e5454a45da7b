/*
 * Connects IPCDevicePlanActivity's four SettingItemView fields to the layout with ButterKnife
 * helpers. Clicks on the start-time, end-time and repeat rows are routed to onViewClicked. unbind
 * clears the fields, detaches those three listeners and then lets the base binding release its own
 * fields.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class IPCDevicePlanActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private IPCDevicePlanActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners later.
     */
    private View view7f0900fa;
    private View view7f0900f7;
    private View view7f0900f9;

    public IPCDevicePlanActivity_ViewBinding(IPCDevicePlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IPCDevicePlanActivity_ViewBinding(final IPCDevicePlanActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView fails when the id is missing from the layout; castView then checks that
        // the view really is a SettingItemView.
        view = Utils.findRequiredView(source, R.id.activity_ipc_device_plan_start_time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = Utils.castView(view, R.id.activity_ipc_device_plan_start_time, "field 'mStartTime'", SettingItemView.class);
        view7f0900fa = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the
        // picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_device_plan_end_time, "field 'mEndTime' and method 'onViewClicked'");
        target.mEndTime = Utils.castView(view, R.id.activity_ipc_device_plan_end_time, "field 'mEndTime'", SettingItemView.class);
        view7f0900f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_device_plan_repleat, "field 'mRepleat' and method 'onViewClicked'");
        target.mRepleat = Utils.castView(view, R.id.activity_ipc_device_plan_repleat, "field 'mRepleat'", SettingItemView.class);
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The quick-set row gets no click listener here; its switch listener is attached in
        // initView.
        target.mQuickSet = Utils.findRequiredViewAsType(source, R.id.activity_ipc_device_plan_quick_set, "field 'mQuickSet'", SettingItemView.class);
    }

    @Override
    public void unbind() {
        IPCDevicePlanActivity target = this.target;
        // target is nulled on the first call, so unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStartTime = null;
        target.mEndTime = null;
        target.mRepleat = null;
        target.mQuickSet = null;

        // Removing the listeners drops their references to the activity before the view fields are
        // cleared.
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f0900f7.setOnClickListener(null);
        view7f0900f7 = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;

        super.unbind();
    }
}
