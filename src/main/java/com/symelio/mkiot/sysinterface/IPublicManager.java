package com.symelio.mkiot.sysinterface;

import com.symelio.mkiot.bean.OnResponseListener;

import io.reactivex.disposables.Disposable;

import iotpublic.prodtlist.ProdtInfo;
import iotpublic.productlist.ProductInfo;

import java.util.List;

public interface IPublicManager {
    /**
     * This is a different request from getProdtList below, with its own result type ProductInfo.
     */
    Disposable getProductList(int businessId, int productType, String productId, String productName,
                              OnResponseListener<List<ProductInfo>> listener);

    /**
     * modelId is the only difference from the overload below.
     */
    Disposable getProdtList(int businessId, int prodtType, String modelId,
                            OnResponseListener<List<ProdtInfo>> listener);
    Disposable getProdtList(int businessId, int prodtType,
                            OnResponseListener<List<ProdtInfo>> listener);
}
