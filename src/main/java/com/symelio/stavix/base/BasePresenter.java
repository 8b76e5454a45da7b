/*
 * Base for presenters. Each one holds a view interface and the IoT client singleton and collects
 * Rx subscriptions, and onDestroy disposes them and drops the view reference. onDestroy
 * unregisters from EventBus only if a subclass has called setUseEventBus(true); registering is
 * left to the subclass.
 */
package com.symelio.stavix.base;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.sysinterface.IMkIot;
import com.symelio.stavix.utils.AppUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenter<T extends IBaseView> {
    protected IMkIot mkIot;
    protected T mView;
    private CompositeDisposable mDisposable;
    private boolean mUseEventBus = false;

    public BasePresenter(T view) {
        mView = view;
        mkIot = MkIot.getInstance();
    }

    /**
     * 获取真实id，optId为数字时加上type前缀
     *
     * @param type 前缀类型
     * @param optId 原id
     * @return 真实id
     */
    protected String getRealName(int type, String optId) {
        // Example: type 3 with "42" gives "3-42", while "cam" is returned unchanged.
        if (AppUtil.isNum(optId)) {
            return type + "-" + optId;
        } else {
            return optId;
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    private void releaseDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Only affects onDestroy. It does not register the presenter with EventBus.
     */
    protected void setUseEventBus(boolean useEventBus) {
        mUseEventBus = useEventBus;
    }

    public void onDestroy() {
        if (mUseEventBus) {
            EventBus.getDefault().unregister(this);
        }
        releaseDisposable();
        // mView is null after this, so callbacks that run later must not use it.
        mView = null;
        mDisposable = null;
    }

}
