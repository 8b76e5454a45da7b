/*
 * View callbacks for firmware update progress and for the result of starting an update.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import com.symelio.stavix.base.IBaseView;

public interface IIPCRomUpdateView extends IBaseView {

    void onRomUpdateProgress(String did, int progress, int code);

    void updateYhubFinish(long result);
}
