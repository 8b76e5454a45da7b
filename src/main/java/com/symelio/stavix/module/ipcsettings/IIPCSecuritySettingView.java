/*
 * Callbacks for a security settings screen: set and get alarm results with error codes,
 * body-duration updates, and showing or hiding a network wait dialog.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.stavix.base.IBaseView;

public interface IIPCSecuritySettingView extends IBaseView {

    void onSetAlarmResult(int alarmType, int state, int errCode, AlarmBean alarmBean);

    void onGetAlarmResult(int errCode, AlarmBean alarmBean);

    void setBodyDurationResult(Integer duration);
    void updateGetBodyDuration(Integer duration);

    void showNetDialog();

    void hideNetDialog();
}
