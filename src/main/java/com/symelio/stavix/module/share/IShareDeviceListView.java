/*
 * Callbacks that a share-list screen implements to receive result codes for cancelling shares,
 * listing shares, sharing, user info and id lookup.
 */
package com.symelio.stavix.module.share;

import com.symelio.stavix.base.IBaseView;

import jalnodor.ShareInfo;

import melderel.userattrget.UserAttr;

import java.util.List;

public interface IShareDeviceListView extends IBaseView {
    void cancelShareResult(long errCode);

    void getSharedListResult(long errCode, List<ShareInfo> shareInfos);

    void deviceShareResult(long errCode);

    void userInfoResult(long errCode, List<UserAttr> userAttrs);

    void getIdByName(long errCode, Integer id);
}
