/*
 * Lets the user set a smoke-alarm condition to "smoke" or "no smoke" and returns it as a single
 * automation expression. initView takes the ExprInfo list passed in the intent and copies its
 * first entry into a builder, fixing item type 1, item index 2 and the "==" operator. It then
 * highlights the option matching the stored value. Tapping either text option goes through
 * switchRule, which updates both the highlight and the builder's value. The action bar's finish
 * button replaces the list with the built entry, posts it as a sticky AutomationDataEvent and
 * closes with RESULT_OK.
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

public class SmokeSensorActivity extends BaseActionBarActivity {
    public static final String SMOKE_TAG = SmokeSensorActivity.class.getSimpleName();
    @BindView(R.id.activity_human_body_icon)
    ImageView smokeIcon;
    @BindView(R.id.activity_human_body_has)
    TextView smokeHas;
    @BindView(R.id.activity_human_body_none)
    TextView smokeNone;

    /**
     * Received from the caller and reused as the result container; on confirm it holds exactly one
     * element.
     */
    private List<ExprInfo> mExprInfoList;
    /**
     * Shared by initView, switchRule and the finish handler, so it must be set before switchRule
     * first runs.
     */
    private ExprInfo.Builder builder;

    @Override
    protected void initView() {
        smokeHas.setText(R.string.automatic_smoke);
        smokeNone.setText(R.string.automatic_no_smoke);

        // Requires the "automation_exprInfo" extra to hold a list with at least one element,
        // because get(0) on an empty list throws.
        mExprInfoList = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");
        //build不变对象，设置部分属性，然后再次build为新的对象
        builder = mExprInfoList.get(0).toBuilder();
        builder.setItemType(1);

        builder.setItemIndex(2);

        builder.setExpr("==");
        actionBar.setTitleRes(R.string.activity_main_smoke_alertor);
        // Shows the value already stored in the incoming expression; switchRule treats any nonzero
        // value as smoke.
        switchRule(builder.getValue());

        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first guarantees the event carries only the one edited expression,
                // whatever the caller sent.
                mExprInfoList.clear();
                mExprInfoList.add(builder.build());
                AutomationDataEvent dataEvent = new AutomationDataEvent();
                // When a subscriber is registered, any earlier sticky AutomationDataEvent is
                // dropped before the new one is posted.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                // The event carries the launching intent's action, and
                // AutomationDataEvent.DeviceCondition marks its data type.
                dataEvent.setAction(getIntent().getAction());
                dataEvent.setExprInfoList(mExprInfoList);
                dataEvent.setDateType(AutomationDataEvent.DeviceCondition);
                EventBus.getDefault().postSticky(dataEvent);
                // The result intent is empty; the chosen expression travels only through the
                // sticky event.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }


    @OnClick({R.id.activity_human_body_has, R.id.activity_human_body_none})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The "has" option stores 1 and the "none" option stores 0.
            case R.id.activity_human_body_has:
                switchRule(1);
                break;
            case R.id.activity_human_body_none:
                switchRule(0);
                break;
        }
    }

    /**
     * Zero highlights the right-hand "none" option and stores 0; any other state highlights "has"
     * and stores 1. For example, an incoming value of 2 is rewritten to 1.
     */
    private void switchRule(int state) {
        if (state == 0) {
            smokeNone.setTextColor(getResources().getColor(R.color.white));
            smokeNone.setBackgroundResource(R.drawable.family_member_switch_right_sel);
            smokeHas.setTextColor(getResources().getColor(R.color.app_theme_color));
            smokeHas.setBackgroundResource(R.drawable.family_member_switch_left_unsel);
            builder.setValue(0);
        } else {
            smokeHas.setTextColor(getResources().getColor(R.color.white));
            smokeHas.setBackgroundResource(R.drawable.family_member_switch_left_sel);
            smokeNone.setTextColor(getResources().getColor(R.color.app_theme_color));
            smokeNone.setBackgroundResource(R.drawable.family_member_switch_right_unsel);
            builder.setValue(1);
        }
    }

    @Override
    protected void initPresenterData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_human_body_induction;
    }
}
