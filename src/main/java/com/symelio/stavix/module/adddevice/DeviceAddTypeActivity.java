/*
 * Lets the user pick how to add a device: AP mode, LAN, QR code, or a help (SOS) card, each
 * opening its own activity. When CompanyUtil.isDMCorNGM() is true, initView reads the area and
 * role passed in, hides the AP and LAN cards, shows the SOS card and re-lays it beside the QR
 * card. Clicks arrive in onViewClicked; the LAN, QR and SOS flows run for a result, and
 * onActivityResult hands that result back to this activity's caller and closes it.
 */
package com.symelio.stavix.module.adddevice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.adddevice.apAdd.ApListActivity;
import com.symelio.stavix.module.adddevice.scanAdd.QRScanActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.widget.CustomDialog;

import garrovex.housearealist.AreaInfo;

public class DeviceAddTypeActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_device_add_type_ap_mode_layout)
    LinearLayout apModeLayout;

    @BindView(R.id.activity_device_add_type_lan_layout)
    LinearLayout lanLayout;

    @BindView(R.id.activity_device_add_type_qr_code_layout)
    LinearLayout qrLayout;

    @BindView(R.id.activity_device_add_sos_layout)
    LinearLayout sosLayout;


    /**
     * Set from the incoming intent only in the isDMCorNGM branch; otherwise they stay null and 0
     * and are forwarded as such to the LAN and QR flows.
     */
    private AreaInfo mDefaultAreaInfo;
    private int mFamilyRole;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_add_type;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_family_add_device_to_area_title);

        if (CompanyUtil.isDMCorNGM()){
            mDefaultAreaInfo = (AreaInfo) getIntent().getSerializableExtra("AreaInfo");
            mFamilyRole = getIntent().getIntExtra("role", 0);

            apModeLayout.setVisibility(View.GONE);
            lanLayout.setVisibility(View.GONE);
            // QR and SOS are constrained to each other's facing edges and to the root's outer
            // edges, which ConstraintLayout treats as a horizontal chain, so the two remaining
            // cards share the row below the action bar.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) qrLayout.getLayoutParams();
            layoutParams.leftToLeft = R.id.activity_device_add_type_root;
            layoutParams.rightToLeft = R.id.activity_device_add_sos_layout;
            layoutParams.topToBottom = R.id.action_bar_lin;
            qrLayout.setLayoutParams(layoutParams);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) sosLayout.getLayoutParams();
            layoutParams2.leftToRight = R.id.activity_device_add_type_qr_code_layout;
            layoutParams2.rightToRight = R.id.activity_device_add_type_root;
            layoutParams2.topToTop = R.id.activity_device_add_type_qr_code_layout;
            sosLayout.setLayoutParams(layoutParams2);
            sosLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenterData() {

    }

    @OnClick({R.id.activity_device_add_type_ap_mode_layout, R.id.activity_device_add_type_lan_layout,
            R.id.activity_device_add_type_qr_code_layout, R.id.activity_device_add_sos_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_device_add_type_ap_mode_layout:
                // AP mode does not wait for a result; this chooser closes at once.
                ApListActivity.startApListActivity(this);
                finish();
                break;
            case R.id.activity_device_add_type_lan_layout:
                // LAN adding needs Wi-Fi; without it a tip dialog is shown and nothing starts.
                if (!NetworkUtil.isWifiConnected(DeviceAddTypeActivity.this)) {
                    showTipDialog(R.string.activity_adddevice_wifi_disconnect);
                    return;
                }
                intent = new Intent(this, AddNewDeviceActivity.class);
                intent.putExtra("is_lan_add", true);
                intent.putExtra("AreaInfo", mDefaultAreaInfo);
                intent.putExtra("role", mFamilyRole);
                // All three launched flows use request code 2138, but onActivityResult ignores the
                // code and relays whatever comes back.
                startActivityForResult(intent, 2138);
                break;
            case R.id.activity_device_add_type_qr_code_layout:
                intent = new Intent(this, QRScanActivity.class);
                intent.setAction("DEVICE_NAME");
                intent.putExtra("AreaInfo", mDefaultAreaInfo);
                intent.putExtra("role", mFamilyRole);
                startActivityForResult(intent, 2138);
                break;
            case R.id.activity_device_add_sos_layout:
                // The SOS card is made visible only in the isDMCorNGM branch, so only there can
                // this start HelpFamilyActivity.
                if (sosLayout.getVisibility() == View.VISIBLE) {
                    startActivityForResult(new Intent(this, HelpFamilyActivity.class), 2138);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's result code and data pass straight to this activity's caller, a cancel
        // included, and this chooser then closes so the user returns past it.
        setResult(resultCode, data);
        finish();
    }

    /**
     * Shows a one-button dialog with the given string resource; the confirm button only dismisses
     * it.
     */
    private void showTipDialog(int message) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        CustomDialog customDialog = new CustomDialog(this, layout, R.style.MyDialog);
        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_message);
        TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
        tv_msg.setText(message);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
