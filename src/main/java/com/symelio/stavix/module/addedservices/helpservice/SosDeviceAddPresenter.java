/*
 * Loads a house's device list for a given house and room through the house manager. It passes the
 * returned list, with its requestId, to the view.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;

import java.util.List;

public class SosDeviceAddPresenter extends BasePresenter<ISosDeviceAddView> {
    public SosDeviceAddPresenter(ISosDeviceAddView View){
        super(View);
    }

    public void getHouseDeviceListV2(String HouseId,String RoomId){
        // The three numeric arguments 1, 1000 and 1 are fixed. Only HouseId and RoomId change from
        // call to call. The call's handle is registered through addDisposable.
        addDisposable(mkIot.getHouseManager().getHouseDeviceListV2(1, 1000, HouseId, RoomId, 1, new OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>() {
            @Override
            public void onResponse(long requestId, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> info) {
                if (mView != null){
                    mView.getHouseDeviceListResult(requestId,info);
                }
            }
        }));
    }
}
