/*
 * Sets up the app process at startup. It first checks that it is running in the process named
 * after the application ID, then creates notification channels and push, reads client credentials
 * from manifest metadata, starts logging, crash reporting, downloads and the device-connection
 * SDK, and subscribes to connection-state and gateway-kick events. Activity lifecycle callbacks
 * keep a stack of live activities, which getCurrentActivity reads, and a count of started
 * activities that drives the foreground flag. Language is applied in attachBaseContext before
 * onCreate and again on configuration changes, and a system locale change ends the process.
 */
package com.symelio.stavix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IAppStateChangedCallBack;
import com.symelio.mkiot.bean.OnIotgwKickedOutListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.eventbus.AppStateChangeEvent;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.module.account.LoginActivity;
import com.symelio.stavix.module.message.PushMsgTranslateActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.Constants;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.NotifyUtils;
import com.symelio.stavix.utils.PlaySoundUtil;
import com.symelio.stavix.utils.SDKUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.loginfo.LogInfoManager;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class SmartHomeApplication extends MultiDexApplication {
    public static int APP_STATE = -1;
    /**
     * Assigned at the very start of onCreate, before the process check, so getApplication returns
     * this instance in every process, including those where the rest of setup is skipped.
     */
    private static SmartHomeApplication mApp;

    /**
     * Set true by the app-state callback below and never reset in this class.
     */
    public boolean mIotConnSuccess = false;
    public static boolean mIsUserLogin;

    public static SmartHomeApplication getApplication() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mApp = this;

        // Every process of the package creates this Application, so returning early means SDKs,
        // receivers and callbacks are set up only in the process named after the application ID.
        if (!isLocalAppProcess()) {
            return;
        }

        //初始化其他SDK
        initPush();

        // Created before the lifecycle callbacks are registered; the callbacks skip stacking while
        // it is null, as it stays in other processes.
        mActivates = new Stack<>();

        // Runs before the SDK setup below, so Constants already holds the client values by then.
        readClientIdKey();

        KLog.init(true);

        // Any system locale change then ends the process through localeChangedReceiver.
        registerReceiver(localeChangedReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));

        registerActivityLifecycleCallbacks(new StavixActivityManager());

        BaseSys.setAppContext(this);
        SDKUtil.initConnSDK();

        initBugly();

        FileDownloader.setupOnApplicationOnCreate(this);

        // Log capture follows a stored developer switch that defaults to off, and it is started or
        // stopped explicitly on each launch.
        boolean isSaveLog = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "DEV_SAVE_LOG", false);
        if (isSaveLog) {
            LogInfoManager.getInstance().start();
        } else {
            LogInfoManager.getInstance().stop();
        }

        DeviceConnApi.subAppStateChanged(new IAppStateChangedCallBack() {
            @Override
            public void onAppStateChanged(int appState) {
                // Only states 51 and 61 set the flag and post AppStateChangeEvent(true); any other
                // state changes nothing here.
                if (appState == 51 || appState == 61) {
                    mIotConnSuccess = true;
                    EventBus.getDefault().post(new AppStateChangeEvent(true));
                }
            }
        });

        MkIot.getInstance().getDeviceManager().subIotgwKickedOut(new OnIotgwKickedOutListener() {

            @Override
            public void onIotgwKickedOutChanged() {
                KLog.e("Fulu iot-gateway 被别人剔下来了");
                // observeOn(mainThread) moves the login redirect onto the main thread whatever
                // thread invokes the listener; the emitted empty string only serves as a trigger.
                Observable.just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                AppUtil.errorUtilGoToLogin(R.string.error_code_608);
                            }
                        });
            }
        });

        initAppLanguage();
    }

    private void initPush() {
        // Notification channels exist only from API 26, so older versions skip them. The doorbell
        // channel gets its own sound through an android.resource URI built from the package name
        // and the raw resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri bellSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bell_ailiya);
            NotifyUtils.initChannel(this, "StavixDefault", "Stavix", null);
            NotifyUtils.initChannel(this, "StavixDoorbellCall", "DoorBellCall", bellSound);
        }

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        PlaySoundUtil.getInstance(this);
    }

    /**
     * The stored language is refreshed from the system first, then applied, and only then are
     * member entities built from resources in that language.
     */
    private void initAppLanguage() {
        getInitSystemLanguage(this);
        LanguageUtils.updateLanguageConfiguration(this, LanguageUtils.getAppLanguage(this), false, true);
        MembersEntityUtils.initMembers(getResources());
    }

    private void initLeak() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * Reads client_id and client_key from the manifest's application meta-data; if the package
     * lookup fails, both fall back to fixed strings.
     */
    private void readClientIdKey() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Constants.CLIENT_ID = info.metaData.getString("client_id");
            Constants.CLIENT_SEC_KEY = info.metaData.getString("client_key");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Constants.CLIENT_ID = "YOUR_CLIENT_ID";
            Constants.CLIENT_SEC_KEY = "YOUR_CLIENT_SECRET";
        }
    }

    /**
     * With follow_system on (the default), stores the system language when the app supports it and
     * otherwise keeps the current app language; for example, an unsupported system "de" leaves the
     * stored value as getAppLanguage returned it. With it off, the stored choice is left
     * untouched.
     */
    private void getInitSystemLanguage(Context context) {
        boolean isFollowSystem = SharedPreferenceUtil.getBoolean("language", "follow_system", true);
        if (isFollowSystem) {
            String mSystemLanguage = LanguageUtils.getSystemLocale().getLanguage();

            boolean hasLanguage = LanguageUtils.hasLanguage(context, mSystemLanguage);
            KLog.i("Language hasLanguage:" + hasLanguage + ", mSystemLanguage:" + mSystemLanguage + ", Def language:" + BuildConfig.LANGUAGE_DEF);
            SharedPreferenceUtil.putString("language", "language", hasLanguage ? mSystemLanguage : LanguageUtils.getAppLanguage(context));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the stored language so resources read even before onCreate use
        // it; MultiDex.install runs after the base context is attached, so secondary dex files
        // load before onCreate.
        super.attachBaseContext(LanguageUtils.attachBaseContext(base, LanguageUtils.getAppLanguage(base)));
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app language, since a configuration change can carry the system locale
        // back in.
        LanguageUtils.updateLanguageConfiguration(this, LanguageUtils.getAppLanguage(this), false, false);
    }

    private final BroadcastReceiver localeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                KLog.i("ACTION_LOCAL_CHANGED");
                // Ends the process outright, so the next start runs attachBaseContext and
                // initAppLanguage again against the new system locale.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // 10 * 1000 gives a 10000 ms report delay, and the version string becomes "2.0.12_release"
        // from VERSION_NAME and BUILD_TYPE.
        strategy.setAppReportDelay(10 * 1000);
        strategy.setAppVersion(BuildConfig.VERSION_NAME + "_" + BuildConfig.BUILD_TYPE);
        strategy.setAppChannel(BuildConfig.FLAVOR);  //设置渠道
        // 初始化Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);

        KLog.d("initBugly BUGLY_VERSION=" + BuildConfig.VERSION_NAME + "_" + BuildConfig.BUILD_TYPE);

        // The same version string is also kept in preferences under "Bugly".
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "Bugly", BuildConfig.VERSION_NAME + "_" + BuildConfig.BUILD_TYPE);
    }

    private LoginActivity loginActivity;

    public LoginActivity getLoginActivity() {
        return loginActivity;
    }

    public void setLoginActivity(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * 校验当前进程的有效性
     */
    private boolean isLocalAppProcess() {
        // Looks for the entry whose pid matches this process and stops at the first match; the
        // result is true only if that entry's name equals the application ID, and false if no
        // entry matches.
        boolean isLocal = false;
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (null != am) {
            List<ActivityManager.RunningAppProcessInfo> runningProc = am.getRunningAppProcesses();
            if (!runningProc.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo proc : runningProc) {
                    KLog.i("process=" + proc.processName + " pid=" + proc.pid);
                    if (proc.pid == pid) {
                        if (proc.processName.equals(BuildConfig.APPLICATION_ID)) {
                            isLocal = true;
                        }
                        break;
                    }
                }
            }
        }
        return isLocal;
    }

    /**
     * Ordered by creation, so the top is the most recently created live activity, not necessarily
     * the visible one.
     */
    private Stack<Activity> mActivates;
    public List<MessageBean> mMsgBeanTransportList = null;
    public ArrayList<String> mImgUrlTransportList = null;

    private class StavixActivityManager implements ActivityLifecycleCallbacks {
        private int foregroundActivities = 0;
        private boolean isChangingConfiguration;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (mActivates != null) {
                // PushMsgTranslateActivity is never stacked, so getCurrentActivity cannot return
                // it.
                if (activity instanceof PushMsgTranslateActivity) {
                    return;
                }
                mActivates.add(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mActivates != null) {
                mActivates.remove(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // isChangingConfiguration remembers whether the last stopped activity was being
            // recreated. On rotation, for example, the count goes 1→0 with the flag set, so no
            // background; the new instance then goes 0→1 with the flag still set, so no
            // foreground, and the flag is cleared.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                mIsForeground = true;
                KLog.i("application enter foreground");
            }
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                mIsForeground = false;
                KLog.i("application enter background");
            }
            // Carried over to the next onActivityStarted so that a recreate does not count as
            // entering the foreground.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * Returns the most recently created activity not yet destroyed, or null when the stack is
     * empty or was never created.
     */
    public Activity getCurrentActivity() {
        if (ObjUtil.notEmpty(mActivates)) {
            return mActivates.lastElement();
        }
        return null;
    }

    /**
     * Changed only by the lifecycle callbacks, which set it on the first real start and clear it
     * on the last real stop.
     */
    private boolean mIsForeground = false;

    public boolean isIsForeground() {
        return mIsForeground;
    }
}
