/*
 * A single callback that delivers device status records along with the status code of the request
 * that fetched them.
 */
package com.symelio.stavix.module.scene;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.List;

public interface ISwitchView extends IBaseView {

    void getSwitchDataResult(long statusCode, List<DeviceStatusInfo> value);
}
