/*
 * Passes remote-controller requests from the view to the mkIot device and user-device managers,
 * and reports each callback result back to the view. Every public method makes one manager call.
 * In its callback it hands the result code, plus the response where one is forwarded, to a
 * matching view method. sendIotCommand nests one YCMD inside one SIOTCMD inside one IOTCMD before
 * sending it. The methods share no state beyond the view and mkIot references from BasePresenter.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import com.google.protobuf.ByteString;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.remotecontroller.CONTROLLER_MODE;
import com.symelio.stavix.widget.remotecontroller.ControllerButton;

import jalnodor.BindInfo;
import jalnodor.IOTCMD;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;

import java.util.ArrayList;
import java.util.List;

import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;

/**
 * Relate to NormalRemoteController
 */
public class NormalRemoteControllerPresenter extends BasePresenter<INormalRemoteControllerView> {
    public NormalRemoteControllerPresenter(INormalRemoteControllerView mView) {
        super(mView);
    }

    // 添加自定按键
    public void infraredDefKeyAdd(String deviceId, String subDeviceId, List<BindInfo> infos, ControllerButton clickButton) {
        // Only the result code reaches the view; the response object is not forwarded.
        mkIot.getDeviceManager().addInfraredDefKey(deviceId, subDeviceId, infos, (resultCode, response) -> {
                    // Every callback checks mView first, so a result that arrives while the view
                    // is null is dropped.
                    if (ObjUtil.notNull(mView))
                        mView.infraredDefKeyAddResult(resultCode);
                }
        );
    }

    // 控制设备按键
    public void sendIotCommand(int cmdid, String deviceId, String subDeviceId, byte[] argBytes, ArrayList<Integer> argInt32) {
        SharedPreferenceUtil.
                getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");

        // Protobuf builders reject null, so argInt32 must be a non-null list with no null
        // elements.
        YCMD.Builder ycmdBuilder = YCMD.newBuilder();
        ycmdBuilder.setCmdid(cmdid);
        ycmdBuilder.addAllArgInt32(argInt32);
        // With null argBytes the field stays unset; otherwise the bytes are copied, so later
        // changes to the caller's array do not alter the command.
        if (argBytes != null) {
            ycmdBuilder.setArgBytes(ByteString.copyFrom(argBytes));
        }

        SIOTCMD.Builder siotcmdBuilder = SIOTCMD.newBuilder();
        List<YCMD> yCMDS = new ArrayList<>();
        yCMDS.add(ycmdBuilder.build());
        siotcmdBuilder.addAllCmds(yCMDS);
        siotcmdBuilder.setDeviceId(deviceId);
        siotcmdBuilder.setSubDeviceId(subDeviceId);
        // Every command sent through this method uses type 2.
        siotcmdBuilder.setCmdType(2);

        // The outer message carries exactly one device command, so one call targets one device and
        // one sub-device.
        IOTCMD.Builder iotcmdBuilder = IOTCMD.newBuilder();
        List<SIOTCMD> siotcmds = new ArrayList<>();
        siotcmds.add(siotcmdBuilder.build());
        iotcmdBuilder.addAllCmd(siotcmds);

        mkIot.getDeviceManager().runDeviceIotCmd(iotcmdBuilder.build(), new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long resultCode, DeviceRunIOTCmdResponse response) {
                if (ObjUtil.notNull(mView))
                    mView.deviceRunIOTCmdResult(resultCode);
            }
        });
    }

    // 获取自定按键
    public void getInfraredDefKey(String deviceId, String subDeviceId, CONTROLLER_MODE controller_mode) {
        // controller_mode is captured and returned with the response, so the view can tell which
        // mode the keys were fetched for.
        mkIot.getDeviceManager().getInfraredDefKey(deviceId, subDeviceId, new OnResponseListener<InfraredDefKeyGetResponse>() {
            @Override
            public void onResponse(long resultCode, InfraredDefKeyGetResponse response) {
                if (ObjUtil.notNull(mView)) {
                    mView.getInfraredDefKeyResult(resultCode, response, controller_mode);
                }
            }
        });
    }

    // 获取设备信息
    public void deviceTopInfoGet(String deviceInfoId) {
        // An empty string is passed as the second argument.
        mkIot.getUserDeviceManager().getUserDeviceDetails(deviceInfoId, "", new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long resultCode, UserDeviceDetailGetResponse response) {
                if (ObjUtil.notNull(mView))
                    mView.deviceTopInfoGet(resultCode, response);
            }
        });
    }

}
