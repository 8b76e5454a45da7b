/*
 * View callbacks for the quick reply screen: SDK auto reply data, set results, and the outcome of
 * stopping file playback.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment;

import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.base.IDoorbellView;

interface IQuickReplyView extends IDoorbellView {

    void showGetSdkResponse(long errorCode, CAutoReplyBean caAutoReply);

    void showSetSdkResult(long error, boolean isShot);

    void showStopPlayFileView(boolean success);

}
