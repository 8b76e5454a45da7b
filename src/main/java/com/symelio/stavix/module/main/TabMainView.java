/*
 * Callbacks through which TabMainPresenter hands house and product list results, with their
 * response codes, to TabMainActivity.
 */
package com.symelio.stavix.module.main;

import com.symelio.stavix.base.IBaseView;

import garrovex.houseList.HouseInfo;

import iotpublic.productlist.ProductInfo;

import java.util.List;

public interface TabMainView extends IBaseView {
    void houseListResult(long code, List<HouseInfo> resp);

    void getProductListResult(long code, List<ProductInfo> resp);
}
