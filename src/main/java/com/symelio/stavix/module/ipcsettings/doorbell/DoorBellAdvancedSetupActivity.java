/*
 * Screen for advanced doorbell settings: it shows and changes the infrared detection sensitivity
 * and the event recording time, and opens the no-disturbing and alert setting screens. onStart
 * starts a LowPowerThreadPoolExecutor for the device. Its updateDoorBellData callback makes the
 * presenter fetch the recording time, and the reply closes the waiting dialog opened in
 * initPresenterData. A picker choice updates the subtitle at once and sends the value through the
 * presenter. The set callbacks then keep the value on code 0 or restore the subtitle from the
 * saved old value. selectItemView tells onOptionSelect which setting the open picker belongs to.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.IPCSecuritySettingActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;

import java.util.ArrayList;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class DoorBellAdvancedSetupActivity extends BaseActionBarActivity<DoorBellAdvancedSetupPresenter> implements IDoorBellAdvancedSetupView, IDoorBellService, OptionPicker.OnOptionSelectListener {

    @BindView(R.id.activity_door_bell_advanced_setup_infrared)
    SettingItemView advancedSetupInfrared;
    @BindView(R.id.activity_door_bell_advanced_setup_record)
    SettingItemView advancedSetupRecord;
    @BindView(R.id.activity_door_bell_advanced_setup_alarm_mode)
    SettingItemView alarmModeRecord;
    @BindView(R.id.activity_door_bell_advanced_setup_no_disturbing)
    SettingItemView noDisturbing;
    private String strDeviceId;
    private String strDeviceName;
    private OptionPicker pickerView;
    /**
     * Last confirmed sensitivity; it also serves as an index into infraredList, whose ids 0 to 3
     * equal their positions.
     */
    private int oldInfraredDetection = 0;

    /**
     * Ids 1 to 3 sit at index id - 1. The presenter multiplies the id by 5, so id 2 becomes 10
     * seconds, matching "10s".
     */
    private ArrayList<PickViewString> alarmTimerList = new ArrayList<>();
    private ArrayList<PickViewString> infraredList = new ArrayList<>();//human infrared detection sensitivity

    private LowPowerThreadPoolExecutor poolExecutor;
    /**
     * Either "record" or "infrared"; any value other than "record" takes the infrared branch in
     * onOptionSelect.
     */
    private String selectItemView;
    /**
     * Starts true and is only ever set to true here, so checkResult passes as soon as
     * getEventRecTimeResult arrives.
     */
    private boolean getDevicesAlarmResult = true;
    private boolean getEventRecTimeResult = false;
    /**
     * Last confirmed 1-based recording id, used to restore the subtitle when a set fails.
     */
    private int recordTime;
    /**
     * Stays null when the intent carries no extras; the click handlers still forward it to the
     * next screen.
     */
    private IPCCBean mIPCCBean;


    @Override
    protected void initView() {
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        actionBar.setTitleRes(R.string.door_bell_settings_layout_advanced_setup_str);
        //Add alert delay
        alarmTimerList.add(new PickViewString(1, "5s"));
        alarmTimerList.add(new PickViewString(2, "10s"));
        alarmTimerList.add(new PickViewString(3, "15s"));
        //Add alert delay end

        //add sensitivity
        infraredList.add(new PickViewString(0, getString(R.string.str_turnoff)));
        infraredList.add(new PickViewString(1, getString(R.string.ipc_security_low)));
        infraredList.add(new PickViewString(2, getString(R.string.ipc_security_medium)));
        infraredList.add(new PickViewString(3, getString(R.string.ipc_security_high)));
        //add the end sensitivity
        if (getIntent().getExtras() != null) {
            mIPCCBean = (IPCCBean) getIntent().getExtras().getSerializable("DEVICE_IPCC_BEAN");
            alarmModeRecord.setTitle(getString(R.string.str_ipc_alert_setting));
            // Devices passing checkVZDevice show recording time and alert settings. Other devices
            // hide recording time and show no-disturbing only when the conf no_disturb flag is
            // nonzero. For VZ devices the no-disturbing row keeps its layout visibility.
            if (AppUtil.checkVZDevice(mIPCCBean)) {
                advancedSetupRecord.setVisibility(View.VISIBLE);
                alarmModeRecord.setVisibility(View.VISIBLE);
            } else {
                if (mIPCCBean.getConf().getNo_disturb() != 0) {
                    noDisturbing.setVisibility(View.VISIBLE);
                } else {
                    noDisturbing.setVisibility(View.GONE);
                }
                advancedSetupRecord.setVisibility(View.GONE);
                alarmModeRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new DoorBellAdvancedSetupPresenter(this);
        // The dialog stays up until checkResult passes in getEventRecTimeResult or
        // updateDoorBellData reports failure.
        showWaitingDialog();
    }



    @OnClick({R.id.activity_door_bell_advanced_setup_infrared, R.id.activity_door_bell_advanced_setup_record, R.id.activity_door_bell_advanced_setup_no_disturbing, R.id.activity_door_bell_advanced_setup_alarm_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_door_bell_advanced_setup_infrared://Human infrared detection
                // The picker needs a running, connected executor. Before onStart, after a failed
                // connection, or once stopped, a toast is shown and nothing is sent.
                if (poolExecutor == null || !poolExecutor.isConnected()) {
                    ToastUtil.showToast(R.string.conn_to_device_failure);
                    return;
                }
                selectItemView = "infrared";
                showPickView(infraredList, advancedSetupInfrared);
                break;
            case R.id.activity_door_bell_advanced_setup_no_disturbing:
                //免打扰 设置进入相应页面
                Intent intent = new Intent(this, NoDisturbingSetupActivity.class);
                intent.putExtra("DEVICE_ID", strDeviceId);
                intent.putExtra("DEVICE_NAME", strDeviceName);
                intent.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
                startActivity(intent);
                break;
            case R.id.activity_door_bell_advanced_setup_record://Recording time setting
                if (poolExecutor == null || !poolExecutor.isConnected()) {
                    ToastUtil.showToast(R.string.conn_to_device_failure);
                    return;
                }
                selectItemView = "record";
                showPickView(alarmTimerList, advancedSetupRecord);
                break;
            case R.id.activity_door_bell_advanced_setup_alarm_mode:
                Intent intentNew = new Intent(this, IPCSecuritySettingActivity.class);
                intentNew.putExtra("DEVICE_ID", strDeviceId);
                intentNew.putExtra("DEVICE_NAME", strDeviceName);
                KLog.d("s0817 mIPCCBean = " + mIPCCBean);
                intentNew.putExtra("DEVICE_IPCC_BEAN", mIPCCBean);
                startActivity(intentNew);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
        // The picker has one column, so options[0] is the choice; the subtitle changes before the
        // device confirms it.
        PickViewString picked = (PickViewString) options[0];
        if (selectItemView.equals("record")) {
            advancedSetupRecord.setSubtitle(picked.name);
            mPresenter.onSetEventRecTime(strDeviceId, picked.id);
        } else {
            advancedSetupInfrared.setSubtitle(picked.name);
            mPresenter.onSetAlarmClicked(strDeviceId, 1, picked.id);
        }
    }

    private void showPickView(ArrayList<PickViewString> list, SettingItemView itemView) {
        pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
        pickerView.setData(list);
        // Preselects by matching the row's current subtitle text, so the subtitle must hold one of
        // the list's names.
        pickerView.setSelectedWithValues(itemView.getSubtitle());
        pickerView.show();
    }

    /**
     * Human body infrared detection
     *
     * @param bean
     */
    @Override
    public void getDevicesAlarmResult(AlarmBean bean) {
        getDevicesAlarmResult = true;
        if (checkResult()) {
            dismissWaitingDialog();
        }
        int humanBodyInfrared = bean.getHumanBodyInfrared();
        //Get infrared human detection
        //0：none
        //1：Low
        //2：Medium
        //3：height
        if (humanBodyInfrared >= 0 && humanBodyInfrared < 4) {
            int temp = humanBodyInfrared - 1;
            KLog.d(temp);
            oldInfraredDetection = humanBodyInfrared;
        }
        advancedSetupInfrared.setSubtitle(infraredList.get(oldInfraredDetection).name);
    }

    @Override
    public void setAlarmResult(Integer code, Integer infraredDetection) {
        // On code 0 the tried level becomes the confirmed one; on any other code the subtitle is
        // restored from the old level.
        if (code == 0) {
            oldInfraredDetection = infraredDetection;
        } else {
            ToastUtil.showToast(R.string.set_alarm_fail);
            advancedSetupInfrared.setSubtitle(infraredList.get(oldInfraredDetection).name);
        }
    }

    private boolean checkResult() {
        return getDevicesAlarmResult && getEventRecTimeResult;
    }

    @Override
    public void setEventRecTimeResult(int result, int alarmTimerId) {
        if (result == 0) {
            recordTime = alarmTimerId;
        } else {
            ToastUtil.showToast(R.string.set_alarm_fail);
            // Restores the subtitle at index recordTime - 1, the last confirmed id, so the picker
            // and subtitle agree again.
            advancedSetupRecord.setSubtitle(alarmTimerList.get(recordTime - 1).name);
        }
    }

    @Override
    public void getEventRecTimeResult(int alarmTimerId) {
        getEventRecTimeResult = true;
        if (checkResult()) {
            dismissWaitingDialog();
        }
        recordTime = alarmTimerId;
        // The presenter clamps the id to 1 to 3, so the index is 0 to 2; for example, id 3 shows
        // "15s".
        advancedSetupRecord.setSubtitle(alarmTimerList.get(alarmTimerId - 1).name);
    }

    @Override
    public void updateDoorBellData(boolean isSuccess, Object data) {
        // On success the presenter request posts its own reply to the UI thread; the failure
        // branch posts the dialog dismissal there itself.
        if (isSuccess) {
            if (mPresenter != null) mPresenter.getEventRecTime(strDeviceId);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissWaitingDialog();
                }
            });

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new executor is created on every onStart, with a ServiceHandler built from this
        // activity; onStop shuts it down, so connection-gated clicks only work while the activity
        // is started.
        poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), strDeviceId);
        poolExecutor.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (poolExecutor != null && !poolExecutor.isShutdown())
            poolExecutor.shutdown();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_bell_advanced_setup;
    }

}
