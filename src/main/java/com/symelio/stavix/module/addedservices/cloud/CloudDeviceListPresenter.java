/*
 * Asks the OSS manager for per-device cloud storage configuration and passes the response code and
 * list to the view. A presenter subclass adds the transfer request.
 */
package com.symelio.stavix.module.addedservices.cloud;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import dalvevia.usercsscfgget.DevCssCfg;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceListPresenter extends BasePresenter<ICloudDeviceListView> {
    public CloudDeviceListPresenter(ICloudDeviceListView view) {
        super(view);
    }

    public void queryCloudDevice(String did) {
        ArrayList<String> dids = new ArrayList<>();
        // When ObjUtil.notEmpty rejects the id, the list is sent with no ids.
        if (ObjUtil.notEmpty(did))
            dids.add(did);
        addDisposable(mkIot.getOssManager().getUserCssCfg(dids, new OnResponseListener<List<DevCssCfg>>() {
            @Override
            public void onResponse(long rescode, List<DevCssCfg> devCssCfgs) {
                // The view is checked before use because the answer arrives later through the
                // listener.
                if (ObjUtil.notNull(mView)) mView.queryCloudDeviceResult(rescode, devCssCfgs);
            }
        }));
    }
}
