/*
 * WebView screen for the isTANAKA cloud service. It loads a remote page with the stored access
 * token as a query parameter and enables JavaScript and DOM storage. It also exposes a
 * JavaScriptInterface named android, whose callback loads any URI the page requests on the UI
 * thread. Token refresh events from EventBus push the new token into the page by calling its
 * jsGetTokenAndDeviceID function. The EventBus registration in initView is paired with
 * unregistration in onDestroy, which also destroys the WebView.
 */
package com.symelio.stavix.module.addedservices;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActivity;
import com.symelio.stavix.eventbus.TokenUpdateEvent;
import com.symelio.stavix.module.addedservices.cloud.AddedWebChromeClient;
import com.symelio.stavix.module.addedservices.cloud.AddedWebViewClient;
import com.symelio.stavix.module.addedservices.cloud.JavaScriptInterface;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TanakaCloudWebActivity extends BaseActivity {

    @BindView(R.id.activity_tanaka_cloud_web_webview)
    WebView webView;
    private AddedWebViewClient addedWebViewClient;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tanaka_cloud_web;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The token is read only at load time; later refreshes reach the page through
        // onTokenUpdateEventEvent, not by reloading this URL.
        String url = "https://shop.example/payment/cctv/?u_token=" + SharedPreferenceUtil.getString("USERINFO_SFDDER", "ACCESS_TOKEN", "");
        webView.loadUrl(url);
        webView.setWebChromeClient(new AddedWebChromeClient());//Set chromeClient, otherwise android dialog pop-up box cannot be displayed
        // The client holds this activity only through a WeakReference, so the client alone does
        // not keep a destroyed activity reachable.
        addedWebViewClient = new AddedWebViewClient(new WeakReference<>(this));
        webView.setWebViewClient(addedWebViewClient);//set client
        JavaScriptInterface jsi = new JavaScriptInterface(this, new JavaScriptInterface.OnJsGetDataListener() {
            @Override
            public void getDataFromLocal(String uri) {
                // Posted to the UI thread because WebView calls must run there and the bridge
                // callback may arrive on another thread. The null check covers a callback arriving
                // after onDestroy has cleared webView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl(uri);
                        }
                    }
                });
            }
        }, "", "", getIntent().getAction());
        webView.addJavascriptInterface(jsi, "android");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);  //Close cache
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        setting.setDisplayZoomControls(false);
        setting.setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);//Display images
        // setMixedContentMode exists only from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * token refresh
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenUpdateEventEvent(TokenUpdateEvent event) {
        //User information reacquisition event
        webView.loadUrl(ParamUtil.sendDataToJsParam(TanakaCloudWebActivity.this, "jsGetTokenAndDeviceID", "", "", ""));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops token events from reaching a destroyed WebView; nulling webView
        // afterwards is what the UI-thread load callback checks.
        EventBus.getDefault().unregister(this);
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initPresenterData() {
        LanguageUtils.initLanguage(this, false, false);
    }
}
