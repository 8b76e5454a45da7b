/*
 * Reads the device id, bean and online flag from the launching intent. For online low-power
 * devices it runs an executor while the screen is started. The executor is stopped through one
 * shared helper called from onStop, back presses, the back key and finish, so whichever exit path
 * runs first stops it.
 */
package com.symelio.stavix.base;

import android.view.KeyEvent;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.home.bean.IPCCBean;
import com.symelio.stavix.module.ipcsettings.doorbell.IDoorBellService;
import com.symelio.stavix.module.ipcsettings.doorbell.LowPowerThreadPoolExecutor;
import com.symelio.stavix.module.ipcsettings.doorbell.ServiceHandler;
import com.symelio.stavix.utils.AppUtil;

public abstract class IPCCBaseActionBarActivity<P extends BasePresenter>
extends BaseActionBarActivity<P>
implements IDoorBellService {

    protected String mDeviceId;
    protected Boolean mOnline;

    protected IPCCBean mIPCCBean;

    protected LowPowerThreadPoolExecutor  poolExecutor;

    @Override
    protected void onStart() {
        super.onStart();
        // Unboxes mOnline, so initView must assign it first. For offline or other devices no new
        // executor is created here.
        if (mOnline  && AppUtil.checkLowPowerDevice(mIPCCBean)){
            poolExecutor = LowPowerThreadPoolExecutor.newLowPowerThreadPoolExecutor(
                new ServiceHandler(this),mDeviceId);
            poolExecutor.execute();
            KLog.i("IPCC poolExecutor execute" );
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        shutDownPool();
    }



    private void shutDownPool(){
        // The field is null when no executor was started, and the isShutdown check makes every
        // call after the first a no-op.
        if (poolExecutor!=null && !poolExecutor.isShutdown()){
            KLog.i("IPCC poolExecutor shutdown" );
            poolExecutor.shutdown();
        }
    }

    @Override
    protected void initView() {
        mDeviceId = getIntent().getStringExtra("DEVICE_ID");
        mIPCCBean = (IPCCBean) getIntent().getSerializableExtra("DEVICE_IPCC_BEAN");
        // Defaults to false when the extra is missing, which keeps the executor from starting.
        mOnline  = getIntent().getBooleanExtra("DEVICE_ONLINE", false);
    }

    @Override
    public void onBackPressed() {
        shutDownPool();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            shutDownPool();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        shutDownPool();
        super.finish();
    }
}
