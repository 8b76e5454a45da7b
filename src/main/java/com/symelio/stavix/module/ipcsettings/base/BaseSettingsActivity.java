/*
 * Reads the device extras from the launching intent and starts a low-power connection worker for
 * supported online devices. initView fills the shared device fields that subclasses use. onStart
 * creates and runs a new LowPowerThreadPoolExecutor only when the device is online and AppUtil
 * reports it as low-power. onStop shuts that executor down.
 */
package com.symelio.stavix.module.ipcsettings.base;

import android.os.Bundle;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.widget.VrActionBar;

/**
 * Intent 参数：
 * DEVICE_ID: String类型，设备id
 * DEVICE_NAME: String类型，设备昵称
 * DEVICE_ONLINE: boolean 类型，设备是否在线，默认true
 * DEVICE_OWNER_TYPE : int类型，设备所有者类型，默认0
 * DEVICE_IPCC_BEAN : 设备实体bean，类型{@link com.symelio.stavix.module.home.bean.IPCCBean}
 */
public abstract class BaseSettingsActivity<P extends BaseSettingsPresenter> extends BaseActionBarActivity<P>
        implements IBaseSettingsView, IDoorBellService {
    protected String mDevId;
    protected String mDevName;
    protected IPCCBean mIPCCBean;
    protected int mOwnerType;
    protected boolean mOnline;
    /**
     * Starts at 1; this class does not read or change it.
     */
    protected int mChannel = 1;
    private LowPowerThreadPoolExecutor mPoolExecutor;

    @Override
    protected void initView() {
        // The intent must carry extras, because the bean is read from this bundle without a null
        // check.
        Bundle mBundle = getIntent().getExtras();
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mDevName = getIntent().getStringExtra("DEVICE_NAME");
        // Missing extras fall back to online true and owner type 0.
        mOnline = getIntent().getBooleanExtra("DEVICE_ONLINE", true);
        mOwnerType = getIntent().getIntExtra("DEVICE_OWNER_TYPE", 0);
        mIPCCBean = (IPCCBean) mBundle.getSerializable("DEVICE_IPCC_BEAN");
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        KLog.d("ItemSettings base mBundle = " + mBundle + ", mDevId=" + mDevId + ", mDevName=" + mDevName
                + ", mOwnerType=" + mOwnerType);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ServiceHandler wraps this activity as an IDoorBellService. A fresh executor is made on
        // every start, so each onStart/onStop pair owns one executor.
        if (mOnline && AppUtil.checkLowPowerDevice(mIPCCBean)) {
            mPoolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(new ServiceHandler(this), mDevId);
            mPoolExecutor.execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers starts where the device was offline or not low-power and no
        // executor was made.
        if (null != mPoolExecutor && !mPoolExecutor.isShutdown())
            mPoolExecutor.shutdown();
    }
}
