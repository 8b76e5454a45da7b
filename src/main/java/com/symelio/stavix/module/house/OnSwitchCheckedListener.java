/*
 * Callbacks fired when a switch is toggled for a given rid and when a RuleInfo item is clicked.
 */
package com.symelio.stavix.module.house;

import androidx.appcompat.widget.SwitchCompat;

import jalnodor.RuleInfo;

public interface OnSwitchCheckedListener {
    void onSwitchChecked(String rid, SwitchCompat switchCompat);

    void onItemClickListener(RuleInfo ruleInfo);
}
