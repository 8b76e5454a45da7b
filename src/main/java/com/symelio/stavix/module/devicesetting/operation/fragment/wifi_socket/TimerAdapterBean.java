package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import jalnodor.RuleInfo;

/**
 * One row of the socket timer list: the timer's rule, and whether the list is in edit mode and
 * this row is ticked for deletion.
 */
public class TimerAdapterBean {
    private RuleInfo ruleInfo;
    private boolean checked;
    private boolean editMode;

    public RuleInfo getRuleInfo() {
        return ruleInfo;
    }

    public void setRuleInfo(RuleInfo ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
