/*
 * Callbacks that FamilyIntelligentPresenter uses to return its response codes; the switch and
 * state passed in are echoed back unchanged.
 */
package com.symelio.stavix.module.house;

import androidx.appcompat.widget.SwitchCompat;

import com.symelio.stavix.base.IBaseView;

import java.util.List;

public interface FamilyIntelligentView extends IBaseView {
    //获取场景激活结果
    void activeSceneResult(long rspCode);

    //设置智能规则
    void eventRuleSet(long rspCode, SwitchCompat view, int switchState);

    void getCurtainReverseResult(long rspCode, List<String> subDeviceIds);
}
