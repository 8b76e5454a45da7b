/*
 * Screen for creating or editing one scheduled rule for a device: a time, a set of repeat weekdays
 * and an on/off action, plus light, temperature, duration or fan-speed values, depending on the
 * product code. The working rule lives in ruleInfoBuilder and is rebuilt by collectionTimer from
 * the widgets' tags and progress values whenever it is saved, compared or first created. initView
 * reads the intent, then either keeps a copy of the incoming rule for change detection or builds a
 * default one, and initData copies the rule back into the widgets. Weekday choices return from
 * another screen as a sticky EventBus event, and the save result comes back from the presenter
 * through newTimerPlanResult or updateTimerPlanResult.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.primitives.Ints;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.module.ipcsettings.config.IPCDeviceRepeatActivity;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.EditNotSavedDialog;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.utils.ProductCodeDevice;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.FanWindView;
import com.symelio.stavix.widget.SettingItemView;
import com.xw.repo.BubbleSeekBar;

import jalnodor.ExprInfo;
import jalnodor.RhsInfo;
import jalnodor.RuleInfo;
import jalnodor.SIOTCMD;
import jalnodor.YCMD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

/**
 * The presenter sends the built rule and reports the result code back through the
 * IWifiSocketTimerNewView callbacks; this class is also the listener for the one-column option
 * picker that is shared by the action and duration choices.
 */
public class WifiSocketTimerNewActivity extends BaseActionBarActivity<WifiSocketTimerNewPresenter>
        implements IWifiSocketTimerNewView, OptionPicker.OnOptionSelectListener {

    @BindView(R.id.activity_wifi_socket_timer_new_time)
    SettingItemView timerNewTime;
    @BindView(R.id.activity_wifi_socket_timer_new_repeat)
    SettingItemView timerNewRepeat;
    @BindView(R.id.activity_wifi_socket_timer_new_action)
    SettingItemView timerNewAction;
    @BindView(R.id.activity_fan_speed_timer)
    ConstraintLayout fanSpeedTimerLayout;
    @BindView(R.id.activity_fan_selector)
    FanWindView fanLightTimerSpeed;
    @BindView(R.id.activity_fan_light_timer)
    LinearLayout fanLightTimerLayout;
    @BindView(R.id.activity_fan_light_timer_duration)
    SettingItemView fanLightDuration;
    @BindView(R.id.activity_fan_light_timer_brightness)
    LinearLayout brightnessLayout;
    @BindView(R.id.activity_fan_light_timer_light)
    BubbleSeekBar fanLightTimerLight;
    @BindView(R.id.activity_fan_light_timer_temp)
    BubbleSeekBar fanLightTimerTemp;
    @BindView(R.id.activity_fan_light_timer_temperature)
    LinearLayout temperatureLayout;
    /**
     * Option lists: actionList holds the on (1) and off (0) choices, and timeList holds 0 to 30
     * seconds; both are filled once by getActionData.
     */
    List<PickViewString> actionList = new ArrayList<>();
    List<PickViewString> timeList = new ArrayList<>();
    /**
     * The rule being edited, replaced by a fresh clone every time collectionTimer runs;
     * mOldRuleInfoBuilder is set only when an existing rule was passed in, and checkData reads it
     * only on that path.
     */
    private RuleInfo.Builder ruleInfoBuilder;
    private RuleInfo.Builder mOldRuleInfoBuilder;

    private String deviceId;
    private String subDeviceId;
    private TimePickerUtil pickerUtil;
    private OptionPicker pickerView;
    /**
     * Records which list the shared picker is showing, "action" or "duration", so onOptionSelect
     * knows which row to update.
     */
    private String action;
    /**
     * True when no rule came in the intent; it picks newTimerPlan over updateTimerPlan on save and
     * skips the unsaved-changes check on back.
     */
    private boolean newFlag = false;

    private String mProdtCode;

    /**
     * Read from the intent; for the CWFL product it picks the extra commands and views: 1 adds the
     * temperature, light and duration settings, and 2 adds fan speed.
     */
    private int deviceFunc = 0;

    /**
     * Starts the screen; a null ruleInfo leaves out the MONITOR_TIMER extra, which initView treats
     * as creating a new timer. prodtCode must not be null, because initData, collectionTimer and
     * updateView switch on it as a String.
     */
    public static void gotoCreateTimerPlanActivity(Context context, RuleInfo ruleInfo, String deviceId, String subDeviceId, String prodtCode, int deviceFunc) {
        Intent intent = new Intent(context, WifiSocketTimerNewActivity.class);
        if (ObjUtil.notNull(ruleInfo)) {
            intent.putExtra("MONITOR_TIMER", ruleInfo);
        }
        intent.putExtra("DEVICE_ID", deviceId);
        intent.putExtra("SUB_DEVICE_ID", subDeviceId);
        intent.putExtra("prodt_code", prodtCode);
        intent.putExtra("DeviceFunc", deviceFunc);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registered before any views are filled, so a pending sticky weekday event can be
        // delivered to onMoonStickyEvent.
        EventBus.getDefault().register(this);
        pickerUtil = new TimePickerUtil(WifiSocketTimerNewActivity.this, 2);
        deviceFunc = getIntent().getIntExtra("DeviceFunc", 0);
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        subDeviceId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mProdtCode = getIntent().getStringExtra("prodt_code");
        RuleInfo serializableExtra = (RuleInfo) getIntent().getSerializableExtra("MONITOR_TIMER");
        KLog.e("===== :" + serializableExtra);
        initActionBar();
        // Editing keeps the incoming rule with its priority forced to 1, while a new timer gets a
        // default rule from newTimer; either way ruleInfoBuilder is set before initData reads it.
        if (serializableExtra != null) {
            ruleInfoBuilder = serializableExtra.toBuilder();
            ruleInfoBuilder.setPrio(1);
            // 保留一份独立的原始数据，用于判断是否有修改
            mOldRuleInfoBuilder = ruleInfoBuilder.clone();
            newFlag = false;
        } else {
            newFlag = true;
            newTimer();
        }
        //动作和时长选项数据
        getActionData();
        // Both branches allow brightness values 1 to 10; only the temperature range differs, 1 to
        // 10 for 2.4G products and 1 to 11 otherwise.
        if (ProductCodeDevice.is2_4GDevice(mProdtCode)) {
            fanLightTimerLight.getConfigBuilder().min(1).max(10).build();
            fanLightTimerTemp.getConfigBuilder().min(1).max(10).build();
        } else {
            fanLightTimerLight.getConfigBuilder().min(1).max(10).build();
            fanLightTimerTemp.getConfigBuilder().min(1).max(11).build();
        }
        initData();
        // The speed picked is kept for the fan command that saving the timer sends.
        fanLightTimerSpeed.setOnSelectListener(fanLightTimerSpeed::setSelect);
    }

    private void initActionBar() {
        //标题
        actionBar.setTitleRes(R.string.activity_ipc_device_plan_title);
        //右侧图标
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is refused until at least one weekday entry exists; the new-timer default
                // list [0] passes this check.
                List<Integer> weekDaysList = ruleInfoBuilder.getExprs(0).getWeekDaysList();
                if (weekDaysList.size() == 0) {
                    ToastUtil.showToast(R.string.str_set_repeat_time);
                    return;
                }
                // The time row's tag holds either seconds within a day (below 86400) or an
                // epoch-second value, depending on what the picker or initData stored.
                int pickerTime = (int) timerNewTime.getTag();
                // One-shot timers (class 3, or a first weekday of 0) need an absolute future time.
                // A value under one day goes through AppUtil.getRelateTime, is read as
                // milliseconds and becomes epoch seconds, and a result already in the past moves
                // forward by 86400 seconds. For example, a time earlier today becomes the same
                // time tomorrow.
                if (ruleInfoBuilder.getExprs(0).getClass_() == 3 || weekDaysList.size() == 0 || weekDaysList.get(0) == 0) {
                    if (pickerTime < 86400) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(AppUtil.getRelateTime(pickerTime));
                        pickerTime = (int) (calendar.getTime().getTime() / 1000);
                    }
                    if (pickerTime < System.currentTimeMillis() / 1000) {
                        pickerTime += 86400;
                    }
                } else {
                    // Repeating timers whose tag still holds an epoch value above one day are
                    // converted through AppUtil.getAbsoluteTime, and the result is divided by
                    // 1000.
                    if (pickerTime > 86400) {
                        Date date = new Date(pickerTime * 1000l);
                        pickerTime = (int) (AppUtil.getAbsoluteTime(date, TimeZone.getDefault()) / 1000);
                    }
                }
                // The rule is rebuilt from the current widgets before the request is sent, and the
                // waiting dialog stays up until a presenter result callback dismisses it.
                collectionTimer(ruleInfoBuilder, weekDaysList, (int) timerNewAction.getTag(), pickerTime);
                showWaitingDialog();
                if (newFlag) {
                    mPresenter.newTimerPlan(ruleInfoBuilder.build());
                } else {
                    mPresenter.updateTimerPlan(ruleInfoBuilder.build());
                }
            }
        });

        actionBar.setBackDownListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Repeats the save handler's time normalisation without sending anything, so ruleInfoBuilder
     * reflects the widgets before checkData compares it. When there are no weekdays it returns
     * early and the builder is left as it was.
     */
    private void checkEdit() {
        List<Integer> weekDaysList = ruleInfoBuilder.getExprs(0).getWeekDaysList();
        if (weekDaysList.size() == 0) {
            return;
        }
        int pickerTime = (int) timerNewTime.getTag();
        if (ruleInfoBuilder.getExprs(0).getClass_() == 3 || weekDaysList.size() == 0 || weekDaysList.get(0) == 0) {
            if (pickerTime < 86400) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(AppUtil.getRelateTime(pickerTime));
                pickerTime = (int) (calendar.getTime().getTime() / 1000);
            }
            if (pickerTime < System.currentTimeMillis() / 1000) {
                pickerTime += 86400;
            }
        } else {
            if (pickerTime > 86400) {
                Date date = new Date(pickerTime * 1000l);
                pickerTime = (int) (AppUtil.getAbsoluteTime(date, TimeZone.getDefault()) / 1000);
            }
        }
        collectionTimer(ruleInfoBuilder, weekDaysList, (int) timerNewAction.getTag(), pickerTime);
    }

    /**
     * A new timer starts as one-shot (weekday list [0]), action 1, at the current epoch second.
     * The duration tag is set to 0 first because collectionTimer unboxes that tag for CWFL with
     * deviceFunc 1.
     */
    private void newTimer() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        fanLightDuration.setTag(0);
        fanLightDuration.setSubtitle(0 + getString(R.string.activity_device_settings_seconds));
        collectionTimer(null, list, 1, (int) (System.currentTimeMillis() / 1000));
    }

    @Override
    public void onBackPressed() {
        // In edit mode the rule is rebuilt from the widgets first; if it differs from the
        // original, a dialog is shown instead of leaving the screen.
        if (!newFlag) {
            checkEdit();
            if (!checkData()) {
                EditNotSavedDialog.showEditCancelDialog(this);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 校验数据是否发生改变
     */
    private boolean checkData() {
        // Returns true only when time, weekdays and commands all match the original. The time also
        // counts as unchanged when it is exactly one day later, because checkEdit moves past
        // one-shot times forward by 86400 seconds.
        boolean checkTime = false;
        //校验时间
        checkTime = mOldRuleInfoBuilder.getExprs(0).getStartTime() == ruleInfoBuilder.getExprs(0).getStartTime()
                || mOldRuleInfoBuilder.getExprs(0).getStartTime() + 86400 == ruleInfoBuilder.getExprs(0).getStartTime();

        //校验重复
        boolean checkRepeat = true;
        // Weekday lists must have the same length and the same values in the same order; the same
        // days in another order count as a change.
        if (mOldRuleInfoBuilder.getExprs(0).getWeekDaysList().size() != ruleInfoBuilder.getExprs(0).getWeekDaysList().size()) {
            checkRepeat = false;
        } else {
            List<Integer> oldWeekDayList = mOldRuleInfoBuilder.getExprs(0).getWeekDaysList();
            for (int i = 0; i < oldWeekDayList.size(); i++) {
                Integer oldWeekDay = oldWeekDayList.get(i);
                checkRepeat = checkRepeat && oldWeekDay.equals(ruleInfoBuilder.getExprs(0).getWeekDaysList().get(i));
            }
        }
        //校验动作
        boolean checkAction = mOldRuleInfoBuilder.getRhs(0).getCmd().getCmdsList()
                .equals(ruleInfoBuilder.getRhs(0).getCmd().getCmdsList());

        return checkTime && checkRepeat && checkAction;
    }

    /**
     * Fills the widgets from ruleInfoBuilder. The time subtitle uses UTC-second formatting for
     * one-shot rules and plain formatting for repeating ones, and each known command id writes its
     * arguments into the matching widget's progress and tag.
     */
    private void initData() {
        //时间
        timerNewTime.setTag(ruleInfoBuilder.getExprs(0).getStartTime());
        List<Integer> weekDaysList = ruleInfoBuilder.getExprs(0).getWeekDaysList();
        if (ruleInfoBuilder.getExprs(0).getClass_() == 3
                || weekDaysList.size() == 0 || weekDaysList.get(0) == 0) {
            timerNewTime.setSubtitle(pickerUtil.getTimeByUTCSecond(ruleInfoBuilder.getExprs(0).getStartTime()));
        } else {
            timerNewTime.setSubtitle(pickerUtil.getFormatTime(ruleInfoBuilder.getExprs(0).getStartTime()));
        }
        //重复
        timerNewRepeat.setSubtitle(WeekCheck.getWeeks(this, weekDaysList, true));
        List<YCMD> cmdsList = ruleInfoBuilder.getRhs(0).getCmd().getCmdsList();
        for (YCMD cmds : cmdsList) {
            switch (cmds.getCmdid()) {
                // Command 209 holds [action, brightness] for CRSP/CRSL and adds temperature as a
                // third argument for CR2P/CR2L; other product codes only get their visibility
                // updated here.
                case 209:
                    updateView(cmds.getArgInt32(0));
                    switch (mProdtCode) {
                        case "CRSP":
                        case "CRSL":
                            timerNewAction.setSubtitle(getActionStr(cmds.getArgInt32(0)));
                            timerNewAction.setTag(cmds.getArgInt32(0));
                            fanLightTimerLight.setProgress(cmds.getArgInt32(1));
                            fanLightTimerLight.setTag(cmds.getArgInt32(1));
                            break;
                        case "CR2P":
                        case "CR2L":
                            timerNewAction.setSubtitle(getActionStr(cmds.getArgInt32(0)));
                            timerNewAction.setTag(cmds.getArgInt32(0));
                            fanLightTimerLight.setProgress(cmds.getArgInt32(1));
                            fanLightTimerLight.setTag(cmds.getArgInt32(1));
                            fanLightTimerTemp.setProgress(cmds.getArgInt32(2));
                            fanLightTimerTemp.setTag(cmds.getArgInt32(2));
                            break;
                        default:
                            break;
                    }
                    break;
                // Command 201 carries the on/off value first; updateView then shows or hides the
                // extra setting rows to match it.
                case 201:
                    timerNewAction.setSubtitle(getActionStr(cmds.getArgInt32(0)));
                    timerNewAction.setTag(cmds.getArgInt32(0));
                    updateView(cmds.getArgInt32(0));
                    break;
                // Command 203 holds brightness followed by the duration in seconds, and 202 and
                // 204 each hold a single temperature or fan-speed value.
                case 203:
                    fanLightTimerLight.setProgress(cmds.getArgInt32(0));
                    fanLightTimerLight.setTag(cmds.getArgInt32(0));
                    fanLightDuration.setSubtitle(cmds.getArgInt32(1) + getString(R.string.activity_device_settings_seconds));
                    fanLightDuration.setTag(cmds.getArgInt32(1));
                    break;
                case 202:
                    fanLightTimerTemp.setProgress(cmds.getArgInt32(0));
                    fanLightTimerTemp.setTag(cmds.getArgInt32(0));
                    break;
                case 204:
                    fanLightTimerSpeed.setSelect(cmds.getArgInt32(0));
                    fanLightTimerSpeed.setTag(cmds.getArgInt32(0));
                    break;
            }
        }
    }

    /**
     * Builds a rule by cloning builder, or a new one when it is null, then replaces its only
     * expression and its only action and stores a clone in ruleInfoBuilder. Because it clones,
     * passing ruleInfoBuilder itself is allowed.
     */
    private void collectionTimer(RuleInfo.Builder builder, List<Integer> weekDaysList, int action, int time) {
        RuleInfo.Builder ruleInfo = RuleInfo.newBuilder();
        if (builder != null) {
            ruleInfo = builder.clone();
        }
        ruleInfo.setDeviceId(deviceId);
        ruleInfo.setPrio(1);
        ruleInfo.setEnable(1);
        ruleInfo.setOnlyTime(1);
        ruleInfo.setIsEnd(2);
        ExprInfo.Builder exprInfo = ExprInfo.newBuilder();
        exprInfo.setExprId(1);
        // An empty weekday list, or one starting with 0, marks a one-shot rule (class 3);
        // otherwise it is weekly (class 2). The same rule is applied in onMoonStickyEvent and
        // initData.
        if (weekDaysList.size() == 0 || weekDaysList.get(0) == 0) {
            exprInfo.setClass_(3);
        } else {
            exprInfo.setClass_(2);
        }
        exprInfo.addAllWeekDays(weekDaysList);
        exprInfo.setStartTime(time);
        // The start and end times are set to the same instant, so the rule fires at a single point
        // in time.
        exprInfo.setEndTime(time);
        // Clearing first keeps the rule to exactly one expression; later code always reads index
        // 0.
        ruleInfo.clearExprs();
        ruleInfo.addExprs(exprInfo);

        RhsInfo.Builder rhsInfo = RhsInfo.newBuilder();
        rhsInfo.setActionType(1);
        rhsInfo.setDelaySec(0);
        SIOTCMD.Builder ycmd = SIOTCMD.newBuilder();
        ycmd.setCmdType(1);
        ycmd.setDeviceId(deviceId);
        ycmd.setSubDeviceId(subDeviceId);
        // Command layout per product: CRSP/CRSL send 209 [action, brightness]; CR2P/CR2L send 209
        // [action, brightness, temperature]; CWFL sends 201 [action, deviceFunc] plus extras;
        // CHCZ/ZBCZ send 201 [action]. Any other code adds no command.
        switch (mProdtCode) {
            case "CRSP":
            case "CRSL": {
                YCMD.Builder yc = YCMD.newBuilder();
                yc.setCmdid(209);
                List<Integer> data = new ArrayList<>();
                data.add(action);
                data.add(fanLightTimerLight.getProgress());
                yc.addAllArgInt32(data);
                ycmd.addCmds(yc.build());
                break;
            }
            case "CR2P":
            case "CR2L": {
                YCMD.Builder yc = YCMD.newBuilder();
                yc.setCmdid(209);
                List<Integer> data = new ArrayList<>();
                data.add(action);
                data.add(fanLightTimerLight.getProgress());
                data.add(fanLightTimerTemp.getProgress());
                yc.addAllArgInt32(data);
                ycmd.addCmds(yc.build());
                break;
            }
            case "CWFL": {
                YCMD.Builder yc = YCMD.newBuilder();
                yc.setCmdid(201);
                List<Integer> data = new ArrayList<>();
                data.add(action);
                data.add(deviceFunc);
                yc.addAllArgInt32(data);
                ycmd.addCmds(yc.build());

                // CWFL light mode (deviceFunc 1) adds 202 [temperature] and 203 [brightness,
                // duration tag]; fan mode (2) adds 204 [selected speed].
                if (1 == deviceFunc) {
                    YCMD.Builder yt = YCMD.newBuilder();
                    yt.setCmdid(202);
                    List<Integer> dt = new ArrayList<>();
                    dt.add(fanLightTimerTemp.getProgress());
                    yt.addAllArgInt32(dt);
                    ycmd.addCmds(yt.build());

                    YCMD.Builder yl = YCMD.newBuilder();
                    yl.setCmdid(203);
                    List<Integer> dl = new ArrayList<>();
                    dl.add(fanLightTimerLight.getProgress());
                    dl.add((int) fanLightDuration.getTag());
                    yl.addAllArgInt32(dl);
                    ycmd.addCmds(yl.build());
                } else if (2 == deviceFunc) {
                    // 风量
                    YCMD.Builder yf = YCMD.newBuilder();
                    yf.setCmdid(204);
                    List<Integer> df = new ArrayList<>();
                    df.add(fanLightTimerSpeed.getSelect());
                    yf.addAllArgInt32(df);
                    ycmd.addCmds(yf.build());
                }
                break;
            }
            case "CHCZ":
            case "ZBCZ":{
                YCMD.Builder yc = YCMD.newBuilder();
                yc.setCmdid(201);
                List<Integer> data = new ArrayList<>();
                data.add(action);
                yc.addAllArgInt32(data);
                ycmd.addCmds(yc.build());
                break;
            }
        }
        rhsInfo.setCmd(ycmd.build());
        // The old actions are cleared so the rule holds only the action built above.
        ruleInfo.clearRhs();
        ruleInfo.addRhs(rhsInfo);

        ruleInfoBuilder = ruleInfo.clone();
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new WifiSocketTimerNewPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wifi_socket_timer_new;
    }

    /**
     * Time opens the picker utility on the time row, repeat opens the weekday screen with the
     * current days, and action and duration share one option picker, preselected by the row's
     * current subtitle.
     */
    @OnClick({R.id.activity_wifi_socket_timer_new_time, R.id.activity_wifi_socket_timer_new_repeat, R.id.activity_wifi_socket_timer_new_action, R.id.activity_fan_light_timer_duration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_wifi_socket_timer_new_time:
                pickerUtil.timeSelectPicker(timerNewTime);
                break;
            case R.id.activity_wifi_socket_timer_new_repeat:
                List<Integer> weekDaysList = ruleInfoBuilder.getExprs(0).getWeekDaysList();
                int[] array = new int[weekDaysList.size()];
                for (int i = 0; i < weekDaysList.size(); i++) {
                    array[i] = weekDaysList.get(i);
                }
                // The chosen weekdays return as a sticky SettingEvent handled by
                // onMoonStickyEvent, not as an activity result.
                IPCDeviceRepeatActivity.startTimeRepeatActivity(this, WifiSocketTimerNewActivity.class.getSimpleName(), array);
                break;
            case R.id.activity_wifi_socket_timer_new_action:
                action = "action";
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(actionList);
                pickerView.setSelectedWithValues(timerNewAction.getSubtitle());
                pickerView.show();
                break;
            case R.id.activity_fan_light_timer_duration:
                action = "duration";
                pickerView = OptionsPickUtil.getPickerView(this, this, 1, false);
                pickerView.setData(timeList);
                pickerView.setSelectedWithValues(fanLightDuration.getSubtitle());
                pickerView.show();
                break;
        }
    }

    /**
     * Applies weekdays returned from the repeat screen. The sticky event is removed at once so it
     * is not delivered again. Events that arrive before the views are bound, or when no rule
     * exists, are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonStickyEvent(SettingEvent event) {
        if (event == null) {
            return;
        }
        if (timerNewRepeat == null) {
            return;
        }
        if (event.getEventType() == SettingEvent.Type.WeekType) {
            EventBus.getDefault().removeStickyEvent(event);
            // The payload is an int[]; Ints.asList wraps it as a List<Integer> for the protobuf
            // builder.
            List<Integer> list = Ints.asList((int[]) event.getObject());
            RuleInfo.Builder builder = ruleInfoBuilder;
            if (builder == null) {
                return;
            }
            ExprInfo.Builder exprBuilder = builder.getExprs(0).toBuilder();
            exprBuilder.clearWeekDays();
            exprBuilder.addAllWeekDays(list);
            if (list.size() == 0 || list.get(0) == 0) {
                exprBuilder.setClass_(3);
            } else {
                exprBuilder.setClass_(2);
            }
            // Only the weekday list and the class change here; the stored time is normalised later
            // by the save handler or checkEdit.
            ruleInfoBuilder.setExprs(0, exprBuilder.build());
            timerNewRepeat.setSubtitle(WeekCheck.getWeeks(this, list, true));
        }
    }

    /**
     * Any nonzero action value is shown as "on"; only 0 is shown as "off".
     */
    private String getActionStr(int action) {
        if (action == 0) {
            return getString(R.string.str_turnoff);
        } else {
            return getString(R.string.str_turnon);
        }
    }

    private void getActionData() {
        actionList.add(new PickViewString(1, getString(R.string.str_turnon)));
        actionList.add(new PickViewString(0, getString(R.string.str_turnoff)));
        // This produces 31 entries, 0 through 30 seconds, and the id of each entry is its number
        // of seconds.
        for (int i = 0; i < 31; i++) {
            timeList.add(new PickViewString(i, i + getString(R.string.activity_device_settings_seconds)));
        }
    }

    @Override
    public void newTimerPlanResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.str_add_success);
            finish();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void updateTimerPlanResult(long code) {
        dismissWaitingDialog();
        if (code == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.str_edit_success);
            finish();
        } else {
            showErrorToast(code);
        }
    }

    @Override
    public void onOptionSelect(OptionPicker optionPicker, int[] position, OptionDataSet[] option) {
        // The picker has one column, so only option[0] is used; its id becomes the row's tag,
        // which collectionTimer reads later.
        PickViewString item = (PickViewString) option[0];
        if (action.equals("action")) {
            timerNewAction.setSubtitle(item.name);
            timerNewAction.setTag(item.id);
            updateView(item.id);
        } else {
            fanLightDuration.setSubtitle(item.name);
            fanLightDuration.setTag(item.id);
        }
    }

    // 定时页面隐藏UI
    private void updateView(int action) {
        // Action 0 (off) hides the light, speed and temperature rows. Otherwise rows are shown per
        // product: CWFL by deviceFunc, CR2x with brightness and temperature, CRSx with brightness
        // only. Rows are never hidden again when switching back on, and nothing is shown for
        // CHCZ/ZBCZ.
        if (0 == action) {
            fanLightTimerLayout.setVisibility(View.GONE);
            fanSpeedTimerLayout.setVisibility(View.GONE);
            temperatureLayout.setVisibility(View.GONE);
        } else {
            switch (mProdtCode) {
                case "CWFL":
                    if (1 == deviceFunc) {
                        fanLightTimerLayout.setVisibility(View.VISIBLE);
                        fanLightDuration.setVisibility(View.VISIBLE);
                        temperatureLayout.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.VISIBLE);
                    } else if (2 == deviceFunc) {
                        // setState(true) runs before the speed row is made visible.
                        fanLightTimerSpeed.setState(true);
                        fanSpeedTimerLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "CR2L":
                case "CR2P":
                    fanLightTimerLayout.setVisibility(View.VISIBLE);
                    brightnessLayout.setVisibility(View.VISIBLE);
                    temperatureLayout.setVisibility(View.VISIBLE);
                    break;
                case "CRSL":
                case "CRSP":
                    fanLightTimerLayout.setVisibility(View.VISIBLE);
                    brightnessLayout.setVisibility(View.VISIBLE);
                    temperatureLayout.setVisibility(View.GONE);
                    break;

                case "ZBCZ":// fall through
                case "CHCZ":{
                    break;
                }
            }
        }
    }
}
