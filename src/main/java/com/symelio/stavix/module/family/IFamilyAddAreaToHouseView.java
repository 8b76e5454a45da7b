/*
 * Callbacks for a screen that loads a house's devices and then saves their area assignment.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public interface IFamilyAddAreaToHouseView extends IBaseView {

    /**
     * Gives the result code and the protos of the listed devices.
     */
    void getHouseDeviceListResult(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceInfos);

    void houseDeviceSetResult(long code);
}
