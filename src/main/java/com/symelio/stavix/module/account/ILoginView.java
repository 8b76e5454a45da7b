/*
 * Callbacks a view implements to receive a login result and a version check result, each as a
 * result code plus its response.
 */
package com.symelio.stavix.module.account;

import com.symelio.stavix.base.IBaseView;

import jalnodor.appverlistv2.VerCheckResponse;

import melderel.userlogin.UserLoginResponse;

public interface ILoginView extends IBaseView {

    void loginResult(long resMsgId, UserLoginResponse userLoginResponse);

    void checkUpdateResult(long result, VerCheckResponse response);
}
