/*
 * Requests the house list and the product list through the mkIot managers and hands each response
 * code and list to the view. Each request is registered with addDisposable, and a response that
 * arrives after mView is null is dropped.
 */
package com.symelio.stavix.module.main;

import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import garrovex.houseList.HouseInfo;

import iotpublic.productlist.ProductInfo;

import java.util.List;

public class TabMainPresenter extends BasePresenter<TabMainView> {
    private String mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));

    public TabMainPresenter(TabMainView view) {
        super(view);
    }

    /**
     * The uid is passed straight through; TabMainActivity always calls this with an empty string.
     */
    public void getHouseList(String uid) {
        addDisposable(mkIot.getHouseManager().getHouseList(uid, new OnResponseListener<List<HouseInfo>>() {
            @Override
            public void onResponse(long code, List<HouseInfo> resp) {
                if(mView!=null){
                    mView.houseListResult(code, resp);
                }
            }
        }));
    }

    public void getProductList() {
        addDisposable(mkIot.getPublicManager().getProductList(1, 1000, "", "", new OnResponseListener<List<ProductInfo>>() {
            @Override
            public void onResponse(long code, List<ProductInfo> resp) {
                KLog.i("ProductList conf code:" + code + ", resp:" + resp.size());
                if(mView!=null){
                    mView.getProductListResult(code, resp);
                }
            }
        }));
    }
}
