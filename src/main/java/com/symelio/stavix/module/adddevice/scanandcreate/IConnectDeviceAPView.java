package com.symelio.stavix.module.adddevice.scanandcreate;

import com.symelio.stavix.base.IBaseView;

/**
 * Adds no methods to IBaseView, and only gives this view its own type.
 */
public interface IConnectDeviceAPView extends IBaseView {
}
