/*
 * Callbacks a device-details screen implements. Each receives a response code plus a payload: the
 * device status list, the multi-switch key names, the user attributes, or the device detail
 * response.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

import melderel.userattrget.UserAttr;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

interface IDeviceDetailsView extends IBaseView {

    void deviceStatus(long code, List<DeviceStatusInfo> pro);

    void getKeysNameResult(long code, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> pro);

    void userInfoResult(long code, List<UserAttr> pro);

    void getDeviceInfo(long code, UserDeviceDetailGetResponse pro);
}
