package com.symelio.stavix.module.message;

import com.symelio.stavix.base.IBaseView;

import ralmedex.getmsg.MsgInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

/**
 * Callbacks from MessageInfoFragmentPresenter. In getMsgResult, total is the server's count before
 * filtering, so the list can be shorter than total when messages lack readable content.
 */
public interface IMessageInfoFragmentView extends IBaseView {

    /**
     * 设备详情查询
     *
     * @param code
     * @param deviceDetails
     */
    void deviceDetailResult(long code, UserDeviceDetailGetResponse deviceDetails);

    /**
     * 删除设备
     *
     * @param code
     */
    void deleteDeviceResult(long code, int index);

    /**
     * 设置消息状态
     *
     * @param code
     */
    void setMsgStatusResult(long code);

    /**
     * 解绑设备
     *
     * @param code
     */
    void untieDevResult(long code);

    /**
     * 按日期获取消息
     *
     * @param code
     * @param msgDays
     */
    void getMsgDayResult(long code, List<String> msgDays);

    /**
     * 按天获取消息
     *
     * @param code
     * @param msgDays
     */
    void getMsgResult(long code, List<MsgInfo> msgDays, int total);
}
