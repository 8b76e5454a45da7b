/*
 * Declares the SDK entry point: setup through mkInit, token and user settings, login and logout,
 * dnsQuery, app version checks, OSS and pay host lookups, and a getter for each feature manager
 * interface. setUserName, setRefreshToken, setAccessToken and setTokenExpiredTime return IMkIot so
 * they chain. setUserInfo and setCloudStorageToken return void and end a chain. Request methods
 * report through OnResponseListener and return an RxJava Disposable.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.NativeBean.HostInfo;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.UserManager;

import io.reactivex.disposables.Disposable;

import jalnodor.appverlistv2.VerCheckResponse;

import melderel.userlogin.UserLoginResponse;
import melderel.userlogout.UserLogoutResponse;

import java.util.List;

import javax.annotation.Nonnull;

public interface IMkIot {
    IMkIot setUserName(String userName);
    IMkIot setRefreshToken(String refreshToken);
    /**
     * This sets the token and the user id in one call. setTokenExpiredTime changes only the expiry.
     */
    IMkIot setAccessToken(String accessToken, long uid);
    void setUserInfo(String userName, String userPwd);
    IMkIot setTokenExpiredTime(long expiredTime);
    void setCloudStorageToken(String cloudStorageToken);
    /**
     * UserManager.VERCODE_TYPE is a type nested in the UserManager class; the overload below takes
     * a list of user names instead of one.
     */
    Disposable getVerCode(String userName, UserManager.VERCODE_TYPE verCodeType,
                          String language, OnResponseListener<Void> listener);
    Disposable getVerCode(List<String> userNameList, UserManager.VERCODE_TYPE verCodeType,
                          String language, OnResponseListener<Void> listener);
    /**
     * Takes two listeners: the first receives a List<HostInfo>, the same type dnsQuery delivers,
     * and the second receives the UserLoginResponse.
     */
    Disposable doLogin(String userName, String userPwd, String loginDeviceId,
                       String loginLang, String loginTimeZone, int loginTimeOffset, String appVer, String loginOsVer,
                       String loginDeviceModel, String uniqueDeviceId,
                       OnResponseListener<List<HostInfo>> listener,
                       OnResponseListener<UserLoginResponse> loginResponse);
    /**
     * Unlike the overload above, this adds code before uniqueDeviceId and loginType after
     * it. The two-listener split is the same.
     */
    Disposable doLogin(String userName, String userPwd, String loginDeviceId,
                       String loginLang, String loginTimeZone, int loginTimeOffset,
                       String appVer, String loginOsVer, String loginDeviceModel,
                       String code, String uniqueDeviceId, int loginType,
                       OnResponseListener<List<HostInfo>> listener,
                       OnResponseListener<UserLoginResponse> loginResponse);
    Disposable doLogout(OnResponseListener<UserLogoutResponse> listener);

    void mkInit(@Nonnull String appKey, @Nonnull String appSecret, @Nonnull String busiHost[],
                @Nonnull String domain);
    /**
     * Same as the overload above plus isDbgMode.
     */
    void mkInit(@Nonnull String appKey, @Nonnull String appSecret, @Nonnull String busiHost[],
                @Nonnull String domain, boolean isDbgMode);
    boolean isPickFcm();
    /**
     * Each getter below returns one feature manager interface; IPublicManager, unlike the house,
     * message, OSS and user device managers, declares no setAccessToken.
     */
    IUserManager getUserManager();
    IUserDeviceManager getUserDeviceManager();
    IHouseManager getHouseManager();
    IDeviceManager getDeviceManager();
    IMsgManager getMsgManager();
    IOssManager getOssManager();
    IAiManager getAiManager();
    IMonitorManager getMonitorManager();
    IHelpManager getHelpManager();
    IPublicManager getPublicManager();
    IChatManager getChatManager();

    Disposable dnsQuery(OnResponseListener<List<HostInfo>> hostInfoResponseListener);

    Disposable appVerCheck(String packageName, String langId,
                           OnResponseListener<VerCheckResponse> verCheckResponse);
    /**
     * needBootLogo is the only difference from the overload above.
     */
    Disposable appVerCheck(String packageName, String langId, boolean needBootLogo,
                           OnResponseListener<VerCheckResponse> verCheckResponse);
    /**
     * The OSS host and port are returned separately, as a String and an int.
     */
    String getOssHost();
    int getOssPort();

    String getPayHost();
}
