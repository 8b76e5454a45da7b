/*
 * Sends create and edit requests for a socket timer rule through the AI manager and reports only
 * the error code from each reply to the view. The reply payloads are ignored.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import iotai.eventruleeditv2.EventRuleEditv2Response;

import jalnodor.RuleInfo;

/**
 * 智能插座设置-新增定时Presenter
 */

public class WifiSocketTimerNewPresenter extends BasePresenter<IWifiSocketTimerNewView> {

    public WifiSocketTimerNewPresenter(IWifiSocketTimerNewView view) {
        super(view);
    }

    /**
     * 发送新建发起AI请求
     *
     * @param ruleInfo 编辑结果传值
     */
    public void newTimerPlan(final RuleInfo ruleInfo) {
        // The request is registered with addDisposable, so the presenter base can dispose of it
        // together with other pending calls.
        addDisposable(mkIot.getAiManager()
                .socketAddEventRule(ruleInfo, new OnResponseListener<String>() {
                    @Override
                    public void onResponse(long mk_errc, String data) {
                        //分发结果给相应View
                        if (ObjUtil.notNull(mView))
                            mView.newTimerPlanResult(mk_errc);
                    }
                }));
    }

    /**
     * 更新编辑定时activity请求AI结果
     *
     * @param ruleInfo 定时规则
     */
    public void updateTimerPlan(RuleInfo ruleInfo) {
        // The same rule object is sent for editing, and the EventRuleEditv2Response body is
        // dropped after the null check on mView.
        addDisposable(mkIot.getAiManager()
                .socketEditEventRule(ruleInfo, new OnResponseListener<EventRuleEditv2Response>() {
                    @Override
                    public void onResponse(long mk_errc, EventRuleEditv2Response data) {
                        //分发结果给相应View
                        if (ObjUtil.notNull(mView))
                            mView.updateTimerPlanResult(mk_errc);
                    }
                }));
    }
}
