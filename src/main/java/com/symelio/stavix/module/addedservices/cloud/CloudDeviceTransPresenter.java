/*
 * Adds a request to the list presenter that moves a service from one device id to another. Only
 * the response code goes to the transfer view.
 */
package com.symelio.stavix.module.addedservices.cloud;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;

public class CloudDeviceTransPresenter extends CloudDeviceListPresenter {
    public CloudDeviceTransPresenter(ICloudDeviceTransView iCloudDeviceTransView) {
        super(iCloudDeviceTransView);
    }

    public void userServeChange(String fromId, String toId) {
        addDisposable(mkIot.getOssManager().userServeChange(fromId, toId, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(long rescode, Integer value) {
                // The cast holds because the only constructor takes an ICloudDeviceTransView. The
                // Integer payload is ignored.
                if (ObjUtil.notNull(mView)) {
                    ((ICloudDeviceTransView) mView).userServeChangeResult(rescode);
                }
            }
        }));
    }
}
