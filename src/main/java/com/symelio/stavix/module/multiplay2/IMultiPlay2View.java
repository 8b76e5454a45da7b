/*
 * Single callback through which the multi-play screen receives a result code, the device list and
 * a return-type flag.
 */
package com.symelio.stavix.module.multiplay2;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;

import java.util.List;

public interface IMultiPlay2View extends IBaseView {
    // (结果返回到mDeviceBaseList中)
    void getUserDeviceCategoryInfoResult(int result, List<DeviceBaseBean> mDeviceBaseList, int ifReturnType);
}
