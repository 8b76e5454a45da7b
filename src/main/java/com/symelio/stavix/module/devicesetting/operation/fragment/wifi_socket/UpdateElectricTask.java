/*
 * Timer task that asks the monitor manager for one socket's electricity and power readings and
 * forwards each result to the view on the UI thread. run issues both requests without waiting for
 * replies, then sleeps for five seconds on the timer thread. The view must be a
 * WifiSocketElectricActivity, because each callback casts it in order to post with runOnUiThread.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.sysinterface.IMonitorManager;
import com.symelio.mkiot.utils.ObjUtil;

import java.util.TimerTask;

public class UpdateElectricTask extends TimerTask {


    private IMonitorManager iMonitorManager;

    private String mDevId;
    private String mSubDevId;
    private IWifiSocketElectricView mView;

    UpdateElectricTask(String devId, String subDevId,IWifiSocketElectricView view) {
        mDevId = devId;
        mSubDevId = subDevId;
        iMonitorManager = MkIot.getInstance().getMonitorManager();
        mView = view;
    }

    @Override
    public void run() {

        wifiElectricityOne();

        wifiPowerOne();

        try {
            // The sleep holds java.util.Timer's single thread for five seconds, which delays other
            // runs scheduled on the same Timer.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private void wifiElectricityOne() {
        iMonitorManager.getSocketElectricity(mDevId, mSubDevId, new OnResponseListener<Float>() {
            @Override
            public void onResponse(long errorCode, Float data) {

                if (ObjUtil.notNull(mView)) {
                    ((WifiSocketElectricActivity) mView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // errorCode and data are captured from onResponse and delivered
                            // unchanged on the main thread.
                            mView.wifiElectricityOneResult(errorCode, data);
                        }
                    });

                }

            }
        });
    }

    private void wifiPowerOne() {
        iMonitorManager.getSocketPower(mDevId, mSubDevId, new OnResponseListener<Float>() {
            @Override
            public void onResponse(long errorCode, Float data) {

                if (ObjUtil.notNull(mView)) {
                    ((WifiSocketElectricActivity) mView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.wifiPowerOneResult(errorCode, data);
                        }
                    });

                }

            }
        });
    }
}
