/*
 * Fragment base that holds a view model of type OperateFragmentViewModel instead of a presenter.
 * onCreateView first gets the view model from createViewModel, then inflates the layout, caches
 * the host as BaseActivity, binds views and optionally registers on EventBus. onViewCreated pushes
 * the stored access token to the IoT client and then calls initView and initPresenterData, so both
 * can use viewModel. onDestroyView unbinds, disposes Rx subscriptions and unregisters, but does
 * not release the view model. It also shares the status bar, waiting dialog and error toast
 * helpers of the presenter-based fragment.
 */
package com.symelio.stavix.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.StatusBarUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseViewModelFragment<VM extends OperateFragmentViewModel> extends Fragment {
    protected BaseActivity mActivity;
    protected View mRootView;
    /**
     * Null unless a subclass overrides createViewModel. It is replaced on every onCreateView.
     */
    protected VM viewModel;
    private CompositeDisposable mDisposable;
    private CustomDialog mDialogWaiting;//加载圆圈
    private Unbinder mUnbinder;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show transactions do not call onResume, so the status bar mode is reapplied
        // here when the fragment becomes visible.
        if (!hidden) {
            StatusBarUtil.statusBarLightMode(getStatusBarDark(), mActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.statusBarLightMode(getStatusBarDark(), mActivity);
    }


    /**
     * Returns false while no host is cached, so before onCreateView the fragment counts as neither
     * exiting nor alive.
     */
    protected boolean isExitState() {
        return ObjUtil.notNull(mActivity) && mActivity.isExitState();
    }

    public boolean notExitState() {
        return ObjUtil.notNull(mActivity) && mActivity.notExitState();
    }

    /**
     * Override to supply the view model. The default leaves viewModel null.
     */
    protected VM createViewModel() {
        return null;
    }

    /**
     * 获取布局的id
     *
     * @return layout id
     */
    protected abstract int getLayoutResId();

    protected boolean getStatusBarDark() {
        return true;
    }


    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化 presenter 以及页面数据
     */
    protected abstract void initPresenterData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is created before inflation and binding, so it already exists when
        // initView runs.
        viewModel = createViewModel();
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        // The cast requires the host activity to be a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化IOT平台token
        String access_token = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        long usrId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        MkIot.getInstance().setAccessToken(access_token, usrId);

        initView();
        initPresenterData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The unbinder is not nulled; onCreateView replaces it when the view is rebuilt.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        releaseDisposable();

        // Must match the registration in onCreateView, so useEventBus has to return the same value
        // both times.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    protected boolean useEventBus() {
        return false;
    }

    public void showErrorToast(long errCode) {
        // The cast keeps the low 32 bits: 4294967297 becomes 1.
        int errStringId = ErrorUtils.getErrorMsg(mActivity, (int) errCode);
        if (errStringId != 0) {
            ToastUtil.showToast(errStringId);
        }
    }

    /**
     * A null or empty code becomes "1". Any other code must be numeric, or Integer.parseInt throws
     * NumberFormatException.
     */
    public void showErrorToast(String errCode) {
        if (TextUtils.isEmpty(errCode)) {
            errCode = "" + 1;
        }
        int errStringId = ErrorUtils.getErrorMsg(mActivity, Integer.parseInt(errCode));
        if (errStringId != 0) {
            ToastUtil.showToast(errStringId);
        }
    }

    public CustomDialog showWaitingDialog() {
        return showWaitingDialog("");
    }

    /**
     * Any showing dialog is closed and replaced with a new one, with no check on whether the host
     * is finishing.
     */
    public CustomDialog showWaitingDialog(String tip) {
        dismissWaitingDialog();
        View view = View.inflate(mActivity, R.layout.dialog_waitting, null);
        if (ObjUtil.notEmpty(tip)) {
            TextView tv_tip = view.findViewById(R.id.tvTip);
            tv_tip.setText(tip);
        } else {
            view.findViewById(R.id.tvTip).setVisibility(View.GONE);
        }

        mDialogWaiting = new CustomDialog(mActivity, view, R.style.MyDialog);
        mDialogWaiting.show();
        // Not cancelable, so only dismissWaitingDialog closes it from this class.
        mDialogWaiting.setCancelable(false);
        return mDialogWaiting;
    }

    public boolean isDialogShow() {
        if (mDialogWaiting == null) {
            return false;
        }
        return mDialogWaiting.isShowing();
    }

    /**
     * If the dialog was closed some other way, the field keeps it: isDialogShow returns false, but
     * getCustomDialog still returns the old dialog.
     */
    public void dismissWaitingDialog() {
        if (mDialogWaiting != null && mDialogWaiting.isShowing()) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    public CustomDialog getCustomDialog() {
        return mDialogWaiting;
    }

    protected void addDisposable(Disposable disposable) {
        // Created lazily and disposed in onDestroyView. After that, the next addition
        // creates a new one.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * Called from onDestroyView. It can also be called earlier to drop all current subscriptions
     * at once.
     */
    protected void releaseDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
