/*
 * Callback contract through which the presenter hands area list results to the screen.
 */
package com.symelio.stavix.module.house;

import com.symelio.stavix.base.IBaseView;

import garrovex.housearealist.AreaInfo;

import java.util.List;

public interface FamilyDeviceView extends IBaseView {

    void getHouseAreaListResult(long result, List<AreaInfo> data);
}
