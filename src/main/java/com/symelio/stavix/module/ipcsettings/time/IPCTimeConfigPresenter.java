/*
 * Carries out the time screen's two device operations through DeviceConnApi and reports each
 * result to the view. synTime packs the chosen time, servers and zone into a SetTimeBean, logs it
 * as JSON and asks the device to apply it. getTime asks the device for its current settings and
 * passes the returned bean on. Both calls finish in callbacks, which check mView for null before
 * using it because the view may be gone by then.
 */
package com.symelio.stavix.module.ipcsettings.time;

import com.google.gson.Gson;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.NativeBean.SetTimeBean;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.widget.sidebar.MembersEntity;

/**
 * 类的用途：IPC时间配置P
 */
class IPCTimeConfigPresenter extends BasePresenter<IIPCTimeConfigView> {

    public IPCTimeConfigPresenter(IIPCTimeConfigView iView) {
        super(iView);
    }

    /**
     * timeZone must not be null because its id is read directly. timeZoneIndex is stored as the
     * time offset, not as the zone.
     */
    public void synTime(String strDeviceId, String ntpServer1, String ntpServer2, long nowTimeMillis, int timeZoneIndex, MembersEntity timeZone, String timeZoneDescribe) {
        SetTimeBean bean = new SetTimeBean();
        bean.setNowTime(nowTimeMillis);
        bean.setTimeZone(timeZone.getId());
        bean.setNtpServer1(ntpServer1);
        bean.setNtpServer2(ntpServer2);
        bean.setTimeOffset(timeZoneIndex);

        KLog.d("setTime 同步时间-->" + new Gson().toJson(bean) + ", strDeviceId=" + strDeviceId);
        DeviceConnApi.setTime(strDeviceId, bean, new DeviceConnApi.IResponseCallback() {
            @Override
            public void onError() {
                KLog.d("setTime onError");
                // mView may have been cleared before the device answered, so the error is dropped
                // in that case.
                if (mView != null) {
                    mView.synTimeError();
                }
            }

            @Override
            public void onSuccess() {
                KLog.d("setTime onSuccess");
                if (mView != null) {
                    mView.synTimeSuccess();
                }
            }
        });
    }

    public void getTime(String strDeviceId) {
        DeviceConnApi.getTime(strDeviceId, new DeviceConnApi.IGetTimeCallback() {
            @Override
            public void onError() {
                KLog.d("getTime onError");
                if (mView != null) {
                    mView.getTimeError();
                }
            }

            @Override
            public void onSuccess(SetTimeBean setTimeBean) {
                KLog.d("getTime onSuccess:" + new Gson().toJson(setTimeBean));
                if (mView != null) {
                    // The bean goes to the view unchanged; the view decides how to show its
                    // fields.
                    mView.getTimeSuccess(setTimeBean);
                }
            }
        });
    }
}
