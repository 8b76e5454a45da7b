/*
 * Fetches paged product lists from the backend. Each public call builds a protobuf request from
 * the user token, page, page size and filters. It then sends the request one of two ways, chosen
 * by USE_GRPC, a flag this class does not declare. The gRPC path hands the reply's list straight
 * to the listener. The byte-array path sends a command id with the serialized request, and an
 * anonymous Consumer decodes the reply bytes into a list. Both calls return the Disposable from
 * the base request, so a caller can cancel a request that is still pending.
 */
package com.symelio.mkiot.iotsys;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.symelio.mkiot.BaseSys;
import com.symelio.mkiot.NativeBean.RPCResponseBean;
import com.symelio.mkiot.bean.MkCommandId;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.sysinterface.IPublicManager;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import iotpublic.prodtlist.ProdtInfo;
import iotpublic.prodtlist.ProdtListRequest;
import iotpublic.prodtlist.ProdtListResponse;
import iotpublic.productlist.ProductInfo;
import iotpublic.productlist.ProductListRequest;
import iotpublic.productlist.ProductListResponse;

import java.util.ArrayList;
import java.util.List;

public class PublicManager extends BaseSys implements IPublicManager {

    @Override
    public Disposable getProdtList(int page, int pageSize, OnResponseListener<List<ProdtInfo>> listener) {
        // Passing null makes the overload below skip setProdtCode, so the request carries no code
        // filter.
        return getProdtList(page, pageSize, null, listener);
    }

    @Override
    public Disposable getProdtList(int page, int pageSize, String ProdtCode,OnResponseListener<List<ProdtInfo>> listener) {
        final ProdtListRequest.Builder builder = ProdtListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the code field
        // unset rather than set to an empty string.
        if (!TextUtils.isEmpty(ProdtCode)) {
            builder.setProdtCode(ProdtCode);
        }
        if (USE_GRPC) {
            // The reply's product list is copied into a new ArrayList and passed with the error
            // code that the gRPC call reports.
            return baseRequestGrpc( builder.build(), (long error, ProdtListResponse res) -> listener.onResponse(error, new ArrayList<>(res.getProdtsList())));
        }
        return baseRequest(MkCommandId.PRODT_LIST, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean rsp) throws Exception {
                // With no listener the reply is dropped; the request has still been sent.
                if (listener == null) return;

                byte[] responseBuffer = null;
                try {
                    // When ObjUtil.isEmpty reports no body, the bean is rebuilt with the same
                    // error code and a zero-length array. Protobuf parses zero bytes into a
                    // default message with an empty list, so an error-only reply reaches the
                    // listener as (errorCode, empty list) instead of failing.
                    if (ObjUtil.isEmpty(rsp.getResponseBuffer())) {
                        rsp = new RPCResponseBean(rsp.getErrorCode(), new byte[0]);
                    }

                    responseBuffer = rsp.getResponseBuffer();
                    final ProdtListResponse response = ProdtListResponse.parseFrom(responseBuffer);
                    // If the parse result is null, an empty default message is used so
                    // getProdtsList below still has a list to copy.
                    final ProdtListResponse finalResponse = ObjUtil.isNull(response) ? ProdtListResponse.newBuilder().build() : response;
                    listener.onResponse(rsp.getErrorCode(), ObjUtil.newArrayList(finalResponse.getProdtsList()));

                } catch (InvalidProtocolBufferException e) {
                    KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                    // On a parse failure the listener gets null instead of a list. The error code
                    // is the reply's code if the buffer had been read, otherwise -1.
                    listener.onResponse(responseBuffer != null ? rsp.getErrorCode() : -1, null);
                }
            }
        });
    }

    @Override
    public Disposable getProductList(int page, int pageSize, String companyCode, String keyword, OnResponseListener<List<ProductInfo>> listener) {
        final ProductListRequest.Builder builder = ProductListRequest.newBuilder();
        builder.setAccessToken(mUserToken);
        builder.setPage(page);
        builder.setPageSize(pageSize);
        // The keyword goes into the request's name field. Unlike the optional code in
        // getProdtList, keyword and companyCode are set without a check, and generated protobuf
        // setters reject null.
        builder.setName(keyword);
        builder.setCompanyCode(companyCode);
        if (USE_GRPC) {
            return baseRequestGrpc( builder.build(), (long error, ProductListResponse res) -> listener.onResponse(error, new ArrayList<>(res.getProductsList())));
        }
        // The decoding below works like the PRODT_LIST consumer, but it parses ProductListResponse
        // and copies getProductsList.
        return baseRequest(MkCommandId.PRODUCT_LIST, builder.build().toByteArray(), new Consumer<RPCResponseBean>() {
            @Override
            public void accept(RPCResponseBean rsp) throws Exception {
                if (listener == null) return;

                byte[] responseBuffer = null;
                try {
                    if (ObjUtil.isEmpty(rsp.getResponseBuffer())) {
                        rsp = new RPCResponseBean(rsp.getErrorCode(), new byte[0]);
                    }

                    responseBuffer = rsp.getResponseBuffer();
                    final ProductListResponse response = ProductListResponse.parseFrom(responseBuffer);
                    final ProductListResponse finalResponse = ObjUtil.isNull(response) ? ProductListResponse.newBuilder().build() : response;
                    listener.onResponse(rsp.getErrorCode(), ObjUtil.newArrayList(finalResponse.getProductsList()));

                } catch (InvalidProtocolBufferException e) {
                    KLog.e("ContentValues", "RPC ResponseBuffer parse error_______:" + e);
                    listener.onResponse(responseBuffer != null ? rsp.getErrorCode() : -1, null);
                }
            }
        });
    }
}
