/*
 * Sends the account screen's verification-code, registration, password-reset and logout requests
 * to the IoT backend and passes each result back to the view. Each request method builds a login
 * name from the country code and account through getRealName. It then calls the backend with a
 * response listener and, except for logout, passes the returned handle to addDisposable. Every
 * callback checks that mView is non-null before reporting, so a result that arrives once no view
 * is attached is dropped.
 */
package com.symelio.stavix.module.account;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.UserManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.LanguageUtils;

import melderel.userlogout.UserLogoutResponse;
import melderel.userreg.UserRegResponse;

public class RegisterPresenter extends BasePresenter<IRegistView> {

    private final int mPushOsId = 2;

    /**
     * Used only as the context for reading the app version and the device ID sent with
     * registration.
     */
    private final Activity mActivity;

    RegisterPresenter(IRegistView iRegistView,Activity activity) {
        super(iRegistView);
        this.mActivity = activity;
    }

    void doGetVerCode(int countryCode, String account, final UserManager.VERCODE_TYPE vercodeType) {
        String language = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
        addDisposable(mkIot.getVerCode(getRealName(countryCode, account), vercodeType, language, new OnResponseListener<Void>() {
            @Override
            public void onResponse(long handle, Void aVoid) {
                if (mView != null) {
                    // vercodeType is passed back unchanged, so the view knows which kind of code
                    // request this result belongs to.
                    mView.getVerCodeResult(handle, vercodeType);
                }
            }
        }));
    }

    void doRegister(int countryCode, String account, String verCode, String pwd) {
        // The push registration ID is embedded in the app-name field, with a fixed suffix after a
        // comma.
        String registrationId = JPushInterface.getRegistrationID(SmartHomeApplication.getApplication());
        String appName = registrationId + ",11";
        String language = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
        String timeZoneId = AppUtil.getDefaultTimeZoneId();
        // Both the zone ID and its raw offset are sent, each read from the device's default time
        // zone.
        int timezoneRawOffset = AppUtil.getDefaultTimeZoneOffset();
        // Arguments are positional: name, password, code, app name, language, zone ID, offset, app
        // version, OS version, brand and model joined by a space, then device ID; keep this order
        // in step with the signature.
        addDisposable(mkIot.getUserManager().doRegister(getRealName(countryCode, account),
                pwd, verCode, appName, language, timeZoneId, timezoneRawOffset,
                AppUtil.getVerName(mActivity),AppUtil.getSystemVersion(),
                AppUtil.getDeviceBrand() + " " + AppUtil.getSystemModel(),
                AppUtil.getMeid(mActivity),
                new OnResponseListener<UserRegResponse>() {
                    @Override
                    public void onResponse(long handle, UserRegResponse response) {
                        if (mView != null) {
                            mView.registerResult(handle, response);
                        }
                    }
                }));
    }

    void doResetPassWord(int countryCode, String account, String verCode, String pwd) {
        // lostPassWord takes the code before the new password, while doRegister takes the password
        // before the code; swapping these arguments would send the wrong values.
        addDisposable(mkIot.getUserManager().lostPassWord(
                getRealName(countryCode, account), verCode, pwd, new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long handle, Void aVoid) {
                        if (mView != null) {
                            mView.resetPwdResult(handle);
                        }
                    }
                }));
    }


    public void logout(){
        // Pending device-connection callbacks are cancelled first, before the logout request is
        // sent.
        DeviceConnApi.cancelAllConnectCallback();
        // Unlike the other requests, this call's return value is not passed to addDisposable.
        mkIot.doLogout(new OnResponseListener<UserLogoutResponse>() {
            @Override
            public void onResponse(long handle, UserLogoutResponse logoutResponse) {
                if (ObjUtil.notNull(mView)) {
                    mView.logoutResult(handle);
                }
            }
        });
    }

}
