/*
 * Manages the users stored on a door lock: adding, editing, renaming and deleting them for one
 * device and sub-device. Adds and edits send command 202 with an int list and one comma-separated
 * string argument. An edit first renames the user through editDoorLockUser, and sends the command
 * only after the rename succeeds and only when more than the name changed. Every command send
 * first passes a gate that fetches the device status on an IO thread and checks the lock's latest
 * command-150 entry. Results reach the view through userMgrResult or delUserResult, each behind a
 * null check on mView.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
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
import jalnodor.YCMD;

import iotdevice.devicedoorlockuseredit.DeviceDoorLockUserEditResponse;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoorLockUserMgrPresenter extends BasePresenter<IDoorLockUserMgrView> {

    public DoorLockUserMgrPresenter(IDoorLockUserMgrView view) {
        super(view);
    }

    /**
     * Builds a time window for a guest user. The start is today's date in the default time zone
     * and locale, and the end is endTime's date. Both get 000000 appended, giving 14-digit values.
     */
    public void addGuestUser(String devId,
                             String subDevId,
                             String userName,
                             String endTime,
                             String cardNo,
                             boolean isAdd,
                             int userId, boolean onlyEditName) {
        // Only hyphens are removed, so endTime of the form YYYY-MM-DD becomes YYYYMMDD000000. Any
        // other separator would pass into the command unchanged.
        String end = endTime.replace("-", "") + "000000";
        String start = new SimpleDateFormat("yyyyMMdd")
                .format(new Date()) + "000000";
        // cardNo is inserted as is, so a null cardNo becomes the text null inside the argument.
        String cmdArg = String.format("03,%s,%s,FF,FF,%s", start, end, cardNo);
        // For an add the int arguments are [2, 1], and for an edit they are [4, userId, 1]. userId
        // is only sent when editing. The trailing 1 fills the slot that addUser fills with its
        // userType.
        List<Integer> intList = new ArrayList<>();
        intList.add(isAdd ? 2 : 4);
        if (!isAdd) {
            intList.add(userId);
        }
        intList.add(1);
        List<String> stringList = new ArrayList<>();
        stringList.add(cmdArg);
        // The command is built before the edit request so that the edit callback can send it
        // unchanged later.
        IOTCMD iotcmd =
                DeviceManager.buildIotCmd(devId, subDevId, 202, intList, stringList);
        // 编辑
        if (!isAdd) {
            // A failed rename reports false with the rename's result code and never reaches the
            // lock. A successful rename either ends here, when onlyEditName is set, or goes on to
            // the status gate and command.
            addDisposable(mkIot.getDeviceManager().editDoorLockUser(
                    devId, subDevId, userId, userName,
                    new OnResponseListener<DeviceDoorLockUserEditResponse>() {
                        @Override
                        public void onResponse(long resultCode, DeviceDoorLockUserEditResponse responseDate) {
                            if (MkIot.RESPONSE_SUCCESS == resultCode) {
                                // A name-only edit reports success with isAdd false and skips the
                                // status check entirely.
                                if (onlyEditName) {
                                    if (mView != null) {
                                        mView.userMgrResult(false, resultCode, true);
                                    }
                                } else {
                                    // isAdd is always false on this branch, so the final result is
                                    // reported as an edit.
                                    runCmdAddUser(devId, subDevId, isAdd, iotcmd);
                                }
                            } else {
                                if (mView != null) {
                                    mView.userMgrResult(false, resultCode, false);
                                }
                            }
                        }
                    }));
        } else {
            runCmdAddUser(devId, subDevId, true, iotcmd);
        }
    }

    /**
     * Follows the same flow as addGuestUser, with two differences. startTime and endTime go into
     * the string argument exactly as given, so they must already be in the form addGuestUser
     * builds. The trailing int is 2 instead of 1.
     */
    public void addNurseUser(String devId,
                             String subDevId,
                             String userName,
                             String startTime,
                             String endTime,
                             String cardNo,
                             boolean isAdd,
                             int userId, boolean onlyEditName) {
        String cmdArg = String.format("03,%s,%s,FF,FF,%s", startTime, endTime, cardNo);
        List<Integer> intList = new ArrayList<>();
        intList.add(isAdd ? 2 : 4);
        if (!isAdd) {
            intList.add(userId);
        }
        intList.add(2);
        List<String> stringList = new ArrayList<>();
        stringList.add(cmdArg);
        IOTCMD iotcmd =
                DeviceManager.buildIotCmd(devId, subDevId, 202, intList, stringList);
        // 编辑
        if (!isAdd) {
            addDisposable(mkIot.getDeviceManager().editDoorLockUser(
                    devId, subDevId, userId, userName,
                    new OnResponseListener<DeviceDoorLockUserEditResponse>() {
                        @Override
                        public void onResponse(long resultCode, DeviceDoorLockUserEditResponse responseDate) {
                            if (MkIot.RESPONSE_SUCCESS == resultCode) {
                                if (onlyEditName) {
                                    if (mView != null) {
                                        mView.userMgrResult(false, resultCode, true);
                                    }
                                } else {
                                    runCmdAddUser(devId, subDevId, isAdd, iotcmd);
                                }
                            } else {
                                if (mView != null) {
                                    mView.userMgrResult(false, resultCode, false);
                                }
                            }
                        }
                    }));
        } else {
            runCmdAddUser(devId, subDevId, true, iotcmd);
        }
    }

    /**
     * Follows the same flow, but both time fields are fixed to fourteen zeros and the caller's
     * userType fills the last int slot. For example, editing user 5 with userType 3 sends [4, 5,
     * 3], while adding sends [2, 3].
     */
    public void addUser(String devId,
                        String subDevId,
                        int userType,
                        String userName,
                        String cardNo,
                        boolean isAdd,
                        int userId,
                        boolean onlyEditName) {
        String cmdArg = String.format("03,00000000000000,00000000000000,FF,FF,%s", cardNo);
        List<Integer> intList = new ArrayList<>();
        intList.add(isAdd ? 2 : 4);
        if (!isAdd) {
            intList.add(userId);
        }
        intList.add(userType);
        List<String> stringList = new ArrayList<>();
        stringList.add(cmdArg);
        IOTCMD iotcmd =
                DeviceManager.buildIotCmd(devId, subDevId, 202, intList, stringList);
        // 编辑
        if (!isAdd) {
            addDisposable(mkIot.getDeviceManager().editDoorLockUser(
                    devId, subDevId, userId, userName,
                    new OnResponseListener<DeviceDoorLockUserEditResponse>() {
                        @Override
                        public void onResponse(long resultCode, DeviceDoorLockUserEditResponse responseDate) {
                            if (MkIot.RESPONSE_SUCCESS == resultCode) {
                                if (onlyEditName) {
                                    if (mView != null) {
                                        mView.userMgrResult(false, resultCode, true);
                                    }
                                } else {
                                    runCmdAddUser(devId, subDevId, isAdd, iotcmd);
                                }
                            } else {
                                if (mView != null) {
                                    mView.userMgrResult(false, resultCode, false);
                                }
                            }
                        }
                    }));
        } else {
            runCmdAddUser(devId, subDevId, true, iotcmd);
        }
    }

    /**
     * Sends iotCmd only when the status gate passes and reports through userMgrResult, passing
     * isAdd through. There are three outcomes: if the gate passes, the command's result code comes
     * with true; if the gate refuses, 0 comes with false; if fetching or mapping the status
     * throws, the code from ExceptionHandle comes with false.
     */
    private void runCmdAddUser(String devId, String subDevId, boolean isAdd, IOTCMD iotCmd) {
        // Starting from just("") and a flatMap defers the status request until subscription.
        // Combined with subscribeOn(Schedulers.io()), the request then runs on an IO thread
        // instead of the caller's thread.
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
                    @Override
                    public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                        DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
                        return mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo);
                    }
                })
                .map(new Function<DeviceStatusInfo, Boolean>() {
                    @Override
                    public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                        // the last status command 150 decides whether the lock can be operated
                        boolean canOpt = false;
                        // canOpt stays false when there is no status, when the command list is
                        // empty, or when the list has no command-150 entry.
                        if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList())) {
                            for (YCMD ycmd : deviceStatusInfo.getLastCmdList()) {
                                if (ycmd.getCmdid() == 150) {
                                    // The entry passes only when its first int argument is 8, 7 or
                                    // 12. An entry with no int arguments fails without an index
                                    // error because the count is checked first.
                                    if (ycmd.getArgInt32Count() > 0
                                            && (ycmd.getArgInt32(0) == 8 || ycmd.getArgInt32(0) == 7
                                            || ycmd.getArgInt32(0) == 12)) {
                                        canOpt = true;
                                    } else {
                                        canOpt = false;
                                    }
                                }
                            }
                        }
                        return canOpt;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to addDisposable, as the later command request
                        // does, so both are tracked by the presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean canOpt) {
                        if (canOpt) {
                            addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotCmd,
                                    new OnResponseListener<DeviceRunIOTCmdResponse>() {
                                        @Override
                                        public void onResponse(long resultCode, DeviceRunIOTCmdResponse responseDate) {
                                            if (mView != null) {
                                                // Here true only means the command was sent.
                                                // resultCode carries the device's answer, so the
                                                // view still has to check it.
                                                mView.userMgrResult(isAdd, resultCode, true);
                                            }
                                        }
                                    }));
                        } else {
                            if (mView != null) {
                                // The view receives 0 with false when the status gate refuses the
                                // operation.
                                mView.userMgrResult(isAdd, 0L, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.userMgrResult(isAdd, ExceptionHandle.handlerCode(e), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Applies the same status gate as runCmdAddUser, then sends command 202 with ints [3, userId]
     * and no string argument. For example, deleting user 5 sends [3, 5]. Outcomes go to
     * delUserResult in the same three forms.
     */
    public void delUser(String devId, String subDevId, int userId) {
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
                    @Override
                    public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                        DeviceQueryInfo deviceQueryInfo = DeviceManager.buildDeviceQueryInfo(devId, subDevId);
                        return mkIot.getDeviceManager().getDeviceStatus(deviceQueryInfo);
                    }
                })
                .map(new Function<DeviceStatusInfo, Boolean>() {
                    @Override
                    public Boolean apply(DeviceStatusInfo deviceStatusInfo) throws Exception {
                        // the last status command 150 decides whether the lock can be operated
                        boolean canOpt = false;
                        if (deviceStatusInfo != null && ObjUtil.notEmpty(deviceStatusInfo.getLastCmdList())) {
                            for (YCMD ycmd : deviceStatusInfo.getLastCmdList()) {
                                if (ycmd.getCmdid() == 150) {
                                    if (ycmd.getArgInt32Count() > 0
                                            && (ycmd.getArgInt32(0) == 8 || ycmd.getArgInt32(0) == 7
                                            || ycmd.getArgInt32(0) == 12)) {
                                        canOpt = true;
                                    } else {
                                        canOpt = false;
                                    }
                                }
                            }
                        }
                        return canOpt;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean canOpt) {
                        if (canOpt) {
                            // The delete command is built only after the gate passes, inside the
                            // main-thread subscriber.
                            List<Integer> intList = new ArrayList<>();
                            intList.add(3);
                            intList.add(userId);
                            IOTCMD iotcmd =
                                    DeviceManager.buildIotCmdInt(devId, subDevId, 202, intList);
                            addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotcmd,
                                    new OnResponseListener<DeviceRunIOTCmdResponse>() {
                                        @Override
                                        public void onResponse(long resultCode, DeviceRunIOTCmdResponse responseDate) {
                                            if (mView != null) {
                                                mView.delUserResult(resultCode, true);
                                            }
                                        }
                                    }));
                        } else {
                            if (mView != null) {
                                mView.delUserResult(0L, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.delUserResult(ExceptionHandle.handlerCode(e), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Renames only: there is no status gate and no command. The result always carries isAdd false,
     * and the flag is true only when resultCode equals RESPONSE_SUCCESS.
     */
    public void editUserName(String devId, String subDevId, int userId, String userName) {
        addDisposable(mkIot.getDeviceManager().editDoorLockUser(
                devId, subDevId, userId, userName,
                new OnResponseListener<DeviceDoorLockUserEditResponse>() {
                    @Override
                    public void onResponse(long resultCode, DeviceDoorLockUserEditResponse responseDate) {
                        if (MkIot.RESPONSE_SUCCESS == resultCode) {
                            if (mView != null) {
                                mView.userMgrResult(false, resultCode, true);
                            }
                        } else {
                            if (mView != null) {
                                mView.userMgrResult(false, resultCode, false);
                            }
                        }
                    }
                }));
    }
}
