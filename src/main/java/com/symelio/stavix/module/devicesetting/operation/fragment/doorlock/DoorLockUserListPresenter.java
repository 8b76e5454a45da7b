/*
 * Drives the door-lock user screen by fetching the lock's user list and by polling that list to
 * confirm edits, additions and removals. operaUser first reads the device status and sends command
 * 202 only when the latest 150 command allows it. It then hands over to checkUserEdit, which polls
 * until the user record changes or the poll count runs out. checkUserAdded polls the same list but
 * watches its size instead. Both polling methods register their run with addDisposable and store
 * it in mDisposable, and all results reach the view on the Android main thread.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.doorlock;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.ExceptionHandle;
import com.symelio.mkiot.bean.OnResponseListener;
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
import jalnodor.YCMD;

import iotdevice.devicedoorlockuserget.User;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;
import iotdevice.devicestatusget.DeviceStatusInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DoorLockUserListPresenter extends BasePresenter<IDoorLockUserListView>{

    public DoorLockUserListPresenter(IDoorLockUserListView mView) {
        super(mView);
    }

    /**
     * Fetches the list once through the callback form of getDoorLockUser and passes the code and
     * list to the view with the flag false; the returned subscription is registered so the base
     * presenter can dispose it.
     */
    public void getUserList(String devId, String instanceId){
        addDisposable(mkIot.getDeviceManager().getDoorLockUser(devId, instanceId, new OnResponseListener<List<User>>() {
            @Override
            public void onResponse(long code, List<User> response) {
                KLog.json(new Gson().toJson(response));
                if(mView != null)
                    mView.getUserListResult(code, response, false);
            }
        }));
    }


    /**
     * Holds the subscription of the most recent polling run. Each call to checkUserEdit or
     * checkUserAdded overwrites it. The callbacks of each run dispose that run's own subscription.
     */
    private Disposable mDisposable;

    /**
     * Polls the user list at most takeCount times, one request per second starting at once. It
     * reports through operaResult either the changed record of operaUser with flag false or, when
     * the count runs out with no change, null with flag true. For example takeCount 5 polls at 0,
     * 1, 2, 3 and 4 seconds, and takeCount 0 reports the timeout result at once.
     */
    public void checkUserEdit(String devId,String instanceId,DoorLockUser operaUser,int operaType,int position,int takeCount,boolean isEditNameOnly){
        // 每秒检测一次用户操作状态，检测 takeCount 次后停止
        Observable.interval(0,1, TimeUnit.SECONDS).take(takeCount).flatMap(new Function<Long, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(Long aLong) throws Exception {
                return mkIot.getDeviceManager().getDoorLockUser(devId, instanceId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<User>>() {
            // The subscription of this run only, so its callbacks never dispose another run.
            private Disposable mDisposable;
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                DoorLockUserListPresenter.this.mDisposable = d;
                addDisposable(d);
            }
            @Override
            public void onNext(List<User> users) {
                // Only entries whose id matches operaUser are compared. With isEditNameOnly set, a
                // new name ends the run; otherwise, or when the name is unchanged, any difference
                // between the whole records ends it.
                for(User user : users){
                    if(operaUser.getUserId() == user.getUserId()){
                        DoorLockUser resultUser = new DoorLockUser(user.getUserId(),user.getUserType(),user.getUserName(),user.getKeyCode(),user.getEnabled());
                        if(isEditNameOnly && !operaUser.getUserName().equals(resultUser.getUserName())){
                            // Disposing stops later polls and means onComplete never runs, so no
                            // timeout result follows a change that was found.
                            mDisposable.dispose();
                            mView.operaResult(resultUser, false, operaType, position);
                        }else{
                            if(!operaUser.equals(resultUser)) {
                                mDisposable.dispose();
                                mView.operaResult(resultUser, false, operaType, position);
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failure of any poll ends the run and is reported like a failed list fetch:
                // code -6 with an empty list and flag true.
                mDisposable.dispose();
                if(mView != null)
                    mView.getUserListResult(-6,new ArrayList<User>(),true);
            }
            @Override
            public void onComplete() {
                mDisposable.dispose();
                if(mView != null)
                    mView.operaResult(null, true, operaType, position);
            }
        });
    }

    /**
     * Polls the user list once per second, the first poll after one second, for at most timeout
     * polls, and succeeds when the list size moves past userCount in the expected direction. With
     * userCount 3, an add succeeds on the first poll returning 4 or more users and a removal on
     * the first returning 2 or fewer. A successful poll reports code 0 with that list.
     */
    public void checkUserAdded(String devId,String instanceId,int userCount,boolean isAdd,int timeout){
        // 每秒检测一下结果，检测 timeout 次后仍没见到结果则超时
        Observable.interval(1,1, TimeUnit.SECONDS).take(timeout).flatMap(new Function<Long, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(Long aLong) throws Exception {
                return mkIot.getDeviceManager().getDoorLockUser(devId, instanceId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<User>>() {
            // The subscription of this run only, so its callbacks never dispose another run.
            private Disposable mDisposable;
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                DoorLockUserListPresenter.this.mDisposable = d;
                addDisposable(d);
            }
            @Override
            public void onNext(List<User> users) {
                if(isAdd){
                    if(users.size() > userCount){
                        mDisposable.dispose();
                        mView.getUserListResult(0, users, true);
                        return;
                    }
                }else{
                    if(userCount > users.size()){
                        mDisposable.dispose();
                        mView.getUserListResult(0, users, true);
                        return;
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                mDisposable.dispose();
                if(mView != null)
                    mView.getUserListResult(-6,new ArrayList<User>(),true);
            }
            @Override
            public void onComplete() {
                // Reaching the poll limit without a size change reports the same code -6 and empty
                // list as onError, so the view sees a timeout and a failure alike.
                mDisposable.dispose();
                if(mView != null)
                    mView.getUserListResult(-6,new ArrayList<User>(),true);
            }
        });
    }


    public void operaUser(String devId,String instanceId,int operaType,DoorLockUser user,int position,int timeOut){
        // The empty string only starts the chain so the status query runs on the io scheduler.
        Observable.just("").flatMap(new Function<String, ObservableSource<DeviceStatusInfo>>() {
            @Override
            public ObservableSource<DeviceStatusInfo> apply(String s) throws Exception {
                DeviceQueryInfo info = DeviceManager.buildDeviceQueryInfo(devId, instanceId);
                return mkIot.getDeviceManager().getDeviceStatus(info);
            }
        }).map(new Function<DeviceStatusInfo, Boolean>() {
            @Override
            public Boolean apply(DeviceStatusInfo info) throws Exception {
                // Starts as not allowed, so a null status or an empty command list blocks the
                // operation.
                boolean canOpera = false;
                if(info != null && ObjUtil.notEmpty(info.getLastCmdList())){
                    // 以最后一条 150 命令的状态为准
                    for (YCMD cmd : info.getLastCmdList()){
                        if(cmd.getCmdid() == 150){
                            // A 150 entry allows the operation only when it has an int32 argument
                            // and the first one is 8, 7 or 12. Any other 150 entry, including one
                            // with no int32 arguments, forbids it.
                            if(cmd.getArgInt32Count() > 0 &&  (cmd.getArgInt32(0) == 8 || cmd.getArgInt32(0) == 7 || cmd.getArgInt32(0) == 12)){
                                canOpera = true;
                            }else{
                                canOpera = false;
                            }
                        }
                    }
                }
                return canOpera;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onNext(Boolean canOpera) {
                if(canOpera){
                    // Command 202 carries two integers in this order: the operation type, then the
                    // target user's id.
                    List<Integer> params = new ArrayList<>();
                    params.add(operaType);
                    params.add(user.getUserId());
                    IOTCMD iotCmd = DeviceManager.buildIotCmdInt(devId, instanceId, 202, params);
                    addDisposable(mkIot.getDeviceManager().runDeviceIotCmd(iotCmd,new OnResponseListener<DeviceRunIOTCmdResponse>() {
                        @Override
                        public void onResponse(long code, DeviceRunIOTCmdResponse response) {
                            // The response code is not checked; any response starts the polling
                            // that confirms the change, with timeOut as the poll count and the
                            // whole record compared.
                            checkUserEdit(devId, instanceId, user, operaType, position,timeOut,false);
                        }
                    }));
                }else{
                    // A refused operation hides the loading state with code 0 and flag true, while
                    // a failed status query passes the mapped error code with flag false.
                    if(mView != null)
                        mView.hideLoading(0, true);
                }
            }
            @Override
            public void onError(Throwable e) {
                if(mView != null)
                    mView.hideLoading(ExceptionHandle.handlerCode(e), false);
            }
            @Override
            public void onComplete() {
            }
        });
    }


}
