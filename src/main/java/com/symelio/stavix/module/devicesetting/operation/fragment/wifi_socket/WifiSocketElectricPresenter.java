/*
 * Fetches a smart socket's current electricity, current power and electricity history through the
 * monitor manager, clears that history, and reads the device's time zone through DeviceConnApi.
 * Each monitor request is registered with addDisposable, and every callback forwards its response
 * code and result to the view only while mView is non-null. mTimeZone starts as Asia/Shanghai and
 * is replaced when getTime succeeds. wifiElectricityList sends that zone's offset with the query,
 * so calling getTime first makes the history use the device's zone rather than the default.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import java.util.List;
import java.util.TimeZone;

public class WifiSocketElectricPresenter extends BasePresenter<IWifiSocketElectricView> {

    public WifiSocketElectricPresenter(IWifiSocketElectricView view) {
        super(view);
        // Default zone, used by wifiElectricityList until getTime succeeds.
        mTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
    }

    public void wifiElectricityOne(String deviceId, String subId) {
        addDisposable(mkIot.getMonitorManager()
                .getSocketElectricity(deviceId, subId, new OnResponseListener<Float>() {
                    @Override
                    public void onResponse(long code, Float result) {
                        if (ObjUtil.notNull(mView))
                            mView.wifiElectricityOneResult(code, result);
                    }
                }));
    }


    /**
     * Written by getTime and read by wifiElectricityList, so the order of those two calls decides
     * which offset the history query carries.
     */
    private TimeZone mTimeZone;

    public void getTime(final String deviceId) {
        DeviceConnApi.getTime(deviceId, new DeviceConnApi.IGetTimeCallback() {
            @Override
            public void onError() {
                KLog.d("getTime onError");
                // onError reports the same 0 as success and leaves mTimeZone unchanged.
                if (mView != null)
                    mView.getTimeResult(0);
            }

            @Override
            public void onSuccess(SetTimeBean bean) {
                KLog.d("getTime onSuccess:" + new Gson().toJson(bean));
                if (mView != null) {
                    // The zone is only taken while a view is attached; a reply that arrives after
                    // detach leaves the previous zone in place.
                    mTimeZone = TimeZone.getTimeZone(bean.getTimeZone());
                    mView.getTimeResult(0);
                }

            }
        });

    }

    public void clearHistory(String devId, String subDevId) {
        addDisposable(mkIot.getMonitorManager().clearSocketHistory(devId, subDevId,
                new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long code, Void result) {
                        if (ObjUtil.notNull(mView))
                            mView.clearHistoryResult(code);
                    }
                }));
    }

    public void wifiPowerOne(String deviceId, String subId) {
        addDisposable(mkIot.getMonitorManager()
                .getSocketPower(deviceId, subId, new OnResponseListener<Float>() {
                    @Override
                    public void onResponse(long code, Float result) {
                        if (ObjUtil.notNull(mView))
                            mView.wifiPowerOneResult(code, result);
                    }
                }));
    }

    public void wifiElectricityList(
            String bindId, String gwiotId, int type, String startTime, String endTime) {
        KLog.e("selectType :" + type + "  startTime  " + startTime + "  endTime  " + endTime);
        // getRawOffset is in milliseconds and is divided to seconds; for Asia/Shanghai 28,800,000
        // ms gives 28800. The raw offset ignores daylight saving.
        addDisposable(mkIot.getMonitorManager()
                .getSocketElectricityList(bindId, gwiotId, startTime, endTime,
                        type, mTimeZone.getRawOffset() / 1000,
                        new OnResponseListener<List<Float>>() {
                            @Override
                            public void onResponse(long code, List<Float> result) {
                                if (ObjUtil.notNull(mView))
                                    mView.wifiElectricityListResult(code, result);
                            }
                        }));
    }
}
