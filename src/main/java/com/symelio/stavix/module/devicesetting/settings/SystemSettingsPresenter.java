/*
 * Turns the settings screen's requests into device commands and reports each outcome back to the
 * SystemSettingsView. Time zone reads subscribe to the device's /iot/cmdinfo topic and send
 * command 601, so the answer arrives as a topic message rather than as the command response.
 * Writes send command 500 and forward the response code. getHubDeviceTimeZone, setYHUBTimeZone and
 * resetDoorLock use the device manager, while getCNCZDeviceTimeZone, setCHCZTimeZone and
 * rebootSocket use the monitor manager's sendCmdToSocket. A door lock reset first reads the lock
 * status on an I/O thread and sends command 495 only when that status allows it.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.bean.TopicListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.DeviceQueryInfo;
import jalnodor.IOTCMD;
import jalnodor.TopicResp;
import jalnodor.YCMD;

import iotdevice.devicehubdevicereset.DeviceHubDeviceResetResponse;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.List;

public class SystemSettingsPresenter extends BasePresenter<SystemSettingsView> {

    public SystemSettingsPresenter(SystemSettingsView view) {
        super(view);
    }

    /**
     * 获取单品的时区
     */
    public void getHubDeviceTimeZone(String devId) {
        KLog.e("getHubDeviceTimeZone");
        // 订阅具体某个IOT设备的消息
        String cmdTopic = "/iot/cmdinfo/" + devId;
        // The subscription is made before the query goes out, so a reply published right after it
        // is not missed; each message goes to the view, which moves to the UI thread itself.
        mkIot.getDeviceManager().subTopic(cmdTopic, new TopicListener<TopicResp>() {
            @Override
            public void onMessage(TopicResp topicResp) {
                KLog.e("cmds :" + new Gson().toJson(topicResp));
                if (ObjUtil.notNull(mView)){
                    mView.getDeviceTimeZone(topicResp.getCmd());
                }
            }
        });
        IOTCMD iotcmd = DeviceManager.buildIotCmd(devId, "", 601, 0, "");
        // The command response is ignored; only the topic message carries the zone.
        mkIot.getDeviceManager().runDeviceIotCmd(iotcmd
                , new OnResponseListener<DeviceRunIOTCmdResponse>() {
                    @Override
                    public void onResponse(long errorCode, DeviceRunIOTCmdResponse runIOTCmdResp) {

                    }
                });
    }

    /**
     * 获取chcz的时区 和  hub一样
     */
    public void getCNCZDeviceTimeZone(String devId) {
        KLog.e("getCNCZDeviceTimeZone");
        // 订阅具体某个IOT设备的消息
        String cmdTopic = "/iot/cmdinfo/" + devId;
        // Same topic handling as getHubDeviceTimeZone; only the send path below differs.
        mkIot.getDeviceManager().subTopic(cmdTopic, new TopicListener<TopicResp>() {
            @Override
            public void onMessage(TopicResp topicResp) {
                KLog.e("cmds :" + new Gson().toJson(topicResp));
                if (ObjUtil.notNull(mView)){
                    mView.getDeviceTimeZone(topicResp.getCmd());
                }
            }
        });
        IOTCMD iotcmd = DeviceManager.buildIotCmd(devId, "", 601, 0, "");
        mkIot.getMonitorManager().sendCmdToSocket(iotcmd
                , new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long errorCode, Void result) {

                    }
                });
    }


    /**
     * 设置单品的时区
     */
    public void setYHUBTimeZone(String devId, String subDevId, int timezoneSecond, String timeZoneId) {
        // Same command 500 as setCHCZTimeZone, but sent through the device manager instead of
        // sendCmdToSocket.
        IOTCMD iotcmd = DeviceManager.buildIotCmd(devId, subDevId, 500, timezoneSecond, timeZoneId);
        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd
                , new OnResponseListener<DeviceRunIOTCmdResponse>() {
                    @Override
                    public void onResponse(long errorCode, DeviceRunIOTCmdResponse runIOTCmdResp) {
                        // If mView is null the result is dropped.
                        if (ObjUtil.notNull(mView)){
                            mView.setDeviceTimeZoneFinish(errorCode);
                        }
                    }
                }));
    }

    /**
     * 设置chcz的时区
     */
    public void setCHCZTimeZone(String devId, String subDevId, int timezoneSecond, String timeZoneId) {
        IOTCMD iotcmd = DeviceManager.buildIotCmd(devId, subDevId, 500, timezoneSecond, timeZoneId);

        addDisposable(mkIot.getMonitorManager().sendCmdToSocket(iotcmd
                , new OnResponseListener<Void>() {

                    @Override
                    public void onResponse(long errorCode, Void result) {
                        if (ObjUtil.notNull(mView)){
                            mView.setDeviceTimeZoneFinish(errorCode);
                        }
                    }
                }));
    }

    /**
     * 重置门锁设备
     */
    public void resetDoorLock(String devId, String subDevId) {
        // Observable.just only starts the chain: flatMap fetches the lock status on the io
        // scheduler, and map turns it into an allow flag.
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
                //获取锁的设备状态
                return mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                // 由最后一条 150 指令决定：首参数为 8、7 或 12 时允许重置
                boolean close = false;
                // A null status, an empty command list or no command 150 leave close false.
                // Example: command 150 with 8 followed by command 150 with 3 gives false, because
                // each 150 overwrites the flag.
                if (deviceStatusInfo != null) {
                    List<YCMD> ycmds = deviceStatusInfo.getLastCmdList();
                    if (ObjUtil.notEmpty(ycmds)) {
                        for (YCMD ycmd : ycmds) {
                            if (ycmd.getCmdid() == 150) {
                                if (ycmd.getArgInt32Count() > 0
                                        && (ycmd.getArgInt32(0) == 8
                                        || ycmd.getArgInt32(0) == 7
                                        || ycmd.getArgInt32(0) == 12)) {
                                    close = true;
                                } else {
                                    close = false;
                                }

                            }
                        }
                    }
                }
                return close;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handed to addDisposable like the other requests, so this chain is tracked with
                // the presenter's subscriptions.
                addDisposable(d);

            }

            @Override
            public void onNext(Boolean close) {
                if (close) {
                    // Runs on the main thread because of observeOn; command 495 with argument 0 is
                    // sent only when the status allowed it, and its code is reported with
                    // enableReset true.
                    IOTCMD iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 495, 0);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd
                            , new OnResponseListener<DeviceRunIOTCmdResponse>() {
                                @Override
                                public void onResponse(long errorCode, DeviceRunIOTCmdResponse runIOTCmdResp) {
                                    if (mView != null) {
                                        mView.resetDoorLockResult(errorCode, true);
                                    }
                                }
                            }));
                } else {
                    if (mView != null) {
                        // A refused reset is reported as code 0 with enableReset false, and no
                        // command is sent.
                        mView.resetDoorLockResult(0, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An ApiException is passed to the view with its own error code; any other error with -1.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    if (mView != null) {
                        mView.resetDoorLockResult(apiException.getErrorCode(), false);
                    }
                } else if (mView != null) {
                    mView.resetDoorLockResult(-1, false);
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * 重置插座设备
     */
    public void resetSocket(String devId, String subDevId) {
        // The socket reset goes through resetSocketDevice, and its code is forwarded unchanged.
        addDisposable(mkIot.getDeviceManager().resetSocketDevice(devId, subDevId, new OnResponseListener<DeviceHubDeviceResetResponse>() {
            @Override
            public void onResponse(long errorCode, DeviceHubDeviceResetResponse setResult) {
                if (ObjUtil.notNull(mView)){
                    mView.resetSocketResult(errorCode);
                }
            }
        }));
    }

    /**
     * 重启插座设备
     */
    public void rebootSocket(String devId, String subDevId) {
        // Reboot is command 498 with argument 1, sent over the socket path, and its code reaches
        // setRebootFinish.
        IOTCMD iotcmd = DeviceManager.buildIotCmdInt(devId, subDevId, 498, 1);
        addDisposable(mkIot.getMonitorManager().sendCmdToSocket(iotcmd
                , new OnResponseListener<Void>() {
                    @Override
                    public void onResponse(long errorCode, Void result) {
                        if (ObjUtil.notNull(mView)){
                            mView.setRebootFinish(errorCode);
                        }
                    }
                }));
    }


}
