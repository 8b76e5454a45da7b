/*
 * Edits one recording plan of a device: a start and end time in seconds of the day, the repeat
 * weekdays and a whole-day switch. initView builds a RecordPlanBean from intent extras, and
 * initData fills in missing values. The chosen seconds for each time row live in that row's view
 * tag. The repeat row opens IPCDeviceRepeatActivity, whose weekday result comes back as a sticky
 * WeekType SettingEvent. On save, collectData copies the tags into the bean and the presenter
 * sends it. saveResult then either reports failure or posts a sticky PlanVideoSaveSucType event
 * and closes.
 */
package com.symelio.stavix.module.ipcsettings.config;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.NativeBean.RecordPlanBean;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.utils.ToastUtil;
import com.symelio.stavix.widget.SettingItemView;
import com.symelio.stavix.widget.VrActionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IPCDevicePlanActivity extends BaseActionBarActivity<IPCDevicePlanPresenter> implements IIPCDevicePlanView {

    @BindView(R.id.activity_ipc_device_plan_start_time)
    SettingItemView mStartTime;
    @BindView(R.id.activity_ipc_device_plan_end_time)
    SettingItemView mEndTime;
    @BindView(R.id.activity_ipc_device_plan_repleat)
    SettingItemView mRepleat;
    @BindView(R.id.activity_ipc_device_plan_quick_set)
    SettingItemView mQuickSet;

    private String strDeviceId;
    private String strDeviceName;
    private String strPlanName = "";
    /**
     * -1 means no position was passed; initData then uses the default plan title instead of a name
     * looked up by position.
     */
    private int mPos;
    /**
     * The one bean every handler edits in place; savePlan sends this same instance.
     */
    private RecordPlanBean planBean;

    private TimePickerUtil pickerUtil;


    @Override
    protected void initView() {
        strDeviceId = getIntent().getStringExtra("DEVICE_ID");
        strDeviceName = getIntent().getStringExtra("DEVICE_NAME");
        pickerUtil = new TimePickerUtil(this, 2);

        // startTime and endTime default to -1 as an "absent" marker that initData replaces with 0;
        // recordNo and status default to 1.
        int recordNo = getIntent().getIntExtra("recordNo", 1);
        int startTime = getIntent().getIntExtra("startTime", -1);
        int endTime = getIntent().getIntExtra("endTime", -1);
        int statue = getIntent().getIntExtra("status", 1);
        mPos = getIntent().getIntExtra("pos", -1);
        // null when the extra is absent; initData replaces null or an empty array with all seven
        // days.
        int[] week = getIntent().getIntArrayExtra("week");
        planBean = new RecordPlanBean();
        planBean.setRecordNo(recordNo);
        planBean.setStartTime(startTime);
        planBean.setEndTime(endTime);
        planBean.setStatus(statue);
        planBean.setWeek(week);
        // Registered once planBean exists so that sticky week selections can be delivered to onMoonStickyEvent.
        EventBus.getDefault().register(this);

        mStartTime.findViewById(R.id.layout_setting_item_right_icon).setVisibility(View.INVISIBLE);
        mEndTime.findViewById(R.id.layout_setting_item_right_icon).setVisibility(View.INVISIBLE);

        // quick set: whole day from 00:00:00 to 23:59:59
        mQuickSet.setOnSwitchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tags must be updated along with the bean and subtitles, because collectData
                // reads the times from the tags, not from planBean.
                mStartTime.setSubtitle(pickerUtil.getFormatTime(0));
                mEndTime.setSubtitle(pickerUtil.getFormatTime(86399));
                mStartTime.setTag(0);
                mEndTime.setTag(86399);
                planBean.setStartTime(0);
                planBean.setEndTime(86399);
                // Follows the switch's new state: turning it off restores the normal row look but
                // leaves the times at 0 and 86399.
                setSwitch(mQuickSet.isChecked());
            }
        });
        initData();
        initActionBar();
        // The switch starts on only for exactly 0 to 86399; a plan from 0 to 86400, for example,
        // shows it off.
        setSwitch(planBean.getStartTime() == 0 && planBean.getEndTime() == 86399);
    }

    private void setSwitch(boolean wholeDay){
        if (wholeDay){
            mStartTime.setItemGray();
            mEndTime.setItemGray();
            mQuickSet.setChecked(true);
        }else {
            mStartTime.setItemDefault();
            mEndTime.setItemDefault();
            mQuickSet.setChecked(false);
        }
    }

    /**
     * Must run before initActionBar, which uses strPlanName as the title. It also turns the -1
     * markers into 0 and an empty week into {1..7}.
     */
    private void initData(){
        if (mPos == -1){
            strPlanName = getResources().getString(R.string.activity_ipc_device_plan_title);
        } else {
            strPlanName = IPCDevicePlanVideoActivity.getPlanNameByPos(this, mPos);
        }
        if (planBean.getStartTime() == -1) {
            planBean.setStartTime(0);
        }
        mStartTime.setSubtitle(pickerUtil.getFormatTime(planBean.getStartTime()));
        // The tag holds the seconds as an Integer; collectData casts it back to int, so anything
        // that writes these tags must store an Integer.
        mStartTime.setTag(planBean.getStartTime());
        if (planBean.getEndTime() == -1) {
            planBean.setEndTime(0);
        }
        mEndTime.setSubtitle(pickerUtil.getFormatTime(planBean.getEndTime()));
        mEndTime.setTag(planBean.getEndTime());
        int[] week = planBean.getWeek();
        if(week == null || week.length==0){
            week = new int[] {1,2,3,4,5,6,7};
            planBean.setWeek(week);
        }

        List<Integer> list = new ArrayList<>();
        for (int i : week) {
            list.add(i);
        }
        // The subtitle is built from the day numbers through WeekCheck.getWeeks.
        mRepleat.setSubtitle(WeekCheck.getWeeks(this, list, false));
    }

    private void initActionBar() {
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        actionBar.setTitleText(strPlanName);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        ((TextView)actionBar.findViewById(R.id.actionbar_right)).setTextColor(getResources().getColor(R.color.app_theme_color));
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs only when a presenter exists and collectData accepts the times;
                // saveResult dismisses the waiting dialog shown here.
                if (mPresenter != null) {
                    if (collectData()) {
                        showWaitingDialog();
                        mPresenter.savePlan(planBean, strDeviceId);
                    }
                }
            }
        });
    }

    /**
     * Copies whatever the two time rows' tags hold into planBean before validating, so the bean is
     * updated even when the save is refused. Since initData replaces -1 with 0, a -1 here can only
     * come from a tag written later.
     */
    private boolean collectData() {
        int startTime = (int) mStartTime.getTag();
        int endTime = (int) mEndTime.getTag();
        planBean.setStartTime(startTime);
        planBean.setEndTime(endTime);
        if (startTime == -1 || endTime == -1) {
            ToastUtil.showToast(R.string.ipc_save_plan_time_error);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ipc_device_plan;
    }

    @Override
    protected void initPresenterData() {
        // Created here; the save handler checks mPresenter for null before using it.
        mPresenter = new IPCDevicePlanPresenter(this);
    }


    @OnClick({R.id.activity_ipc_device_plan_repleat, R.id.activity_ipc_device_plan_start_time, R.id.activity_ipc_device_plan_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_ipc_device_plan_start_time:
                pickerUtil.timeSelectPicker(mStartTime);
                break;
            case R.id.activity_ipc_device_plan_end_time:
                pickerUtil.timeSelectPicker(mEndTime);
                break;
            case R.id.activity_ipc_device_plan_repleat:
                // Passes the current week so the repeat screen starts from the existing selection.
                IPCDeviceRepeatActivity.startTimeRepeatActivity(this, IPCDeviceRepeatActivity.class.getSimpleName(), planBean.getWeek());
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoonStickyEvent(SettingEvent objEvent) {
        if (objEvent != null) {
            if (mRepleat == null){
                return;
            }
            if (objEvent.getEventType() == SettingEvent.Type.WeekType) {
                // Removed so the same selection is not delivered again the next time this
                // subscriber registers.
                EventBus.getDefault().removeStickyEvent(objEvent);
                KLog.d(new Gson().toJson(objEvent));
                // The payload is expected to be an int array of day numbers; it replaces the
                // bean's week before the subtitle is redrawn.
                int[] weeks = (int[]) objEvent.getObject();
                planBean.setWeek(weeks);
                List<Integer> list = new ArrayList<>();
                for (int i : weeks) {
                    list.add(i);
                }
                mRepleat.setSubtitle(WeekCheck.getWeeks(this, list, false));
            }
        }
    }

    @Override
    public void saveResult(long errorCode) {
        dismissWaitingDialog();
        // Any code other than MkIot.RESPONSE_SUCCESS shows a failure toast and keeps the screen
        // open, so the user can retry.
        if (errorCode == MkIot.RESPONSE_SUCCESS) {
            ToastUtil.showToast(R.string.save_successful);
            postSticky();
        } else {
            ToastUtil.showToast(R.string.save_fail);
        }
    }

    /**
     * Sticky, so a listener that registers after this screen closes still learns that the plan was
     * saved.
     */
    private void postSticky(){
        SettingEvent objEvent = new SettingEvent();
        objEvent.setEventType(SettingEvent.Type.PlanVideoSaveSucType);
        EventBus.getDefault().postSticky(objEvent);
        finish();
    }
}
