/*
 * View type for call settings that adds nothing to IDoorbellView.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.base.IDoorbellView;

interface ICallSettingsView extends IDoorbellView {

}
