/*
 * Runs the socket timer list's requests for listing, deleting, enabling and editing rules, and
 * forwards each result code to the view. The listing call also passes the returned rule list. The
 * enable and edit calls carry the CompoundButton that triggered them through to the view callback,
 * so the view can update that particular switch.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.wifi_socket;

import android.widget.CompoundButton;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.base.BasePresenter;

import iotai.eventruledelv2.EventRuleDelV2Response;
import iotai.eventruleeditv2.EventRuleEditv2Response;
import iotai.eventrulesetv2.EventRuleSetv2Response;

import jalnodor.RuleInfo;

import java.util.List;

/**
 * 智能插座设置-定时列表Presenter
 */

public class WifiSocketTimerPresenter extends BasePresenter<IWifiSocketTimerView> {


	public WifiSocketTimerPresenter(IWifiSocketTimerView view) {
		super(view);
	}

	/**
	 * 获取定时列表信息
	 *
	 * @param deviceId 设备id
	 * @param uid      用户ID
	 */
	public void getWifiSocketTimerList(String deviceId, String uid) {

		// Both the result code and the list are passed on, so the view must handle a non-zero
		// code, which may arrive with data it should not use.
		addDisposable(mkIot.getAiManager()
				.getSocketEventRuleList(deviceId, uid, new OnResponseListener<List<RuleInfo>>() {
					@Override
					public void onResponse(long mk_errc, List<RuleInfo> data) {
						if (ObjUtil.notNull(mView))
							mView.getWifiSocketTimerListResult(mk_errc, data);
					}
				}));
	}

	/**
	 * 发送删除定时任务请求
	 *
	 * @param timerIds 规则集合
	 * @param deviceId 设备ID
	 * @param uid      用户id
	 */
	public void deleteTimerPlan(List<String> timerIds, String deviceId, String uid) {
		// Every id in timerIds is sent in a single request, so one result code covers the whole
		// batch.
		addDisposable(mkIot.getAiManager()
				.socketDelEventRule(timerIds, deviceId, uid, new OnResponseListener<EventRuleDelV2Response>() {
					@Override
					public void onResponse(long mk_errc, EventRuleDelV2Response data) {
						//分发结果给相应View
						if (ObjUtil.notNull(mView))
							mView.deleteTimerPlanResult(mk_errc);
					}
				}));
	}


	/**
	 * Unlike the other calls, this one goes through MkIot.getInstance() and is not passed to
	 * addDisposable. The 1 is sent unchanged to socketEventRuleSet.
	 */
	public void socketEventRuleSet(final CompoundButton mCompat, RuleInfo ruleInfo) {
		//开启或者关闭定时
		MkIot.getInstance()
				.getAiManager().socketEventRuleSet(ruleInfo, 1, new OnResponseListener<EventRuleSetv2Response>() {
			@Override
			public void onResponse(long mk_errc, EventRuleSetv2Response data) {
				//分发结果给相应View
				if (ObjUtil.notNull(mView))
					mView.socketEventRuleSetResult(mCompat, mk_errc);
			}
		});
	}

	/**
	 * Performs the same edit request as the new-timer presenter, but passes the switch along so
	 * updateTimerPlanResult can act on the row that started it.
	 */
	public void updateTimerPlan(final CompoundButton mCompat, RuleInfo ruleInfo) {
		addDisposable(mkIot.getAiManager()
				.socketEditEventRule(ruleInfo, new OnResponseListener<EventRuleEditv2Response>() {
					@Override
					public void onResponse(long mk_errc, EventRuleEditv2Response data) {
						//分发结果给相应View
						if (ObjUtil.notNull(mView))
							mView.updateTimerPlanResult(mCompat, mk_errc);
					}
				}));
	}
}
