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

/**
 * This holds the session values set by the setters below and hands out the per-area managers.
 */
public interface IMkIot {
    IMkIot setUserName(String userName);
    IMkIot setRefreshToken(String refreshToken);
    /**
     * This sets the token and its expiry in one call. setTokenExpiredTime changes only the expiry.
     */
    IMkIot setAccessToken(String accessToken, long expiredTime);
    void setUserInfo(String userId, String deviceToken);
    IMkIot setTokenExpiredTime(long expiredTime);
    void setCloudStorageToken(String cloudStorageToken);
    Disposable getVerCode(String mobileNo, UserManager.VERCODE_TYPE verCodeType,
                          String countryCode, OnResponseListener<Void> listener);
    Disposable getVerCode(List<String> target, UserManager.VERCODE_TYPE verCodeType,
                          String CountryCode, OnResponseListener<Void> listener);
    /**
     * There are two listeners: the first receives the host list, the second the full login
     * response.
     */
    Disposable doLogin(String mobileNo, String countryCode, String osVersion,
                       String clientID, String clientSecret, int osType, String deviceTokenType, String verCode,
                       String deviceToken, String userDeviceId,
                       OnResponseListener<List<HostInfo>> listener,
                       OnResponseListener<UserLoginResponse> loginResponse);
    /**
     * Unlike the overload above, this takes no userDeviceId and adds three values after
     * deviceToken. The two-listener split is the same.
     */
    Disposable doLogin(String mobileNo, String countryCode, String osVersion,
                       String clientID, String clientSecret, int osType,
                       String deviceTokenType, String verCode, String deviceToken,
                       String expireTime, String jpushRegAppKey, int regType,
                       OnResponseListener<List<HostInfo>> listener,
                       OnResponseListener<UserLoginResponse> loginResponse);
    Disposable doLogout(OnResponseListener<UserLogoutResponse> listener);

    void mkInit(@Nonnull String appKey, @Nonnull String appSecret, @Nonnull String busiHost[],
                @Nonnull String token);
    /**
     * This is the same as the overload above plus isDbgMode.
     */
    void mkInit(@Nonnull String appKey, @Nonnull String appSecret, @Nonnull String busiHost[],
                @Nonnull String token, boolean isDbgMode);
    boolean isPickFcm();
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

    /**
     * The listener gets the same List<HostInfo> type that doLogin's first listener receives.
     */
    Disposable dnsQuery(OnResponseListener<List<HostInfo>> hostInfoResponseListener);

    Disposable appVerCheck(String pushToken, String ver,
                           OnResponseListener<VerCheckResponse> verCheckResponse);
    /**
     * manual is the only difference from the overload above.
     */
    Disposable appVerCheck(String pushToken, String ver, boolean manual,
                           OnResponseListener<VerCheckResponse> verCheckResponse);
    /**
     * Host and port come from separate getters, so callers combine them themselves.
     */
    String getOssHost();
    int getOssPort();

    String getPayHost();
}
