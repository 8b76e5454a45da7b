/*
 * Callbacks for the area list screen of a house: loading areas and devices, saving device
 * assignment, and deleting an area.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.housearealist.AreaInfo;

import java.util.List;

public interface IFamilyAreaListView extends IBaseView {

    void getHouseAreaListResult(long code, List<AreaInfo> houseList);

    void getHouseDeviceAdvList(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceInfos);

    void houseDeviceSetResult(long code);

    /**
     * Gives the result code of deleting an area.
     */
    void onHouseAreaDelCallback(long code);

}
