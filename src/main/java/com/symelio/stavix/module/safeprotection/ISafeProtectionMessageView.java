/*
 * View callbacks that receive the result code of setting a house's security notification options,
 * and the result and response of reading them back.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.IBaseView;

import jalriro.housesecunotifyget.HouseSecuNotifyGetResponse;

public interface ISafeProtectionMessageView extends IBaseView {

    /**
     * 用户功能设置结果返回
     */
    void setHouseSecuNotifyResult(long result);

    void getHouseSecuNotifyResult(long result, HouseSecuNotifyGetResponse response);
}
