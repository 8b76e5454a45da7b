/*
 * Connects DeviceDetailsActivity's view fields to the layout by ID and routes clicks on the
 * device-name row to onViewClicked through a debouncing listener, which drops rapid repeat clicks.
 * The constructor that takes only the activity binds against the activity window's decor view.
 * unbind clears every field and the click listener, then calls the base unbind.
 */
package com.symelio.stavix.module.devicesetting.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;

public class DeviceDetailsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private DeviceDetailsActivity target;

    /**
     * Holds the name row so unbind can detach its click listener.
     */
    private View view2131296408;

    public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
        // The base binding runs first, and then this class binds its own fields on the same source
        // view.
        super(target, source);

        this.target = target;

        View view;
        target.mOwner = Utils.findRequiredViewAsType(source, R.id.activity_device_owner, "field 'mOwner'", SettingItemView.class);
        target.mPower = Utils.findRequiredViewAsType(source, R.id.activity_device_power, "field 'mPower'", SettingItemView.class);
        target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.activity_move_device_id, "field 'mDeviceId'", SettingItemView.class);
        target.mProductor = Utils.findRequiredViewAsType(source, R.id.activity_device_productor, "field 'mProductor'", SettingItemView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.activity_device_type, "field 'mType'", SettingItemView.class);
        // The name row is found as a plain View first, so the same reference can be cast into the
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.activity_device_name, "field 'mDeviceName' and method 'onViewClicked'");
        target.mDeviceName = Utils.castView(view, R.id.activity_device_name, "field 'mDeviceName'", SettingItemView.class);
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mDeviceRoom = Utils.findRequiredViewAsType(source, R.id.activity_device_room, "field 'mDeviceRoom'", SettingItemView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.multi_key_recycler_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceDetailsActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOwner = null;
        target.mPower = null;
        target.mDeviceId = null;
        target.mProductor = null;
        target.mType = null;
        target.mDeviceName = null;
        target.mDeviceRoom = null;
        target.mRecycleView = null;

        view2131296408.setOnClickListener(null);
        view2131296408 = null;

        // The base unbind runs last, after this class's own fields and listener are cleared.
        super.unbind();
    }
}
