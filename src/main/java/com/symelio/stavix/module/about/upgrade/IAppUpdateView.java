/*
 * Callbacks through which the update presenter reports download start, percentage progress and the
 * final result.
 */
package com.symelio.stavix.module.about.upgrade;

import com.symelio.stavix.base.IBaseView;

public interface IAppUpdateView extends IBaseView {

    public void onDownloadAppProgress(int progress);

    public void onDownloadAppFinish(boolean success);

    public void onDownloadAppStart();
}
