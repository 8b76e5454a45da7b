/*
 * Receives system broadcasts about Wi-Fi and network connectivity and turns them into callbacks on
 * one registered listener. Wi-Fi on/off state changes are only logged. A Wi-Fi network-state
 * change reports a finished connection through onWIFIConnect. A connectivity change reports Wi-Fi
 * or mobile connected or disconnected through onWifi or onMobile. The listener is set through
 * setOnNetConnectChangedListener and may stay null, in which case events are only logged.
 */
package com.symelio.stavix.module.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

/**
 * @Function: 网络连接状态change接收广播类
 */
public class NetConnectChangedReceiver extends BroadcastReceiver {

    private static final String TAG = "NetConnectChanged";

    /**
     * There is a single listener slot, so a later setter call replaces the earlier listener, and
     * every call site checks it for null first.
     */
    private OnNetConnectChangedListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        //监听wifi是打开还是关闭
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra reads as 0, and the switch then matches whichever case constant
            // equals 0; a value that matches no case logs nothing.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    Log.e(TAG, "WiFi正要关闭的状态, 是 Disabled 和 Enabled 的临界状态");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.e(TAG, "WiFi已经完全关闭的状态");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Log.e(TAG, "WiFi正要开启的状态, 是 Enabled 和 Disabled 的临界状态");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    Log.e(TAG, "WiFi已经完全开启的状态");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    Log.e(TAG, "WiFi未知的状态, WiFi开启, 关闭过程中出现异常, 或是厂家未配备WiFi外挂模块会出现的情况");
                    break;
            }
        }

        //wifi连接上与否
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Only a CONNECTED state fires onWIFIConnect, so disconnects and in-between states
            // under this action produce no callback.
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;//当然，这边可以更精确的确定状态
                if (isConnected && mListener != null) {
                    mListener.onWIFIConnect();
                }
            }
        }

        // Each action is tested in its own if, but an intent carries a single action, so at most
        // one of the three blocks runs per broadcast.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;//当然，这边可以更精确的确定状态
                // Counting as connected needs both state CONNECTED and isAvailable; for example, a
                // CONNECTED but unavailable Wi-Fi network falls to the else branch and reports
                // onWifi(false).
                if (isConnected && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.e(TAG, "连接上了wifi网络");
                        if (mListener != null) {
                            mListener.onWifi(true);
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.e(TAG, "连接上了手机网络");
                        if (mListener != null) {
                            mListener.onMobile(true);
                        }
                    }
                } else {
                    // A network type other than Wi-Fi or mobile matches neither branch, here or
                    // above, and produces no callback at all.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.e(TAG, "断开了wifi网络");
                        if (mListener != null) {
                            mListener.onWifi(false);
                        }
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.e(TAG, "断开了手机网络");
                        if (mListener != null) {
                            mListener.onMobile(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnNetConnectChangedListener(OnNetConnectChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * 网络连接状态改变监听器
     */
    public interface OnNetConnectChangedListener {

        void onWIFIConnect();

        /**
         * 网络连接状态是否可用
         *
         * @param isConnected
         */
        void onWifi(boolean isConnected);

        /**
         * 手机网络开关状态
         */
        void onMobile(boolean isConnected);

    }
}
