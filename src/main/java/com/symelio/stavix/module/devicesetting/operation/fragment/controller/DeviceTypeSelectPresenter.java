/*
 * Requests the device category list for a category id and registers the request with
 * addDisposable. It forwards the result code and list to the attached view, and skips the callback
 * when mView is null.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import iotdevice.devicecategorylist.DeviceCategoryInfo;

import java.util.List;

public class DeviceTypeSelectPresenter extends BasePresenter<IDeviceTypeSelectView> {
    public DeviceTypeSelectPresenter(IDeviceTypeSelectView view) {
        super(view);
    }


    public void getDeviceCateGoryList(int categoryId) {
        addDisposable(mkIot.getDeviceManager().getDeviceCateGoryList(categoryId, new OnResponseListener<List<DeviceCategoryInfo>>() {
            @Override
            public void onResponse(long resultCode, List<DeviceCategoryInfo> infoList) {
                if (mView != null) {
                    mView.getDeviceCateGoryListResult(resultCode, infoList);
                }
            }
        }));
    }


}
