/*
 * View contract for the system settings screen, adding one callback that reports a device action's
 * result.
 */
package com.symelio.stavix.module.ipcsettings.sys;

import com.symelio.stavix.module.ipcsettings.base.IBaseSettingsView;

interface IItemSysSettingView extends IBaseSettingsView {

    void setDevActionResultView(int action, int result);
}
