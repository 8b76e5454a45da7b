/*
 * Screen callback that receives the result code and response of the clause page request.
 */
package com.symelio.stavix.module.account;

import com.symelio.stavix.base.IBaseView;

import melderel.usergetcompanyproto.UserGetCompanyResponse;

interface ClauseView extends IBaseView {

    void getUserGetCompanyResult(long code, UserGetCompanyResponse mUserGetCompanyResponse);
}
