/*
 * View callbacks that receive a device list with its result code, and a result code when a switch
 * operation finishes.
 */
package com.symelio.stavix.module.house;

import com.symelio.stavix.base.IBaseView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

interface HouseDeviceListView extends IBaseView {
    void getHouseDeviceListResult(long result, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> list);
    void setSwitchFinish(long result);
}
