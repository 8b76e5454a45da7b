/*
 * Callback through which HelpFamilyPresenter delivers the house list and its response code.
 */
package com.symelio.stavix.module.adddevice;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;

import java.util.List;

public interface HelpFamilyView extends IBaseView {
    void familyListResult(long responseCode, List<HouseInfo> houseList);
}
