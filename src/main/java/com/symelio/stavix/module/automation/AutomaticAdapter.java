/*
 * Binds each rule to a list row that shows its name and an enable switch. When the user toggles
 * the switch, it reports the rule id and the new state to a single registered listener.
 */
package com.symelio.stavix.module.automation;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symelio.stavix.R;

import jalnodor.RuleInfo;

public class AutomaticAdapter extends BaseQuickAdapter<RuleInfo, BaseViewHolder> {

    private OnSwitchCheckedListener onSwitchCheckedListener;

    AutomaticAdapter() {
        super(R.layout.item_automation);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RuleInfo item) {
        helper.setText(R.id.item_automation_name, item.getEtName());
        final SwitchCompat switchCompat = helper.getView(R.id.item_automation_switch_compat);
        // The switch is checked only when getEnable() is exactly 1, so any other value shows as
        // off.
        switchCompat.setChecked(item.getEnable() == 1);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made by setChecked while a row is bound. This
                // includes recycled rows whose old listener is still attached. Only the user's own
                // touches are reported.
                if (null != onSwitchCheckedListener && buttonView.isPressed()) {
                    onSwitchCheckedListener.onSwitchChecked(item.getEtId(), switchCompat, isChecked);
                }
            }
        });
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one. Passing null stops
     * reporting.
     */
    void setOnSwitchCheckedListener(OnSwitchCheckedListener onSwitchCheckedListener) {
        this.onSwitchCheckedListener = onSwitchCheckedListener;
    }

    public interface OnSwitchCheckedListener {
        void onSwitchChecked(String ruleId, SwitchCompat switchCompat, boolean isChecked);
    }
}
