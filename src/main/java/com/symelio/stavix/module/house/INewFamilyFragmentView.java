/*
 * View callback that receives the result code and house list fetched by the family-screen
 * presenter.
 */
package com.symelio.stavix.module.house;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;

import java.util.List;

interface INewFamilyFragmentView extends IBaseView {
    void getFamilyListResult(long code, List<HouseInfo> list);
}
