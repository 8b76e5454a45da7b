/*
 * Sends user-account requests to the server (registration, captcha, token refresh, password and
 * phone changes, language, login config, user attributes, company info, address, feedback,
 * verification codes and file upload) and reports each outcome to an OnResponseListener as an
 * error code plus a result. Each method builds a protobuf request. When USE_GRPC is set it sends
 * that request over gRPC; otherwise it serializes the request and sends it under a command id
 * through the RPC helpers inherited from BaseSys. Most requests carry the shared mUserToken, which
 * setAccessToken, doRegister and refreshToken write. Registration, captcha, lost-password and
 * language calls first resolve the host on a new thread while mDnsQueryed is false, and set that
 * flag once resolution has succeeded.
 */
package com.symelio.mkiot.iotsys;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IUserManager;
import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.Md5Utils;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jalnodor.AreaConf;
import jalnodor.HouseConf;
import jalnodor.SceneConf;

import iotpublic.captchaget.CaptchaGetRequest;
import iotpublic.captchaget.CaptchaGetResponse;
import iotpublic.uploadfeedback.Pics;
import iotpublic.uploadfeedback.UploadFeedbackRequest;

import melderel.putobject.PutObjectRequest;
import melderel.putobject.PutObjectResponse;
import melderel.useraddrset.UserAddrSetRequest;
import melderel.userattrget.UserAttr;
import melderel.userattrget.UserAttrGetRequest;
import melderel.userattrget.UserAttrGetResponse;
import melderel.userattrset.Attr;
import melderel.userattrset.UserAttrSetRequest;
import melderel.userchangepass.UserChangePassRequest;
import melderel.userconfigget.UserConfigGetRequest;
import melderel.userconfigget.UserConfigGetResponse;
import melderel.userconfigset.UserConfigSetRequest;
import melderel.usergetcompanyproto.UserGetCompanyRequest;
import melderel.usergetcompanyproto.UserGetCompanyResponse;
import melderel.usergetidbyname.UserGetIDByNameRequest;
import melderel.usergetidbyname.UserGetIDByNameResponse;
import melderel.userlanguagechange.UserLanguageChangeRequest;
import melderel.userlanguagechange.UserLanguageChangeResponse;
import melderel.userlostpass.UserLostPassRequest;
import melderel.userlostpass.UserLostPassResponse;
import melderel.userphonechange.UserPhoneChangeRequest;
import melderel.userrefreshtoken.UserRefreshTokenRequest;
import melderel.userrefreshtoken.UserRefreshTokenResponse;
import melderel.userreg.UserRegRequest;
import melderel.userreg.UserRegResponse;
import melderel.uservcodebyweb.UserVCodeByWebRequest;
import melderel.uservcodecheck.UserVcodeCheckRequest;
import melderel.uservcodecheck.UserVcodeCheckResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息服务|属性服务
 */
public class UserManager extends BaseSys implements IUserManager {
    /**
     * Log tag used when a response buffer fails to parse.
     */
    private static final String TAG = UserManager.class.getSimpleName();

    /**
     * Package-private, so only classes in com.symelio.mkiot.iotsys can create an instance.
     */
    UserManager(){

    }

    /**
     * 构造登录配置信息AreaConf
     */
    public static AreaConf buildAreaConf(String areaId, String resID) {
        // Puts the area GUID and resource id into an immutable AreaConf. Generated protobuf
        // setters reject null, so both strings must be non-null.
        AreaConf.Builder builder = AreaConf.newBuilder();
        builder.setAreaGuid(areaId);
        builder.setResId(resID);
        return builder.build();
    }

    /**
     * 构造登录配置信息SceneConf
     */
    public static SceneConf buildSceneConf(String sceneId, String resID) {
        SceneConf.Builder builder = SceneConf.newBuilder();
        builder.setSceneId(sceneId);
        builder.setResId(resID);
        return builder.build();
    }

    /**
     * 构造登录配置信息Houses(仅配置有Areas)
     */
    public static HouseConf buildHouseConfArea(String houseId, List<AreaConf> confs) {
        // Leaves the house resource id empty and passes null scenes, so the result carries the
        // given areas and no scenes.
        return buildHouseConf(houseId, "", confs, null);
    }

    /**
     * 构造登录配置信息Houses(仅配置有Scenes)
     */
    public static HouseConf buildHouseConfScene(String houseId, List<SceneConf> confs) {
        // Same as the area variant, but passes null areas, so only the scenes are added.
        return buildHouseConf(houseId, "", null, confs);
    }

    /**
     * 构造登录配置信息Houses
     */
    public static HouseConf buildHouseConf(String houseId, String resID, List<AreaConf> confsA, List<SceneConf> confsS) {
        // Each list is added only when it is non-null. Passing null leaves that repeated field
        // empty, the same as passing an empty list.
        HouseConf.Builder builder = HouseConf.newBuilder();
        builder.setHouseGuid(houseId);
        builder.setHouseResid(resID);
        // A null area list is skipped here, because addAllAreas does not accept null.
        if(confsA != null) {
            builder.addAllAreas(confsA);
        }
        if(confsS != null) {
            builder.addAllScenes(confsS);
        }
        return builder.build();
    }

    /**
     * 构造修改用户属性(字符串)
     * @param type 属性
     */
    public static Attr buildUserAttrStr(MODIFY_USER_TYPE type, String value){
        // The item id is the enum's wire number. For example, buildUserAttrStr(LIKE_NAME, "Tom")
        // yields itemId 4 with the string value "Tom".
        Attr.Builder builder = Attr.newBuilder();
        builder.setItemId(type.getType());
        builder.setItemVstring(value);
        return builder.build();
    }

    /**
     * 构造修改用户属性(数字)
     * @param type 属性
     */
    public static Attr buildUserAttrInt(MODIFY_USER_TYPE type, int value){
        // Sets the int32 value rather than the string one. For example, buildUserAttrInt(HEIGHT,
        // 175) yields itemId 21 with vint32 175.
        Attr.Builder builder = Attr.newBuilder();
        builder.setItemId(type.getType());
        builder.setItemVint32(value);
        return builder.build();
    }

    /**
     * 设置AccessToken
     * @param accessToken 用户accessToken
     */
    @Override
    public IUserManager setAccessToken(String accessToken){
        // A null token is stored as "", so the request builders that copy mUserToken into protobuf
        // setters never receive null. Returning this allows chained calls.
        this.mUserToken = ObjUtil.isNull(accessToken) ? "" : accessToken;
        return this;
    }

    /**
     * 上传任意文件
     * @param fileId 文件名ID(服务器)
     * @param name 源文件名
     * @param md5 源文件MD5
     * @param size 源文件长度
     * @param data 需上传数据
     * @param listener 监听者
     */
    @Override
    public Disposable putObject(String fileId,String name, String md5, int size, byte[] data, OnResponseListener<String> listener) {
        // Delegates with an empty tag. The tag overload still wraps that tag in a list, so the
        // request carries one empty tag rather than none.
        return putObject(fileId, name, "", md5, size, data, listener);
    }

    @Override
    public Disposable putObject(String fileId,String name, String tag, String md5, int size, byte[] data, OnResponseListener<String> listener) {
        // The single tag always becomes a one-element list, even when it is empty, before the list
        // overload is called.
        List<String> tagList = new ArrayList<>();
        tagList.add(tag);
        return putObject(fileId, name, tagList, md5, size, data, listener);
    }

    /**
     * 上传任意文件
     *
     * @param key      文件名ID(服务器)
     * @param file     源文件
     * @param listener 监听者
     */
    @Override
    public Disposable putObject(File file, String key, OnResponseListener<String> listener) {
        // Reads the whole file into memory. The caller's key becomes the server-side file id, and
        // the local file name is sent as the name.
        String md5 = Md5Utils.getFileMD5(file);
        int data_len = FileUtil.getFileSize(file);
        byte[] data_bytes = FileUtil.file2Byte(file.getAbsolutePath());
        return putObject(key, file.getName(), md5, data_len, data_bytes, listener);
    }

    /**
     * 上传任意文件
     *
     * @param fileId   文件名ID(服务器)
     * @param name     源文件名
     * @param tagList  文件标签
     * @param md5      源文件MD5
     * @param data_len 源文件长度
     * @param data     需上传数据
     * @param listener 监听者
     */
    @Override
    public Disposable putObject(String fileId, String name, List<String> tagList, String md5, int data_len, byte[] data, OnResponseListener<String> listener) {
        // Builds the upload request. data_len is sent exactly as given and is not checked against
        // data.length.
        PutObjectRequest.Builder builder = PutObjectRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setFileId(fileId);
        builder.setName(name);
        builder.addAllTags(tagList);
        builder.setMd5(md5);
        builder.setSize(data_len);
        // ByteString.copyFrom copies the array, so changing data after this line does not alter
        // the request body.
        builder.setBody(ByteString.copyFrom(data));
        // The gRPC path passes only the returned file id to the listener.
        if(USE_GRPC) {
            return baseRequestGrpc(builder.build(), (long errorCode, PutObjectResponse response) -> {
                listener.onResponse(errorCode, response.getFileId());
            });
        }

        // The RPC path sends under PUT_OBJECT. The Consumer decodes the reply and reports the
        // server's error code together with the file id.
        return baseRequest(MkCommandId.PUT_OBJECT, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) throws Exception {
                // With no listener the reply is discarded, and nothing else depends on it.
                if(listener == null){
                    return ;
                }

                byte[] responseBuffer = null;
                try {
                    // An empty reply is replaced by a bean with the same error code and a
                    // zero-length buffer. Parsing zero bytes yields a default message, whose file
                    // id is "", so an empty body is reported instead of failing.
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    PutObjectResponse response = PutObjectResponse.parseFrom(responseBuffer);
                    // Substitutes a default instance if parsing produced null, so getFileId below
                    // always has an object to read.
                    response = ObjUtil.isNull(response) ? PutObjectResponse.newBuilder().build() : response;
                    listener.onResponse(bean.getErrorCode(), ObjUtil.newString(response.getFileId()));
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    // The buffer is assigned before parsing, so after a parse failure the server's
                    // error code is normally kept. -1 is reported only when no buffer had been
                    // obtained.
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    // A parse failure reports an empty file id.
                    listener.onResponse(code, "");
                }
            }
        });
    }

    /**
     * 用户注册
     *
     * @param userName      用户名(手机/邮箱)
     * @param vcode         验证码
     * @param textPass      用户密码
     * @param captchaId     验证Id
     * @param deviceId      全局设备ID
     * @param lang          当前系统语言
     * @param timeZone      时区字符串
     * @param timeOffset    时区偏移
     * @param appVer        应用版本
     * @param osVer         系统及版本
     * @param deviceModels  设备型号
     * @param uniquePhoneID 设备唯一ID
     * @param listener      监听者
     */
    @Override
    public Disposable doRegister(String userName, String vcode, String textPass, String captchaId, String deviceId, String lang,
                                 String timeZone, int timeOffset, String appVer, String osVer, String deviceModels, String uniquePhoneID,
                                 OnResponseListener<UserRegResponse> listener) {
        // Runs in three stages. Host resolution emits 0 or an error code on one new thread, the
        // map stage performs the blocking registration on another new thread, and the result is
        // delivered on the Android main thread.
        return Observable.create((ObservableEmitter<Long> subscriber) -> {
            // Host resolution happens only until a call has succeeded. The user name is passed to
            // the DNS query.
            if(!mDnsQueryed){
                // -3365: DNS 查询失败
                subscriber.onNext(processHost(userDnsQuery(userName, mOpenDebugMode)) ? 0L : MkIot.DNS_QUERY_ERROR);
            }else {
                subscriber.onNext(0L);
            }
        }).subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread())
        .map((dnsResult) -> sendRegister(dnsResult, userName, vcode, textPass, captchaId, deviceId, lang,
                                        timeZone, timeOffset, appVer, osVer, deviceModels, uniquePhoneID))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response) -> {
            // Returning here also skips the state updates below, so without a listener neither the
            // token nor the user id is stored.
            if(listener == null){
                return ;
            }
            // On success the credentials, the cloud-storage token, mUserToken and mUid are stored
            // before the listener hears code 0. A null token becomes "".
            setUserInfo(userName, textPass);
            setCloudStorageAccessToken(ObjUtil.isNull(response.getAccessToken()) ? "" : response.getAccessToken());
            this.mUserToken = !ObjUtil.isNull(response.getAccessToken()) ? response.getAccessToken() : "";
            this.mUid = response.getUserId();
            listener.onResponse(0L, response);
        }, e ->{
            if(listener != null){
                listener.onResponse(ExceptionHandle.handlerCode(e),null);
            }
        });
    }

    /**
     * Blocks on the network call, which is why doRegister runs it on a new thread. A non-zero DNS
     * result is thrown as an ApiException so the subscriber's error branch reports it.
     */
    public UserRegResponse sendRegister(Long result, String userName, String vcode, String textPass, String captchaId,
                                              String deviceId, String lang, String timeZone, int timeOffset,
                                              String appVer, String osVer, String deviceModels, String uniquePhoneID) throws Exception {
        // For example, a failed lookup passes MkIot.DNS_QUERY_ERROR in, and that value becomes the
        // ApiException code.
        if(result != 0L){
            throw new ApiException(result.intValue(), UserRegRequest.class.getSimpleName());
        }
        // The flag is set only after resolution has succeeded, so a failed lookup is retried on
        // the next call.
        mDnsQueryed = true;
        // The request is built here, on the worker thread, so its reqTime and signature reflect
        // the moment of sending.
        UserRegRequest request = buildUserReg(userName, vcode, textPass, captchaId, deviceId, lang,
                timeZone, timeOffset, appVer, osVer, deviceModels, uniquePhoneID);
        if(USE_GRPC) {
            // The gRPC path returns the synchronous reply cast to the registration response.
            return (UserRegResponse) baseReqGrpcSync(request);
        }
        RPCResponseBean rpcResponse = mrpcCall(MkCommandId.USER_REG, request.toByteArray());
        // Any code other than RESPONSE_SUCCESS is thrown, tagged with the request class name,
        // rather than being returned alongside a response.
        if(rpcResponse.getErrorCode() != MkIot.RESPONSE_SUCCESS){
            throw new ApiException((int)rpcResponse.getErrorCode(), UserRegRequest.class.getSimpleName());
        }
        // The body is parsed only after the success check, so a parse error here also reaches the
        // error branch.
        return UserRegResponse.parseFrom(rpcResponse.getResponseBuffer());
    }

    /**
     * 用户注册
     *
     * @param userName      用户名(手机/邮箱)
     * @param vcode         验证码
     * @param textPass      用户密码
     * @param deviceId      全局设备ID
     * @param lang          当前系统语言
     * @param timeZone      时区字符串
     * @param timeOffset    时区偏移
     * @param appVer        应用版本
     * @param osVer         系统及版本
     * @param deviceModels  设备型号
     * @param uniquePhoneID 设备唯一ID
     * @param listener      监听者
     */
    @Override
    public Disposable doRegister(String userName, String vcode, String textPass, String deviceId, String lang,
                                 String timeZone, int timeOffset, String appVer, String osVer, String deviceModels, String uniquePhoneID,
                                 OnResponseListener<UserRegResponse> listener) {

        // Uses an empty captcha id. buildUserReg omits the captcha field when it is empty.
        return doRegister(userName, vcode, textPass, "", deviceId, lang, timeZone,
                timeOffset, appVer, osVer, deviceModels, uniquePhoneID, listener);
    }

    /**
     * 获取图灵验证码
     */
    @Override
    public Disposable getCaptcha(OnResponseListener<CaptchaGetResponse> listener) {
        // Same three-stage thread layout as doRegister. The DNS query here uses an empty user
        // name, because no account is known yet.
        return Observable.create((ObservableEmitter<Long> subscriber) -> {
            if(!mDnsQueryed){
                subscriber.onNext(processHost(userDnsQuery("", mOpenDebugMode)) ? 0L : MkIot.DNS_QUERY_ERROR);
            }else {
                subscriber.onNext(0L);
            }
        }).subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread())
        .map((result) -> {
            // A failed lookup is thrown, so the listener gets the mapped error code and a null
            // response.
            if(result != 0L){
                throw new ApiException(result.intValue(), CaptchaGetRequest.class.getSimpleName());
            }
            // Marks resolution as done, so later unauthenticated calls skip the lookup.
            mDnsQueryed = true;
            if(USE_GRPC) {
                // The request is the empty default instance and carries no token or signature.
                return (CaptchaGetResponse) baseReqGrpcSync(CaptchaGetRequest.getDefaultInstance());
            }

            // The RPC path sends an empty payload under CAPTCHA_GET.
            RPCResponseBean rpcResponse = mrpcCall(MkCommandId.CAPTCHA_GET, new byte[]{});
            if(rpcResponse.getErrorCode() != MkIot.RESPONSE_SUCCESS){
                throw new ApiException((int)rpcResponse.getErrorCode(), CaptchaGetRequest.class.getSimpleName());
            }
            return CaptchaGetResponse.parseFrom(rpcResponse.getResponseBuffer());
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response) -> {
            if(listener == null){
                return ;
            }
            // A null response is replaced by an empty default message, so the listener receives a
            // non-null object on success.
            listener.onResponse(0L, ObjUtil.isNull(response) ? CaptchaGetResponse.newBuilder().build() : response);
        }, e ->{
            if(listener != null){
                listener.onResponse(ExceptionHandle.handlerCode(e),null);
            }
        });
    }

    /**
     * 刷新用户访问Token
     */
    @Override
    public Disposable refreshToken(String userName, String refreshToken, OnResponseListener<UserRefreshTokenResponse> listener) {
        // The request is signed with the app id and the current time, and carries the refresh
        // token instead of an access token.
        UserRefreshTokenRequest request = buildRefreshToken(userName, refreshToken);
        if(USE_GRPC) {
            // The gRPC path passes the caller's listener straight to baseRequestGrpc.
            return baseRequestGrpc(request, listener);
        }

        return baseRequest(MkCommandId.USER_REFRESH_TOKEN, request.toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) throws Exception {
                // Returning here means the token and user id below are not updated when no
                // listener is given.
                if(listener == null){
                    return ;
                }
                byte[] responseBuffer = null;
                try {
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    UserRefreshTokenResponse response = UserRefreshTokenResponse.parseFrom(responseBuffer);
                    // A null parse result is replaced by a default message before its fields are
                    // read.
                    response = ObjUtil.isNull(response) ? UserRefreshTokenResponse.newBuilder().build() : response;
                    // The stored token and user id are updated only on success, before the
                    // listener is called.
                    if(bean.getErrorCode() == MkIot.RESPONSE_SUCCESS){
                        mUserToken = ObjUtil.isNull(response.getAccessToken()) ? "" : response.getAccessToken();
                        mUid = response.getUserId();
                    }
                    listener.onResponse(bean.getErrorCode(), response);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse failure the listener receives the server's code, or -1 if no
                    // buffer was obtained, with a null response.
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    listener.onResponse(code, null);
                }
            }
        });
    }

    /**
     * 重设用户密码
     * @param userName 用户名(手机/邮箱)
     * @param newPass 密码
     * @param vcode 验证码
     */
    @Override
    public Disposable lostPassWord(String userName, String newPass, String vcode, OnResponseListener<Void> listener) {
        // Unlike doRegister, errors from the lookup and the RPC are returned as values, so most
        // failures reach the success branch as a non-zero code.
        return Observable.create((ObservableEmitter<Long> subscriber) -> {
            if(!mDnsQueryed){
                subscriber.onNext(processHost(userDnsQuery(userName, mOpenDebugMode)) ? 0L : MkIot.DNS_QUERY_ERROR);
            }else {
                subscriber.onNext(0L);
            }
        }).subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread())
        .map((errorCode) -> {
            // A lookup failure skips the request, and the listener receives that code.
            if(errorCode != 0L){
                return errorCode;
            }
            mDnsQueryed = true;
            UserLostPassRequest request = buildLostPass(userName, vcode, newPass);
            if(USE_GRPC) {
                // The gRPC reply is not read. The listener gets 0 once the call returns, and a
                // thrown error goes to the error branch instead.
                UserLostPassResponse response = (UserLostPassResponse)baseReqGrpcSync(request);
                return 0L;
            }
            RPCResponseBean response = mrpcCall(MkCommandId.USER_LOST_PASS, request.toByteArray());
            // The RPC path returns the server's code unchanged, whether it signals success or
            // failure.
            return response.getErrorCode();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((errorCode) -> {
            if(listener == null){
                return ;
            }
            // Only the code is reported, because this operation returns no data to the caller.
            listener.onResponse(errorCode, null);
        }, e ->{
            if(listener != null){
                listener.onResponse(ExceptionHandle.handlerCode(e),null);
            }
        });
    }

    /**
     * 更换绑定手机号接口
     * @param oldPhone 之前的手机号
     * @param oldVcode 之前手机验证码
     * @param newPhone 新手机号
     * @param newVcode 新手机验证码
     */
    @Override
    public Disposable phoneChange(String oldPhone, String oldVcode, String newPhone, String newVcode, OnResponseListener<Void> listener) {
        // The new phone and the new code are added only when non-empty, so the request can carry
        // just the old phone and its code.
        UserPhoneChangeRequest request = buildPhoneChange(oldPhone, oldVcode, newPhone, newVcode);
        if(USE_GRPC) {
            return baseRequestGrpc(request, (errorCode, result) -> listener.onResponse(errorCode, null));
        }

        // The RPC path sends under the literal command number 6707 and reports only the error
        // code.
        return baseRequest(6707, request.toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                listener.onResponse(bean.getErrorCode(), null);
            }
        });
    }

    /**
     * 更改用户默认语言
     */
    @Override
    public Disposable languageChange(String lang, OnResponseListener<Void> listener) {
        // Same lookup-then-request thread layout as the other unauthenticated calls, with an empty
        // user name for the DNS query.
        return Observable.create((ObservableEmitter<Long> subscriber) -> {
            if(!mDnsQueryed){
                subscriber.onNext(processHost(userDnsQuery("", mOpenDebugMode)) ? 0L : MkIot.DNS_QUERY_ERROR);
            }else {
                subscriber.onNext(0L);
            }
        }).subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread())
        .map((errorCode) -> {
            if(errorCode != 0L){
                return null;
            }
            // The request carries the current mUserToken and the new language code.
            mDnsQueryed = true;
            UserLanguageChangeRequest.Builder builder = UserLanguageChangeRequest.newBuilder();
            builder.setAccessToken(mUserToken);
            builder.setLanguage(lang);
            if(USE_GRPC) {
                // The gRPC branch ignores the reply body and reports 0 once the call returns.
                UserLanguageChangeResponse response = (UserLanguageChangeResponse)baseReqGrpcSync(builder.build());
                return 0L;
            }

            // Sent under the literal command number 6727. The server's code is passed on
            // unchanged.
            RPCResponseBean response = mrpcCall(6727, builder.build().toByteArray());
            return response.getErrorCode();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((errorCode) -> {
            listener.onResponse(errorCode, null);
        }, e ->{
            if(listener != null){
                listener.onResponse(ExceptionHandle.handlerCode(e),null);
            }
        });
    }

    /**
     * 更改用户登录密码
     * @param password 密码
     */
    @Override
    public Disposable passWordChange(String password, OnResponseListener<Void> listener) {
        // The new password is sent as given, with the current access token. The reply body is not
        // used on either path.
        UserChangePassRequest.Builder builder = UserChangePassRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPassword(password);
        if(USE_GRPC) {
            // The gRPC path reports only the error code.
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        }

        return baseRequest(MkCommandId.USER_CHANGE_PASS, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                listener.onResponse(bean.getErrorCode(), null);
            }
        });
    }

    /**
     * 获取用户ID
     * @param userName 用户名(手机/邮箱)
     */
    @Override
    public Disposable getUserIdByName(String userName, OnResponseListener<Integer> listener) {
        // Looks up a user id by name using the current access token.
        UserGetIDByNameRequest.Builder builder = UserGetIDByNameRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setUserName(userName);
        if(USE_GRPC) {
            // The gRPC path passes the user id from the response.
            return baseRequestGrpc(builder.build(), (long errorCode, UserGetIDByNameResponse response) -> listener.onResponse(errorCode, response.getUserId()));
        }

        return baseRequest(MkCommandId.USER_GET_ID_BY_NAME, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }

                byte[] responseBuffer = null;
                try {
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    UserGetIDByNameResponse response = UserGetIDByNameResponse.parseFrom(responseBuffer);
                    response = ObjUtil.isNull(response) ? UserGetIDByNameResponse.newBuilder().build() : response;
                    // A successful parse with no id set reports 0, the protobuf default.
                    listener.onResponse(bean.getErrorCode(), ObjUtil.newInteger(response.getUserId()));
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    // A parse failure reports user id 0 alongside the code.
                    listener.onResponse(code, 0);
                }
            }
        });
    }

    /**
     * 设置用户登录配置信息
     */
    @Override
    public Disposable setUserConfig(String lang, String skinId, List<HouseConf> houses, OnResponseListener<Void> listener) {
        // The houses are added as given, so a null list fails inside addAllHouses.
        UserConfigSetRequest request = buildUserConfigSet(lang, houses, skinId);
        if(USE_GRPC) {
            return baseRequestGrpc(request, (errorCode, result) -> listener.onResponse(errorCode, null));
        }
        return baseRequest(MkCommandId.USER_CONFIG_SET, request.toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                listener.onResponse(bean.getErrorCode(), null);
            }
        });
    }

    /**
     * 获取用户登录配置信息
     */
    @Override
    public Disposable getUserConfig(OnResponseListener<UserConfigGetResponse> listener) {
        // The request carries only the access token.
        UserConfigGetRequest.Builder builder = UserConfigGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        if(USE_GRPC) {
            // The gRPC path passes the caller's listener straight to baseRequestGrpc.
            return baseRequestGrpc(builder.build(), listener);
        }

        return baseRequest(MkCommandId.USER_CONFIG_GET, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                byte[] responseBuffer = null;
                try {
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    UserConfigGetResponse response = UserConfigGetResponse.parseFrom(responseBuffer);
                    response = ObjUtil.isNull(response) ? UserConfigGetResponse.newBuilder().build() : response;
                    // The parsed config is passed through unchanged, so an empty reply yields an
                    // empty config rather than null.
                    listener.onResponse(bean.getErrorCode(), response);
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    listener.onResponse(code, null);
                }
            }
        });
    }

    /**
     * 获取用户属性
     * @param userId 用户Id
     */
    @Override
    public Disposable getUserAttr(int userId, OnResponseListener<List<UserAttr>> listener) {
        // Wraps the single id in a one-element list and reuses the list overload.
        List<Integer> userIds = new ArrayList<>();
        userIds.add(userId);
        return getUserAttr (userIds, listener);
    }

    /**
     * 获取用户属性表
     * @param userIds 用户Id(表)
     */
    @Override
    public Disposable getUserAttr(List<Integer> userIds, OnResponseListener<List<UserAttr>> listener) {
        // Any number of user ids can be sent in one request.
        UserAttrGetRequest.Builder builder = UserAttrGetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.addAllUserIds(userIds);
        if(USE_GRPC) {
            // The gRPC path converts the attribute list with ObjUtil.newArrayList before handing
            // it to the listener.
            return baseRequestGrpc(builder.build(), (long errorCode, UserAttrGetResponse response) -> listener.onResponse(errorCode, ObjUtil.newArrayList(response.getAttrsList())));
        }

        return baseRequest(MkCommandId.USER_ATTR_GET, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }

                byte[] responseBuffer = null;
                try {
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    UserAttrGetResponse response = UserAttrGetResponse.parseFrom(responseBuffer);
                    response = ObjUtil.isNull(response) ? UserAttrGetResponse.newBuilder().build() : response;
                    // Converted into an ArrayList so the listener receives the declared list type.
                    ArrayList<UserAttr> attrs = ObjUtil.newArrayList(response.getAttrsList());
                    listener.onResponse(bean.getErrorCode(), attrs);
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    // A parse failure reports a null list rather than an empty one.
                    listener.onResponse(code, null);
                }
            }
        });
    }

    /**
     * 设置用户属性
     * @param userId 用户Id
     * @param attr 用户属性
     */
    @Override
    public Disposable setUserAttr(int userId, Attr attr, OnResponseListener<Void> listener) {
        // Wraps a single Attr, usually made by buildUserAttrStr or buildUserAttrInt, into a list
        // for the list overload.
        List<Attr> attrs = new ArrayList<>();
        attrs.add(attr);
        return setUserAttr(userId, attrs, listener);
    }

    /**
     * 获取企业配置信息
     * @param clientCode 企业名/企业缩写
     * @param reqTime 请求UTC时间
     * @param signKey 签名值
     * @param protoType 协议编码及语义类型编码
     * @param protoLanguage 用户语言
     */
    @Override
    public Disposable getUserGetCompany(String clientCode, long reqTime, String signKey, int protoType, String protoLanguage, OnResponseListener<UserGetCompanyResponse> listener) {
        // Unlike the other signed requests, the caller supplies both reqTime and signKey here, and
        // no access token is sent.
        UserGetCompanyRequest.Builder builder = UserGetCompanyRequest.newBuilder();
        builder.setClientId(clientCode);
        builder.setReqTime(reqTime);
        builder.setSignKey(signKey);
        builder.setProtoType(protoType);
        builder.setProtoLanguage(protoLanguage);
        if(USE_GRPC) {
            // The gRPC path passes the caller's listener straight to baseRequestGrpc.
            return baseRequestGrpc(builder.build(), listener);
        }

        return baseRequest(MkCommandId.USER_GET_COMPANY, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }

                byte[] responseBuffer = null;
                try {
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    UserGetCompanyResponse response = UserGetCompanyResponse.parseFrom(responseBuffer);
                    response = ObjUtil.isNull(response) ? UserGetCompanyResponse.newBuilder().build() : response;
                    // The server's code is passed on with whatever message was parsed, even when
                    // that code is not success.
                    listener.onResponse(bean.getErrorCode(), response);
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    listener.onResponse(code, null);
                }
            }
        });
    }

    /**
     * 设置用户属性
     * @param userId 用户Id
     * @param attrs 用户属性
     */
    @Override
    public Disposable setUserAttr(int userId, List<Attr> attrs, OnResponseListener<Void> listener) {
        // Sends every attribute in one request for the given user id. The reply body is ignored.
        UserAttrSetRequest request = buildUserAttrSet(userId, attrs);
        if(USE_GRPC) {
            // The gRPC path reports only the error code.
            return baseRequestGrpc(request, (errorCode, result) -> listener.onResponse(errorCode, null));
        }

        return baseRequest(MkCommandId.USER_ATTR_SET, request.toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                listener.onResponse(bean.getErrorCode(), null);
            }
        });
    }

    /**
     * 上报用户地址信息
     * @param longitude 经度
     * @param latitude 纬度
     * @param siteName 位置描述
     */
    @Override
    public Disposable setUserAddress(int longitude, int latitude, String siteName, OnResponseListener<Void> listener) {
        // Longitude and latitude are sent as the given integers with no conversion.
        UserAddrSetRequest request = buildUserAddrSet(longitude, latitude, siteName);
        if(USE_GRPC) {
            // The gRPC path reports only the error code.
            return baseRequestGrpc(request, (errorCode, result) -> listener.onResponse(errorCode, null));
        }

        return baseRequest(MkCommandId.USER_ADDR_SET, request.toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                listener.onResponse(bean.getErrorCode(), null);
            }
        });
    }

    /**
     * 用户提交反馈数据
     * @param contact 联系方式(手机/邮箱)
     * @param feedback 反馈信息
     * @param pics 图片列表
     */
    @Override
    public Disposable postFeedback(String contact, String feedback, List<Pics> pics, OnResponseListener<Void> listener) {
        // The feedback request carries the current access token.
        UploadFeedbackRequest.Builder builder = UploadFeedbackRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setContact(contact);
        builder.setFeedback(feedback);
        // Pictures are added only when ObjUtil reports the list non-empty, which also keeps a null
        // list away from addAllPics.
        if(ObjUtil.notEmpty(pics)){
            builder.addAllPics(pics);
        }
        if(USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        }

        return baseRequest(MkCommandId.USER_FEEDBACK, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }
                listener.onResponse(bean.getErrorCode(), null);
            }
        });
    }

    /**
     * 利用登录信息获取验证码
     * @param deviceId device id
     * @param encryptData 加密数据
     */
    @Override
    public Disposable getCodeByWeb(String deviceId, String encryptData, OnResponseListener<Void> listener) {
        // Sends the device id and the already-encrypted data together with the current access
        // token.
        UserVCodeByWebRequest.Builder builder = UserVCodeByWebRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setDeviceId(deviceId);
        builder.setEncryptData(encryptData);
        if(USE_GRPC) {
            return baseRequestGrpc(builder.build(), (errorCode, result) -> listener.onResponse(errorCode, null));
        }

        // Uses a lambda Consumer in place of an anonymous class, with the same logic: it reports
        // only the error code.
        return baseRequest(MkCommandId.USER_VCODE_BYWEB, builder.build().toByteArray(), bean->{
            if(listener == null){
                return ;
            }
            listener.onResponse(bean.getErrorCode(), null);
        });
    }

    /**
     * 测试验证码
     * @param userName UserName手机/邮件
     * @param vcode 验证码
     * @param type 验证码类型 参见VERCODE_TYPE
     */
    @Override
    public Disposable checkUserVcode(String userName, String vcode, int type, OnResponseListener<UserVcodeCheckResponse> listener) {
        // Converts milliseconds to whole seconds. For example, 1234567890123 ms becomes reqTime
        // 1234567890, and the same value is fed to getSignkey.
        long reqTime = System.currentTimeMillis() / 1000;
        UserVcodeCheckRequest.Builder builder = UserVcodeCheckRequest.newBuilder();
        builder.setClientId(mAppId);
        builder.setReqTime(reqTime);
        builder.setSignKey(getSignkey(reqTime));
        builder.setUserName(userName);
        builder.setVcode(vcode);
        // The generated setter is named setClass_ because "class" is a reserved word in Java. The
        // value is normally a VERCODE_TYPE number, for example FIND_PASSWORD gives 2.
        builder.setClass_(type);
        if(USE_GRPC) {
            // The gRPC path passes the caller's listener straight to baseRequestGrpc.
            return baseRequestGrpc(builder.build(), listener);
        }

        return baseRequest(MkCommandId.USER_VCODE_CHECK, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean bean) {
                if(listener == null){
                    return ;
                }

                byte[] responseBuffer = null;
                try {
                    if(ObjUtil.isEmpty(bean.getResponseBuffer())){
                        bean = new RPCResponseBean(bean.getErrorCode(), new byte[]{});
                    }

                    responseBuffer = bean.getResponseBuffer();
                    UserVcodeCheckResponse response = UserVcodeCheckResponse.parseFrom(responseBuffer);
                    response = ObjUtil.isNull(response) ? UserVcodeCheckResponse.newBuilder().build() : response;
                    // The parsed check result is passed on with the server's code.
                    listener.onResponse(bean.getErrorCode(), response);
                } catch (InvalidProtocolBufferException e) {
                    KLog.e(TAG, "RPC ResponseBuffer parse error_______:" + e);
                    long code = responseBuffer != null ? bean.getErrorCode() : -1L;
                    listener.onResponse(code, null);
                }
            }
        });
    }

    /**
     * Builds the signed registration request. reqTime is computed once and used both as the
     * request time and as the signature input, so the two always agree.
     */
    private UserRegRequest buildUserReg(String userName, String vcode, String textPass, String captchaId, String deviceId,
                                        String lang, String timeZone, int timeOffset, String appVer, String osVer,
                                        String deviceModels, String uniquePhoneID) {
        long reqTime = System.currentTimeMillis() / 1000;
        UserRegRequest.Builder builder = UserRegRequest.newBuilder();
        builder.setClientId(mAppId);
        builder.setReqTime(reqTime);
        builder.setSignKey(getSignkey(reqTime));
        builder.setUserName(userName);
        builder.setVcode(vcode);
        builder.setTextPass(textPass);
        // The captcha id is set only when non-empty, so the overload without a captcha sends no
        // captcha field.
        if (ObjUtil.notEmpty(captchaId)) {
            builder.setCaptchaId(captchaId);
        }
        // Login type and login OS are fixed to 1 for every registration.
        builder.setLoginType(1);
        builder.setLoginDeviceid(deviceId);
        builder.setLoginLang(lang);
        builder.setLoginOs(1);
        builder.setLoginOsVer(osVer);
        builder.setLoginDeviceModels(deviceModels);
        builder.setAppVer(appVer);
        // The time zone and its offset are written together, and only when the zone is non-empty.
        // With an empty zone the offset is dropped as well.
        if (ObjUtil.notEmpty(timeZone)) {
            builder.setLoginTimeZone(timeZone);
            builder.setLoginTimeOffset(timeOffset);
        }
        builder.setUniqueDeviceId(uniquePhoneID);
        return builder.build();
    }

    /**
     * Signs the refresh request with the current time in seconds and the app id.
     */
    private UserRefreshTokenRequest buildRefreshToken(String userName, String refreshToken){
        long reqTime = System.currentTimeMillis() / 1000;
        UserRefreshTokenRequest.Builder builder = UserRefreshTokenRequest.newBuilder();
        builder.setClientId(mAppId);
        builder.setReqTime(reqTime);
        builder.setSignKey(getSignkey(reqTime));
        builder.setUserName(userName);
        builder.setRefreshToken(refreshToken);
        return builder.build();
    }

    /**
     * The new password is included only when non-empty, so the request can carry just the user
     * name and code.
     */
    private UserLostPassRequest buildLostPass(String userName, String vcode, String newPass){
        long reqTime = System.currentTimeMillis() / 1000;
        UserLostPassRequest.Builder builder = UserLostPassRequest.newBuilder();
        builder.setClientId(mAppId);
        builder.setReqTime(reqTime);
        builder.setSignKey(getSignkey(reqTime));
        builder.setUserName(userName);
        builder.setVcode(vcode);
        if(ObjUtil.notEmpty(newPass)) {
            builder.setNewPass(newPass);
        }
        return builder.build();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value leaves the new-phone fields
     * unset.
     */
    private UserPhoneChangeRequest buildPhoneChange(String oldPhone, String oldVcode,
                                                    String newPhone, String newVcode){
        UserPhoneChangeRequest.Builder builder = UserPhoneChangeRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setOldPhone(oldPhone);
        builder.setOldVcode(oldVcode);
        if(!TextUtils.isEmpty(newPhone)){
            builder.setNewPhone(newPhone);
        }
        if(!TextUtils.isEmpty(newVcode)) {
            builder.setNewVcode(newVcode);
        }
        return builder.build();
    }

    /**
     * The request carries the current access token, the target user id and every attribute in the
     * list.
     */
    private UserAttrSetRequest buildUserAttrSet(int userId, List<Attr> attrs){
        UserAttrSetRequest.Builder builder = UserAttrSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setUserId(userId);
        builder.addAllAttrs(attrs);
        return builder.build();
    }

    /**
     * Builds the login-config request with the access token, app language, skin id and house list.
     */
    private UserConfigSetRequest buildUserConfigSet(String lang, List<HouseConf> houses, String skinId){
        UserConfigSetRequest.Builder builder = UserConfigSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setAppLang(lang);
        builder.addAllHouses(houses);
        builder.setSkinId(skinId);
        return builder.build();
    }

    /**
     * Builds the address request with the access token, the two integer coordinates and the site
     * name.
     */
    private UserAddrSetRequest buildUserAddrSet(int longitude, int latitude, String siteName){
        UserAddrSetRequest.Builder builder = UserAddrSetRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setLongitude(longitude);
        builder.setLatitude(latitude);
        builder.setSiteName(siteName);
        return builder.build();
    }

    /**
     * 设置用户属性类别类型
     */
    public enum MODIFY_USER_TYPE {
        /**
         * The numbers are the item ids sent in Attr.itemId. They have gaps, so new entries must
         * use the server's numbers rather than enum order.
         */
        USER_ID(1),
        USER_NAME(2),
        LIKE_NAME(4),
        SIGN(5),
        PIC_FILEID(6),
        BIRTH_YEAR(11),
        BIRTH_MONTH(12),
        BIRTH_DAY(13),
        SEX(14),
        COMPANY_CODE(15),
        HEIGHT(21),
        WEIGHT(22),
        TARGET_STEP(23),
        CARD_ID(24),
        LONGITUDE(31),
        LATITUDE(32),
        SITE_NAME(33);

        /**
         * The wire number returned by getType. ordinal() is not used, because it would not match
         * these values.
         */
        private final int type;

        private MODIFY_USER_TYPE(int type){
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 验证码类型类型
     */
    public enum VERCODE_TYPE {
        /**
         * These numbers are the type values passed to checkUserVcode. The two phone-change entries
         * separate the old phone (3) from the new phone (8).
         */
        REGISTER(1),
        FIND_PASSWORD(2),
        MODIFY_PHONE(3), // 原手机
        MODIFY_PHONE_NEW(8), // 新手机
        USER_LOGIN(10);
        private final int type;

        private VERCODE_TYPE(int type){
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
