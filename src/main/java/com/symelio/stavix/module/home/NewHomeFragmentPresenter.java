/*
 * Wraps the MkIot calls used by the home fragment. Each request's handle is registered through
 * addDisposable. House-list and member-application results reach the view only while mView is set.
 * searchDevice instead passes the caller's listener straight to the device manager, so search
 * results go directly to the search dialog.
 */
package com.symelio.stavix.module.home;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import garrovex.houseList.HouseInfo;
import garrovex.housememberapply.HouseMemberApplyResponse;

import solrira.userdevicecategoryinfo.DeviceInfoV2;

import java.util.List;

public class NewHomeFragmentPresenter extends BasePresenter<INewHomeFragmentView> {

  boolean mAlready = false;

  public NewHomeFragmentPresenter(INewHomeFragmentView view) {
    super(view);
  }

  public boolean isAlready() {
    return mAlready;
  }


  public void getHouseList(String automation_houseId) {

    addDisposable(mkIot.getHouseManager().getHouseList(automation_houseId, new OnResponseListener<List<HouseInfo>>() {
      @Override
      public void onResponse(long code, List<HouseInfo> houseInfoList) {
        // A null view means the screen has detached, so the result is dropped rather than
        // delivered.
        if (mView != null) {
          mView.houseListResult(code, houseInfoList);
        }
      }
    }));
  }

  public void houseMenberApply(String houseGuid) {
    addDisposable(mkIot.getHouseManager().applyHouseMember(houseGuid, new OnResponseListener<HouseMemberApplyResponse>() {
      @Override
      public void onResponse(long code, HouseMemberApplyResponse response) {
        if (mView != null) {
          mView.houseMemberApplyResult(code);
        }
      }
    }));
  }

  public void searchDevice(String keyword, OnResponseListener<List<DeviceInfoV2>> listener) {
    addDisposable(mkIot.getUserDeviceManager().getUserDeviceCategoryInfo(0x03, 0, 1, 1000, keyword, listener));
  }
}
