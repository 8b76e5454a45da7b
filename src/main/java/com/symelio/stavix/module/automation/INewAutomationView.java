/*
 * Callbacks for the rule editing screen: the results of editing, adding and deleting a rule by
 * request id, and the ids of reversed curtains.
 */
package com.symelio.stavix.module.automation;

import com.symelio.stavix.base.IBaseView;

import java.util.List;

public interface INewAutomationView extends IBaseView {
    //编辑场景
    void eventRuleEditRes(long reqId);

    //添加场景
    void eventRuleAddRes(long reqId);

    //获取窗帘倒向结果
    void getCurtainReverseResult(long requestId, List<String> subDeviceIds);

    //删除场景规则
    void eventRuleDelRes(long reqId);
}
