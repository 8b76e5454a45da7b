/*
 * Sends the three requests behind the device details screen through the mkIot managers and
 * forwards each result code and payload to the view. Each callback skips forwarding when the view
 * reference is null, so a response that arrives then is dropped. Only the key-name request hands
 * its returned handle to addDisposable.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.DeviceQueryInfo;

import iotdevice.devicestatusget.DeviceStatusInfo;
import iotdevice.multswitchkeyget.MultSwitchKeyGetProto;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.List;

class DeviceDetailsPresenter extends BasePresenter<IDeviceDetailsView> {
    public DeviceDetailsPresenter(IDeviceDetailsView iotView) {
        super(iotView);
    }

    /**
     * The reply goes to getDeviceInfo, which fills the ID, owner, maker and model rows.
     */
    public void getUserDeviceInfo(String deviceId, String subDeviceId) {
        mkIot.getUserDeviceManager().getUserDeviceDetails(deviceId, subDeviceId, new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long result, UserDeviceDetailGetResponse data) {
                if (mView != null) {
                    mView.getDeviceInfo(result, data);
                }
            }
        });
    }

    public void getDeviceStatus(String deviceId, String subDeviceId) {
        // The status query takes a DeviceQueryInfo built from both IDs, while the other two
        // requests take the IDs directly.
        DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(deviceId, subDeviceId);
        mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo, new OnResponseListener<List<DeviceStatusInfo>>() {
            @Override
            public void onResponse(long result, List<DeviceStatusInfo> data) {
                if (ObjUtil.notNull(mView)) {
                    // deviceStatus reads the power value from the first entry of this list.
                    mView.deviceStatus(result, data);
                }
            }
        });
    }

    public void getKeysName(String strDeviceId, String mStrSubDeviceId) {
        // The reply goes to getKeysNameResult. The same request is sent again when a key rename
        // screen returns result code 112.
        addDisposable(mkIot.getDeviceManager().getMultiSwitchKeys(strDeviceId, mStrSubDeviceId, new OnResponseListener<List<MultSwitchKeyGetProto.MultSwitchKeyInfo>>() {
            @Override
            public void onResponse(long result, List<MultSwitchKeyGetProto.MultSwitchKeyInfo> multiSwitchKeyInfoList) {
                if (ObjUtil.notNull(mView)) {
                    mView.getKeysNameResult(result, multiSwitchKeyInfoList);
                }

            }
        }));
    }
}
