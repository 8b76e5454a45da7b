/*
 * Acts as the process-wide entry point of the SDK: a lazily created singleton that stores the app
 * credentials and the host list, resolves service hosts by a DNS query before the first account
 * call, then sends verification-code, login, logout and version-check requests. Each request goes
 * over gRPC or over the native RPC path, chosen by the inherited USE_GRPC flag. Network work runs
 * on new threads through RxJava, and each result reaches an OnResponseListener on the Android main
 * thread as a numeric error code plus a payload. Login or the setters write the token, uid and
 * user info into inherited fields, and each per-area manager is created on first request. mkInit
 * stores the mAppId and mAppSecKey that the request builders sign with, so it comes before any
 * request.
 */
package com.symelio.mkiot.iotsys;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.NativeBean.HostInfo;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IAiManager;
import com.symelio.mkiot.sysinterface.IChatManager;
import com.symelio.mkiot.sysinterface.IDeviceManager;
import com.symelio.mkiot.sysinterface.IHelpManager;
import com.symelio.mkiot.sysinterface.IHouseManager;
import com.symelio.mkiot.sysinterface.IMkIot;
import com.symelio.mkiot.sysinterface.IMonitorManager;
import com.symelio.mkiot.sysinterface.IMsgManager;
import com.symelio.mkiot.sysinterface.IOssManager;
import com.symelio.mkiot.sysinterface.IPublicManager;
import com.symelio.mkiot.sysinterface.IUserDeviceManager;
import com.symelio.mkiot.sysinterface.IUserManager;
import com.symelio.mkiot.utils.Md5Utils;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import jalnodor.appverlistv2.VerCheckRequest;
import jalnodor.appverlistv2.VerCheckResponse;

import melderel.userlogin.UserLoginRequest;
import melderel.userlogin.UserLoginResponse;
import melderel.userlogout.UserLogoutRequest;
import melderel.userlogout.UserLogoutResponse;
import melderel.uservcode.UserVcodeRequest;
import melderel.uservcode.UserVcodeResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

@SuppressWarnings("all")
public class MkIot extends BaseSys implements IMkIot {

    /**
     * Reported to listeners when the host query returns an empty list or processHost rejects the
     * list it got.
     */
    public static final int DNS_QUERY_ERROR = -3365;
    /**
     * Used only by appVerCheck, when the response body cannot be parsed and the server itself
     * reported success.
     */
    public static final int RESPONSE_PARSE_ERROR = -1;
    /**
     * Boxed Long; where it is compared with a primitive long code it is unboxed, so == compares
     * the values.
     */
    public static final Long RESPONSE_SUCCESS = 0L;
    private static final String TAG = MkIot.class.getSimpleName();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MkIot sInstance = null;

    /**
     * @return MkIot instance
     */
    public static IMkIot getInstance() {
        // The first check skips the lock once the instance exists; the second check, under the
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (MkIot.class) {
                if (sInstance == null) {
                    sInstance = new MkIot();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getPayHost() {
        return mPayHost;
    }

    @Override
    public boolean isPickFcm() {
        return mPickFcm;
    }

    @Override
    public String getOssHost() {
        return mOssHost;
    }

    @Override
    public int getOssPort() {
        return mOssPort;
    }

    /**
     * 初始化SDK
     *
     * @param appId
     * @param appSecKey
     * @param hosts     DNS查询所用的主机清单
     */
    @Override
    public void mkInit(@Nonnull String appId, @Nonnull String appSecKey, @Nonnull String[] hosts, @Nonnull String domain, boolean openDebugMode) {
        // All fields are stored before mrpcInit and sdkInit run. appId is passed to sdkInit twice,
        // exactly as given.
        mOpenDebugMode = openDebugMode;
        mAppId = appId;
        mAppSecKey = appSecKey;
        mHosts = hosts;
        KLog.i("dns mHosts:" + Arrays.toString(mHosts));
        mDomain = domain;
        mrpcInit();
        sdkInit(appId, appSecKey, appId, hosts, domain, openDebugMode);
    }

    @Override
    public void mkInit(@Nonnull String appId, @Nonnull String appSecKey, @Nonnull String[] hosts, @Nonnull String domain) {
        // Same as the full overload with debug mode off.
        mkInit(appId, appSecKey, hosts, domain, false);
    }

    @Override
    public void setUserInfo(String userName, String userPwd) {
        super.setUserInfo(userName, userPwd);
    }

    @Override
    public Disposable dnsQuery(OnResponseListener<List<HostInfo>> onResponseListener) {
        // The host query here is made with an empty user name; the other callers pass the user's
        // name.
        Observable<List<HostInfo>> observable = Observable.create(emitter -> {
            emitter.onNext(userDnsQuery("", mOpenDebugMode));
            emitter.onComplete();
        });
        // If nothing is emitted within 10000 ms the timeout fails the stream, and the error branch
        // reports the code ExceptionHandle maps it to.
        return observable
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hostInfos -> {
                            if (ObjUtil.notEmpty(hostInfos)) {
                                // processHost decides success: true gives 0, false gives
                                // DNS_QUERY_ERROR. The listener is called before mDnsQueryed is
                                // updated. mDnsQueryed becomes true only on 0, so later requests
                                // skip their own query.
                                long errorCode = processHost(hostInfos) ? 0 : DNS_QUERY_ERROR;
                                if (onResponseListener != null) {
                                    onResponseListener.onResponse(errorCode, hostInfos);
                                }
                                mDnsQueryed = errorCode == RESPONSE_SUCCESS;
                                KLog.i("UserDnsQuery onNext errorCode:" + errorCode);
                            } else {
                                // A null or empty host list counts as failure, and mDnsQueryed
                                // keeps its previous value.
                                if (onResponseListener != null) {
                                    onResponseListener.onResponse(DNS_QUERY_ERROR, hostInfos);
                                }
                                KLog.i("UserDnsQuery onNext DNS_QUERY_ERROR");
                            }
                        },
                        throwable -> {
                            // Errors, including the timeout, reach the listener with a null list.
                            if (onResponseListener != null) {
                                onResponseListener.onResponse(ExceptionHandle.handlerCode(throwable), null);
                            }
                        });
    }

    @Override
    public IMkIot setAccessToken(String accessToken, long uid) {
        // A null token is stored as "" because doLogout copies mUserToken into a protobuf builder,
        // and protobuf setters reject null.
        mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        mUid = uid;
        return this;
    }

    @Override
    public IMkIot setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
        return this;
    }

    @Override
    public IMkIot setUserName(String userName) {
        mUserName = userName;
        return this;
    }

    @Override
    /**
     * set访问权限过期时间
     * @param exiredSeconds 多少秒之后过期
     */
    public IMkIot setTokenExpiredTime(long exiredSeconds) {
        // Stores an absolute deadline in milliseconds: 3600 seconds gives now + 3,600,000 ms.
        mTokenExpiredTime = System.currentTimeMillis() + exiredSeconds * 1000;
        return this;
    }

    @Override
    public void setCloudStorageToken(String cloudStorageToken) {
        super.setCloudStorageAccessToken(cloudStorageToken);
    }

    @Override
    public Disposable getVerCode(List<String> userNameList, UserManager.VERCODE_TYPE verCodeType, String language, OnResponseListener<Void> onResponseListener) {
        return Observable.<Integer>create(
                emitter -> {
                    // Resolves hosts only until a query has succeeded, using the first user name
                    // or "" for a null or empty list.
                    if (!mDnsQueryed)
                        emitter.onNext(processHost(userDnsQuery(ObjUtil.isEmpty(userNameList) ? "" : userNameList.get(0), mOpenDebugMode)) ? 0 : DNS_QUERY_ERROR);
                    else
                        emitter.onNext(0);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(dnsErrorCode -> {
                    // Unlike doLogin, a DNS failure is returned as an ordinary value, so the
                    // listener gets DNS_QUERY_ERROR through the success branch rather than the
                    // error branch.
                    if (dnsErrorCode != 0) return (long) dnsErrorCode;
                    mDnsQueryed = true;
                    UserVcodeRequest req = buildUserVCode(userNameList, verCodeType, language);
                    // The gRPC branch reports 0 once the call returns; any exception thrown inside
                    // map goes to the throwable handler instead.
                    if (USE_GRPC) {
                        UserVcodeResponse res = (UserVcodeResponse) baseReqGrpcSync(req);
                        return 0L;
                    } else {
                        // The RPC branch passes the server's error code through; the response body
                        // is not read.
                        return mrpcCall(MkCommandId.USER_VCODE, req.toByteArray()).getErrorCode();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        errorCode -> {
                            if (onResponseListener != null) {
                                onResponseListener.onResponse(errorCode, null);
                            }
                        },
                        throwable -> {
                            if (onResponseListener != null) {
                                onResponseListener.onResponse(ExceptionHandle.handlerCode(throwable), null);
                            }
                        });
    }

    @Override
    public Disposable getVerCode(String userName, UserManager.VERCODE_TYPE verCodeType, String language, OnResponseListener<Void> onResponseListener) {
        // Wraps the single name so that both overloads share one request path.
        List<String> userNameList = new ArrayList<>();
        userNameList.add(userName);
        return getVerCode(userNameList, verCodeType, language, onResponseListener);
    }

    @Override
    public Disposable doLogin(String userName, String userPwd, final String loginDeviceId, String loginLang,
                              String loginTimeZone, int loginTimeOffset, String appVer, String loginOsVer, String loginDeviceModel, String uniqueDeviceId,
                              OnResponseListener<List<HostInfo>> onResponseListener, OnResponseListener<UserLoginResponse> loginResponseListener) {
        // Delegates with an empty verification code and login type 1.
        return doLogin(userName, userPwd, loginDeviceId, loginLang, loginTimeZone, loginTimeOffset, appVer, loginOsVer, loginDeviceModel, "", uniqueDeviceId, 1, onResponseListener, loginResponseListener);
    }

    /**
     * @param userName          用户名
     * @param userPwd           用户链接密码
     * @param loginDeviceId     登陆设备ID
     * @param appVer            app 版本号
     * @param loginOsVer        登陆设备操作系统版本
     * @param loginDeviceModel  登陆设备型号
     * @param loginLoginLang    用户所用语言
     * @param loginTimeZone     用户所在时区
     * @param loginTimeZoneOffset  用户所在时区时间偏移
     * @param code              验证码
     * @param uniqueDeviceId    登陆设备唯一标识
     * @param loginType         登陆类型
     * @param onResponseListener  DNS查询结果回调
     * @param loginResponseListener 登录结果回调
     * @return 本次请求的Disposable
     */
    @Override
    public Disposable doLogin(String userName, String userPwd, final String loginDeviceId, String loginLoginLang,
                              String loginTimeZone, int loginTimeZoneOffset, String appVer, String loginOsVer, String loginDeviceModel, String code, String uniqueDeviceId, int loginType,
                              OnResponseListener<List<HostInfo>> onResponseListener,
                              OnResponseListener<UserLoginResponse> loginResponseListener) {
        return Observable.<Long>create(
                emitter -> {
                    // The host query is keyed by the login user name, and its result goes to the
                    // first listener before the login is attempted.
                    if (!mDnsQueryed) {
                        List<HostInfo> infos = userDnsQuery(userName, mOpenDebugMode);
                        long errorCode = processHost(infos) ? 0 : DNS_QUERY_ERROR;
                        if (onResponseListener != null) {
                            onResponseListener.onResponse(errorCode, infos);
                        }
                        emitter.onNext(errorCode);
                    } else
                        emitter.onNext(RESPONSE_SUCCESS);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .map(errorCode -> {
                    // A nonzero DNS code becomes an ApiException, so loginResponseListener
                    // receives it through the error branch with a null response.
                    if (errorCode != 0) throw new ApiException(errorCode.intValue(), UserLoginRequest.class.getSimpleName());
                    mDnsQueryed = true;
                    UserLoginRequest req = buildUserLogin(userName, userPwd, loginDeviceId, loginLoginLang,
                            loginTimeZone, loginTimeZoneOffset, appVer, loginOsVer, loginDeviceModel, code, uniqueDeviceId, loginType);
                    if (USE_GRPC) {
                        return (UserLoginResponse) baseReqGrpcSync(req);
                    } else {
                        RPCResponseBean rpcResponseBean = mrpcCall(MkCommandId.USER_LOGIN, req.toByteArray());
                        // The body is parsed only on success. A parse failure throws
                        // InvalidProtocolBufferException, and a server error becomes an
                        // ApiException; both reach the throwable handler.
                        if (rpcResponseBean.getErrorCode() == RESPONSE_SUCCESS)
                            return UserLoginResponse.parseFrom(rpcResponseBean.getResponseBuffer());
                        else
                            throw new ApiException((int) rpcResponseBean.getErrorCode(), UserLoginRequest.class.getSimpleName());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userLoginResponse -> {
                            // Runs on the main thread only after a successful login. The same
                            // access token, or "" when null, becomes both the cloud-storage token
                            // and mUserToken.
                            setUserInfo(userName, userPwd);
                            setCloudStorageToken(ObjUtil.isNull(userLoginResponse.getAccessToken()) ? "" : userLoginResponse.getAccessToken());
                            mUserToken = ObjUtil.isNull(userLoginResponse.getAccessToken()) ? "" : userLoginResponse.getAccessToken();
                            mUid = userLoginResponse.getUserId();
                            if (loginResponseListener != null) {
                                loginResponseListener.onResponse(RESPONSE_SUCCESS, userLoginResponse);
                            }
                        },
                        throwable -> {
                            if (loginResponseListener != null) {
                                loginResponseListener.onResponse(ExceptionHandle.handlerCode(throwable), null);
                            }
                        });
    }

    @Override
    public Disposable doLogout(OnResponseListener<UserLogoutResponse> onResponseListener) {
        // Sends the token held now; this method does not clear the local session fields.
        UserLogoutRequest.Builder builder = UserLogoutRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), onResponseListener);
        } else {
            return baseRequest(MkCommandId.USER_LOGOUT, builder.build().toByteArray(), ret -> {
                if (onResponseListener != null)
                    onResponseListener.onResponse(ret.getErrorCode(), null);
            });
        }
    }

    @Override
    public Disposable appVerCheck(String packageName, String langId, boolean needBootLogo, OnResponseListener<VerCheckResponse> onResponseListener) {
        VerCheckRequest.Builder builder = VerCheckRequest.newBuilder();
        builder.setClientId(packageName);
        builder.setLanguage(langId);
        // The request field is an int, so the boolean is sent as 1 or 0.
        builder.setNeedBootLogo(needBootLogo ? 1 : 0);
        if (USE_GRPC) {
            return baseRequestGrpc(builder.build(), onResponseListener);
        } else {
            return baseRequest(6450, builder.build().toByteArray(), ret -> {
                if (onResponseListener == null) return;
                byte[] bytes = null;
                try {
                    // A null or empty body is replaced with a zero-length array, which parses to a
                    // default message. For example, code 5 with no body gives the listener 5 and
                    // an empty VerCheckResponse.
                    if (ObjUtil.isEmpty(ret.getResponseBuffer())) ret = new RPCResponseBean(ret.getErrorCode(), new byte[0]);
                    bytes = ret.getResponseBuffer();
                    VerCheckResponse verCheckResponse = VerCheckResponse.parseFrom(bytes);
                    verCheckResponse = (ObjUtil.isNull(verCheckResponse) ? VerCheckResponse.newBuilder().build() : verCheckResponse);
                    onResponseListener.onResponse(ret.getErrorCode(), verCheckResponse);
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    // A nonzero server code is kept; only a success code is replaced by
                    // RESPONSE_PARSE_ERROR, so 0 becomes -1 and 7 stays 7.
                    onResponseListener.onResponse(ret.getErrorCode() != RESPONSE_SUCCESS ? ret.getErrorCode() : RESPONSE_PARSE_ERROR, null);
                }
            });
        }
    }

    @Override
    public Disposable appVerCheck(String packageName, String langId, OnResponseListener<VerCheckResponse> onResponseListener) {
        // Defaults to asking for the boot logo.
        return appVerCheck(packageName, langId, true, onResponseListener);
    }

    /**
     * Each manager below is created on its first getter call and then reused for the life of the
     * singleton.
     */
    private AiManager mAiManager;

    @Override
    public IAiManager getAiManager() {
        if (mAiManager == null) {
            mAiManager = new AiManager();
        }
        return mAiManager;
    }

    private UserManager mUserManager;

    @Override
    public IUserManager getUserManager() {
        if (mUserManager == null) {
            mUserManager = new UserManager();
        }
        return mUserManager;
    }

    private UserDeviceManager mUserDeviceManager;

    @Override
    public IUserDeviceManager getUserDeviceManager() {
        if (mUserDeviceManager == null) {
            mUserDeviceManager = new UserDeviceManager();
        }
        return mUserDeviceManager;
    }

    private DeviceManager mDeviceManager;

    @Override
    public IDeviceManager getDeviceManager() {
        if (mDeviceManager == null) {
            mDeviceManager = new DeviceManager();
        }
        return mDeviceManager;
    }

    private HouseManager mHouseManager;

    @Override
    public IHouseManager getHouseManager() {
        if (mHouseManager == null) {
            mHouseManager = new HouseManager();
        }
        return mHouseManager;
    }

    private ChatManager mChatManager;

    @Override
    public IChatManager getChatManager() {
        if (mChatManager == null) {
            mChatManager = new ChatManager();
        }
        return mChatManager;
    }

    private OssManager mOssManager;

    @Override
    public IOssManager getOssManager() {
        if (mOssManager == null) {
            mOssManager = new OssManager();
        }
        return mOssManager;
    }

    private MsgManager mMsgManager;

    @Override
    public IMsgManager getMsgManager() {
        if (mMsgManager == null) {
            mMsgManager = new MsgManager();
        }
        return mMsgManager;
    }

    private HelpManager mHelpManager;

    @Override
    public IHelpManager getHelpManager() {
        if (mHelpManager == null) {
            mHelpManager = new HelpManager();
        }
        return mHelpManager;
    }

    private MonitorManager monitorManager;

    @Override
    public IMonitorManager getMonitorManager() {
        if (monitorManager == null)
            monitorManager = new MonitorManager();
        return monitorManager;
    }

    private PublicManager publicManager;

    @Override
    public IPublicManager getPublicManager() {
        if (publicManager == null)
            publicManager = new PublicManager();
        return publicManager;
    }

    private UserVcodeRequest buildUserVCode(List<String> userNameList, UserManager.VERCODE_TYPE verCodeType, String language) {
        String signkey;
        // Request time in whole seconds, which is also the input to the signature.
        long reqTime = System.currentTimeMillis() / 1000;

        UserVcodeRequest.Builder builder = UserVcodeRequest.newBuilder();
        builder.setClientId(mAppId);
        builder.setReqTime(reqTime);
        // The signature comes from the inherited getSignkey, whereas buildUserLogin computes its
        // own inline.
        signkey = getSignkey(reqTime);
        builder.setSignKey(signkey);
        builder.addAllUserName(userNameList);
        builder.setClass_(verCodeType.getType());
        // The verification-code request always sends an empty code.
        builder.setCode("");
        builder.setLanguage(language);
        return builder.build();
    }

    private UserLoginRequest buildUserLogin(String userName, String userPwd, final String loginDeviceId, String loginLoginLang,
                                            String loginTimeZone, int loginTimeZoneOffset, String appVer, String loginOsver, String loginDeviceModel, String code, String uniqueDeviceId, int loginType) {
        String signkey;
        UserLoginRequest.Builder builder = UserLoginRequest.newBuilder();
        long reqTime = System.currentTimeMillis() / 1000;
        // The signature is the MD5 of the seconds value followed by the secret key as one string:
        // reqTime 1234 with key k hashes "1234k".
        signkey = Md5Utils.getStringMD5(reqTime + mAppSecKey);
        //公用字段
        builder.setClientId(mAppId);
        builder.setReqTime(reqTime);
        builder.setSignKey(signkey);
        builder.setUserName(userName);
        // The password is sent as its MD5 digest, never as given.
        builder.setPassword(Md5Utils.getStringMD5(userPwd));
        builder.setLoginType(loginType);

        builder.setLoginDeviceid(loginDeviceId);
        builder.setLoginLang(loginLoginLang);
        builder.setLoginOs(1);
        builder.setLoginOsVer(loginOsver);
        builder.setLoginDeviceModels(loginDeviceModel);
        builder.setAppVer(appVer);
        // The code is set only when non-empty. Zone and offset are set together and only when the
        // zone is non-empty, so an offset with an empty zone is dropped.
        if (ObjUtil.notEmpty(code)) builder.setCode(code);
        if (ObjUtil.notEmpty(loginTimeZone)) {
            builder.setLoginTimeZone(loginTimeZone);
            builder.setLoginTimeOffset(loginTimeZoneOffset);
        }
        builder.setUniqueDeviceId(uniqueDeviceId);

        return builder.build();
    }

}
