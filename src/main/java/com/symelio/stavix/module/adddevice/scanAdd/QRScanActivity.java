/*
 * Runs a camera QR scanner and acts on each decoded text. initView reads the launch extras and
 * asks for the camera permission. Each onResume builds a new CameraManager and starts the preview
 * once both a surface and the permission exist, and onPause shuts it down again. The scan
 * library's capture handler calls handleDecode. In AP mode that method checks the text against an
 * expected device id and opens a player. Otherwise it matches substrings to a safe-code request,
 * device adding, or a house, user or set-top-box result sent back to the caller.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.adddevice.apAdd.InputIdActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.play.nvr.NvrActivity;
import com.symelio.stavix.module.play.panoramaplayer.PanoramaPlayerActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.ICaptureView;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

import garrovex.housearealist.AreaInfo;

import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @包路径 com.symelio.stavix.module.adddevice.scanAdd
 * @描述: 二维码扫描页面
 */

public class QRScanActivity extends BaseActionBarActivity<QRScanPresenter> implements IQrScanView,
        SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks, ICaptureView {
    public final static String HOUSELIST = "house_list";
    /**
     * Extra key that the right action-bar button sets to true when it starts AddNewDeviceActivity.
     */
    public static final String ISLANADD = "is_lan_add"; // 是否局域网添加
    public static final String ISONLINE = "is_online";//是否在线
    /**
     * Request code handed to EasyPermissions for the camera request and passed back to the
     * permission callbacks.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1000;
    private static final int MSG_QR_SCAN = 101;
    private static final int DELAY_TIME = 100;
    public static final String OWNERID = "owner_id";
    public static final String OWNERNAME = "owner_name";
    static {
        // Lets AppCompat load vector drawables from resources. It runs once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.preview_view)
    SurfaceView mPreviewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView mViewfinderView;
    @BindView(R.id.scan_flashlight)
    ImageView mFlashLight;
    @BindView(R.id.scan_flashlight_text)
    TextView mFlashLighttext;
    @BindView(R.id.ll_permission_failed)
    View mVPermissionFailed;
    @BindView(R.id.tv_request_permission)
    TextView mTvRequestPermission;

    /**
     * A new instance is built in every onResume and closed through closeCameraDriver in onPause.
     */
    private CameraManager mCameraManager;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Stays null until initCamera creates it, so getCaptureActivityHandler can return null before
     * the preview starts. closeCameraDriver quits and clears it.
     */
    private CaptureActivityHandler captureActivityHandler;
    private InactivityTimer inactivityTimer;
    /**
     * Built once in initView and shared with the viewfinder, each CameraManager and, through
     * getConfig, the scan library.
     */
    public ZxingConfig config;
    /**
     * Set to true when the camera is started on a surface and cleared by surfaceDestroyed. While
     * it is true, onResume opens the camera at once instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;

    private String mScanResult = null;//二维码数据
    /**
     * Set to true before any non-AP branch in handleDecode. While it is true, later decodes return
     * at once. Only the tip dialog's button clears it.
     */
    private boolean mHasScanResult = false;//是否已请求一次扫码
    private boolean mIsAllowScreen = false;
    private boolean mIsKeyApModel = false;//true:通过AP添加，false:二维码添加

    /**
     * In AP mode a scan must equal this id exactly. When it is null or empty, every scan is
     * rejected.
     */
    private String mApDevID = "";//ap模式 需要输入的设备id

    private String mApIP = "";//ap开热点的IP
    private int mApPort;

    private LocalDeviceBean mLocalDeviceBean;

    private AreaInfo mDefaultAreaInfo;

    /**
     * Read from the "role" extra, default 0, and passed unchanged to AddNewDeviceActivity.
     */
    private int mFamilyRole;

    @Override
    protected void initView() {
        View decorView = getWindow().getDecorView();
        // Draws the layout under the status bar while keeping stable insets. On API 21 and above
        // the navigation bar is also painted black.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // Every extra is optional. Missing string extras are null, and the port and role fall back
        // to 0.
        mIsKeyApModel = getIntent().getBooleanExtra("KEY_AP_MODEL", false);
        mApDevID = getIntent().getStringExtra("KEY_AP_DEVID");
        mApIP = getIntent().getStringExtra("KEY_AP_IP");
        mApPort = getIntent().getIntExtra("KEY_AP_PORT", 0);
        mLocalDeviceBean = (LocalDeviceBean) getIntent().getSerializableExtra("LocalDeviceBean");
        mDefaultAreaInfo = (AreaInfo) getIntent().getSerializableExtra("AreaInfo");
        mFamilyRole = getIntent().getIntExtra("role", 0);
        KLog.d("s828 initView mApDevID=" + mApDevID + ", mApIP=" + mApIP + ", mApPort=" + mApPort);
        initActionBar();
        // Opens this app's system settings page so the user can grant the camera permission after
        // refusing it.
        mTvRequestPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(),null));
                startActivity(intent);
            }
        });

        // Sets hasPermissions before any surface exists. surfaceCreated checks it so the camera
        // opens only when the permission is already held.
        requestPermissions();

        config = new ZxingConfig();
        config.setPlayBeep(false);//是否播放扫描声音 默认为true
        config.setShake(false);//是否震动  默认为true
        config.setDecodeBarCode(false);//是否开启扫描条形码 默认为true
        config.setReactColor(R.color.app_theme_color);//设置扫描框四个角的颜色 默认为浅蓝色
        config.setFrameLineColor(R.color.app_theme_color);//设置扫描框边框颜色 默认无色
        config.setScanLineColor(R.color.app_theme_color);//设置扫描线的颜色 默认白色
        config.setFullScreenScan(false);//是否全屏扫描 默认为true 设为false则只会在扫描框中进行扫码

        mViewfinderView.setZxingConfig(config);

        hasSurface = false;
        // Shut down in onDestroy. closeCameraDriver pauses it each time the preview stops.
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A camera opened by onPermissionsGranted before this resume is released first.
        if (mCameraManager != null && mCameraManager.isOpen()) {
            closeCameraDriver();
        }
        mCameraManager = new CameraManager(getApplication(), config,null);//该操作需要在activity创建完成后才可以进行
        mViewfinderView.setCameraManager(mCameraManager);

        // Cleared so initCamera builds a handler bound to the new CameraManager instead of the one
        // closed in onPause.
        captureActivityHandler = null;

        mSurfaceHolder = mPreviewView.getHolder();
        // A surface that survived the pause gets no new surfaceCreated call, so the camera must be
        // opened here. Otherwise this activity waits for the callback.
        if (hasSurface) {
            initCamera(mSurfaceHolder);
        } else {
            mSurfaceHolder.addCallback(this);
        }
    }

    private void initActionBar() {
        actionBar.setActionbarLayoutBackground();
        actionBar.setTitleRes(R.string.str_qr_code);
        // The button text is set only in AP mode. The click listener below is installed in both
        // modes.
        if (mIsKeyApModel) {
            actionBar.setRightButtonText(R.string.manually_enter);
        }
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ap配网模式下，输入设备ID
                if (mIsKeyApModel) {
                    Intent intent = new Intent(QRScanActivity.this, InputIdActivity.class);
                    intent.putExtra("KEY_AP_DEVID", mApDevID);
                    intent.putExtra("LocalDeviceBean", mLocalDeviceBean);
                    // Both branches use request code 2138, so onActivityResult closes this scanner
                    // when the started screen returns.
                    startActivityForResult(intent, 2138);
                } else {
                    if (!NetworkUtil.isWifiConnected(QRScanActivity.this)) {
                        showTipDialog(R.string.activity_adddevice_wifi_disconnect, -1);
                        return;
                    }
                    String action = getIntent().getAction();
                    // Without Wi-Fi a tip is shown. With Wi-Fi the LAN add opens only when the
                    // launching intent's action is "DEVICE_NAME", and any other action does
                    // nothing.
                    if ("DEVICE_NAME".equals(action)) {
                        Intent intent = new Intent(QRScanActivity.this, AddNewDeviceActivity.class);
                        intent.putExtra(QRScanActivity.ISLANADD, true);
                        startActivityForResult(intent, 2138);
                    }
                }
            }
        });
    }

    private void showTipDialog(int resId, int btnStrId) {
        LinearLayout alertDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        final CustomDialog alertDialog = new CustomDialog(this, alertDialogLayout, R.style.MyDialog);
        TextView tipTV = (TextView) alertDialogLayout.findViewById(R.id.tv_message);
        tipTV.setText(resId);
        TextView okTextView = (TextView) alertDialogLayout.findViewById(R.id.tv_confirm);
        // Passing -1 keeps the confirm text from the layout. Any other value is used as a string
        // resource for the button.
        if (btnStrId != -1) {
            okTextView.setText(btnStrId);
        }
        okTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-enables handleDecode, so the next decoded frame is processed again after an
                // unrecognized or malformed code.
                mHasScanResult = false;
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens a player for a device known only by its id. The id is used as device id, sub id and
     * name, and the config is a fixed single-IPCC string. The screen is chosen from bean's class
     * type: 2 gives NvrActivity, 4 gives PanoramaPlayerActivity, and anything else gives
     * PeltaDorActivity.
     */
    private void startDiffPlayerActivity(Context activity, String id, LocalDeviceBean bean) {
        DeviceBaseBean dbb = new DeviceBaseBean();
        dbb.setDeviceId(id);
        dbb.setSubDeviceId(id);
        dbb.setDeviceName(id);
        // The config is fixed, so parsing always yields one IPCC entry. The player screen is
        // therefore decided only by bean's class type.
        String cfgStr = "[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":0,\"ptzctrl\":0}}]";
        dbb.setConf(cfgStr);
        IPCCBean[] ipccBeans = ConfigParseUtil.parsDeviceConfList(cfgStr);
        // When parsing gives nothing, no screen opens and the caller still finishes this activity.
        if (ipccBeans == null || ipccBeans.length == 0) {
            return;
        }

        Class<?> cls = null;
        IPCCBean ipccBean = ipccBeans[0];
        String prdCode = ipccBeans[0].getProdt_code();
        if ("IPCC".equals(prdCode)) {
            if (bean.getClass_type() == 1) {
                cls = PeltaDorActivity.class;
            } else if (bean.getClass_type() == 2) {
                cls = NvrActivity.class;
            } else if (bean.getClass_type() == 3) {
                cls = PeltaDorActivity.class;
            } else if (bean.getClass_type() == 4) {
                cls = PanoramaPlayerActivity.class;
            } else {
                cls = PeltaDorActivity.class;
            }
        }
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_ID", dbb.getDeviceId());
        bundle.putString("SUB_DEVICE_ID", dbb.getSubDeviceId());
        bundle.putString("DEVICE_NAME", dbb.getDeviceName());
        bundle.putInt("DEVICE_OWNER_TYPE", dbb.getDeviceOwnerType());
        bundle.putString("DEVICE_CONF", dbb.getConf());
        // Uses the same key as two lines above. The bundle ends up with owner type 1, whatever dbb
        // held.
        bundle.putInt("DEVICE_OWNER_TYPE", 1);
        boolean isOnline = false;
        // The device counts as online only when the status is exactly 2. Any other value sends
        // false.
        if (dbb.getOnline() == 2) {
            isOnline = true;
        }
        bundle.putBoolean("DEVICE_ONLINE", isOnline);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        intent.putExtra("LocalDeviceBean", bean);
        String panoFixparam;
        // 对于全景设备的fix_param做一处缓存
        if (ipccBean.getConf().getClassX() == 4) {
            if (ObjUtil.notEmpty(dbb.getFix_param())) {
                panoFixparam = dbb.getFix_param();
                bundle.putSerializable("DEVICE_PANO_FIX_PARAM", panoFixparam);
                SharedPreferenceUtil.putString("XML_PANO_FIX", dbb.getDeviceId(), panoFixparam);
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Case-sensitive substring test. "abcIOT01" matches, but "iot01" does not.
     */
    private boolean checkIsDevice(String sacnResult) {
        return sacnResult.contains("IOT");
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new QRScanPresenter(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 初始化Camera
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            finish();
        }

        // An open camera or an exiting activity stops the setup. This guards against
        // surfaceCreated and onPermissionsGranted both reaching this point.
        if (mCameraManager.isOpen() || isExitState()) {
            KLog.d("initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        // The permission-failed panel is hidden before opening. The catch blocks below show it
        // again if the open or the preview start fails.
        mVPermissionFailed.setVisibility(View.GONE);
        try {
            mCameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (captureActivityHandler == null) {
                captureActivityHandler = new CaptureActivityHandler(this, mCameraManager);
            }
            // The restart message is run at once on this thread through handleMessage rather than
            // posted to the queue. The preview therefore restarts before initCamera returns.
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            captureActivityHandler.handleMessage(message);
        } catch (IOException ioe) {
            mVPermissionFailed.setVisibility(View.VISIBLE);
        } catch (RuntimeException runtimeException) {
            // Barcode Scanner has seen crashes in the wild of this variety:
            // java.?lang.?RuntimeException: Fail to connect to camera service
            mVPermissionFailed.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.scan_flashlight_layout)
    public void openCloseFlashLight() {
        // Before initCamera runs, the handler passed here may still be null.
        mCameraManager.switchFlashLight(captureActivityHandler);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first surface callback and only once the permission is
        // known to be granted. Otherwise onPermissionsGranted starts it later.
        if (!hasSurface && hasPermissions) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then registers the callback again and waits for a new surface.
        hasSurface = false;
    }

    /**
     * Quits the capture handler before closing the driver so decoding stops while the camera is
     * still open. Without a surface, the holder callback is removed so onResume can add it again.
     */
    private void closeCameraDriver() {
        if (captureActivityHandler != null) {
            captureActivityHandler.quitSynchronously();
            captureActivityHandler = null;
        }
        inactivityTimer.onPause();
        mCameraManager.closeDriver();
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = mSurfaceHolder;
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, so each onResume starts from a closed camera and a null handler.
        closeCameraDriver();
    }

    @Override
    protected void onDestroy() {
        // Shutdown happens here and not in onPause, so the same timer is reused across resumes.
        inactivityTimer.shutdown();
        mViewfinderView.stopAnimator();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 2138 closes the scanner, including a cancel. The other codes are
        // passed on to the base class.
        if (2138 == requestCode) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        KLog.i("onPermissionsGranted requestCode->" + requestCode);
        // The holder is fetched again here because this callback can arrive before onResume has
        // set it.
        hasPermissions = true;
        mSurfaceHolder = mPreviewView.getHolder();
        if (!hasSurface) {
            hasSurface = true;
            initCamera(mSurfaceHolder);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A refusal only logs. The permission-failed panel stays visible from requestPermissions,
        // and its settings link remains the way forward.
        KLog.e("onPermissionsDenied requestCode->" + requestCode);
    }

    private boolean hasPermissions = false;
    /**
     * When the camera permission is missing, the system request is started and the failure panel
     * is shown at once. It is hidden again when initCamera opens the camera.
     */
    public void requestPermissions() {
        int requestCode = REQUEST_PERMISSIONS_CODE;
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_permission_cam_tip),
                    requestCode, perms);
            hasPermissions = false;
            mVPermissionFailed.setVisibility(View.VISIBLE);
        } else {
            hasPermissions = true;
        }
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    @Override
    public void switchFlashImg(int flashState) {
        // Flash state 8 shows the highlighted icon with "touch to close" text. Any other value
        // shows the normal icon with "touch to open".
        if (flashState == 8) {
            mFlashLight.setImageResource(R.drawable.icon_flashlight_highlight);
            mFlashLighttext.setText(R.string.touch_close);
        } else {
            mFlashLight.setImageResource(R.drawable.icon_flashlight_normal);
            mFlashLighttext.setText(R.string.touch_open);
        }
    }

    @Override
    public Handler getCaptureActivityHandler() {
        return captureActivityHandler;
    }

    @Override
    public ZxingConfig getConfig() {
        return config;
    }

    @Override
    public void drawViewfinder() {
        // Reads the field into a local once, so the null check and the draw call use the same
        // reference.
        ViewfinderView mViewfinderView = this.mViewfinderView;
        if (mViewfinderView != null) {
            mViewfinderView.drawViewfinder();
        }
    }

    @Override
    public void handleDecode(Result result) {
        // Drops frames decoded while a previous result is still being handled.
        if (mHasScanResult) {
            return;
        }

        //震动
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms and resets the inactivity timer before the text is trimmed and
        // routed.
        vibrator.vibrate(200);
        inactivityTimer.onActivity();
        mScanResult = result.getText().trim();


        KLog.d("s828 handleDecode mIsKeyApModel=" + mIsKeyApModel + ", mApDevID=" + mApDevID + ", mScanResult=" + mScanResult);
        //ap配网模式
        if (mIsKeyApModel) {
            String localDevId = mApDevID;
            // The match is exact and case-sensitive. Whether it matches or not, the screen
            // finishes and the method returns without setting mHasScanResult.
            if (ObjUtil.notEmpty(localDevId) && localDevId.equals(mScanResult)) {
                //ap配网使用这个接口
                SharedPreferenceUtil.putString("LOCAL_DEVICE", localDevId, localDevId);
                startDiffPlayerActivity(this, localDevId, mLocalDeviceBean);
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.device_id_error), Toast.LENGTH_SHORT).show();
                finish();
            }

            return;
        }
        mHasScanResult = true;
        // Branches are checked in this order, and the first substring found wins. For example,
        // "user**house**1" is handled by the house branch, because "house" is tested before
        // "user".
        if (mScanResult.contains("uid:")) {
            LinearLayout alertDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.dialog_delete_device, null);
            final CustomDialog alertDialog = new CustomDialog(this, alertDialogLayout,
                    R.style.MyDialog);
            alertDialog.setCanceledOnTouchOutside(false);
            TextView tipTV = (TextView) alertDialogLayout.findViewById(R.id.dialog_share_new_edit_text);
            tipTV.setText(getString(R.string.str_safe_code));
            Button cancleButton = (Button) alertDialogLayout.findViewById(R.id.btn_dialog_cancel);
            Button okButton = (Button) alertDialogLayout.findViewById(R.id.btn_dialog_sure);
            cancleButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 格式：...uid:<uid>;ciphertext:<密文>;
                    int uidStart = mScanResult.indexOf("uid:") + 4;
                    int uidEnd = mScanResult.indexOf(";", uidStart);
                    // Without a ';' after the uid, the dialog closes and a rescan tip appears. The
                    // rescan tip also clears mHasScanResult.
                    if (uidEnd < 0) {
                        alertDialog.dismiss();
                        showTipDialog(R.string.str_cannot_recognize_qrcode, R.string.str_rescan);
                        return;
                    }
                    String uid = mScanResult.substring(uidStart, uidEnd);
                    String mCiptext = mScanResult.substring(uidEnd + 1).replace("ciphertext:", "");
                    // The dialog is dismissed right after the request starts. Success or failure,
                    // the reply finishes the activity, with either a success toast or an error
                    // toast.
                    MkIot.getInstance().getUserManager().getCodeByWeb(uid, mCiptext, new OnResponseListener<Void>() {
                        @Override
                        public void onResponse(long code, Void param) {
                            if (code == MkIot.RESPONSE_SUCCESS) {
                                ToastUtil.showToast(R.string.activity_find_password_get_code_succ);
                                finish();
                            } else {
                                showErrorToast(code);
                                finish();
                            }
                        }
                    });
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        } else if (checkIsDevice(mScanResult)) {
            // The camera is closed before AddNewDeviceActivity starts with request 2138. Its
            // result then finishes this screen.
            closeCameraDriver();
            AddNewDeviceActivity.startAddDeviceActivity(this, mScanResult, mDefaultAreaInfo, mFamilyRole, 2138);
        } else if (mScanResult.contains("house")) {
            Intent intent = new Intent();
            // Every "house**" is removed. For example, "house**42" is returned as "42" with result
            // code 3322.
            intent.putExtra("automation_houseId", mScanResult.replace("house**", ""));
            setResult(3322, intent);
            finish();
        } else if (mScanResult.contains("user")) {
            // 格式：user**<用户名>**<用户ID>
            Intent intent = new Intent();
            // The split is on the literal "**". "user**abc**9" gives name "abc" and id "9". Fewer
            // than three parts offers a rescan.
            String []split = mScanResult.split("\\*\\*");
            if (split.length < 3) {
                showTipDialog(R.string.str_cannot_recognize_qrcode, R.string.str_rescan);
                return;
            }
            intent.putExtra("USER_NAME", split[1]);
            intent.putExtra("USR_ID", split[2]);
            setResult(6872, intent);
            finish();
        } else if (mScanResult.contains("stb")) {
            Intent intent = new Intent();
            // Every "stb**" is removed. For example, "stb**A1B2" is returned as "A1B2" with result
            // code 7392.
            intent.putExtra("STB_MAC_ID", mScanResult.replace("stb**", ""));
            setResult(7392, intent);
            finish();
        } else {
            // mHasScanResult stays true until the user confirms this tip.
            showTipDialog(R.string.str_cannot_recognize_qrcode, R.string.str_rescan);
        }

    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public void activityFinish() {
        finish();
    }
}
