/*
 * Sends doorbell setting changes and reads to the device and hands every outcome to
 * IDoorBellAdvancedSetupView on the UI thread through HttpUtils.runOnUiThread. Each set callback
 * echoes the value tried, so the view can keep it or roll back. The recording time is exchanged as
 * picker ids 1 to 3 on the view side and as multiples of 5 on the device side.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import com.google.gson.Gson;
import com.lzy.okgo.utils.HttpUtils;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

class DoorBellAdvancedSetupPresenter extends BasePresenter<IDoorBellAdvancedSetupView> {

    public DoorBellAdvancedSetupPresenter(IDoorBellAdvancedSetupView view) {
        super(view);
    }

    public void onSetAlarmClicked(String strDeviceId, int channel, final int infrared) {
        KLog.d("strDeviceId=" + strDeviceId);
        // Every field of the bean is built as 500, and only the human-body infrared field is then
        // replaced; the rest go to the device as built.
        final AlarmBean alarmBean = new AlarmBean(500, 500, 500, 500, 500, 500, 500, 500, 500, 500);
        alarmBean.setHumanBodyInfrared(infrared);
        KLog.e("onSetAlarmClicked   :" + new Gson().toJson(alarmBean));
        IPCManager.setAlarm(strDeviceId, channel, alarmBean, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long result, Void response) {
                KLog.i("setAlarm onResult=" + result);
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            // The tried level is echoed back so the view can store it as confirmed
                            // when the code is 0.
                            mView.setAlarmResult((int) result, infrared);
                        }
                    }
                });
            }
        });
    }

    public void onSetEventRecTime(String strDeviceId, final int alarmTimerId) {

        // Converts the picker id to the device value: id 1, 2 or 3 sends 5, 10 or 15.
        DeviceConnApi.setEventRecTime(strDeviceId, 1, alarmTimerId * 5, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(final int result, Integer response) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.setEventRecTimeResult(result, alarmTimerId);
                        }
                    }
                });
            }
        });
    }

    public void getEventRecTime(String strDeviceId) {

        DeviceConnApi.getEventRecTime(strDeviceId, 1, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(final int result, Integer response) {
                // Integer division maps the device value back: 15 gives 3 and 7 gives 1, while 20
                // gives 4 and 0 gives 0, both of which are reset to 1. The result code itself is
                // not checked.
                int alarmTimerId = response / 5;
                if (alarmTimerId > 3 || alarmTimerId < 1) {
                    alarmTimerId = 1;
                }
                final int finalAlarmTimerId = alarmTimerId;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.getEventRecTimeResult(finalAlarmTimerId);
                        }
                    }
                });

            }
        });
    }
}
