/*
 * Abstract base activity for device screens. It opts into the event bus and gives subclasses a
 * load-failed view, an empty view, a typed view model and an online flag.
 */
package com.symelio.stavix.base;

import android.view.View;

import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;

public abstract class DeviceBaseActivity<P extends BasePresenter, VM extends OperateFragmentViewModel> extends
    BaseActivity<P> {

    protected View loadFailedView;
    protected View emptyView;
    protected VM viewModel;


    @Override
    protected boolean useEventBus() {
        return true;
    }


    protected boolean mOnline;


}
