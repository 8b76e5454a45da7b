/*
 * Fetches and sets a house's security arming status for ISafeProtectionView through the house
 * manager. Each request's handle is passed to addDisposable. Each callback forwards the code, plus
 * the status response for a fetch, to the view only while ObjUtil.notNull(mView) holds.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalriro.housesecustatusget.HouseSecuStatusGetResponse;

public class SafeProtectionPresenter extends BasePresenter<ISafeProtectionView> {
    public SafeProtectionPresenter(ISafeProtectionView mView) {
        super(mView);
    }

    public void getHouseSecuStatus(String houseId) {
        addDisposable(mkIot.getHouseManager().getHouseSecuStatus(houseId, new OnResponseListener<HouseSecuStatusGetResponse>() {
            @Override
            public void onResponse(long code, HouseSecuStatusGetResponse object) {
                if (ObjUtil.notNull(mView)) {
                    mView.getHouseSecuStatusResult(code, object);
                }
            }
        }));
    }

    public void setHouseSecuStatus(String houseId, int type) {
        // type is sent unchanged; the fragment passes 1, 2 or 3 and ignores the response body.
        addDisposable(mkIot.getHouseManager().setHouseSecuStatus(houseId, type, (code, object) -> {
            if (ObjUtil.notNull(mView)) {
                mView.setHouseSecuStatusResult(code);
            }
        }));
    }
}
