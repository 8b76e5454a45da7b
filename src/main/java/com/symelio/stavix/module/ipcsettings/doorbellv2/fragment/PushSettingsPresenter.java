/*
 * Reads and writes the doorbell's push notification states through MkIot's user device manager,
 * using the same one-element list for both calls. getPushSettings forwards the response to the
 * view's showGetResult, while setPushSettings wraps the two states in a NotifyType message and
 * forwards only the error code to showSetResult. Each request's subscription goes through
 * addDisposable, and callbacks are skipped once mView is null.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.base.IDoorbellView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixsarel.NotifyType;
import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;
import ixsarel.userdoorbellpersonalizationset.UserDoorbellPersonalizationSetResponse;

public class PushSettingsPresenter extends BasePresenter<IDoorbellView> {

    List<Integer> list = new ArrayList<>();

    public PushSettingsPresenter(IDoorbellView view) {
        super(view);
        // 1 is the only entry here, unlike the 2 that CallSettingsPresenter sends with the same
        // get and set calls.
        list.add(1);
    }

    /**
     * 获取推送通知设置
     * @param devId
     */
    public void getPushSettings(String devId) {
        KLog.i("getPushSettings devId:" + devId + ", list:" + Arrays.toString(list.toArray()));
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationGet(devId, list,
                new OnResponseListener<UserDoorbellPersonalizationGetRpcResponse>() {
                    @Override
                    public void onResponse(long errorCode, UserDoorbellPersonalizationGetRpcResponse responseBean) {
                        if (mView != null) {
                            mView.showGetResult(errorCode, responseBean);
                        }
                    }
                }));
    }

    /**
     * 设置推送通知
     * @param devId
     */
    public void setPushSettings(String devId, int incomingCall, int msgPush) {
        // Values arrive as 1 or 2 from the fragment's switches, e.g. (1, 2) for calls on and
        // messages off.
        NotifyType notifyType = NotifyType.newBuilder().setIncomingCall(incomingCall).setMsgPush(msgPush).build();
        KLog.i("setPushSettings devId:" + devId + ", notifyType:" + notifyType.toString());
        // The sound change argument is 0 and the last list is empty, so only notifyType carries
        // data.
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationSet(devId, list, notifyType, 0, new ArrayList<>(),
                new OnResponseListener<UserDoorbellPersonalizationSetResponse>() {
                    @Override
                    public void onResponse(long errorCode, UserDoorbellPersonalizationSetResponse responseBean) {
                        if (mView != null) {
                            mView.showSetResult(errorCode, false);
                        }
                    }
                }));
    }

}
