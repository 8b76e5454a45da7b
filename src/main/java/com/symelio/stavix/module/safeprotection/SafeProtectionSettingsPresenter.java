/*
 * Presenter for the settings menu; it only passes its view to BasePresenter and adds no requests.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.BasePresenter;

public class SafeProtectionSettingsPresenter extends BasePresenter<ISafeProtectionSettingsView> {
    SafeProtectionSettingsPresenter(ISafeProtectionSettingsView iSafeProtectionSettingsView) {
        super(iSafeProtectionSettingsView);
    }
}
