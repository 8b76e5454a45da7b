/*
 * Shows a menu of added services for one device and routes each tap to the matching screen.
 * initView reads the device id from the launching intent, then uses CompanyUtil flags to decide
 * which rows are visible and which label the recording row shows. onViewClicked opens the help
 * server list, the cloud web page for isTANAKA builds, or CloudDeviceListActivity with a service
 * type key plus that device id.
 */
package com.symelio.stavix.module.addedservices;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.addedservices.cloud.CloudDeviceListActivity;
import com.symelio.stavix.module.addedservices.helpservice.HelpServersListActivity;
import com.symelio.stavix.utils.CompanyUtil;

/**
 * Added services select
 */
public class AddedServicesSelectActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_added_service_select_layout)
    ConstraintLayout serviceSelectLayout;
    @BindView(R.id.activity_added_service_select_alarm)
    ConstraintLayout alarmServiceLayout;

    @BindView(R.id.cloud_rec)
    TextView recService;
    @BindView(R.id.iv_rec)
    ImageView mIvRec;
    @BindView(R.id.iv_help)
    ImageView mIvHelp;

    /**
     * Service type keys handed to CloudDeviceListActivity.startCloudActivity to tell the recording
     * entry from the alarm entry.
     */
    public static final String CloudService = "cloud_service";//Cloud services
    public static final String AlarmService = "alarm_service";//Alarm service
    /**
     * Starts empty, but getStringExtra returns null when the DEVICE_ID extra is absent, so this
     * can still be null; it is passed on unchanged.
     */
    private String deviceId="";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_added_service_select;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_add_services_title);
        if(getIntent()!=null){
            deviceId=getIntent().getStringExtra("DEVICE_ID");
        }
        // DMC/NGM builds show the help row and the recording row with their icons and hide the
        // alarm row. Other builds hide the help row and relabel the recording row as cloud
        // storage, leaving the alarm row as the layout defines it.
        if (CompanyUtil.isDMCorNGM()) {
            recService.setText(R.string.str_rec_service);
            mIvRec.setVisibility(View.VISIBLE);
            mIvHelp.setVisibility(View.VISIBLE);
            serviceSelectLayout.setVisibility(View.VISIBLE);
            alarmServiceLayout.setVisibility(View.GONE);
        } else {

            serviceSelectLayout.setVisibility(View.GONE);
            recService.setText(R.string.str_cloud_storge_service);
        }
        // Checked after the first branch so it overrides it: isTANAKA builds hide both the help
        // and alarm rows, leaving only the recording row.
        if (CompanyUtil.isTANAKA()) {
            serviceSelectLayout.setVisibility(View.GONE);
            alarmServiceLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initPresenterData() {
    }

    @OnClick({R.id.layout_rec_service,R.id.activity_added_service_select_layout,R.id.activity_added_service_select_alarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // For isTANAKA builds the recording row opens a web page instead of the device list,
            // which matches initView leaving only this row visible for them.
            case R.id.layout_rec_service:
                if(CompanyUtil.isTANAKA()) {
                    startActivity(new Intent(AddedServicesSelectActivity.this, TanakaCloudWebActivity.class));
                }else{
                    CloudDeviceListActivity.startCloudActivity(AddedServicesSelectActivity.this, CloudService, deviceId);//REC service
                }
                break;
            case R.id.activity_added_service_select_layout:
                startActivity(new Intent(AddedServicesSelectActivity.this, HelpServersListActivity.class));
                break;
            case R.id.activity_added_service_select_alarm:
                CloudDeviceListActivity.startCloudActivity(AddedServicesSelectActivity.this, AlarmService, deviceId);//Alarm service
                break;
            default:
                break;
        }
    }
}
