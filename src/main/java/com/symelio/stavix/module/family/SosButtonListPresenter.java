/*
 * Forwards the SOS list fetch and the batch delete to the help manager, and passes each response
 * code and body back to the view. Each request's subscription is handed to addDisposable.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

import iothelp.UserHouseSOSDeviceListResponse;

import java.util.List;

public class SosButtonListPresenter extends BasePresenter<ISosButtonListView> {
	private ISosButtonListView thisView;

	public SosButtonListPresenter(ISosButtonListView thisView) {
		super(thisView);
		this.thisView = thisView;
	}

	/**
	 * 获取家庭下所有 sos 设备列表
	 * */
	public void getSOSButtonList(String houseId){
		// The callback delivers both the result code and the response; the view treats any code
		// other than success as a failure.
		addDisposable(mkIot.getHelpManager().getSOSDeviceList(houseId, new OnResponseListener<UserHouseSOSDeviceListResponse>() {
			@Override
			public void onResponse(long code, UserHouseSOSDeviceListResponse response) {
				// A null view drops the result.
				if(thisView != null){
					thisView.getSOSButtonListResult(code, response);
				}
			}
		}));
	}

	public void deleteSosButton(String houseId, List<String> helpIdList) {
		// Deletes all the given help device ids in one request; the response body is Void, so only
		// the code matters.
		addDisposable(mkIot.getHelpManager().deleteSOSDevice(houseId, helpIdList, new OnResponseListener<Void>() {
			@Override
			public void onResponse(long code, Void response) {
				if(thisView != null){
					thisView.deleteSosButtonResult(code, response);
				}
			}
		}));
	}
}
