/*
 * Sends family-house requests through mkIot's house and user managers and passes each reply to the
 * IFamilyMemberView. The requests cover the member list, house deletion, member removal, answering
 * applications and invitations, leaving, and user lookups. Every call hands the returned handle to
 * addDisposable. Each callback checks mView for null before using it, so a reply that arrives when
 * there is no view is dropped. Replies forward the requestId so the view can match them to their
 * requests, and these listeners override only onResponse.
 */
package com.symelio.stavix.module.family;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import garrovex.housememberlist.MemberInfo;

import melderel.userattrget.UserAttr;

import java.util.List;

public class FamilyMemberPresenter extends BasePresenter<IFamilyMemberView> {

    public FamilyMemberPresenter(IFamilyMemberView mView) {
        super(mView);
    }

    public void getHouseListMemberList(String houseId){
        addDisposable(mkIot.getHouseManager().getHouseMemberList(houseId, new OnResponseListener<List<MemberInfo>>() {
            @Override
            public void onResponse(long requestId, List<MemberInfo> data) {
                // The member list is serialized with Gson and logged under the "AppLog" tag, then
                // handed to the view unchanged.
                KLog.json("AppLog",new Gson().toJson(data));
                if (mView != null){
                    mView.houseMemberList(requestId, data);
                }
            }
        }));
    }
    public void houseDelete(String houseId){
        addDisposable(mkIot.getHouseManager().deleteHouse(houseId, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long requestId, Void data) {
                if (mView != null){
                    mView.houseDelResult(requestId);
                }
            }
        }));
    }
    public void houseMemberRemove(String houseId,List<Integer>memberUserIds){
        addDisposable(mkIot.getHouseManager().removeHouseMember(houseId, memberUserIds, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long requestId, Void data) {
                if (mView != null){
                    mView.houseMemberRemove(requestId);
                }
            }
        }));
    }

    /**
     * isAgree becomes confirm code 11 when agreeing or 12 when refusing; for example, refusing
     * user 42 sends confirm 12 for userId 42. The fourth argument is passed as null.
     */
    public void houseMemberApplyConfirm(String houseId,int userId,boolean isAgree){
        int confirm;
        if (isAgree){
            confirm = 11;
        }else {
            confirm = 12;
        }
        addDisposable(mkIot.getHouseManager().confirmHouseMemberApply(houseId,userId, confirm, null, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long requestId, Void data) {
                if (mView != null){
                    mView.onHouseMemberApplyConfirmResult(requestId);
                }
            }
        }));
    }

    public void getUserDetailsInfo(List<Integer>userIds){
        addDisposable(mkIot.getUserManager().getUserAttr(userIds, new OnResponseListener<List<UserAttr>>() {
            @Override
            public void onResponse(long requestId, List<UserAttr> data) {
                if (mView != null){
                    mView.userInfoResult(requestId, data);
                }
            }
        }));
    }
    /**
     * No user id is sent for an invitation answer. isAgree becomes confirm 1 or 2 and is also
     * passed back with the result, so the view knows which answer the reply belongs to.
     */
    public void houseMemberInviteConfirm(String houseId,boolean isAgree){
        int confirm;
        if(isAgree){
            confirm = 1;
        }else {
            confirm = 2;
        }
        addDisposable(mkIot.getHouseManager().confirmHouseMemberInvite(houseId, confirm, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long requestId, Void data) {
                if (mView != null){
                    mView.onHouseMemberInviteConfirmResult(requestId, isAgree);
                }
            }
        }));
    }

    public void exitFamily(String houseId){
        addDisposable(mkIot.getHouseManager().quitHouseMember(houseId, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long requestId, Void data) {
                if (mView != null){
                    mView.onHouseMemberQuitResult(requestId);
                }
            }
        }));
    }

    /**
     * The resolved id arrives as a boxed Integer and is forwarded as it is, without unboxing.
     */
    public void getUserIDByUserName(String userName){
        addDisposable(mkIot.getUserManager().getUserIdByName(userName, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(long requestId, Integer data) {
                if (mView != null){
                    mView.getIdByName(requestId,data);
                }
            }
        }));
    }
}
