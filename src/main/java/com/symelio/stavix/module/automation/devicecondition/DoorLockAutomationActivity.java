/*
 * Edits a door-lock condition as a choice between two options, expressed through the comparison
 * operator rather than the value. initView copies the first incoming condition into a builder and
 * sets cmdid 101, item type 1, index 5 and value 4. It then selects "==" for a new rule, or the
 * stored operator when editing. The two labels set "==" or "!=" through switchRule. Confirming
 * sends the built condition back as a sticky AutomationDataEvent and finishes with RESULT_OK, as
 * the other condition screens here do.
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

public class DoorLockAutomationActivity extends BaseActionBarActivity {

    public static final String DOOR_LOCK_AUTOMATION_TAG = DoorLockAutomationActivity.class.getSimpleName();

    @BindView(R.id.activity_door_lock_automation_icon)
    ImageView doorLockIcon;

    @BindView(R.id.activity_door_lock_automation_coercion)
    TextView doorLockCoercion;

    @BindView(R.id.activity_door_lock_automation_normal)
    TextView doorLockNormal;
    private List<ExprInfo> mExprInfoList;
    private ExprInfo.Builder builder;


    @Override
    protected void initPresenterData() {

    }

    @Override
    protected void initView() {
        // The extra must hold a non-empty list, because element 0 is read without a check.
        mExprInfoList = (List<ExprInfo>) getIntent().getSerializableExtra("automation_exprInfo");
        builder = mExprInfoList.get(0).toBuilder();
        builder.setCmdid(101);
        builder.setItemType(1);
        builder.setItemIndex(5);
        // The value is forced to 4 on every open, so an edited condition keeps only its operator.
        builder.setValue(4);
        doorLockCoercion.setText(R.string.str_coerced_unlock);
        doorLockNormal.setText(R.string.str_normally_unlock);
        actionBar.setTitleRes(R.string.str_door_lock);
        // For the action "automation_new" the first label ("==") is preselected; any other action
        // restores the stored operator.
        if ("automation_new".equals(getIntent().getAction())) {
            builder.setValue(4);
            switchRule("==");
        } else {
            switchRule(builder.getExpr());
        }
        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExprInfoList.clear();
                mExprInfoList.add(builder.build());

                AutomationDataEvent event = new AutomationDataEvent();
                // Drops an earlier sticky event only when a subscriber exists, then posts the new
                // one sticky so a subscriber that registers later still gets it.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                event.setAction(getIntent().getAction());
                event.setExprInfoList(mExprInfoList);
                event.setDateType(AutomationDataEvent.DeviceCondition);
                EventBus.getDefault().postSticky(event);
                // The result Intent is empty; the condition travels only through the event.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_door_lock_automation;
    }

    @OnClick({R.id.activity_door_lock_automation_coercion, R.id.activity_door_lock_automation_normal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_door_lock_automation_coercion:
                switchRule("==");
                break;

            case R.id.activity_door_lock_automation_normal:
                switchRule("!=");
                break;
        }
    }

    /**
     * Only "!=" selects the second label; any other operator selects the first, and the given
     * operator is stored unchanged, so a stored ">" highlights the first label and stays ">".
     */
    private void switchRule(String expr) {
        if (expr.equals("!=")) {
            doorLockNormal.setTextColor(getResources().getColor(R.color.white));
            doorLockNormal.setBackgroundResource(R.drawable.family_member_switch_right_sel);
            doorLockCoercion.setTextColor(getResources().getColor(R.color.app_theme_color));
            doorLockCoercion.setBackgroundResource(R.drawable.family_member_switch_left_unsel);
            builder.setExpr(expr);
        } else {
            doorLockCoercion.setTextColor(getResources().getColor(R.color.white));
            doorLockCoercion.setBackgroundResource(R.drawable.family_member_switch_left_sel);
            doorLockNormal.setTextColor(getResources().getColor(R.color.app_theme_color));
            doorLockNormal.setBackgroundResource(R.drawable.family_member_switch_right_unsel);
            builder.setExpr(expr);
        }
    }
}
