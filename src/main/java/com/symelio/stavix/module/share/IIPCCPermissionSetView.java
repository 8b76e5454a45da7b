/*
 * Callbacks through which a permission-setting screen receives results. Each callback takes a
 * numeric result code, and two of them also carry the fetched data.
 */
package com.symelio.stavix.module.share;

import com.symelio.stavix.base.IBaseView;

import melderel.userattrget.UserAttr;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

public interface IIPCCPermissionSetView extends IBaseView {
    void deviceShareResult(long result);//设备分享结果

    void getDeviceInfoAdvResult(long result,UserDeviceDetailGetResponse info);   //获取userDeviceDetailAdvGetResponse

    void inviteResult(long result);

    void setFamilyAclResult(long result);

    void userInfoResult(long result,List<UserAttr> userAttrs);

    void userDeviceShareAclSetResponse(long result);
}
