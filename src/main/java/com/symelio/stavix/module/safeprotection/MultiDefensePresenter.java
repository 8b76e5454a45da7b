/*
 * Sends one device's security configuration to the house manager and forwards the result code to
 * the view. The request's disposable is registered through addDisposable, and the view call is
 * skipped when the view reference is null.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalriro.housedevsecuconfigset.DeviceSecuConfigInfoSet;

class MultiDefensePresenter extends BasePresenter<IMultiDefenseView> {

    MultiDefensePresenter(IMultiDefenseView view) {
        super(view);
    }

    public void setHouseDevSecuConfig(String uid, int type, DeviceSecuConfigInfoSet dataBean) {
        addDisposable(mkIot.getHouseManager().setHouseDevSecuConfig(uid,
                type, dataBean, (result, response)
                        -> {
                    // The response object is ignored; only the result code reaches the view.
                    if (ObjUtil.notNull(mView)) mView.setHouseDevSecuConfigResult(result);
                }));
    }
}
