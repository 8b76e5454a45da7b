/*
 * Provides a device video test screen. initView reads the signed-in user from shared preferences
 * and the device details from intent extras. It logs decoder events from a SingleTextureView and
 * fills two images from a cached screenshot file. onStart opens a device connection and records
 * the connection id on success, and onStop cancels that callback. The public methods that take a
 * View match the signature layout onClick attributes require, and each forwards a start or stop
 * request for the device to the texture view, logging the result code where one comes back.
 */
package com.symelio.stavix.module.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.hubert.guide.core.Controller;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallbackV2;
import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.common.OrientationDetector;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.play.common.PermBean;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.RomUpdateDialog;
import com.peltador.smarthome.MediaUtils;
import com.peltador.smarthome.SingleTextureView;
import com.peltador.smarthome.media.VideoDecoder5;
import com.peltador.smarthome.mp4.Mp4Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import iotdevice.deviceverget.DeviceVer;

import java.io.File;

public class TestPlayerActivity extends BaseActivity {
    protected Bundle mBundle;

    protected String mStrDeviceId;
    protected String mUid;
    protected String mStrDeviceName;
    protected boolean mOnline;
    protected String mStrSubDeviceId;
    protected int mDeviceOwner;
    protected Context mContext;
    protected PermBean mPermBean;
    protected boolean mIsOwer;
    protected String mUserName;

    protected DeviceVer mNetDeviceVer;

    protected IPCCBean mIPCCBean;
    protected LocalDeviceBean mLocalDeviceBean;
    protected Controller mShowGuideView;
    protected RomUpdateDialog romUpdateDialog;
    protected OrientationDetector mDetector = null;
    protected boolean isActivityFront = false;
    protected int mOrientation = 0;
    protected boolean mNeedLand = true;
    protected boolean mNeedPort   = true;
    protected boolean mDisableAudio = false;
    protected boolean mDisableTalk = false;
    protected boolean mDisableTf = false;
    protected boolean mDisableCloud = false;
    protected boolean mDisableTfRate = false;
    protected boolean mRomUpdateBtnOk = false;
    protected boolean mNeedDisLowConn = true;

    /**
     * Stays 0 until onConnect reports a connection for mStrDeviceId; each later successful connect
     * overwrites it.
     */
    private int mConnId = 0;

    SingleTextureView mSingleTextureView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test_player;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // Keeps the display awake while this window is visible, so a running stream is not cut off
        // by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        mUserName = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_NAME", "");
        // With no stored id this becomes the string "0"; mUid is part of the screenshot path used
        // by updateImg.
        mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));

        // The screen must be started with extras: getExtras returns null otherwise and every read
        // below would throw.
        mBundle = getIntent().getExtras();
        mStrDeviceId = mBundle.getString("DEVICE_ID");
        mStrDeviceName = mBundle.getString("DEVICE_NAME");
        mStrSubDeviceId = mBundle.getString("SUB_DEVICE_ID");
        // Read straight from the intent rather than the bundle; only the value 1 makes this user
        // the owner, and a missing extra (0) does not.
        mDeviceOwner = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mIsOwer = mDeviceOwner == 1;
        mOnline = mBundle.getBoolean("DEVICE_ONLINE");
        mIPCCBean = (IPCCBean) mBundle.getSerializable("DEVICE_IPCC_BEAN");
        mLocalDeviceBean = (LocalDeviceBean) getIntent().getSerializableExtra("LocalDeviceBean");
        // A local device bean forces online to true whatever DEVICE_ONLINE said.
        if (mLocalDeviceBean != null) {
            mOnline = true;
        }

        mSingleTextureView = (SingleTextureView)findViewById(R.id.v_single);
        // Every decoder callback here only logs: errors with their code, release, and each
        // rendered frame's timestamp.
        mSingleTextureView.setDecoderListener(new VideoDecoder5.DecoderListener() {
            @Override
            public void onError(int err) {
                KLog.i("Single onError err:"+err);
            }

            @Override
            public void onRelease() {
                KLog.i("Single onRelease");
            }

            @Override
            public void onRender(long timeStamp) {
                KLog.d("Single onRender timeStamp:"+timeStamp);
            }
        });
        // The view is registered as its own SurfaceTextureListener, so it receives its surface
        // lifecycle callbacks itself.
        mSingleTextureView.setSurfaceTextureListener(mSingleTextureView);
        updateImg();
    }

    private void updateImg() {
        final CircleImageView iv1 = (CircleImageView) findViewById(R.id.iv_menling);
        final ImageView iv2 = (ImageView) findViewById(R.id.iv_menling2);
        if (iv1 != null) {
            // The screenshot path is derived from the user id and device id, so a user or device
            // change points at a different cached file.
            File file = new File(FileUtils.getAutoScreenShootJPEG(mUid, mStrDeviceId));
            if (file.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                try {
                    // throws when the file could not be decoded, leaving the images untouched
                    bmp.getWidth();
                    iv1.setImageBitmap(bmp);
                    iv2.setImageBitmap(bmp);
                }catch (Exception e){

                }
            }
        }

        // Tapping the round image switches both images to FIT_CENTER; nothing here switches them
        // back.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back to the screen requests a new connection; onStop
        // cancels it. Every callback except onConnect only logs.
        DeviceConnApi.connectDeviceV2(mStrDeviceId, new IDeviceConnCallbackV2() {
            @Override
            public void onTimeout(String deviceId, int connId) {
                KLog.i("Single onTimeout deviceId:"+deviceId);
            }

            @Override
            public void onConnect(String deviceId, int connId) {
                KLog.i("Single onConnect deviceId:"+deviceId);
                // Callbacks for other device ids are logged and ignored, so mConnId only ever
                // holds this device's connection.
                if (deviceId.equals(mStrDeviceId)){
                    KLog.e("Single onConnect OK deviceId:"+deviceId+", connId:"+connId);
                    mConnId = connId;
                }
            }

            @Override
            public void onDisConnect(String deviceId, int connId) {
                KLog.i("Single onDisConnect deviceId:"+deviceId);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the callback registered in onStart, keyed by the same device id, so a late
        // onConnect does not touch this stopped screen.
        DeviceConnApi.cancelConnectCallback(mStrDeviceId);
    }

    public void startVideo(View view){
        // The result code from the request is only logged; the view state is not changed here on
        // failure.
        mSingleTextureView.doStartVideo(mStrDeviceId, 1, 500, new SingleTextureView.IApiResult() {
            @Override
            public void onApiResult(int code) {
                KLog.i("Single doStartVideo deviceId:"+mStrDeviceId+", code:"+code);
            }
        });
    }

    public void stopVideo(View view){
        // Stop is keyed only by the device id, matching the id used to start.
        mSingleTextureView.doStopVideo(mStrDeviceId, new SingleTextureView.IApiResult() {
            @Override
            public void onApiResult(int code) {
                KLog.i("Single doStopVideo deviceId:"+mStrDeviceId+", code:"+code);
            }
        });
    }

    public void startAudio(View view){
        // As with video, the outcome is visible only in the log.
        mSingleTextureView.doStartAudio(mStrDeviceId, 1, new SingleTextureView.IApiResult() {
            @Override
            public void onApiResult(int code) {
                KLog.i("Single doStartAudio deviceId:"+mStrDeviceId+", code:"+code);
            }
        });
    }

    public void stopAudio(View view){
        mSingleTextureView.doStopAudio(mStrDeviceId, new SingleTextureView.IApiResult() {
            @Override
            public void onApiResult(int code) {
                KLog.i("Single doStopAudio deviceId:"+mStrDeviceId+", code:"+code);
            }
        });
    }

    public void startRec(View view){
    }

    public void stopRec(View view){
    }

    /**
     * Starts MP4 saving on the view; onSaveStart does nothing, and stopMp4 ends the save with its
     * result code ignored.
     */
    public void startMp4(View view){
        mSingleTextureView.doSaveMp4("", new Mp4Tools.Mp4Listener() {
            @Override
            public void onSaveStart() {
            }
        });
    }

    public void stopMp4(View view){
        mSingleTextureView.doStopMp4(new MediaUtils.OnSaveMp4Listener() {
            @Override
            public void onResult(int code) {
            }
        });
    }
}
