/*
 * Issues fetch and save requests for a house's device security configs through the house manager
 * and hands each result to the view. Both calls register their disposable with addDisposable and
 * skip the view callback when the view reference is null. The activity chains the two by fetching
 * again after every save.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import java.util.List;

import jalriro.housedevsecuconfigget.DeviceSecuConfigInfoGet;
import jalriro.housedevsecuconfigset.DeviceSecuConfigInfoSet;

class SafeProtectionDevicesPresenter extends BasePresenter<ISafeProtectionDevicesView> {

    SafeProtectionDevicesPresenter(ISafeProtectionDevicesView view) {
        super(view);
    }

    /**
     * uid carries the house id and type carries the safe type chosen by the activity. The list may
     * arrive null, which the activity treats as empty.
     */
    public void getHouseDevSecuConfig(String uid, int type) {
        addDisposable(mkIot.getHouseManager().getHouseDevSecuConfig(uid, type,
                new OnResponseListener<List<DeviceSecuConfigInfoGet>>() {
                    @Override
                    public void onResponse(long errCode, List<DeviceSecuConfigInfoGet> dataBean) {
                        if (ObjUtil.notNull(mView))
                            mView.getHouseDevSecuConfigResult(errCode, dataBean);
                    }
                }));
    }

    public void setHouseDevSecuConfig(String uid, int type, DeviceSecuConfigInfoSet dataBean) {
        addDisposable(mkIot.getHouseManager().setHouseDevSecuConfig(uid,
                type, dataBean, (result, response)
                        -> {
                    // Only the result code is forwarded; the response object is ignored.
                    if (ObjUtil.notNull(mView)) mView.setHouseDevSecuConfigResult(result);
                }));
    }
}
