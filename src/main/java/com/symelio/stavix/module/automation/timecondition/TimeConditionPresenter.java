/*
 * Presenter for the time-condition view; it hands the view to BasePresenter and adds no logic of
 * its own.
 */
package com.symelio.stavix.module.automation.timecondition;

import com.symelio.stavix.base.BasePresenter;

public class TimeConditionPresenter extends BasePresenter<ITimeConditionView> {

    public TimeConditionPresenter(ITimeConditionView iTimeConditionView) {
        super(iTimeConditionView);
    }
}
