/*
 * Declares paged lookups of product lists and Prodt lists; no access token setter is declared
 * here.
 */
package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import iotpublic.prodtlist.ProdtInfo;
import iotpublic.productlist.ProductInfo;

import java.util.List;

public interface IPublicManager {
    /**
     * companyCode and keyword are the filters beside page and pageSize.
     */
    Disposable getProductList(int page, int pageSize, String companyCode, String keyword,
                              OnResponseListener<List<ProductInfo>> listener);

    /**
     * prodtCode is the only difference from the overload below.
     */
    Disposable getProdtList(int page, int pageSize, String prodtCode,
                            OnResponseListener<List<ProdtInfo>> listener);
    Disposable getProdtList(int page, int pageSize,
                            OnResponseListener<List<ProdtInfo>> listener);
}
