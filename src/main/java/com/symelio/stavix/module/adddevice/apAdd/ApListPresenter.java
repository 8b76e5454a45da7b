/*
 * Asks DeviceConnApi for the local devices and reports the outcome to the view. On error it passes
 * false and a null list.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.stavix.base.BasePresenter;

import java.util.ArrayList;

public class ApListPresenter extends BasePresenter<IApListView> {

    public ApListPresenter(IApListView view) {
        super(view);
    }

    public void requestDevicesList() {
        DeviceConnApi.getLocalDevices(new DeviceConnApi.IGetLocalDeviceCallback() {
            @Override
            public void onError() {
                // Both callbacks drop the result if the view reference has been cleared by the
                // time they run.
                if (mView != null) mView.queryMyDevicesResult(false, null);
            }

            @Override
            public void onSuccess(ArrayList<LocalDeviceBean> list) {
                if (mView != null) mView.queryMyDevicesResult(true, list);
            }
        });
    }
}
