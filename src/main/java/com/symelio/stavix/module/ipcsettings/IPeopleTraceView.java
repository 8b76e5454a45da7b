/*
 * Declares the two view callbacks that report setting a channel's trace flag and reading it back
 * as an AlarmBean.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.stavix.base.IBaseView;

public interface IPeopleTraceView extends IBaseView {
    void onSetPersonTraceResult(Integer channel, boolean iTrace);

    void getPeopleTraceResult(AlarmBean alarmBean);
}
