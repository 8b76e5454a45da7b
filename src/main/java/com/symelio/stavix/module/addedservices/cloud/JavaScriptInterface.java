/*
 * Object that page JavaScript reaches under the "android" name. It lets the page close the host
 * with RESULT_OK, send the user to login, copy text, show a toast, and, on load, get a
 * "jsGetTokenAndDeviceID" script built from the stored ids. That script goes through the listener
 * so the host can run it on its UI thread.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.addedservices.ParamUtil;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.ToastUtil;

public class JavaScriptInterface {

    /**
     * Name passed to addJavascriptInterface, so the page calls these methods as
     * android.methodName().
     */
    public static final String ANDROID_PORT = "android";

    private Activity mContext;

    private String deviceID;

    private String serviceID;

    private String server;

    private OnJsGetDataListener jsGetDataListener;

    /**
     * Instantiate the interface and set the context
     */
    public JavaScriptInterface(Activity context, OnJsGetDataListener jsGetDataListener, String deviceID, String serviceID, String server) {
        mContext = context;
        this.deviceID = deviceID;
        this.serviceID = serviceID;
        this.server = server;
        this.jsGetDataListener = jsGetDataListener;

    }

    @JavascriptInterface
    public void exitActivity() {
        Intent backIntent = new Intent();
        // Returns RESULT_OK with an empty intent to whoever started the host activity for a
        // result.
        mContext.setResult(Activity.RESULT_OK, backIntent);
        mContext.finish();
    }

    @JavascriptInterface
    public void webViewDidFinishLoading() {
        // With no listener, nothing is sent to the page.
        if (jsGetDataListener != null) {
            KLog.e("WebViewClient  webViewDidFinishLoading   :");
            // Arguments go in the order device, server, service, which differs from the
            // constructor's device, service, server order.
            String jsParams = ParamUtil.sendDataToJsParam(mContext, "jsGetTokenAndDeviceID", deviceID, server, serviceID);
            jsGetDataListener.getDataFromLocal(jsParams);
        }
    }

    @JavascriptInterface
    public void gotoLoginActivity() {
        AppUtil.errorUtilGoToLogin();
    }

    @JavascriptInterface
    public void setClipBoard(String content) {
        ToastUtil.showToast(R.string.order_list_copy_success);

        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text as plain text labelled "orderNum"; if no clipboard service is returned,
        // nothing is copied.
        if (cm != null) {
            // clip
            ClipData clip = ClipData.newPlainText("orderNum", content);
            // set
            cm.setPrimaryClip(clip);
        }
    }

    @JavascriptInterface
    public void showNotifyDialog(String content) {
        ToastUtil.showToast(content);
    }

    public interface OnJsGetDataListener {
        void getDataFromLocal(String jsParams);
    }
}
