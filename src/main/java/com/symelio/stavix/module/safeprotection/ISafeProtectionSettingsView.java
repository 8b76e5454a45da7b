/*
 * View interface that adds no callbacks beyond those it inherits from IBaseView.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.IBaseView;

interface ISafeProtectionSettingsView extends IBaseView {
}
