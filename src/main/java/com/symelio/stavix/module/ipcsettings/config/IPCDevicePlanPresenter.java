/*
 * Sends a recording plan to a device through IPCManager.setRecPlan. The raw response code goes
 * back to the view's saveResult, and the view decides what success means.
 */
package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

public class IPCDevicePlanPresenter extends BasePresenter<IIPCDevicePlanView> {

    public IPCDevicePlanPresenter(IIPCDevicePlanView mView) {
        super(mView);
    }

    public void savePlan(RecordPlanBean bean, String deviceId) {
        IPCManager.setRecPlan(deviceId, bean, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void value) {
                // The code is forwarded only when mView passes ObjUtil.notNull; otherwise the
                // response is discarded.
                if(ObjUtil.notNull(mView)){
                    mView.saveResult(code);
                }
            }
        });
    }
}
