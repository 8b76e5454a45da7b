/*
 * Shows a web page in a WebView inside the action-bar screen and, when the user leaves, may open a
 * follow-up screen. Callers start it through startWebActivity with a URL and an optional screen
 * name. initView reads both from the intent, configures the WebView, copies each page title into
 * the action bar and loads the URL. The back key first steps back through web history. When no
 * history is left, or on onBackPressed, a non-empty screen name opens TabMainActivity if it
 * matches that class's simple name, or LoginActivity for any other value; then this screen
 * finishes.
 */
package com.symelio.stavix.module.account;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.module.main.TabMainActivity;

public class WebActivity extends BaseActionBarActivity {

    private static final String EXTRA_URL = "extra_url";
    /**
     * Holds a class simple name; only TabMainActivity's name is matched, and any other non-empty
     * value leads to LoginActivity.
     */
    private static final String EXTRA_TURN_ACTIVITY = "turn_activity";

    @BindView(R.id.web_view)
    WebView mWebView;

    private String mUrl;
    private String mTurnActivity;


    /**
     * turnActivity may be null or empty, in which case back just closes this screen without
     * opening another.
     */
    public static void startWebActivity(Context context, String url, String turnActivity) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TURN_ACTIVITY, turnActivity);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenterData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mTurnActivity = getIntent().getStringExtra(EXTRA_TURN_ACTIVITY);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled for the loaded pages, and overview mode zooms out so a page fits
        // the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Uses view.getTitle() rather than the title argument and updates the action bar
                // each time a page reports its title.
                actionBar.setTitleText(view.getTitle());
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the WebView field was never bound.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            // The WebView is paused before the activity's own onPause, and is resumed only after
            // super.onResume.
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 改写物理按键——返回的逻辑
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes this back press, so the default key handling does not also
            // run for it.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack())
                    mWebView.goBack();// 返回前一个页面
                else {
                    // A null or empty name skips the follow-up screen. For example,
                    // "TabMainActivity" opens the main tabs, "LoginActivity" or any other text
                    // opens login, and "" only finishes.
                    if (ObjUtil.notEmpty(mTurnActivity)) {
                        Intent intent = mTurnActivity.equals(TabMainActivity.class.getSimpleName()) ?
                                new Intent(this, TabMainActivity.class) : new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键点击响应事件
     */
    @Override
    public void onBackPressed() {
        // Uses the same routing as the key handler, then the default back behaviour closes the
        // screen.
        if (ObjUtil.notEmpty(mTurnActivity)) {
            Intent intent = mTurnActivity.equals(TabMainActivity.class.getSimpleName()) ?
                    new Intent(this, TabMainActivity.class) : new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
