/*
 * Runs the two requests the share screen needs. The first loads the user's device list with
 * RxJava: the call runs on the IO scheduler and the result comes back on the main thread. The
 * second looks up a user id by name through the MkIot user manager. Both report to the view only
 * while it is attached, and both register their subscriptions through addDisposable.
 */
package com.symelio.stavix.module.share;

import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.ApiNetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter 控制器
 */

public class DeviceListSharePresenter extends BasePresenter<IDeviceListShareView> {
    public DeviceListSharePresenter(IDeviceListShareView view) {
        super(view);
    }

    public void getMineDeviceList(){
        // The empty string only starts the chain; map ignores it and makes the blocking call on
        // the IO scheduler set below.
        addDisposable(Observable.just("")
                .map(new Function<String, List<DeviceBaseBean>>() {
            @Override
            public List<DeviceBaseBean> apply(String s) throws Exception {
                return ApiNetUtil.userDeviceCategoryInfoGet(1,6);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeviceBaseBean>>() {
                    @Override
                    public void accept(List<DeviceBaseBean> result) throws Exception {
                        if(mView != null){
                            // Success always reports code 0; the activity compares this against
                            // MkIot.RESPONSE_SUCCESS.
                            mView.getDeviceListResult(0,result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach the view with a null list: an ApiException with its own
                        // code, any other throwable as -1.
                        if(mView != null && throwable instanceof ApiException){
                            ApiException apiException  = (ApiException)throwable;
                            mView.getDeviceListResult(apiException.getErrorCode(),null);
                        }else if(mView != null){
                            mView.getDeviceListResult(-1,null);
                        }
                    }
                }));
    }
    /**
     * userName is whatever the dialog built, including any country-code prefix; the result goes to
     * getIdByName.
     */
    public void getUserId(String userName){
        addDisposable(mkIot.getUserManager().getUserIdByName(userName, new OnResponseListener<Integer>() {
            @Override
            public void onResponse(long error_code, Integer result) {
                if(ObjUtil.notNull(mView)){
                    mView.getIdByName(error_code,result);
                }
            }
        }));
    }
}
