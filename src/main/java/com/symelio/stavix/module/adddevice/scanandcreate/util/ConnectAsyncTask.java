/*
 * Joins a Wi-Fi network by SSID on a background thread and reports the start, success or failure
 * to an OnTaskListener on the main thread. It relies on the static wifiManager held by
 * WifiAutoConnectManager, and on the manager instance to turn Wi-Fi on, look up a saved
 * configuration and build a new one.
 */
package com.symelio.stavix.module.adddevice.scanandcreate.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.symelio.mkiot.utils.logger.KLog;

import java.util.List;

/**
 * @description 连接热点
 */
public class ConnectAsyncTask extends AsyncTask<Void, Void, Boolean> {


    private String ssid;
    private String password;
    /**
     * Fixed to WIFICIPHER_NOPASS in the constructor; it is passed to createWifiInfo when no saved
     * configuration exists.
     */
    private WifiAutoConnectManager.WifiCipherType type;
    private WifiAutoConnectManager mWifiAutoConnectManager;
    private WifiConfiguration tempConfig;
    private OnTaskListener onTaskListener;

    public ConnectAsyncTask(String ssid, String password, WifiAutoConnectManager wifiAutoConnectManager, OnTaskListener onTaskListener) {
        this.ssid = ssid;
        this.password = password;
        this.type = WifiAutoConnectManager.WifiCipherType.WIFICIPHER_NOPASS;
        this.mWifiAutoConnectManager = wifiAutoConnectManager;
        this.onTaskListener = onTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (onTaskListener != null) {
            onTaskListener.onStart();
        }
    }

    /**
     * Order: turn Wi-Fi on and wait in 200 ms steps until it reports enabled, disable all saved
     * networks, then enable only the target. The task fails when Wi-Fi cannot be turned on, and an
     * interrupt (cancel) ends it.
     */
    @Override
    protected Boolean doInBackground(Void... params) {

        // 打开wifi
        if (!mWifiAutoConnectManager.openWifi()) {
            return false;
        }
        // 开启wifi功能需要一段时间 所以要轮询等待
        while (WifiAutoConnectManager.wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ie) {
                return false;
            }
        }
        // 将要连接的wifi加入手机中


        // 获取已经保存的wifi 主要是为了获取其netId
        tempConfig = mWifiAutoConnectManager.isExsits(ssid);
        // Every saved network is disabled first, so the one enabled at the end is the only enabled
        // entry.
        disableAllWifi();
        int netID;
        KLog.e("doInBackground ssid:" + ssid);
        if (tempConfig == null) {// 当前尚未存储热点信息
            WifiConfiguration wifiConfig = mWifiAutoConnectManager.createWifiInfo(ssid, password, type);
            // If no configuration can be built, the task fails before anything is added.
            if (wifiConfig == null) {
                return false;
            }
            // addNetwork returns -1 when the system rejects the configuration, and
            // enableNetwork(-1, true) then returns false, which reports a failure.
            netID = WifiAutoConnectManager.wifiManager.addNetwork(wifiConfig);
        } else {// 已经存储了热点信息
            netID = tempConfig.networkId;
        }
        KLog.e("=====netID=== :" + netID);
        // 第一个参数，指定连接的wifi ID的networkId 第二个参数 boolean值 代表是否断开所有其它wifi ，连上当前的wifi
        return WifiAutoConnectManager.wifiManager.enableNetwork(netID, true);
    }

    private void disableAllWifi() {
        List<WifiConfiguration> wificonfigs = WifiAutoConnectManager.wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wificonfig : wificonfigs) {
            int netid=wificonfig.networkId;
            WifiAutoConnectManager.wifiManager.disableNetwork(netid);
        }
    }
    /**
     * Turns every saved network back on with false as the second argument, so no network is forced
     * to connect.
     */
    public void enableAllWifi(){
        List<WifiConfiguration> wificonfigs = WifiAutoConnectManager.wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wificonfig : wificonfigs) {
            int netid=wificonfig.networkId;
            WifiAutoConnectManager.wifiManager.enableNetwork(netid,false);

        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (onTaskListener != null) {
            // A cancelled AsyncTask skips onPostExecute, so neither callback runs after cancel.
            if (result) {
                onTaskListener.onSuccess();
            } else {
                onTaskListener.onFailed();
            }
        }
    }


    /**
     * onStart comes from onPreExecute and the result callbacks from onPostExecute, all on the main
     * thread; a null listener means no callbacks.
     */
    public interface OnTaskListener {
        void onStart();

        void onSuccess();

        void onFailed();
    }
}
