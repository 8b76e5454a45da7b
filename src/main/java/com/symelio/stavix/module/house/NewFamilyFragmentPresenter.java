/*
 * Requests the house list from the IoT house manager and forwards the result code and list to the
 * view. The request is registered with addDisposable.
 */
package com.symelio.stavix.module.house;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseList.HouseInfo;

import java.util.List;

class NewFamilyFragmentPresenter extends BasePresenter<INewFamilyFragmentView> {

    public NewFamilyFragmentPresenter(INewFamilyFragmentView mView) {
        super(mView);
    }

    public void getHouseList() {
        addDisposable(mkIot.getHouseManager().getHouseList("", new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long result, List<HouseInfo> list) {
                // The callback may arrive after the view has gone, so it is forwarded only while
                // the view reference is non-null.
                if (ObjUtil.notNull(mView)) {
                    mView.getFamilyListResult(result, list);
                }
            }
        }));
    }
}
