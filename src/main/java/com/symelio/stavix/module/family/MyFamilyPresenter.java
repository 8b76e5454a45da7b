/*
 * Loads the user's houses through the MkIot house manager and hands the result code and list to
 * the view's familyListResult.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseList.HouseInfo;

import java.util.List;

public class MyFamilyPresenter extends BasePresenter<IMyFamilyView> {


    MyFamilyPresenter(IMyFamilyView myFamilyView) {
        super(myFamilyView);
    }

    public void getHouseList(){
        // The request is registered with addDisposable, and an empty string is passed as the first
        // argument.
        addDisposable(mkIot.getHouseManager().getHouseList("", new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long result, List<HouseInfo> houseInfo) {
                // If the view has been cleared by the time the response arrives, the result is
                // dropped.
                if (mView != null) {
                    mView.familyListResult(result, houseInfo);
                }
            }
        }));
    }

}
