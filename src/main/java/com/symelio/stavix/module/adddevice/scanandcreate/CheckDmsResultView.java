/*
 * View contract through which CheckDmsResultPresenter delivers each online-check result to
 * CheckDmsResultFragment.
 */
package com.symelio.stavix.module.adddevice.scanandcreate;

import com.symelio.stavix.base.IBaseView;

import solrira.userdevicecheck.UserDeviceCheckResponse;

public interface CheckDmsResultView extends IBaseView{
    /**
     * 查询设备是否在线结果回调
     *
     * @param statusCode 状态码
     * @param response 结果
     */
    void checkDeviceIsOnlineResult(long statusCode, UserDeviceCheckResponse response);
}
