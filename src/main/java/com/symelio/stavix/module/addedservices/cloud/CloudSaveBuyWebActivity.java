/*
 * Hosts the service purchase page in a WebView, loading the pay host's "/h5/#/home" route with app
 * parameters. It exposes JavaScriptInterface under "android", and native code talks back by
 * loading "javascript:" URLs. Both the page's finish-loading callback and EventBus token updates
 * send token and device data to the page. The back key either closes, asks the page to leave, or
 * lets the page or WebView go back. Resuming with a pay type of 0, 1 or 2 asks the page for the
 * payment result. EventBus registration in initView is paired with unregistering in onDestroy.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.eventbus.TokenUpdateEvent;
import com.symelio.stavix.module.addedservices.ParamUtil;
import com.symelio.stavix.utils.LanguageUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudSaveBuyWebActivity extends BaseActivity {
    @BindView(R.id.activity_cloud_save_buy_webview)
    WebView webView;

    private AddedWebViewClient addedWebViewClient;
    private String mUrl, deviceId, service;

    /**
     * Started for a result with request code 1423. CLEAR_TOP with SINGLE_TOP reuses an instance
     * already on top instead of stacking another.
     */
    public static void startCloudSaveBuyWebActivity(Activity activity, String deviceId, String action) {
        Intent cloudDeviceListIntent = new Intent(activity, CloudSaveBuyWebActivity.class);
        cloudDeviceListIntent.putExtra("SERVICE_ID", action);
        cloudDeviceListIntent.putExtra("DEVICE_ID", deviceId);
        cloudDeviceListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(cloudDeviceListIntent, 1423);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloud_buy_save_web;
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        service = getIntent().getStringExtra("SERVICE_ID");
        webView.loadUrl(MkIot.getInstance().getPayHost() + "/h5/#/home?" + ParamUtil.getUrlParam(this));
        webView.setWebChromeClient(new AddedWebChromeClient());
        addedWebViewClient = new AddedWebViewClient(new WeakReference<>(this));
        webView.setWebViewClient(addedWebViewClient);
        // JavascriptInterface methods run off the UI thread, so the script is posted with
        // runOnUiThread. The null check skips it once onDestroy has cleared webView.
        webView.addJavascriptInterface(new JavaScriptInterface(this, new JavaScriptInterface.OnJsGetDataListener() {
            @Override
            public void getDataFromLocal(final String jsParams) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl(jsParams);
                        }
                    }
                });
            }
        }, deviceId, "", service), JavaScriptInterface.ANDROID_PORT);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network instead of the WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history, the home, help-home and order-lists pages close the activity; any
            // other page is asked to leave through jsGetWebViewOut. Either way the key is
            // consumed.
            if (!webView.canGoBack()) {
                // 如果用户还在订单列表自动退出。
                if (webView.getUrl().contains("h5/#/help-home") ||
                        webView.getUrl().contains("h5/#/order-lists") ||
                        webView.getUrl().contains("/h5/#/home")) {
                    finish();
                } else {
                    webView.loadUrl("javascript:jsGetWebViewOut()");
                }
                return true;
            }
            // With history, the app's own pages handle back themselves through jsBackToDevice.
            // Alipay pages step back natively, and anything else falls to super.onKeyDown.
            if (AddedWebViewClient.checkOwnUrl(webView.getUrl()) && webView.canGoBack()) {
                webView.loadUrl("javascript:jsBackToDevice()");
                return true;
            } else if (webView.getUrl().contains("mclient.alipay.com")) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenUpdateEventEvent(TokenUpdateEvent tokenUpdateEvent) {
        // A token refresh resends the same token and device data the page got when it finished
        // loading.
        webView.loadUrl(ParamUtil.sendDataToJsParam(this, "jsGetTokenAndDeviceID", deviceId, service, ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            // webView is nulled after destroy so later JavaScript callbacks are skipped.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initPresenterData() {
        LanguageUtils.initLanguage(this, false, false);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pay type of 0, 1 or 2 recorded by the web client makes each resume ask the page for
        // the payment outcome.
        if (addedWebViewClient.getPayType() == 0
                || addedWebViewClient.getPayType() == 1
                || addedWebViewClient.getPayType() == 2) {
            KLog.e("webUrl  : sendDataToJsParam");
            // pay result
            webView.loadUrl(ParamUtil.sendDataToJsParam(this, "jsQueryPayResult", "", "", ""));
        }
    }
}
