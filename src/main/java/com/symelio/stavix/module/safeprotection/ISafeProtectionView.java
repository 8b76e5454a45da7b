/*
 * Callbacks that report the result of setting a house's security status, and the result and
 * response of fetching it.
 */
package com.symelio.stavix.module.safeprotection;

import com.symelio.stavix.base.IBaseView;

import jalriro.housesecustatusget.HouseSecuStatusGetResponse;

interface ISafeProtectionView extends IBaseView {
    /**
     * 设置用户功能配置结果
     */
    void setHouseSecuStatusResult(long result);

    /**
     * 获取用户功能配置结果
     */
    void getHouseSecuStatusResult(long result, HouseSecuStatusGetResponse info);
}
