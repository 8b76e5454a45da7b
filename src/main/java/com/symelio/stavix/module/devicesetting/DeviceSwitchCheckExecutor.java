/*
 * Polls one device's status on a single background thread, up to retryTimes requests one second
 * apart, and reports switch states to a Handler. The factory builds a new one-thread pool on every
 * call, keeps it in the static field and injects the handler, ids, retry count and product code.
 * execute() then queues the polling task. A successful, non-empty response posts a what=1 message
 * carrying the switch list. When the count reaches zero or a response fails, a what=0 message with
 * an empty list is posted and the loop ends. shutdown clears the handler and retry count, which
 * stops the loop at its next check.
 */
package com.symelio.stavix.module.devicesetting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.module.automation.utils.AdapterDataUtil;
import com.symelio.stavix.utils.ProductCodeDevice;

import jalnodor.DeviceQueryInfo;
import jalnodor.YCMD;

import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeviceSwitchCheckExecutor extends ThreadPoolExecutor {

    /**
     * Every factory call overwrites this field, so it holds only the most recently built pool.
     */
    private static DeviceSwitchCheckExecutor singleThreadPool;
    private Handler mHandler;
    private String deviceId;
    private String mSubDevice;
    private int retryTimes;
    private String prodtCode;

    private DeviceSwitchCheckExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * The pool has one thread and a queue of capacity 3. AbortPolicy throws
     * RejectedExecutionException for tasks beyond that. The handler argument is stored through
     * setHandler, which takes a Handler.
     */
    public static DeviceSwitchCheckExecutor deviceSwitchCheckExecutor(DeviceSwitchCheckHandler DeviceSwitchCheckHandler, String deviceId, String subdevice, int retryTimes, String prodtCode) {

        ThreadFactory namedThreadFactory =
                new ThreadFactoryBuilder().setNameFormat("DeviceSwitchCheckExecutor-%d").build();
        singleThreadPool = new DeviceSwitchCheckExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(3), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());

        singleThreadPool.setHandler(DeviceSwitchCheckHandler);
        singleThreadPool.setDeviceId(deviceId);
        singleThreadPool.setmSubDevice(subdevice);
        singleThreadPool.setRetryTimes(retryTimes);
        singleThreadPool.setProdtCode(prodtCode);
        return singleThreadPool;
    }

    private void setmSubDevice(String subdevice) {
        mSubDevice = subdevice;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private void setHandler(Handler handler) {
        mHandler = handler;
    }

    private void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        KLog.e("setRetryTimes "+retryTimes);
    }

    private void setProdtCode(String prodtCode) {
        this.prodtCode = prodtCode;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // Nulling the handler and zeroing retries makes the loop condition fail and stops the
        // callbacks from posting.
        mHandler = null;
        retryTimes = 0;
    }

    public void execute() {
        execute(new Runnable() {
            @Override
            public void run() {
                // Looper.loop() at the end handles messages already due and then returns, since
                // the looper is asked to quit safely just before it.
                Looper.prepare();
                while (retryTimes > 0 && getmHandler() != null) {
                    // Decrements before each request, so a count of 3 allows at most three
                    // requests.
                    --retryTimes;
                    try {
                        DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(deviceId, mSubDevice);
                        // The response callback also writes retryTimes. A failed or empty response
                        // sets it to 0, so the loop ends at the check after the sleep.
                        MkIot.getInstance().getDeviceManager().getDeviceStatus(deviceQueryInfo, new OnResponseListener<List<DeviceStatusInfo>>() {
                            @Override
                            public void onResponse(long errCode, List<DeviceStatusInfo> data) {
                                if (errCode == MkIot.RESPONSE_SUCCESS && !ObjUtil.isEmpty(data)) {
                                    if (mHandler != null) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = getSwitchStatus(data);
                                        mHandler.sendMessage(msg);
                                    }
                                } else {
                                    retryTimes = 0;
                                }
                            }

                        });
                        // The one-second pause spaces the requests apart and gives the response
                        // time to arrive before retryTimes is checked.
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Reached both when the countdown runs out and after a failed response. For
                    // example, with a count of 2 the loop requests, sleeps, requests again,
                    // sleeps, then posts what=0.
                    if (retryTimes == 0) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = new ArrayList<>();
                            mHandler.sendMessage(msg);
                        }
                        break;
                    }
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        });
    }

    /**
     * Reads the first status entry's last commands and takes the first one with command id 100 and
     * a non-null int32 list. Multi-switch products decode that command's argument bytes through
     * AdapterDataUtil, while others copy the int32 list. Returns an empty list when no command
     * matches.
     */
    private List<Integer> getSwitchStatus(List<DeviceStatusInfo> data) {
        List<Integer> cmdList;

        List<YCMD> ycmdList = data.get(0).getLastCmdList();
        for (YCMD ycmd : ycmdList) {
            if (ycmd.getArgInt32List() != null && ycmd.getCmdid() == 100) {

                if (ProductCodeDevice.isMultiSwitch(prodtCode)) {
                    cmdList = AdapterDataUtil.byteArrayToList(ycmd.getArgBytes().toByteArray());
                } else {
                    cmdList = Lists.newArrayList(ycmd.getArgInt32List());
                }
                return cmdList;
            }
        }
        return new ArrayList<>();
    }
}
