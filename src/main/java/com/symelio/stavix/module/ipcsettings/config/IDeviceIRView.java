package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.mkiot.NativeBean.IRLightBean;
import com.symelio.stavix.base.IBaseView;

/**
 * Callbacks for reading and setting a device's infrared light settings.
 */
interface IDeviceIRView extends IBaseView {
    void getIRLightFinish(IRLightBean bean);

    void setIRLightFinish(int status, int times);
}
