/*
 * Callbacks for a screen that reads and writes a user's security notification delivery mode, and
 * that also receives user attributes and the house member list, each with a result code.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.IBaseView;

import garrovex.housememberlist.MemberInfo;

import melderel.userattrget.UserAttr;

import java.util.List;

import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;

interface ISafeProtectionSelectView extends IBaseView {

    /**
     * 设置用户安防信息接收方式结果返回
     * @param result 返回码
     */
    void setHouseSecuNotifyResult(long result);

    /**
     * 获取用户安防信息接收方式结果
     * @param result 返回码
     * @param info 用户安防信息接收方式信息
     */
    void getHouseSecuNotifyResult(long result, HouseSecuNotifyGetResponse info);

    /**
     * Result code with the list of fetched user attributes.
     */
    void userInfoResult(long result, List<UserAttr> infos);

    /**
     * Error code with the house's member list.
     */
    void houseMemberList(long errCode, List<MemberInfo> memberList);
}
