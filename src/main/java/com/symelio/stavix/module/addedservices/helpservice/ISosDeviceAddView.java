/*
 * Callback that delivers a house's device list, with its result code, to the SOS device add
 * screen.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.stavix.base.IBaseView;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public interface ISosDeviceAddView extends IBaseView {
    public void getHouseDeviceListResult(long resultNo,List<HouseDeviceListV2Proto.HouseDeviceInfoV2> roomlist);

}
