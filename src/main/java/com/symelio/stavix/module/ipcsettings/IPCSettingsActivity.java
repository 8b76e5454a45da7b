/*
 * Shows and edits the settings of one camera-type device. The device id, online flag, bean and
 * presenter are inherited from the base activity. initView reads intent extras and shows or hides
 * items by role and owner type. onStart opens a device connection whose callback, once connected,
 * asks the presenter for no-disturb and alarm state. The presenter answers through the
 * IIPCSettingsView methods, which update the items. Firmware data arrives in versionGetResult and
 * is kept in verBean, which onResume and firmVersionClick read together with an "UpdateRom"
 * timestamp in shared preferences to tell whether an upgrade is still in progress.
 */
package com.symelio.stavix.module.ipcsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.IPCCBaseActionBarActivity;
import com.symelio.stavix.eventbus.DeviceEvent;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.configv2.ItemDevConfigActivity;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.NoDisturbingSetupActivity;
import com.symelio.stavix.module.ipcsettings.doorbellv2.DoorbellMainActivity;
import com.symelio.stavix.module.ipcsettings.sys.ItemSysSettingActivity;
import com.symelio.stavix.module.ipcsettings.upgrade.IPCRomUpdateActivity;
import com.symelio.stavix.module.ipcsettings.upgrade.NewRomUpdateActivity;
import com.symelio.stavix.module.share.ShareDeviceListActivity;
import com.symelio.stavix.utils.ApiNetUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.IVersionGetView;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.ViewUtils;
import com.symelio.stavix.widget.AlwaysMarqueeTextView;
import com.symelio.stavix.widget.CancelSureDialog;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import iotdevice.deviceverget.DeviceVer;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

import ixsarel.userdevicetargget.DeviceTagInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPCSettingsActivity extends IPCCBaseActionBarActivity<IPCSettingsPresenter>
        implements IIPCSettingsView, IDoorBellService, IVersionGetView {

    @BindView(R.id.tv_dev_name)
    AlwaysMarqueeTextView tvDevName;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_delete_device)
    Button deleteDevice;
    @BindView(R.id.door_bell_settings_layout_no_disturbing)
    SettingItemView doorBellNoDisturbing;
    @BindView(R.id.activity_ipc_settings_device_icon)
    ImageView deviceIcon;
    @BindView(R.id.tv_dev_info)
    AlwaysMarqueeTextView deviceInfo;

    @BindView(R.id.activity_ipc_settings_equipment_room)
    SettingItemView equipmentRoom;
    @BindView(R.id.activity_ipc_settings_device_right_icon)
    ImageView rightIcon;
    @BindView(R.id.activity_ipc_settings_alarm_mode)
    SettingItemView mItemAlarmMode;
    @BindView(R.id.activity_ipc_settings_shared_management)
    SettingItemView sharedManagement;
    @BindView(R.id.activity_ipc_settings_firmware_version_left_title)
    TextView versionLeftTitle;
    @BindView(R.id.activity_ipc_settings_firmware_version_current_version)
    AlwaysMarqueeTextView romCurVersion;
    @BindView(R.id.activity_ipc_settings_firmware_version_new_icon)
    ImageView romNewIcon;
    @BindView(R.id.item_incall_settings)
    SettingItemView itemInCallSettings;
    @BindView(R.id.item_push_notification)
    SettingItemView itemPushNotification;
    @BindView(R.id.bottom_gray_line)
    View bottomGrayLine;

    @BindView(R.id.item_device_config)
    SettingItemView mItemDeviceConfig;
    @BindView(R.id.item_sys_setting)
    SettingItemView mItemSysSetting;
    @BindView(R.id.item_net_config)
    SettingItemView mItemNetConfig;


    /**
     * mProdtCode comes from the "prodt_code" extra and is only passed on to the firmware update
     * screen. mSubDeviceId is part of the "UpdateRom" preference key and is forwarded to child
     * screens.
     */
    private String mProdtCode, strDeviceName, mSubDeviceId;
    private LowPowerThreadPoolExecutor poolExecutor;

    /**
     * Owner type from the intent; 1 unlocks the owner-only items, firmware checks and room moving,
     * and any other value hides them.
     */
    private int deviceOwner;
    /**
     * Filled by deviceInfoGet and passed to the delete request; it stays 0 until a successful
     * detail response arrives.
     */
    private int ownerId;
    /**
     * Created in initView and set to null in onDestroy, which is why posting code checks it for
     * null first.
     */
    private Handler handler;
    /**
     * The pending firmware re-check posted by onResume, kept so the next onResume can cancel it
     * before posting a new one.
     */
    private Runnable runnable;

    /**
     * Aggregate alarm state computed in devicesAlarmResult and forwarded to the security settings
     * screen.
     */
    boolean wAlarmOpen = false;
    /**
     * Together with the flag below, lets checkResult close the waiting dialog only after both the
     * alarm result and the push-tag result have arrived.
     */
    private boolean devicesAlarmResult = false;
    private boolean userDeviceTargGetResult = false;
    /**
     * Defaults to 88 when the extra is missing. Roles 1 and 2 get network and system settings, and
     * role 0 loses the delete button.
     */
    private int role = 88;

    /**
     * Connection state as reported by the callback below; the timeout and disconnect callbacks
     * clear it.
     */
    private boolean mConnected = false;
    /**
     * Every callback ignores events for other device ids and events that arrive once notExitState
     * is false.
     */
    IDeviceConnCallbackV2 mDeviceConnCallback = new IDeviceConnCallbackV2() {
        @Override
        public void onTimeout(String deviceId, int connId) {
            if (deviceId.equals(mDeviceId) && notExitState()) {
                mConnected = false;
            }
        }

        @Override
        public void onConnect(String deviceId, int connId) {
            KLog.i("IDeviceConnCallbackV2 onConnect deviceId: " + deviceId + ", connId:" + connId);
            // UI work is moved onto the main thread with runOnUiThread. Low-power devices get a
            // 300 ms delay before the queries, while other devices are queried at once.
            if (deviceId.equals(mDeviceId) && notExitState()) {
                mConnected = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                        if (handler != null)
                            handler.postDelayed(() -> {
                                if (mPresenter != null) {
                                    // No-disturb is only queried when the device config supports
                                    // it, and alarm state only when the device is online, using
                                    // the current mChannel.
                                    if (mIPCCBean.getConf().getNo_disturb() != 0) {
                                        mPresenter.getNoDisturbing(mDeviceId);
                                    }

                                    if (mOnline) {
                                        mPresenter.getAlarmClicked(mDeviceId, mChannel);
                                    }
                                }
                            }, AppUtil.checkLowPowerDevice(mIPCCBean)? 300:0);
                    }
                });
            }
        }

        @Override
        public void onDisConnect(String deviceId, int connId) {
            // The toast only appears while the screen is resumed, so a disconnect in the
            // background passes silently. The text differs between online and offline devices.
            if (deviceId.equals(mDeviceId) && notExitState() && (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)) {
                mConnected = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                        ToastUtil.showToast(mOnline ? R.string.tips_reason_disconnect : R.string.activity_device_settings_device_offline);
                    }
                });
            }
        }
    };

    /**
     * Alarm query channel; onResume switches it to 0 for online NVR devices and leaves it at 1
     * otherwise.
     */
    private int mChannel = 1;

    /**
     * Sticky main-thread subscriber. Removing the sticky event stops it from being delivered again
     * on the next registration. An update result closes the screen, and an alarm event maps its
     * boolean payload to 1 or 0 for the alarm item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(DeviceEvent event) {
        if (event == null) return;
        KLog.i("IPCSettingsActivity onEvent bus:" + event.getEventType());
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.getEventType()) {
            case Device_Update_Result:
                finish();
                break;
            case Device_Alarm:
                ViewUtils.updateSettingItemView(this, mItemAlarmMode, (boolean) event.getObject() ? 1 : 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_settings;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Reads the extras, stores the name under "DEVICE_INFO" so onResume can read back a newer name
     * saved under the same key, then applies the visibility rules.
     */
    @Override
    protected void initView() {
        super.initView();
        versionLeftTitle.setText(R.string.activity_ipc_settings_firmware_version);

        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        deviceOwner = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mProdtCode = getIntent().getStringExtra("prodt_code");
        role = getIntent().getIntExtra("role", 88);
        SharedPreferenceUtil.putString("DEVICE_INFO", mDeviceId, strDeviceName);
        mSubDeviceId = getIntent().getStringExtra("SUB_DEVICE_ID");
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(strDeviceName);

        KLog.i("mDeviceId=" + mDeviceId + ", mOnline=" + mOnline);
        handler = new Handler();


        // Only devices that pass checkVZDevice show the push-notification and in-call items.
        if (AppUtil.checkVZDevice(mIPCCBean)) {
            itemPushNotification.setVisibility(View.VISIBLE);
            itemInCallSettings.setVisibility(View.VISIBLE);
        }

        KLog.i("IPCSettings role = " + role + ", deviceOwner = " + deviceOwner);
        // equipmentRoomClick repeats the same role and owner rule, so the room move and these two
        // items stay consistent.
        if (role == 1 || role == 2 || deviceOwner == 1) {
            mItemNetConfig.setVisibility(View.VISIBLE);
            mItemSysSetting.setVisibility(View.VISIBLE);
        } else {
            mItemNetConfig.setVisibility(View.GONE);
            mItemSysSetting.setVisibility(View.GONE);
        }

        if (role == 0) {
            deleteDevice.setVisibility(View.GONE);
        } else {
            deleteDevice.setVisibility(View.VISIBLE);
        }

        // Owners see the no-disturb item only when conf.no_disturb is non-zero, and the alarm item
        // only when isSupportAlarmMode accepts the config.
        if (deviceOwner == 1) {
            if (mIPCCBean.getConf().getNo_disturb() != 0) {
                doorBellNoDisturbing.setVisibility(View.VISIBLE);
            } else {
                doorBellNoDisturbing.setVisibility(View.GONE);
            }

            if (AppUtil.isSupportAlarmMode(mIPCCBean.getConf())) {
                mItemAlarmMode.setVisibility(View.VISIBLE);
            } else {
                mItemAlarmMode.setVisibility(View.GONE);
            }

            mItemDeviceConfig.setVisibility(View.VISIBLE);

            // Deferred by 100 ms because canScroll reads view heights, which are only known after
            // a layout pass.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canScroll()) {
                        bottomGrayLine.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);

        } else {
            // Non-owners lose every owner-only item, including the firmware row and its version
            // text.
            doorBellNoDisturbing.setVisibility(View.GONE);
            mItemAlarmMode.setVisibility(View.GONE);
            mItemDeviceConfig.setVisibility(View.GONE);
            sharedManagement.setVisibility(View.GONE);
            romCurVersion.setVisibility(View.GONE);
            findViewById(R.id.activity_ipc_settings_firmware_version).setVisibility(View.GONE);
        }

        // The device is flagged offline with a toast here, and later flows skip device queries.
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
        }

        stopVideo();
    }

    /**
     * Returns true when the content plus a fixed 48 px allowance is taller than the scroll view.
     * For a 1000 px view, 960 px of content gives 1008 > 1000, so true. With no child it returns
     * false.
     */
    public boolean canScroll() {
        int scrollViewHeight = scrollView.getHeight();
        View childView = scrollView.getChildAt(0);
        if (childView != null) {
            int contentHeight = childView.getHeight();
            int bottomGrayLineHeight = 48;
            return (scrollViewHeight < contentHeight + bottomGrayLineHeight);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.i("IPCSettingsActivity onResume");
        // Reads back the name stored under "DEVICE_INFO", falling back to the current one, so a
        // rename saved elsewhere shows on return.
        strDeviceName = SharedPreferenceUtil.getString("DEVICE_INFO", mDeviceId, strDeviceName);
        tvDevName.setText(strDeviceName);
        // The key is the device id followed by the sub-device id. The value is a start time in
        // milliseconds, with 0 meaning no upgrade is pending.
        Long millis = SharedPreferenceUtil.getLong("UpdateRom", mDeviceId + mSubDeviceId, 0);
        long now = System.currentTimeMillis();
        //设备升级时，界面返回后显示正在升级中
        if (millis != 0 && (now - millis) <= IPCRomUpdateActivity.AWAIT_TIME && verBean != null && verBean.getRomFlag() == 1) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            romCurVersion.setText(R.string.activity_ipc_settings_firmware_updating);
            runnable = new Runnable() {
                @Override
                public void run() {
                    getIPCRomVersion();
                }
            };
            handler.postDelayed(runnable, IPCRomUpdateActivity.AWAIT_TIME - (now - millis));
        } else {
            SharedPreferenceUtil.putLong("UpdateRom", mDeviceId + mSubDeviceId, 0L);
        }

        // NVR devices use channel 0 for the alarm query, but only while online.
        if (mOnline && AppUtil.checkNvrDevice(mIPCCBean.getProdt_code(), mIPCCBean)) {
            mChannel = 0;
        }

        // Device details are re-requested on every resume, so room and icon changes made in child
        // screens appear on return.
        mPresenter.deviceInfoGet(mDeviceId, mSubDeviceId);
    }

    @Override
    protected void initPresenterData() {
        // The firmware version is requested here, once, and the result arrives in
        // versionGetResult.
        mPresenter = new IPCSettingsPresenter(this);
        // 获取IPCC版本
        getIPCRomVersion();
    }

    /**
     * Marks the alarm reply as received and closes the dialog if the push-tag reply is also in. A
     * non-zero result only adds a toast for online devices; the bean is still read. An alarm kind
     * counts only if the config supports it and the bean reports it. For example, motion supported
     * with motionDetect 0 and face supported with faceDetect 1 gives "open".
     */
    @Override
    public void devicesAlarmResult(AlarmBean bean) {
        devicesAlarmResult = true;
        if (checkResult()) {
            dismissWaitingDialog();
        }

        wAlarmOpen = false;
        if (bean.getResult() != 0) {
            if (mOnline) {
                ToastUtil.showToast(R.string.str_get_data_failure);
            }
        }
        IPCCBean.ConfBean conf = mIPCCBean.getConf();
        if (conf.getMotion_detect() != 0) {
            // Motion counts only when the value is positive, whereas the other kinds count on any
            // non-zero value.
            if (bean.getMotionDetect() > 0) {
                wAlarmOpen = true;
            }
        }
        // Infrared is read when either infrared or body induction is supported.
        if (conf.getHuman_body_infrared() != 0 || conf.getBody_induction() != 0) {
            if (bean.getHumanBodyInfrared() != 0) {
                wAlarmOpen = true;
            }
        }
        if (conf.getFace_detect() != 0) {
            if (bean.getFaceDetect() != 0) {
                wAlarmOpen = true;
            }
        }
        if (conf.getHuman_detect() != 0) {
            if (bean.getHumanDetect() != 0) {
                wAlarmOpen = true;
            }
        }
        if (conf.getHuman_track() != 0) {
            if (bean.getHumanTrack() != 0) {
                wAlarmOpen = true;
            }
        }
        if (conf.getVoice_detect() != 0) {
            if (bean.getVoiceDetect() != 0) {
                wAlarmOpen = true;
            }
        }
        if (conf.getCry_detect() != 0) {
            if (bean.getCryDetect() != 0) {
                wAlarmOpen = true;
            }
        }
        if (conf.getTamper_proof() != 0) {
            if (bean.getTamperProof() != 0) {
                wAlarmOpen = true;
            }
        }
        KLog.i("devicesAlarmResult bean = " + bean.toString());
        KLog.i("devicesAlarmResult conf = " + conf.toString());
        KLog.i("devicesAlarmResult wAlarmOpen = " + wAlarmOpen);
        String txt = getString(wAlarmOpen ? R.string.str_open : R.string.str_close);
        if (mItemAlarmMode != null) {
            mItemAlarmMode.setSubtitle(txt);
        }
    }

    /**
     * True only after both devicesAlarmResult and getDoorBellPushMessageResult have run, in either
     * order.
     */
    private boolean checkResult() {
        return (devicesAlarmResult && userDeviceTargGetResult);
    }

    /**
     * On success the switch follows the first tag's receiveNotify, checked only when it equals 1.
     * An empty or null list counts as checked, and a failure code shows it unchecked.
     */
    @Override
    public void getDoorBellPushMessageResult(long code, List<DeviceTagInfo> deviceTagInfos) {
        userDeviceTargGetResult = true;
        if (checkResult()) {
            dismissWaitingDialog();
        }
        if (code == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notEmpty(deviceTagInfos)) {
                int res = deviceTagInfos.get(0).getReceiveNotify();
                itemPushNotification.setChecked((res == 1) ? true : false);
            } else {
                itemPushNotification.setChecked(true);
            }

        } else {
            itemPushNotification.setChecked(false);
        }

    }

    /**
     * On failure the switch is flipped, which returns a state changed before the request to its
     * previous value.
     */
    @Override
    public void userDeviceTargSetResult(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            itemPushNotification.setChecked(!itemPushNotification.isChecked());
            showErrorToast(code);
        }
    }

    /**
     * An error code 0 applies the returned status to the no-disturb item. Other codes only toast,
     * and only for online devices.
     */
    @Override
    public void getNoDisturbingResult(NoDisturbingBean noDisturbingBean) {
        if (noDisturbingBean.getErrorCode() == 0) {
            ViewUtils.updateSettingItemView(this, doorBellNoDisturbing, noDisturbingBean.getStatus());
        } else {
            if (mOnline) {
                ToastUtil.showToast(R.string.str_get_data_failure);
            }
        }
    }

    /**
     * Same undo-on-failure rule as the push switch. This error toast receives the code as a
     * string.
     */
    @Override
    public void setNoDisturbingResult(int code) {
        if (code == 0) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            showErrorToast(String.valueOf(code));
            doorBellNoDisturbing.setChecked(!doorBellNoDisturbing.isChecked());
        }
    }

    @Override
    public void setDevActionResult(int result) {
        if (result == 0) {
            ToastUtil.showToast(R.string.setting_successful);
        } else {
            ToastUtil.showToast(getString(R.string.set_alarm_fail));
        }
    }


    @OnClick({R.id.item_push_notification, R.id.item_incall_settings})
    public void onNewItemClick(View view) {
        // The in-call item opens the doorbell screen with FLAG_CALL_SETTINGS, and the push item
        // opens it with FLAG_PUSH.
        int flagValue = (view.getId() == R.id.item_incall_settings) ? DoorbellMainActivity.FLAG_CALL_SETTINGS : DoorbellMainActivity.FLAG_PUSH;
        Intent intent = new Intent(this, DoorbellMainActivity.class);
        intent.putExtra("DEVICE_OWNER_TYPE", deviceOwner);
        intent.putExtra("DEVICE_ID", mDeviceId);
        intent.putExtra("SUB_DEVICE_ID", mSubDeviceId);
        intent.putExtra("DEVICE_NAME", strDeviceName);
        intent.putExtra("DEVICE_ONLINE", mOnline);
        intent.putExtra("FLAG_VALUE", flagValue);
        startActivity(intent);
    }

    @OnClick(R.id.new_device_info_layout)
    public void deviceInfoLayoutClick() {
        Intent intent = new Intent(this, IPCDeviceInfoActivity.class);
        intent.putExtra("DEVICE_OWNER_TYPE", deviceOwner);
        intent.putExtra("DEVICE_ID", mDeviceId);
        intent.putExtra("SUB_DEVICE_ID", mSubDeviceId);
        intent.putExtra("DEVICE_NAME", strDeviceName);
        intent.putExtra("DEVICE_ONLINE", mOnline);
        startActivity(intent);
    }

    @OnClick(R.id.door_bell_settings_layout_security)
    public void securitySettingsClick() {
        Intent i = new Intent(this, IPCSecuritySettingActivity.class);
        i.putExtra("DEVICE_ID", mDeviceId);
        i.putExtra("DEVICE_NAME", strDeviceName);
        KLog.d("s0817 mIPCCBean = " + mIPCCBean);
        // The whole device bean travels as an extra, along with the alarm state last computed in
        // devicesAlarmResult.
        i.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
        i.putExtra("DEVICE_ONLINE", mOnline);
        i.putExtra("DEVICE_ALARM", wAlarmOpen);
        KLog.d("alarm devicesAlarmResult wAlarmOpen = " + wAlarmOpen);
        startActivity(i);
    }

    @OnClick(R.id.door_bell_settings_layout_no_disturbing)
    public void noDisturbingClick() {
        Intent i = new Intent(this, NoDisturbingSetupActivity.class);
        i.putExtra("DEVICE_ID", mDeviceId);
        i.putExtra("DEVICE_NAME", strDeviceName);
        i.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
        i.putExtra("DEVICE_ONLINE", mOnline);
        startActivity(i);
    }

    /**
     * Network config starts the add-device flow with request code 1079, which onActivityResult
     * checks for.
     */
    @OnClick({R.id.btn_delete_device, R.id.item_device_config, R.id.item_sys_setting, R.id.item_net_config})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete_device:
                showDeleteDialog();
                break;
            case R.id.item_device_config:
                dealLaunch2ItemActivity(ItemDevConfigActivity.class);
                break;
            case R.id.item_net_config:
                AddNewDeviceActivity.startAddDeviceActivity(this, mDeviceId, 1079);
                break;
            case R.id.item_sys_setting:
                dealLaunch2ItemActivity(ItemSysSettingActivity.class);
                break;
        }
    }

    /**
     * Shared launcher for the config and system screens. The bean goes in a Bundle as a
     * Serializable that is merged into the intent's extras.
     */
    private void dealLaunch2ItemActivity(Class<? extends Activity> activityClass) {
        Intent i = new Intent(this, activityClass);
        Bundle bundle = new Bundle();
        i.putExtra("DEVICE_ID", mDeviceId);
        i.putExtra("DEVICE_NAME", strDeviceName);
        bundle.putSerializable("DEVICE_IPCC_BEAN", mIPCCBean);
        i.putExtra("DEVICE_ONLINE", mOnline);
        i.putExtra("DEVICE_OWNER_TYPE", deviceOwner);
        i.putExtras(bundle);
        startActivity(i);
    }

    @OnClick(R.id.door_bell_settings_layout_shared_management)
    public void sharedManagementClick() {
        Intent i = new Intent(this, ShareDeviceListActivity.class);
        i.putExtra("DEVICE_ID", mDeviceId);
        i.putExtra("DEVICE_NAME", strDeviceName);
        i.putExtra("DEVICE_OWNER_TYPE", deviceOwner);
        i.putExtra("DEVICE_ONLINE", mOnline);
        startActivity(i);
    }

    /**
     * Users who fail the role and owner rule get no reaction to the click.
     */
    @OnClick(R.id.door_bell_settings_layout_equipment_room)
    public void equipmentRoomClick() {
        if (role == 1 || role == 2 || deviceOwner == 1) {
            Intent i = new Intent(this, MoveDeviceActivity.class);
            i.putExtra("DEVICE_ID", mDeviceId);
            i.putExtra("SUB_DEVICE_ID", mSubDeviceId);
            i.putExtra("DEVICE_NAME", strDeviceName);
            i.putExtra("DEVICE_ONLINE", mOnline);
            startActivity(i);
        }
    }

    /**
     * Only owners request firmware data, so for other users verBean stays null.
     */
    private void getIPCRomVersion() {
        if (deviceOwner == 1) {
            ApiNetUtil.checkFirmVersionUpdate(mDeviceId, mSubDeviceId, this);
        }
    }


    /**
     * The checks run in order: offline, no version data, status 5, already newest, then a pending
     * upgrade. With no stamp stored, millis is 0, so the elapsed time is the whole epoch time and
     * exceeds AWAIT_TIME, which opens the update screen and clears the stamp.
     */
    @OnClick({R.id.door_bell_settings_layout_firm_version})
    public void firmVersionClick() {
        if (!mOnline) {
            ToastUtil.showToast(R.string.activity_device_settings_device_offline);
            return;
        }
        if (ObjUtil.isNull(verBean)) {
            ToastUtil.showToast(R.string.get_data_failed);
            return;
        }
        if (verBean.getUpgradeStatus() == 5) {
            ToastUtil.showToast(R.string.device_restart_wait);
            return;
        }

        // 已是最新
        if (verBean.getRomFlag() == 0) {
            ToastUtil.showToast(R.string.activity_ipc_settings_firmware_already_newest, Toast.LENGTH_SHORT);
            return;
        }
        Long millis = SharedPreferenceUtil.getLong("UpdateRom", mDeviceId + mSubDeviceId, 0);
        if (System.currentTimeMillis() - millis < IPCRomUpdateActivity.AWAIT_TIME) {
            // An upgrade started less than AWAIT_TIME ago shows a non-cancelable hint dialog that
            // closes only through its confirm button.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_update_hint, null);
            CustomDialog dialog = new CustomDialog(this, layout, R.style.MyDialog);
            View button = dialog.findViewById(R.id.dialog_confirm);
            TextView textView = dialog.findViewById(R.id.dialog_content_txt);
            textView.setText(R.string.device_restart_wait);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            ApiNetUtil.startRomUpdateActivity(this, verBean, mProdtCode, mIPCCBean, false);
            SharedPreferenceUtil.putLong("UpdateRom", mDeviceId + mSubDeviceId, 0L);
        }


    }


    /**
     * The delete request runs only on confirm, using the ownerId loaded by deviceInfoGet.
     */
    public void showDeleteDialog() {
        CancelSureDialog cancelSureDialog = new CancelSureDialog(this, getString(R.string.setting_sure_delete));
        cancelSureDialog.setBtnOnclickListener(new CancelSureDialog.OnBtnClick() {
            @Override
            public void onCancelClick() {
                cancelSureDialog.dismiss();
            }

            @Override
            public void onSureClick() {
                cancelSureDialog.dismiss();
                mPresenter.deleteDevice(mDeviceId, ownerId);
            }
        });
        cancelSureDialog.show();
    }

    /**
     * On success an IPC-delete event is posted before finishing so other screens can react;
     * failures only toast.
     */
    @Override
    public void deleteUserDevice(long code) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.delete_successful);
            DeviceEvent event = new DeviceEvent();
            event.setEventType(DeviceEvent.Type.Device_IPC_Delete);
            EventBus.getDefault().post(event);
            finish();
        } else {
            showErrorToast(code);
        }
    }

    /**
     * Failure marks the alarm item's tag false, then flips its switch to undo the change. The
     * success toast depends on whether alarms were being turned on or off.
     */
    @Override
    public void setAlarmResult(Integer result, boolean isOpen) {
        if (result == 0) {
            if (isOpen) {
                ToastUtil.showToast(getString(R.string.setting_successful));
            } else {
                ToastUtil.showToast(getString(R.string.set_alarm_off_success));
            }
        } else {
            ToastUtil.showToast(getString(R.string.set_alarm_fail));
            if (mItemAlarmMode != null) {
                mItemAlarmMode.setTag(false);
                mItemAlarmMode.setChecked(!mItemAlarmMode.isChecked());
            }
        }
    }

    /**
     * The room subtitle is the house name, or house and area joined by "-" unless
     * CompanyUtil.isDMCorNGM. For example, "Home" and "Kitchen" give "Home-Kitchen". An empty
     * house name shows the no-room text whatever the area.
     */
    @Override
    public void deviceInfoGet(long code, UserDeviceDetailGetResponse response) {
        if (code == MkIot.RESPONSE_SUCCESS) {
            if (ObjUtil.notNull(response)) {
                AppUtil.showDeviceImageByUrl(response.getPic1Fileid(), deviceIcon);
                String houseName = response.getHouseName();
                String areaName = response.getAreaName();
                ownerId = response.getOwnerId();
                if (CompanyUtil.isDMCorNGM()) {
                    equipmentRoom.setSubtitle(TextUtils.isEmpty(houseName) ?
                            getString(R.string.activity_house_no_room) : houseName);
                } else {
                    equipmentRoom.setSubtitle(TextUtils.isEmpty(houseName) ?
                            getString(R.string.activity_house_no_room) : houseName + "-" + areaName);
                }
                // Non-owners keep the room row but without its arrow, and it does not respond to
                // clicks.
                if (deviceOwner == 1) {
                    equipmentRoom.setClickable(true);
                    equipmentRoom.setVisibility(View.VISIBLE);
                } else {
                    equipmentRoom.setRightIconShow(false);
                    equipmentRoom.setClickable(false);
                }
            }

        } else {
            showErrorToast(code);
        }
    }

    /**
     * Only a lost connection closes the waiting dialog here, marshalled to the UI thread.
     */
    @Override
    public void updateDoorBellData(boolean connected, Object message) {
        if (!connected) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissWaitingDialog();
                }
            });
        }
    }

    /**
     * Each start of an online device shows the waiting dialog and reconnects, so the queries in
     * onConnect run again after returning from child screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        KLog.i("IPCSettingsActivity onStart");
        if (mOnline) {
            showWaitingDialog();
            DeviceConnApi.connectDeviceV2(mDeviceId, mDeviceConnCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.i("IPCSettingsActivity onStop");
    }

    /**
     * Dropping all handler messages stops delayed queries, the scroll check and the firmware
     * re-check from touching views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.i("IPCSettingsActivity onDestroy");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("requestCode :" + requestCode + "  resultCode:" + resultCode);
        // Only the pair of request 1079 and result 6628 sends the user to the main screen.
        if ((requestCode == 1079) && resultCode == 6628) {
            AppUtil.errorUtilGoToMain(this);
        }
    }

    /**
     * Null until a successful versionGetResult for a live screen; onResume and firmVersionClick
     * both depend on it.
     */
    private DeviceVer verBean;

    /**
     * Stores the version, shows the software version and sets the red dot. The dot shows only when
     * romFlag is 1 and deviceNeedUpdate accepts the upgrade status. A failure keeps any earlier
     * verBean.
     */
    @Override
    public void versionGetResult(long result, DeviceVer ver) {
        if (result == MkIot.RESPONSE_SUCCESS) {
            // 本地信息版本信息
            if (ObjUtil.notNull(ver) && notExitState()) {
                this.verBean = ver;
                KLog.i("versionGetResult success");
                romCurVersion.setText(ver.getSwVer());
                //控制红点显示
                if (ver.getRomFlag() == 1 &&
                        NewRomUpdateActivity.deviceNeedUpdate(ver.getUpgradeStatus())) {
                    romNewIcon.setVisibility(View.VISIBLE);
                } else {
                    romNewIcon.setVisibility(View.GONE);
                }
            }
        } else {
            KLog.e("versionGetResult error");
            showErrorToast(result);
        }
    }

    /**
     * Stops the device's video stream when settings open; the result is only logged.
     */
    private void stopVideo() {
        IPCManager.stopVideo(mDeviceId, (errorCode, data) -> {
            KLog.i("stopVideo " + mDeviceId + ", errorCode:" + errorCode);
        });
    }
}
