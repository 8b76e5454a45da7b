package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.stavix.base.IBaseView;

/**
 * Marker view type with no methods of its own.
 */
interface IIPCDeviceCustomView extends IBaseView {
}
