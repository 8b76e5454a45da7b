/*
 * Forwards house create and edit requests to the house manager and reports each status to
 * IAddFamilyView. Each request's subscription is registered with addDisposable, and a result that
 * arrives after the view has been cleared is dropped.
 */
package com.symelio.stavix.module.family;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.stavix.base.BasePresenter;

@SuppressWarnings("ALL")
public class AddFamilyPresenter extends BasePresenter<IAddFamilyView> {


	public AddFamilyPresenter(IAddFamilyView view) {
		super(view);
	}


	public void createFamily(String houseName, String addrName, int lat, int lon) {
		// addHouse takes longitude before latitude, so lon and lat are passed in the reverse of
		// this method's parameter order. editHouse below takes them as lat, lon.
		addDisposable(mkIot.getHouseManager().addHouse(houseName, addrName, lon, lat, new OnResponseListener<String>() {
			@Override
			public void onResponse(long rtnSta, String houseId) {
				if (mView != null) {
					mView.createHouseResult(rtnSta, houseId);
				}
			}
		}));
	}

	public void houseEdit(String houseGuid, String houseName, String addrName, int lat, int lon) {
		addDisposable(mkIot.getHouseManager().editHouse(houseGuid, houseName, addrName, lat, lon, new OnResponseListener<String>() {
			@Override
			public void onResponse(long rtnSta, String houseId) {
				if (mView != null) {
					mView.houseEditResult(rtnSta, houseId);
				}
			}
		}));
	}


}
