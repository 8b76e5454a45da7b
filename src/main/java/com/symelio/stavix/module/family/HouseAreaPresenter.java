/*
 * Runs the two network calls of the area device screen, listing the devices of one house area and
 * deleting chosen devices from it, and passes each result code back to the IHouseAreaView. Each
 * request is registered through addDisposable, and a result is dropped if mView is no longer set
 * when it arrives.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseareadevicedel.DelDevice;

import java.util.List;

public class HouseAreaPresenter extends BasePresenter<IHouseAreaView> {

    public HouseAreaPresenter(IHouseAreaView view) {
        super(view);
    }

    /**
     * The fixed numeric arguments are the same on every call, and only the house and area ids
     * vary; the callback passes the code and list straight to getHouseDeviceListResult.
     */
    public void getHouseDeviceAdvList(String houseId, final String areaId) {
        addDisposable(mkIot.getHouseManager().getHouseDeviceListV2(1, 1000, houseId, areaId,
                0, new OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>() {
                    @Override
                    public void onResponse(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceInfos) {
                        if (mView != null) {
                            mView.getHouseDeviceListResult(code, deviceInfos);
                        }
                    }
                }));
    }

    /**
     * The ids in mList are sent as given, and the view receives only the result code, which it
     * uses to decide whether to reload.
     */
    public void houseDeviceDelete(String houseId, String areaId, List<DelDevice> mList) {
        addDisposable(mkIot.getHouseManager().deleteHouseAreaDevice(mList, houseId, areaId,
                new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long code, Void value) {
                        if (mView != null) {
                            mView.onHouseDeviceDeleteCallback(code);
                        }
                    }
                }));
    }
}
