/*
 * Manages a door lock's users for a view: fetching the user list, checking whether the lock is
 * active from its last command list, sending user add, delete and other operation commands, and
 * polling the user list once per second to confirm a change. The active check is repeated inside
 * addUser, delUser and operaUser, where true gates sending command 202 through runDeviceIotCmd and
 * false reports back without sending. operaUser chains into checkUserEdit once its command
 * responds. Every subscription is registered with addDisposable, and the two polling methods share
 * mDisposable to stop their own polling early.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.DeviceQueryInfo;
import jalnodor.IOTCMD;
import jalnodor.YCMD;

import iotdevice.devicedoorlockuserget.User;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TempPwdPresenter extends BasePresenter<ITempPwdView> {

    /**
     * Holds the subscription of the most recently started polling run from checkUserAdded or
     * checkUserEdit so their callbacks can stop it; starting another poll overwrites it.
     */
    private Disposable mDisposable;

    public TempPwdPresenter(ITempPwdView view) {
        super(view);
    }

    /**
     * Logs the raw user list as JSON, then replaces a list that ObjUtil reports as null with an
     * empty ArrayList before handing it to the view with the error code.
     */
    public void getUserList(String devId, String subDevId) {
        addDisposable(mkIot.getDeviceManager().getDoorLockUser(devId, subDevId, new OnResponseListener<List<User>>() {
            @Override
            public void onResponse(long errCode, List<User> userList) {
                KLog.json(new Gson().toJson(userList));
                // Result is dropped when mView is null.
                if (mView != null) {
                    if (ObjUtil.isNull(userList)) {
                        userList = new ArrayList<>();
                    }
                    mView.getUserListResult(errCode, userList);
                }
            }
        }));
    }

    /**
     * 检查门锁是否激活
     */
    public void checkDoorActive(String devId, String subDevId) {
        // Queries device status on the io scheduler and delivers the active flag on the Android
        // main thread for the view callback.
        DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
        addDisposable(mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                // Starts false, so a null status, an empty command list or a list with no id-150
                // entry all count as inactive.
                boolean result = false;
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList()) ) {
                    List<YCMD> cmdList = deviceStatusInfo.getLastCmdList();
                    //以最后一条150命令为准
                    for (YCMD cmd : cmdList) {
                        // There is no break, so every id-150 entry overwrites result and only the
                        // last one decides; e.g. id-150 entries with first args 8 then 3 yield
                        // false.
                        if (cmd.getCmdid() == 150) {
                            // The count check keeps getArgInt32(0) from reading an absent
                            // argument; the first int argument must then be 7, 8 or 12.
                            if (cmd.getArgInt32Count() > 0 && (cmd.getArgInt32(0) == 8 || cmd.getArgInt32(0) == 7 || cmd.getArgInt32(0) == 12)) {
                                result = true;
                            } else {
                                result = false;
                            }
                        }
                    }
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isActive) throws Exception {
                if (mView != null) {
                    // Success path reports error code 0 with the computed flag.
                    mView.checkDeviceActive(0L, isActive);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mView != null) {
                    // Failures are reduced to a code by ExceptionHandle.handlerCode and reported
                    // as inactive.
                    mView.checkDeviceActive(ExceptionHandle.handlerCode(throwable), false);
                }
            }
        }));

    }

    /**
     * Polls the user list once per second, starting immediately, for at most interval ticks; e.g.
     * interval 30 gives up to 30 fetches over about 29 seconds before onComplete. isAdd picks the
     * stop condition: a user with type 5 appearing, or no such user remaining.
     */
    public void checkUserAdded(String devId, String subDevId, boolean isAdd, int interval) {
        // flatMap lets fetches overlap when one takes longer than a second, and their results
        // arrive in completion order.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(interval).flatMap(new Function<Long, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(Long aLong) throws Exception {
                return mkIot.getDeviceManager().getDoorLockUser(devId, subDevId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<User>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onNext can cancel the remaining ticks once the expected state is seen.
                mDisposable = disposable;
                addDisposable(disposable);
            }

            @Override
            public void onNext(List<User> userList) {
                DoorLockUser newUser = null;
                // If several users have type 5, the last one in the list is kept.
                for (User user : userList) {
                    if (user.getUserType() == 5) {
                        newUser = new DoorLockUser(user.getUserId(), user.getUserType(), user.getUserName(), user.getKeyCode(), user.getEnabled());
                    }
                }
                if (isAdd) {
                    if (newUser != null) {
                        // Disposing before notifying stops further ticks, so a match produces one
                        // result and no later onComplete callback.
                        mDisposable.dispose();
                        // Final false marks a match found; onComplete passes true when the ticks
                        // ran out instead.
                        mView.checkUserResult(0L, newUser, true, false);
                    }
                } else {
                    if (newUser == null) {
                        mDisposable.dispose();
                        mView.checkUserResult(0L, null, false, false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (mView != null) {
                    // Errors report a null user and echo isAdd.
                    mView.checkUserResult(ExceptionHandle.handlerCode(throwable), null, isAdd, false);
                }
            }

            @Override
            public void onComplete() {
                // Reached only when all ticks finished without the stop condition being met; the
                // true last argument tells the view polling was exhausted.
                mDisposable.dispose();
                if (mView != null) {
                    mView.checkUserResult(0L, null, isAdd, true);
                }
            }
        });
    }

    /**
     * Same once-per-second polling as checkUserAdded, but follows the user whose id matches
     * operaUser and stops as soon as a DoorLockUser rebuilt from the fetched fields is not equal
     * to operaUser.
     */
    public void checkUserEdit(String devId, String subDevId, DoorLockUser operaUser, int operaType, int interval) {
        Observable.interval(0, 1, TimeUnit.SECONDS).take(interval).flatMap(new Function<Long, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(Long aLong) throws Exception {
                return mkIot.getDeviceManager().getDoorLockUser(devId, subDevId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<User>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(List<User> userList) {
                        for (User user : userList) {
                            // Each fetched user is checked, so a list with no matching id leaves
                            // polling running until the next tick.
                            if (operaUser.getUserId() == user.getUserId()) {
                                DoorLockUser newUser = new DoorLockUser(user.getUserId(), user.getUserType(), user.getUserName(), user.getKeyCode(), user.getEnabled());
                                if (!operaUser.equals(newUser)) {
                                    mDisposable.dispose();
                                    // Change seen: false final flag means polling did not run out,
                                    // and operaType is echoed so the view knows which action
                                    // finished.
                                    mView.operaResult(0L, newUser, false, operaType);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            mView.operaResult(ExceptionHandle.handlerCode(throwable), null, false, operaType);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mDisposable.dispose();
                        if (mView != null) {
                            // No change within interval ticks: null user with a true flag.
                            mView.operaResult(0L, null, true, operaType);
                        }
                    }
                });
    }

    /**
     * Re-reads device status, applies the same id-150 active check as checkDoorActive, and only
     * when active sends command 202 with int args 2 and 5 plus the formatted string. No scheduler
     * is set, so subscription runs on the calling thread and later steps on whichever thread
     * getDeviceStatus emits on.
     */
    public void addUser(String devId, String subDevId, String passWord) {
        // The just("") seed defers building the query and calling getDeviceStatus until
        // subscription.
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
                return mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                // Starts false; the last id-150 entry's first argument decides, as in
                // checkDoorActive.
                boolean result = false;
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList()) ) {
                    List<YCMD> cmdList = deviceStatusInfo.getLastCmdList();
                    //以最后一条150命令为准
                    for (YCMD cmd : cmdList) {
                        if (cmd.getCmdid() == 150) {
                            if (cmd.getArgInt32Count() > 0 && (cmd.getArgInt32(0) == 8 || cmd.getArgInt32(0) == 7 || cmd.getArgInt32(0) == 12)) {
                                result = true;
                            } else {
                                result = false;
                            }
                        }
                    }
                }
                return result;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isActive) {
                if (isActive) {
                    //发送设置密码命令
                    String fobArg = String.format("03,00000000000000,00000000000000,01,FF,%s", passWord);
                    List<Integer> intParams = new ArrayList<>();
                    intParams.add(2);
                    intParams.add(5);
                    List<String> strParams = new ArrayList<>();
                    // The string list carries the formatted argument followed by an empty second
                    // entry.
                    strParams.add(fobArg);
                    strParams.add("");
                    IOTCMD operatorCmd = DeviceManager.buildIotCmd(devId, subDevId, 202, intParams, strParams);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(operatorCmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long errCode, DeviceRunIOTCmdResponse deviceRunIOTCmdResponse) {
                            if (mView != null) {
                                // true means the command was sent; errCode carries the outcome of
                                // running it.
                                mView.userMgrResult(errCode, true);
                            }
                        }
                    }));
                } else {
                    if (mView != null) {
                        // Inactive lock: code 0 with false, and no command is sent.
                        mView.userMgrResult(0L, false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Status-query errors go to a toast rather than to the view, built from the
                // application context.
                ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication().getApplicationContext(), ExceptionHandle.handlerCode(throwable)));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same active gate as addUser; when active, sends command 202 with int args 3 and userId and
     * reports through delUserResult.
     */
    public void delUser(String devId, String subDevId, int userId) {
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
                return mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                boolean result = false;
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList()) ) {
                    List<YCMD> cmdList = deviceStatusInfo.getLastCmdList();
                    //以最后一条150命令为准
                    for (YCMD cmd : cmdList) {
                        if (cmd.getCmdid() == 150) {
                            if (cmd.getArgInt32Count() > 0 && (cmd.getArgInt32(0) == 8 || cmd.getArgInt32(0) == 7 || cmd.getArgInt32(0) == 12)) {
                                result = true;
                            } else {
                                result = false;
                            }
                        }
                    }
                }
                return result;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isActive) {
                if (isActive) {
                    //发送删除密码命令
                    List<Integer> argsInt32 = new ArrayList<>();
                    argsInt32.add(3);
                    // The target user is identified only by its id in the second int argument.
                    argsInt32.add(userId);
                    IOTCMD operatorCmd = DeviceManager.buildIotCmdInt(devId, subDevId, 202, argsInt32);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(operatorCmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long errCode, DeviceRunIOTCmdResponse deviceRunIOTCmdResponse) {
                            if (mView != null) {
                                mView.delUserResult(errCode, true);
                            }
                        }
                    }));
                } else {
                    if (mView != null) {
                        // Inactive lock: code 0 with false, and nothing is sent.
                        mView.delUserResult(0L, false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Status-query errors are shown as a toast; the view gets no delUserResult in this
                // case.
                ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication().getApplicationContext(), ExceptionHandle.handlerCode(throwable)));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same active gate, then sends command 202 with operaType and the user's id as int args.
     * Instead of reporting the command response, it starts checkUserEdit with timeOut as the tick
     * count, so the view hears back through operaResult once the change is seen or polling ends.
     */
    public void operaUser(String devId, String subDevId, int operaType, DoorLockUser user, int timeOut) {
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
                return mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                boolean result = false;
                if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList()) ) {
                    List<YCMD> cmdList = deviceStatusInfo.getLastCmdList();
                    //以最后一条150命令为准
                    for (YCMD cmd : cmdList) {
                        if (cmd.getCmdid() == 150) {
                            if (cmd.getArgInt32Count() > 0 && (cmd.getArgInt32(0) == 8 || cmd.getArgInt32(0) == 7 || cmd.getArgInt32(0) == 12)) {
                                result = true;
                            } else {
                                result = false;
                            }
                        }
                    }
                }
                return result;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isActive) {
                if (isActive) {
                    //发送用户操作命令
                    List<Integer> argsInt32 = new ArrayList<>();
                    argsInt32.add(operaType);
                    argsInt32.add(user.getUserId());
                    IOTCMD operatorCmd = DeviceManager.buildIotCmdInt(devId, subDevId, 202, argsInt32);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(operatorCmd, new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long errCode, DeviceRunIOTCmdResponse deviceRunIOTCmdResponse) {
                            // errCode is not read here; the outcome is judged only from the polled
                            // user list.
                            checkUserEdit(devId, subDevId, user, operaType, timeOut);
                        }
                    }));
                } else {
                    if (mView != null) {
                        // Inactive lock reports through userMgrResult, not operaResult.
                        mView.userMgrResult(0L, false);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Status-query errors are shown as a toast and no polling starts.
                ToastUtil.showToast(ErrorUtils.getErrorMsg(SmartHomeApplication.getApplication().getApplicationContext(), ExceptionHandle.handlerCode(throwable)));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
