/*
 * Base class that sends app requests to the cloud either through native DeviceConnApi calls or
 * through gRPC, keeping connection and session settings in static fields that every subclass
 * shares. processHost fills these from a DNS result list: it points the native client at the first
 * mrpc address, records the pay and storage hosts, and builds the gRPC channel. gRPC requests go
 * through baseRequestGrpc, which runs baseReqGrpcSync on an I/O thread. That method first
 * refreshes the access token when it is within five minutes of expiry, then finds the request's
 * stub class by reflection. setAppContext must run before any refresh, because saving the new
 * tokens writes to SharedPreferences.
 */
package com.symelio.mkiot;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.symelio.mkiot.NativeBean.HostInfo;
import com.symelio.mkiot.NativeBean.IAppStateChangedCallBack;
import com.symelio.mkiot.NativeBean.ISubTopicCallback;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.grpc.HeaderClientInterceptor;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.Md5Utils;
import com.symelio.mkiot.utils.logger.KLog;

import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.StatusRuntimeException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import melderel.userrefreshtoken.RpcYCallGrpc;
import melderel.userrefreshtoken.UserRefreshTokenRequest;
import melderel.userrefreshtoken.UserRefreshTokenResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseSys {
    protected static String mAppId;
    protected static String mAppSecKey;
    protected static String mOssHost;
    protected static int mOssPort;
    /**
     * Addresses checked in processHost; an mrpc address found in this list turns FCM push off.
     */
    protected static final String[] CN_HOSTS= {"203.0.113.1", "203.0.113.2" , "203.0.113.3", "203.0.113.4", "203.0.113.5", "203.0.113.6"};
    protected static String[] mHosts;
    protected static String mDomain;
    protected static long mUid;
    protected static String mRPCHost;
    protected static int mRPCPort;
    protected static ManagedChannel mChannel;
    protected static String mPayHost;
    private static Context sAppContext;
    protected static final int REQUEST_TIME_OUT = 10 * 1000;
    /**
     * Absolute expiry in epoch milliseconds; 0 means unknown, which disables the refresh check.
     */
    protected static long mTokenExpiredTime = 0;
    protected static String mRefreshToken = "";
    protected static String mUserName = "";
    public static boolean USE_GRPC = true;
    protected static boolean mPickFcm;
    protected static boolean mDnsQueryed = false;
    protected static String mUserToken ="";
    protected static boolean mOpenDebugMode = false;
    /**
     * Set only while the refresh call runs, and only inside the BaseSys class lock.
     */
    private static boolean mTokenRefreshing = false;


    /**
     * The app's context, where a token refreshed here is saved (USERINFO_SFDDER). The application
     * sets it once at start.
     */
    public static void setAppContext(Context context) {
        sAppContext = context.getApplicationContext();
    }

    /*______________________ mrpc or grpc __________________________*/
    protected Disposable baseRequest(int cmdid, byte[] req, Consumer<RPCResponseBean> repl) {
        // Runs the native call on an I/O thread and hands its result to repl on the Android main
        // thread.
        return Observable.just(req)
                .map(p -> DeviceConnApi.mrpcCall(cmdid, p))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repl);
    }

    protected <T extends GeneratedMessageV3> Disposable baseRequestGrpc(Object req, OnResponseListener<T> resp) {
        // baseReqGrpcSync runs on an I/O thread with a 10 s timeout, and the listener is then
        // called on the main thread.
        return Observable.just(0)
                .map(p -> baseReqGrpcSync(req))
                .timeout(REQUEST_TIME_OUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Code 0 means success; the cast is unchecked, so T must match the response
                    // type of req.
                    resp.onResponse(0, (T) result);
                }, (e) -> {
                    e.printStackTrace();
                    // On failure the listener still gets a response object: the error code from
                    // ExceptionHandle, and the default instance of the matching Response class, or
                    // null if that lookup fails.
                    resp.onResponse(ExceptionHandle.handlerCode(e), buildDefResp(req));
                });
    }

    private void putString(String key, String value) {
        // Requires setAppContext first, because sAppContext is dereferenced here.
        sAppContext.getSharedPreferences("USERINFO_SFDDER", sAppContext.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        sAppContext.getSharedPreferences("USERINFO_SFDDER", sAppContext.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Pushes the refreshed user id and access token to the native layer and to MkIot, then
     * persists them.
     */
    private void saveRefreshInfo(UserRefreshTokenResponse retResp) {
        putInt("USR_ID", retResp.getUserId());
        DeviceConnApi.userSetUserId(retResp.getUserId());
        MkIot.getInstance().setAccessToken(retResp.getAccessToken(), retResp.getUserId());
        /**
         * 将云存储令牌传入
         */
        MkIot.getInstance().setCloudStorageToken(retResp.getAccessToken());
        putString("ACCESS_TOKEN", retResp.getAccessToken());
        /**
         * 通过JNI方式传入accesstoken验证
         */
        DeviceConnApi.setCloudStorageAccessToken(retResp.getAccessToken());
        //保存refresh token
        putString("REFRESH_TOKEN", retResp.getRefreshToken());
        //保存过期时间
        sAppContext.getSharedPreferences("USERINFO_SFDDER", sAppContext.MODE_PRIVATE).edit().putLong("EXPIRED_TIME", retResp.getExpiredTime()).apply();
    }

    /*
    * grpc 请求
    * */
    protected <T extends GeneratedMessageV3> T baseReqGrpcSync(Object req) {
        try {
            KLog.d("Lumi  token过期时间：" + mTokenExpiredTime + " 当前时间：" + System.currentTimeMillis());
            //登录、注册等请求不需要刷新token
            if (!req.getClass().getName().contains("UserLoginRequest")
                    && !req.getClass().getName().contains("UserRegRequest")
                    && !req.getClass().getName().contains("UserVcodeRequest")
                    && !req.getClass().getName().contains("UserLostPassRequest")
                    && !req.getClass().getName().contains("VerCheckRequest")) {
                //检查token失效时间,提前5分钟就不能用了,重新刷
                synchronized (BaseSys.class) {
                // Refreshes when the expiry is known and less than 5 minutes away: with expiry at
                // 1,000,000 ms, any current time above 700,000 ms triggers it. Because the check
                // holds the class lock, concurrent requests wait and then see the new expiry.
                if (0 != mTokenExpiredTime && mTokenExpiredTime - 5 * 60 * 1000 < System.currentTimeMillis()&&!mTokenRefreshing) {
                    try {
                        mTokenRefreshing = true;
                        KLog.i("Lumi  token已经要过期，马上刷新token！！！！！  " + req.getClass().getName());
                        // The refresh call uses the bare channel, without the header interceptor
                        // that normal requests use below.
                        UserRefreshTokenResponse userRefTokenRet = RpcYCallGrpc.newBlockingStub(mChannel).yCall(buildRefreshToken());
                        mUserToken = userRefTokenRet.getAccessToken();
                        mRefreshToken = userRefTokenRet.getRefreshToken();
                        // The response gives a lifetime in seconds, so 7200 becomes now plus
                        // 7,200,000 ms.
                        mTokenExpiredTime = System.currentTimeMillis() + userRefTokenRet.getExpiredTime() * 1000L;

                        KLog.e("Lumi  token 刷新完毕，新的过期时间：" + mTokenExpiredTime);
                        mTokenRefreshing = false;
                        // Runs after the in-memory fields are set; it stores the raw seconds
                        // value, not this absolute time, under EXPIRED_TIME.
                        saveRefreshInfo(userRefTokenRet);
                    } catch (StatusRuntimeException e) {
                        KLog.e("刷新token失败，重新登录......");
                        mTokenRefreshing = false;
                        // A failed refresh aborts the request with ApiException code 616; the log
                        // asks for a new login.
                        throw  new ApiException(616);

                    } finally {
                        mTokenRefreshing = false;
                    }
                }
                }
            }
            HeaderClientInterceptor header = new HeaderClientInterceptor(null);
            KLog.i("grpc baseRequestGrpc req:" + req.getClass().getName() + ", req:" + req + ", mChannel:" + mChannel);
            Channel intercept = ClientInterceptors.intercept(mChannel, header);
            // Each request type sits in a package beside its own RpcYCallGrpc class:
            // a.b.FooRequest resolves to a.b.RpcYCallGrpc. The yCall overload for that request
            // type is then invoked on a blocking stub.
            Class<?> clz = Class.forName(req.getClass().getPackage().getName() + ".RpcYCallGrpc");
            Method newBlockingStub = clz.getMethod("newBlockingStub", Channel.class);
            Object stub = newBlockingStub.invoke(null, intercept);
            Method yCall = stub.getClass().getMethod("yCall", req.getClass());
            Object response = yCall.invoke(stub, req);
            return (T) response;
        } catch (InvocationTargetException e) {
            // yCall failures arrive wrapped. An ApiException cause is rethrown unchanged;
            // otherwise the innermost available cause is turned into a code.
            if (e.getTargetException().getCause() instanceof ApiException) {
                throw (ApiException) e.getTargetException().getCause();
            }
            if (null != e.getTargetException().getCause()) {
                throw new ApiException(ExceptionHandle.handlerCode(e.getTargetException().getCause()));
            } else {
                throw new ApiException(ExceptionHandle.handlerCode(e.getTargetException()));
            }
        } catch (NoSuchMethodException | IllegalAccessException | ClassNotFoundException e) {
            // Reflection failures, such as a request with no RpcYCallGrpc in its package, also
            // become an ApiException.
            e.printStackTrace();
            throw new ApiException(ExceptionHandle.handlerCode(e));
        }
    }

    public <T extends GeneratedMessageV3> T buildDefResp(Object req) {
        Class<?> clz = null;
        Method declaredMethod;
        Object defaultInstance;
        try {
            // Replaces every "Request" with "Response" in the full class name, so a.b.FooRequest
            // gives a.b.FooResponse; getDefaultInstance returns the empty protobuf message.
            clz = Class.forName(req.getClass().getName().replace("Request", "Response"));
            declaredMethod = clz.getMethod("getDefaultInstance");
            defaultInstance = declaredMethod.invoke(null);
            return (T) defaultInstance;
        } catch (ReflectiveOperationException e) {
            KLog.e("grpc e:" + e.toString());
        }
        // Reached when no such class or method exists.
        return null;
    }

    protected String getSignkey(long vgettime) {
        //工具方法，根据规则获取md5后的key
        String sourcekey = String.valueOf(vgettime) + mAppSecKey;
        // The signature is the MD5 of the decimal time followed by the secret key: time 1000 signs
        // "1000" + mAppSecKey.
        return Md5Utils.getStringMD5(sourcekey);
    }

    //刷新token的request
    private UserRefreshTokenRequest buildRefreshToken() {

        // Seconds, not milliseconds; the same value goes into ReqTime and into the signature.
        long cur_time = System.currentTimeMillis() / 1000;
        UserRefreshTokenRequest.Builder userRefTokenReq = UserRefreshTokenRequest.newBuilder();
        userRefTokenReq.setClientId(mAppId);
        userRefTokenReq.setReqTime(cur_time);
        userRefTokenReq.setSignKey(getSignkey(cur_time));
        userRefTokenReq.setUserName(mUserName);
        userRefTokenReq.setRefreshToken(mRefreshToken);

        return userRefTokenReq.build();
    }


    //处理dns的结果，找到mrpc地址返回true, 否则返回false
    protected boolean processHost(List<HostInfo> dnsList) {
        //循环处理每个host
        boolean mrpcFindSuccess = false;
        // Later entries with the same host name overwrite the values set by earlier ones.
        for (HostInfo hostInfo : dnsList) {
            KLog.d("UserDnsQuery hostInfo =" + hostInfo.toString());
            if ("mrpc.iotapigw-mob".equals(hostInfo.getHostName())) {
                //找到mrpc的地址了，只取第一个地址
                if (!mrpcFindSuccess) {
                    mrpcSetServer(hostInfo.getIpAddr(), hostInfo.getPort(), REQUEST_TIME_OUT);
                    mrpcFindSuccess = true;
                }

                //判断该地址是否为国内地址，不是国内地址且非调试模式时走fcm推送
                List<String> rcHostList = Arrays.asList(CN_HOSTS);
                // FCM is chosen only when debug mode is off and the address is not in CN_HOSTS.
                mPickFcm = (mOpenDebugMode || rcHostList.contains(hostInfo.getIpAddr())) ? false : true;
            } else if ("iottransmit-ms".equals(hostInfo.getHostName())) {
                mPayHost = "http://" + hostInfo.getIpAddr() + ":" + hostInfo.getPort();
            } else if ("dalvevia-ms".equals(hostInfo.getHostName())) {
                mOssHost = hostInfo.getIpAddr();
                mOssPort = hostInfo.getPort();
            } else if ("grpc.iotapigw-mob".equals(hostInfo.getHostName())) {
                mRPCHost = hostInfo.getIpAddr();
                mRPCPort = hostInfo.getPort();
                // Each grpc entry builds a new plaintext channel with a 5 s idle timeout and
                // replaces mChannel.
                mChannel = ManagedChannelBuilder.forAddress(mRPCHost, mRPCPort).idleTimeout(5, TimeUnit.SECONDS).usePlaintext().build();
                KLog.i("grpc mRPCHost:" + mRPCHost + ", mRPCPort:" + mRPCPort + ", mChannel:" + mChannel);
            }
        }//end of for
        // False means no mrpc address was found; other hosts may still have been set.
        return mrpcFindSuccess;
    }


    /**
     * ------------------------------jni接口函数----------------------begin----------------------------------------------------
     */

    protected void mrpcInit() {
        // This and the following wrappers forward directly to the native DeviceConnApi.
        DeviceConnApi.mrpcInit();
    }

    protected void mrpcSetServer(String ip, int port, int timeoutms) {
        DeviceConnApi.mrpcSetServer(ip, port, timeoutms);
    }

    protected RPCResponseBean mrpcCall(int cmdid, byte[] bytes) {
        return DeviceConnApi.mrpcCall(cmdid, bytes);
    }

    protected List<HostInfo> userDnsQuery(String hostName, boolean pickFcm) {
        KLog.i("dns userDnsQuery mHosts:" + Arrays.toString(mHosts));
        // Needs mHosts to be set; its length is passed as a separate count.
        return DeviceConnApi.userDnsQuery(mAppId, mAppSecKey, pickFcm, mHosts, mHosts.length, mDomain, hostName);
    }

    protected void sdkInit(String clientId, String pair, String userId, String[] hosts, String domain, boolean isProduct) {
        // hosts must be non-null; its length is passed as a separate count.
        DeviceConnApi.sdkInit(clientId, pair, userId, hosts, hosts.length, domain, isProduct);
    }
    protected void setUserInfo(String userName, String userPwd) {
        DeviceConnApi.setUserInfo(userName, userPwd);
    }
    protected void setCloudStorageAccessToken(String accessToken){
        DeviceConnApi.setCloudStorageAccessToken(accessToken);
    }

    protected void subAppStateChanged(IAppStateChangedCallBack cb) {
        DeviceConnApi.subAppStateChanged(cb);
    }

    protected int subTopic(String topicName, ISubTopicCallback cb) {
        return DeviceConnApi.subTopic(topicName, cb);
    }

    protected int unsubTopic(String topicName) {
        return DeviceConnApi.unsubTopic(topicName);
    }

    protected int publishMessage(int iotgwAppId, String topic, byte[] rpcreqsrc, int expiredTime, int needAck) {
        return DeviceConnApi.publishMessage(iotgwAppId, topic, rpcreqsrc, expiredTime, needAck);
    }

    protected void userRetryConn() {
        DeviceConnApi.userRetryConn();
    }

    protected void subIotgwKickedOut(DeviceConnApi.IIotgwKickedOutCallBack callback) {
        DeviceConnApi.subIotgwKickedOut(callback);
    }

    protected void puaseReconn(boolean reconn){
        DeviceConnApi.puaseReconn(reconn);
    }

}
