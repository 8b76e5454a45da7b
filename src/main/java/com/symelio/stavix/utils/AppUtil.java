/*
 * Static helpers for the app's screens, grouped around a few jobs: reading package and version
 * data, building device identifiers, validating and masking account input, loading images with
 * Glide, opening pages for a device, building QR bitmaps, doing time arithmetic, and reading
 * capability flags from an IPCC config. The main routing path starts in gotoDeviceOperator, which
 * maps a device's first product code to a page type. It then hands off to startDiffPlayerActivity
 * for camera-like devices, or to startActivityToOperate for the hub and operation pages.
 * errorUtilGoToLogin tears down the logged-in session (connections, message pulling, the login
 * flag, reconnection and auto-login), and setLogin resumes reconnection afterwards. The shared
 * state the helpers touch lives outside this class: SmartHomeApplication.mIsUserLogin, the device
 * manager's reconnect pause, and SharedPreferences entries.
 */
package com.symelio.stavix.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.account.LoginActivity;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.family.MyFamilyActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ijk.IjkPlayActivity;
import com.symelio.stavix.module.ipcsettings.IPCSettingsActivity;
import com.symelio.stavix.module.ipcsettings.time.IPCTimeZoneActivity;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.message.MessageInfoActivity;
import com.symelio.stavix.module.message.MessagePullManager;
import com.symelio.stavix.module.picture.PictureActivity;
import com.symelio.stavix.module.play.nvr.NvrActivity;
import com.symelio.stavix.module.play.panoramaplayer.PanoramaPlayerActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import melderel.userattrget.UserAttr;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Holds no instance state of its own; every helper is static except getVirtualBarHeight, which
 * needs an instance.
 */
public class AppUtil {

    public static final int IPCToSettingsRequestCode = 7230;
    /**
     * Region codes that getUserRegion returns: CHINA (0) for Chinese, INDONESIA (2) for Indonesian
     * and NO_CHINA (1) for every other language.
     */
    public static int CHINA = 0;
    public static int NO_CHINA = 1;
    public static int INDONESIA = 2;

    /**
     * 获取应用名称
     *
     * @return
     */
    public static String getAppName(Context context) {
        // The label comes from the application's labelRes resource id resolved against the current
        // resources, so it follows the device language; a NameNotFoundException yields null rather
        // than the empty default.
        String mAppName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            mAppName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return mAppName;
    }

    public static String getPackName(Context context) {
        // Reads the package name back through PackageManager; on NameNotFoundException the result
        // is null, not the empty initial value.
        String packName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packName;
    }

    public static String getVersionName(Context context) {
        // Unlike getVerName, which returns "" on failure, this returns null when the package
        // lookup fails.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return versionName;
    }

    /**
     * Returns 1, -1 or 0 by comparing dot-separated numeric segments left to right, and 0 also for
     * null input or any parse failure. Example: "V1.2.3" against "1.2.10" strips the V, matches 1
     * and 2, then 3 - 10 = -7, giving -1.
     */
    public static int compareVersion(String versionName1, String versionName2) {
        int i = 0;
        if (versionName1 == null | versionName2 == null) {
            return i;
        }
        try {
            int idx = 0;
            // Only the first argument has "V" removed; a "V" left in the second makes parseInt
            // throw, and the catch returns 0.
            versionName1 = versionName1.replace("V",""); // 去掉 version 中的"V"
            String[] version1Array = versionName1.split("\\."); // 以"."分割字符串到string数组
            String[] version2Array = versionName2.split("\\.");
            // Only the shared prefix is compared, so "1.2" and "1.2.0" compare as equal (0).
            int minLen = Math.min(version1Array.length, version2Array.length); //取最小长度值
            int diff = 0;
            // The loop stops at the first segment pair whose difference is non-zero and leaves
            // that difference in diff; if every shared segment matches, diff stays 0.
            while (idx < minLen
                    && (diff = Integer.parseInt(version1Array[idx])
                    - Integer.parseInt(version2Array[idx])) == 0) {//逐段比较数字
                ++idx;
            }
            if (diff == 0) {
                return i;  // return 0
            } else {
                if (diff > 0) {
                    i = 1;
                } else {
                    i = -1;
                }
                return i; // return 1 or -1
            }
        } catch (Exception e){
            KLog.e(e);
            return i;
        }
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // Scans at most 100 running services, as capped by getRunningServices, and matches on the
        // exact fully qualified class name of each service component.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        // Returns -1 when the package cannot be found; versionCode is the legacy int field of
        // PackageInfo.
        int versionCode = -1;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Opens the system installer for an APK file; FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it.
     */
    public static void installPackage(Context context,File appFile){
        // 安装apk
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "application/vnd.android.package-archive";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", appFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(appFile), type);
        }
        context.startActivity(intent);
    }

    public static String getMacOrSerial(Application app) {
        // Builds "35" followed by 13 digits, each the length mod 10 of a Build field, so the
        // string depends only on the build properties. Example: a BRAND of "google" (6 letters)
        // contributes the digit 6.
        final String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.SUPPORTED_ABIS[0].length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13
        String serial;
        // From API 26 the serial comes from Build.getSerial(), which throws without phone-state
        // permission; any exception falls back to the Android ID from settings.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (Exception exception) {
            serial = Settings.System.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // The UUID's high and low 64-bit halves come from the two strings' hash codes, so the same
        // device and build always produce the same identifier string.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static int getUserRegion() {
        // Only the language part of the locale is read, for example "zh" or "in", and it is
        // matched case-insensitively. "zh" gives CHINA, "in" gives INDONESIA, and anything else
        // gives NO_CHINA.
        String systemLocal = LanguageUtils.getSystemLocale().getLanguage();
        if (systemLocal.equalsIgnoreCase("zh") ||
                "zh-CN".equalsIgnoreCase(systemLocal) ||
                "zh-CHS".equalsIgnoreCase(systemLocal) ||
                "zh-Hans".equalsIgnoreCase(systemLocal)) {
            return CHINA;//中文区
        } else if (systemLocal.equalsIgnoreCase("in") ||
                systemLocal.equalsIgnoreCase("in-rID")){
            return INDONESIA;
        }
        return NO_CHINA;//除中文区外其他区
    }

    /**
     * 获取当前用户使用的语言
     */
    public static String getLanguage(){
        String systemLocal = LanguageUtils.getSystemLocale().getLanguage();
        return systemLocal;
    }

    /**
     * 验证密码格式
     *
     * @param password
     * @return true：密码符合规则
     */
    public static boolean checkPassword(String password) {
        //密码匹配逻辑
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    }

    /**
     * 检验用户名
     *
     * @param userAccount
     * @return
     */
    public static boolean checkUserAccount(String userAccount) {
        userAccount = userAccount.trim();
        String phoneRegex = "[0-9]{4,14}$";
        String emailRegex = "^[^ ]+[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$";
        if (userAccount.matches(phoneRegex) || userAccount.matches(emailRegex)) {
            return true;
        }
        return false;
    }

    public static boolean checkPhone(String account){
        // Same 4 to 14 digit rule as checkUserAccount, applied alone after trimming; for example
        // "12345" is accepted and "123" is rejected.
        account = account.trim();
        String phoneRegex = "[0-9]{4,14}$";
        return account.matches(phoneRegex);
    }

    public static boolean checkEmail(String account){
        account = account.trim();
        String emailRegex = "^[^ ]+[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]$";
        return account.matches(emailRegex);
    }

    /**
     * @param role 家庭成员角色
     *             0 普通成员   1 创建人   2 管理员
     * @return 角色
     */
    public static String getMemberRole(int role) {
        // Maps a role code to a localized label: 0 gives member, 1 creator and 2 manager, and any
        // other value falls back to the member label.
        switch (role) {
            case 0: {
                return SmartHomeApplication.getApplication().getString(R.string.activity_member_role_member);
            }
            case 1: {
                return SmartHomeApplication.getApplication().getString(R.string.activity_member_role_creator);
            }
            case 2: {
                return SmartHomeApplication.getApplication().getString(R.string.activity_member_role_manager);
            }
            default: {
                return SmartHomeApplication.getApplication().getString(R.string.activity_member_role_member);
            }
        }
    }

    /**
     * code匹配 本地图片
     */
    public static void showLocalDeviceImage(int online, String prodtCode, ImageView img) {
        // An online value of exactly 2 counts as online; every other value loads the icon with the
        // "_offline" suffix.
        if (online == 2) {
            //show online
            showImageInAssets("deviceicons", prodtCode, img);
        } else {
            //show offline
            showImageInAssets("deviceicons", prodtCode + "_offline", img);
        }
    }

    public static void showImageInAssets(String dir, String prodtCode, ImageView img) {
        StringBuilder builder = new StringBuilder();
        builder.append("file:///android_asset/")
                .append(dir)
                .append(File.separator)
                .append(prodtCode)
                .append(prodtCode.contains(".png") ? "" : ".png");
        String path = builder.toString();
        KLog.d("showDeviceImageByCode  " + path);
        Glide.with(img.getContext())
                .load(path)
                .placeholder(R.drawable.ic_unknown_n)
                .dontAnimate()
                .error(R.drawable.ic_unknown_n)
                .into(img);
    }

    /**
     * url 匹配 图片
     */
    public static void showDeviceImageByUrl(String url, ImageView img) {
        // dontAnimate makes the image swap in without Glide's default transition, and the same
        // unknown icon covers both loading and failure.
        KLog.d("showDeviceImageByUrl  " + url);
        Glide.with(img.getContext())
                .load(url)
                .placeholder(R.drawable.ic_unknown_n)
                .dontAnimate()
                .error(R.drawable.ic_unknown_n)
                .into(img);
    }


    /**
     * 创建人头像
     *
     * @param url 头像url
     * @param img 显示控件
     */
    public static void showCreatorHeadImage(String url, CircleImageView img) {
        // The current-time signature gives every call a new cache key, so the avatar is fetched
        // again instead of served stale. Using the view's current drawable as the placeholder
        // keeps the old avatar visible while the new one loads.
        Glide.with(img.getContext())
                .load(url)
                .placeholder(img.getDrawable())
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .override(100, 100)
                .error(R.drawable.user_avatar)
                .centerCrop()
                .into(img);
    }

    /**
     * 自定义的圆形Glide 带内存和磁盘的缓存
     *
     * @param url 头像url
     * @param img 显示控件
     */
    public static void showHeadImageWithCache(String url, CircleImageView img) {
        // A null view is ignored. fallback covers a null url, error covers a failed load, and the
        // round transform with radius 25 is cached along with the image.
        if (img == null) {
            return;
        }
        Glide.with(img.getContext())
                .load(url)
                .apply(new RequestOptions().transform(new GlideRoundTransform(25)))
                .placeholder(R.drawable.user_avatar)
                .fallback(R.drawable.user_avatar)
                .error(R.drawable.user_avatar)
                .into(img);
    }

    /**
     * 头像加载 不使用内存和磁盘缓存
     *
     * @param url 头像url
     * @param img 显示控件
     */
    public static void showHeadImageNOCache(String url, CircleImageView img) {
        // Both the memory cache and the disk cache are bypassed, so every call downloads again.
        // The previous drawable stays visible as the placeholder, and the result is decoded at
        // 100x100 and center-cropped.
        if (img == null) {
            return;
        }
        Glide.with(img.getContext())
                .load(url)
                .placeholder(img.getDrawable())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .override(100, 100)
                .error(R.drawable.user_avatar)
                .centerCrop()
                .into(img);
    }

    /**
     * 添加设备动态加载图片
     *
     * @param url
     * @param img
     */
    public static void showAddDeviceImage(String url, ImageView img) {
        // The image cross-fades in over 300 ms. The time-based signature forces a fresh load on
        // each call, and pic_un covers both loading and failure.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true)//开启渐入渐出功能
                        .build();
        Glide.with(img.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.pic_un))
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .transition(DrawableTransitionOptions.with(factory))
                .error(R.drawable.pic_un)
                .centerCrop()
                .into(img);
    }

    //判断是否是纯数字
    public static boolean isNum(String account) {
        // Empty or null returns false; otherwise the whole string must be digits, so "0123" passes
        // and "12a" fails.
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        String regEx = "[0-9]*$";
        return account.matches(regEx);
    }

    //判断是否是带国际区号的数字
    private static boolean isCountryNum(String account) {
        // Exactly one dash-separated pair is expected, such as "86-13800000000". Because split
        // drops trailing empty parts, "86-" splits to one element and returns false, while "-123"
        // splits to two and passes.
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        String[] split = account.split("-");
        if (split.length == 2) {
            String regEx = "[0-9]*-[0-9]*$";
            return account.matches(regEx);
        }

        return false;
    }


    public static void errorUtilGoToMain(Activity context) {
        // Clearing the task removes every activity under the main screen, and finishing the caller
        // makes sure it does not stay behind.
        Intent intent = new Intent(context, TabMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.finish();
    }

    public static void errorUtilGoToLogin() {
        // -1 means no kick-out message is attached to the login screen.
        errorUtilGoToLogin(-1);
    }

    /**
     * 重新回到登录页
     */
    public static void errorUtilGoToLogin(int messageId) {
        // Returns at once if login is already on top, so repeated session errors do not stack
        // login screens or repeat the teardown.
        Activity currentActivity = ActivityManage.getInstance().getCurrentStackTopActivity();
        if (currentActivity instanceof LoginActivity) {
            return;
        }
        Intent intent = new Intent(SmartHomeApplication.getApplication(), LoginActivity.class);
        // messageId is a string resource id; its text is passed as "kickOutStr" for the login page
        // to show.
        if (messageId != -1) {
            intent.putExtra("kickOutStr", SmartHomeApplication.getApplication().getString(messageId));
        }
        //退出登录
        DeviceConnApi.cancelAllConnectCallback();
        MessagePullManager.getInstance().releaseDisposable();
        SmartHomeApplication.mIsUserLogin = false;
        MkIot.getInstance().getDeviceManager().puaseReconn(true);
        ActivityManage.getInstance().removeAllActiviy();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", false);
        // Started from the application context, which is why NEW_TASK is required; CLEAR_TASK
        // leaves login as the only activity.
        SmartHomeApplication.getApplication().startActivity(intent);
    }

    /**
     * Routes by the first product code, so getProdtCode() must be non-empty. IPCC, NVRX, VZDB and
     * VZMJ open a player; YHUB and CUIC open the operation page. An unknown code leaves the page
     * type at -1 and goes to the default operation page.
     */
    public static void gotoDeviceOperator(Activity mContext, DeviceBaseBean deviceBaseBean, int centralOnline) {
        int showPageType = -1;
        switch (deviceBaseBean.getProdtCode().get(0)) {
            case "IPCC": {
                showPageType = 0;
                break;
            }
            case "NVRX": {
                showPageType = 1;
                break;
            }
            case "VZDB": {
                showPageType = 2;
                break;
            }
            case "VZMJ": {
                showPageType = 3;
                break;
            }
            case "YHUB": {
                showPageType = 4;
                // For a hub, the hub's own online state replaces the centralOnline the caller
                // passed in.
                centralOnline = deviceBaseBean.getOnline();
                break;
            }
            case "CUIC": {
                showPageType = 5;
                break;
            }
        }
        switch (showPageType) {
            case 0://IPC
            case 1:
            case 2:
            case 3: {
                startDiffPlayerActivity(mContext, deviceBaseBean);
                break;
            }
            case 5://创建的中心，未加入任何一个房间
            case 4: {// yhub 直接进设备操作界面
                // A hub owned with type 1 that has no house and no area goes to the family page
                // with isFirstAdd true. In every other case control falls through to the default
                // branch and opens the normal operation page.
                if (1 == deviceBaseBean.getDeviceOwnerType()
                        && TextUtils.isEmpty(deviceBaseBean.getHouseName())
                        && TextUtils.isEmpty(deviceBaseBean.getAreaName())
                        && TextUtils.isEmpty(deviceBaseBean.getHouseGuid())
                        && TextUtils.isEmpty(deviceBaseBean.getAreaName())) {
                    startActivityToOperate(mContext, deviceBaseBean, MyFamilyActivity.class, deviceBaseBean.getProdtCode().get(0), true, centralOnline);
                    return;
                }
            }
            default: {
                startActivityToOperate(mContext, deviceBaseBean, DeviceOperationActivity.class, deviceBaseBean.getProdtCode().get(0), false, centralOnline);
            }
        }
    }

    private static void startActivityToOperate(Activity context, DeviceBaseBean itemDeviceInfo, Class<?> activityClass, String deviceTypeCode, boolean isFirstAdd, int centralOnline) {
        // The subdevice id is wrapped in a one-element list because the target page reads a list.
        // Results come back to the caller's onActivityResult under request code 1006.
        Intent intent = new Intent(context, activityClass);
        intent.setAction("page_type_control");
        intent.putExtra("DEVICE_ID", itemDeviceInfo.getDeviceId());
        //单个设备也要ID集合
        ArrayList<String> ids = new ArrayList<>();
        ids.add(itemDeviceInfo.getSubDeviceId());
        intent.putExtra("SUB_DEVICE_ID_LIST", ids);
        intent.putExtra("DEVICE_NAME", itemDeviceInfo.getDeviceName());
        intent.putExtra("DEVICE_OWNER_TYPE", itemDeviceInfo.getDeviceOwnerType());
        intent.putExtra("prodt_code", deviceTypeCode);
        intent.putExtra("DEVICE_CENTRAL_FIRST_ADD_TO_ROOM", isFirstAdd);
        intent.putExtra("DEVICE_ONLINE", itemDeviceInfo.getOnline());
        intent.putExtra("DEVICE_HUB_ONLINE", centralOnline);
        context.startActivityForResult(intent, 1006);
    }

    private static void startDiffPlayerActivity(Context context, DeviceBaseBean itemDeviceInfo) {
        // Only the first parsed config entry is used; a null or empty parse result means no page
        // is opened.
        IPCCBean[] ipccBeans = ConfigParseUtil.parsDeviceConfList(itemDeviceInfo.getConf());
        if (ipccBeans == null || ipccBeans.length == 0) {
            return;
        }
        IPCCBean ipccBean = ipccBeans[0];
        Class<?> claz = null;
        //只有摄像类设备才跳转，其余设备不处理
        if (ipccBean != null && checkIsCameraDevice(ipccBean.getProdt_code())) {
            // Maps classX to a page: 1 or 3 opens PeltaDorActivity, 2 or NVRX opens NvrActivity, 4
            // opens PanoramaPlayerActivity, and anything else opens PeltaDorActivity. A non-camera
            // product code leaves claz null, so nothing is started.
            if (ipccBean.getConf().getClassX() == 1) {
                claz = PeltaDorActivity.class;
            } else if (ipccBean.getConf().getClassX() == 2 || "NVRX".equals(ipccBean.getProdt_code())) {
                claz = NvrActivity.class;
            } else if (ipccBean.getConf().getClassX() == 3 || "NVRX".equals(ipccBean.getProdt_code())) {
                claz = PeltaDorActivity.class;
            } else if (ipccBean.getConf().getClassX() == 4) {
                claz = PanoramaPlayerActivity.class;
            } else {
                claz = PeltaDorActivity.class;
            }
        }
        // The connection starts before the page opens, and only for PeltaDorActivity. These
        // callbacks only log.
        if (PeltaDorActivity.class.equals(claz)) {//如果是普通IPC，设备开始连接
            // Only logs around the connect call; the page opens whether or not the connection has
            // finished.
            KLog.i("s_low before 000 startActivity deviceId =" + itemDeviceInfo.getDeviceId());
            DeviceConnApi.connectDevice(itemDeviceInfo.getDeviceId(), new IDeviceConnCallback() {
                @Override
                public void onTimeout(String deviceId) {
                    KLog.i("s_low onTimeout deviceId =" + deviceId);
                }

                @Override
                public void onConnect(String deviceId) {
                    KLog.i("s_low onConnect deviceId =" + deviceId);
                }

                @Override
                public void onDisConnect(String deviceId) {
                    KLog.i("s_low onDisConnect deviceId =" + deviceId);
                }
            });
            KLog.i("s_low before 111 startActivity deviceId =" + itemDeviceInfo.getDeviceId());
        }

        if (claz == null) {
            return;
        }
        Intent intent = new Intent(context, claz);
        //页面传递数据
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", itemDeviceInfo.getDeviceId());
        bundle.putString("SUB_DEVICE_ID", itemDeviceInfo.getSubDeviceId());
        bundle.putString("DEVICE_NAME", itemDeviceInfo.getDeviceName());
        bundle.putInt("DEVICE_OWNER_TYPE", itemDeviceInfo.getDeviceOwnerType());
        bundle.putString("DEVICE_CONF", itemDeviceInfo.getConf());//配置信息
        // The player receives online as a boolean, true only when the device's online value is 2.
        bundle.putBoolean("DEVICE_ONLINE", itemDeviceInfo.getOnline() == 2);//IPC，直接在线不在线就行了
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        bundle.putInt("role", itemDeviceInfo.getRole());
        //是否是全景
        if (ipccBean.getConf().getClassX() == 4 && ObjUtil.notEmpty(itemDeviceInfo.getFix_param())) {
            bundle.putSerializable("DEVICE_PANO_FIX_PARAM", itemDeviceInfo.getFix_param());
            SharedPreferenceUtil.putString("XML_PANO_FIX", itemDeviceInfo.getDeviceId(), itemDeviceInfo.getFix_param());//缓存参数
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startIjkPlayActivity(Context context,String url){
        Intent intent = new Intent(context, IjkPlayActivity.class);
        intent.putExtra("Path",url);
        context.startActivity(intent);
    }

    /**
     * 跳转到设备设置 IPC
     *
     * @param context
     * @param ipccBean
     */
    public static void startIpcSettings(Activity context, String deviceId, String deviceName, String subDeviceId, int ownerType, IPCCBean ipccBean, int requestCode,int role,boolean online) {
        // The product code is read from ipccBean, so the bean must be non-null. The result returns
        // under the caller-supplied requestCode.
        Intent intent = new Intent(context, IPCSettingsActivity.class);
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("DEVICE_NAME", deviceName);
        intent.putExtra("prodt_code", ipccBean.getProdt_code());
        intent.putExtra("SUB_DEVICE_ID", subDeviceId);
        intent.putExtra("DEVICE_OWNER_TYPE", ownerType);
        intent.putExtra("DEVICE_IPCC_BEAN", ipccBean);
        intent.putExtra("role", role);
        intent.putExtra("DEVICE_ONLINE",online);
        KLog.d("s0817 mIPCCBean = " + ipccBean);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到查看大图页面
     */
    public static void startPictureActivity(Context context, String filePath, String fileName) {
        context.startActivity(PictureActivity.newIntent(context, filePath, fileName));
    }


    /**
     * 跳转到时区设置的页面
     */
    public static void launch2IPCTimeZoneActivity(Context context, String deviceId) {
        // The current zone entry supplies the preselected id, and "nowtime" is the current time in
        // whole seconds since the epoch.
        MembersEntity currentTimeZoneEntity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.ZONE);
        long time_now = System.currentTimeMillis() / 1000;
        Intent intent = new Intent(context, IPCTimeZoneActivity.class);
        intent.setAction("ipc_time_zone");
        intent.putExtra("key", currentTimeZoneEntity.getId());
        intent.putExtra("nowtime", time_now);
        intent.putExtra("DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    public static long getRelateTime(int rela) {
        // Converts seconds since today's local midnight into epoch milliseconds. Example: rela
        // 3600 gives midnight plus 3,600,000 ms, which is 01:00 today.
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long midnight = calendar.getTime().getTime();
        return rela * 1000L + midnight;
    }

    public static long getAbsoluteTime(Date date, TimeZone timeZone) {
        Calendar instance = Calendar.getInstance();
        //设置想要比较的时间
        instance.setTime(date);
        // The time zone is set after the date so that the hour, minute and second fields are
        // zeroed in timeZone. Milliseconds are not reset, so the result is time since that zone's
        // midnight minus the sub-second part. Example: 10:30:15.250 gives 37,815,000.
        instance.setTimeZone(timeZone);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);

        return Math.abs(date.getTime() - instance.getTime().getTime());
    }


    /**
     * 用户名
     */
    public static String getUserName(UserAttr userAttr) {
        // The nickname wins when it is non-empty; otherwise the account user name is returned.
        return ObjUtil.notEmpty(userAttr.getLikeName()) ? userAttr.getLikeName() : userAttr.getUserName();
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel once the caller truncates to int. Example:
        // density 3 and 10 dp give 30.5, which truncates to 30.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the user's font-size setting is included; no rounding offset is
        // added.
        return sp * scale;
    }

    //生成二维码
    public static Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<>();
        // UTF-8 is set so non-ASCII content encodes correctly.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // After trimming, width and height are replaced by the trimmed matrix size, so the
            // bitmap can be smaller than requested.
            encode = deleteWhite(encode);//删除白边
            width = encode.getWidth();
            height = encode.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become 0x00000000, which RGB_565 renders as black because it has
                    // no alpha; clear modules become white. A WriterException returns null.
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                        continue;
                    }
                    pixels[y * width + x] = 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, 0, width,
                    width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 删除二维码白边
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The enclosing rectangle is {left, top, width, height} of the set modules. The copy is
        // one wider and one taller than that box, starting at its top-left corner. Example: {20,
        // 20, 200, 200} gives a 201x201 matrix read from (20, 20).
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name and returns 0 when the id is
        // not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 加密用户名
     *
     * @param userName
     * @return
     */
    public static String encodeUserName(String userName) {
        String resultName = "";
        // Digit-only names keep the first 3 digits, replace the next 4 with "****" and keep the
        // rest: "13812345678" becomes "138****5678".
        if (isNum(userName)) {//手机号
            resultName = userName.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1" + "****" + "$2");
        } else if (isCountryNum(userName)) {//国际手机号
            // The country code before the dash is dropped before masking: "86-13812345678" becomes
            // "138****5678".
            String str = userName.substring(userName.indexOf("-") + 1);
            str = str.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1" + "****" + "$2");
            return str;
        } else if (userName.contains("@")) {//邮箱
            resultName = userName.substring(0, 3) + "****" + userName.substring(userName.indexOf("@"));
        } else {//以防加密时报错 直接使用手机号的加密方式
            // Any other name gets the digit mask on its first run of seven or more digits, and is
            // returned unchanged if it has no such run.
            resultName = userName.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1" + "****" + "$2");
        }
        return resultName;
    }

    /**
     * 获取系统默认时区
     *
     * @return
     */
    public static String getDefaultTimeZoneId() {
        // Returns an id such as "Asia/Shanghai" for the device's default zone.
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取系统默认时区偏移量
     *
     * @return
     */
    public static int getDefaultTimeZoneOffset() {
        // Sums the standard offset and the current daylight-saving offset, then converts
        // milliseconds to minutes. Example: UTC+8 without DST gives 28,800,000 ms, which is 480.
        int zoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET);
        int dstOffset = Calendar.getInstance().get(Calendar.DST_OFFSET);
        return (zoneOffset + dstOffset) / 60 / 1000;
    }

    public static boolean checkIndependentDevice(String prodtCode){
        // The independent set is exactly the two hub codes from checkHubTypeDevice together with
        // the three codes from ESPTouchDevice.
        if ("YHUB".equals(prodtCode) ||
                "CUIC".equals(prodtCode) ||
                "CHCZ".equals(prodtCode) ||
                "CWFL".equals(prodtCode) ||
                "CWLB".equals(prodtCode)){
            return true;
        }else return false;
    }

    public static boolean ESPTouchDevice(String prodtCode){
        // A subset of checkIndependentDevice: the three non-hub codes only.
        if ("CHCZ".equals(prodtCode) ||
                "CWLB".equals(prodtCode) ||
                "CWFL".equals(prodtCode)){
            return true;
        }else return false;
    }

    public static boolean checkHubTypeDevice(String prodtCode){
        // Hub codes only; gotoDeviceOperator sends these same two codes to the operation pages.
        if ("YHUB".equals(prodtCode) ||
                "CUIC".equals(prodtCode)){
            return true;
        }else return false;
    }

    public static boolean checkVZDevice(IPCCBean ipccBean) {
        // A null bean returns false; otherwise only the two VZ product codes match.
        return ipccBean != null && ("VZDB".equals(ipccBean.getProdt_code()) ||
                "VZMJ".equals(ipccBean.getProdt_code()));
    }

    public static boolean checkLowPowerDevice(IPCCBean ipccBean) {
        if (ipccBean == null) {
            return false;
        }
        // The VZ codes count as low power without consulting conf. Any other product needs a
        // non-null conf, and a non-zero liteos flag marks it as low power.
        return "VZDB".equals(ipccBean.getProdt_code())
                || "VZMJ".equals(ipccBean.getProdt_code())
                || ipccBean.getConf().getLiteos() != 0;
    }


    /**
     * 是否是可被观看的设备
     *
     * @param prodtCode
     * @return
     */
    public static boolean checkIsCameraDevice(String prodtCode) {
        // These four codes decide whether startDiffPlayerActivity opens a player at all.
        return "IPCC".equals(prodtCode)
                || "NVRX".equals(prodtCode)
                || "VZDB".equals(prodtCode)
                || "VZMJ".equals(prodtCode);
    }


    /**
     * 判断设备是否是全景设备
     *
     * @param ipccBean
     * @return
     */
    public static boolean checkPanoIPCCDevice(String did, IPCCBean.ConfBean ipccBean) {
        KLog.i("checkPanoIPCCDevice did=" + did + ", confBean=" + ipccBean);
        // A non-empty did decides alone: the result is true when any of the four ProductCodeDevice
        // checks passes. The conf is consulted only when did is empty, and then classX 4 means
        // panorama.
        if (ObjUtil.notEmpty(did)) {
            return (!ProductCodeDevice.checkDeviceById(did,"MK000Q")
                    && !ProductCodeDevice.checkDeviceById(did,"MK00TQ")
                    && !ProductCodeDevice.checkDeviceById(did,"MKT0F2")
                    && !ProductCodeDevice.checkDeviceById(did,"MK00F2")) ? false : true;
        } else if (ipccBean != null) {
            return ipccBean.getClassX() == 4;
        }
        return false;
    }

    /**
     * 判断设备详细信息中是否有NVR的did
     *
     * @param prodtCode
     * @param ipccBean
     * @return
     */
    public static boolean checkNvrDevice(String prodtCode, IPCCBean ipccBean) {
        // A non-empty product code decides alone: only "NVRX" is true. Otherwise a conf with
        // classX 2 is true, and a null bean or null conf is false.
        if (ObjUtil.notEmpty(prodtCode)) {
            return prodtCode.equals("NVRX");
        } else if (ipccBean != null) {
            if (ipccBean.getConf() == null) {
                return false;
            }
            return ipccBean.getConf().getClassX() == 2;
        }
        return false;
    }

    /*
       指定型号设备
       MC3C00 MC3C0T, MP4000 MP400T, MKP003 MKP03T
     */
    public static boolean checkYangGeDevice(String prodtCode){
        // Matches by substring, so any of the six model strings appearing anywhere inside
        // prodtCode counts.
        if (TextUtils.isEmpty(prodtCode))
            return false;
        return prodtCode.contains("MC3C00") || prodtCode.contains("MC3C0T") ||
                prodtCode.contains("MP4000") || prodtCode.contains("MP400T") ||
                prodtCode.contains("MKP003") || prodtCode.contains("MKP03T");
    }

    /**
     * 根据版本 获取Uri
     *
     * @param context
     * @param mFile
     * @return
     */
    public static Uri getUriByPro(Context context, File mFile) {
        Uri uri;
        // Same FileProvider rule as installPackage; the application context is passed to
        // getUriForFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本大于等于7.0
            uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", mFile);
        } else {
            uri = Uri.fromFile(mFile);
        }
        return uri;
    }

    /**
     * 检测是否有厂商名称 有则显示  没有则隐藏
     *
     * @param context
     * @param version
     */
    public static void checkCompanyName(Context context, SettingItemView version, UserDeviceDetailGetResponse uddgresp) {
        // The row is shown with the manufacturer as its subtitle only when the response has one;
        // otherwise it is hidden with GONE, which also frees its layout space.
        if (ObjUtil.notEmpty(uddgresp.getManufacturer())) {
            version.setSubtitle(uddgresp.getManufacturer());
            version.setVisibility(View.VISIBLE);
        } else {
            version.setVisibility(View.GONE);
        }

    }

    public static boolean isAndroidR() {
        // Returns the constant false whatever the running SDK is.
        return false;
    }

    public static void setLogin() {
        // Resumes device reconnection that errorUtilGoToLogin paused at logout.
        MkIot.getInstance().getDeviceManager().puaseReconn(false);
    }

    public static void startMessageInfoActivity(Context context, String deviceId, String subDId, String deviceName, IPCCBean ipccBean) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", deviceId);
        bundle.putString("SUB_DEVICE_ID", subDId);
        bundle.putString("DEVICE_NAME", deviceName);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 返回当前设备是否支持云存
     * LITEOS
     */
    public static boolean isSupportYun(IPCCBean.ConfBean confBean) {
        // Requires liteos 0 together with a non-zero cloud_storage or yun flag. isSupportOnlyAlarm
        // needs the same flags with liteos 1, so for liteos 0 or 1 isSupportAlarm equals one of
        // the two. Example: liteos 1 with yun 1 gives false here and true for both alarm checks.
        return confBean.getLiteos() == 0 && (confBean.getCloud_storage() != 0 || confBean.getYun() != 0);
    }

    /**
     * 返回当前设备是否支持云告警
     * LITEOS
     */
    public static boolean isSupportAlarm(IPCCBean.ConfBean confBean) {
        // Ignores liteos and depends only on the cloud_storage or yun flag.
        return confBean.getCloud_storage() != 0 || confBean.getYun() != 0;
    }

    /**
     * 返回当前设备是否支持仅告警模式
     * LITEOS
     */
    public static boolean isSupportOnlyAlarm(IPCCBean.ConfBean confBean) {
        return confBean.getLiteos() == 1 && (confBean.getCloud_storage() != 0 || confBean.getYun() != 0);
    }

    /**
     * 返回当前设备是否支持卡卡播放倍率
     *
     * @param confBean
     * @return
     */
    public static boolean isSupportTfRate(IPCCBean.ConfBean confBean) {
        // Both the SD card flag and the play-speed flag must be non-zero.
        return confBean.getSdcard() != 0 && confBean.getPlay_speed() != 0;
    }


    /**
     * 返回当前设备是否支持告警模式
     *
     * @param confBean
     * @return
     */
    public static boolean isSupportAlarmMode(IPCCBean.ConfBean confBean) {
        // True when any one of the ten detection flags is non-zero; all ten at zero means the
        // device has no alarm mode.
        return confBean.getArea_detect() != 0 || confBean.getMotion_detect() != 0 || confBean.getBody_induction() != 0 || confBean.getHuman_body_infrared() != 0
                || confBean.getFace_detect() != 0 || confBean.getHuman_detect() != 0 || confBean.getHuman_track() != 0
                || confBean.getVoice_detect() != 0 || confBean.getCry_detect() != 0
                || confBean.getTamper_proof() != 0;//ipc那些告警模式
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static String getVerName(Context context) {
        // Returns "" rather than null when the package cannot be found.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本
     * @return 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取厂商名字
     * @return
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //兼容android Q
    public static String getMeid(Context context) {
        String meid = "";
        // From API 29 the Android ID from settings is returned directly; older versions try
        // Build.SERIAL first and then the telephony identifiers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            meid = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            meid = Build.SERIAL;
            if (context != null) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // 没有 READ_PHONE_STATE 权限
                            if (ActivityCompat.checkSelfPermission(context,
                                    Manifest.permission.READ_PHONE_STATE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Without the phone-state permission the serial cannot be read,
                                // so the Android ID is returned directly.
                                return Settings.System.getString(context.getContentResolver(),
                                        Settings.Secure.ANDROID_ID);
                            }
                            // On API 26 and later with permission, MEID slot 0 is tried first,
                            // then getDeviceId; an exception keeps whatever value was read before
                            // it.
                            meid = tm.getMeid(0);
                            if (TextUtils.isEmpty(meid)) {
                                meid = tm.getDeviceId();
                            }
                        } else {
                            meid = tm.getDeviceId();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null or empty result is normalised to "".
        if (TextUtils.isEmpty(meid)) {
            return "";
        }

        return meid;
    }

    public static String byteToBitString(byte data) {
        // Masking with 0xff stops sign extension, and the output is left-padded to 8 bits: (byte)
        // -1 gives "11111111" and 5 gives "00000101".
        return String.format("%8s", Integer.toBinaryString(data & 0xff)).replace(' ', '0');
    }

    public static String getDeviceLocation(Context context, String houseName, String areaName) {
        // When CompanyUtil.isDMCorNGM() is true only the house name is shown. Otherwise the text
        // is "house-area", or "house-" plus the no-room label when the area is empty. An empty
        // house name gives the no-family label in both cases.
        if (CompanyUtil.isDMCorNGM()) {
            if (TextUtils.isEmpty(houseName)) return context.getString(R.string.activity_automation_no_damily);
            else return houseName;
        } else {
            if (TextUtils.isEmpty(houseName)) return context.getString(R.string.activity_automation_no_damily);
            else if (TextUtils.isEmpty(areaName)) return houseName + "-" + context.getString(R.string.activity_device_settings_no_room);
            else return houseName + "-" + areaName;
        }

    }


    public int getVirtualBarHeight(Context context){
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, realMetrics);
            vh = realMetrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    public static String getModeNameById(int transMode) {
        // Maps transport mode codes 0 to 4 to their names and returns "Unknown" for any other
        // value.
        switch (transMode) {
            case 0:
                return "e_trans_mode_invalid";
            case 1:
                return "e_trans_mode_local";
            case 2:
                return "e_trans_mode_p2p";
            case 3:
                return "e_trans_mode_relay";
            case 4:
                return "e_trans_mode_conn3c";
            default:
                return "Unknown";
        }
    }
}
