/*
 * Callbacks the presenter calls with each device reply and the request id it was sent under: the
 * sub-device list, the position command, the key binding set and the key-name query.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;
import iotdevice.multswitchkeyset.MultSwitchKeySetProto;

import java.util.List;

public interface DeviceMatchView extends IBaseView {

    void getSubDeviceList(long requestId, List<SubDeviceInfo> subDeviceList);

    void positionSubDevResult(long requestId);

    void switchKeyNameCallback(long requestId, MultSwitchKeySetProto.MultSwitchKeyGetResponse response);

    /**
     * index is the value that was passed to getKeysName, returned unchanged.
     */
    void getKeysNameResult(long requestId, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> reply, int index);
}
