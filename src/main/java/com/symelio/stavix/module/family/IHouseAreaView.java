/*
 * Callbacks that HouseAreaPresenter uses to return the device list and the delete result of one
 * area.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public interface IHouseAreaView extends IBaseView {


    /**
     * Results come back together with the result code, whether the call succeeded or failed.
     */
    void getHouseDeviceListResult(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceInfos);

    void onHouseDeviceDeleteCallback(long code);
}
