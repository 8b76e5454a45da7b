/*
 * Edits one door-sensor condition of an automation. It reads a list of ExprInfo from the launching
 * intent and edits a builder made from the list's first entry, while two text views let the user
 * pick between two states. switchRule is the one place that updates both the highlight and the
 * builder's value, and it runs at start and on each tap. Pressing the action bar's finish button
 * replaces the list's contents with the built expression, posts it as a sticky AutomationDataEvent
 * and closes with RESULT_OK.
 */
package com.symelio.stavix.module.automation.devicecondition;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;

import jalnodor.ExprInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 门磁条件编辑页面
 */

public class DoorSensorActivity extends BaseActionBarActivity {

    public static final String DOOR_SENSOR_TAG = DoorSensorActivity.class.getSimpleName();
    @BindView(R.id.activity_door_sensor_icon)
    ImageView sensorIcon;
    @BindView(R.id.activity_door_sensor_open)
    TextView sensorOpen;
    @BindView(R.id.activity_door_sensor_close)
    TextView sensorClose;
    private List<ExprInfo> mExprInfoList;
    private ExprInfo.Builder builder;

    @Override
    protected void initView() {
        // The caller must put a non-empty list under this key; an absent extra or an empty list
        // fails on the next line, and entries after the first are dropped on save.
        mExprInfoList = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");

        builder = mExprInfoList.get(0).toBuilder();


        sensorOpen.setText(R.string.str_open);
        sensorClose.setText(R.string.str_close);

        // Item type, index and the equality operator are fixed here whatever the incoming entry
        // held, so the value is the only field that differs between the two choices.
        builder.setItemType(1);

        builder.setItemIndex(2);
        // 可理解为触发条件
        builder.setExpr("==");
        // 1: 开门，0: 关门
        if ("automation_new".equals(getIntent().getAction())) {
            builder.setValue(1);
            switchRule(1);
        } else {
            // Any stored value other than 0 is shown as open, and switchRule also writes it back
            // as 1, so a stored 5 is saved as 1.
            switchRule(builder.getValue());
        }


        actionBar.setTitleRes(R.string.prodt_name_SHMC);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first ensures the event carries exactly one expression.
                mExprInfoList.clear();
                mExprInfoList.add(builder.build());

                AutomationDataEvent dataEvent = new AutomationDataEvent();
                // An earlier sticky event of this type is removed first, but only when some
                // subscriber is registered.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                dataEvent.setAction(getIntent().getAction());
                dataEvent.setExprInfoList(mExprInfoList);
                dataEvent.setDateType(AutomationDataEvent.DeviceCondition);
                // Posting it as sticky lets a subscriber that registers after this activity
                // finishes still receive the condition.
                EventBus.getDefault().postSticky(dataEvent);

                Intent intent = new Intent();
                // The result intent is empty; the condition travels only in the sticky event.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_sensor;
    }

    @OnClick({R.id.activity_door_sensor_close, R.id.activity_door_sensor_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_door_sensor_open:
                switchRule(1);
                break;
            case R.id.activity_door_sensor_close:
                switchRule(0);
                break;
        }
    }

    /**
     * Keeps the highlight and the saved value in step: 0 selects close and stores 0, and any other
     * value selects open and stores 1.
     */
    private void switchRule(int value) {
        if (value == 0) {
            sensorClose.setTextColor(getResources().getColor(R.color.white));
            sensorClose.setBackgroundResource(R.drawable.animation_door_switch_right_sel);

            sensorOpen.setTextColor(getResources().getColor(R.color.app_theme_color));
            sensorOpen.setBackgroundResource(R.drawable.animation_door_switch_left_unsel);
            builder.setValue(0);
        } else {
            sensorOpen.setTextColor(getResources().getColor(R.color.white));
            sensorOpen.setBackgroundResource(R.drawable.animation_door_switch_left_sel);

            sensorClose.setTextColor(getResources().getColor(R.color.app_theme_color));
            sensorClose.setBackgroundResource(R.drawable.animation_door_switch_right_unsel);
            builder.setValue(1);
        }
    }
}
