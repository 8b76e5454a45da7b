/*
 * Marker view type for device screens; it adds nothing to IBaseView.
 */
package com.symelio.stavix.module.devicesetting.settings;

import com.symelio.stavix.base.IBaseView;

public interface IDeviceBaseView extends IBaseView {
}
