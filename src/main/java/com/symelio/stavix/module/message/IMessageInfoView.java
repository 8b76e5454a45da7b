package com.symelio.stavix.module.message;

import com.symelio.stavix.base.IBaseView;

import iotdevice.devicestatusget.DeviceStatusInfo;

import dalvevia.usercsscfgget.DevCssCfg;
import dalvevia.usergetshortvideo.UserGetShortVideoResponse;

import java.util.List;

/**
 * Callbacks from MessageInfoPresenter. userDeviceAclList gets true only when the list contains 55.
 * isDeviceOwner is never called when the detail response is null.
 */
public interface IMessageInfoView extends IBaseView {

    /**
     * 获取短视频列表
     *
     * @param code
     * @param shortVideoResponse
     */
    void userGetShortVideoResult(long code, UserGetShortVideoResponse shortVideoResponse);
    /**
     * 获取摄像头信息
     *
     * @param code
     * @param data
     */
    void userCssCfgGet(long code, List<DevCssCfg> data);

    /**
     * 获取设备状态
     *
     * @param code
     * @param deviceStatusInfos
     */
    void deviceStatus(long code, List<DeviceStatusInfo> deviceStatusInfos);

    /**
     * 判断当前设备是否拥有指定权限
     *
     * @param code
     * @param hasAcl
     */
    void userDeviceAclList(long code, boolean hasAcl);

    /**
     * 是否是拥有者
     *
     * @param code
     * @param isOwner
     */
    void isDeviceOwner(long code, boolean isOwner);
}
