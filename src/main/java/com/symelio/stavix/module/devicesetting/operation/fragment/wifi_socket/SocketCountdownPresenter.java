/*
 * Sends socket countdown and switch commands to a device and passes each command's error code back
 * to the attached view. Each method picks one of two transports by device model:
 * DeviceManager.runDeviceIotCmd or the monitor manager's sendCmdToSocket. The value each request
 * returns is handed to addDisposable. Callbacks check mView first, so a reply that arrives after
 * the view is gone is dropped. Only the error code reaches the view, and response payloads are
 * ignored.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import jalnodor.IOTCMD;

import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

public class SocketCountdownPresenter extends BasePresenter<ISocketCountdownView> {

    public SocketCountdownPresenter(ISocketCountdownView view) {
        super(view);
    }

    /**
     * Sends the caller-built command unchanged. ZBCZ devices go through runDeviceIotCmd, and every
     * other model, including a null one, goes through sendCmdToSocket, because "ZBCZ".equals(null)
     * is false. The result goes to startCountdownResult.
     */
    public void startCountdown(IOTCMD cmd, String devModel) {

        if ("ZBCZ".equals(devModel)) {
            addDisposable(MkIot.getInstance().getDeviceManager().runDeviceIotCmd(cmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                @Override
                public void onResponse(long errorCode, DeviceRunIOTCmdResponse data) {
                    // The request can complete after the view has detached, and this check keeps
                    // the callback from calling into it then.
                    if (ObjUtil.notNull(mView)) {
                        mView.startCountdownResult(errorCode);
                    }
                }
            }));
        } else {
            addDisposable(MkIot.getInstance().getMonitorManager().sendCmdToSocket(cmd, new OnResponseListener<Void>() {
                @Override
                public void onResponse(long errorCode, Void data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.startCountdownResult(errorCode);
                    }
                }
            }));
        }


    }

    /**
     * Builds an integer command for the sub-device with code 0xc9 and isOn as its value. Here only
     * the CHCZ model uses sendCmdToSocket, and every other model, null included, uses
     * runDeviceIotCmd. The error code is reported through startCountdownResult.
     */
    public void setSocketSwitch(String devId, String subId, int isOn, String devModel) {
        IOTCMD cmd = DeviceManager.buildIotCmdInt(devId, subId, 0xc9, isOn);

        if ("CHCZ".equals(devModel)) {
            addDisposable(mkIot.getMonitorManager().sendCmdToSocket(cmd, new OnResponseListener<Void>() {
                @Override
                public void onResponse(long errorCode, Void data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.startCountdownResult(errorCode);
                    }
                }
            }));
        } else {
            addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(cmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                @Override
                public void onResponse(long errorCode, DeviceRunIOTCmdResponse data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.startCountdownResult(errorCode);
                    }
                }
            }));
        }
    }

    /**
     * Builds command 0x1ec with value 1 for the sub-device and routes it the same way as
     * startCountdown: ZBCZ through runDeviceIotCmd and all others through sendCmdToSocket. The
     * error code goes to cancelCountdownResult.
     */
    public void cancelCountdown(String devId, String subId, String devModel) {

        IOTCMD cmd = DeviceManager.buildIotCmdInt(devId, subId, 0x1ec, 0x01);


        if ("ZBCZ".equals(devModel)) {
            addDisposable(MkIot.getInstance().getDeviceManager().runDeviceIotCmd(cmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                @Override
                public void onResponse(long errorCode, DeviceRunIOTCmdResponse data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.cancelCountdownResult(errorCode);
                    }
                }
            }));
        } else {
            addDisposable(MkIot.getInstance().getMonitorManager().sendCmdToSocket(cmd, new OnResponseListener<Void>() {
                @Override
                public void onResponse(long errorCode, Void data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.cancelCountdownResult(errorCode);
                    }
                }
            }));

        }

    }

    /**
     * Uses the same routing as cancelCountdown, but with command 0x1ed. getCountdownResult
     * receives only the error code and none of the response data.
     */
    public void getCountdown(String devId, String subId, String devModel) {
        IOTCMD cmd = DeviceManager.buildIotCmdInt(devId, subId, 0x1ed, 0x01);

        if ("ZBCZ".equals(devModel)) {
            addDisposable(MkIot.getInstance().getDeviceManager().runDeviceIotCmd(cmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                @Override
                public void onResponse(long errorCode, DeviceRunIOTCmdResponse data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.getCountdownResult(errorCode);
                    }
                }
            }));
        } else {
            addDisposable(MkIot.getInstance().getMonitorManager().sendCmdToSocket(cmd, new OnResponseListener<Void>() {
                @Override
                public void onResponse(long errorCode, Void data) {
                    if (ObjUtil.notNull(mView)) {
                        mView.getCountdownResult(errorCode);
                    }
                }
            }));
        }
    }
}
