package com.symelio.stavix.module.ipcsettings.config;

import com.symelio.stavix.base.IBaseView;

/**
 * Callbacks from the storage format presenter for command results and progress.
 */
interface IDeviceFormatStorageView extends IBaseView {
    void formatError();

    void formatCmdSuccess();

    void formatRateView(int percent, int status);

    void formatRateViewByGet(int percent, int status);
}
