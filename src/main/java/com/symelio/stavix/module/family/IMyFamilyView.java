/*
 * Callback that delivers the user's family list together with a result code.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;

import java.util.List;

public interface IMyFamilyView extends IBaseView {

    void familyListResult(long code, List<HouseInfo> mFamilyList);

}
