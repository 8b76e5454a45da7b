// Replaces OkGo (com.lzy.okgo, not served): a request being built, then run on a worker thread; only the URL it is
// given is fetched (HttpURLConnection), and the callback hears of it on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds query parameters; null adds none. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    protected abstract String getMethod();

    protected String fullUrl() throws Exception {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(fullUrl()).openConnection();
                    conn.setRequestMethod(getMethod());
                    // Fixed limits of 15 s to connect and 30 s to read; OkGo's default is 60 s for
                    // each.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    int code = conn.getResponseCode();
                    // Any status outside 2xx is an error here; OkGo errors only on 404 and on 500
                    // and up, and passes other codes to convertResponse.
                    if (code / 100 != 2) {
                        response = Response.error(code, conn.getResponseMessage(),
                                new IllegalStateException("HTTP " + code));
                    } else {
                        try (InputStream in = conn.getInputStream()) {
                            T body = callback.convertResponse(in, conn.getContentLengthLong(), url);
                            response = Response.success(body, code, conn.getResponseMessage());
                        }
                    }
                } catch (Exception e) {
                    response = Response.error(-1, String.valueOf(e.getMessage()), e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final Response<T> result = response;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuccessful()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onError(result);
                        }
                        callback.onFinish();
                    }
                });
            }
        }, "okgo-request").start();
    }
}
