/*
 * Shows the details screen for one device: its ID, owner, maker, model, room, name, a power value
 * shown as a percentage and, for multi-switch products, a list of key names. initView reads the
 * device and sub-device IDs, product code, name, room and owner type from the launching Intent.
 * initPresenterData then asks the presenter for the user-device detail, the device status and, for
 * multi-switch products only, the key names. Each answer comes back through an IDeviceDetailsView
 * callback that fills its own rows. Renaming the device or a key opens IPCChangeNameActivity with
 * request code 111, and onActivityResult either stores the new name or reloads the key names.
 */
package com.symelio.stavix.module.devicesetting.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.devicesetting.SwitchButtonAdapter;
import com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch.CMSWDataBean;
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

import melderel.userattrget.UserAttr;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailsActivity extends BaseActionBarActivity<DeviceDetailsPresenter> implements IDeviceDetailsView {
    @BindView(R.id.activity_device_owner)
    SettingItemView mOwner;     //所有者
    @BindView(R.id.activity_device_power)
    SettingItemView mPower;     //电源

    @BindView(R.id.activity_move_device_id)
    SettingItemView mDeviceId;      //id
    @BindView(R.id.activity_device_productor)
    SettingItemView mProductor;     //生产商
    @BindView(R.id.activity_device_type)
    SettingItemView mType;        //型号
    @BindView(R.id.activity_device_name)
    SettingItemView mDeviceName;       //设备名称
    @BindView(R.id.activity_device_room)
    SettingItemView mDeviceRoom;        //设备房间
    @BindView(R.id.multi_key_recycler_view)
    RecyclerView mRecycleView;       //多键开关

    /**
     * Owner type from the Intent, 0 when absent. Only the value 1 keeps the name row clickable and
     * marks switch keys as editable.
     */
    private int mDevOwnerType;
    /**
     * Device ID and optional sub-device ID. Every presenter request passes both. When the
     * sub-device ID is non-empty it is the ID shown, and the model row is hidden.
     */
    private String strDeviceId;
    private String mStrSubDeviceId;
    private String mProdtCode;
    private String mDevName;
    /**
     * Created only when the product code is a multi-switch, so it stays null for other products.
     */
    private SwitchButtonAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_details;
    }

    /**
     * Walks the last-command list in order and returns the first int32 argument of the first
     * command whose id is 502 or 100 and that has at least one int32 argument. A null info, a null
     * list or no match gives 0. Example: commands [id 100 with no args, id 502 with args [80, 1]]
     * return 80, because the first has no argument to read.
     */
    public static int getPowerFromStatus(DeviceStatusInfo info) {
        KLog.e("getStatusNowData  mProdtCode :" + new Gson().toJson(info));
        if (info != null && info.getLastCmdList() != null) {
            for (YCMD ycmd : info.getLastCmdList()) {
                if (ycmd.getCmdid() == 502 && ycmd.getArgInt32List().size() > 0) {
                    return ycmd.getArgInt32List().get(0);
                }
                if (ycmd.getCmdid() == 100 && ycmd.getArgInt32List().size() > 0) {
                    return ycmd.getArgInt32List().get(0);
                }
            }
        }
        return 0;
    }

    @Override
    protected void initView() {
        // initPresenterData and every later request read these fields, so they must be filled
        // before any request is sent.
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mStrSubDeviceId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_device_details);
        // Passed straight to the room row, so a missing extra passes null.
        String devicePositionName = getIntent().getStringExtra("DevicePosition");
        mDeviceRoom.setSubtitle(devicePositionName);
        // Any owner type other than 1 hides the arrow on the name row and makes it not clickable.
        if (mDevOwnerType != 1) {
            mDeviceName.setRightIconShow(false);
            mDeviceName.setClickable(false);
        }
        if (ObjUtil.notEmpty(mDevName)) {
            mDeviceName.setSubtitle(mDevName);
        }
        // Only multi-switch products get a list manager and adapter. The rows stay empty until
        // getKeysNameResult supplies data.
        if (ProductCodeDevice.isMultiSwitch(mProdtCode)) {
            mRecycleView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new SwitchButtonAdapter();
            mRecycleView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only keys marked editable open the rename screen. The action "switch_key"
                    // together with key_index tells IPCChangeNameActivity which key to rename.
                    // Request code 111 routes the reply to onActivityResult.
                    if (mAdapter.getData().get(position).isEditable()) {
                        Intent intent = new Intent(DeviceDetailsActivity.this, IPCChangeNameActivity.class);
                        intent.setAction("switch_key");
                        intent.putExtra("DEVICE_ID", strDeviceId);
                        intent.putExtra("SUB_DEVICE_ID", mStrSubDeviceId);
                        intent.putExtra("key_index", mAdapter.getData().get(position).getIndex());
                        intent.putExtra("nikeName", mAdapter.getData().get(position).getKeyName());
                        startActivityForResult(intent, 111);
                    }
                }
            });
        }

    }


    @Override
    protected void initPresenterData() {
        // The three requests are independent. Each one fills only its own rows through its own
        // callback.
        mPresenter = new DeviceDetailsPresenter(this);
        mPresenter.getUserDeviceInfo(strDeviceId, mStrSubDeviceId);   //用户设备信息
        mPresenter.getDeviceStatus(strDeviceId, mStrSubDeviceId);          //设备状态 ,电亮
        if (ProductCodeDevice.isMultiSwitch(mProdtCode)) {
            mPresenter.getKeysName(strDeviceId, mStrSubDeviceId);
        }
    }

    @Override
    public void getDeviceInfo(long result, UserDeviceDetailGetResponse data) {
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            // A non-empty sub-device ID takes precedence over the device ID for the ID row.
            if (ObjUtil.notEmpty(mStrSubDeviceId)) {
                mDeviceId.setSubtitle(mStrSubDeviceId);
            } else if (ObjUtil.notEmpty(strDeviceId)) {
                mDeviceId.setSubtitle(strDeviceId);
            }
            mDeviceId.setRightCanSelected(true);  //两个id可复制
            mOwner.setSubtitle(data.getOwnerNick());
            AppUtil.checkCompanyName(this, mProductor, data);
            // A null or empty model becomes "". The model row is shown only for a top-level
            // device, not for a sub-device.
            String productModel = "";
            if (!TextUtils.isEmpty(data.getProductModel())) {
                productModel = data.getProductModel();
            }
            if (ObjUtil.notEmpty(mStrSubDeviceId)) {
                mType.setVisibility(View.GONE);
            } else {
                mType.setVisibility(View.VISIBLE);
                mType.setSubtitle(productModel);
            }

        } else {
            showErrorToast(result);
        }
    }

    @Override
    public void userInfoResult(long result, List<UserAttr> data) {
        // Only the first entry of a non-empty list is used to name the owner.
        if (data.size() > 0) {
            UserAttr mUser = data.get(0);
            mOwner.setSubtitle(AppUtil.getUserName(mUser));
        }
    }

    @Override
    public void deviceStatus(long result, List<DeviceStatusInfo> info) {
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            // An empty status list returns without touching the power row.
            if (ObjUtil.isEmpty(info)) {
                return;
            }
            int powerFromStatus = getPowerFromStatus(info.get(0));
            // 0 means no 502 or 100 command carried a value, or the value itself was 0, so the row
            // is hidden. Otherwise a value such as 80 is shown as "80%".
            if (powerFromStatus == 0) {
                mPower.setVisibility(View.GONE);
            } else {
                mPower.setVisibility(View.VISIBLE);
                mPower.setSubtitle(powerFromStatus + "%");
            }
        } else {
            showErrorToast(result);
        }
    }


    //修改设备名称
    @OnClick(R.id.activity_device_name)
    public void onViewClicked() {
        // The device rename uses the action "device" and starts from the name currently shown. It
        // shares request code 111 with key renames.
        Intent intent = new Intent(DeviceDetailsActivity.this, IPCChangeNameActivity.class);
        intent.setAction("device");
        intent.putExtra("DEVICE_ID", strDeviceId);
        intent.putExtra("SUB_DEVICE_ID", mStrSubDeviceId);
        intent.putExtra("nikeName", mDeviceName.getSubtitle());
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode + "  resultCode:" + resultCode);
        // Request 111 comes from both rename paths. RESULT_OK carries the new device name in
        // "deviceName". That name is cached under the device ID in "DEVICE_INFO" preferences,
        // shown in the name row, and handed back as this activity's own result. Result code 112
        // instead reloads the key names through the presenter.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                //修改名称
                mDevName = data.getStringExtra("deviceName");
                SharedPreferenceUtil.putString("DEVICE_INFO", strDeviceId, mDevName);
                mDeviceName.setSubtitle(mDevName);
                setResult(RESULT_OK, data);
            } else if (resultCode == 112) {
                mPresenter.getKeysName(strDeviceId, mStrSubDeviceId);
            }
        }
    }

    @Override
    public void getKeysNameResult(long result, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> multiSwitchKeyInfoList) {
        if (result == MkIot.RESPONSE_SUCCESS.longValue()) {
            // Each key becomes a bean holding its index and name, editable only for owner type 1.
            // The list replaces the adapter's data. A failed request hides the list.
            List<CMSWDataBean> mDatas = new ArrayList<>();
            for (MultSwitchKeyGetProto.MultSwitchKeyInfo keyInfo : multiSwitchKeyInfoList) {
                CMSWDataBean mData = new CMSWDataBean();
                mData.setIndex(keyInfo.getSwitchKeyIndex());
                mData.setEditable(mDevOwnerType == 1);
                mData.setKeyName(keyInfo.getSwitchKeyName());
                mDatas.add(mData);
            }
            mRecycleView.setVisibility(View.VISIBLE);
            mAdapter.setNewData(mDatas);
        } else {
            mRecycleView.setVisibility(View.GONE);
            showErrorToast(result);
        }
    }
}
