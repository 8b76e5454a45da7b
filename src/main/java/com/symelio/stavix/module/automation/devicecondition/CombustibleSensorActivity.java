/*
 * Edits one device condition as a two-state choice between the values 1 and 0. It reads the
 * condition list passed in the launching Intent, copies its first entry into a builder with item
 * type 1 and index 2, and lets the user pick a value with two toggle labels. switchRule both
 * repaints the toggle and writes the value into the builder, so the screen and the builder stay in
 * step. The action bar's right button replaces the list contents with the built condition,
 * publishes it as a sticky AutomationDataEvent and finishes with RESULT_OK.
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

public class CombustibleSensorActivity extends BaseActionBarActivity {

    public static final String COMBUSTIBLE_TAG = CombustibleSensorActivity.class.getSimpleName();

    @BindView(R.id.activity_human_body_icon)
    ImageView combustibleIcon;
    @BindView(R.id.activity_human_body_has)
    TextView combustibleHas;
    @BindView(R.id.activity_human_body_none)
    TextView combustibleNone;
    /**
     * List received from the Intent; on confirm it is reused as the outgoing list, cleared and
     * refilled with exactly one entry.
     */
    private List<ExprInfo> mExprInfoList;
    /**
     * Seeded from the first incoming condition; every edit collects here until build() runs on
     * confirm.
     */
    private ExprInfo.Builder builder;

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        combustibleHas.setText(R.string.automatic_overproof);
        // The extra "automation_exprInfo" must hold a non-empty list, because the next line reads
        // element 0 without a check.
        mExprInfoList = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");
        builder = mExprInfoList.get(0).toBuilder();
        // Item type and index are overwritten whatever the incoming condition held.
        builder.setItemType(1);
        builder.setItemIndex(2);
        actionBar.setTitleRes(R.string.activity_main_flammblegas_monitor);
        // Restores the toggle from the incoming value: 0 selects the "none" label, and any other
        // value selects "has" and stores 1, so an incoming 3 becomes 1.
        switchRule(builder.getValue());
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExprInfoList.clear();
                mExprInfoList.add(builder.build());

                AutomationDataEvent event = new AutomationDataEvent();
                // An earlier sticky AutomationDataEvent is removed only when a subscriber is
                // registered; the new one is then posted sticky, so a subscriber that registers
                // later still receives it.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                // The event carries the same action this screen was opened with, next to the
                // single built condition.
                event.setAction(getIntent().getAction());
                event.setExprInfoList(mExprInfoList);
                event.setDateType(AutomationDataEvent.DeviceCondition);
                EventBus.getDefault().postSticky(event);
                // The result Intent carries no extras; the condition travels only through the
                // event.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_human_body_induction;
    }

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
     * Highlights the chosen label (white text, selected background), dims the other, and stores 0
     * or 1 in the builder, so the stored value is always 0 or 1.
     */
    private void switchRule(int value) {
        if (value == 0) {
            combustibleNone.setTextColor(getResources().getColor(R.color.white));
            combustibleNone.setBackgroundResource(R.drawable.family_member_switch_right_sel);
            combustibleHas.setTextColor(getResources().getColor(R.color.app_theme_color));
            combustibleHas.setBackgroundResource(R.drawable.family_member_switch_left_unsel);
            builder.setValue(0);
        } else {
            combustibleHas.setTextColor(getResources().getColor(R.color.white));
            combustibleHas.setBackgroundResource(R.drawable.family_member_switch_left_sel);
            combustibleNone.setTextColor(getResources().getColor(R.color.app_theme_color));
            combustibleNone.setBackgroundResource(R.drawable.family_member_switch_right_unsel);
            builder.setValue(1);
        }
    }
}
