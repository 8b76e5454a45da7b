/*
 * Hosts the help service web page in a WebView and bridges it with native code.
 * startHelpH5PayActivity launches it for a result with a service id and a device id. initView
 * loads the page from the pay host, installs the web clients and a JavaScript bridge named
 * "android", and registers with EventBus. Native code talks back by loading javascript: URLs:
 * token updates push the device and service ids, onResume asks for a payment result for pay types
 * 0, 1 or 2, and the back key is routed through page functions. onDestroy unregisters and destroys
 * the WebView.
 */
package com.symelio.stavix.module.addedservices.helpservice;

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
import com.symelio.stavix.module.addedservices.cloud.AddedWebChromeClient;
import com.symelio.stavix.module.addedservices.cloud.AddedWebViewClient;
import com.symelio.stavix.module.addedservices.cloud.JavaScriptInterface;
import com.symelio.stavix.utils.LanguageUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpH5PayActivity extends BaseActivity {


    /**
     * Intent extra key for the service id; the device id uses the literal key "DEVICE_ID".
     */
    public static final String SERVICE_ID = "SERVICE_ID";

    @BindView(R.id.activity_cloud_save_buy_webview)
    WebView webView;
    private String mUrl;
    private AddedWebViewClient addedWebViewClient;
    private String serviceId;
    private String deviceId;

    public static void startHelpH5PayActivity(Activity activity, String serviceId, String deviceId){
        Intent intent = new Intent(activity,HelpH5PayActivity.class);
        intent.putExtra(SERVICE_ID, serviceId);
        intent.putExtra("DEVICE_ID", deviceId);
        // Request code 1423 lets the caller recognise this screen's result in onActivityResult.
        activity.startActivityForResult(intent, 1423);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloud_buy_save_web;
    }

    @Override
    protected void initPresenterData() {
        LanguageUtils.initLanguage(this, false,false);
    }

    @Override
    protected void initView() {
        // This registration is balanced by unregister in onDestroy; without it
        // onTokenUpdateEventEvent is never called.
        EventBus.getDefault().register(this);

        deviceId = getIntent().getStringExtra("DEVICE_ID");
        serviceId = getIntent().getStringExtra(SERVICE_ID);

        // The URL is built from the pay host, then the hash route of the help home page, then
        // query parameters from ParamUtil.
        webView.loadUrl(MkIot.getInstance().getPayHost() + "/h5/#/help-home?" + ParamUtil.getUrlParam(this));
        webView.setWebChromeClient(new AddedWebChromeClient());
        addedWebViewClient = new AddedWebViewClient(new WeakReference<BaseActivity>(this));
        webView.setWebViewClient(addedWebViewClient);
        // Pages reach this object as window.android, and it is given the device id, the service id
        // and an empty string.
        webView.addJavascriptInterface(new JavaScriptInterface(this, new JavaScriptInterface.OnJsGetDataListener() {
            @Override
            public void getDataFromLocal(final String json) {
                // Bridge callbacks arrive off the main thread while the WebView must be used on
                // it, so the load is posted there. The null check covers a callback that arrives
                // after onDestroy has cleared webView.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl(json);
                        }
                    }
                });
            }
        }, deviceId,serviceId,""), "android");

        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                          // 加载方式
        webSettings.setSupportZoom(false);                                           // 支持缩
        webSettings.setBuiltInZoomControls(false);                                   // 使用内置缩放机制
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);                               // 布局方式
        webSettings.setLoadWithOverviewMode(true);                                   // 概览模式加载
        webSettings.setDisplayZoomControls(false);                          // 关闭WebView自带缩放按钮
        webView.getSettings().setBlockNetworkImage(false);                            // 是否阻塞加载网络图片：false-不阻塞。true-阻塞
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {                                // 从API 21开始才有该接口
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);        // 是否允许Https、Http的页面混搭
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A consumed back key skips the default handling; otherwise the activity's normal back
        // behaviour runs.
        if (handleBackKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 统一处理back键
     */
    private boolean handleBackKey(int keyCode) {
        // Only the back key is handled; every other key gets false.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // If there is history and checkOwnUrl accepts the current page, jsBackToDevice handles
        // back and the key is consumed. If there is history on another page, false lets the
        // default back run. With no history the page is told through jsGetWebViewOut, and false
        // still lets the default back run.
        if (webView.canGoBack()) {
            if (AddedWebViewClient.checkOwnUrl(webView.getUrl())) {
                if (webView.canGoBack()) {
                    webView.loadUrl("javascript:jsBackToDevice()");
                    return true;
                }
            }
            return false;
        } else {
            webView.loadUrl("javascript:jsGetWebViewOut()");
            return false;
        }
    }

    /**
     * Runs on the main thread because it touches the WebView; it calls jsGetTokenAndDeviceID with
     * deviceId and serviceId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenUpdateEventEvent(TokenUpdateEvent tokenUpdateEvent) {
        webView.loadUrl(ParamUtil.sendDataToJsParam(this, "jsGetTokenAndDeviceID", deviceId,"",serviceId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // destroy releases the WebView, and nulling it makes the bridge callback skip its load.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

    }

    /**
     * mUrl is only read and written through these accessors.
     */
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only pay types 0, 1 and 2 make the page query the payment result via jsQueryPayResult;
        // any other value skips it.
        if (addedWebViewClient.getPayType() == 0 ||addedWebViewClient.getPayType() == 1 || addedWebViewClient.getPayType() == 2) {
            webView.loadUrl(ParamUtil.sendDataToJsParam(this, "jsQueryPayResult", "", "", ""));
        }
        KLog.e("webUrl  :" + webView.getUrl());
    }
}
