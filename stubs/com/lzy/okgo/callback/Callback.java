// Replaces OkGo (com.lzy.okgo, not served): what a request reports, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.InputStream;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);

    /** Turns the response body into T; runs on the request's thread. */
    T convertResponse(InputStream body, long contentLength, String url) throws Exception;
}
