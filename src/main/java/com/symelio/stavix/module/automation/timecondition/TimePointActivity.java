/*
 * Edits a single time-point condition of an automation in the same way as the period screen, but
 * with one time row and one repeat row. The ExprInfo from the Intent is copied into a builder. The
 * chosen time is kept as an Integer tag on the time row and is written as both start and end on
 * finish. Repeat days travel to IPCDeviceRepeatActivity as an int[] and come back through a sticky
 * SettingEvent. Finishing posts the built expression as a sticky AutomationDataEvent carrying the
 * launching action, then closes the screen.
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

public class TimePointActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_time_point_time)
    SettingItemView timePointTime;

    @BindView(R.id.activity_time_point_repeat)
    SettingItemView timeRepeat;


    TimePickerUtil pickerUtil;
    private ExprInfo.Builder builder;

    /**
     * The action string is copied into the AutomationDataEvent on finish; the extra key must match
     * the one read in initView.
     */
    public static void  startTimePointActivity(Activity activity, String action,ExprInfo info){
        Intent intent = new Intent(activity,TimePointActivity.class);
        intent.setAction(action);
        intent.putExtra("automation_exprInfo",info);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_time_point;
    }

    @Override
    protected void initView() {
        actionBar.setTitleText("定时设置");
        // Precondition: a non-null ExprInfo under this key, or toBuilder throws a
        // NullPointerException.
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
        // -1 marks an unset time and becomes 0, so the row's tag and subtitle get a real seconds
        // value; the end time is normalised too, although only the start is shown.
        if (builder.getStartTime() == -1)
            builder.setStartTime(0);
        // This Integer tag is what the finish button reads, so it must hold a non-null Integer.
        timePointTime.setTag(builder.getStartTime());
        timePointTime.setSubtitle(pickerUtil.getFormatTime(builder.getStartTime()));
        if (builder.getEndTime() == -1)
            builder.setEndTime(0);
        timeRepeat.setSubtitle(WeekCheck.getWeeks(this,builder.getWeekDaysList(),false));
    }

    private void setListener(){
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving needs at least one repeat day; otherwise a toast is shown and the screen
                // stays open.
                if (builder.getWeekDaysList().size() == 0){
                    ToastUtil.showToast(getString(R.string.activity_time_condition_select));
                    return;
                }
                // a time point uses the same value for start and end
                final int startTime = (int) timePointTime.getTag();
                final int endTime = (int) timePointTime.getTag();
                builder.setStartTime(startTime);
                builder.setEndTime(endTime);
                AutomationDataEvent  event = new AutomationDataEvent();
                // An earlier sticky AutomationDataEvent is removed only while a subscriber for the
                // class exists; the new one is then posted sticky for whoever registers next.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)){
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                event.setAction(getIntent().getAction());
                event.setTimeExpr(builder.build());
                event.setDateType(AutomationDataEvent.TimeCondition);
                EventBus.getDefault().postSticky(event);
                Intent  intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    @Override
    protected void initPresenterData() {

    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonStickyEvent(SettingEvent event) {
        if (event == null) {
            return;
        }
        // Returning before the removal keeps the event sticky while the repeat row is not bound.
        if (timeRepeat == null) {
            return;
        }
        if(event.getEventType() == SettingEvent.Type.WeekType) {

            KLog.d(new Gson().toJson(event));
            // A WeekType event carries an int[] of days, which is boxed into a list that replaces
            // the builder's week days and refreshes the subtitle.
            int[] object = (int[])event.getObject();
            List<Integer> list = new ArrayList<>();
            for (int week : object) {
                list.add(week);
            }
            timeRepeat.setSubtitle(WeekCheck.getWeeks(this,list,false));
            builder.clearWeekDays();
            builder.addAllWeekDays(list);
        }
        // Removed for every event type, so each sticky SettingEvent is consumed once.
        EventBus.getDefault().removeStickyEvent(event);
    }



    @OnClick({R.id.activity_time_point_time, R.id.activity_time_point_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_time_point_time:
                // Unlike the period screen there is no full-day switch, so the picker always
                // opens.
                pickerUtil.timeSelectPicker(timePointTime);
                break;
            case R.id.activity_time_point_repeat:
                // Copies the week days into the int[] that the repeat screen expects; no days
                // gives an empty array.
                final int[] week = new int[builder.getWeekDaysList().size()];

                for (int i = 0; i < builder.getWeekDaysList().size(); i++){
                    week[i] = builder.getWeekDaysList().get(i);
                }

                IPCDeviceRepeatActivity.startTimeRepeatActivity(this, "automation_edit",week);
                break;
        }
    }
}
