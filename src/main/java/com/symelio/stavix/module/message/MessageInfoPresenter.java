/*
 * Presenter for the message info screen. Each method sends one mkIot request (short videos, camera
 * config, device status, share ACL or device details), passes the outcome to IMessageInfoView if
 * it is attached, and registers the Disposable. getUserDeviceAcl and getDeviceInfo reduce their
 * responses to a boolean before calling the view. The other methods pass the code and data through
 * unchanged.
 */
package com.symelio.stavix.module.message;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import io.reactivex.disposables.Disposable;

import jalnodor.DeviceQueryInfo;

import iotdevice.devicestatusget.DeviceStatusInfo;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usergetshortvideo.UserGetShortVideoResponse;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public class MessageInfoPresenter extends BasePresenter<IMessageInfoView> {

    public MessageInfoPresenter(IMessageInfoView iMessageInfoView) {
        super(iMessageInfoView);
    }

    /**
     * 获取短视频列表
     *
     * @param deviceId
     * @param startTime
     * @param pageCount
     */
    public void getShortVideoInfo(String deviceId, long startTime, int pageCount) {
        // startTime and pageCount go straight to the request, so the caller is responsible for
        // moving through the pages.
        Disposable disposable = mkIot.getOssManager().getUserShortVideo(deviceId, startTime, pageCount, new OnResponseListener<UserGetShortVideoResponse>() {
            @Override
            public void onResponse(long code, UserGetShortVideoResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.userGetShortVideoResult(code, response);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 获取摄像头信息
     */
    public void getUserCssCfgGet(String deviceId) {
        Disposable disposable = mkIot.getOssManager().getUserCssCfg(deviceId, new OnResponseListener<List<DevCssCfg>>() {
            @Override
            public void onResponse(long code, List<DevCssCfg> data) {
                if (ObjUtil.notNull(mView)) {
                    mView.userCssCfgGet(code, data);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStatus(String deviceId, String subDeviceId) {
        // The query is built from both ids by the static DeviceManager helper.
        DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(deviceId, subDeviceId);
        Disposable disposable = mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo, new OnResponseListener<List<DeviceStatusInfo>>() {
            @Override
            public void onResponse(long code, List<DeviceStatusInfo> deviceStatusInfos) {
                if (ObjUtil.notNull(mView)) {
                    mView.deviceStatus(code, deviceStatusInfos);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 判断当前设备是否拥有指定权限（权限码 55）
     *
     * @param deviceId
     */
    public void getUserDeviceAcl(String deviceId, String subDeviceId) {
        Disposable disposable = mkIot.getUserDeviceManager().getUserDeviceShareAclList(deviceId, subDeviceId, new OnResponseListener<List<Integer>>() {
            @Override
            public void onResponse(long code, List<Integer> acl) {
                if (mView == null) {
                    return;
                }
                // With a null or empty list the result stays false. For example, [12, 55] gives
                // true at the second entry, and [12] gives false.
                boolean hasAcl = false;
                if (ObjUtil.notEmpty(acl)) {
                    for (Integer integer : acl) {
                        if (integer.intValue() == 55) {
                            hasAcl = true;
                            break;
                        }
                    }
                }
                // The code is forwarded along with the flag, so the view can tell a failed request
                // from a missing permission.
                mView.userDeviceAclList(code, hasAcl);
            }
        });
        addDisposable(disposable);
    }

    /**
     * 设备详情查询
     */
    public void getDeviceInfo(String deviceId, String subDeviceId) {
        Disposable disposable = mkIot.getUserDeviceManager().getUserDeviceDetails(deviceId, subDeviceId, new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long code, UserDeviceDetailGetResponse response) {
                // With a null response the view gets no isDeviceOwner call at all, whatever the
                // code.
                if (mView == null || response == null) {
                    return;
                }
                // The stored user id defaults to 0 when it is not set, so it then matches only an
                // owner id of 0.
                boolean isOwner = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0) == response.getOwnerId();
                mView.isDeviceOwner(code, isOwner);
            }
        });
        addDisposable(disposable);
    }
}
