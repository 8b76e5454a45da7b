/*
 * Forwards the fragment's fetch and save requests to the device manager obtained from mkIot and
 * relays each reply to the view. The handle each call returns goes to addDisposable. A reply is
 * dropped when mView is null, so a response that arrives after the view is gone reaches nothing.
 */
package com.symelio.stavix.module.home;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import solrira.usersortinfoget.SortInfo;
import solrira.usersortinfoset.DeviceSortInfo;
import solrira.usersortinfoset.UserSortInfoSetResponse;

import java.util.List;

/**
 * Description: 设备排序Presenter
 */

class DeviceSortPresenter extends BasePresenter<IDeviceSortView> {
    public DeviceSortPresenter(IDeviceSortView view) {
        super(view);
    }

    public void getUserSortInfo(int platform, int type, String lastestCloudTime, int latestPage) {
        // The page size is fixed at 10 here, and that is the count the fragment compares against
        // to decide whether more pages exist.
        addDisposable(mkIot.getUserDeviceManager().getUserSortInfo(platform, type, lastestCloudTime, latestPage,
                10, new OnResponseListener<List<SortInfo>>() {
                    @Override
                    public void onResponse(long ret, List<SortInfo> data) {
                        if (mView != null) {
                            mView.getUserSortInfoResult(ret, data);
                        }
                    }
                }));
    }

    public void setUserSortInfo(int platform, List<DeviceSortInfo> deviceSortInfoList) {
        addDisposable(mkIot.getUserDeviceManager().setUserSortInfo(platform, deviceSortInfoList, new OnResponseListener<UserSortInfoSetResponse>() {
            @Override
            public void onResponse(long ret, UserSortInfoSetResponse data) {
                if (mView != null) {
                    mView.setUserSortInfoResult(ret, data);
                }
            }
        }));
    }
}
