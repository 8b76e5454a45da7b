/*
 * Hosts the order-list H5 page from the pay host in a WebView and connects it to native code.
 * initView registers with EventBus, loads the page with ParamUtil's URL parameters, installs the
 * chrome and page clients, exposes a JavaScript bridge named "android", and configures the WebView
 * settings. Native events reach the page as JavaScript URLs: a token update calls
 * jsGetTokenAndDeviceID, resuming with pay type 0 to 2 calls jsQueryPayResult, and the back key is
 * handed to page functions. onDestroy undoes the EventBus registration and destroys the WebView.
 */
package com.symelio.stavix.module.addedservices.cloud;

import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.eventbus.TokenUpdateEvent;
import com.symelio.stavix.module.addedservices.ParamUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListWebActivity extends BaseActivity {
    @BindView(R.id.activity_cloud_save_buy_webview)
    WebView webView;
    private AddedWebViewClient addedWebViewClient;
    private String mUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloud_buy_save_web;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Hash-routed page path on the pay host; ParamUtil supplies the query string built from
        // this activity.
        String key = MkIot.getInstance().getPayHost() + "/h5/#/order-lists?" + ParamUtil.getUrlParam(this);
        webView.loadUrl(key);
        webView.setWebChromeClient(new AddedWebChromeClient());
        addedWebViewClient = new AddedWebViewClient(new WeakReference<>(this));
        webView.setWebViewClient(addedWebViewClient);

        // Whatever the page hands back through the bridge is loaded as a URL inside runOnUiThread,
        // so the load happens on the UI thread whichever thread the bridge calls back on. The null
        // check covers callbacks that land after onDestroy has cleared webView.
        webView.addJavascriptInterface(new JavaScriptInterface(this, new JavaScriptInterface.OnJsGetDataListener() {
            @Override
            public void getDataFromLocal(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl(result);
                        }
                    }
                });
            }
        }, "", "", getIntent().getAction()), "android");

        // webview一定要支持js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode( true );

        webSettings.setDisplayZoomControls( false); // 隐藏缩放按钮

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setDatabasePath(appCacheDir);
        // LOAD_NO_CACHE makes page loads go to the network even though app cache and database
        // storage are enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode only exists from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no WebView history, the page is asked to exit through jsGetWebViewOut and the key
        // is consumed. With history, pages that checkOwnUrl accepts get jsBackToDevice, Alipay
        // mobile pages use native history, and any other page falls through to the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webView.canGoBack()) { // 表示按返回键时的操作
                webView.loadUrl("javascript:jsGetWebViewOut()");
                return true;
            } else {
                if (AddedWebViewClient.checkOwnUrl(webView.getUrl())) {
                    if (webView.canGoBack()) {
                        webView.loadUrl("javascript:jsBackToDevice()");
                        return true;
                    }
                } else if (webView.getUrl().contains("mclient.alipay.com")) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initPresenterData() {

    }

    /**
     * Runs on the main thread, which WebView calls need, and pushes the refreshed token and device
     * data to the page through jsGetTokenAndDeviceID.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenUpdateEventEvent(TokenUpdateEvent event) {
        String param = ParamUtil.sendDataToJsParam(this, "jsGetTokenAndDeviceID", "", getIntent().getAction(), "");
        webView.loadUrl(param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView, so the destroyed activity stops receiving
        // TokenUpdateEvent.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needs initView to have run first, because addedWebViewClient is only assigned there. Pay
        // types 0, 1 and 2 make the page query the payment result again each time the activity
        // resumes.
        if (addedWebViewClient.getPayType() == 0 || addedWebViewClient.getPayType() == 1 || addedWebViewClient.getPayType() == 2) {
            String param = ParamUtil.sendDataToJsParam(this, "jsQueryPayResult", "", "", "");
            webView.loadUrl(param);
        }

    }
}
