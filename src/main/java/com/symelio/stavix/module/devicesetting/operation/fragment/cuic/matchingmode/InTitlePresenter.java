/*
 * Sends an add-infrared-device request through the MkIot device manager and passes the response
 * code and returned string on to the view.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

public class InTitlePresenter extends BasePresenter<IInTitleView> {

    public InTitlePresenter(IInTitleView view) {
        super(view);
    }

    public void userInfraredDeviceAdd(String devId, String devSubId,
                                      String brandId, String matchCode, String devName) {

        mkIot.getDeviceManager().addInfraredDevice(devId, devSubId,brandId, "", ""
                , matchCode, devName, new OnResponseListener<String>() {
                    @Override
                    public void onResponse(long resultCode, String bean) {
                        // The callback result is dropped when mView is null.
                        if (ObjUtil.notNull(mView)) {
                            mView.userInfraredDeviceAdd(resultCode,bean);
                        }
                    }
                });

    }


}
