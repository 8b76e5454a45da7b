/*
 * Wraps one WifiManager kept in a static field, which the instance methods and the static
 * connection getters share. newInstance must run before any static getter, which would otherwise
 * hit a null manager. When given a different manager, it replaces both the cached instance and
 * that shared field. The helpers find saved configurations and build new ones with quoted SSIDs;
 * they do not add or enable networks themselves.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Reads the Wi-Fi network the phone is on and joins a given network (the device's hotspot in AP
 * mode). newInstance must run before the static getters.
 */
public class WifiAutoConnectManager {

    public static WifiManager wifiManager = null;
    private static WifiAutoConnectManager mWifiAutoConnectManager;

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private WifiAutoConnectManager(WifiManager manager) {
        wifiManager = manager;
    }

    public static WifiAutoConnectManager newInstance(WifiManager manager) {
        // The comparison is by reference, so passing another WifiManager object replaces both the
        // instance and the shared static manager.
        if (mWifiAutoConnectManager == null || wifiManager != manager) {
            mWifiAutoConnectManager = new WifiAutoConnectManager(manager);
        }
        return mWifiAutoConnectManager;
    }

    /**
     * The connected SSID without the quotes Android puts around it, e.g. "\"HomeNet\"" gives
     * HomeNet.
     */
    public static String getSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            // Missing connection info gives an empty string, while getBSSID gives null in the same
            // case.
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    public static String getBSSID() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }

    public static int getRssi() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // 0 stands for no connection info; otherwise the RSSI is a negative dBm value.
        return info == null ? 0 : info.getRssi();
    }

    public static int getFrequency() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? 0 : info.getFrequency();
    }

    public boolean openWifi() {
        if (!wifiManager.isWifiEnabled()) {
            // Returns the result of the enable request, or true when Wi-Fi was already on.
            return wifiManager.setWifiEnabled(true);
        }
        return true;
    }

    /** The saved configuration of this SSID, or null. */
    public WifiConfiguration isExsits(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs carry quotes, so the plain name is wrapped before comparing. A null
                // list of saved networks gives null.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /** A new configuration for the SSID; null for WIFICIPHER_INVALID. */
    public WifiConfiguration createWifiInfo(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP:
                // WEP marks the network as hidden and stores the password as a quoted string in
                // key slot 0.
                config.hiddenSSID = true;
                config.wepKeys[0] = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.wepTxKeyIndex = 0;
                break;
            case WIFICIPHER_WPA:
                // WPA stores the password as a quoted passphrase and uses WPA-PSK key management.
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            default:
                return null;
        }
        return config;
    }
}
