/*
 * Samples the received-byte counter on each timer tick and divides the change by the time since
 * the last sample. It reads the app uid's counter and falls back to the device total when that is
 * unsupported. Ticks run on the Timer's thread and post to the handler, so the result arrives on
 * the handler's thread. startCalculateNetSpeed resets the baseline, and stopCalculateNetSpeed ends
 * the ticks.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Measures the app's download speed once a second and sends it to the handler as message 123,
 * whose obj is the speed in KB/s.
 */
public class TrafficInfo {

    private static final int MSG_NET_SPEED = 123;
    private static final long PERIOD_MS = 1000;

    private final Context mContext;
    private final Handler mHandler;
    private final int mUid;
    private long mPreRxBytes;
    private long mPreTime;
    private Timer mTimer;

    public TrafficInfo(Context context, Handler handler) {
        // If the package cannot be read, the uid is -1.
        this(context, handler, getUid(context));
    }

    public TrafficInfo(Context context, Handler handler, int uid) {
        mContext = context;
        mHandler = handler;
        mUid = uid;
    }

    /**
     * @return the app's Linux user id, or -1 when the package cannot be read
     */
    public static int getUid(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    private long getRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(mUid);
        // If neither counter is supported, 0 is returned, so every reported speed is 0.
        if (bytes == TrafficStats.UNSUPPORTED) {
            bytes = TrafficStats.getTotalRxBytes();
        }
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public void startCalculateNetSpeed() {
        // Stopping first keeps a repeated start from leaving two timers running.
        stopCalculateNetSpeed();
        // This baseline is taken now; the first tick comes one period later.
        mPreRxBytes = getRxBytes();
        mPreTime = System.currentTimeMillis();
        mTimer = new Timer("TrafficInfo");
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                long rx = getRxBytes();
                // The minimum of 1 ms keeps a zero interval from dividing by zero.
                long interval = Math.max(1, now - mPreTime);
                // For example, 2097152 bytes in 1000 ms gives 2097152*1000/1000/1024 = 2048 KB/s.
                // A counter that drops gives 0, and the integer division truncates.
                long speed = Math.max(0, (rx - mPreRxBytes)) * 1000 / interval / 1024;
                mPreRxBytes = rx;
                mPreTime = now;
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_NET_SPEED;
                    // The speed is boxed as a Long.
                    msg.obj = speed;
                    mHandler.sendMessage(msg);
                }
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    public void stopCalculateNetSpeed() {
        if (mTimer != null) {
            // Cancel stops future ticks, but a tick already running still finishes.
            mTimer.cancel();
            mTimer = null;
        }
    }
}
