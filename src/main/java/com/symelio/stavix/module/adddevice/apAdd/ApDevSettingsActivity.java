/*
 * Shows a locally found device's details and links to its IR, OSD and time settings screens.
 * initView reads the LocalDeviceBean from the launching intent and fills the rows. The click
 * handler passes that device's ID on to the chosen settings activity.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.ipcsettings.config.IpcDeviceIRActivity;
import com.symelio.stavix.module.ipcsettings.config.IpcDeviceOsdSetActivity;
import com.symelio.stavix.module.ipcsettings.time.IPCTimeConfigActivity;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

public class ApDevSettingsActivity extends BaseActionBarActivity {
    @BindView(R.id.vr_action_bar)
    VrActionBar mApActionBar;

    @BindView(R.id.ap_device_name)
    SettingItemView mApDeviceName;
    @BindView(R.id.ap_device_id)
    SettingItemView mApDeviceId;
    @BindView(R.id.ap_device_company)
    SettingItemView mApDeviceCompany;
    @BindView(R.id.ap_device_product_type)
    SettingItemView mApDeviceProductType;
    @BindView(R.id.activity_ipc_device_ir)
    SettingItemView mActivityIpcDeviceIr;
    @BindView(R.id.activity_ipc_device_osd_set)
    SettingItemView mActivityIpcDeviceOsdSet;
    @BindView(R.id.activity_ipc_device_format_storage)
    SettingItemView mActivityIpcDeviceFormatStorage;
    @BindView(R.id.ap_device_time_config)
    SettingItemView mActivityIpcDeviceConfigurationTimeConfig;

    /**
     * Read from the intent in initView, and every click case depends on it being set.
     */
    private LocalDeviceBean mLocalDeviceBean;

    @Override
    protected void initView() {
        // The intent must carry a LocalDeviceBean under this key; getDeviceID is called on it
        // right away, so a missing extra fails here.
        mLocalDeviceBean = (LocalDeviceBean) getIntent().getSerializableExtra("LocalDeviceBean");
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_ipc_settings_device_info);
        // The name row is display-only, with no arrow and no clicks, and it shows the device ID
        // because no separate name is read here.
        mApDeviceName.setRightIconShow(false);
        mApDeviceName.setClickable(false);
        mApDeviceName.setSubtitle(mLocalDeviceBean.getDeviceID());

        mApDeviceId.setSubtitle(mLocalDeviceBean.getDeviceID());
        // The company and product type rows get fixed text but are hidden just below, so these
        // values never show.
        mApDeviceCompany.setSubtitle("MKTECH");
        mApDeviceProductType.setSubtitle("IPCC");
        mApDeviceCompany.setVisibility(View.GONE);
        mApDeviceProductType.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ap_dev_settings;
    }

    @Override
    protected void initPresenterData() {

    }

    @OnClick({R.id.ap_device_time_config, R.id.activity_ipc_device_format_storage, R.id.activity_ipc_device_osd_set, R.id.activity_ipc_device_ir})
    public void onViewClicked(View view) {
        // Each handled id starts its settings activity with this device's ID, and any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.activity_ipc_device_ir:
                Intent intentIr = new Intent(this, IpcDeviceIRActivity.class);
                // DEVICE_ID and DEVICE_NAME both carry the device ID, the same as in the other two
                // cases.
                intentIr.putExtra("DEVICE_ID", mLocalDeviceBean.getDeviceID());
                intentIr.putExtra("DEVICE_NAME", mLocalDeviceBean.getDeviceID());
                startActivity(intentIr);
                break;
            case R.id.activity_ipc_device_osd_set:
                Intent intentOsdSet = new Intent(this, IpcDeviceOsdSetActivity.class);
                intentOsdSet.putExtra("DEVICE_ID", mLocalDeviceBean.getDeviceID());
                intentOsdSet.putExtra("DEVICE_NAME", mLocalDeviceBean.getDeviceID());
                startActivity(intentOsdSet);


                break;
            case R.id.ap_device_time_config:
                Intent intentTimeConfig = new Intent(this, IPCTimeConfigActivity.class);
                intentTimeConfig.putExtra("DEVICE_ID", mLocalDeviceBean.getDeviceID());
                intentTimeConfig.putExtra("DEVICE_NAME", mLocalDeviceBean.getDeviceID());
                // Only the time screen gets the extra prodt_code, fixed to device_ipc_type.
                intentTimeConfig.putExtra("prodt_code", "device_ipc_type");
                startActivity(intentTimeConfig);
                break;
            default:
                break;
        }
    }
}
