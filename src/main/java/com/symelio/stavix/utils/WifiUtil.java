/*
 * Static network-state checks built on ConnectivityManager and WifiManager. isNetworkAvailable
 * accepts either a connected active network or cellular-only service from isMobileNet, and
 * checkCellularType uses isMobileNet to warn with a toast when mobile data is in use. isMobileNet
 * always queries the application context rather than the one passed in.
 */
package com.symelio.stavix.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;

public class WifiUtil {

    /**
     * 获取当前wifi
     */
    public static WifiInfo getWifiInfo(Activity activity) {
        // The Wi-Fi service is taken from the application context of the activity; null is
        // returned if the service cannot be obtained.
        WifiManager mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            return mWifiManager.getConnectionInfo();
        }
        return null;
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // True when the active network is connected or, failing that, when only cellular transport
        // is present.
        return isNetConnection(context) || isMobileNet(context);
    }

    private static boolean isNetConnection(Context context) {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (cm != null) info = cm.getActiveNetworkInfo();
            if (info != null) {
                isConnected = info.isConnected();
                info.getType();
                // A null context, a missing manager or no active network all give false; otherwise
                // both isConnected and a CONNECTED state are required.
                if (isConnected) isConnected = info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return isConnected;
    }

    /**
     * 判断当前是否在用wifi连接网络
     */
    public static boolean isWifiNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network returns false; otherwise only the Wi-Fi type counts.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return false;
    }

    /**
     * 判断当前是否在用数据流量
     */
    public static boolean isMobileNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) SmartHomeApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // From API 21 every network is scanned by transport instead of only the active one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean isWifi = false, isCellular = false;
            Network[] networks = cm.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                if (nc == null) continue;
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    isWifi = true;
                    // Any Wi-Fi network ends the scan and makes the result false even if cellular
                    // was seen before: cellular then Wi-Fi gives false, cellular alone gives true.
                    break;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    isCellular = true;
                }
            }

            return !isWifi && isCellular;
        } else {
            // Older devices only look at the type of the active network.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.getType() == ConnectivityManager.TYPE_MOBILE;
            }
            return false;
        }
    }

    /**
     * 检测是否使用的是流量
     */
    public static void checkCellularType() {
        // The warning appears only when isMobileNet reports cellular without Wi-Fi.
        if (isMobileNet(SmartHomeApplication.getApplication())) {
            ToastUtil.showToast(R.string.use_mobile_net);
        }
    }
}
