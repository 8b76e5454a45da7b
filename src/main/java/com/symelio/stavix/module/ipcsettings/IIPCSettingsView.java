/*
 * Callbacks for a camera settings screen: alarm state and whether it was set for all, the device
 * tag set result, the device action result, do-not-disturb get and set results, device deletion,
 * the device detail query, and doorbell push-message tags. Result codes come as int or long
 * depending on the callback.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.stavix.base.IBaseView;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

import ixsarel.userdevicetargget.DeviceTagInfo;

public interface IIPCSettingsView extends IBaseView {

    void devicesAlarmResult(AlarmBean alarmBean);

    void setAlarmResult(Integer state, boolean isSetAll);

    void userDeviceTargSetResult(final long result);

    void setDevActionResult(final int result);

    void getNoDisturbingResult(NoDisturbingBean noDisturbingBean);

    void setNoDisturbingResult(final int result);

    void deleteUserDevice(final long result);

    void deviceInfoGet(final long result, UserDeviceDetailGetResponse deviceInfoList);
    //获取门铃消息推送
    void getDoorBellPushMessageResult(long code, List<DeviceTagInfo> data);
}
