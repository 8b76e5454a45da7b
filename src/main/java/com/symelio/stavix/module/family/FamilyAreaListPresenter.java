/*
 * Wraps the HouseManager calls behind the area list screen: reading a house's areas, paging its
 * devices, assigning a device to an area, and deleting an area. Each method starts one request,
 * passes what the call returns to addDisposable, and in the listener forwards the response code,
 * plus any list, to one matching view callback. A response that arrives while mView is null is
 * dropped, so the view gets no result then.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.HouseManager;
import com.symelio.stavix.base.BasePresenter;

import garrovex.HouseDeviceListV2.HouseDeviceListV2Proto;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;
import garrovex.housearealist.AreaInfo;

import java.util.List;

public class FamilyAreaListPresenter extends BasePresenter<IFamilyAreaListView> {

    public FamilyAreaListPresenter(IFamilyAreaListView view) {
        super(view);
    }

    public void getHouseAreaList(String houseId) {
        addDisposable(mkIot.getHouseManager().getHouseAreaList(houseId, new OnResponseListener<List<AreaInfo>>() {
            @Override
            public void onResponse(long code, List<AreaInfo> houseAreaInfos) {
                if (mView != null) {
                    mView.getHouseAreaListResult(code, houseAreaInfos);
                }
            }
        }));
    }

    /**
     * index and count pick the page of devices for the house and area; the fixed 0 is passed
     * through unchanged to getHouseDeviceListV2.
     */
    public void getHouseDeviceAdvList(int index, int count, String houseId, String areaId) {
        addDisposable(mkIot.getHouseManager().getHouseDeviceListV2(index, count, houseId, areaId, 0, new OnResponseListener<List<HouseDeviceListV2Proto.HouseDeviceInfoV2>>() {
            @Override
            public void onResponse(long code, List<HouseDeviceListV2Proto.HouseDeviceInfoV2> deviceInfoV2List) {
                if (mView != null) {
                    mView.getHouseDeviceAdvList(code, deviceInfoV2List);
                }
            }
        }));
    }

    public void houseAreaDeviceSet(String houseId, String areaId, String deviceId, String deviceName) {
        // The request object is built first by HouseManager's static helper from the four strings,
        // and setHouseAreaDevice receives that object rather than the strings.
        SetAreaDeviceInfo info = HouseManager.buildSetAreaDeviceInfo(houseId, areaId, deviceId, deviceName);
        addDisposable(mkIot.getHouseManager().setHouseAreaDevice(info, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void response) {
                if (mView != null) {
                    mView.houseDeviceSetResult(code);
                }
            }
        }));
    }

    /**
     * Only the code comes back through onHouseAreaDelCallback; no area list is returned or
     * refreshed here.
     */
    public void deleteArea(String houseId, String areaId) {
        addDisposable(mkIot.getHouseManager().deleteHouseArea(houseId, areaId, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void response) {
                if (mView != null) {
                    mView.onHouseAreaDelCallback(code);
                }
            }
        }));
    }
}
