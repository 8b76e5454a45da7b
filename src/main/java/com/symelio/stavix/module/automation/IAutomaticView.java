/*
 * Callbacks the automation list screen receives: the house list, and the result of changing a
 * rule's enable state together with the switch involved.
 */
package com.symelio.stavix.module.automation;

import androidx.appcompat.widget.SwitchCompat;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;

import java.util.List;

public interface IAutomaticView extends IBaseView {
    //查询家庭列表
    void getHouseListResult(long requestId, List<HouseInfo> houseInfoList);

    //更改场景启用状态
    void eventRuleSet(long requestId, SwitchCompat switchCompat, int enable);
}
