/*
 * Callbacks through which a doorbell personalization screen receives its set and get results,
 * extending the base view.
 */
package com.symelio.stavix.module.ipcsettings.doorbellv2.fragment.base;

import com.symelio.stavix.base.IBaseView;

import ixsarel.userdoorbellpersonalizationget.UserDoorbellPersonalizationGetRpcResponse;

public interface IDoorbellView extends IBaseView {
    void showSetResult(long identy, boolean hasLocalFile);

    void showGetResult(long identy, UserDoorbellPersonalizationGetRpcResponse response);
}
