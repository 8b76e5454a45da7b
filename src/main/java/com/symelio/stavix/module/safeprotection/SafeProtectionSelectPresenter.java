/*
 * Serves ISafeProtectionSelectView with four requests through the house and user managers. They
 * read and write the alert notify settings, list a house's members, and look up user attributes
 * for a list of ids. Each request's handle goes to addDisposable, and each callback reaches the
 * view only while ObjUtil.notNull(mView) holds. The class is package-private, so only code in this
 * package can create it.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import garrovex.housememberlist.MemberInfo;

import melderel.userattrget.UserAttr;

import java.util.List;

import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;

class SafeProtectionSelectPresenter extends BasePresenter<ISafeProtectionSelectView> {
    public SafeProtectionSelectPresenter(ISafeProtectionSelectView mView) {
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
        // Only the result code is forwarded, so a caller that needs the stored values has to fetch
        // them again.
        addDisposable(mkIot.getHouseManager().setHouseSecuNotify(houseId, typeList, userList, (code, object) -> {
            if (ObjUtil.notNull(mView)) {
                mView.setHouseSecuNotifyResult(code);
            }
        }));
    }

    public void getHouseListMemberList(String houseId) {
        // The member list is handed to houseMemberList together with the code and is not checked
        // here; the view decides what to do on a failure code.
        addDisposable(mkIot.getHouseManager().getHouseMemberList(houseId, new OnResponseListener<List<MemberInfo>>() {
            @Override
            public void onResponse(long code, List<MemberInfo> object) {
                if (ObjUtil.notNull(mView)) {
                    mView.houseMemberList(code, object);
                }
            }
        }));
    }

    public void getUserDetailsInfo(List<Integer> userIds) {
        // Attributes come from the user manager rather than the house manager, and userIds is
        // passed through as given.
        addDisposable(mkIot.getUserManager().getUserAttr(userIds, new OnResponseListener<List<UserAttr>>() {
            @Override
            public void onResponse(long code, List<UserAttr> object) {
                if (ObjUtil.notNull(mView)) {
                    mView.userInfoResult(code, object);
                }
            }
        }));
    }
}
