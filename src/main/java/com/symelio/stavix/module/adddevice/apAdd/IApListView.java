/*
 * Lets the presenter hand the device list result back to the screen without knowing the screen's
 * class.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.stavix.base.IBaseView;

import java.util.ArrayList;

public interface IApListView extends IBaseView {
    void queryMyDevicesResult(boolean result, ArrayList<LocalDeviceBean> list);
}
