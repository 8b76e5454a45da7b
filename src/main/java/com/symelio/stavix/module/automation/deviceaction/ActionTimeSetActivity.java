/*
 * Edits the timing of one automation action: it takes the first RhsInfo from the intent list and
 * sets its command type to 1. The user picks delay (action type 4) or continue (action type 3) and
 * types a seconds value. switchRule keeps the button styling and the action type in step, and the
 * text watcher copies the typed number into delaySec. The finish button posts the built RhsInfo as
 * a sticky AutomationDataEvent and closes with result 1953.
 */
package com.symelio.stavix.module.automation.deviceaction;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.eventbus.AutomationDataEvent;
import com.symelio.stavix.module.automation.utils.AutomationUtilsKt;

import jalnodor.RhsInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ActionTimeSetActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_action_time_set)
    TextView rgbLightColor;
    @BindView(R.id.activity_rgb_light_delay)
    TextView rgbLightDelay;
    @BindView(R.id.activity_rgb_light_continue)
    TextView rgbLightContinue;
    @BindView(R.id.activity_rgb_light_duration)
    EditText rgbLightEdit;

    private RhsInfo.Builder rhsInfoBuilder;
    private String mProdtCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rgb_light;
    }

    @Override
    protected void initView() {
        actionBar.setTitleRes(R.string.automatic_delay_config);
        // Caps the field at 4 characters, so the largest value is 9999 seconds, well inside int
        // range for the parseInt in the watcher.
        rgbLightEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mProdtCode = getIntent().getStringExtra("prodt_code");
        KLog.e("hml ActionTimeSetActivity   mProdtCode:" + mProdtCode);
        // Only element 0 of the passed list is edited; the cast expects an ArrayList of RhsInfo
        // under this key.
        rhsInfoBuilder = ((ArrayList<RhsInfo>) getIntent().getSerializableExtra("automation_RhsInfoLIST")).get(0).toBuilder();
        // Set before the first build() below, so the label and the posted event both carry command
        // type 1.
        rhsInfoBuilder.getCmdBuilder().setCmdType(1);
        // No action type yet: default to delay with zero seconds
        if (rhsInfoBuilder.getActionType() == 0) {
            rhsInfoBuilder.setActionType(4);
            rhsInfoBuilder.setDelaySec(0);
        }
        // The label is built once from a snapshot; later changes to delay or action type do not
        // refresh it.
        rgbLightColor.setText(AutomationUtilsKt.getCHLLStr(this, rhsInfoBuilder.build(), mProdtCode));

        rgbLightEdit.setText(String.valueOf(rhsInfoBuilder.getDelaySec()));
        // Any stored type other than 4 is shown as continue, and switchRule(1) rewrites it to 3.
        if (rhsInfoBuilder.getActionType() == 4) {
            switchRule(0);
        } else {
            switchRule(1);
        }
        // When the DEVICE_OPEN extra is 0 (it counts as 1 when absent) and the product code is
        // none of the three listed, only delay can be chosen. A stored continue value is cleared
        // to 0 first, because it would otherwise be kept as a delay.
        if (getIntent().getIntExtra("DEVICE_OPEN", 1) == 0 && !"CHSW".equals(mProdtCode) && !"ZBCZ".equals(mProdtCode)
                && !"CHCZ".equals(mProdtCode)) {
            rgbLightContinue.setVisibility(View.GONE);
            if (rhsInfoBuilder.getActionType() == 3) {
                rgbLightEdit.setText("");
                rhsInfoBuilder.setDelaySec(0);
            }
            switchRule(0);
        }

        actionBar.setRightButtonTextColor(R.color.app_theme_color);
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutomationDataEvent automationDataEvent = new AutomationDataEvent();
                // Drops any earlier sticky AutomationDataEvent, so the receiver sees only this
                // one.
                if (EventBus.getDefault().hasSubscriberForEvent(AutomationDataEvent.class)) {
                    EventBus.getDefault().removeStickyEvent(AutomationDataEvent.class);
                }
                // Echoes the launching intent's action so the receiver can tell which flow the
                // data belongs to.
                automationDataEvent.setAction(getIntent().getAction());
                automationDataEvent.setRhsInfo(rhsInfoBuilder.build());
                automationDataEvent.setDateType(AutomationDataEvent.DeviceAction);
                EventBus.getDefault().postSticky(automationDataEvent);
                Intent intent = new Intent();
                // CMSWActionActivity checks for 1953 in onActivityResult before it forwards the
                // result.
                setResult(1953, intent);
                finish();
            }
        });

        rgbLightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field leaves delaySec at its last value. For example, deleting "15" one
                // digit at a time sets 1 and then stops at "", so 1 is kept.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Parses the trimmed text, so " 30" gives 30.
                int value = Integer.parseInt(s.toString().trim());
                if (ObjUtil.notEmpty(s.toString().trim())) {
                    rhsInfoBuilder.setDelaySec(value);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initPresenterData() {

    }

    /**
     * The color label is bound here but falls to default, so tapping it does nothing.
     */
    @OnClick({R.id.activity_action_time_set, R.id.activity_rgb_light_delay, R.id.activity_rgb_light_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_rgb_light_delay:
                switchRule(0);
                // setText("") reaches the watcher, which returns early on empty text, so delaySec
                // is reset explicitly on the next line.
                rgbLightEdit.setText("");
                rhsInfoBuilder.setDelaySec(0);
                break;
            case R.id.activity_rgb_light_continue:
                switchRule(1);
                rgbLightEdit.setText("");
                rhsInfoBuilder.setDelaySec(0);
                break;
            default:
                break;
        }
    }

    /**
     * 0 selects the delay option (action type 4), anything else the continue option (action type 3).
     */
    private void switchRule(int type) {
        // The chosen option gets white text on the select drawable, and the other gets the title
        // color on the unselect drawable.
        if (type == 0) {
            rgbLightDelay.setTextColor(getResources().getColor(R.color.white));
            rgbLightDelay.setBackgroundResource(R.drawable.time_automation_select);
            rgbLightContinue.setTextColor(getResources().getColor(R.color.page_title_color));
            rgbLightContinue.setBackgroundResource(R.drawable.time_automation_unselect);
            rhsInfoBuilder.setActionType(4);
        } else {
            rgbLightContinue.setTextColor(getResources().getColor(R.color.white));
            rgbLightContinue.setBackgroundResource(R.drawable.time_automation_select);
            rgbLightDelay.setTextColor(getResources().getColor(R.color.page_title_color));
            rgbLightDelay.setBackgroundResource(R.drawable.time_automation_unselect);
            rhsInfoBuilder.setActionType(3);
        }
    }


}
