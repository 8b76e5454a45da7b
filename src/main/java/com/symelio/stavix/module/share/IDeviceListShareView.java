/*
 * Callbacks the share presenter uses to give its screen results, each with an error code first.
 */
package com.symelio.stavix.module.share;

import com.symelio.stavix.base.IBaseView;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;

import java.util.List;

public interface IDeviceListShareView extends IBaseView{
    void getDeviceListResult(long error_code, List<DeviceBaseBean> result);
    void getIdByName(long error_code, Integer result);
}
