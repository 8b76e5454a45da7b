/*
 * Binds the views of ApDevSettingsActivity to its fields and routes taps on four of its setting
 * rows to the activity's onViewClicked. The constructor looks up each view in the source tree and
 * stores it in the matching activity field. For the four clickable rows it also keeps the view in
 * a field of its own, so unbind can later detach the listener. unbind reverses all of this once:
 * it clears the activity fields, removes the listeners and then hands over to the base binding.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity_ViewBinding;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

public class ApDevSettingsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    /**
     * Cleared by unbind, so a null here is how a second unbind is detected.
     */
    private ApDevSettingsActivity target;

    /**
     * These four fields are kept only so unbind can remove the click listeners from these rows.
     * The activity fields are nulled separately.
     */
    private View timeConfigClickView;
    private View formatStorageClickView;
    private View osdSetClickView;
    private View irClickView;

    public ApDevSettingsActivity_ViewBinding(ApDevSettingsActivity target) {
        // Without an explicit root, views are looked up in the window's decor view, so this form
        // needs the activity's content already in place.
        this(target, target.getWindow().getDecorView());
    }

    public ApDevSettingsActivity_ViewBinding(final ApDevSettingsActivity target, View source) {
        // The base class binds the shared action bar views first. The lookups below then fill the
        // fields specific to this screen.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type. A layout change therefore fails at bind time rather than later as a null field.
        target.mApActionBar = Utils.findRequiredViewAsType(source, R.id.vr_action_bar, "field 'mApActionBar'", VrActionBar.class);
        target.mApDeviceName = Utils.findRequiredViewAsType(source, R.id.ap_device_name, "field 'mApDeviceName'", SettingItemView.class);
        target.mApDeviceId = Utils.findRequiredViewAsType(source, R.id.ap_device_id, "field 'mApDeviceId'", SettingItemView.class);
        target.mApDeviceCompany = Utils.findRequiredViewAsType(source, R.id.ap_device_company, "field 'mApDeviceCompany'", SettingItemView.class);
        target.mApDeviceProductType = Utils.findRequiredViewAsType(source, R.id.ap_device_product_type, "field 'mApDeviceProductType'", SettingItemView.class);
        View view;
        // The view is fetched once and used for both the typed field and the listener, because the
        // row has a field and a click handler.
        view = Utils.findRequiredView(source, R.id.ap_device_time_config, "field 'mActivityIpcDeviceConfigurationTimeConfig' and method 'onViewClicked'");
        target.mActivityIpcDeviceConfigurationTimeConfig = Utils.castView(view, R.id.ap_device_time_config, "field 'mActivityIpcDeviceConfigurationTimeConfig'", SettingItemView.class);
        timeConfigClickView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not trigger the same row twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four rows call the same handler with the clicked view, which leaves the
                // activity to tell them apart.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_device_format_storage, "field 'mActivityIpcDeviceFormatStorage' and method 'onViewClicked'");
        target.mActivityIpcDeviceFormatStorage = Utils.castView(view, R.id.activity_ipc_device_format_storage, "field 'mActivityIpcDeviceFormatStorage'", SettingItemView.class);
        formatStorageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_device_osd_set, "field 'mActivityIpcDeviceOsdSet' and method 'onViewClicked'");
        target.mActivityIpcDeviceOsdSet = Utils.castView(view, R.id.activity_ipc_device_osd_set, "field 'mActivityIpcDeviceOsdSet'", SettingItemView.class);
        osdSetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_ipc_device_ir, "field 'mActivityIpcDeviceIr' and method 'onViewClicked'");
        target.mActivityIpcDeviceIr = Utils.castView(view, R.id.activity_ipc_device_ir, "field 'mActivityIpcDeviceIr'", SettingItemView.class);
        irClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ApDevSettingsActivity target = this.target;
        // Calling unbind twice fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mApActionBar = null;
        target.mApDeviceName = null;
        target.mApDeviceId = null;
        target.mApDeviceCompany = null;
        target.mApDeviceProductType = null;
        target.mActivityIpcDeviceConfigurationTimeConfig = null;
        target.mActivityIpcDeviceFormatStorage = null;
        target.mActivityIpcDeviceOsdSet = null;
        target.mActivityIpcDeviceIr = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listeners that captured it.
        timeConfigClickView.setOnClickListener(null);
        timeConfigClickView = null;
        formatStorageClickView.setOnClickListener(null);
        formatStorageClickView = null;
        osdSetClickView.setOnClickListener(null);
        osdSetClickView = null;
        irClickView.setOnClickListener(null);
        irClickView = null;

        // The base call comes last, so the base fields are cleared after this class's own.
        super.unbind();
    }
}
