/*
 * Runs the login screen's network requests through mkIot and passes results to the view while one
 * is attached. doLogin collects the push registration id, app language, time zone, app version and
 * device details, sends the login request, and reports the outcome through loginResult.
 * dnsQueryAndCheckUpgrade runs a DNS query first. When shouldUpdate is true, success leads to
 * checkUpdate, whose result goes to checkUpdateResult, and failure restarts LoginActivity and
 * finishes the current activity. Every request's Disposable is registered with addDisposable.
 */
package com.symelio.stavix.module.account;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.symelio.mkiot.NativeBean.HostInfo;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.Constants;
import com.symelio.stavix.utils.LanguageUtils;

import io.reactivex.disposables.Disposable;

import jalnodor.appverlistv2.VerCheckResponse;

import melderel.userlogin.UserLoginResponse;

import java.util.List;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Supplies the app version and device id and is used to restart the login screen after a DNS
     * failure.
     */
    private final Activity mActivity;
    private final int mPushOsId = 2;

    /**
     * Holds the most recent DNS query subscription; each call to dnsQueryAndCheckUpgrade replaces
     * it.
     */
    private Disposable mDnsDisposable;

    public LoginPresenter(ILoginView view, Activity activity) {
        super(view);
        this.mActivity = activity;
    }

    /**
     * 执行登录操作
     *
     * @param type     账号类型
     * @param account  用户名
     * @param password 密码
     */
    public void doLogin(int type, String account, String password) {
        String registrationId = JPushInterface.getRegistrationID(SmartHomeApplication.getApplication()) + ",11";
        KLog.d("PushMessageReceiver jpush registration id :" + registrationId);
        //app语言
        String language = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
        // The time zone is sent both as an id and as a numeric offset.
        String timezoneStr = AppUtil.getDefaultTimeZoneId();
        int timezoneOffset = AppUtil.getDefaultTimeZoneOffset();
        KLog.i("doLogin timezoneStr=" + timezoneStr + ", timezoneOffset=" + timezoneOffset);

        // The device model is sent as brand and model joined by a single space.
        addDisposable(mkIot.doLogin(getRealName(type, account), password,
                registrationId, language,
                timezoneStr, timezoneOffset, AppUtil.getVerName(mActivity),
                AppUtil.getSystemVersion(), AppUtil.getDeviceBrand() + " " + AppUtil.getSystemModel(),
                AppUtil.getMeid(mActivity),
                new OnResponseListener<List<HostInfo>>() { //派发异构地址回调
                    @Override
                    public void onResponse(long code, List<HostInfo> object) {

                    }
                }, new OnResponseListener<UserLoginResponse>() {   //登录回调
                    @Override
                    public void onResponse(long code, UserLoginResponse response) {
                        // The response arrives asynchronously, so the view is checked for null
                        // before use.
                        if (mView != null) {
                            mView.loginResult(code, response);
                        }
                    }

                }));
    }

    public void dnsQueryAndCheckUpgrade(final boolean shouldUpdate) {
        Log.d("LoginDns", "Start dnsQueryAndCheckUpgrade shouldUpdate:" + shouldUpdate);
        // Kept in its own field, and also passed to addDisposable, so the success path can dispose it
        // before the version check.
        if (mDnsDisposable != null) {
            // Cancelling the earlier query means only the newest query's callback can trigger
            // navigation or the update check.
            mDnsDisposable.dispose();
        }
        mDnsDisposable = mkIot.dnsQuery(new OnResponseListener<List<HostInfo>>() {
            @Override
            public void onResponse(long code, List<HostInfo> object) {
                Log.d("LoginDns", "dnsQueryAndCheckUpgrade result ,code = " + code);
                // The success constant is compared as a long because the response code is a long.
                if (code == MkIot.RESPONSE_SUCCESS.longValue()) {
                    if (shouldUpdate) {
                        // This disposes whatever subscription the field currently holds before the
                        // version check starts.
                        mDnsDisposable.dispose();
                        checkUpdate();
                    }
                } else {
                    // When shouldUpdate is false, both branches only log the result code.
                    if (shouldUpdate) {
                        // dns 请求失败，跳到登录页面
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                        // Finishing removes the current activity, so the newly started login
                        // screen takes its place.
                        mActivity.finish();
                    }
                }
            }
        });
        addDisposable(mDnsDisposable);
    }


    /**
     * Asks for the version check with the fixed client id and current app language, then forwards
     * the code and response to the view if one is attached.
     */
    private void checkUpdate() {
        String language = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
        addDisposable(mkIot.appVerCheck(Constants.CLIENT_ID, language, new OnResponseListener<VerCheckResponse>() {
            @Override
            public void onResponse(long code, VerCheckResponse object) {
                if (mView != null) {
                    mView.checkUpdateResult(code, object);
                }
            }

        }));
    }
}
