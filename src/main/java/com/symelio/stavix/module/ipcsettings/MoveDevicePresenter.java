/*
 * Connects the move-device view to mkIot's house and device managers: each public method starts
 * one asynchronous request and passes the result code, plus any payload, to the matching
 * IMoveDeviceView callback. Every callback checks mView for null first, so a response that arrives
 * once the view is gone is dropped. The requests are independent and can be called in any order.
 */
package com.symelio.stavix.module.ipcsettings;

import android.text.TextUtils;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.HouseManager;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseList.HouseInfo;
import garrovex.houseareadeviceset.SetAreaDeviceInfo;
import garrovex.housearealist.AreaInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public class MoveDevicePresenter extends BasePresenter<IMoveDeviceView> {

    public MoveDevicePresenter(IMoveDeviceView view) {
        super(view);
    }


    /**
     * 获取家庭列表
     */
    public void getHouseList(String keyword) {
        // A null or empty keyword becomes "", so the manager is never handed null.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }

        mkIot.getHouseManager().getHouseList(keyword, new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long resultCode, List<HouseInfo> list) {
                if (mView != null) {
                    mView.getHouseListResult(resultCode, list);
                }
            }
        });
    }

    public void getHouseAreaList(String houseGuid) {
        mkIot.getHouseManager().getHouseAreaList(houseGuid, new OnResponseListener<List<AreaInfo>>() {
            @Override
            public void onResponse(long resultCode, List<AreaInfo> list) {
                if (mView != null) {
                    mView.getHouseAreaListResult(resultCode, list);
                }
            }
        });

    }

    public void houseAreaDeviceSet(String houseGuid, String areaId, String deviceSn, String areaName) {
        // The four arguments are packed into one request, and only the result code comes back to
        // the view.
        SetAreaDeviceInfo areaDeviceInfo = HouseManager.buildSetAreaDeviceInfo(houseGuid, areaId, deviceSn, areaName);
        mkIot.getHouseManager().setHouseAreaDevice(areaDeviceInfo, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long resultCode, Void result) {
                if (mView != null) {
                    mView.houseDeviceSetResult(resultCode);
                }
            }
        });

    }


    public void deviceInfoGet(String deviceSn, String houseGuid) {

        // Fetches one device's detail within a house; MoveDeviceAdapter uses this kind of response
        // to pick the device's current house and room.
        mkIot.getUserDeviceManager().getUserDeviceDetails(deviceSn, houseGuid, new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long resultCode, UserDeviceDetailGetResponse result) {
                if (mView != null) {
                    mView.deviceInfoGet(resultCode, result);
                }
            }
        });

    }




}
