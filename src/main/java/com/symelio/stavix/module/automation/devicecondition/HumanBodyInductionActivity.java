/*
 * Edits one human-body-sensor condition of an automation in the same way as the door-sensor
 * screen. The first ExprInfo passed in the intent becomes a builder, its fixed fields are set, and
 * two text views choose whether presence or absence is the trigger. switchRule keeps the selected
 * view's colors and the builder's value together, so the value that is saved matches what is
 * highlighted. The finish button writes the single built expression back into the list, publishes
 * it as a sticky AutomationDataEvent tagged with the intent's action, and finishes with RESULT_OK.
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
 * 人体感应条件编辑页面
 */

public class HumanBodyInductionActivity extends BaseActionBarActivity {

    public static final String HUMAN_BODY_SENSOR_TAG = HumanBodyInductionActivity.class.getSimpleName();
    @BindView(R.id.activity_human_body_icon)
    ImageView humanBodyIcon;
    @BindView(R.id.activity_human_body_has)
    TextView humanBodyHas;
    @BindView(R.id.activity_human_body_none)
    TextView humanBodyNone;
    private List<ExprInfo> mExprInfoList;
    private ExprInfo.Builder builder;

    @Override
    protected void initView() {
        mExprInfoList = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");
        // Only the first entry is edited; on save the list is cleared and holds just the rebuilt
        // entry, and an empty or absent list fails here.
        builder = mExprInfoList.get(0).toBuilder();

        // These fields are overwritten whatever the incoming entry held, so only the value
        // distinguishes the two choices.
        builder.setItemType(1);

        builder.setItemIndex(2);
        // 可理解为触发条件
        builder.setExpr("==");

        humanBodyHas.setText(R.string.automatic_some_one);
        humanBodyNone.setText(R.string.automatic_no_one);

        // 1 ：有人   0 ：无人
        actionBar.setTitleRes(R.string.prodt_name_SHHI);
        // A new automation starts at 1 (someone present); an existing one keeps its value, with
        // any nonzero value stored as 1 by switchRule, so a stored 3 becomes 1.
        if ("automation_new".equals(getIntent().getAction())) {
            builder.setValue(1);
            switchRule(1);
        } else {
            switchRule(builder.getValue());
        }
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first ensures the event carries exactly one expression.
                mExprInfoList.clear();
                mExprInfoList.add(builder.build());
                AutomationDataEvent dataEvent = new AutomationDataEvent();
                // A stale sticky event of this type is removed only when a subscriber is
                // registered; postSticky below then stores the new one.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                // The launching intent's action is forwarded unchanged, so a new condition is
                // reported with automation_new.
                dataEvent.setAction(getIntent().getAction());
                dataEvent.setExprInfoList(mExprInfoList);
                dataEvent.setDateType(AutomationDataEvent.DeviceCondition);
                EventBus.getDefault().postSticky(dataEvent);

                // The result intent is empty; the condition travels only in the sticky event.
                Intent intent = new Intent();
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
        return R.layout.activity_human_body_induction;
    }


    /**
     * Both choices share this handler, and a click from any other id leaves the state unchanged.
     */
    @OnClick({R.id.activity_human_body_has, R.id.activity_human_body_none})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_human_body_has:
                switchRule(1);
                break;
            case R.id.activity_human_body_none:
                switchRule(0);
                break;
        }
    }

    /**
     * A value of 0 selects 'no one' and stores 0; every other value selects 'someone' and stores
     * 1.
     */
    private void switchRule(int value) {
        if (value == 0) {
            humanBodyNone.setTextColor(getResources().getColor(R.color.white));
            humanBodyNone.setBackgroundResource(R.drawable.family_member_switch_right_sel);

            humanBodyHas.setTextColor(getResources().getColor(R.color.app_theme_color));
            humanBodyHas.setBackgroundResource(R.drawable.family_member_switch_left_unsel);
            builder.setValue(0);
        } else {
            humanBodyHas.setTextColor(getResources().getColor(R.color.white));
            humanBodyHas.setBackgroundResource(R.drawable.family_member_switch_left_sel);

            humanBodyNone.setTextColor(getResources().getColor(R.color.app_theme_color));
            humanBodyNone.setBackgroundResource(R.drawable.family_member_switch_right_unsel);
            builder.setValue(1);

        }
    }
}
