/*
 * Callbacks a view implements to receive results, each with a result code: switch key names, raw
 * IOT command replies as a command number plus bytes, and device status lists.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

import java.util.List;

public interface IDeviceCmswtView extends IBaseView {
    void getKeysNameResult(long code, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> keyInfoList);

    void onIOTCmdCallback(long code, int cmd, byte[] data);

    void deviceStatus(long code, List<DeviceStatusInfo> statusInfoList);
}
