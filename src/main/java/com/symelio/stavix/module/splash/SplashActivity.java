/*
 * Runs the launch screen: it shows a one-time guide, asks for location, storage, audio, camera,
 * phone and contacts permissions, and then has LoginPresenter resolve DNS and check the app
 * version. The version reply drives the rest: it may start an auto-login with saved credentials,
 * open an upgrade dialog, or show or refresh cached boot ads. The state is shared through the
 * flags mAppUpgrade, mShowAd, mShowedGuide, mShouldAutoLogin and mLoginSuccess. The version reply,
 * the login reply, the ad timer, the dialog buttons, the download callbacks and onResume all call
 * gotoHomeOrLogin, which leaves for TabMainActivity or LoginActivity only once every flag allows
 * it. Push-message extras read at start are forwarded to the main screen.
 */
package com.symelio.stavix.module.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.module.about.upgrade.AppUpdatePresenter;
import com.symelio.stavix.module.about.upgrade.IAppUpdateView;
import com.symelio.stavix.module.about.upgrade.NumberProgressBar;
import com.symelio.stavix.module.account.AdPic;
import com.symelio.stavix.module.account.CachePicServices;
import com.symelio.stavix.module.account.ILoginView;
import com.symelio.stavix.module.account.LoginActivity;
import com.symelio.stavix.module.account.LoginPresenter;
import com.symelio.stavix.module.account.WebActivity;
import com.symelio.stavix.module.family.bean.FamilyMsgParamBean;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.message.CloudServiceExpiredBean;
import com.symelio.stavix.module.play.doorbell.DoorbellMsgParamBean;
import com.symelio.stavix.utils.AppSigning;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.StatusBarUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.WifiUtil;
import com.symelio.stavix.utils.dbutil.DaoManager;
import com.symelio.stavix.utils.dbutil.DeviceUpdateLogManager;
import com.symelio.stavix.utils.dbutil.PhoneCodeManager;
import com.symelio.stavix.widget.CustomDialog;
import com.upgrade.api.UpgradePackageInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jalnodor.appverlistv2.VerCheckResponse;

import melderel.userlogin.UserLoginResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener
        , IAppUpdateView, EasyPermissions.PermissionCallbacks {

    /**
     * Compared with show_ad_count in the AdCache preferences, which is reset to 0 whenever new ad
     * data is fetched on a new day.
     */
    public static final int SHOW_AD_COUNTS = 3; //广告每天展示次数
    public static final int SHOW_AD_TIME = 3; //广告展示时长（秒）
    @BindView(R.id.iv_splash)
    ImageView splashParent;
    @BindView(R.id.tv_splash)
    TextView tvSplash;
    @BindView(R.id.iv_app_logo)
    ImageView mLogoView;
    /**
     * Push payload captured in initStart and forwarded by gotoHomeOrLogin; mMsgType ("4", "5" or
     * "8") decides which of the following groups is filled.
     */
    private String mMsgType;
    private String mPushDoorbellTarg;
    private String mPushDoorbellDeviceId;
    private String mPushDoorbellDeviceName;
    private int mAreaCode;//国家代码
    private String mUserName;
    private String mPassWord;
    /**
     * Loaded from preferences by showGuideView; while false, gotoHomeOrLogin never navigates, so
     * only the guide's own button leaves the screen.
     */
    private boolean mShowedGuide = false;
    /**
     * Computed by checkShouldAutoLogin and cleared when the version check or the login fails;
     * while true, gotoHomeOrLogin waits for mLoginSuccess instead of opening LoginActivity.
     */
    private boolean mShouldAutoLogin;//自动登陆标记
    private boolean mLoginSuccess = false;//登陆成功标记
    /**
     * While true, gotoHomeOrLogin does nothing; it is cleared on cancel, on a failed download, or
     * in onResume for a non-forced update.
     */
    private boolean mAppUpgrade = false;//应用更新标志
    private boolean mForceUpdate = false;//强制更新标志
    @BindView(R.id.rl_rootview)
    RelativeLayout mRootView;
    @BindView(R.id.fl_guide_view)
    FrameLayout mFlGuideView;

    /**
     * Request code handed to EasyPermissions with the permission prompt.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1000;
    private String mHouseGuid;
    private String mHouseName;
    private int mHouseCreator;
    /**
     * Content view of the upgrade dialog; it is kept after dismissal because onClick and
     * onDownloadAppStart look up its children.
     */
    private View mDialogUpdateView;
    private CustomDialog mDownloadDialog;
    private UpgradePackageInfo mUpgradePackageInfo;
    private NumberProgressBar mProgressBar; // 下载进度条


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class sets up
        // the screen.
        SmartHomeApplication.APP_STATE = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the background picture download that getAdPicResult may have started.
        stopService(new Intent(this, CachePicServices.class));
        super.onDestroy();
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Left empty: the presenter is created in initStart, after the permission step, so mPresenter
     * is null until then and checkUpdateResult checks for that.
     */
    @Override
    protected void initPresenterData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on the splash while the check, the login or the ad
        // countdown is still pending.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        // 禁用返回键
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    private CloudServiceExpiredBean mExpiredBean;

    /**
     * 展示引导页
     */
    private void showGuideView() {
        //引导页展示一次就好了，重新登陆之后不需要重新展示
        mShowedGuide = SharedPreferenceUtil.getBoolean("guide_page", "showed_guide", false);
        // The guide appears after a 1.5 s delay on the main thread; the flag is written as true
        // only when the user taps through, and that tap goes straight to LoginActivity without
        // passing through gotoHomeOrLogin.
        if (!mShowedGuide) {
            addDisposable(Observable.just(1)
                    .delay(1500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            mRootView.setBackgroundColor(getResources().getColor(R.color.white));
                            mFlGuideView.setVisibility(View.VISIBLE);
                            GuideUtil.GuideUtilCreate(SplashActivity.this, new GuideUtil.FunctionClickListener() {
                                @Override
                                public void climbClick() {
                                    SharedPreferenceUtil.putBoolean("guide_page", "showed_guide", true);
                                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).showUserGuideIn(mFlGuideView);
                        }
                    }));
        }

    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparent(this);
        AppUtil.getUserRegion();
        String language = LanguageUtils.getAppLanguage(this);
        String centerStr = getString(R.string.layout_user_guide_1_text1_text) + " · " + getString(R.string.layout_user_guide_2_text1_str) + " · " + getString(R.string.layout_user_guide_3_text1_str);
        if (!getString(R.string.code_zh_CN).equals(language) && TextUtils.isEmpty(language)) {
            int region = AppUtil.CHINA;
        }
        tvSplash.setText(centerStr);

        // Only for this company variant, the logo is sized to its content and replaced with the
        // login logo.
        if (CompanyUtil.isXSARIUS()) {
            ViewGroup.LayoutParams param = mLogoView.getLayoutParams();
            param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLogoView.setLayoutParams(param);
            mLogoView.setImageResource(R.drawable.login_logo);
        }
        // Order matters: showGuideView loads mShowedGuide before checkPermission leads to
        // initStart, which passes that flag to the presenter, and checkShouldAutoLogin fills the
        // saved credentials before any version reply can trigger a login.
        showGuideView();
        checkShouldAutoLogin();
        // Android M 及以上权限处理
        checkPermission();
    }

    /**
     * Reads the push extras that opened the app, preferring the JSON in msg_param and falling back
     * to individual extras when it is empty, then creates the presenter and starts the DNS query
     * and version check whose reply arrives in checkUpdateResult.
     */
    private void initStart() {
        if (null != getIntent()) {
            mMsgType = getIntent().getStringExtra("msg_type");
            String json = getIntent().getStringExtra("msg_param");
            Log.e("Holo", "getIntent不是空，msgType " + mMsgType + "  json:\n" + json);
            //推送跳门铃设备
            if ("4".equals(mMsgType)) {
                String param = getIntent().getStringExtra("msg_param");
                if (ObjUtil.notEmpty(param)) {
                    // These doorbell fields later become the DEVICE_ID, targ and DEVICE_NAME
                    // extras for the main screen.
                    DoorbellMsgParamBean bean = JSONObject.parseObject(param, DoorbellMsgParamBean.class);
                    mPushDoorbellDeviceId = bean.getDevice_id();
                    mPushDoorbellDeviceName = bean.getDevice_name();
                    mPushDoorbellTarg = bean.getTarg();
                } else {
                    mPushDoorbellDeviceId = getIntent().getStringExtra("DEVICE_ID");
                    mPushDoorbellTarg = getIntent().getStringExtra("targ");
                    mPushDoorbellDeviceName = getIntent().getStringExtra("DEVICE_NAME");
                }
            } else if ("5".equals(mMsgType)) {
                //收到家庭消息，区分创建者还是成员
                String param = getIntent().getStringExtra("msg_param");
                if (ObjUtil.notEmpty(param)) {
                    FamilyMsgParamBean bean = JSONObject.parseObject(param, FamilyMsgParamBean.class);
                    mHouseGuid = bean.getHouse_guid();
                    mHouseName = bean.getHouse_name();
                    // The role is carried as an int and forwarded as the "role" extra; the
                    // fallback extra defaults to 0.
                    mHouseCreator = bean.getRole();
                } else {
                    mHouseGuid = getIntent().getStringExtra("familyId");
                    mHouseName = getIntent().getStringExtra("familyName");
                    mHouseCreator = getIntent().getIntExtra("role", 0);
                }
            } else if ("8".equals(mMsgType)) {
                String param = getIntent().getStringExtra("msg_param");
                if (ObjUtil.notEmpty(param)) {
                    mExpiredBean = JSONObject.parseObject(param, CloudServiceExpiredBean.class);
                } else {
                    // Without JSON the bean is expected as a Serializable extra; gotoHomeOrLogin
                    // passes it on under the same key.
                    mExpiredBean = (CloudServiceExpiredBean) getIntent().getSerializableExtra("CloudServiceExpiredBean");
                }
            }
        }
        // Created here rather than in initPresenterData, so no presenter call happens before the
        // permission step has finished.
        mPresenter = new LoginPresenter(SplashActivity.this, SplashActivity.this);
        mPresenter.dnsQueryAndCheckUpgrade(mShowedGuide);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied, which only
        // log; initStart runs either way, so startup continues even when some permissions are
        // refused.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        initStart();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        KLog.i("onPermissionsGranted perms->" + new Gson().toJson(perms));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        KLog.e("onPermissionsDenied perms->" + new Gson().toJson(perms));
    }

    private void checkPermission() {
        // Without location permission a non-cancelable explanation is shown first; its only button
        // leads to the same request as the granted case.
        if (!checkIsLocationOpen()) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.str_access_location_permissions))
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            requestPermissions();
        }
    }

    public void requestPermissions() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        // When all nine permissions are already held no prompt appears and
        // onRequestPermissionsResult never fires, so initStart has to be called directly here.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_content),
                    REQUEST_PERMISSIONS_CODE, perms);
        } else {
            initStart();
        }
    }


    private boolean checkIsLocationOpen() {
        // True only when both coarse and fine location are granted.
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 判断是否应该自动登陆
     */
    private void checkShouldAutoLogin() {
        //获取保存的用户名密码
        mUserName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        mPassWord = SharedPreferenceUtil.getString("USERINFO_SFDDER", "PASSWORD", "");
        //region
        PhoneCodeBean bean = PhoneCodeManager.getInstance().queryCodeByPhone(mUserName);
        // The area code comes from the country saved for this user name; with no record, the
        // default country's code is used, so mAreaCode is set before any login.
        if (bean != null) {
            mAreaCode = MembersEntityUtils.getEntity(bean.getNice_name(), MembersEntityUtils.MembersEntityType.COUNTRY).getAreaCode();
        } else {
            mAreaCode = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.COUNTRY).getAreaCode();
        }
        //是否联网
        boolean hasNet = NetworkUtil.checkNetworkConnection(this.getApplicationContext());
        // AUTO_LOGIN defaults to true, so a first run with saved credentials and a network tries
        // it; a successful login writes it back as true.
        boolean autoLogin = SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true);
        //自动登陆条件：用户名和密码都不为空，允许自动登陆，而且有网络
        mShouldAutoLogin = ObjUtil.notEmpty(mUserName) && ObjUtil.notEmpty(mPassWord) && autoLogin && hasNet;

    }


    @Override
    public void checkUpdateResult(long errorCode, VerCheckResponse response) {
        KLog.i("Splash errorCode:" + errorCode);
        // The login starts before the upgrade or ad decision and runs alongside it; navigation
        // happens in whichever of this method and loginResult later finds every flag clear.
        if (ObjUtil.notEmpty(response) && errorCode == MkIot.RESPONSE_SUCCESS) {
            KLog.i("Splash response:" + response.toString());
            if (mShouldAutoLogin && null != mPresenter && ObjUtil.notEmpty(mAreaCode)) {
                mPresenter.doLogin(mAreaCode, mUserName, mPassWord);
            }

            String bootLogo = response.getBootLogoUrl();
            String ver = response.getVer();
            String changeLog = response.getChangeLog();
            String curVerName = AppUtil.getVersionName(this);
            // Upgrade takes priority over ads: when compareVersion(ver, curVerName) is positive,
            // the dialog opens and no ad is processed on this launch.
            if (ObjUtil.notEmpty(ver) && AppUtil.compareVersion(ver, curVerName) > 0) {
                mUpgradePackageInfo = new UpgradePackageInfo();
                mUpgradePackageInfo.setDownloadUrl(response.getUrl());
                mUpgradePackageInfo.setMd5Sum(response.getMd5());
                mUpgradePackageInfo.setVersionName(ver);
                mUpgradePackageInfo.setDescription(changeLog);
                mAppUpgrade = true;
                // An isForceUpd of 1 hides the cancel button and makes onResume bring the dialog
                // back.
                showDownloadDialog(response.getIsForceUpd() == 1);
            } else if (ObjUtil.notEmpty(bootLogo)) {
                // mShowAd is raised before processAdPic so that a login reply arriving meanwhile
                // cannot navigate while the ad branch decides.
                mShowAd = true;
                processAdPic(bootLogo);
            } else {
                gotoHomeOrLogin();
            }
        } else {
            // A failed check disables auto-login, so gotoHomeOrLogin sends the user to
            // LoginActivity once the guide has been seen.
            showErrorToast(errorCode);
            mShouldAutoLogin = false;
            gotoHomeOrLogin();
        }
    }

    /**
     * Any dialog still showing is closed first, so only one upgrade dialog exists at a time. The
     * 300x420 dp size is converted to pixels, and the dialog cannot be dismissed by back or an
     * outside touch, so the buttons handled in onClick are the only exits.
     */
    private void showDownloadDialog(boolean isForceUpdate) {
        this.dismissDownloadDialog();
        mForceUpdate = isForceUpdate;
        int dialogWidth = DensityUtil.dp2px(300f);
        int dialogHeight = DensityUtil.dp2px(420f);
        mDialogUpdateView = View.inflate(this, R.layout.dialog_update_tip, null);
        TextView tvDes = mDialogUpdateView.findViewById(R.id.update_description);
        tvDes.setText(mUpgradePackageInfo.getDescription());
        String title = getString(R.string.update_version_title) + " V" + mUpgradePackageInfo.getVersionName();
        ((TextView) mDialogUpdateView.findViewById(R.id.update_version_title)).setText(title);
        // The dialog starts with its buttons visible; onClick swaps them for the progress bar when
        // an in-app download begins.
        mDialogUpdateView.findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
        mDialogUpdateView.findViewById(R.id.number_progress).setVisibility(View.GONE);

        Button okBtn = mDialogUpdateView.findViewById(R.id.okButton);
        Button cancelBtn = mDialogUpdateView.findViewById(R.id.cancelButton);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        if (isForceUpdate) {
            cancelBtn.setVisibility(View.GONE);
        }

        mDownloadDialog = new CustomDialog(this, dialogWidth, dialogHeight, mDialogUpdateView, R.style.MyDialog);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
    }

    private void dismissDownloadDialog() {
        // mDownloadDialog is set to null only when it was showing; onResume treats null as the
        // sign that a forced dialog must be rebuilt.
        if (null != mDownloadDialog && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
            mDownloadDialog = null;
        }
    }

    /**
     * Reads the SHA-1 signing digests of this package and compares the first one, ignoring case,
     * with the fixed value; onClick uses the result to choose between the Play Store and an in-app
     * download.
     */
    private boolean checkAppSign() {
        String appSha1 = "5075504578F577526252C7BE0B05B4D8A6570B77";
        List<String> arrayList = AppSigning.getSingInfo(this, this.getPackageName(),
                "SHA1");

        String sha1 = arrayList.get(0);

        return appSha1.equalsIgnoreCase(sha1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okButton:

                // A matching signature opens the Play Store and leaves mAppUpgrade set, so the
                // flow resumes in onResume when the user returns; otherwise the package is
                // downloaded here, with progress reported to onDownloadAppProgress.
                if (checkAppSign()) {
                    // 跳转到应用商店
                    gotoGPlay(this);
                } else {
                    mDialogUpdateView.findViewById(R.id.layout_bottom).setVisibility(View.GONE);
                    mDialogUpdateView.findViewById(R.id.number_progress).setVisibility(View.VISIBLE);
                    new AppUpdatePresenter(this, this).downloadUpdate(mUpgradePackageInfo);
                }

                break;

            case R.id.cancelButton:
                dismissDownloadDialog();
                // The flag is cleared before gotoHomeOrLogin so the pending navigation can
                // proceed.
                mAppUpgrade = false;
                gotoHomeOrLogin();
                break;

            default:
                break;
        }
    }

    /**
     * 跳转到应用商店
     */
    private void gotoGPlay(Context mContext) {
        try {
            final String appPackageName = mContext.getPackageName(); //应用包名
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage("com.android.vending");
            // resolveActivity returns null when no Play Store app can handle the intent, and then
            // nothing starts; the catch covers a start that still finds no activity.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException anfe) {
            KLog.e("Honny", "GoogleMarket Intent not found");
        }
    }


    /**
     * 跳转到HomeActivity或LoginActivity
     */
    private void gotoHomeOrLogin() {
        // Navigation waits until any upgrade is declined or has failed, any ad has finished or
        // been skipped, and the guide has been seen; each of those events calls back into this
        // method.
        if (mAppUpgrade || mShowAd || !mShowedGuide) {
            return;
        }
        //自动登陆
        if (mShouldAutoLogin) {
            // With auto-login pending but not yet successful, this returns without navigating;
            // loginResult calls again when the reply arrives.
            if (mLoginSuccess) {
                Intent intent = new Intent(SplashActivity.this, TabMainActivity.class);
                // The extras are forwarded under the same keys initStart reads, so the main screen
                // can handle the push as if it had received it directly.
                if (ObjUtil.notEmpty(mMsgType)) {
                    intent.putExtra("msg_type", mMsgType);
                    if ("4".equals(mMsgType)) {
                        intent.putExtra("DEVICE_ID", mPushDoorbellDeviceId);// 跳转到门铃详情使用设备deviceID，不然后续的请求会出错
                        intent.putExtra("targ", mPushDoorbellTarg);
                        intent.putExtra("DEVICE_NAME", mPushDoorbellDeviceName);
                    } else if ("5".equals(mMsgType)) {
                        //收到家庭分享的邀请
                        intent.putExtra("familyId", mHouseGuid);
                        intent.putExtra("familyName", mHouseName);
                        intent.putExtra("role", mHouseCreator);
                    } else if ("8".equals(mMsgType)) {
                        //云服过期
                        intent.putExtra("CloudServiceExpiredBean", mExpiredBean);
                    }
                }
                startActivity(intent);
                finish();
            }
        } else {
            // Without auto-login the login screen opens directly, and no push extras are passed.
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void loginResult(long errorCode, UserLoginResponse rsp) {
        // On success the session is stored, this user's update logs are deleted and auto-login
        // stays enabled; on failure the cleared flag makes the following gotoHomeOrLogin open
        // LoginActivity.
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            mLoginSuccess = true;
            savedUserInfo(rsp);
            DeviceUpdateLogManager.deleteUpdateLog(rsp.getUserId());
            AppUtil.setLogin();
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", true);
        } else {
            mShouldAutoLogin = false;//登陆失败就不自动登陆了
        }

        gotoHomeOrLogin();
    }

    // 下载开始，获取进度条
    @Override
    public void onDownloadAppStart() {
        // mProgressBar is only looked up here, so onDownloadAppProgress depends on this call
        // coming first.
        mProgressBar = mDialogUpdateView.findViewById(R.id.number_progress);
    }

    // 下载完成
    @Override
    public void onDownloadAppFinish(boolean success) {
        dismissDownloadDialog();
        // On success the dialog closes but mAppUpgrade stays true, so the screen stays put; on
        // failure the flag is cleared and startup continues, with a toast.
        if (!success) {
            mAppUpgrade = false;
            gotoHomeOrLogin();
            ToastUtil.showToast(com.symelio.stavix.R.string.update_failed_msg, Toast.LENGTH_LONG);
        }
    }

    // 进度UI展示
    @Override
    public void onDownloadAppProgress(int progress) {
        KLog.i("onDownloadAppProgress progress=" + progress);
        mProgressBar.setProgress(progress);
    }


    private boolean mShowAd = false;

    /**
     * Chooses between showing a cached ad and refreshing the cache, keyed on today's date
     * formatted with DateUtil format 1 and stored as show_ad_date. On the same day, a stored
     * picture list is used if every entry has a cached file path; a new day parses up to three
     * picture and link pairs from the reply.
     */
    private void processAdPic(String json) {
        List<AdPic> picList = new ArrayList<>();
        SimpleDateFormat sdf = DateUtil.getDateFormatString(this, 1);
        String nowDate = sdf.format(new Date());
        String showAdDate = SharedPreferenceUtil.getString("AdCache", "show_ad_date", "");
        //当天已经拉取过图片，就使用缓存的图片
        if (!TextUtils.isEmpty(showAdDate) && showAdDate.equals(nowDate)) {
            String adPicList = SharedPreferenceUtil.getString("AdCache", "ad_pic_list", "");
            if (TextUtils.isEmpty(adPicList)) {
                mShowAd = false;
                gotoHomeOrLogin();
            } else {
                //判断本地是否有缓存的图片，如果没有，就重新下载
                List<AdPic> cachePic = JSON.parseArray(adPicList, AdPic.class);
                int nullCount = 0;
                // Entry i is matched to the cache key CachePicServices.SP_CACHE_PIC[i]; a single
                // missing path is enough to download the whole list again.
                for (int i = 0; i < cachePic.size(); i++) {
                    String keyName = CachePicServices.SP_CACHE_PIC[i];
                    String cachePath = SharedPreferenceUtil.getString("AdCache", keyName, "");
                    if (TextUtils.isEmpty(cachePath)) {
                        nullCount += 1;
                    }
                }
                if (nullCount > 0) {
                    getAdPicResult(cachePic);
                } else {
                    int showAdCount = SharedPreferenceUtil.getInt("AdCache", "show_ad_count", 0);
                    // Example: a show_ad_count of 2 passes (2 < 3) and showAdPic raises it to 3,
                    // so the fourth launch that day skips the ad.
                    if (showAdCount < SHOW_AD_COUNTS && ObjUtil.notEmpty(adPicList)) {
                        //获取随机数
                        int index = new Random().nextInt(cachePic.size());
                        showAdPic(cachePic.get(index));
                    } else {
                        mShowAd = false;
                        gotoHomeOrLogin();
                    }
                }
            }
        } else {
            //新的一天开始，重新获取图片
            JSONObject jsonObject = JSONObject.parseObject(json);
            String pic1 = jsonObject.getString("pic1");
            String url1 = jsonObject.getString("url1");
            if (ObjUtil.notEmpty(pic1)) {
                AdPic bean1 = new AdPic(pic1, url1);
                picList.add(bean1);
            }
            String pic2 = jsonObject.getString("pic2");
            String url2 = jsonObject.getString("url2");
            if (ObjUtil.notEmpty(pic2)) {
                AdPic bean2 = new AdPic(pic2, url2);
                picList.add(bean2);
            }
            String pic3 = jsonObject.getString("pic3");
            String url3 = jsonObject.getString("url3");
            if (ObjUtil.notEmpty(pic3)) {
                AdPic bean3 = new AdPic(pic3, url3);
                picList.add(bean3);
            }

            KLog.json("HoloX", json);
            // The reset means the new day's pictures can be shown SHOW_AD_COUNTS times once they
            // have been downloaded.
            SharedPreferenceUtil.putInt("AdCache", "show_ad_count", 0);
            if (!WifiUtil.isMobileNet(this)) { //非移动网络时才允许下载
                getAdPicResult(picList);
            } else {
                // On mobile data nothing is cached and the date is not saved, so the next launch
                // tries the download again.
                mShowAd = false;
                gotoHomeOrLogin();
            }
        }
    }

    /**
     * Saves today's date and the picture list, then hands the list to CachePicServices for
     * download; no ad is displayed on this launch, because mShowAd is cleared and navigation
     * continues. An empty or null list saves nothing, leaving show_ad_date unchanged, so a later
     * launch fetches again.
     */
    public void getAdPicResult(List<AdPic> picList) {
        if (picList != null && picList.size() > 0) {
            SimpleDateFormat sdf = DateUtil.getDateFormatString(SplashActivity.this, 1);
            String nowDate = sdf.format(new Date());
            SharedPreferenceUtil.putString("AdCache", "show_ad_date", nowDate);

            String picString = new Gson().toJson(picList);
            SharedPreferenceUtil.putString("AdCache", "ad_pic_list", picString);
            //启动后台任务下载图片到本地
            Intent intent = new Intent(this, CachePicServices.class);
            intent.putExtra("adPicList", picString);
            startService(intent);
        }
        mShowAd = false;
        gotoHomeOrLogin();
    }

    private void showAdPic(AdPic adPic) {
        // The count is read here and written back as count + 1 once the image load starts, so a
        // displayed ad counts even if the user taps it.
        int showAdCount = SharedPreferenceUtil.getInt("AdCache", "show_ad_count", 0);
        mRootView.setBackgroundColor(getResources().getColor(R.color.white));
        mVAd.setVisibility(View.VISIBLE);
        mIvAdPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(adPic.getJumpLink())) {
                    return;
                }
                // The main screen is named only when auto-login was wanted and has already
                // succeeded; otherwise the login screen is.
                String parentName = mShouldAutoLogin && mLoginSuccess ? TabMainActivity.class.getSimpleName() : LoginActivity.class.getSimpleName();
                WebActivity.startWebActivity(SplashActivity.this, adPic.getJumpLink(), parentName);
                // The page opens the next screen when left; the splash and its countdown end here.
                finish();
            }
        });

        Glide.with(this).load(adPic.getPicUrl()).into(mIvAdPic);
        SharedPreferenceUtil.putInt("AdCache", "show_ad_count", showAdCount + 1);
        // After SHOW_AD_TIME seconds the flag is cleared on the main thread and navigation is
        // retried; if auto-login is still pending, loginResult makes the switch later.
        addDisposable(Observable.timer(SHOW_AD_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mShowAd = false;
                        gotoHomeOrLogin();
                    }
                })
                .subscribe());
    }

    /**
     * Ad container and image, made visible only by showAdPic.
     */
    @BindView(R.id.rl_ad)
    View mVAd;
    @BindView(R.id.iv_adpic)
    ImageView mIvAdPic;

    /**
     * 保存用户信息
     */
    private void savedUserInfo(UserLoginResponse rsp) {
        // 用户帐号
        String countryUserName;
        // Numeric user names are stored with an area-code prefix, so area code 86 and user 12345
        // become "86-12345"; other names are stored unchanged.
        if (AppUtil.isNum(mUserName)) {
            countryUserName = mAreaCode + "-" + mUserName;
        } else {
            countryUserName = mUserName;
        }
        KLog.d("savedUserInfo userName=" + mUserName);
        KLog.d("savedUserInfo countryUserName=" + countryUserName);
        // The session goes to the MkIot singleton and is also saved under USERINFO_SFDDER, so the
        // running SDK and later launches see the same name, token and expiry.
        MkIot.getInstance().setUserName(countryUserName)
                .setRefreshToken(rsp.getRefreshToken())
                .setTokenExpiredTime(rsp.getExpiredTime());

        SharedPreferenceUtil.putString("USERINFO_SFDDER", "COUNTRY_USER_NAME", countryUserName);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", mUserName);
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "PASSWORD", mPassWord);
        SharedPreferenceUtil.putInt("USERINFO_SFDDER", "USR_ID", rsp.getUserId());

        //供设备连接模块使用
        DeviceConnApi.userSetUserId(rsp.getUserId());

        SharedPreferenceUtil.putString("USERINFO_SFDDER", "ACCESS_TOKEN", rsp.getAccessToken());
        SharedPreferenceUtil.putString("USERINFO_SFDDER", "REFRESH_TOKEN", rsp.getRefreshToken());
        SharedPreferenceUtil.putLong("USERINFO_SFDDER", "EXPIRED_TIME", rsp.getExpiredTime());

        // Runs last, once the new user id and tokens have been stored.
        DaoManager.getInstance().reCreateAllDbTables();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A forced upgrade whose dialog is gone (mDownloadDialog null, as after a finished
        // download) is shown again, so the app cannot be used past it. A non-forced upgrade still
        // pending on resume, as after returning from the Play Store, is dropped and startup
        // continues. On the first resume mAppUpgrade is still false, so nothing happens.
        if (mAppUpgrade && mForceUpdate) {
            if (null == mDownloadDialog) {
                showDownloadDialog(true);
            }
        } else if (mAppUpgrade) {
            mAppUpgrade = false;
            gotoHomeOrLogin();
        }
    }
}
