/*
 * Presenter for IPCCAutomationView that adds nothing to BasePresenter beyond passing the view up.
 */
package com.symelio.stavix.module.automation.devicecondition;

import com.symelio.stavix.base.BasePresenter;

public class IPCCAutomationPresenter extends BasePresenter<IPCCAutomationView> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    IPCCAutomationPresenter(IPCCAutomationView pView) {
        super(pView);
    }

}
