/*
 * Callbacks the first step's presenter calls: the result of checking the old account's code and of
 * requesting that code.
 */
package com.symelio.stavix.module.modifyphone;

import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.stavix.base.IBaseView;

import melderel.uservcodecheck.UserVcodeCheckResponse;

public interface IModifyPhoneView extends IBaseView {

    /**
     * @param result   返回结果
     * @param response 返回数据
     * @Explain 验证修改手机号验证码回调
     */
    void checkVerResult(long result, UserVcodeCheckResponse response);

    /**
     * 点击获取进行修改手机号的验证码的回显
     */
    void getModifyCodeResult(long result, UserManager.VERCODE_TYPE type);
}
