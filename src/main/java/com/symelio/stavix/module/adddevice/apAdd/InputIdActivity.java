/*
 * A screen where the user types a device id by hand; the id they type must match the id passed in
 * by intent. On a match, it builds a device description from that id plus a fixed camera config
 * and parses the config. It then starts the player screen chosen by the config's class, forwarding
 * the LocalDeviceBean it received. On a mismatch it only shows a toast.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.play.nvr.NvrActivity;
import com.symelio.stavix.module.play.panoramaplayer.PanoramaPlayerActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.VrActionBar;

public class InputIdActivity extends BaseActionBarActivity {


    /**
     * The three view fields are filled by InputIdActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.activity_input_id_name)
    EditText mActivityIpcChangeNameName;
    @BindView(R.id.activity_input_id_right_icon)
    ImageView mActivityIpcChangeNameRightIcon;
    @BindView(R.id.activity_input_id_tv_tips)
    TextView mTvTips;
    /**
     * This is the expected id. It starts as "", but initView replaces it with the intent extra.
     */
    private String mApDevID = "";
    private String mApIP = "";
    private int mApPort;
    /**
     * Received by intent and forwarded as-is to whichever player screen is started.
     */
    private LocalDeviceBean mLocalDeviceBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_id;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        mApDevID = getIntent().getStringExtra("KEY_AP_DEVID");
        mApIP = getIntent().getStringExtra("KEY_AP_IP");
        mApPort = getIntent().getIntExtra("KEY_AP_PORT", 0);
        mLocalDeviceBean = (LocalDeviceBean) getIntent().getSerializableExtra("LocalDeviceBean");
        initActionBar();
        mActivityIpcChangeNameName.setHint(getString(R.string.enter_device_id));
        mTvTips.setVisibility(View.GONE);
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setTitleText(InputIdActivity.this.getString(R.string.manually_enter));
        // The finish button compares the typed text with the expected id exactly, with no trimming
        // and no case folding, so "abc " does not match "abc".
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String deviceId =  mActivityIpcChangeNameName.getText().toString();
               if(mApDevID.equals(deviceId)) {
                   startDiffPlayerActivity(InputIdActivity.this,mApDevID);
               } else {
                   Toast.makeText(InputIdActivity.this,getResources().getString(R.string.device_id_error),Toast.LENGTH_SHORT).show();
               }
            }
        });
    }

    @OnClick(R.id.activity_input_id_right_icon)
    public void onViewClicked() {
        // The clear icon empties the input; the expected id is unchanged.
        mActivityIpcChangeNameName.setText("");
    }

    /**
     * Uses the id as device id, sub-device id and name alike, and pairs it with a hard-coded IPCC
     * config.
     */
    private void startDiffPlayerActivity(Context context, String deviceID) {
        DeviceBaseBean deviceBaseBean = new DeviceBaseBean();
        deviceBaseBean.setDeviceId(deviceID);
        deviceBaseBean.setSubDeviceId(deviceID);
        deviceBaseBean.setDeviceName(deviceID);
        // The same config text is parsed on the next line, so the class check below sees class 1
        // and picks PeltaDorActivity.
        deviceBaseBean.setConf("[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":0,\"ptzctrl\":0}}]");
        IPCCBean[] mIPCCBeanList = ConfigParseUtil.parsDeviceConfList("[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":0,\"ptzctrl\":0}}]");
        // If parsing yields null or no entries, the method returns quietly and no screen opens.
        if (null == mIPCCBeanList || mIPCCBeanList.length == 0) {
            return;
        }
        IPCCBean ipccBean = mIPCCBeanList[0];
        Class executeClass = null;
        // Class 1 and 3 open PeltaDorActivity, 2 opens NvrActivity and 4 opens
        // PanoramaPlayerActivity. Any other class or product code leaves executeClass null, and
        // nothing starts.
        if ("IPCC".equals(mIPCCBeanList[0].getProdt_code())) {
            if (mIPCCBeanList[0].getConf().getClassX() == 1) {
                executeClass = PeltaDorActivity.class;
            } else if (mIPCCBeanList[0].getConf().getClassX() == 2) {
                executeClass = NvrActivity.class;
            } else if (mIPCCBeanList[0].getConf().getClassX() == 3) {
                executeClass = PeltaDorActivity.class;
            } else if (mIPCCBeanList[0].getConf().getClassX() == 4) {
                executeClass = PanoramaPlayerActivity.class;
            }
        }
        if (executeClass == null) {
            return;
        }
        Intent intent = new Intent(context, executeClass);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", deviceBaseBean.getDeviceId());
        bundle.putString("SUB_DEVICE_ID", deviceBaseBean.getSubDeviceId());
        bundle.putString("DEVICE_NAME", deviceBaseBean.getDeviceName());
        bundle.putInt("DEVICE_OWNER_TYPE", deviceBaseBean.getDeviceOwnerType());
        bundle.putString("DEVICE_CONF", deviceBaseBean.getConf());
        // This second put under the same key replaces the value put above, so the receiver always
        // gets owner type 1.
        bundle.putInt("DEVICE_OWNER_TYPE", 1);
        // The flag is true only when online equals 2. This bean is new and its online value is
        // never set here, so the flag depends on DeviceBaseBean's default.
        bundle.putBoolean("DEVICE_ONLINE", deviceBaseBean.getOnline() == 2);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        // The LocalDeviceBean goes straight onto the intent, not into the bundle; putExtras merges
        // the bundle in later, so the receiver gets both.
        intent.putExtra("LocalDeviceBean", mLocalDeviceBean);
        // Only the panorama class 4 stores the fix parameter, in the bundle and in preferences
        // keyed by device id. The fixed config above has class 1, so this branch is not taken from
        // here.
        if (ipccBean.getConf().getClassX() == 4) {
            if (ObjUtil.notEmpty(deviceBaseBean.getFix_param())) {
                bundle.putSerializable("DEVICE_PANO_FIX_PARAM", deviceBaseBean.getFix_param());
                SharedPreferenceUtil.putString("XML_PANO_FIX", deviceBaseBean.getDeviceId(), deviceBaseBean.getFix_param());
            }
        }
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
}
