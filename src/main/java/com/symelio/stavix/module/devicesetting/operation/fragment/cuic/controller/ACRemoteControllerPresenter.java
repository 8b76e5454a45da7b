/*
 * Presenter that forwards three remote-controller actions to the device manager reached through
 * mkIot and reports each result back to the attached view. Adding an infrared key and reading
 * stored keys pass their arguments straight through. Sending a command first wraps one command id,
 * its integer arguments and optional bytes into nested single-element command messages. Every
 * callback checks that the view is still present before calling it, so a result arriving after the
 * view is gone is dropped.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.controller;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.widget.remotecontroller.ControllerButton;

import jalnodor.BindInfo;
import jalnodor.IOTCMD;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

import java.util.ArrayList;
import java.util.List;

import melsalia.infrareddefkeyget.InfraredDefKeyGetResponse;

public class ACRemoteControllerPresenter extends BasePresenter<IACRemoteControllerView>{
    public ACRemoteControllerPresenter(IACRemoteControllerView view) {
        super(view);
    }

    /**
     * The button is captured by the callback and handed back with the result code, so the view
     * knows which button the added key belongs to.
     */
    public void infraredDefKeyAdd(String deviceID, String subDeviceID, List<BindInfo> bindInfo, final ControllerButton button) {
        mkIot.getDeviceManager().addInfraredDefKey(deviceID, subDeviceID, bindInfo, (resultCode, resp) -> {
            if (ObjUtil.notNull(mView))
               mView.infraredDefKeyAddResult(resultCode, button);
        });
    }

    /**
     * Builds one YCMD, wraps it in one SIOTCMD addressed to the device and sub-device with command
     * type 2, and wraps that in one IOTCMD; only the result code of the run reaches the view, not
     * the response body.
     */
    public void sendIotCommand(int cmdId, String deviceID, String subDeviceID, byte[] bytesByte, ArrayList<Integer> argInt32) {
        SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        YCMD.Builder builderCmd = YCMD.newBuilder();
        builderCmd.setCmdid(cmdId);
        builderCmd.addAllArgInt32(argInt32);
        // The byte payload is optional; when it is null no byte argument is set, and any other
        // array is copied into a ByteString.
        if (bytesByte != null)
            builderCmd.setArgBytes(ByteString.copyFrom(bytesByte));

        ArrayList<YCMD> cmds = new ArrayList<>();
        cmds.add(builderCmd.build());

        SIOTCMD.Builder siotcmdBuilder = SIOTCMD.newBuilder();
        siotcmdBuilder.addAllCmds(cmds);
        siotcmdBuilder.setDeviceId(deviceID);
        siotcmdBuilder.setSubDeviceId(subDeviceID);
        siotcmdBuilder.setCmdType(2);

        IOTCMD.Builder iotcmdBuilder = IOTCMD.newBuilder();
        ArrayList<SIOTCMD> siotcmds = new ArrayList<>();
        siotcmds.add(siotcmdBuilder.build());
        iotcmdBuilder.addAllCmd(siotcmds);
        // Logs the builder as JSON before it is built, so the exact outgoing command can be
        // checked in the debug log.
        KLog.d("iotcmdBuilder:"+new Gson().toJson(iotcmdBuilder));
        mkIot.getDeviceManager().runDeviceIotCmd(iotcmdBuilder.build(), new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long resultCode, DeviceRunIOTCmdResponse nativeResponse) {
                if(ObjUtil.notNull(mView))
                    mView.deviceRunIOTCmdResult(resultCode);
            }
        });
    }

    /**
     * Unlike the other two callbacks, this one forwards the full response to the view along with
     * the result code.
     */
    public void getInfraredDefKey(String deviceID, String roduID) {
        mkIot.getDeviceManager().getInfraredDefKey(deviceID, roduID, new OnResponseListener<InfraredDefKeyGetResponse>() {
            @Override
            public void onResponse(long resultCode, InfraredDefKeyGetResponse nativeResponse) {
                if (ObjUtil.notNull(mView))
                    mView.getInfraredDefKeyResult(resultCode, nativeResponse);
            }
        });
    }
}
