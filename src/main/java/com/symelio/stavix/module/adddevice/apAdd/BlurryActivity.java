/*
 * Shows a full-screen page for one local device. When the lock icon or the tip text is tapped, it
 * opens ScanQRCodeActivity in AP mode with the device's id, address, port and bean, then closes
 * itself. These values come from the intent extras that ApListActivity puts on it, and initView
 * reads them once.
 */
package com.symelio.stavix.module.adddevice.apAdd;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.NativeBean.LocalDeviceBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.module.adddevice.scanAdd.ScanQRCodeActivity;

public class BlurryActivity extends BaseActivity {

    /**
     * The same keys are used to read the extras here and to write them for ScanQRCodeActivity.
     */
    public static final String KEY_AP_DEVID = "KEY_AP_DEVID";
    public static final String KEY_AP_MODEL = "KEY_AP_MODEL";
    public static final String KEY_AP_IP = "KEY_AP_IP";
    public static final String KEY_AP_PORT = "KEY_AP_PORT";
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    private String mApDevID = "";
    private String mApIP = "";
    private int mApPort;
    private LocalDeviceBean mLocalDeviceBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blurry;
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        mApDevID = getIntent().getStringExtra(KEY_AP_DEVID);
        mApIP = getIntent().getStringExtra(KEY_AP_IP);
        // A missing port reads as 0.
        mApPort = getIntent().getIntExtra(KEY_AP_PORT, 0);
        mLocalDeviceBean =(LocalDeviceBean)getIntent().getSerializableExtra("LocalDeviceBean");
        KLog.d("s828 initView mApDevID="+mApDevID+", mApIP="+mApIP+", mApPort="+mApPort+", mLocalDeviceBean="+mLocalDeviceBean.toString());
        // Hides the status bar for the whole window of this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick({R.id.iv_lock, R.id.tv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
            // Both views lead to the same action, so the cases fall through.
            case R.id.tv_tips:
                Intent intent = new Intent(this, ScanQRCodeActivity.class);
                intent.putExtra(KEY_AP_MODEL, true);
                intent.putExtra(KEY_AP_DEVID, mApDevID);
                intent.putExtra(KEY_AP_IP, mApIP);
                intent.putExtra(KEY_AP_PORT, mApPort);
                intent.putExtra("LocalDeviceBean", mLocalDeviceBean);
                startActivityForResult(intent, 2138);
                // finish removes this screen from the back stack, so going back from the scan
                // screen does not land here again.
                finish();
                break;
        }
    }
}
