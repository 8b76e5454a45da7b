/*
 * Empty view interface that only extends IBaseView and declares no methods of its own.
 */
package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.stavix.base.IBaseView;

interface IIPCDeviceRepleatView extends IBaseView {
}
