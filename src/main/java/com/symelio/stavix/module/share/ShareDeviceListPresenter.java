/*
 * Sends each screen request asynchronously through the MkIot managers: loading the share list,
 * cancelling shares, fetching user details, resolving a user name to an id, and adding a share.
 * Each request is registered through addDisposable. Its callback passes the response code and
 * result to the matching IShareDeviceListView method, and is skipped when mView is null.
 */
package com.symelio.stavix.module.share;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.ShareInfo;

import melderel.userattrget.UserAttr;

import java.util.List;

public class ShareDeviceListPresenter extends BasePresenter<IShareDeviceListView> {

    public ShareDeviceListPresenter(IShareDeviceListView mView) {
        super(mView);
    }

    public void getDeviceSharedList() {
        // Fetches the share list without a device filter. The activity filters by device id itself
        // in removeOtherData.
        addDisposable(mkIot.getUserDeviceManager().getUserShareDeviceListByOwner(0, 0, new OnResponseListener<List<ShareInfo>>() {
            @Override
            public void onResponse(long code, List<ShareInfo> sharedUserBeanList) {
                if (ObjUtil.notNull(mView)) {
                    mView.getSharedListResult(code, sharedUserBeanList);
                }
            }
        }));
    }

    public void cancelDeviceShare(List<Integer> usrIds, String deviceId) {
        // Cancels the shares of all given user ids on one device in a single request. Only the
        // response code reaches the view.
        addDisposable(mkIot.getUserDeviceManager().deleteUserShareDevice(usrIds, deviceId, (code, response) -> {
            if (ObjUtil.notNull(mView)) {
                mView.cancelShareResult(code);
            }
        }));
    }

    public void getUserDetailsInfo(List<Integer> list) {
        // The ids come from the filtered share list. The result fills the rows in userInfoResult.
        addDisposable(mkIot.getUserManager().getUserAttr(list, new OnResponseListener<List<UserAttr>>() {
            @Override
            public void onResponse(long code, List<UserAttr> userAttrs) {
                if (ObjUtil.notNull(mView)) {
                    mView.userInfoResult(code, userAttrs);
                }
            }
        }));
    }

    public void getUserIDByUserName(String userName) {
        addDisposable(mkIot.getUserManager().getUserIdByName(userName, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(long code, Integer accountInfo) {
                if (ObjUtil.notNull(mView)) {
                    mView.getIdByName(code, accountInfo);
                }
            }
        }));
    }

    public void shareToUser(String deviceId, int userId, List<Integer> acls) {
        // Adds a share for one user with the given ACL codes. Only the response code is forwarded.
        addDisposable(mkIot.getUserDeviceManager().addShareUserDevice(deviceId, userId, acls, (code, response) -> {
            if (ObjUtil.notNull(mView)) {
                mView.deviceShareResult(code);
            }
        }));
    }
}
