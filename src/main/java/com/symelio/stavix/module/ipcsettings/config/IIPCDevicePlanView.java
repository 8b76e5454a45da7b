package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.stavix.base.IBaseView;

/**
 * Callback that receives the status of a plan save.
 */
interface IIPCDevicePlanView extends IBaseView {
    void saveResult(long status);
}
