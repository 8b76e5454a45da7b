/*
 * Wraps each outgoing gRPC call so that starting it adds every entry of the supplied map to the
 * request headers as ASCII values, and so that the server's response headers are checked before
 * the caller's listener sees them. A nonzero integer in a non-binary header named code or
 * mrpc-code is thrown as an ApiException from the header callback; otherwise the headers pass
 * through unchanged.
 */
package com.symelio.mkiot.grpc;

import android.util.Log;

import com.symelio.mkiot.bean.ApiException;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import java.util.Map;

/**
 * 在grpc.ClientCall 上进行拦截
 * 在intercept call发送数据到server之前，可以添加一些header
 * 在收到server端传上来的header之后，可以决定是否抛出异常
 */
public class HeaderClientInterceptor implements ClientInterceptor {
    /**
     * Kept by reference, not copied, so later edits to the caller's map reach calls started
     * afterwards; null adds nothing.
     */
    private final Map<String, String> mHeaderMap;
    private static final String TAG = "HeaderClientInterceptor";
    public HeaderClientInterceptor(Map<String, String> headerMap) {
        mHeaderMap = headerMap;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            // 当gprc 发送启动问call时，将对应的体 put到Metadata中 传送给server
            @Override
            public void start(ClientCall.Listener<RespT> responseListener, Metadata headers) {
                if (mHeaderMap != null) {
                    for (String key : mHeaderMap.keySet()) {
                        headers.put(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER), mHeaderMap.get(key));
                    }
                }

                Log.i(TAG, "header send to server:" + headers);
                // 将包装过的 listener 传给底层，其onHeader 将会在收到Headers meta data就被触发
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                    @Override
                    public void onHeaders(Metadata headers) {
                        Log.i(TAG, "header received from server:" + headers);
                        for (String key : headers.keys()) {
                            // Binary keys are skipped since building an ASCII key for a -bin name
                            // throws.
                            if (key.endsWith(Metadata.BINARY_HEADER_SUFFIX)) {
                                continue;
                            }
                            Metadata.Key<String> meataKay = Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER);
                            Log.i(TAG, "header received from key :" + key + ", value=" + headers.get(meataKay));

                            // Only the first code key is checked: code=0 ends the scan via break,
                            // code=401 throws ApiException(401, ""), and a non-numeric value
                            // throws NumberFormatException.
                            if (key.equals("code") || key.equals("mrpc-code")) {
                                // 将接收到server端的错误码抛出
                                int errorCode = Integer.parseInt(headers.get(meataKay));
                                if (errorCode != 0) {
                                    throw new ApiException(errorCode, "");
                                }
                                break;
                            }
                        }
                        // Reached only without a nonzero code, so the wrapped listener never sees
                        // headers that caused the exception.
                        super.onHeaders(headers);
                    }
                }, headers);
            }
        };
    }
}
