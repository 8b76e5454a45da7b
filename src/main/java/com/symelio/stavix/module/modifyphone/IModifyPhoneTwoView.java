/*
 * Callbacks for the second step: the outcomes of the new-account code request and of the account
 * change, as result codes.
 */
package com.symelio.stavix.module.modifyphone;

import com.symelio.stavix.base.IBaseView;

public interface IModifyPhoneTwoView extends IBaseView {


    /**
     * 点击获取验证码的结果
     */
    void getVerifyCodeResult(long result);


    /**
     * 修改用户名的结果回显
     */

    void phoneChangeResult(long result);
}
