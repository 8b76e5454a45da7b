/*
 * Fetches a house and its areas for the family information screen. Each method starts one
 * HouseManager request, passes what the call returns to addDisposable, and hands the error code
 * and list to the matching view callback, skipping it when mView is null.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseList.HouseInfo;
import garrovex.housearealist.AreaInfo;

import java.util.List;

public class FamilyInformationPresenter extends BasePresenter<IFamilyInformationView> {
    public FamilyInformationPresenter(IFamilyInformationView view) {
        super(view);
    }

    /**
     * The fragment that receives this list uses only its first HouseInfo.
     */
    public void getHouseList(String houseId) {
        addDisposable(mkIot.getHouseManager().getHouseList(houseId, new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long errCode, List<HouseInfo> houseInfoList) {
                if (mView != null) {
                    mView.getHouseListResult(errCode, houseInfoList);
                }
            }
        }));
    }

    public void getHouseAreaList(String houseId) {
        addDisposable(mkIot.getHouseManager().getHouseAreaList(houseId, new OnResponseListener<List<AreaInfo>>() {
            @Override
            public void onResponse(long errCode, List<AreaInfo> houseAreaInfos) {
                if (mView != null) {
                    mView.getHouseAreaListResult(errCode, houseAreaInfos);
                }
            }
        }));
    }
}
