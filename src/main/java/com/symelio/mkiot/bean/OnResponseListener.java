package com.symelio.mkiot.bean;

/**
 * Result of an SDK request: the error code (0 on success) and the result, which may be null when
 * the request failed.
 */
public interface OnResponseListener<T> {
    void onResponse(long errorCode, T result);
}
