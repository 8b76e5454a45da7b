/*
 * Connects DeviceSettingActivity's action bar, setting rows, version-row parts and reverse
 * controls to the layout. Clicks on nine views all go to the single handler resetSocket, which
 * receives the clicked view so it can tell the views apart. Each listener is a debouncing
 * listener, so rapid repeat clicks are dropped. This class implements Unbinder directly, so unbind
 * has no base class to call after it clears the fields and listeners.
 */
package com.symelio.stavix.module.devicesetting.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;
import com.symelio.stavix.widget.DSActionBar;
import com.symelio.stavix.widget.SettingItemView;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
    private DeviceSettingActivity target;

    /**
     * One reference per clickable view. Each is kept only so unbind can remove that view's
     * listener.
     */
    private View view2131296401;
    private View view2131296403;
    private View view2131296425;
    private View view2131297279;
    private View view2131296395;
    private View view2131297416;
    private View view2131297281;
    private View view2131296402;
    private View view2131296382;

    /**
     * Binds against the activity window's decor view when no source view is given.
     */
    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        this.target = target;

        View view;
        // The action bar field is bound here rather than by a base binding.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.device_setting, "field 'actionBar'", DSActionBar.class);
        // Every clickable row follows the same steps: find it as a View, cast it into its field,
        // keep the reference, and attach a listener that forwards the clicked view.
        view = Utils.findRequiredView(source, R.id.activity_device_info, "field 'mDeviceDetails' and method 'resetSocket'");
        target.mDeviceDetails = Utils.castView(view, R.id.activity_device_info, "field 'mDeviceDetails'", SettingItemView.class);
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets the one handler branch on which row was clicked.
                target.resetSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_move_device, "field 'mMoveDevice' and method 'resetSocket'");
        target.mMoveDevice = Utils.castView(view, R.id.activity_move_device, "field 'mMoveDevice'", SettingItemView.class);
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_device_settings_net_config, "field 'mNetConfig' and method 'resetSocket'");
        target.mNetConfig = Utils.castView(view, R.id.activity_device_settings_net_config, "field 'mNetConfig'", SettingItemView.class);
        view2131296425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_reset, "field 'mSivReset' and method 'resetSocket'");
        target.mSivReset = Utils.castView(view, R.id.siv_reset, "field 'mSivReset'", SettingItemView.class);
        view2131297279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_device_keySet, "field 'mDeviceKeySet' and method 'resetSocket'");
        target.mDeviceKeySet = Utils.castView(view, R.id.activity_device_keySet, "field 'mDeviceKeySet'", SettingItemView.class);
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        // The belong and door-lock rows are bound without any click handling.
        target.mDeviceBeLong = Utils.findRequiredViewAsType(source, R.id.activity_device_belong, "field 'mDeviceBeLong'", SettingItemView.class);
        target.mSivDoorLockCk = Utils.findRequiredViewAsType(source, R.id.siv_door_lock_ck, "field 'mSivDoorLockCk'", SettingItemView.class);
        view = Utils.findRequiredView(source, R.id.activity_device_settings_system_setting, "field 'mSivSystemSetting' and method 'resetSocket'");
        target.mSivSystemSetting = Utils.castView(view, R.id.activity_device_settings_system_setting, "field 'mSivSystemSetting'", SettingItemView.class);
        view2131297416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.siv_volume, "field 'mSivVolume' and method 'resetSocket'");
        target.mSivVolume = Utils.castView(view, R.id.siv_volume, "field 'mSivVolume'", SettingItemView.class);
        view2131297281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_device_delete, "field 'mDeviceDelete' and method 'resetSocket'");
        // The delete control is bound as a TextView, not a SettingItemView.
        target.mDeviceDelete = Utils.castView(view, R.id.activity_device_delete, "field 'mDeviceDelete'", TextView.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
        // The version row's title, marquee subtitle and two icons are bound as four separate
        // fields.
        target.mLeftTitle = Utils.findRequiredViewAsType(source, R.id.layout_rom_app_version_left_title, "field 'mLeftTitle'", TextView.class);
        target.romCurVersion = Utils.findRequiredViewAsType(source, R.id.layout_rom_app_version_right_subtitle, "field 'romCurVersion'", AlwaysMarqueeTextView.class);
        target.mNewIcon = Utils.findRequiredViewAsType(source, R.id.layout_rom_app_version_left_icon, "field 'mNewIcon'", ImageView.class);
        target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.layout_rom_app_version_right_icon, "field 'mRightIcon'", ImageView.class);
        // The reverse container is bound as a plain View, and its inner row as a SettingItemView.
        target.mViewReverse = Utils.findRequiredView(source, R.id.ll_reverse, "field 'mViewReverse'");
        target.mSivReverse = Utils.findRequiredViewAsType(source, R.id.siv_reverse, "field 'mSivReverse'", SettingItemView.class);
        // The check-version view has no field. It is bound only for its click, and view2131296382
        // holds the only reference to it.
        view = Utils.findRequiredView(source, R.id.activity_device_check_version, "method 'resetSocket'");
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetSocket(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSettingActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field on the activity, including the ones that have no listener.
        target.actionBar = null;
        target.mDeviceDetails = null;
        target.mMoveDevice = null;
        target.mNetConfig = null;
        target.mSivReset = null;
        target.mDeviceKeySet = null;
        target.mDeviceBeLong = null;
        target.mSivDoorLockCk = null;
        target.mSivSystemSetting = null;
        target.mSivVolume = null;
        target.mDeviceDelete = null;
        target.mLeftTitle = null;
        target.romCurVersion = null;
        target.mNewIcon = null;
        target.mRightIcon = null;
        target.mViewReverse = null;
        target.mSivReverse = null;

        // Removes each of the nine listeners and drops each stored view reference.
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131297279.setOnClickListener(null);
        view2131297279 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;
        view2131297416.setOnClickListener(null);
        view2131297416 = null;
        view2131297281.setOnClickListener(null);
        view2131297281 = null;
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
    }
}
