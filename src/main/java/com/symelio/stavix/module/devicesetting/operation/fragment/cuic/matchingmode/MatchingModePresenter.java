/*
 * Wraps one command into the three protobuf layers the device manager takes, a YCMD inside an
 * SIOTCMD inside an IOTCMD, sends it with runDeviceIotCmd and reports only the result code back to
 * the view.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic.matchingmode;

import com.google.protobuf.ByteString;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import jalnodor.IOTCMD;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

/**
 * Sends the trial key of a code group to the IR hub while the user matches a remote.
 */
public class MatchingModePresenter extends BasePresenter<IMatchingModeView> {

    public MatchingModePresenter(IMatchingModeView view) {
        super(view);
    }

    /**
     * One command for deviceId/subDeviceId: cmdid with the int arguments and, when given, the bytes.
     */
    public void sendIotCommand(int cmdid, String deviceId, String subDeviceId, byte[] argBytes, List<Integer> argInt32) {
        YCMD.Builder ycmdBuilder = YCMD.newBuilder();
        ycmdBuilder.setCmdid(cmdid);
        // argInt32 is added as given; pass an empty list when the command has no int arguments.
        ycmdBuilder.addAllArgInt32(argInt32);
        if (argBytes != null) {
            // The bytes are copied into the message, so later changes to argBytes do not reach it.
            ycmdBuilder.setArgBytes(ByteString.copyFrom(argBytes));
        }

        SIOTCMD.Builder siotcmdBuilder = SIOTCMD.newBuilder();
        List<YCMD> yCMDS = new ArrayList<>();
        yCMDS.add(ycmdBuilder.build());
        // Each layer carries exactly one entry: one YCMD in the SIOTCMD, one SIOTCMD in the
        // IOTCMD.
        siotcmdBuilder.addAllCmds(yCMDS);
        siotcmdBuilder.setDeviceId(deviceId);
        siotcmdBuilder.setSubDeviceId(subDeviceId);
        siotcmdBuilder.setCmdType(2);

        IOTCMD.Builder iotcmdBuilder = IOTCMD.newBuilder();
        List<SIOTCMD> siotcmds = new ArrayList<>();
        siotcmds.add(siotcmdBuilder.build());
        iotcmdBuilder.addAllCmd(siotcmds);

        mkIot.getDeviceManager().runDeviceIotCmd(iotcmdBuilder.build(), new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long resultCode, DeviceRunIOTCmdResponse response) {
                // The answer may arrive after the view is gone, so it is checked first; the
                // response body is not used.
                if (ObjUtil.notNull(mView))
                    mView.deviceRunIOTCmdResult(resultCode);
            }
        });
    }
}
