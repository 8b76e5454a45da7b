package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IRLightBean;
import com.symelio.stavix.base.BasePresenter;

/**
 * Reads and sets a camera's infrared light through the device connection.
 */
class DeviceIRPresenter extends BasePresenter<IDeviceIRView> {
    DeviceIRPresenter(IDeviceIRView view) {
        super(view);
    }

    void getIRLight(String deviceId) {
        IRLightBean bean = DeviceConnApi.getIRLight(deviceId, 1);
        if (mView != null) {
            mView.getIRLightFinish(bean);
        }
    }

    /**
     * The view hears the device's answer code (0 = set) and the mode that was asked for.
     */
    void setIRLight(String deviceId, final int status, int times) {
        DeviceConnApi.setIRLight(deviceId, 1, status, times, new DeviceConnApi.INativeCallback<Integer>() {
            @Override
            public void onResult(int code, Integer result) {
                if (mView != null) {
                    mView.setIRLightFinish(code, status);
                }
            }
        });
    }
}
