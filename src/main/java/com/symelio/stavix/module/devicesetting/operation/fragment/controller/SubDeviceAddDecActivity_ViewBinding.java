/*
 * Uses ButterKnife's Utils to bind SubDeviceAddDecActivity's image, step list, group, stroke tip,
 * stroke checkbox and add button. The base action-bar binding handles its own views first. Clicks
 * on the add button reach onViewClicked through a DebouncingOnClickListener, which drops rapid
 * repeat clicks. The one-argument constructor binds against the window's decor view. unbind nulls
 * every field here and removes the listener, then runs the base unbind; a second call throws
 * IllegalStateException.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;

public class SubDeviceAddDecActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SubDeviceAddDecActivity target;

    /**
     * Held so unbind can remove the click listener from the add button.
     */
    private View view7f090188;

    public SubDeviceAddDecActivity_ViewBinding(SubDeviceAddDecActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubDeviceAddDecActivity_ViewBinding(final SubDeviceAddDecActivity target, View source) {
        // The base binding runs before this class binds its own views.
        super(target, source);

        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if its id is missing from source or the view is not
        // of the given type.
        target.addDesImage = Utils.findRequiredViewAsType(source, R.id.activity_sub_device_add_des_image, "field 'addDesImage'", ImageView.class);
        target.addDesList = Utils.findRequiredViewAsType(source, R.id.activity_sub_device_add_des_list, "field 'addDesList'", ListView.class);
        target.mGroupChjl = Utils.findRequiredViewAsType(source, R.id.group_chjl, "field 'mGroupChjl'", Group.class);
        target.mTvTripSetTip = Utils.findRequiredViewAsType(source, R.id.tv_trip_set_tip, "field 'mTvTripSetTip'", TextView.class);
        target.mCbTripSet = Utils.findRequiredViewAsType(source, R.id.cb_trip_set, "field 'mCbTripSet'", CheckBox.class);
        // The add button is fetched untyped so the same view can both be cast into mTvAddDevice
        // and receive the click listener.
        view = Utils.findRequiredView(source, R.id.activity_sub_device_add_des_done, "field 'mTvAddDevice' and method 'onViewClicked'");
        target.mTvAddDevice = Utils.castView(view, R.id.activity_sub_device_add_des_done, "field 'mTvAddDevice'", TextView.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SubDeviceAddDecActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so a repeated unbind fails fast instead
        // of touching the activity.
        this.target = null;

        target.addDesImage = null;
        target.addDesList = null;
        target.mGroupChjl = null;
        target.mTvTripSetTip = null;
        target.mCbTripSet = null;
        target.mTvAddDevice = null;

        view7f090188.setOnClickListener(null);
        view7f090188 = null;

        // The base unbind runs last, after this class's fields and listener are cleared.
        super.unbind();
    }
}
