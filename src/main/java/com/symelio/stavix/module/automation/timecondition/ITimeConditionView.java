/*
 * Marker view contract for the time-condition screens that adds nothing to IBaseView.
 */
package com.symelio.stavix.module.automation.timecondition;

import com.symelio.stavix.base.IBaseView;

public interface  ITimeConditionView extends IBaseView{
}
