/*
 * Gives screen activities a shared lifecycle. onCreate applies the saved language, registers with
 * the activity manager, sets the status bar mode, optionally registers on EventBus, checks app
 * state and pushes the stored access token to the IoT client. It then sets the layout, binds views
 * and calls initView and then initPresenterData. onDestroy releases the presenter, bindings, Rx
 * subscriptions, EventBus registration, manager entry and waiting dialog. Each onResume stops the
 * ring sound and opens the call screen if a stored doorbell ring is recent enough.
 */
package com.symelio.stavix.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.play.doorbell.DoorbellCallActivity;
import com.symelio.stavix.module.play.doorbell.DoorbellMsgParamBean;
import com.symelio.stavix.module.play.doorbell.EventMessageRestart;
import com.symelio.stavix.module.splash.SplashActivity;
import com.symelio.stavix.utils.ActivityManage;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.ErrorUtils;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.NetworkUtil;
import com.symelio.stavix.utils.NotifyUtils;
import com.symelio.stavix.utils.PlaySoundUtil;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.StatusBarUtil;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.CustomDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Subclasses assign it. onDestroy calls its onDestroy and clears the field.
     */
    public P mPresenter;
    /**
     * At most one waiting dialog is tracked. showWaitingDialog returns it unchanged while it is
     * showing.
     */
    private CustomDialog mDialogWaiting;//加载圆圈
    /**
     * Created on the first addDisposable and disposed in onDestroy.
     */
    private CompositeDisposable mDisposable;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.updateLanguageConfiguration(this, LanguageUtils.getAppLanguage(this), false, false);
        ActivityManage.getInstance().addActivity(this);
        StatusBarUtil.statusBarLightMode(getStatusBarDark(), this);

        // Registration happens only when a subclass overrides useEventBus to return true.
        // onDestroy checks the same method to unregister, so the override must return the same
        // value both times.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs before the layout is set. When it starts the splash screen, this onCreate still
        // continues to the end.
        checkAppStatus();
        setContentView(getLayoutResId());
        // Views are bound before initView, so subclass code and BaseActionBarActivity's actionBar
        // check can use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        // FLAG_TRANSLUCENT_STATUS
        getWindow().addFlags(67108864);
        initView();
        initPresenterData();

        //测试服务提醒
        if (SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "debug_server", false)) {
            addDebugTip();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlaySoundUtil.getInstance(SmartHomeApplication.getApplication()).stopRing(true);
        doRingEvent();
    }

    //跳转到来电界面
    private void doRingEvent() {
        // Nothing here removes the stored bean, so every resume within the time window starts the
        // call screen.
        DoorbellMsgParamBean bean = (DoorbellMsgParamBean) SharedPreferenceUtil.getBean("USERINFO_SFDDER", "door_bell_ring");
        if (bean != null) {
            long curTime = System.currentTimeMillis() / 1000;
            long limit_time = 30;    //门铃有效时长
            // Example: with start_time 1000, a resume at curTime 1029 gives 29 < 30 and opens the
            // call screen; at 1030 it does not.
            if (curTime - bean.getStart_time() < limit_time) {
                //门铃有效，取消推送通知
                NotifyUtils notifyUtils = new NotifyUtils(this);
                notifyUtils.clearNotification(bean.getNotifyId());
                //发出来电界面跳转
                Intent callIntent = new Intent(SmartHomeApplication.getApplication(), DoorbellCallActivity.class);
                callIntent.putExtra("DEVICE_ID", bean.getDevice_id());
                callIntent.putExtra("targ", bean.getTarg());
                callIntent.putExtra("DEVICE_NAME", bean.getDevice_name());
                callIntent.putExtra("start_time", bean.getStart_time());
                startActivity(callIntent);
            }
        }
    }

    private void addDebugTip() {
        TextView tipView = new TextView(this);
        tipView.setText("测试服");
        // red
        tipView.setTextColor(Color.RED);
        tipView.setTextSize(12);
        // android.R.id.content is the FrameLayout that holds the layout set in onCreate, so the
        // tip is drawn over the page.
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        frameLayout.addView(tipView);
        // Layout params exist only after addView, which is why the margin is set after the view is
        // added.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tipView.getLayoutParams();
        lp.leftMargin = DensityUtil.dp2px(80);
        tipView.setLayoutParams(lp);
    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // This is skipped when ButterKnife returned the shared empty unbinder.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        releaseDisposable();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManage.getInstance().removeActivity(this);
        // dismissWaitingDialog does nothing when isExitState is true, so the next check dismisses
        // the dialog directly in either case.
        dismissWaitingDialog();
        if (mDialogWaiting != null && mDialogWaiting.isShowing()) {
            mDialogWaiting.dismiss();
        }
        mDialogWaiting = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageRestart message) {
    }

    public boolean isExitState() {
        return isFinishing() || isDestroyed();
    }

    public boolean notExitState() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Override to return true so that onCreate registers the activity with EventBus and onDestroy
     * unregisters it.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 获取布局的id
     *
     * @return layout id
     */
    protected abstract int getLayoutResId();

    /**
     * Passed to StatusBarUtil.statusBarLightMode in onCreate.
     */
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

    /**
     * 检测app的状态 异常时重新启动
     */
    private void checkAppStatus() {
        String currentClass = this.getClass().getSimpleName();
        KLog.i("IPCApplication.APP_STATE=" + SmartHomeApplication.APP_STATE + " Current Activity=" + currentClass);

        //异常状态 重新启动APP
        if (SmartHomeApplication.APP_STATE == -1) {
            KLog.i("restart stavix");
            SharedPreferenceUtil.putBoolean("name_app_kill", "key_app_kill", true);
            Intent intent = new Intent(this, SplashActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.setFlags(67108864);
            startActivity(intent);
        }

        //初始化IOT平台token
        String access_token = SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        long usrId = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0);
        MkIot.getInstance().setAccessToken(access_token, usrId);
    }

    public CustomDialog showWaitingDialog() {
        return showWaitingDialog("");
    }

    /**
     * Returns null while the activity is finishing or destroyed. If a dialog is already showing,
     * it is returned unchanged and the new tip is ignored.
     */
    public CustomDialog showWaitingDialog(String tip) {
        if (isExitState()) {
            return null;
        }
        if (isDialogShow()) {
            return mDialogWaiting;
        }
        View view = View.inflate(this, R.layout.dialog_waitting, null);
        // A null or empty tip hides the tip text view.
        if (TextUtils.isEmpty(tip)) {
            view.findViewById(R.id.tvTip).setVisibility(View.GONE);
        } else {
            TextView tv_tip = (TextView) view.findViewById(R.id.tvTip);
            tv_tip.setText(tip);
        }

        mDialogWaiting = new CustomDialog(this, view, R.style.MyDialog);
        mDialogWaiting.show();
        // Not cancelable, so back or outside taps do not close it; only dismissWaitingDialog or
        // onDestroy does.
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
     * Does nothing once the activity is finishing or destroyed. The field is cleared only when a
     * showing dialog is dismissed.
     */
    public void dismissWaitingDialog() {
        if (isExitState()) {
            return;
        }
        if (mDialogWaiting != null && mDialogWaiting.isShowing()) {
            mDialogWaiting.dismiss();
            mDialogWaiting = null;
        }
    }

    public CustomDialog getCustomDialog() {
        return mDialogWaiting;
    }

    /**
     * A numeric code maps through ErrorUtils to a string id, and 0 shows nothing. Text that
     * parseInt rejects, such as "abc", is shown as is.
     */
    public void showErrorToast(String errCode) {
        if (ObjUtil.notEmpty(errCode)) {
            try {
                int errStringId = ErrorUtils.getErrorMsg(this, Integer.parseInt(errCode));
                if (errStringId != 0) {
                    ToastUtil.showToast(errStringId);
                }
            } catch (NumberFormatException e) {
                //非数字错误码直接显示原文
                showErrorMsgToast(errCode);
            }
        }
    }

    /**
     * The cast keeps the low 32 bits: 4294967297 becomes 1.
     */
    public void showErrorToast(long errCode) {
        int errStringId = ErrorUtils.getErrorMsg(this, (int) errCode);
        if (errStringId != 0) {
            ToastUtil.showToast(errStringId);
        }
    }

    public void showErrorMsgToast(String msg) {
        if (ObjUtil.notEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Wraps the base context with the saved language before anything else uses it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //绑定语言
        String language = LanguageUtils.getAppLanguage(newBase);
        Context context = LanguageUtils.attachBaseContext(newBase, language);
        super.attachBaseContext(context);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * With no network connection it shows a toast and does not navigate. Extras are copied only
     * for a non-null bundle.
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        if (!NetworkUtil.checkNetworkConnection(this)) {
            ToastUtil.showToast(R.string.network_connect_err);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 替换字符的公用方法
     *
     * @param resourceID 字符串资源id
     * @param originalTxt 用于替换XXXX的内容
     * @return 替换后的字符串
     */
    public String replaceXXXStr(int resourceID, String originalTxt) {
        // Replaces every XXXX: "Delete XXXX?" with "Camera" gives "Delete Camera?".
        String originalStr = getString(resourceID);
        originalStr = originalStr.replace("XXXX", originalTxt);
        return originalStr;
    }

    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * The composite is disposed but kept. A disposed CompositeDisposable disposes anything added
     * to it later right away.
     */
    private void releaseDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
