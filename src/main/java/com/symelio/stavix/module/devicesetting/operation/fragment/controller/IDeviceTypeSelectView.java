package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicecategorylist.DeviceCategoryInfo;

import java.util.List;

public interface IDeviceTypeSelectView extends IBaseView {
    /**
     * Receives the response code and the category list from DeviceTypeSelectPresenter.
     */
    void getDeviceCateGoryListResult(long resultCode, List<DeviceCategoryInfo> data);
}
