/*
 * Builds the settings screen for one device from the intent extras, showing or hiding rows by
 * product code and by whether the owner type equals 1. It then asks the presenter for top-level
 * info, device info, sub-device info, status and firmware version. The presenter answers through
 * the callbacks further down, which fill in subtitles, reveal rows such as system settings, reset
 * or net config, and record the house guids the move-device row checks. Row clicks either start a
 * child screen with the same ids and product code, or confirm in a dialog and call the presenter.
 * Delete, reset and restore results close the screen with a result code for the caller; the ids
 * stored by initView must be set before initPresenterData and onResume read them.
 */
package com.symelio.stavix.module.devicesetting.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.DeviceBaseActivity;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.scenepanel.SceneKeySettingActivity;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.MoveDeviceActivity;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.SocketCountdownBeanManager;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.DSActionBar;
import com.symelio.stavix.widget.SettingItemView;

import jalnodor.ShareInfo;
import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.deviceverget.DeviceVer;

import garrovex.houseList.HouseInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import solrira.userdeviceinfoget.UserDeviceInfoGetResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * [设备设置][包括：设备信息、设备更换房间、设备绑定按键、恢复出厂设置]
 *
 */

public class DeviceSettingActivity extends DeviceBaseActivity<DeviceSettingPresenter,OperateFragmentViewModel> implements IDeviceSettingView,
        OptionPicker.OnOptionSelectListener,IVersionGetView {
    @BindView(R.id.activity_device_info)
    SettingItemView mDeviceDetails;
    @BindView(R.id.activity_device_belong)
    SettingItemView mDeviceBeLong;
    @BindView(R.id.activity_move_device)
    SettingItemView mMoveDevice;
    @BindView(R.id.activity_device_settings_net_config)
    SettingItemView mNetConfig;
    @BindView(R.id.siv_volume)
    SettingItemView mSivVolume;
    @BindView(R.id.siv_door_lock_ck)
    SettingItemView mSivDoorLockCk;
    @BindView(R.id.siv_reset)
    SettingItemView mSivReset;
    @BindView(R.id.activity_device_keySet)
    SettingItemView mDeviceKeySet;
    @BindView(R.id.activity_device_settings_system_setting)
    SettingItemView mSivSystemSetting;
    @BindView(R.id.siv_reverse)
    SettingItemView mSivReverse;
    @BindView(R.id.activity_device_delete)
    TextView mDeviceDelete;
    @BindView(R.id.ll_reverse)
    View mViewReverse;
    /**
     * Device id, name, sub-device id and product code come from the launching intent;
     * deviceSubInfoGet later overwrites the first three with the server's values, so later
     * requests and child intents use those.
     */
    private String mDevId;
    private String mDevName;
    private String mSubDevId;
    private String mProdtCode;
    /**
     * Ownership checks in this class compare against 1; any other value, including the default 0,
     * hides the move, delete and version rows and keeps owner-only rows such as net config, reset,
     * curtain reverse and the door lock controls hidden.
     */
    private int mDevOwnerType;
    private int ownerId;
    /**
     * House guid and name reported by deviceTopInfoGet for devices that are not independent; when
     * topHouseGuid is non-empty it takes priority over houseGuid in the move-device click and the
     * house-list check.
     */
    private String topHouseGuid;
    private String topHouseName;
    /**
     * Holds the guid of the last house examined by getHouseListResult; when a match stops that
     * loop it equals the device's house, otherwise it is the last list entry.
     */
    private String house_guid;
    /**
     * Raw configuration string from deviceTopInfoGet, parsed there to decide on the
     * system-settings row and forwarded unchanged to SystemSettingsActivity.
     */
    private String productCodeConf;
    /**
     * Starts empty rather than null so the guid comparisons can call equals on it; setFamily
     * replaces it only when the response carries a house name.
     */
    private String houseGuid = "";
    /**
     * Timeout handed to checkDeviceStatus after a door lock command goes through the backend; 12
     * when the intent lacks the extra.
     */
    private int mDeviceTimeout;
    /**
     * Request codes for child screens and result codes this screen hands back; onActivityResult
     * matches child results against them, and the delete and reset handlers pass them to
     * setResult.
     */
    public static final int DeviceDetailsRequestCode = 0x111;
    public static final int SystemSettingsRequestCode = 0xECD;
    public static final int DeviceRestoreFactory = 0x4A2;
    public static final int MyDeviceDelete = 0x329A;
    public static final int HubDeviceDelete = 0x329B;
    public static final int REQUEST_NET_CONFIG_CODE = 1079;
    public static final int RESULT_NET_CONFIG_CODE_OK = 6628;

    @BindView(R.id.action_bar)
    protected DSActionBar actionBar;
    @BindView(R.id.tv_key_name)
    TextView mLeftTitle;
    @BindView(R.id.iv_new_rom)
    ImageView mNewIcon;
    @BindView(R.id.layout_rom_app_version_right_icon)
    ImageView mRightIcon;
    @BindView(R.id.tv_rom_app_version)
    AlwaysMarqueeTextView romCurVersion;

    //设备升级固件版本相关
    private DeviceVer verBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void initView(){
        // These extra keys are the same ones this screen writes when it launches
        // DeviceDetailsActivity and SystemSettingsActivity.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE",0);
        mDeviceTimeout = getIntent().getIntExtra("device_time_out",12);
        initActionBar();
        // The version row is shown for independent devices, but the owner-type block just below
        // hides it again when the owner type isn't 1, so these two checks must stay in this order.
        if (AppUtil.checkIndependentDevice(mProdtCode)){
            findViewById(R.id.activity_device_check_version).setVisibility(View.VISIBLE);
        }
        // Non-owners lose the version text, version check, move and delete rows; delete can
        // reappear later if queryDeviceShared finds this device in a share list.
        if(mDevOwnerType!=1){
            romCurVersion.setVisibility(View.GONE);
            mMoveDevice.setClickable(false);
            findViewById(R.id.activity_device_check_version).setVisibility(View.GONE);
            mDeviceDelete.setVisibility(View.GONE);
            mMoveDevice.setVisibility(View.GONE);
        }
        // For BHSC and BRSC the key binding row is hidden only for owners; non-owners keep it.
        if (("BHSC".equals(mProdtCode) || "BRSC".equals(mProdtCode)) && mDevOwnerType ==1){
            mDeviceKeySet.setVisibility(View.GONE);
        }
        // CIRC devices show the belong row without an arrow in place of the details row;
        // deviceTopInfoGet later fills its subtitle with the device name.
        if ("CIRC".equals(mProdtCode)){
            mDeviceBeLong.setVisibility(View.VISIBLE);
            mDeviceBeLong.setRightIconShow(false);
            mDeviceDetails.setVisibility(View.GONE);
        }
        if (("CHCL".equals(mProdtCode) || "CHJL".equals(mProdtCode)) && mDevOwnerType ==1){
            mViewReverse.setVisibility(View.VISIBLE);
        }
        // Door lock rows need both a door lock product code and owner type 1; their values come
        // from getDeviceStatusInfoResult.
        if (ProductCodeDevice.isDoorLock(mProdtCode) && mDevOwnerType ==1){
            mSivDoorLockCk.setVisibility(View.VISIBLE);
            mSivVolume.setVisibility(View.VISIBLE);
            mSivDoorLockCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed tells a user tap apart from the setChecked calls made in
                    // getDeviceStatusInfoResult and doorLockAlwaysOpen, so only a tap sends a
                    // command.
                    if (buttonView.isPressed()){
                        showWaitingDialog();
                        mPresenter.setDoorLockAlwaysOpen(mDevId,mSubDevId,isChecked);
                    }
                }
            });
        }

        // Registered for every product though the row is only made visible for CHCL and CHJL
        // owners; the isPressed check keeps getCurtainReverseResult's setChecked from sending a
        // new command.
        mSivReverse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                showWaitingDialog();
                mPresenter.setCurtainReverse(mDevId, mSubDevId, isChecked);
            }
        });
    }

    protected void initActionBar() {
        actionBar.setLeftButton(DSActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setRightButtonImage(-1);
        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setTitleRes(R.string.str_setting);
        mLeftTitle.setText(R.string.activity_ipc_settings_firmware_version);
    }

    @Override
    protected void initPresenterData(){
        // The presenter is created here before any request; onResume also calls mPresenter, so
        // this must have run by then.
        mPresenter = new DeviceSettingPresenter(this);
        // The answer arrives in deviceTopInfoGet, which decides whether system settings, reset and
        // net config rows are shown.
        mPresenter.deviceTopInfoGet(mDevId);//获取设备顶级生产参数
        // Loads the current reverse state for CHCL and CHJL into the switch via
        // getCurtainReverseResult.
        if ("CHCL".equals(mProdtCode) || "CHJL".equals(mProdtCode)){
            mPresenter.getCurtainReverse(mDevId, mSubDevId);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version request runs on each resume, but only while the version row is visible; its
        // answer is handled in versionGetResult.
        if (findViewById(R.id.activity_device_check_version).getVisibility() == View.VISIBLE) {
            ApiNetUtil.checkFirmVersionUpdate(mDevId, mSubDevId, this);
        }
        // Refetched on every resume so the room subtitle set in setFamily reflects changes made
        // while another screen was open.
        mPresenter.deviceInfoGet(mDevId,mSubDevId);  //获取设备信息
        mPresenter.deviceSubInfoGet(mDevId,mSubDevId);
        // Status gives mOnline, read by the reset and system-settings rows, and the door lock
        // volume and always-open values.
        if (AppUtil.checkIndependentDevice(mProdtCode) || SystemSettingsActivity.hasReset(mProdtCode)) {
            mPresenter.getDeviceStatus(mDevId, mSubDevId);
        }
    }

    @Override
    public void queryDeviceShared(long resultCode,  List<ShareInfo> list){
        // Shows the delete row when any shared entry's device id equals mDevId; an empty list
        // leaves the row as initView set it.
        dismissWaitingDialog();
        if (MkIot.RESPONSE_SUCCESS == resultCode){
           if (ObjUtil.isEmpty(list)){
               return;
           }
           for (ShareInfo info : list){
               if (mDevId.equals(info.getDeviceId())){
                   mDeviceDelete.setVisibility(View.VISIBLE);
               }
           }
        }else {
            showErrorToast(resultCode);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode +"  resultCode:"+resultCode);
        switch (requestCode) {
            // A successful details result is passed through to this screen's caller with the same
            // data.
            case DeviceDetailsRequestCode:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                }
                break;
            case SystemSettingsRequestCode:
                // A restore-factory result from system settings is forwarded to the caller and
                // this screen closes as well; other results leave it open.
                if (resultCode == DeviceRestoreFactory) {
                    setResult(DeviceRestoreFactory);
                    finish();
                }
                break;
            case REQUEST_NET_CONFIG_CODE:
                if (resultCode == RESULT_NET_CONFIG_CODE_OK){  //配网成功后需要去掉设备设置页面
                    AppUtil.errorUtilGoToMain(this);
                }
                break;
        }
    }

    @OnClick({R.id.activity_device_info, R.id.activity_move_device, R.id.activity_device_settings_net_config, R.id.activity_device_delete
              ,R.id.activity_device_settings_system_setting, R.id.activity_device_keySet ,R.id.siv_reset,R.id.siv_volume
              ,R.id.activity_device_check_version})
    public void resetSocket(View v) {
        // One handler for every listed row, dispatched by view id.
        switch (v.getId()) {
            case R.id.activity_device_check_version:
                // Clicks before versionGetResult stores verBean do nothing; a rom flag of 0 shows
                // the already-newest toast and an upgrade status of 5 shows the restart-wait toast
                // instead of opening the update screen.
                if (ObjUtil.notNull(verBean)) {
                    if (verBean.getRomFlag() == 0){
                        ToastUtil.showToast(R.string.activity_ipc_settings_firmware_already_newest, Toast.LENGTH_SHORT);
                        return;
                    }
                    if (verBean.getUpgradeStatus() == 5){
                        ToastUtil.showToast(R.string.device_restart_wait);
                        return;
                    }
                    ApiNetUtil.startRomUpdateActivity(this, verBean,mProdtCode, null,false);
                }
                break;
            case R.id.activity_device_info://设备详情
                Intent intent1 = new Intent(this, DeviceDetailsActivity.class);
                intent1.putExtra("DEVICE_ID",mDevId);
                intent1.putExtra("SUB_DEVICE_ID",mSubDevId);
                intent1.putExtra("DEVICE_NAME",mDevName);
                intent1.putExtra("DEVICE_OWNER_TYPE",mDevOwnerType);
                intent1.putExtra("prodt_code",mProdtCode);
                // The move row's subtitle, filled by setFamily, is sent as the position text.
                intent1.putExtra("DevicePosition",mMoveDevice.getSubtitle());
                startActivityForResult(intent1,DeviceDetailsRequestCode);
                break;
            case R.id.activity_move_device://移动设备
                // Prefers topHouseGuid from deviceTopInfoGet and falls back to houseGuid from
                // setFamily, the same choice getHouseListResult makes.
                String houseGuid;
                if (TextUtils.isEmpty(topHouseGuid)) {
                    houseGuid = this.houseGuid;
                } else {
                    houseGuid = topHouseGuid;
                }
                // Since && binds tighter than ||, the screen opens for owner type 1 regardless of
                // guids, or otherwise when the chosen guid is non-empty and equals house_guid;
                // e.g. owner type 2 with guid "a" and house_guid "a" opens, while house_guid null
                // does nothing.
                if (ObjUtil.notEmpty(houseGuid) && houseGuid.equals(house_guid)||mDevOwnerType==1) {
                    Intent intent = new Intent(this, MoveDeviceActivity.class);
                    intent.putExtra("DEVICE_ID", mDevId);
                    intent.putExtra("SUB_DEVICE_ID", mSubDevId);
                    intent.putExtra("DEVICE_NAME", mDevName);
                    intent.putExtra("DEVICE_HOUSE_GUID",houseGuid);
                    startActivity(intent);
                }
                break;
            case R.id.activity_device_settings_net_config://设备配网
                // The outcome comes back in onActivityResult under REQUEST_NET_CONFIG_CODE.
                AddNewDeviceActivity.startAddDeviceActivity(this, mDevId, REQUEST_NET_CONFIG_CODE);
                break;
            case R.id.activity_device_settings_system_setting://高级设置
                Intent intent = new Intent(this, SystemSettingsActivity.class);
                // mOnline reflects the last status fetched on resume.
                intent.putExtra("DEVICE_ONLINE",mOnline);
                intent.putExtra("DEVICE_ID",mDevId);
                intent.putExtra("SUB_DEVICE_ID",mSubDevId);
                intent.putExtra("prodt_code",mProdtCode);
                intent.putExtra("DEVICE_OWNER_TYPE",mDevOwnerType);
                intent.putExtra(SystemSettingsActivity.PRODUCT_CODE_CONF,productCodeConf);
                startActivityForResult(intent, SystemSettingsRequestCode);
                break;
            case R.id.activity_device_keySet://绑定场景
                Intent intent2 = new Intent(this, SceneKeySettingActivity.class);
                intent2.putExtra("DEVICE_ID", mDevId);
                intent2.putExtra("SUB_DEVICE_ID",mSubDevId);
                // topHouseGuid is set only for devices that are not independent, so it can be null
                // here for independent ones.
                intent2.putExtra("DEVICE_HOUSE_GUID", topHouseGuid);
                startActivity(intent2);
                break;
            case R.id.activity_device_delete://删除设备
                final LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_delete_device, null);
                final CustomDialog customDialog = new CustomDialog(this, linearLayout1, R.style.MyDialog);
                Button btn_cancel = linearLayout1.findViewById(R.id.btn_dialog_cancel);
                Button btn_sure = linearLayout1.findViewById(R.id.btn_dialog_sure);
                // 2.4G devices swap the dialog text for a prompt about configuring the network
                // again.
                if (ProductCodeDevice.is2_4GDevice(mProdtCode)){
                    //提示删除设备后，后续要重新配网
                    TextView tv_prompt =linearLayout1.findViewById(R.id.dialog_share_new_edit_text);
                    tv_prompt.setText(R.string.str_delete_device_prompt);
                }
                //取消
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                //确定
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Independent devices are deleted by device id alone and answer in
                        // deleteUserDevice; others need both ids and answer in deleteHubDevice,
                        // while an empty mDevId shows an error toast and calls nothing.
                        if (AppUtil.checkIndependentDevice(mProdtCode)){//独立设备
                            mPresenter.deleteDevice(mDevId);
                        } else {
                            if (ObjUtil.notEmpty(mDevId)) {
                                mPresenter.deleteHubDevice(mDevId, mSubDevId);
                            } else {
                                ToastUtil.showToast(R.string.error_code_99);
                            }
                        }
                        // The dialog closes at once; success or failure is reported later by the
                        // result callbacks.
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
                break;
            case R.id.siv_reset:
                // Reset is offered only while the last status said online; otherwise a toast
                // explains the device is offline.
                if (mOnline) {
                    showResetTipDialog(R.string.str_reset_remind);
                } else {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                }
                break;
            case R.id.siv_volume:
                ArrayList<PickViewString> options1Items = new ArrayList<>();
                // Offers volume levels 0 to 8 whose labels equal their positions, so the picker
                // position used in onOptionSelect is the volume value itself.
                for (int i=0;i<9;i++){
                    options1Items.add(new PickViewString(i,String.valueOf(i)));
                }
                showPickView(options1Items,mSivVolume);
                break;

        }
    }

    /**
     * 提示重置的对话框
     */
    private void showResetTipDialog(final int remind) {
        // Reuses a generic OK/cancel layout with a fixed title; remind is both the message and the
        // action selector, and only R.string.str_reset_remind triggers a reset.
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_ok_cancel, null);
        final CustomDialog customDialog = new CustomDialog(this, linearLayout, R.style.MyDialog);
        TextView title = linearLayout.findViewById(R.id.dialog_low_sdk_title);
        title.setText(R.string.prodt_name_ALARM);
        TextView textView = linearLayout.findViewById(R.id.tv_content);
        textView.setText(remind);
        TextView cancel = linearLayout.findViewById(R.id.btn_dialog_cancel);
        TextView sure = linearLayout.findViewById(R.id.btn_dialog_sure);
        sure.setText(R.string.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if (remind == R.string.str_reset_remind) {//重置
                    // Door locks reset through resetDoorLock, answered in resetDoorLockResult;
                    // other devices go through resetSocket, answered in resetSocketResult.
                    if (ProductCodeDevice.isDoorLock(mProdtCode)){
                        showWaitingDialog();
                        mPresenter.resetDoorLock(mDevId,mSubDevId);
                    } else {
                        showWaitingDialog();
                        // Stored socket countdowns are cleared locally before the reset request is
                        // sent, regardless of how the request ends.
                        SocketCountdownBeanManager.clearCountdown();
                        mPresenter.resetSocket(mDevId,mSubDevId);
                    }
                }
            }
        });
        customDialog.show();
    }
    @Override
    public void getDeviceStatusInfoResult(long responseCode,DeviceStatusInfo bean){
        dismissWaitingDialog();
        if (responseCode == MkIot.RESPONSE_SUCCESS){
            // An online value of 2 counts as online; any other value marks the device offline.
            mOnline = bean.getOnline() == 2;
            List<YCMD> ycmds = bean.getLastCmdList();
            if (ObjUtil.notEmpty(ycmds)){
                for (YCMD ycmd : ycmds) {
                    // For door locks, a last command with id 100 carries the volume at argument
                    // index 2 and the always-open flag, on when 1, at index 3, so that list needs
                    // at least four entries; setChecked here is not a press and sends nothing.
                    if (ycmd.getCmdid() == 100 && ProductCodeDevice.isDoorLock(mProdtCode)) {
                        List<Integer> argInt32List = ycmd.getArgInt32List();
                        int volume = argInt32List.get(2);
                        boolean isOpen = argInt32List.get(3) == 1;
                        mSivVolume.setSubtitle(String.valueOf(volume));
                        mSivDoorLockCk.setChecked(isOpen);
                    }
                }
            }
        } else {
            showErrorToast(responseCode);
        }
    }

    /**
     * Sticky and on the main thread, so an update-result event posted before this screen
     * subscribed still closes it once delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeviceEvent event) {
        if (event != null) {
            switch (event.getEventType()) {
                case Device_Update_Result:
                    finish();//设备更新完成后直接关闭页面
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void doorLockAlwaysOpen(long responseCode, boolean isAlwaysOpen, boolean isThroughBackend) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            // When the change went through the backend, the waiting dialog stays and the presenter
            // checks device status with argument 3 and the new value as 1 or 0; a direct change
            // shows a toast and sets the switch.
            if (isThroughBackend) {
                showWaitingDialog();
                mPresenter.checkDeviceStatus(mDevId, mSubDevId,
                        3, isAlwaysOpen ? 1 : 0, false, mDeviceTimeout);
            } else {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.str_up_lock);
                mSivDoorLockCk.setChecked(isAlwaysOpen);
            }
        } else {
            dismissWaitingDialog();
            showErrorToast(responseCode);
        }
    }

    @Override
    public void doorLockVolumeResult(long responseCode,int volume, int lowBattery, boolean isThroughBackend) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            // On the backend route the presenter checks device status with argument 2 and
            // lowBattery; a direct result writes the volume into the subtitle.
            if (isThroughBackend) {
                showWaitingDialog();
                mPresenter.checkDeviceStatus(mDevId, mSubDevId,
                        2, lowBattery, false, mDeviceTimeout);
            }else {
                mSivVolume.setSubtitle(String.valueOf(volume));
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.str_up_lock);
            }
        }else {
            // On failure the subtitle is rewritten with the volume passed back here, replacing the
            // value onOptionSelect showed in advance.
            mSivVolume.setSubtitle(String.valueOf(volume));
            dismissWaitingDialog();
            showErrorToast(responseCode);
        }

    }

    @Override
    public void operaDoorLockResult(long responseCode, boolean state, boolean isAlwaysOpen) {
        dismissWaitingDialog();
        if (responseCode == MkIot.RESPONSE_SUCCESS){
            // A true state shows the timeout toast; false shows success, and when isAlwaysOpen is
            // also true the screen closes with DeviceRestoreFactory.
            if (state){
                ToastUtil.showToast(R.string.tips_reason_timeout);
            }else {
                ToastUtil.showToast(R.string.activity_family_member_do_suc);
                if (isAlwaysOpen) {
                    setResult(DeviceRestoreFactory);
                    finish();
                }
            }
        } else {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void resetSocketResult(long responseCode){
        dismissWaitingDialog();
        // Closes with DeviceRestoreFactory, the same code onActivityResult forwards from system
        // settings, so the caller handles both the same way.
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
            setResult(DeviceRestoreFactory);
            finish();
        } else {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void resetDoorLockResult(long responseCode, boolean isAsync){
        if (responseCode == MkIot.RESPONSE_SUCCESS){
            // Only an async success closes the screen; a synchronous success just dismisses the
            // dialog and shows a toast.
            if (isAsync){
                dismissWaitingDialog();
                setResult(DeviceRestoreFactory);
                finish();
            }else {
                dismissWaitingDialog();
                ToastUtil.showToast(R.string.str_up_lock);
            }
        }else {
            dismissWaitingDialog();
            showErrorToast(responseCode);
        }
    }

    @Override
    public void deviceSubInfoGet(long resultCode, UserDeviceInfoGetResponse bean) {
        KLog.e(bean);
        // Replaces name and both ids with the server's values when the response is non-empty;
        // resultCode is not checked here.
        if (ObjUtil.notEmpty(bean)){
            mDevName = bean.getDeviceName();
            mDevId = bean.getDeviceId();
            mSubDevId = bean.getSubDeviceId();
        }
    }

    /**
     * 自定义单位选择器
     */
    private void showPickView(ArrayList<PickViewString> options1Items,SettingItemView view) {
        // Single-column picker with this activity as select listener, preselected at the value
        // currently shown in the subtitle.
        OptionPicker pickerView = OptionsPickUtil.getPickerView(DeviceSettingActivity.this,this,1,false);
        pickerView.setData(options1Items);
        pickerView.setSelectedWithValues(view.getSubtitle());
        pickerView.show();
    }
    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedDataSet) {
        showWaitingDialog();
        // Sends the old volume parsed from the subtitle plus the new position, then shows the new
        // value at once; parseInt needs the subtitle to hold a number such as 5, as set by a
        // status result or an earlier pick.
        mPresenter.setDoorLockVolume(mDevId,mSubDevId,Integer.parseInt(mSivVolume.getSubtitle()),selectedPosition[0]);
        mSivVolume.setSubtitle(String.valueOf(selectedPosition[0]));
    }

    @Override
    public void deleteUserDevice(long responseCode){
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            //把Preference存储的数据清除
            SharedPreferenceUtil.remove("DEVICE_INFO", mDevId);
            ToastUtil.showToast(R.string.delete_successful);
            setResult(MyDeviceDelete);
            finish();
        } else {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void deleteHubDevice(long responseCode){
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.delete_successful);
            DeviceEvent eventBean = new DeviceEvent();
            eventBean.setEventType(DeviceEvent.Type.Device_Hub_Delete);
            // Posted sticky so subscribers that register later still get Device_Hub_Delete; the
            // caller also receives HubDeviceDelete.
            EventBus.getDefault().postSticky(eventBean);
            setResult(HubDeviceDelete);
            finish();
        } else {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void deviceTopInfoGet(long responseCode, UserDeviceDetailGetResponse bean) {
        KLog.e("bean :" + bean);
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            productCodeConf = bean.getProductCodeConf();
            // For independent devices with a config string, system settings appear only for owners
            // whose first parsed entry passes anyFun; reset is the else branch, so such a device
            // never shows the reset row here.
            if (ObjUtil.notEmpty(productCodeConf) && AppUtil.checkIndependentDevice(mProdtCode)) {
                IPCCBean[] dataResultList = ConfigParseUtil.parsDeviceConfList(productCodeConf);
                if (ObjUtil.notEmpty(dataResultList) && ObjUtil.notNull(dataResultList[0]) && mDevOwnerType == 1
                        && SystemSettingsActivity.anyFun(dataResultList[0].getConf())) {
                    mSivSystemSetting.setVisibility(View.VISIBLE);
                }
            } else if (SystemSettingsActivity.hasReset(mProdtCode) && mDevOwnerType == 1) {
                mSivReset.setVisibility(View.VISIBLE);
            }

            // Independent devices take their room from this response through setFamily; others
            // hide net config and keep the house name and guid for the move and key-binding rows.
            if (AppUtil.checkIndependentDevice(mProdtCode) ) {//判断是否为独立设备
                if(mDevOwnerType == 1){//只有一级用户才能进行配网
                    mNetConfig.setVisibility(View.VISIBLE);
                }
                setFamily(bean);
            } else {
                mNetConfig.setVisibility(View.GONE);
                topHouseName = bean.getHouseName();
                topHouseGuid = bean.getHouseGuid();
                if (ObjUtil.notEmpty(mDevName) && "CIRC".equals(mProdtCode)){
                    mDeviceBeLong.setSubtitle(mDevName);
                }
            }
        } else {
            showErrorToast(responseCode);
        }
    }

    /**
     * 设置所属房间信息
     */
    private void setFamily(UserDeviceDetailGetResponse bean) {
        String area;
        // Falls back in order: no-room text when neither this response nor topHouseName has a
        // name, topHouseName when only the response lacks one, else the formatted house and area;
        // houseGuid changes only in that last case, so an earlier value survives a response
        // without a house.
        if (TextUtils.isEmpty(bean.getHouseName()) && TextUtils.isEmpty(topHouseName)) {
            area = getString(R.string.activity_house_no_room);
        } else {
            if (TextUtils.isEmpty(bean.getHouseName())) {
                area = topHouseName;
            } else {
                area = AppUtil.getDeviceLocation(this, bean.getHouseName(), bean.getAreaName());
                houseGuid = bean.getHouseGuid();     //所属房间信息
            }
        }
        ownerId = bean.getOwnerId();
        mMoveDevice.setSubtitle(area);
    }

    @Override
    public void deviceInfoGet(long responseCode, UserDeviceDetailGetResponse bean) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notNull(bean)) {
                // setFamily reads bean fields directly, hence the null check; an error code shows
                // a toast and leaves the subtitle unchanged.
                setFamily(bean);
            }

        } else {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void getHouseListResult(long responseCode, List<HouseInfo> houseInfoList) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            if (houseInfoList != null && houseInfoList.size() > 0) {
                // Stops at the first guid equal to the preferred device house guid and makes the
                // move row clickable with an arrow; e.g. guids x then y with device guid y stop at
                // y, leaving house_guid y.
                for (HouseInfo bean : houseInfoList) {
                    house_guid = bean.getHouseGuid();
                    String houseGuid;
                    if (TextUtils.isEmpty(topHouseGuid)) {
                        houseGuid = this.houseGuid;
                    } else {
                        houseGuid = topHouseGuid;
                    }
                    if (ObjUtil.notEmpty(houseGuid) && houseGuid.equals(house_guid)) {//设备有关联房间
                        mMoveDevice.setClickable(true);
                        mMoveDevice.setRightIconShow(true);
                        break;
                    }
                }
            }

        } else {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void versionGetResult(long responseCode, DeviceVer verBean) {
        if (responseCode == MkIot.RESPONSE_SUCCESS) {
            // Ignored once notExitState is false; rom flag 1 always shows the right arrow and
            // shows the new badge only when deviceNeedUpdate accepts the upgrade status, while any
            // other flag hides the badge and leaves the arrow as it was.
            if (ObjUtil.notNull(verBean) && notExitState()){
                this.verBean = verBean;
                KLog.i("versionGetResult success");
                romCurVersion.setText(verBean.getSwVer());
                if (verBean.getRomFlag() == 1) {
                    if (NewRomUpdateActivity.deviceNeedUpdate(verBean.getUpgradeStatus())) {
                        mNewIcon.setVisibility(View.VISIBLE);
                    }
                    mRightIcon.setVisibility(View.VISIBLE);
                } else {
                    mNewIcon.setVisibility(View.GONE);
                }

                KLog.i("versionGetResult SwVer=" + verBean.getSwVer());
                KLog.i("versionGetResult newSwVer=" + verBean.getNewSwVer());
                KLog.i("versionGetResult romFlag=" + verBean.getRomFlag());
                KLog.i("versionGetResult changeLog=" + verBean.getChangeLog());
            }
        } else {
            showErrorToast(responseCode);
            KLog.e("versionGetResult error");
        }
    }

    @Override
    public void curtainReverseResult(long responseCode) {
        dismissWaitingDialog();
        // Only failures are reported, by toast; on success the switch keeps the state the user
        // tapped.
        if (responseCode != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(responseCode);
        }
    }

    @Override
    public void getCurtainReverseResult(long responseCode, boolean isReverse) {
        // Sets the switch without checking responseCode; this setChecked is not a press, so the
        // listener from initView sends nothing.
        mSivReverse.setChecked(isReverse);
    }
}
