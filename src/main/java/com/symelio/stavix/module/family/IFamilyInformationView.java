/*
 * Callbacks that deliver the user's house list and the areas of a house, each with a result code.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;
import garrovex.housearealist.AreaInfo;

import java.util.List;

public interface IFamilyInformationView extends IBaseView {

    void getHouseListResult(long code, List<HouseInfo> houseList);

    void getHouseAreaListResult(long code, List<AreaInfo> areaList);
}
