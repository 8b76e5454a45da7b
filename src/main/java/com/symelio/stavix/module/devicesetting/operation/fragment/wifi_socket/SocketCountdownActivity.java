/*
 * Drives a smart socket's countdown screen. It asks the device for its current countdown, lets the
 * user pick hours, minutes, seconds and an on/off action, sends start or cancel commands through
 * SocketCountdownPresenter, and shows either the picker panel or a running ticker. The device's
 * real state comes back as a message on the "/iot/cmdinfo/" topic, which TopicReceiver handles,
 * and a timer started by getCountDown covers a reply that never arrives. The fields mCountdownSec,
 * mInitData, mCallbackOk and mCurrentSwitch are shared by these paths and decide which panel
 * processView draws. Accepted starts are saved to a local history list that the user can tap to
 * reuse.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.symelio.mkiot.bean.TopicListener;
import com.symelio.mkiot.iotsys.DeviceManager;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AppStateChangeEvent;
import com.symelio.stavix.greendao.bean.SocketCountdownBean;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.utils.dbutil.SocketCountdownBeanManager;
import com.symelio.stavix.widget.SettingItemView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jalnodor.IOTCMD;
import jalnodor.SIOTCMD;
import jalnodor.TopicResp;
import jalnodor.YCMD;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.adapter.NumericWheelAdapter;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.BasePickerView;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class SocketCountdownActivity extends BaseActionBarActivity<SocketCountdownPresenter> implements OptionPicker.OnOptionSelectListener, ISocketCountdownView {
    public static final String EXTRA_RULE_LIST = "rule_list";

    @BindView(R.id.siv_action) SettingItemView mSivActino;
    @BindView(R.id.rl_countdown_add) View mViewCountdownAdd;
    @BindView(R.id.rl_countdown) View mViewCountdown;
    @BindView(R.id.ll_history) View mViewHistory;
    @BindView(R.id.tv_countdown) TextView mTvCountdown;
    @BindView(R.id.iv_start) ImageView mIvStart;
    @BindView(R.id.tv_start) TextView mTvStart;
    @BindView(R.id.recycleview) RecyclerView mRecyclerView;

    private SocketCountdownAdapter mAdapter;

    List<PickViewString> actionList = new ArrayList<>();
    private OptionPicker pickerView;
    TopicReceiver mReceiver;
    PickerView<Integer> mPvHour, mPvMinute, mPvSecond;
    /**
     * History rows for this device and sub-device, reloaded from the local database whenever the
     * picker panel is shown or a short-countdown reply arrives.
     */
    private List<SocketCountdownBean> mDatas;

    private String mTopic;
    private String mDevId;
    private String mSubDevId;
    private String mProdtCode;
    /**
     * mCountdownDisposable is the one-second display ticker; mTimeoutDisposable is the reply timer
     * started by getCountDown.
     */
    private Disposable mCountdownDisposable, mTimeoutDisposable;
    /**
     * Current picker selection; a wheel position equals its value because every wheel adapter
     * starts at 0.
     */
    private int mHour = 0, mMinute = 0, mSecond = 0;
    private boolean mDestroy = false;
    /**
     * Stays true until the user first starts a countdown; it decides whether a missing reply
     * quietly shows the picker panel or is reported as a timeout.
     */
    private boolean mInitData = true;
    /**
     * Set when a reply to the current query is handled; the timeout callback and TopicReceiver
     * both check it, so only one of them acts on a query.
     */
    private boolean mCallbackOk = false;
    /**
     * -1 means the state is not known yet (before the first reply), 0 means idle, and a positive
     * value means a countdown is running.
     */
    private int mCountdownSec = -1;  //倒计时时长，单位秒
    /**
     * Action applied when the countdown ends: 1 turns the socket on and 0 turns it off, matching
     * the ids in actionList.
     */
    private int mCurrentSwitch = 1;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_socket_schedule;
    }

    /**
     * init all views and add events
     */
    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.str_timer);
        mDatas = new ArrayList<>();
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        // Topic keyed by device id; it is subscribed in initSubTopic and dropped in onDestroy.
        mTopic = "/iot/cmdinfo/" + mDevId;
        mReceiver = new TopicReceiver();
        mAdapter = new SocketCountdownAdapter(mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocketCountdownBean bean = mAdapter.getItem(position);
                int countdownSec = bean.getCountdownSec();
                // Tapping a history row loads its duration into the pickers. For example, 3725 s
                // gives 62 minutes, which is at least 60, so the result is 1 h, 2 min and 3725 -
                // 3600 - 120 = 5 s. A value of 125 s stays in the first branch as 0 h 2 min 5 s.
                mHour = 0;
                mMinute = countdownSec / 60;
                if (mMinute < 60) {
                    mSecond = countdownSec % 60;
                } else {
                    mHour = mMinute / 60;
                    mMinute = mMinute % 60;
                    mSecond = countdownSec - mHour * 3600 - mMinute * 60;
                }

                mPvHour.setSelectedPosition(mHour);
                mPvMinute.setSelectedPosition(mMinute);
                mPvSecond.setSelectedPosition(mSecond);

                mCurrentSwitch = bean.getSocketSwitch();
                mSivActino.setSubtitle(getString(mCurrentSwitch == 1
                        ? R.string.str_turnon : R.string.str_turnoff));
                // The tag holds the Integer action that startCountdown sends, so it is kept in
                // step with the subtitle.
                mSivActino.setTag(mCurrentSwitch);
            }
        });
    }

    /**
     * With true, and the activity not destroyed, shows the idle panel with pickers and history.
     * Otherwise it shows the running panel, draws mCountdownSec and restarts the ticker, so
     * callers must set mCountdownSec first.
     */
    private void processView(boolean onKeepScreenOn) {
        if (onKeepScreenOn && !mDestroy) {
            mIvStart.setImageResource(R.drawable.button_power_on);
            mTvStart.setText(R.string.str_start);
            mViewCountdownAdd.setVisibility(View.VISIBLE);
            mViewHistory.setVisibility(View.VISIBLE);
            mViewCountdown.setVisibility(View.GONE);
            mSivActino.setRightIconShow(true);

            mSivActino.setSubtitle(getString(mCurrentSwitch == 1
                    ? R.string.str_turnon : R.string.str_turnoff));
            mSivActino.setTag(mCurrentSwitch);
            // Pickers are rebuilt and history reloaded each time the idle panel returns.
            initCountdownAddView();
            return;
        }
        mIvStart.setImageResource(R.drawable.button_power_close);
        mTvStart.setText(R.string.str_close);
        mViewCountdownAdd.setVisibility(View.GONE);
        mViewHistory.setVisibility(View.INVISIBLE);
        mViewCountdown.setVisibility(View.VISIBLE);
        mTvCountdown.setText(DateUtil.socketCountdownSecToTime(mCountdownSec));
        mSivActino.setSubtitle(getString(mCurrentSwitch == 1
                ? R.string.str_turnon : R.string.str_turnoff));
        mSivActino.setTag(mCurrentSwitch);
        mSivActino.setRightIconShow(false);

        // Disposing first keeps two tickers from writing to the same text view.
        if (mCountdownDisposable != null) mCountdownDisposable.dispose();
        doCountdown();
    }

    /**
     * Ticks once a second for mCountdownSec ticks and maps tick n to mCountdownSec - (n + 1); with
     * 3 it shows 2, 1, 0 and then completes. The field is read again on every tick, so changing it
     * while the ticker runs changes what is shown.
     */
    private void doCountdown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .take(mCountdownSec)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        return mCountdownSec - (tick + 1);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long remainingSec) {
                        if (mTvCountdown != null) mTvCountdown.setText(DateUtil.socketCountdownSecToTime(remainingSec.intValue()));
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {
                        // The device has reached its deadline, so local state goes back to idle
                        // and the picker panel is shown.
                        mCountdownSec = 0;
                        if (!mDestroy) processView(true);
                    }
                });
    }

    @OnClick({R.id.siv_action, R.id.iv_start})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.siv_action:
                // The action can't be changed while a countdown of more than one second is
                // running.
                if (mCountdownSec > 1) return;
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(actionList);
                // Preselects the row whose text matches the current subtitle.
                pickerView.setSelectedWithValues(mSivActino.getSubtitle());
                pickerView.show();
                break;
            case R.id.iv_start:
                // While a countdown runs, the button cancels it. Otherwise the picker time is
                // totalled, e.g. 1 h 2 min 5 s gives 3725 s, and a total of 0 means switch at
                // once.
                if (mCountdownSec > 0) {
                    showWaitingDialog();
                    mPresenter.cancelCountdown(mDevId, mSubDevId, mProdtCode);
                } else {
                    mCountdownSec = mHour * 60 * 60 + mMinute * 60 + mSecond;
                    startCountdown();
                }
                break;
        }
    }

    @Override
    public void cancelCountdownResult(long code) {
        dismissWaitingDialog();
        // On success the ticker stops and the idle panel returns; on failure the running panel
        // stays as it is.
        if (code == MkIot.RESPONSE_SUCCESS) {
            mCountdownSec = 0;
            if (mCountdownDisposable != null) mCountdownDisposable.dispose();
            processView(true);
        } else showErrorToast(code);
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedData, OptionDataSet[] optionDatas) {
        // Only the first column is used; its id (1 or 0) becomes the action sent with the next
        // start.
        PickViewString data = (PickViewString) optionDatas[0];
        mSivActino.setSubtitle(data.name);
        mSivActino.setTag(data.id);
        mCurrentSwitch = data.id;
    }

    public void startCountdown() {
        // Clearing mInitData makes a later missing reply count as a timeout rather than a silent
        // first load. A duration of zero sends a plain switch command with the chosen action; any
        // other duration sends command 494 with the arguments [seconds, action].
        mInitData = false;
        showWaitingDialog();
        if (mCountdownSec == 0) {
            mPresenter.setSocketSwitch(mDevId, mSubDevId, (Integer) mSivActino.getTag(), mProdtCode);
            return;
        }

        List<Integer> args = new ArrayList<>();
        args.add(mCountdownSec);
        args.add((Integer) mSivActino.getTag());
        IOTCMD iotCmd = DeviceManager.buildIotCmdInt(mDevId, mSubDevId, 494, args);
        mPresenter.startCountdown(iotCmd, mProdtCode);
    }

    @Override
    public void startCountdownResult(long code) {
        // Success only means the command was accepted; getCountDown then asks the device again,
        // and the topic reply decides which panel is shown.
        if (code == MkIot.RESPONSE_SUCCESS) {
            //mCountdownSec为0表示立即切换开关，不用插入到本地数据库
            if (mCountdownSec != 0) {
                SocketCountdownBeanManager.insertSocketCountdown(new SocketCountdownBean(null, mDevId, mSubDevId,
                        mCountdownSec, ((Integer) mSivActino.getTag()).intValue()));
            }
            getCountDown();
        } else {
            // Reset so the button offers start again.
            mCountdownSec = 0;
            dismissWaitingDialog();
            showErrorToast(code);
        }
    }

    /**
     * Runs each time the idle panel is shown; adapters, decorations and listeners are set again on
     * the same views.
     */
    private void initCountdownAddView() {
        mPvHour = findViewById(R.id.pickerview);
        mPvMinute = findViewById(R.id.pickerview1);
        mPvSecond = findViewById(R.id.pickerview2);

        // Hours run 0-23 and minutes and seconds 0-59, so the longest countdown is 23*3600 + 59*60
        // + 59 = 86399 s.
        mPvHour.setAdapter(new NumericWheelAdapter(0, 23));
        mPvMinute.setAdapter(new NumericWheelAdapter(0, 59));
        mPvSecond.setAdapter(new NumericWheelAdapter(0, 59));

        mPvHour.setTextSize(22, 30);
        mPvMinute.setTextSize(22, 30);
        mPvSecond.setTextSize(22, 30);

        mPvHour.setSelectedPosition(mHour);
        mPvMinute.setSelectedPosition(mMinute);
        mPvSecond.setSelectedPosition(mSecond);

        DefaultCenterDecoration decoration = new DefaultCenterDecoration(this)
                .setMargin(0, 0, 0, 0)
                .setLineColor(getResources().getColor(R.color.transparent))
                .setLineWidth(0.5f);

        mPvHour.setCenterDecoration(decoration);
        mPvMinute.setCenterDecoration(decoration);
        mPvSecond.setCenterDecoration(decoration);

        mPvHour.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
            @Override
            public void onSelected(BasePickerView pickerView, int position) {
                mHour = position;
            }
        });
        mPvMinute.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
            @Override
            public void onSelected(BasePickerView pickerView, int position) {
                mMinute = position;
            }
        });
        mPvSecond.setOnSelectedListener(new BasePickerView.OnSelectedListener() {
            @Override
            public void onSelected(BasePickerView pickerView, int position) {
                mSecond = position;
            }
        });

        // The guard keeps repeated calls from adding the two actions again.
        if (ObjUtil.isEmpty(actionList)) {
            actionList.add(new PickViewString(1, getString(R.string.str_turnon)));
            actionList.add(new PickViewString(0, getString(R.string.str_turnoff)));
        }

        mDatas = SocketCountdownBeanManager.getCountdownBeanList(mDevId, mSubDevId);
        mAdapter.setNewData(mDatas);
        if (ObjUtil.isEmpty(mDatas)) mViewHistory.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initPresenterData() {
        // Subscribing before querying keeps the reply to getCountDown from being missed; the
        // waiting dialog stays up until a reply, an error or the timeout.
        mPresenter = new SocketCountdownPresenter(this);
        initSubTopic();
        showWaitingDialog();
        getCountDown();
    }

    /**
     * Each query resets mCallbackOk and starts a fresh timer: 10 s while the IoT link is down and
     * 5 s when it is up.
     */
    public void getCountDown() {
        mPresenter.getCountdown(mDevId, mSubDevId, mProdtCode);
        mCallbackOk = false;
        mTimeoutDisposable = Observable.timer(!SmartHomeApplication.getApplication().mIotConnSuccess ? 10 : 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // No reply on the first load just shows the idle panel. No reply after a
                        // user start resets to idle and reports a timeout.
                        if (mInitData && !mCallbackOk) {
                            dismissWaitingDialog();
                            processView(true);
                        }
                        if (!mCallbackOk && !mInitData) {
                            dismissWaitingDialog();
                            mCountdownSec = 0;
                            KLog.e("Holo topic回调超时");
                            ToastUtil.showToast(R.string.tips_reason_timeout);
                        }
                    }
                });
    }

    @Override
    public void getCountdownResult(long code) {
        // Only failures are handled here. On success the state arrives through TopicReceiver, so
        // the timer keeps running until then.
        if (code != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(code);
            dismissWaitingDialog();
            mTimeoutDisposable.dispose();
            processView(true);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void initSubTopic() {
        // When not connected, onAppStateChange makes the subscription later.
        if (SmartHomeApplication.getApplication().mIotConnSuccess) {
            if (mReceiver == null) mReceiver = new TopicReceiver();
            MkIot.getInstance().getDeviceManager().subTopic(mTopic, mReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStateChange(AppStateChangeEvent event) {
        // On reconnect the pending timeout is cancelled. The query is repeated while the first
        // load has not finished or a reply is still awaited.
        if (event.mConnSuccess) {
            // A timer that is not yet disposed means neither a reply nor the timeout has come.
            boolean waiting = !mTimeoutDisposable.isDisposed();
            mTimeoutDisposable.dispose();
            initSubTopic();
            if (mInitData || waiting) getCountDown();
        }
    }

    /**
     * Handles device replies on the command topic; any work that touches views is posted with
     * runOnUiThread.
     */
    class TopicReceiver implements TopicListener<TopicResp> {
        @Override
        public void onMessage(TopicResp msg) {
            // A value outside 0..2, such as the initial -1 or a started countdown of 3 s or more,
            // expects a status reply, and only the first reply per query is used.
            if (mCountdownSec > 2 || mCountdownSec < 0) {
                if (!mCallbackOk) {
                    mCallbackOk = true;
                    mTimeoutDisposable.dispose();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<SIOTCMD> cmdList = msg.getCmd().getCmdList();
                            int tmpSec = mCountdownSec;
                            boolean onKeepScreenOn = false;
                            if (ObjUtil.notEmpty(cmdList)) {
                                List<YCMD> bCmdList = cmdList.get(0).getCmdsList();
                                KLog.e("Holo " + new Gson().toJson(bCmdList));
                                // A reply counts only if its first command has more than two int
                                // arguments. Index 1 is the remaining seconds, and index 2 is the
                                // action, read only when the seconds are positive.
                                if (ObjUtil.notEmpty(bCmdList) && bCmdList.get(0).getArgInt32Count() > 2) {
                                    mCountdownSec = bCmdList.get(0).getArgInt32(1);
                                    onKeepScreenOn = mCountdownSec > 0;
                                    if (onKeepScreenOn) mCurrentSwitch = bCmdList.get(0).getArgInt32(2);
                                }
                            }
                            // After a user start of more than 2 s, a reply showing no running
                            // countdown means the device did not keep the countdown.
                            if (!mInitData && !onKeepScreenOn && tmpSec > 2) ToastUtil.showToast(R.string.set_alarm_fail);
                            dismissWaitingDialog();
                            // A positive remaining time shows the running panel; otherwise the
                            // idle panel is shown.
                            processView(!onKeepScreenOn);
                        }
                    });
                }
            } else {
                // A value of 0 to 2 s (an immediate switch or a very short countdown) is treated
                // as done. Setting mCallbackOk makes the pending timer do nothing, and the history
                // list is refreshed.
                mCallbackOk = true;
                mCountdownSec = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                        mDatas = SocketCountdownBeanManager.getCountdownBeanList(mDevId, mSubDevId);
                        mAdapter.setNewData(mDatas);
                        mViewHistory.setVisibility(ObjUtil.isEmpty(mDatas) ? View.INVISIBLE : View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mDestroy stops a ticker that completes late from redrawing; both timers and the topic
        // subscription are released before the views go.
        mDestroy = true;
        if (mCountdownDisposable != null) mCountdownDisposable.dispose();
        if (mTimeoutDisposable != null) mTimeoutDisposable.dispose();
        MkIot.getInstance().getDeviceManager().unsubTopic(mTopic);
        super.onDestroy();
    }
}
