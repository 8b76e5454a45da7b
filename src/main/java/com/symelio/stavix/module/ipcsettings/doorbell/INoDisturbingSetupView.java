/*
 * Declares the callbacks a do-not-disturb settings view receives for plan save and load results,
 * the doorbell personalization fetch, and the SDK auto-reply query.
 */
package com.symelio.stavix.module.ipcsettings.doorbell;

import com.symelio.mkiot.NativeBean.CAutoReplyBean;
import com.symelio.mkiot.NativeBean.NoDisturbingBean;
import com.symelio.stavix.base.IBaseView;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

interface INoDisturbingSetupView extends IBaseView {
    void setNoDisturbingResult(int code);

    void getNoDisturbingResult(NoDisturbingBean planBean);

    void showGetResult(long errorCode, UserDoorbellPersonalizationGetRpcResponse response);

    void showGetSdkResponse(long errorCode, CAutoReplyBean bean);
}
