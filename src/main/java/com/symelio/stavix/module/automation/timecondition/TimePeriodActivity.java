/*
 * Edits the time-period condition of an automation: start time, end time and repeat days. The
 * starter puts an ExprInfo and an action string into the Intent, and initView copies the ExprInfo
 * into a builder that the screen reads its values from. Times are kept twice, in the builder and
 * as Integer tags on the two time rows, and the finish button reads the tags back into the
 * builder. Repeat days go out to IPCDeviceRepeatActivity as an int[] and come back through a
 * sticky SettingEvent that rewrites the builder's week days. On finish the built expression is
 * posted as a sticky AutomationDataEvent and the screen closes.
 */
package com.symelio.stavix.module.automation.timecondition;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.module.ipcsettings.config.IPCDeviceRepeatActivity;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import jalnodor.ExprInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimePeriodActivity extends BaseActionBarActivity<TimeConditionPresenter>
        implements ITimeConditionView {

    @BindView(R.id.activity_time_period_quick_set)
    SettingItemView mQuickSet;

    @BindView(R.id.activity_time_period_start_time_text)
    SettingItemView startTimeText;

    @BindView(R.id.activity_time_period_end_time_text)
    SettingItemView endTimeText;

    @BindView(R.id.activity_time_period_repeat_time)
    SettingItemView timeRepeat;



    TimePickerUtil pickerUtil;
    /**
     * Mutable copy of the incoming expression; every edit goes here, and it is built only when the
     * finish button is pressed.
     */
    private ExprInfo.Builder builder;

    /**
     * The from string becomes the Intent action, which the finish button later copies into the
     * event's action; the extra key must match the one initView reads.
     */
    public static void  startTimePeriodActivity(Activity activity, String from,ExprInfo info){
        Intent intent = new Intent(activity,TimePeriodActivity.class);
        intent.setAction(from);
        intent.putExtra("automation_exprInfo",info);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_time_period;
    }

    @Override
    protected void initView() {
        // Registered before the views are filled in; the sticky SettingEvent subscriber below
        // depends on this registration.
        EventBus.getDefault().register(this);
        // Precondition: the screen must be launched through startTimePeriodActivity with a
        // non-null ExprInfo, otherwise toBuilder throws a NullPointerException.
        ExprInfo info = (ExprInfo) getIntent().getSerializableExtra("automation_exprInfo");
        builder = info.toBuilder();
        builder.setClass_(2);
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleRes(R.string.activity_time_condition_title);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        pickerUtil = new TimePickerUtil(this,2);
        setListener();
        initData();
    }



    private void initData(){
        // A time of -1 is replaced with 0 so the tag and the formatted subtitle always get a real
        // seconds value; for example, a new expression with start -1 shows 0 and also stores 0 in
        // the builder.
        if (builder.getStartTime() == -1)
            builder.setStartTime(0);
        // The tag holds an Integer that the finish button unboxes with an int cast, so it must
        // never be null.
        startTimeText.setTag(builder.getStartTime());
        startTimeText.setSubtitle(pickerUtil.getFormatTime(builder.getStartTime()));
        if (builder.getEndTime() == -1)
            builder.setEndTime(0);
        endTimeText.setTag(builder.getEndTime());
        endTimeText.setSubtitle(pickerUtil.getFormatTime(builder.getEndTime()));

        // 0..86399 seconds covers the whole day
        setSwitch(builder.getStartTime() == 0  && builder.getEndTime() == 86399);

        timeRepeat.setSubtitle(WeekCheck.getWeeks(this,builder.getWeekDaysList(),false));

        // Tapping the switch writes the full-day range 0 and 86399 into the subtitles, tags and
        // builder whatever the new state is, then restyles the rows from the switch's current
        // checked state.
        mQuickSet.setOnSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeText.setSubtitle(pickerUtil.getFormatTime(0));
                endTimeText.setSubtitle(pickerUtil.getFormatTime(86399));

                startTimeText.setTag(0);
                endTimeText.setTag(86399);

                builder.setStartTime(0);
                builder.setEndTime(86399);

                setSwitch(mQuickSet.isChecked());
            }
        });
    }



    private void setListener(){
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one repeat day is required; with an empty list a toast is shown and
                // nothing is saved.
                if (builder.getWeekDaysList().size() == 0){
                    ToastUtil.showToast(getString(R.string.activity_time_condition_select));
                    return;
                }
                // The saved times come from the tags, not from the builder, so a picked value
                // counts only once it is in the row's tag.
                final int startTime = (int) startTimeText.getTag();
                final int endTime = (int) endTimeText.getTag();
                builder.setStartTime(startTime);
                builder.setEndTime(endTime);
                AutomationDataEvent event = new AutomationDataEvent();
                // Any earlier sticky AutomationDataEvent is dropped first, but only while some
                // subscriber for that class is registered.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)){
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                event.setAction(getIntent().getAction());
                event.setTimeExpr(builder.build());
                event.setDateType(AutomationDataEvent.TimeCondition);
                // Posted sticky so a subscriber that registers after this screen closes still
                // receives the expression.
                EventBus.getDefault().postSticky(event);
                Intent  intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });


    }

    /**
     * When on, the switch is checked and both time rows are greyed, and onViewClicked ignores taps
     * on those rows while the switch stays checked; when off, the normal colors return and the
     * switch is unchecked.
     */
    private void setSwitch(boolean isOn){
        if (isOn){
            mQuickSet.setChecked(true);
            startTimeText.setTitleColor(R.color.text_time_gray);
            startTimeText.setSubtitleColor(R.color.text_time_gray);
            endTimeText.setTitleColor(R.color.text_time_gray);
            endTimeText.setSubtitleColor(R.color.text_time_gray);
        }else{
            startTimeText.setTitleColor(R.color.page_title_color);
            startTimeText.setSubtitleColor(R.color.text_color_gray);
            endTimeText.setTitleColor(R.color.page_title_color);
            endTimeText.setSubtitleColor(R.color.text_color_gray);
            mQuickSet.setChecked(false);
        }
    }




    @Override
    protected void initPresenterData() {
        mPresenter = new TimeConditionPresenter(this);
    }

    private boolean checkDateSize(){
        if (builder.getStartTime() > builder.getEndTime())
            return true;
        return false;
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonStickyEvent(SettingEvent event) {
        if (event == null) {
            return;
        }
        // Returning here before the removal below leaves the event sticky, so it can be delivered
        // again later.
        if (timeRepeat == null) {
            return;
        }
        if(event.getEventType() == SettingEvent.Type.WeekType) {

            KLog.d(new Gson().toJson(event));
            // A WeekType event must carry an int[]; its values are boxed into a list that both
            // updates the subtitle and replaces the builder's week days.
            int[] object = (int[])event.getObject();
            List<Integer> list = new ArrayList<>();
            for (int week : object) {
                list.add(week);
            }
            timeRepeat.setSubtitle(WeekCheck.getWeeks(this,list,false));
            builder.clearWeekDays();
            builder.addAllWeekDays(list);
        }
        // Removed whatever its type, so each sticky SettingEvent is handled once.
        EventBus.getDefault().removeStickyEvent(event);
    }






    @OnClick({R.id.activity_time_period_end_time_text, R.id.activity_time_period_repeat_time, R.id.activity_time_period_start_time_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_time_period_end_time_text:
                // Time rows do nothing while the full-day switch is on.
                if (mQuickSet.isChecked()){
                    return;
                }
                pickerUtil.timeSelectPicker(endTimeText);
                break;
            case R.id.activity_time_period_repeat_time:
                // The repeat screen takes an int[], so the builder's week days are copied into
                // one; an empty list gives an empty array.
                final int[] week = new int[builder.getWeekDaysList().size()];

                for (int i = 0; i < builder.getWeekDaysList().size(); i++){
                    week[i] = builder.getWeekDaysList().get(i);
                }

                IPCDeviceRepeatActivity.startTimeRepeatActivity(this,"automation_edit",week);
                break;
            case R.id.activity_time_period_start_time_text:
                if (mQuickSet.isChecked()){
                    return;
                }
                pickerUtil.timeSelectPicker(startTimeText);
                break;
        }
    }
}
