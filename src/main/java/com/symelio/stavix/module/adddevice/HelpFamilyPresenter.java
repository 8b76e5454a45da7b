/*
 * Fetches the house list for a HelpFamilyView through the house manager and passes the response
 * code and list on to familyListResult.
 */
package com.symelio.stavix.module.adddevice;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseList.HouseInfo;

import java.util.List;

public class HelpFamilyPresenter extends BasePresenter<HelpFamilyView> {
    public HelpFamilyPresenter(HelpFamilyView helpFamilyView) {
        super(helpFamilyView);
    }

    public void getHouseList() {
        // The call's disposable is handed to addDisposable on the base presenter; when mView is
        // null the response is dropped instead of delivered.
        addDisposable(mkIot.getHouseManager().getHouseList("", new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long responseCode, List<HouseInfo> data) {
                if (mView != null) {
                    mView.familyListResult(responseCode, data);
                }
            }
        }));
    }
}
