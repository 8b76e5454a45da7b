/*
 * Presenter for AutomationDeviceView that only hands the view to BasePresenter and adds nothing.
 */
package com.symelio.stavix.module.automation.deviceaction;

import com.symelio.stavix.base.BasePresenter;

public class AutomationDevicePresenter extends BasePresenter<AutomationDeviceView> {

    public AutomationDevicePresenter(AutomationDeviceView iBaseView) {
        super(iBaseView);
    }


}
