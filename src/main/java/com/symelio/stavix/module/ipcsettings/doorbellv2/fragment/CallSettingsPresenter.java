/*
 * Sends get and set requests for the doorbell's incoming-call voice change through MkIot's user
 * device manager and hands each result to the view. Both requests carry the same one-element list
 * built in the constructor, and each returned subscription is registered with addDisposable.
 * Results are dropped when mView is null.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

public class CallSettingsPresenter extends BasePresenter<ICallSettingsView> {

    List<Integer> list = new ArrayList<>();

    public CallSettingsPresenter(ICallSettingsView view) {
        super(view);
        // The value 2 is the only entry and is sent unchanged with both the get and the set.
        list.add(2);
    }

    /**
     * 获取呼入变声设置
     * @param devId
     */
    public void getCallVolChanged(String devId) {
        KLog.i("getCallVolChanged devId:" + devId + ", list:" + Arrays.toString(list.toArray()));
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
     * 设置呼入变声
     * @param devId
     */
    public void setCallVolChanged(String devId, int sound_change) {
        KLog.i("setCallVolChanged devId:" + devId + ", sound_change:" + sound_change);
        // The set passes null for the notify type and an empty list, with only sound_change filled
        // in, and the view always receives false for isShot.
        addDisposable(MkIot.getInstance().getUserDeviceManager().userDoorbellPersonalizationSet(devId, list, null, sound_change, new ArrayList<>(),
                (errorCode, response) -> {
                    if (mView != null) {
                        mView.showSetResult(errorCode, false);
                    }
                }));
    }


}
