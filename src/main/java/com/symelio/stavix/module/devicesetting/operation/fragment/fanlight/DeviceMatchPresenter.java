/*
 * Sends four kinds of device requests through the device manager of mkIot and passes each reply,
 * with its request id, to the view. Each subscription goes to addDisposable. Each callback checks
 * the view first, so a reply that arrives once the view is gone is dropped.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.fanlight;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.IOTCMD;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.multswitchkeyset.MultSwitchKeySetProto;

import java.util.List;

public class DeviceMatchPresenter extends BasePresenter<DeviceMatchView> {
    public DeviceMatchPresenter(DeviceMatchView view) {
        super(view);
    }

    public void getSubDeviceList(String deviceId, List<String> subDeviceIdList) {
        // The sub-device ids limit which sub-devices the hub returns; the list goes to the view as
        // it is.
        addDisposable(mkIot.getDeviceManager().getSubDeviceList(deviceId, subDeviceIdList, new OnResponseListener<List<SubDeviceInfo>>() {
            @Override
            public void onResponse(long requestId, List<SubDeviceInfo> reply) {
                if (ObjUtil.notNull(mView)) {
                    mView.getSubDeviceList(requestId, reply);
                }
            }
        }));
    }

    public void getDevicePosition(String eid, String targetId) {
        // targetId is passed both as the command target and as the last argument.
        IOTCMD iotcmd = DeviceManager.buildIotCmdStr(eid, targetId, 0x193, targetId);
        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long requestId, DeviceRunIOTCmdResponse reply) {
                if (ObjUtil.notNull(mView)) {
                    // The response body is ignored; the view learns only that the request with
                    // this id was answered.
                    mView.positionSubDevResult(requestId);
                }
            }
        }));
    }

    public void switchKeyBind(String eid, String targetId, int switchKeyNum, String pNames,
                              List<MultSwitchKeySetProto.BindingSubDevInfo> pBindingSubDevInfoList) {
        // The switch-key count, names and binding list go to the device unchanged.
        addDisposable(mkIot.getDeviceManager().setMultiSwitchKey(eid, targetId, switchKeyNum, pNames,
                pBindingSubDevInfoList, new OnResponseListener<MultSwitchKeySetProto.MultSwitchKeyGetResponse>() {
                    @Override
                    public void onResponse(long requestId, MultSwitchKeySetProto.MultSwitchKeyGetResponse response) {
                        if (mView != null) {
                            mView.switchKeyNameCallback(requestId, response);
                        }
                    }
                }));
    }//设置开关绑定

    public void getKeysName(String deviceId, String targetId, int index) {
        // index is not sent to the device; it is handed back to the view with the key list, so the
        // result can be matched to the caller's slot.
        addDisposable(mkIot.getDeviceManager().getMultiSwitchKeys(deviceId, targetId, (requestId, reply) -> {
            if (ObjUtil.notNull(mView)) {
                mView.getKeysNameResult(requestId, reply, index);
            }
        }));
    }
}
