/*
 * Drives a device settings screen: each public method sends one request through the mkIot managers
 * and hands the response code and payload to the matching IDeviceSettingView callback, but only
 * while mView is non-null. Every subscription or request handle goes to addDisposable. Before
 * sending always-open (205), volume (204) or reset (495), the door-lock methods read the device
 * status and check the last command-150 entry; if the check fails they send nothing and report
 * failure with code 0. checkDeviceStatus polls the status once a second until a wanted value shows
 * up or the tick count runs out.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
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
import jalnodor.ShareInfo;
import jalnodor.YCMD;

import iotdevice.devicehubdevicereset.DeviceHubDeviceResetResponse;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;

import garrovex.houseList.HouseInfo;

import solrira.userdevicedetailget.UserDeviceDetailGetResponse;
import solrira.userdeviceinfoget.UserDeviceInfoGetResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds no fields of its own; mkIot, mView and addDisposable all come from BasePresenter.
 */
class DeviceSettingPresenter extends BasePresenter<IDeviceSettingView> {
    DeviceSettingPresenter(IDeviceSettingView iDeviceSettingView) {
        super(iDeviceSettingView);
    }

    public void deleteDevice(String devId) {
        // Only the response code is forwarded; the payload is dropped.
        addDisposable(mkIot.getUserDeviceManager().deleteUserDevice(devId, (code, pro) -> {
            if (ObjUtil.notNull(mView)) {
                mView.deleteUserDevice(code);
            }
        }));
    }

    public void deleteHubDevice(String hubDev, String devId) {
        // The command is addressed to the hub. devId is passed both as the second parameter and as
        // the string argument of command 402.
        IOTCMD iotcmd = DeviceManager.buildIotCmdStr(hubDev, devId, 402, devId);
        addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long code, DeviceRunIOTCmdResponse pro) {
                if (ObjUtil.notNull(mView)) {
                    mView.deleteHubDevice(code);
                }
            }
        }));
    }

    public void deviceInfoGet(String devId, String subClass) {
        addDisposable(mkIot.getUserDeviceManager().getUserDeviceDetails(devId, subClass, new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long code, UserDeviceDetailGetResponse pro) {
                if (ObjUtil.notNull(mView)) {
                    mView.deviceInfoGet(code, pro);
                }
            }
        }));
    }

    public void queryDeviceShared(int devType) {
        // The two leading zeros are passed through unchanged; only devType comes from the caller.
        addDisposable(mkIot.getUserDeviceManager().getUserShareDeviceList(0, 0, devType, new OnResponseListener<List<ShareInfo>>() {
            @Override
            public void onResponse(long code, List<ShareInfo> pro) {
                if (ObjUtil.notNull(mView)) {
                    mView.queryDeviceShared(code, pro);
                }
            }
        }));
    }

    public void getHouseList() {
        addDisposable(mkIot.getHouseManager().getHouseList("", new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long code, List<HouseInfo> pro) {
                if (ObjUtil.notNull(mView)) {
                    mView.getHouseListResult(code, pro);
                }
            }
        }));
    }

    public void deviceTopInfoGet(final String devId) {
        // Same request as deviceInfoGet but with an empty subClass, and the result goes to
        // deviceTopInfoGet instead.
        addDisposable(mkIot.getUserDeviceManager().getUserDeviceDetails(devId, "", new OnResponseListener<UserDeviceDetailGetResponse>() {
            @Override
            public void onResponse(long code, UserDeviceDetailGetResponse pro) {
                if (ObjUtil.notNull(mView)) {
                    mView.deviceTopInfoGet(code, pro);
                }
            }
        }));
    }

    public void deviceSubInfoGet(String devId, String subClass) {
        // Uses getUserDeviceInfo, not getUserDeviceDetails, so the view receives a
        // UserDeviceInfoGetResponse.
        addDisposable(mkIot.getUserDeviceManager().getUserDeviceInfo(devId, subClass, new OnResponseListener<UserDeviceInfoGetResponse>() {
            @Override
            public void onResponse(long code, UserDeviceInfoGetResponse pro) {
                if (mView != null) {
                    mView.deviceSubInfoGet(code, pro);
                }
            }
        }));
    }

    public void getDeviceStatus(String devId, String subClass) {
        DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, subClass);
        addDisposable(mkIot.getDeviceManager().getDeviceStatus(info, new OnResponseListener<List<DeviceStatusInfo>>() {
            @Override
            public void onResponse(long code, List<DeviceStatusInfo> pro) {
                if (mView != null) {
                    // Only the first status entry is used. An empty or missing list yields a
                    // default-built DeviceStatusInfo, so the view never gets null.
                    if (ObjUtil.notEmpty(pro)) {
                        mView.getDeviceStatusInfoResult(code, pro.get(0));
                    } else {
                        mView.getDeviceStatusInfoResult(code, DeviceStatusInfo.newBuilder().build());
                    }
                }
            }
        }));
    }

    public void setDoorLockAlwaysOpen(final String devId, final String subClass, final boolean isOpen) {
        DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, subClass);
        // getDeviceStatus(info) runs at once on the calling thread; subscribeOn only moves the
        // subscription of the Observable it returns.
        mkIot.getDeviceManager().getDeviceStatus(info).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                // The last cmd 150 entry decides: states 8, 7 and 12 allow the command
                boolean isFound = false;
                // A null status or an empty command list gives false, so nothing is sent. For
                // example, entries [150 with 7, 150 with 3] also give false, because the later
                // entry overwrites the earlier one.
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList())) {
                    for (YCMD value : deviceStatusInfo.getLastCmdList()) {
                        if (value.getCmdid() == 150) {
                            if (value.getArgInt32Count() > 0 && (value.getArgInt32(0) == 8 || value.getArgInt32(0) == 7
                                    || value.getArgInt32(0) == 12)) {
                                isFound = true;
                            } else {
                                isFound = false;
                            }
                        }
                    }
                    return isFound;
                }
                return isFound;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isAllowed) {
                if (isAllowed) {
                    // Argument 1 asks for always-open and 0 turns it off. The view gets the
                    // requested state with status true, whatever code the command returns.
                    IOTCMD iotcmd = DeviceManager.buildIotCmdInt(devId, subClass, 205, isOpen ? 1 : 0);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long code, DeviceRunIOTCmdResponse pro) {
                            if (mView != null) {
                                mView.doorLockAlwaysOpen(code, isOpen, true);
                            }
                        }
                    }));
                } else {
                    if (mView != null) {
                        // On refusal the view gets the opposite of the requested state, meaning
                        // the state is left as it was, with code 0 and status false.
                        mView.doorLockAlwaysOpen(0, !isOpen, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An ApiException reaches the view with its own error code; any other error with -1.
                if (e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    if (mView != null) {
                        mView.doorLockAlwaysOpen(ex.getErrorCode(), !isOpen, false);
                    }
                } else if (mView != null) {
                    mView.doorLockAlwaysOpen(-1, !isOpen, false);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setDoorLockVolume(final String devId, final String subClass, final int oldVol, final int newVol) {
        // Wrapping the query in just("").flatMap delays the status call until subscription, so it
        // runs on the io scheduler.
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {

            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, subClass);
                return mkIot.getDeviceManager().getDeviceStatus(info);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                // The last cmd 150 entry decides: states 8, 7 and 12 allow the command
                boolean isFound = false;
                // Same gate as in setDoorLockAlwaysOpen: only states 8, 7 or 12 on the last
                // command-150 entry allow the send.
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList())) {
                    for (YCMD value : deviceStatusInfo.getLastCmdList()) {
                        if (value.getCmdid() == 150) {
                            if (value.getArgInt32Count() > 0 && (value.getArgInt32(0) == 8 || value.getArgInt32(0) == 7
                                    || value.getArgInt32(0) == 12)) {
                                isFound = true;
                            } else {
                                isFound = false;
                            }
                        }
                    }
                    return isFound;
                }
                return isFound;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isAllowed) {
                if (isAllowed) {
                    // Command 204 carries newVol. Both volumes go back to the view in every
                    // outcome, so it can show either one.
                    IOTCMD iotcmd = DeviceManager.buildIotCmdInt(devId, subClass, 204, newVol);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long code, DeviceRunIOTCmdResponse pro) {
                            if (mView != null) {
                                mView.doorLockVolumeResult(code, oldVol, newVol, true);
                            }
                        }
                    }));
                } else {
                    if (mView != null) {
                        mView.doorLockVolumeResult(0, oldVol, newVol, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors map as in the other door-lock calls: an ApiException passes its own code,
                // any other error passes -1.
                if (e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    if (mView != null) {
                        mView.doorLockVolumeResult(ex.getErrorCode(), oldVol, newVol, false);
                    }
                } else if (mView != null) {
                    mView.doorLockVolumeResult(-1, oldVol, newVol, false);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Polls the lock after an operation. In reset mode it waits for the first argument of command
     * 150 to equal 1. Otherwise it waits for argument idx of command 100 to equal value. timeOut
     * is the number of one-second polls.
     */
    public void checkDeviceStatus(final String devId, final String subClass, final int idx, final int value,
                                  final boolean isReset, final int timeOut) {
        final DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, subClass);
        // The first tick fires at once, and take(timeOut) stops after timeOut ticks; with 5 the
        // polls go out at 0 to 4 seconds. A timeOut of 0 completes at once and is reported as a
        // timeout. flatMap lets slow responses overlap or arrive out of order.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(timeOut)
                .flatMap(new Function<Long, ObservableSource<DeviceStatusInfo>>() {
                    @Override
                    public ObservableSource<DeviceStatusInfo> apply(Long aLong) throws Exception {
                        return mkIot.getDeviceManager().getDeviceStatus(info);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceStatusInfo>() {
            // Kept so onNext can stop the polling from inside the observer once a match is seen.
            private Disposable pollDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                pollDisposable = d;
                addDisposable(pollDisposable);
            }

            @Override
            public void onNext(DeviceStatusInfo pro) {
                // Each emitted status is scanned, and the first matching entry ends the scan.
                for (YCMD val : pro.getLastCmdList()) {
                    if (isReset) {
                        if (val.getCmdid() == 150 && val.getArgInt32Count() > 0) {
                            boolean isSuccess = val.getArgInt32(0) == 1;
                            // When mView is null a match neither stops polling nor reports
                            // anything, so polling goes on until the ticks run out.
                            if (isSuccess && mView != null) {
                                // Disposing before the callback stops further polls and keeps
                                // onComplete from firing later and reporting a timeout.
                                pollDisposable.dispose();
                                mView.operaDoorLockResult(0, false, isReset);
                                break;
                            }
                        }
                    } else {
                        // The count check requires at least four integer arguments before argument
                        // idx is read.
                        if (val.getCmdid() == 100 && val.getArgInt32Count() >= 4 && val.getArgInt32(idx) == value) {
                            if (mView != null) {
                                pollDisposable.dispose();
                                mView.operaDoorLockResult(0, false, isReset);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    if (mView != null) {
                        mView.operaDoorLockResult(ex.getErrorCode(), false, isReset);
                    }
                } else if (mView != null) {
                    mView.operaDoorLockResult(-1, false, isReset);
                }
            }

            @Override
            public void onComplete() {
                // Reached only when every poll finished without a match. The view gets code 0 with
                // isComplete true, meaning timed out.
                pollDisposable.dispose();
                if (mView != null) {
                    mView.operaDoorLockResult(0, true, isReset);
                }
            }
        });
    }

    public void resetDoorLock(final String devId, final String subClass) {
        // Deferred the same way as setDoorLockVolume, so the status query runs on the io thread.
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, subClass);
                return mkIot.getDeviceManager().getDeviceStatus(info);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                // The last cmd 150 entry decides: states 8, 7 and 12 allow the command
                boolean isFound = false;
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList())) {
                    for (YCMD value : deviceStatusInfo.getLastCmdList()) {
                        if (value.getCmdid() == 150) {
                            if (value.getArgInt32Count() > 0 && (value.getArgInt32(0) == 8 || value.getArgInt32(0) == 7
                                    || value.getArgInt32(0) == 12)) {
                                isFound = true;
                            } else {
                                isFound = false;
                            }
                        }
                    }
                    return isFound;
                }
                return isFound;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isAllowed) {
                if (isAllowed) {
                    // Command 495 with argument 0. Success here means only that the command was
                    // sent; the result code is passed through as is.
                    IOTCMD iotcmd = DeviceManager.buildIotCmdInt(devId, subClass, 495, 0);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long code, DeviceRunIOTCmdResponse pro) {
                            if (mView != null) {
                                mView.resetDoorLockResult(code, true);
                            }
                        }
                    }));
                } else {
                    if (mView != null) {
                        // Refusal gives code 0 with isSuccess false; errors below give their own
                        // code or -1.
                        mView.resetDoorLockResult(0, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    if (mView != null) {
                        mView.resetDoorLockResult(ex.getErrorCode(), false);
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

    public void resetSocket(String devId, String subClass) {
        addDisposable(mkIot.getDeviceManager().resetSocketDevice(devId, subClass, new OnResponseListener<DeviceHubDeviceResetResponse>() {
            @Override
            public void onResponse(long code, DeviceHubDeviceResetResponse pro) {
                if (ObjUtil.notNull(mView)) {
                    mView.resetSocketResult(code);
                }
            }
        }));
    }

    public void getCurtainReverse(String devId, String subClass) {
        DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, subClass);
        addDisposable(mkIot.getDeviceManager().getCurtainReverse(info,
                (code, pro) -> {
                    // The view gets true only when the list is non-empty and the first entry's
                    // direction is 2; anything else, including an empty list, gives false.
                    if (ObjUtil.notEmpty(mView)) {
                        mView.getCurtainReverseResult(code, ObjUtil.notEmpty(pro) && pro.get(0).getDirection() == 2);
                    }
                }));
    }

    public void setCurtainReverse(String devId, String subClass, boolean isRevert) {
        // Only the response code reaches the view; isRevert is not echoed back.
        addDisposable(mkIot.getDeviceManager().curtainReverse(devId, subClass, isRevert, (code, pro) -> {
            if (ObjUtil.notEmpty(mView)) {
                mView.curtainReverseResult(code);
            }
        }));
    }
}
