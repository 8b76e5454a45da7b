/*
 * Callbacks for moving a device: the house list and area list results, the result of assigning the
 * device to a house, and a device-detail query, each with a numeric result code.
 */
package com.symelio.stavix.module.ipcsettings;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;
import garrovex.housearealist.AreaInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public interface IMoveDeviceView extends IBaseView {
    void getHouseListResult(final long result, final List<HouseInfo> houseList);
    void getHouseAreaListResult(final long result, final List<AreaInfo> houseAreaList);
    void houseDeviceSetResult(final long result);
    void deviceInfoGet(final long result, UserDeviceDetailGetResponse deviceInfoList);
}
