/*
 * Shows the system settings screen for one device, with time zone, reset and reboot rows whose
 * visibility comes from a product configuration string, the owner type and the product code passed
 * in the intent. Clicks either open a time zone picker or ask for confirmation and then call
 * SystemSettingsPresenter, which answers through the SystemSettingsView callbacks below. For
 * "YHUB" and for products where AppUtil.ESPTouchDevice is true, the current device time zone is
 * requested at start and shown as the row subtitle. A TimeZoneType SettingEvent pushes a new zone
 * to the device. The entity field holds the current zone and is shared by the click handler, the
 * event handler and the subtitle code.
 */
package com.symelio.stavix.module.devicesetting.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.time.IPCTimeZoneActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.SocketCountdownBeanManager;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import jalnodor.IOTCMD;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSettingsActivity extends BaseActionBarActivity<SystemSettingsPresenter>
        implements SystemSettingsView {

    @BindView(R.id.activity_system_settings_timezone)
    SettingItemView mDeviceTimeZone;
    @BindView(R.id.activity_system_settings_reset)
    SettingItemView mSivReset;
    @BindView(R.id.activity_system_settings_reboot)
    SettingItemView tvReboot;


    private String mDevId;
    private String mSubDevId;
    private String mProdtCode;
    /**
     * Only the value 1 unlocks the configured rows in showFuncByConf; a missing extra reads as 0.
     */
    private int mDevOwnerType;
    /**
     * Read once from the intent and never updated here; reset and reboot are refused with a toast
     * while it is false.
     */
    private boolean mOnline;
    /**
     * Current time zone entry; null until a click, an event or a device reply sets it, and read by
     * showTimeZone.
     */
    private MembersEntity entity;
    public static final String PRODUCT_CODE_CONF="ProductCodeConf";
    private  String productCodeConf;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_settings;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_system_setting);
        // A missing string extra leaves the field null; product checks use
        // "YHUB".equals(mProdtCode), so a null code just matches no product.
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        mDevOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", false);
        productCodeConf = getIntent().getStringExtra(PRODUCT_CODE_CONF);
        // Runs after all extras are read because the visibility rules use mDevOwnerType and
        // mProdtCode.
        showFuncByConf(productCodeConf);
    }

    @Override
    protected void initPresenterData() {
        // The presenter is created first, and only "YHUB" and products where
        // AppUtil.ESPTouchDevice is true ask the device for its time zone; for any other product
        // the subtitle is never filled from the device.
        mPresenter = new SystemSettingsPresenter(this);

        //hub，设备获取时区
        if ("YHUB".equals(mProdtCode)){
            mPresenter.getHubDeviceTimeZone(mDevId);
        }else if (AppUtil.ESPTouchDevice(mProdtCode)){
            mPresenter.getCNCZDeviceTimeZone(mDevId);
        }
    }
    /**
     * True when at least one of the timezone, reboot or reset flags equals 1, the same flags
     * showFuncByConf checks per row.
     */
    public static boolean anyFun(IPCCBean.ConfBean confBean) {
        return confBean.getTimezone() == 1
                || confBean.getReboot() == 1 || confBean.getReset() == 1;
    }

    /**
     * Door locks and the "ZBCZ" product get the reset row whatever the configuration or owner type
     * says.
     */
    public static boolean hasReset(String prodtCode) {
        return ProductCodeDevice.isDoorLock(prodtCode)
                || "ZBCZ".equals(prodtCode);
    }

    /**
     * 根据配置文件控制功能显示或者隐藏
     */
    private void showFuncByConf(String productCodeConf) {
        // Only the first parsed entry is used, and its flags apply only when that entry exists and
        // the owner type is 1; otherwise all three rows are hidden. Example: owner type 0 with a
        // door lock code hides timezone and reboot, yet the final check still shows reset.
        IPCCBean[] conf = ConfigParseUtil.parsDeviceConfList(productCodeConf);
        if (!ObjUtil.isEmpty(conf) && !ObjUtil.isNull(conf[0])
                && mDevOwnerType == 1) {//设备所有权为管理员
            IPCCBean.ConfBean confBean = conf[0].getConf();

            //timezone
            if (confBean.getTimezone()==1) {
                mDeviceTimeZone.setVisibility(View.VISIBLE);
            } else {
                mDeviceTimeZone.setVisibility(View.GONE);
            }

            //reboot
            if (confBean.getReboot()==1) {
                tvReboot.setVisibility(View.VISIBLE);
            } else {
                tvReboot.setVisibility(View.GONE);
            }
            //重置
            if (confBean.getReset()==1) {
                mSivReset.setVisibility(View.VISIBLE);
            } else {
                mSivReset.setVisibility(View.GONE);
            }
        } else {
            mDeviceTimeZone.setVisibility(View.GONE);
            tvReboot.setVisibility(View.GONE);
            mSivReset.setVisibility(View.GONE);
        }
        // Runs last so it overrides either branch above.
        if (hasReset(mProdtCode)) {
            mSivReset.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.activity_system_settings_timezone, R.id.activity_system_settings_reset,
            R.id.activity_system_settings_reboot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_system_settings_timezone://时区
                // A default zone entry is used the first time so getTimeZone has an entity to
                // fill.
                if (entity == null) {
                    entity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.ZONE);
                }
                // Integer division drops the milliseconds and seconds * 1000 passes the truncated
                // time on; 12345 ms becomes 12 s and then 12000 ms.
                long seconds = (System.currentTimeMillis() / 1000);
                //格式化entity
                entity = MembersEntityUtils.getTimeZone(seconds * 1000, entity, mProdtCode);
                // The picker gets the current zone id as "key", the truncated seconds as "nowtime"
                // and the product code; no result is awaited here.
                Intent intent = new Intent(this, IPCTimeZoneActivity.class);
                intent.setAction("device_time_zone");
                intent.putExtra("key", entity.getId());
                intent.putExtra("nowtime", seconds);
                intent.putExtra("prodt_code", mProdtCode);
                startActivity(intent);
                break;
            case R.id.activity_system_settings_reset://重置
                // Because mOnline comes only from the intent, a device that comes online while
                // this screen is open stays blocked until the screen is reopened.
                if (!mOnline) {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                showResetTipDialog(R.string.str_reset_remind);
                break;
            case R.id.activity_system_settings_reboot://重启
                if (!mOnline) {
                    ToastUtil.showToast(R.string.activity_device_settings_device_offline);
                    return;
                }
                showResetTipDialog(R.string.str_confirm_reboot_device);
                break;
            default:
        }
    }

    /**
     * The OK handler branches on strId: only str_reset_remind means reset, and any other id means
     * reboot.
     */
    private void showResetTipDialog(final int strId) {
        LinearLayout top = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_ok_cancel, null);
        final CustomDialog chxDialog = new CustomDialog(this, top, R.style.MyDialog);

        TextView title = top.findViewById(R.id.dialog_low_sdk_title);
        title.setText(R.string.prodt_name_ALARM);
        TextView content = top.findViewById(R.id.tv_content);
        content.setText(strId);

        TextView cancel = top.findViewById(R.id.btn_dialog_cancel);
        TextView ok = top.findViewById(R.id.btn_dialog_sure);

        ok.setText(R.string.sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chxDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes and a waiting dialog is shown before the request; each result
                // callback dismisses it.
                chxDialog.dismiss();
                if (strId == R.string.str_reset_remind) {
                    if (ProductCodeDevice.isDoorLock(mProdtCode)) {
                        showWaitingDialog();
                        mPresenter.resetDoorLock(mDevId, mSubDevId);
                    } else {
                        showWaitingDialog();
                        // Stored socket countdowns are cleared before the reset is sent, whatever
                        // its outcome.
                        SocketCountdownBeanManager.clearCountdown();
                        mPresenter.resetSocket(mDevId, mSubDevId);
                    }
                } else {
                    showWaitingDialog();
                    mPresenter.rebootSocket(mDevId, mSubDevId);
                }

            }
        });
        chxDialog.show();
    }

    /**
     * Sticky, so a SettingEvent posted before this activity registered is still delivered, and
     * always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SettingEvent event) {
        if (event == null){
            return;
        }
        switch (event.getEventType()) {
            case TimeZoneType:
                String timeZoneId = (String) event.getObject();
                if (TextUtils.isEmpty(timeZoneId)) {
                    return;
                }

                // The id is mapped back to a zone entry, and the offset comes from a Calendar set
                // to that entry's id, so the device gets both the numeric offset and the id
                // string.
                entity = MembersEntityUtils.queryEntity(
                        timeZoneId, MembersEntityUtils.MembersEntityType.ZONE);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone(entity.getId()));
                int timzone = DateUtil.timeZone(calendar);
                // The event is dropped if the presenter is not created yet; "YHUB" goes through
                // setYHUBTimeZone and every other product through setCHCZTimeZone.
                if (mPresenter != null){
                    if ("YHUB".equals(mProdtCode)) {
                        mPresenter.setYHUBTimeZone(mDevId, mSubDevId, timzone, entity.getId());
                    } else {
                        mPresenter.setCHCZTimeZone(mDevId, mSubDevId, timzone, entity.getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDeviceTimeZone(IOTCMD cmds) {
        // Called from the presenter's topic listener, so the UI update is posted to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public  void run() {
                try{
                    if (ObjUtil.notEmpty(cmds)) {
                        // The zone id is the first string argument of the first sub-command; a
                        // missing index or null throws, is caught below and leaves the subtitle as
                        // it was.
                        String timeZoneId = cmds.getCmd(0).getCmds(0).getArgString(0);
                        //根据时区获取TimeZoneid
                        entity = MembersEntityUtils.queryEntityWithOutDefault(
                                timeZoneId, MembersEntityUtils.MembersEntityType.ZONE);
                        // Unknown zone id, so the raw offset is shown instead: 330 gives "GMT
                        // +05:30" and -300 gives "GMT -05:00". Values of 0 and above get "+", so 0
                        // gives "GMT +00:00".
                        if (entity == null) {
                            int timezone = cmds.getCmd(0).getCmds(0).getArgInt32(2);
                            String timeStr = "+";
                            if (timezone >= 0) {
                                timeStr = "+";
                            } else {
                                timeStr = "-";
                            }
                            int hour = Math.abs(timezone) / 60;
                            int min = Math.abs(timezone) % 60;
                            String timezoneStr = String.format(Locale.CHINA, "GMT %s%02d:%02d", timeStr, hour, min);
                            mDeviceTimeZone.setSubtitle(timezoneStr);
                        } else {
                            // A known zone is shown by name through showTimeZone, which reads the
                            // entity just set.
                            showTimeZone();
                        }
                    }
                }catch (Exception e){
                    KLog.e("catch :" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void setDeviceTimeZoneFinish(long errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the subtitle shows the entity that onEvent set before the request was
                // sent.
                if (errorCode == MkIot.RESPONSE_SUCCESS) {
                    ToastUtil.showToast(R.string.setting_successful);
                    showTimeZone();
                } else {
                    showErrorToast(errorCode);
                }
            }
        });
    }

    @Override
    public void resetSocketResult(long errorCode) {
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
            // Only devices for which checkIndependentDevice is false leave the screen with result
            // code 1186 after a reset; the others stay open.
            if (!AppUtil.checkIndependentDevice(mProdtCode)) {
                setResult(1186);
                finish();
            }
        } else {
            showErrorToast(errorCode);
        }

    }

    @Override
    public void setRebootFinish(long errorCode) {
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.activity_family_member_do_suc);
        } else {
            showErrorToast(errorCode);
        }
    }


    @Override
    public void resetDoorLockResult(long errorCode, boolean enableReset) {
        dismissWaitingDialog();
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            // With a success code, enableReset tells whether the lock status allowed the reset
            // command to be sent; only then does the screen close with result code 1186.
            if (enableReset){
                setResult(1186);
                finish();
            }else {
                //门锁状态不允许重置
                ToastUtil.showToast( R.string.str_up_lock);
            }
        } else {
            showErrorToast(errorCode);
        }
    }

    private void showTimeZone() {
        String lag = LanguageUtils.getAppLanguage(this);
        // The Chinese name is used only when the app language equals the code_zh_CN string; any
        // other language gets the English name.
        if (lag.equals(getString(R.string.code_zh_CN))) {
            mDeviceTimeZone.setSubtitle(entity.getCnName());
        } else {
            mDeviceTimeZone.setSubtitle(entity.getEnName());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the /iot/cmdinfo topic the presenter subscribed to when it asked for the time
        // zone, built from mDevId in the same way.
        String cmdTopic = "/iot/cmdinfo/" + mDevId;
        MkIot.getInstance().getDeviceManager().unsubTopic(cmdTopic);

    }
}
