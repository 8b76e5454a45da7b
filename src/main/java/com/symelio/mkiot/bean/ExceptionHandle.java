/*
 * Turns any Throwable into an int error code: network failures give -1, parse failures give -2, a
 * concurrent timeout gives 6115, an ApiException gives its own code, and anything else gives
 * -9999.
 */
package com.symelio.mkiot.bean;

import android.util.MalformedJsonException;

import com.google.gson.JsonParseException;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ServiceException;
import com.google.protobuf.TextFormat;

import java.net.ConnectException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

public class ExceptionHandle {

    /**
     * 错误码
     */

    //解析错误
    private static final int PARSE_ERROR = -2;

    //网络错误
    private static final int NETWORK_ERROR = -1;


    public static int handlerCode(Throwable e) {
        int code;
        // Every call prints the stack trace first, so a null argument fails here with a
        // NullPointerException.
        e.printStackTrace();
        if (e instanceof ConnectException || e instanceof ServiceException){   //网络错误
            code = NETWORK_ERROR;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof TextFormat.ParseException
                || e instanceof MalformedJsonException
                || e instanceof InvalidProtocolBufferException) {
            code = PARSE_ERROR;
        } else if (e instanceof TimeoutException) {
            code = 6115;   //超时
        } else if (e instanceof ApiException ) {
            code = ((ApiException) e).getErrorCode();
        } else {
            code = -9999;   //未知错误
        }
        return code;
    }
}
