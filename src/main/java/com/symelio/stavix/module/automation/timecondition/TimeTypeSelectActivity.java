/*
 * Lets the user choose between a time-period automation and a time-point automation. Each button
 * starts the matching creation screen for a result, passing along every extra this screen was
 * started with plus the chosen condition type. When that screen returns result code 2468 for the
 * NEW_AUTOMATION request, this screen reports RESULT_OK and closes too.
 */
package com.symelio.stavix.module.automation.timecondition;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.automation.NewPeriodAutomationActivity;
import com.symelio.stavix.module.automation.NewPointAutomationActivity;

public class TimeTypeSelectActivity extends BaseActionBarActivity {

    /**
     * 新建自动化请求码
     */
    public static final int NEW_AUTOMATION = 2788;

    /**
     * Extra key under which the chosen CONDITION_ value is passed.
     */
    public static final String TIME_CONDITION_TYPE = "condition_type";

    public static final int CONDITION_TIMER = 1;
    public static final int CONDITION_PERIOD = 2;

    /**
     * These two number the types the other way round from the CONDITION_ pair: period is 1 here
     * and 2 there.
     */
    public static final int CLASSX_PERIOD = 1;
    public static final int CLASSX_TIMER = 2;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_time_type_select;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.activity_automatic_title_new);
    }

    @Override
    protected void initPresenterData() {


    }


    @OnClick({R.id.activity_time_type_select_time_period, R.id.activity_time_type_select_timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_time_type_select_time_period:
                Intent time_period = new Intent(this, NewPeriodAutomationActivity.class);
                // Extras are copied before the type is added, so the type set next replaces any
                // earlier value under the same key.
                time_period.putExtras(getIntent().getExtras());
                time_period.putExtra(TIME_CONDITION_TYPE, CONDITION_PERIOD);
                startActivityForResult(time_period, NEW_AUTOMATION);
                break;
            case R.id.activity_time_type_select_timer:
                Intent time_point = new Intent(this, NewPointAutomationActivity.class);
                time_point.putExtras(getIntent().getExtras());
                time_point.putExtra(TIME_CONDITION_TYPE, CONDITION_TIMER);
                startActivityForResult(time_point, NEW_AUTOMATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result leaves this screen open for another choice.
        if (2468 == resultCode && NEW_AUTOMATION == requestCode) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
