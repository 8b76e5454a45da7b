/*
 * Wraps the house manager's get and set calls for the notify settings on behalf of
 * ISafeProtectionMessageView. Each call's handle goes to addDisposable. Each callback forwards the
 * result to the view only while ObjUtil.notNull(mView) holds.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import java.util.List;

import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;

public class SafeProtectionMessagePresenter extends BasePresenter<ISafeProtectionMessageView> {
    public SafeProtectionMessagePresenter(ISafeProtectionMessageView mView) {
        super(mView);
    }

    public void getHouseSecuNotify(String houseId) {
        addDisposable(mkIot.getHouseManager().getHouseSecuNotify(houseId, new OnResponseListener<HouseSecuNotifyGetResponse>() {
            @Override
            public void onResponse(long code, HouseSecuNotifyGetResponse object) {
                if (ObjUtil.notNull(mView)) {
                    mView.getHouseSecuNotifyResult(code, object);
                }
            }
        }));
    }

    public void setHouseSecuNotify(String houseId, List<Integer> typeList, List<Integer> userList) {
        // The response object is ignored; the view learns only the result code.
        addDisposable(mkIot.getHouseManager().setHouseSecuNotify(houseId, typeList, userList, (code, object) -> {
            if (ObjUtil.notNull(mView)) {
                mView.setHouseSecuNotifyResult(code);
            }
        }));
    }
}
