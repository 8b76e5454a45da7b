/*
 * Callbacks a view implements to receive the results of registration, logout, password reset and
 * verification code requests, the last one also carrying the code type asked for.
 */
package com.symelio.stavix.module.account;

import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.stavix.base.IBaseView;

import melderel.userreg.UserRegResponse;

public interface IRegistView extends IBaseView {

    void registerResult(long result, UserRegResponse userManagerRegistResult);

    void logoutResult(long result);

    void resetPwdResult(long result);

    void getVerCodeResult(long result,UserManager.VERCODE_TYPE type);
}
