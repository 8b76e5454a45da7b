/*
 * Callbacks that deliver the hub's IPC device list and the house device list to a view, each
 * together with the status code of the request that fetched it.
 */
package com.symelio.stavix.module.scene;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicehubipcdevicelist.IPCDeviceInfo;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public interface ISceneDeviceListView extends IBaseView {
    void deviceHubIPCDeviceListResult(long statusCode, List<IPCDeviceInfo> value);

    void getHouseDeviceAdvListResult(long statusCode, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> value);
}
