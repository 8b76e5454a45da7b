/*
 * Presenter for assigning devices to a house area. It loads the house's device list for an area
 * and submits a batch of area assignments, reporting each status to IFamilyAddAreaToHouseView.
 * Both calls register their subscriptions through addDisposable and skip the callback when the
 * view is gone.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;

import java.util.List;

public class FamilyAddAreaToHousePresenter extends BasePresenter<IFamilyAddAreaToHouseView> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    FamilyAddAreaToHousePresenter(IFamilyAddAreaToHouseView view) {
        super(view);
    }

    public void houseAreaDeviceSet(List<SetAreaDeviceInfo> infoList){
        // All assignments go out in one request. The view gets a single status for the whole batch
        // and no result per device.
        addDisposable(mkIot.getHouseManager().setHouseAreaDevice(infoList, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long rtnSta, Void data){
                if(mView != null){
                    mView.houseDeviceSetResult(rtnSta);
                }
            }
        }));
    }


    public void getHouseDeviceAdvList(String houseId, String areaId) {
        // The device list reaches the view exactly as received, together with the status, with no
        // filtering here.
        addDisposable(mkIot.getHouseManager().getHouseDeviceListV2(1, 1000, houseId, areaId, 2, new OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>() {
            @Override
            public void onResponse(long rtnSta, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> data) {
                if (mView != null) {
                	mView.getHouseDeviceListResult(rtnSta, data);
                }
            }
        }));
    }

}
