/*
 * Callbacks that report result codes for timer rules: setting an event rule, deleting or updating
 * a plan, and listing plans as RuleInfo entries; two of them also receive the CompoundButton
 * involved.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.widget.CompoundButton;

import com.symelio.stavix.base.IBaseView;

import jalnodor.RuleInfo;

import java.util.List;

public interface IWifiSocketTimerView extends IBaseView {

    void socketEventRuleSetResult(CompoundButton switchBtn, long result);

    void deleteTimerPlanResult(long result);

    void updateTimerPlanResult(CompoundButton switchBtn, long result);

    void getWifiSocketTimerListResult(long result, List<RuleInfo> tasks);

}
