/*
 * Callbacks for a device info screen: a device-detail query result and a device rename result,
 * each with a numeric code.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.stavix.base.IBaseView;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

public interface IIPCDeviceInfoView extends IBaseView {
    void getDeviceInfo(final long result, final UserDeviceDetailGetResponse deviceInfoList);
    void changeDevNameResult(final long result);
}
