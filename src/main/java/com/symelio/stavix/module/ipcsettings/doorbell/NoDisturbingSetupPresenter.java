/*
 * Connects the no-disturb settings screen to the device SDK. Each method sends one asynchronous
 * request and passes the result straight to the view, and skips that step when mView is null. Only
 * the quick-reply and auto-reply requests are registered with addDisposable; the no-disturb get
 * and set callbacks are not tracked that way.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

class NoDisturbingSetupPresenter extends BasePresenter<INoDisturbingSetupView> {

    public NoDisturbingSetupPresenter(INoDisturbingSetupView view) {
        super(view);
    }

    public void setNoDisturbing(String deviceId, NoDisturbingBean planBean) {
        KLog.i("setNoDisturbing planBean =" + planBean);
        // The two literal 1 arguments are the same on every call; only the plan's weeks, start and
        // end times, status and push status change.
        IPCManager.setNoDisturbing(deviceId, 1, planBean.getWeeks(), planBean.getStartTime(), planBean.getEndTime(), planBean.getStatus(),
                planBean.getPushStatus(), 1, new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long errorCode, Void response) {
                        if (mView != null) {
                            // The long error code is narrowed to int before it reaches the view.
                            mView.setNoDisturbingResult((int) errorCode);
                        }
                    }
                });
    }

    public void getNoDisturbing(String deviceId) {
        IPCManager.getNoDisturbing(deviceId, 1, new OnResponseListener<NoDisturbingBean>() {
            @Override
            public void onResponse(long errorCode, NoDisturbingBean response) {
                KLog.i("getNoDisturbing errorCode =" + errorCode + ", response=" + response);
                if (mView != null) {
                    // The error code is only logged, so the view receives the response whatever
                    // the outcome and must judge it on its own.
                    mView.getNoDisturbingResult(response);
                }
            }
        });
    }

    public void getQuickReplys(String devId) {
        // The request asks for a single personalization entry, 3, which the log line shows as [3].
        ArrayList<Integer> list = new ArrayList<>();
        list.add(3);
        KLog.i("n_dbl getQuickReplys devId:" + devId + ", list:" + Arrays.toString(list.toArray()));
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationGet(devId, list, new OnResponseListener<UserDoorbellPersonalizationGetRpcResponse>() {
            @Override
            public void onResponse(long errorCode, UserDoorbellPersonalizationGetRpcResponse response) {
                if (null != mView) {
                    mView.showGetResult(errorCode, response);
                }
            }
        }));
    }

    public void sdkGetAutoReply(String deviceId, int channel) {
        KLog.i("n_dbl sdkGetAutoReply devId:" + deviceId + ", chNo:" + channel);
        // The channel is passed through unchanged, and the callback gives the view both the error
        // code and the bean.
        addDisposable(IPCManager.getAutoReply(deviceId, channel, new OnResponseListener<CAutoReplyBean>() {
            @Override
            public void onResponse(long errorCode, CAutoReplyBean response) {
                KLog.i("n_dbl sdkGetAutoReply errorCode:" + errorCode + ", response:" + response);
                if (null != mView) {
                    mView.showGetSdkResponse(errorCode, response);
                }
            }
        }));
    }

}
