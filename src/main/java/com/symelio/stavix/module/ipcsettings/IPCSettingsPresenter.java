/*
 * Forwards requests from the device settings screen to the IoT SDK and hands each asynchronous
 * result back to the view. Each method starts one call on the user device manager reached through
 * the inherited mkIot, or on the static IPCManager. In the callback, each method passes the result
 * to mView only when mView is non-null, so a reply arriving after the view is gone is dropped. The
 * methods share no state beyond mView and mkIot, and they can be called in any order.
 */
package com.symelio.stavix.module.ipcsettings;

import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.AlarmBean;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.IPCManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.ArrayList;
import java.util.List;

import ixsarel.userdevicetargget.DeviceTagInfo;

public class IPCSettingsPresenter extends BasePresenter<IIPCSettingsView> {

    public IPCSettingsPresenter(IIPCSettingsView mView) {
        super(mView);
    }

    /**
     * If ownerId equals the stored user id (0 when none is stored), the device itself is deleted.
     * Otherwise only the share for ownerId is removed. Both paths report through
     * deleteUserDevice(lCode).
     */
    public void deleteDevice(String strDeviceId, final int ownerId) {
        if (ownerId == SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0)) {
            mkIot.getUserDeviceManager().deleteUserDevice(strDeviceId, (lCode, userDeviceDelResponse) -> {
                if (ObjUtil.notNull(mView)) {
                    mView.deleteUserDevice(lCode);
                }
            });
        } else {
            // The share-delete call takes a list of user ids; here the list always holds exactly
            // the one ownerId.
            List<Integer> list = new ArrayList<>();
            list.add(ownerId);
            mkIot.getUserDeviceManager().deleteUserShareDevice(list, strDeviceId, (lCode, userDeviceShareDelResponse) -> {
                if (ObjUtil.notNull(mView)) {
                    mView.deleteUserDevice(lCode);
                }
            });
        }
    }

    public void getAlarmClicked(String strDeviceId, final int channel) {
        // channel is captured for the log line; the result is logged as JSON even when the view is
        // gone, and only then handed to devicesAlarmResult.
        IPCManager.getAlarm(strDeviceId, channel, new OnResponseListener<AlarmBean>() {
            @Override
            public void onResponse(long lCode, AlarmBean onResult) {
                KLog.i("getAlarmClicked onResponse channel:" + channel + ", onResult=" + new Gson().toJson(onResult));
                if (ObjUtil.notNull(mView)) {
                    mView.devicesAlarmResult(onResult);
                }
            }
        });
    }

    public void deviceInfoGet(String strDeviceId, String mStrSubDeviceId) {
        // Both the code and the response reach the view, so the view must check lCode before it
        // trusts the response.
        mkIot.getUserDeviceManager().getUserDeviceDetails(strDeviceId, mStrSubDeviceId, new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long lCode, UserDeviceDetailGetResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.deviceInfoGet(lCode, response);
                }
            }
        });
    }


    /**
     * iValueSet is passed through unchanged. Only the result code lCode reaches the view, not the
     * response body.
     */
    public void setDoorBellPushMessage(String strDeviceId, String mStrSubDeviceId, String strTagName, int iValueSet) {
        mkIot.getUserDeviceManager().acsTagSet(strDeviceId, mStrSubDeviceId, strTagName, iValueSet, (lCode, userDeviceTargSetResponse) -> {
            if (ObjUtil.notNull(mView)) {
                mView.userDeviceTargSetResult(lCode);
            }
        });
    }

    public void getDoorBellPushMessage(String strDeviceId, String mStrSubDeviceId) {
        // The tag list goes to the view together with lCode; nothing is filtered here, so the view
        // has to check the code first.
        mkIot.getUserDeviceManager().acsTagGetList(strDeviceId, mStrSubDeviceId, new OnResponseListener<List<DeviceTagInfo>>() {
            @Override
            public void onResponse(long lCode, List<DeviceTagInfo> deviceTagInfos) {
                if (ObjUtil.notNull(mView)) {
                    mView.getDoorBellPushMessageResult(lCode, deviceTagInfos);
                }
            }
        });
    }

    /**
     * 获取设备通道1的免打扰设置
     */
    public void getNoDisturbing(final String strDeviceId) {
        // This callback tests mView with != null rather than ObjUtil.notNull; strDeviceId is
        // captured only for the log line.
        IPCManager.getNoDisturbing(strDeviceId, 1, new OnResponseListener<NoDisturbingBean>() {
            @Override
            public void onResponse(long lCode, NoDisturbingBean response) {
                KLog.i("getNoDisturbing onResponse deviceId: " + strDeviceId + ", response:" + new Gson().toJson(response));
                if (mView != null) {
                    mView.getNoDisturbingResult(response);
                }
            }
        });
    }
}
