package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import com.symelio.stavix.base.IBaseView;

import iotdevice.deviceaddprocessget.DeviceAddProcessGetResponse;

interface ISubDeviceAddDecView extends IBaseView {
    /**
     * Receives the response code and the add-process data requested for the chosen sub-device
     * type.
     */
    public void getSubDeviceAddParamsResult(long resultCode, DeviceAddProcessGetResponse result);
}
