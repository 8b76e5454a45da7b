/*
 * Sends each permission-screen request through the mkIot managers and passes the result code back
 * to the view. Each request's returned handle is given to addDisposable, and each callback checks
 * that mView is still set before forwarding, so a cleared view simply drops the result.
 * Device-share requests report through deviceShareResult or userDeviceShareAclSetResponse; house
 * requests report through setFamilyAclResult or inviteResult.
 */
package com.symelio.stavix.module.share;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import melderel.userattrget.UserAttr;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public class IPCCPermissionSetPresenter extends BasePresenter<IIPCCPermissionSetView> {
    IPCCPermissionSetPresenter(IIPCCPermissionSetView view) {
        super(view);
    }

    /**
     * Fetches user attributes by id; the view uses only the first entry.
     */
    public void getUserInfo(int id) {
        addDisposable(mkIot.getUserManager().getUserAttr(id, new OnResponseListener<List<UserAttr>>() {
            @Override
            public void onResponse(long code, List<UserAttr> userAttrs) {
                if (ObjUtil.notNull(mView)) {
                    mView.userInfoResult(code, userAttrs);
                }
            }
        }));
    }

    /**
     * 修改用户权限
     *
     * @param strDeviceId 设备id
     * @param streamUserId 用户id
     * @param acls         权限列表
     */
    public void userDeviceShareAclSet(String strDeviceId, int streamUserId, List<Integer> acls) {
        addDisposable(mkIot.getUserDeviceManager().setUserShareDeviceAcl(strDeviceId, streamUserId, acls, (code, userDeviceShareAclSetResponse) -> {
            if (mView != null) {
                mView.userDeviceShareAclSetResponse(code);
            }
        }));
    }

    /**
     * Single-device share; the list overload below sends several device ids in one request, and
     * both report to deviceShareResult.
     */
    public void shareToUser(String deviceId, int userId, List<Integer> acls) {
        addDisposable(mkIot.getUserDeviceManager().addShareUserDevice(deviceId, userId, acls, (code, userDeviceShareAddResponse) -> {
            if (mView != null) {
                mView.deviceShareResult(code);
            }
        }));
    }

    public void shareToUser(List<String> deviceId, int userId, List<Integer> acls) {
        addDisposable(mkIot.getUserDeviceManager().addShareUserDevice(deviceId, userId, acls, (code, userDeviceShareAddResponse) -> {
            if (mView != null) {
                mView.deviceShareResult(code);
            }
        }));
    }

    /**
     * Requests details for one device; getDeviceInfoAdvResult builds the permission rows from the
     * returned config.
     */
    public void getDeviceInfoAdv(String strDeviceId) {
        addDisposable(mkIot.getUserDeviceManager().getUserDeviceDetails(strDeviceId, "", new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long code, UserDeviceDetailGetResponse userDeviceDetailGetResponse) {
                if (mView != null) {
                    mView.getDeviceInfoAdvResult(code, userDeviceDetailGetResponse);
                }
            }
        }));
    }

    /**
     * Replaces a house member's permission list; the activity uses it when the action is
     * automation_edit.
     */
    public void setFamilyUserAcl(String houseId, int userId, List<Integer> acls) {
        addDisposable(mkIot.getHouseManager().setHouseMemberAcl(houseId, userId, acls, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void aVoid) {
                if (mView != null) {
                    mView.setFamilyAclResult(code);
                }
            }
        }));
    }

    public void houseMemberApplyConfirm(String houseId, int userId, boolean agree, List<Integer> acls) {
        // 11: 同意, 12: 拒绝
        int type = agree ? 11 : 12;
        addDisposable(mkIot.getHouseManager().confirmHouseMemberApply(houseId, userId, type, acls, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void aVoid) {
                if (mView != null) {
                    mView.inviteResult(code);
                }
            }
        }));
    }

    /**
     * The argument order differs from the manager call: userId comes first here and houseId first
     * there. Invitation and apply confirmation both report to inviteResult.
     */
    public void houseMemberInvite(int userId, String houseId, List<Integer> acls) {
        addDisposable(mkIot.getHouseManager().inviteHouseMember(houseId, userId, acls, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long code, Void aVoid) {
                if (mView != null) {
                    mView.inviteResult(code);
                }
            }
        }));
    }
}
