/*
 * Callbacks the time configuration screen receives when it reads the device's time settings and
 * when it synchronizes them.
 */
package com.symelio.stavix.module.ipcsettings.time;

import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.stavix.base.IBaseView;

interface IIPCTimeConfigView extends IBaseView {
    void getTimeError();

    void getTimeSuccess(SetTimeBean bean);

    void synTimeError();

    void synTimeSuccess();
}
