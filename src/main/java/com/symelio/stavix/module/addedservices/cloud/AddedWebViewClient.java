package com.symelio.stavix.module.addedservices.cloud;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.module.addedservices.H5BackHandler;

import java.lang.ref.WeakReference;

/**
 * Web client of the added-service H5 pages (cloud storage, orders, help service) served from the
 * pay host: shows a waiting dialog while a page loads, and hands payment links that are no web
 * pages (Alipay, WeChat, other pay apps) to the app that opens them. The pay type tells the page's
 * activity, when it comes back, that a payment was started and its result must be asked for.
 */
public class AddedWebViewClient extends WebViewClient {

    public static final int PAY_TYPE_NONE = -1;
    public static final int PAY_TYPE_ALIPAY = 0;
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_OTHER = 2;

    private final WeakReference<BaseActivity> mActivity;
    private final H5BackHandler mHandler;
    private int mPayType = PAY_TYPE_NONE;

    public AddedWebViewClient(WeakReference<BaseActivity> activity) {
        mActivity = activity;
        mHandler = activity.get() == null ? null : new H5BackHandler(activity.get());
    }

    /**
     * Whether the url is one of the pay host's own H5 pages.
     */
    public static boolean checkOwnUrl(String url) {
        String host = MkIot.getInstance().getPayHost();
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(host) && url.startsWith(host);
    }

    public int getPayType() {
        return mPayType;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        KLog.e("WebViewClient  shouldOverrideUrlLoading   :" + url);
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        BaseActivity activity = mActivity.get();
        if (activity == null) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            if (url.startsWith("alipay")) {
                mPayType = PAY_TYPE_ALIPAY;
            } else if (url.startsWith("weixin")) {
                mPayType = PAY_TYPE_WECHAT;
            } else {
                mPayType = PAY_TYPE_OTHER;
            }
        } catch (ActivityNotFoundException e) {
            KLog.e("WebViewClient  no app for   :" + url);
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mHandler != null && checkOwnUrl(url)) {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (mHandler != null && request.isForMainFrame()) {
            mHandler.sendEmptyMessage(2);
        }
    }
}
