/*
 * Asks the house manager for one house's areas and passes the answer to a FamilyDeviceView. The
 * request is registered with addDisposable from the base presenter.
 */
package com.symelio.stavix.module.house;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.housearealist.AreaInfo;

import java.util.List;

public class FamilyDevicePresenter extends BasePresenter<FamilyDeviceView> {

    public FamilyDevicePresenter(FamilyDeviceView view) {
        super(view);
    }

    public void getHouseAreaList(String houseId) {
        // The request returns a disposable, which addDisposable keeps; the listener runs when the
        // manager answers.
        addDisposable(mkIot.getHouseManager().getHouseAreaList(houseId, new OnResponseListener<List<AreaInfo>>() {
            @Override
            public void onResponse(long result, List<AreaInfo> data) {
                // The result is dropped when no view is attached at response time.
                if (mView != null) {
                    mView.getHouseAreaListResult(result, data);
                }
            }
        }));
    }
}
