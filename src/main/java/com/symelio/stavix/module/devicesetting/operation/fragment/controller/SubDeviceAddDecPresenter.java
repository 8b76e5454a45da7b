/*
 * Asks the device manager for the add parameters of one sub-device product and passes the result
 * code and response back to the attached view.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.controller;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import iotdevice.deviceaddprocessget.DeviceAddProcessGetResponse;

public class SubDeviceAddDecPresenter extends BasePresenter<ISubDeviceAddDecView> {


    public SubDeviceAddDecPresenter(ISubDeviceAddDecView view) {
        super(view);
    }


    //获取设备配网的参数
    public void getSubDeviceAddParams(SubDeviceTypeBean subDeviceTypeBean) {
        // Only the bean's product code is sent, together with an empty second argument, and the
        // request is handed to addDisposable.
        addDisposable(mkIot.getDeviceManager().getSubDeviceAddParams(subDeviceTypeBean.getProdtCode(), "", new OnResponseListener<DeviceAddProcessGetResponse>() {
            @Override
            public void onResponse(long code, DeviceAddProcessGetResponse response) {
                // The view may be null by the time the reply arrives, in which case the result is
                // dropped.
                if (mView != null) {
                    mView.getSubDeviceAddParamsResult(code, response);
                }
            }
        }));
    }
}
