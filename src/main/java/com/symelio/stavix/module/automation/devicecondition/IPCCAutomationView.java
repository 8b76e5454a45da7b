/*
 * View contract for the IPCC automation screen; it declares nothing beyond IBaseView.
 */
package com.symelio.stavix.module.automation.devicecondition;

import com.symelio.stavix.base.IBaseView;

public interface IPCCAutomationView extends IBaseView {
}
