/*
 * Result callback for a channel-set request on the device connection, treating success and failure
 * alike. Both paths clear the presenter's change flag and re-run the activity's audio handling,
 * and both do nothing when the activity has no presenter.
 */
package com.symelio.stavix.module.play.nvr;

import com.symelio.mkiot.DeviceConnApi;
import com.symelio.mkiot.utils.logger.KLog;

class ChanSetCallback implements DeviceConnApi.IOnResultCallback {
    final NvrActivity activity;

    ChanSetCallback(NvrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        KLog.e("NVR0424 modeTf2Livie userSetChan onError");
        // The cast relies on the activity's presenter being an NvrPresenter.
        if (activity.mPresenter != null) {
            ((NvrPresenter) activity.mPresenter).setChange(false);
            activity.dealAudioByView();
        }
    }

    @Override
    public void onSuccess() {
        KLog.e("NVR0424 modeTf2Livie userSetChan onSuccess");
        if (activity.mPresenter != null) {
            ((NvrPresenter) activity.mPresenter).setChange(false);
            activity.dealAudioByView();
        }
    }
}
