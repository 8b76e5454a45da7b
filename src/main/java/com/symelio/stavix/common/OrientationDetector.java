/*
 * Turns raw sensor angles into one of three screen orientations. It reports one to the listener
 * only after readings have stayed in a band for over 200 ms, and only while system auto-rotate is
 * on.
 */
package com.symelio.stavix.common;

import android.content.Context;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.symelio.stavix.SmartHomeApplication;

public class OrientationDetector extends OrientationEventListener {

    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;// 0° portrait
    public static final int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 90;//90° reverse landscape
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 270;// 270° landscape
    private OrientationListener mListener = null;
    // 0°-竖屏 90°-左横屏 180°-反向竖屏 270°-右横屏
    private int mOrientation = 0;
    private Context mContext;
    /**
     * Start of the current timed hold in milliseconds, or -1 when no hold is being timed.
     */
    private long mFristTime = -1;

    public OrientationDetector(Context context) {
        super(context);
        this.mContext = context;

    }

    public void setFristTime(long firstTime) {
        mFristTime = firstTime;
    }

    @Override
    public void onOrientationChanged(int rotation) {

        try {
            // A value of 0 means auto-rotate is off, so readings are ignored. If the setting is
            // missing, processing goes on as if it were on.
            if (Settings.System.getInt(SmartHomeApplication.getApplication().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (rotation == ORIENTATION_UNKNOWN) {
            mFristTime = -1;
            return;
        } else if (rotation > 345 || rotation < 15) {//345-15
            if (mFristTime == -1 || mOrientation != SCREEN_ORIENTATION_PORTRAIT) {
                mFristTime = System.currentTimeMillis();
            }
            mOrientation = SCREEN_ORIENTATION_PORTRAIT;
        } else if (rotation > 80 && rotation < 100) {//80-100
            if (mFristTime == -1 || mOrientation != SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mFristTime = System.currentTimeMillis();
            }
            mOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (rotation > 170 && rotation < 190) {//170-190
            // reverse portrait is not handled; the current orientation is kept
            if (mFristTime == -1) {
                // mOrientation is left unchanged here, so a hold timed from an earlier band keeps
                // running and can report that earlier orientation.
                mFristTime = System.currentTimeMillis();
            }
        } else if (rotation > 260 && rotation < 280) {//260-280
            if (mFristTime == -1 || mOrientation != SCREEN_ORIENTATION_LANDSCAPE) {
                mFristTime = System.currentTimeMillis();
            }
            mOrientation = SCREEN_ORIENTATION_LANDSCAPE;

        } else {
            mFristTime = -1;
            return;
        }
        long curTime = System.currentTimeMillis();
        long heldFor = curTime - mFristTime;
        // Example: readings of 270 at 0, 150 and 250 ms give heldFor 250 at the third. LANDSCAPE
        // is reported and the timer resets, and a continued hold reports again after each further
        // 200 ms.
        if (heldFor > 200) {
            mFristTime = -1;
            mListener.onOrientationChanged(mOrientation);
        }
    }

    public void setOrientationListener(OrientationListener listener) {
        this.mListener = listener;
    }

    public interface OrientationListener {

        /**
         * 方向改变通知
         *
         * @param orientation 当前屏幕方向
         */
        void onOrientationChanged(int orientation);
    }
}
