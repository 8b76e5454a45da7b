/*
 * Keeps a device connection alive on one background thread. A loop calls
 * DeviceConnApi.connectDevice every 5 seconds until the callback reports onConnect, then calls
 * IPCManager.userSyncConn every 5 seconds instead. The volatile connected flag is shared by the
 * callbacks and the loop and exposed through isConnected; onTimeout and onDisConnect clear it so
 * the loop goes back to connecting. Each change is passed to the supplied handler as a message
 * with what 1 for connected and 0 for lost. Build an instance with the factory, start the loop
 * with execute(), and stop it with shutdown().
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import android.os.Handler;
import android.os.Message;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.IDeviceConnCallback;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.logger.KLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LowPowerThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Each factory call replaces this static reference with the new instance; only the factory
     * reads it.
     */
    private static LowPowerThreadPoolExecutor singleThreadPool;
    private Handler mHandler;
    private String deviceId;
    /**
     * Both flags are volatile because connection callbacks or shutdown() write them on other
     * threads, and the polling loop must see the change on its next pass.
     */
    private volatile boolean connected = false;
    private volatile boolean threadDisable = false;

    private LowPowerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                      ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * One core and one maximum thread, a queue bounded at 3, and AbortPolicy. The polling task
     * holds the only thread until shutdown, so up to three more submitted tasks wait and a further
     * one throws RejectedExecutionException.
     */
    public static LowPowerThreadPoolExecutor newLowPowerThreadPoolExecutor(ServiceHandler handler, String devId) {
        ThreadFactory api =
                new ThreadFactoryBuilder()
                        .setNameFormat("LowPowerWakeUpService-%d")
                        .build();
        singleThreadPool = new LowPowerThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(3),
                api,
                new ThreadPoolExecutor.AbortPolicy());
        // Handler and device id are set before the caller runs execute(), so the loop and the
        // callbacks see them from the start.
        singleThreadPool.setHandler(handler);
        singleThreadPool.setDeviceId(devId);
        return singleThreadPool;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private void setHandler(Handler handler) {
        mHandler = handler;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void shutdown() {
        // super.shutdown() does not stop the running task. Setting threadDisable ends the loop
        // after its current sleep, so stopping can take up to 5 seconds. Clearing mHandler keeps
        // later callbacks from reaching the handler.
        super.shutdown();
        threadDisable = true;
        mHandler = null;
    }

    /**
     * Runs the polling loop on this instance. While not connected it calls connectDevice;
     * once connected it calls userSyncConn instead.
     */
    public void execute() {
        super.execute(new Runnable() {
            @Override
            public void run() {
                // An InterruptedException is only logged and the loop goes on, so threadDisable is
                // the only way out.
                while (!threadDisable) {
                    try {
                        KLog.e("LowPowerWakeUpService : connectDevice deviceId = " + deviceId + ", Thread.name = " + Thread.currentThread());
                        if (!connected)
                            DeviceConnApi.connectDevice(deviceId, mConnCallback);
                        else
                            IPCManager.userSyncConn(deviceId, new OnResponseListener<Integer>() {
                                @Override
                                public void onResponse(long errorCode, Integer response) {
                                    KLog.i("LowPowerWakeUpService : onConnect run userSyncConn errorCode:" + errorCode + ", response=" + response);
                                }
                            });
                        // This sets the 5-second interval between connect attempts and sync calls.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        KLog.e("LowPowerWakeUpService : " + e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * The connectDevice callback holds the only writes to connected. Every loop pass passes this
     * same instance again.
     */
    private IDeviceConnCallback mConnCallback = new IDeviceConnCallback() {
        @Override
        public void onTimeout(String reportedDeviceId) {
            KLog.e("LowPowerWakeUpService : onTimeout");
            connected = false;
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = 0;
                // handleMessage is called directly rather than posted, so the handler's code runs
                // synchronously on whatever thread delivers this callback.
                mHandler.handleMessage(msg);
            }
        }

        @Override
        public void onDisConnect(String reportedDeviceId) {
            KLog.e("LowPowerWakeUpService : onDisConnect");
            connected = false;
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = 0;
                mHandler.handleMessage(msg);
            }
        }

        @Override
        public void onConnect(String reportedDeviceId) {
            KLog.e("LowPowerWakeUpService : onConnect");
            connected = true;
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = 1;
                mHandler.handleMessage(msg);
            }
            // Syncs once right away, before the loop's next pass starts calling userSyncConn every
            // 5 seconds.
            IPCManager.userSyncConn(reportedDeviceId, new OnResponseListener<Integer>() {
                @Override
                public void onResponse(long errorCode, Integer response) {
                    KLog.i("LowPowerWakeUpService : onConnect userSyncConn errorCode:" + errorCode + ", response=" + response);
                }
            });
        }
    };
}
