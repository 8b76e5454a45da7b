/*
 * Presenter for the multi-view screen that fetches the user's devices for one category and reports
 * them to IMultiPlay2View. It also observes the Android lifecycle, but its lifecycle handlers only
 * log. The fetch runs in the background, and its subscription is registered through addDisposable
 * from BasePresenter.
 */
package com.symelio.stavix.module.multiplay2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.symelio.mkiot.bean.ApiException;
import com.symelio.mkiot.iotsys.QUERY_DEVICE_TYPE;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.module.home.bean.DeviceBaseBean;
import com.symelio.stavix.utils.ApiNetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MultiPlay2Presenter extends BasePresenter<IMultiPlay2View> implements LifecycleObserver {

    private Context mContext;

    public MultiPlay2Presenter(IMultiPlay2View view, Context context) {
        super(view);
        this.mContext = context;
    }

    /**
     * These handlers run only after the presenter is added as an observer to a Lifecycle, because
     * that is how OnLifecycleEvent methods are called.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void obOnCreate() {
        KLog.i("obOnCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void obOnStart() {
        KLog.i("obOnStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void obOnStop() {
        KLog.i("obOnStop");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void obOnDestroy() {
        KLog.i("obOnDestroy");
    }

    /**
     * The network call in map runs on the io scheduler, and the result is moved to the main
     * thread.
     */
    public void getUserDeviceCategoryInfo(QUERY_DEVICE_TYPE type, final int homeCategory) {
        // The seed value only starts the chain; map ignores it and makes the request.
        addDisposable(Observable.just("")
                .map(new Function<String, List<DeviceBaseBean>>() {
                    @Override
                    public List<DeviceBaseBean> apply(String s) throws Exception {
                        // type.getType() turns the enum into the value the request takes.
                        // homeCategory is sent along and echoed back in both result paths, so the
                        // view can match each response to its category.
                        return ApiNetUtil.userDeviceCategoryInfoGet(type.getType(), homeCategory);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeviceBaseBean>>() {
                    @Override
                    public void accept(List<DeviceBaseBean> userDeviceInfoBeans) throws Exception {
                        // When mView is null, the result is dropped.
                        if (mView != null) {
                            // 0 marks success; the error path passes the ApiException code
                            // instead.
                            mView.getUserDeviceCategoryInfoResult(0, userDeviceInfoBeans, homeCategory);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            // Only an ApiException reaches the view, with its error code and a
                            // null list. Any other Throwable is consumed here without a callback.
                            if (throwable instanceof ApiException) {
                                ApiException apiEx = ((ApiException) throwable);
                                mView.getUserDeviceCategoryInfoResult(apiEx.getErrorCode(), null, homeCategory);
                            }
                        }
                    }
                })
        );
    }


}
