/*
 * Marker view type shared by the device settings screens and their presenters.
 */
package com.symelio.stavix.module.ipcsettings.base;

import com.symelio.stavix.base.IBaseView;

public interface IBaseSettingsView extends IBaseView {
}
