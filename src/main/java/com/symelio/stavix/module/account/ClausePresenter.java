/*
 * Requests the clause page for a given type from the user manager and passes the response code and
 * body back to the ClauseView, unless the view has been detached. The request is registered with
 * addDisposable so the base presenter keeps track of it.
 */
package com.symelio.stavix.module.account;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.Md5Utils;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.Constants;
import com.symelio.stavix.utils.LanguageUtils;

import melderel.usergetcompanyproto.UserGetCompanyResponse;

class ClausePresenter extends BasePresenter<ClauseView> {

    ClausePresenter(ClauseView view) {
        super(view);
    }

    public void getCompany(int type) {

        // One timestamp is used both as a request field and inside the MD5 of timestamp plus
        // client secret, keeping the two consistent.
        long currentTimeMillis = System.currentTimeMillis();
        addDisposable(mkIot.getUserManager().getUserGetCompany(Constants.CLIENT_ID, currentTimeMillis, Md5Utils.getStringMD5(currentTimeMillis + Constants.CLIENT_SEC_KEY), type,
                LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication()), new OnResponseListener<UserGetCompanyResponse>() {
                    @Override
                    public void onResponse(long code, UserGetCompanyResponse mUserGetCompanyResponse) {
                        if (mView != null) {
                            mView.getUserGetCompanyResult(code, mUserGetCompanyResponse);
                        }
                    }
                }));
    }
}
