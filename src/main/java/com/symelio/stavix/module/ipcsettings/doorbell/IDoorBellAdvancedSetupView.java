/*
 * Callbacks from DoorBellAdvancedSetupPresenter to the screen: reads deliver current values, and
 * sets deliver a result code plus the value tried.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.stavix.base.IBaseView;

interface IDoorBellAdvancedSetupView extends IBaseView {

    void getDevicesAlarmResult(AlarmBean bean);

    void setAlarmResult(Integer code, Integer infraredDetection);
    void setEventRecTimeResult(int result, int alarmTimerId);

    void getEventRecTimeResult(int alarmTimerId);
}
