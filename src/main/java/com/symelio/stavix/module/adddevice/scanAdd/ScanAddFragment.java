/*
 * Runs a camera QR scanner inside a fragment and routes each decoded text to one outcome: opening
 * a player, starting device addition, requesting a code through the user manager, returning an
 * extra to the host activity, or showing a rescan dialog. Camera start goes through openCamera,
 * which checks camera permission, builds a fresh CameraManager and either initialises the camera
 * at once or waits for surfaceCreated; closeCameraDriver undoes this on pause or on a hidden
 * ScanAddEvent. Decoded text reaches handleDecode from the CaptureActivityHandler on the live
 * preview or from a DecodeImgThread over a gallery image picked through onActivityResult. The
 * flags hasSurface, hasPermissions and mHasScanResult are shared by these paths and gate camera
 * start and repeated decodes, while extras read in initView choose between the AP check mode and
 * the general mode.
 */
package com.symelio.stavix.module.adddevice.scanAdd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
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

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseFragment;
import com.symelio.stavix.module.adddevice.apAdd.InputIdActivity;
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.util.ConfigParseUtil;
import com.symelio.stavix.module.play.nvr.NvrActivity;
import com.symelio.stavix.module.play.panoramaplayer.PanoramaPlayerActivity;
import com.symelio.stavix.module.play.player.PeltaDorActivity;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;
import com.symelio.stavix.widget.VrActionBar;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.ICaptureView;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.decode.ImageUtil;
import com.yzq.zxinglibrary.view.ViewfinderView;

import garrovex.housearealist.AreaInfo;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanAddFragment extends BaseFragment<QRScanPresenter> implements
        IQrScanView,
        SurfaceHolder.Callback,
        ICaptureView
{
    static {
        // Runs once when the class loads, letting AppCompat load vector drawables referenced from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @BindView(R.id.preview_view)
    SurfaceView mPreviewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView mViewfinderView;
    @BindView(R.id.scan_flashlight)
    ImageView mFlashLight;

    /**
     * Taken from mPreviewView on every openCamera; closeCameraDriver uses it to unregister this
     * fragment as a surface callback.
     */
    private SurfaceHolder mSurfaceHolder;

    @BindView(R.id.ll_permission_failed)
    View mVPermissionFailed;

    @BindView(R.id.tv_request_permission)
    TextView mTvRequestPermission;

    @BindView(R.id.vr_action_bar)
    VrActionBar actionBar;

    @BindView(R.id.fragment_scan_add_tip)
    TextView addTip;
    @BindView(R.id.fragment_scan_add_panel)
    LinearLayout addPanel;
    /**
     * Created in initCamera after the driver opens and cleared in openCamera and
     * closeCameraDriver, so it is null whenever the camera is closed; the scanner library reaches
     * it through getCaptureActivityHandler.
     */
    private CaptureActivityHandler captureActivityHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera uses it to choose between
     * starting the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;

    private static final int REQUEST_PERMISSIONS_CODE = 1000;

    /**
     * True when the host intent action is "USER_NAME"; then only the "user" branch of handleDecode
     * can succeed and every other text shows the tip dialog.
     */
    private boolean mScanUser;
    public ZxingConfig config;
    private CameraManager mCameraManager ;

    /**
     * Latest trimmed decode text, kept in a field because the uid dialog's confirm button parses
     * it later.
     */
    private String mScanResult=null;
    /**
     * Blocks repeat handling of decodes; reset by openCamera and by the rescan button.
     */
    private boolean mHasScanResult=false;

    /**
     * AP check mode: scans are compared with mApDevID and the right button opens manual ID entry
     * instead of the gallery.
     */
    private boolean mIsKeyApModel=false;
    private String mApDevID="";
    private String mApIP="";
    private int mApPort=0;
    private AreaInfo mDefaultAreaInfo;
    private int mFamilyRole;
    private LocalDeviceBean mLocalDeviceBean;
    /**
     * Result of the last hasPermissions() check; surfaceCreated starts the camera only when it is
     * true.
     */
    private boolean hasPermissions = false;
    /**
     * Makes the system permission prompt appear at most once per fragment instance.
     */
    private boolean mPermissionRequested = false;

    public static ScanAddFragment newInstance() {
        Bundle bundle = new Bundle();
        ScanAddFragment fragment = new ScanAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scan_add;
    }

    @Override
    protected void initView() {
        // Absent string extras come back null and replace the "" defaults above; handleDecode runs
        // ObjUtil.notEmpty on mApDevID before comparing it.
        mScanUser = "USER_NAME".equals(requireActivity().getIntent().getAction());
        mIsKeyApModel = requireActivity().getIntent().getBooleanExtra("KEY_AP_MODEL", false);
        mApDevID = requireActivity().getIntent().getStringExtra("KEY_AP_DEVID");
        mApIP = requireActivity().getIntent().getStringExtra("KEY_AP_IP");
        mApPort = requireActivity().getIntent().getIntExtra("KEY_AP_PORT", 0);
        mLocalDeviceBean = (LocalDeviceBean) requireActivity().getIntent().getSerializableExtra("LocalDeviceBean");
        mDefaultAreaInfo = (AreaInfo) requireActivity().getIntent().getSerializableExtra("AreaInfo");
        mFamilyRole = requireActivity().getIntent().getIntExtra("role", 0);

        KLog.d("s828 initView mApDevID="+mApDevID+", mApIP="+mApIP+", mApPort="+mApPort);

        // Only a ScanQRCodeActivity host changes the tip; other hosts keep the layout's text.
        if (requireActivity() instanceof ScanQRCodeActivity){  //扫码添加设备
            addTip.setText(R.string.activity_add_devcie_scan_qrcode);
        }
        initActionBar();
        // Opens this app's system settings page so the user can grant the camera permission there.
        mTvRequestPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        // 二维码扫码
        config = new ZxingConfig();
        // The library beep and shake are off (handleDecode vibrates itself), bar codes are not
        // decoded, the theme colour is used for the frame and scan line, and scanning is limited
        // to the frame.
        config.setPlayBeep(false);
        config.setShake(false);
        config.setDecodeBarCode(false);
        config.setReactColor(R.color.app_theme_color);
        config.setFrameLineColor(R.color.app_theme_color);
        config.setScanLineColor(R.color.app_theme_color);
        config.setFullScreenScan(false);

        mViewfinderView.setZxingConfig(config);
        // Starting false makes the first openCamera wait for surfaceCreated.
        hasSurface=false;
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new QRScanPresenter(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Camera lifetime follows resume and pause: each resume builds a new manager, each pause stops
     * decoding and closes the driver.
     */
    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCameraDriver();
    }

    /**
     * Sticky, so an event posted before this fragment registered still arrives; removing it after
     * handling stops it replaying on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onScanAddEvent(ScanAddEvent event) {
        if (event.isShow()) {
            openCamera();
        } else {
            closeCameraDriver();
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Each call builds a new CameraManager and clears mHasScanResult so the next decode is
     * handled; the permission check sets hasPermissions, which surfaceCreated reads.
     */
    private void openCamera(){
        hasPermissions();
        mHasScanResult=false;
        // 初始化 CameraManager
        mCameraManager = new CameraManager(SmartHomeApplication.getApplication(), config, new CameraManager.RectBack() {
            @Override
            public void rect(Rect rect) {
                // When the manager reports the scan frame, addPanel's top margin becomes the
                // frame's bottom edge plus 28 dp in pixels, so the panel sits just below the
                // frame.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) addPanel.getLayoutParams();
                lp.setMargins(0, rect.bottom+DensityUtil.dp2px(28), 0, 0);
                addPanel.setLayoutParams(lp);
            }
        });
        mViewfinderView.setCameraManager(mCameraManager);

        // Cleared so initCamera builds a new CaptureActivityHandler tied to the new manager.
        captureActivityHandler = null;

        mSurfaceHolder = mPreviewView.getHolder();
        if (hasSurface) {
            // surface 已存在，直接展示相机并且开始预览
            initCamera(mSurfaceHolder);

        } else {
            // 设置 callback ，等 surface 创建完成后，开始预览
            mSurfaceHolder.addCallback(this);
        }
    }

    /**
     * Quits decoding before closing the driver so no frame is handled after close; expects
     * openCamera to have run, since it sets mCameraManager and mSurfaceHolder.
     */
    private void closeCameraDriver(){
        if (captureActivityHandler != null) {
            captureActivityHandler.quitSynchronously();
            captureActivityHandler = null;
        }
        // 关闭相机
        if (mCameraManager.isOpen()){
            mCameraManager.closeDriver();
        }

        // If the surface never appeared, the callback added in openCamera is removed so a late
        // surfaceCreated cannot start the camera.
        if (!hasSurface) {
            mSurfaceHolder.removeCallback(this);
        }
    }

    /**
     * In AP mode the right button opens InputIdActivity with request code 2138, which
     * onActivityResult answers by finishing the host; otherwise it opens the image picker with
     * code 10, whose image is decoded off the main thread.
     */
    private void initActionBar(){
        actionBar.setActionbarLayoutBackground();
        actionBar.setTitleRes(R.string.str_qr_code);
        if (mIsKeyApModel){
            actionBar.setRightButtonText(R.string.manually_enter);
        } else {
            actionBar.setRightButtonResource(R.drawable.icon_gallery);
        }
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsKeyApModel){
                    Intent intent = new Intent(requireActivity(), InputIdActivity.class);
                    intent.putExtra("KEY_AP_DEVID", mApDevID);
                    intent.putExtra("LocalDeviceBean", mLocalDeviceBean);
                    startActivityForResult(intent, 2138);
                } else {
                    Intent innerIntent = new Intent();
                    innerIntent.setAction(Intent.ACTION_PICK);
                    innerIntent.setType("image/*"); // 开启Pictures画面Type设定为image
                    startActivityForResult(innerIntent, 10); // 打开本地支持直接跳转到相册
                }
            }
        });
        actionBar.setBackDownListner(view -> requireActivity().finish());
    }

    /**
     * The dialog cannot be cancelled; its one button clears mHasScanResult and closes then reopens
     * the camera, giving a fresh manager and handler.
     */
    private void showTipDialog(){
        LinearLayout window = (LinearLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_tip, null);
        CustomDialog customDialog = new CustomDialog(requireActivity(), window, R.style.MyDialog);
        TextView tips=(TextView) window.findViewById(R.id.tv_message);
        tips.setText(R.string.str_cannot_recognize_qrcode);
        TextView btn_dialog_sure=(TextView) window.findViewById(R.id.tv_confirm);
        btn_dialog_sure.setText(R.string.str_rescan);
        btn_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHasScanResult=false;
                customDialog.dismiss();
                closeCameraDriver();
                openCamera();
            }
        });
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * Builds a bean that uses devId as ID, sub-ID and name, with a fixed config list whose
     * prodt_code is IPCC. The player therefore depends only on lBean's class type: 2 opens
     * NvrActivity, 4 opens PanoramaPlayerActivity, and any other value opens PeltaDorActivity.
     * lBean must be non-null.
     */
    private void startDiffPlayerActivity(final Context mContext,String devId, LocalDeviceBean lBean){
        DeviceBaseBean mBean=new DeviceBaseBean();
        mBean.setDeviceId(devId);
        mBean.setSubDeviceId(devId);
        mBean.setDeviceName(devId);
        String conf="[{\"prodt_code\":\"IPCC\",\"conf\":{\"class\":1,\"chans\":0,\"dec\":0,\"pipc_dv\":1,\"audio\":1,\"mic\":1,\"speaker\":1,\"sdcard\":1,\"yun\":0,\"ptzctrl\":0}}]";
        mBean.setConf(conf);

        IPCCBean[] conArray = ConfigParseUtil.parsDeviceConfList(conf);
        if (conArray == null || conArray.length == 0){
            return;
        }
        IPCCBean ipccBean=conArray[0];
        Class playerClass = null;
        if ("IPCC".equals(conArray[0].getProdt_code())){
            if (lBean.getClass_type()== 1){
                playerClass = PeltaDorActivity.class;
            }else if (lBean.getClass_type()== 2){
                playerClass = NvrActivity.class;
            }else if (lBean.getClass_type()== 3){
                playerClass = PeltaDorActivity.class;
            }else if (lBean.getClass_type()== 4){
                playerClass = PanoramaPlayerActivity.class;
            }else {
                playerClass = PeltaDorActivity.class;
            }
        }
        if (playerClass == null){
            return;
        }
        Intent intent=new Intent(mContext, playerClass);
        Bundle bundle=new Bundle();
        bundle.putString("DEVICE_ID", mBean.getDeviceId());
        bundle.putString("SUB_DEVICE_ID", mBean.getSubDeviceId());
        bundle.putString("DEVICE_NAME", mBean.getDeviceName());
        bundle.putInt("DEVICE_OWNER_TYPE", mBean.getDeviceOwnerType());
        bundle.putString("DEVICE_CONF", mBean.getConf());
        // This later put of 1 replaces the owner type written two lines above.
        bundle.putInt("DEVICE_OWNER_TYPE", 1);//如果是在扫码配置界面进入播放页面，则是主设备
        bundle.putBoolean("DEVICE_ONLINE", mBean.getOnline()==2?true:false);
        bundle.putSerializable("DEVICE_IPCC_BEAN", ipccBean);
        intent.putExtra("LocalDeviceBean", lBean);

        // The fix parameter is passed and stored under the device ID only for a class 4 config
        // with a non-empty fix parameter on the bean.
        if (ipccBean.getConf().getClassX() == 4 && ObjUtil.notEmpty(mBean.getFix_param())){
            bundle.putSerializable("DEVICE_PANO_FIX_PARAM", mBean.getFix_param());
            SharedPreferenceUtil.putString("XML_PANO_FIX", mBean.getDeviceId(), mBean.getFix_param());
        }

        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Any text containing "IOT" anywhere, matched case-sensitively, counts as a device code.
     */
    private boolean checkIsDevice(String result){
        if (result.contains("IOT")){
            return true;
        } else {
            return false;
        }
    }
    /**
     * 初始化相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            requireActivity().finish();
        }
        // Returns early when the driver is already open or isExitState() is true, so a late
        // surface callback cannot open the camera twice.
        if (mCameraManager.isOpen() || isExitState()) {
            KLog.d("initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        mVPermissionFailed.setVisibility(View.GONE);
        try {
            // 打开 Camera 硬件设备
            mCameraManager.openDriver(surfaceHolder);
            // An existing handler is reused, so a second call does not stack handlers on one
            // manager.
            if (captureActivityHandler == null) {
                captureActivityHandler = new CaptureActivityHandler(this, mCameraManager);
            }

            Message msg = Message.obtain();
            msg.what = R.id.restart_preview;

            // handleMessage is called directly, so restart_preview is processed now on the calling
            // thread instead of being queued.
            captureActivityHandler.handleMessage(msg);
        } catch (IOException | RuntimeException ioe) {
            mVPermissionFailed.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.scan_flashlight)
    public void openCloseFlashLight() {
        // Passes the current handler, which is null while the camera is closed.
        mCameraManager.switchFlashLight(captureActivityHandler);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first create acts, and the camera starts here only if the last permission check
        // passed.
        if (!hasSurface) {
            hasSurface = true;
            if (hasPermissions) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next openCamera register for the surface callback again.
        hasSurface = false;
    }

    @Override
    public void onDestroyView() {
        // The viewfinder animation stops before the views are released.
        mViewfinderView.stopAnimator();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 2138 finishes the host whatever its result code; 2138 is also handed to
        // AddNewDeviceActivity.startAddDeviceActivity.
        if (2138 == requestCode){
            requireActivity().finish();
        }
        // 扫描二维码/条码回传
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // 获取选中图片的路径
            String photoPath = ImageUtil.getImageAbsolutePath(requireActivity(), data.getData());

            // Decoding runs on its own thread; both callbacks return to the UI thread because
            // handleDecode and showTipDialog touch views, and a decoded image follows the same
            // routing as a live scan.
            new DecodeImgThread(photoPath, new DecodeImgCallback() {
                @Override
                public void onImageDecodeSuccess(Result result) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleDecode(result);
                        }
                    });
                }

                @Override
                public void onImageDecodeFailed() {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTipDialog();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 判断是否有权限
     */
    public void hasPermissions() {
        String[] perms = {Manifest.permission.CAMERA};

        // When the permission is missing, the panel shows every time but the system prompt only on
        // the first call; hasPermissions stays false until a later call finds the permission
        // granted.
        if (!EasyPermissions.hasPermissions(requireActivity(), perms)) {
            if (!mPermissionRequested) {
                mPermissionRequested = true;
                EasyPermissions.requestPermissions(this, getString(R.string.request_permission_cam_tip), REQUEST_PERMISSIONS_CODE, perms);
            }
            hasPermissions = false;
            mVPermissionFailed.setVisibility(View.VISIBLE);
        } else {
            hasPermissions = true;
        }
    }

    @Override
    public ViewfinderView getViewfinderView(){
        return mViewfinderView;
    }

    @Override
    public void switchFlashImg(int state) {
        // State 8 selects the light_light icon; any other state selects light_normal.
        if (state == 8){
            mFlashLight.setImageResource(R.drawable.light_light);
        } else {
            mFlashLight.setImageResource(R.drawable.light_normal);
        }
    }

    @Override
    public Handler getCaptureActivityHandler() {
        // Null while the camera is closed.
        return captureActivityHandler;
    }

    @Override
    public ZxingConfig getConfig(){
        return config;
    }

    @Override
    public void drawViewfinder() {
        //Request redraw the viewfinder if the camera is available.
        if (mViewfinderView != null) {
            mViewfinderView.drawViewfinder();
        }
    }
    /**
     * 处理解码结果
     */
    @Override
    public void handleDecode(Result result) {
        // Ignores decodes after one has been handled, since the preview can keep reporting the
        // same code.
        if (mHasScanResult){
            return;
        }
        //扫描二维码/条码成功后震动
        Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        mScanResult = result.getText().trim();
        KLog.d("s828 handleDecode mIsKeyApModel="+mIsKeyApModel+", mApDevID="+mApDevID+", mScanResult="+mScanResult);
        // AP mode: a scan equal to mApDevID (for example "A1" scanned as " A1 " and trimmed) is
        // stored under LOCAL_DEVICE and opens a player; a mismatch shows a toast. Both cases
        // finish the host.
        if (mIsKeyApModel){
            if (ObjUtil.notEmpty(mApDevID) && mApDevID.equals(mScanResult)){
                SharedPreferenceUtil.putString("LOCAL_DEVICE", mApDevID, mApDevID);
                startDiffPlayerActivity(requireActivity(), mApDevID, mLocalDeviceBean);
            } else {
                ToastUtil.showToast(getResources().getString(R.string.device_id_error));
            }
            requireActivity().finish();
            return;
        }
        mHasScanResult=true;
        // Order matters: "user" is tested first, so text with both "user" and "IOT" goes here, and
        // later branches need mScanUser false.
        if (mScanResult.contains("user")){
            Intent intent = new Intent();
            // Splits on "**": "user**n1**42" gives name "n1" and ID "42"; fewer than three parts
            // shows the rescan dialog.
            String []uinfoList = mScanResult.split("\\*\\*");
            if (uinfoList.length < 3) {
                showTipDialog();
                return;
            }
            intent.putExtra("USER_NAME", uinfoList[1]);
            intent.putExtra("USR_ID", uinfoList[2]);
            setResult(6872, intent);
        } else if (!mScanUser && mScanResult.contains("uid:") && mScanResult.indexOf(";", mScanResult.indexOf("uid:")) >= 0) {
            LinearLayout window = (LinearLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_delete_device, null);
            final CustomDialog customDialog = new CustomDialog(requireActivity(), window, R.style.MyDialog);
            customDialog.setCanceledOnTouchOutside(false);
            TextView tips=(TextView) window.findViewById(R.id.dialog_share_new_edit_text);
            tips.setText(getString(R.string.str_safe_code));
            Button btn_dialog_cancel=(Button) window.findViewById(R.id.btn_dialog_cancel);
            Button btn_dialog_sure=(Button) window.findViewById(R.id.btn_dialog_sure);
            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel gives up the scan and closes the host.
                    customDialog.dismiss();
                    requireActivity().finish();
                }
            });
            btn_dialog_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // uid is the text between "uid:" and the next ';'. ciphertext is
                    // everything after that ';' with "ciphertext:" removed. For example,
                    // "uid:12;ciphertext:ab" gives uid "12" and ciphertext "ab".
                    int uidStart = mScanResult.indexOf("uid:")+4;
                    int uidEnd = mScanResult.indexOf(";", uidStart);
                    String uid = mScanResult.substring(uidStart, uidEnd);
                    String ciphertext = mScanResult.substring(uidEnd+1).replace("ciphertext:", "");
                    MkIot.getInstance().getUserManager().getCodeByWeb(uid, ciphertext, new OnResponseListener<Void>(){
                        @Override
                        public void onResponse(long responseCode, Void value) {
                            // Success or error, the toast is shown and the host finishes.
                            if (responseCode == MkIot.RESPONSE_SUCCESS) {
                                ToastUtil.showToast(R.string.activity_find_password_get_code_succ);
                            }  else {
                                showErrorToast(responseCode);
                            }
                            requireActivity().finish();
                        }
                    });
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        }  else if (!mScanUser && checkIsDevice(mScanResult)){
            // The camera is closed before leaving, and the raw scan text goes to
            // AddNewDeviceActivity with the area, role and code 2138.
            closeCameraDriver();
            AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), mScanResult, mDefaultAreaInfo, mFamilyRole, 2138);
        }  else if (!mScanUser && mScanResult.contains("house")){
            Intent intent = new Intent();
            // Removes every "house**": "house**77" returns "77" with result code 3322.
            intent.putExtra("automation_houseId", mScanResult.replace("house**", ""));
            setResult(3322, intent);
        }  else if (!mScanUser && mScanResult.contains("stb")){
            Intent intent = new Intent();
            // Removes every "stb**": "stb**AB" returns "AB" with result code 7392.
            intent.putExtra("STB_MAC_ID", mScanResult.replace("stb**", ""));
            setResult(7392, intent);
        } else {
            // Unmatched text shows the rescan dialog, which clears mHasScanResult.
            showTipDialog();
        }
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        // Every result path finishes the host right after setting its result.
        requireActivity().setResult(resultCode, data);
        requireActivity().finish();
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public void activityFinish(){
        requireActivity().finish();
    }

}
