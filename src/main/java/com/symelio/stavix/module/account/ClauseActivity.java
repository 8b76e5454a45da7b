/*
 * Shows a clause or help page in a WebView. The caller passes a title and a type number, and
 * initPresenterData asks ClausePresenter for the page URL of that type. getUserGetCompanyResult
 * loads the URL when the request succeeded with a non-empty URL, and otherwise shows an error
 * toast for the code. A WebViewClient that holds the activity weakly shows the waiting dialog when
 * a page starts and dismisses it when the page finishes or an error arrives.
 */
package com.symelio.stavix.module.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.widget.VrActionBar;

import melderel.usergetcompanyproto.UserGetCompanyResponse;

import java.lang.ref.WeakReference;

public class ClauseActivity extends BaseActionBarActivity<ClausePresenter> implements ClauseView {

    /**
     * Values passed as the type extra and forwarded unchanged to the server request.
     */
    public static final int TYPE_USER = 1;
    public static final int TYPE_SECRET = 2;
    public static final int TYPE_CLOUT = 3;
    public static final int TYPE_HELP = 4;

    @BindView(R.id.activity_clause_web_view_zh)
    WebView webViewZh;

    private int type;

    public static final int CLAUSE_REQUEST = 18765;
    public static final int CLAUSE_RESULT = 12265;

    /**
     * Starts the screen with no result expected; the type value reaches the server request
     * unchanged.
     */
    public static void startClauseActivity(Activity context, String title, int type) {
        Intent intent = new Intent(context, ClauseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clause;
    }

    @Override
    protected void initView() {
        String clauseTitle = getIntent().getStringExtra("title");
        // A missing type falls back to 1, the same value as TYPE_USER.
        type = getIntent().getIntExtra("type", 1);
        actionBar.setTitleText(clauseTitle);
        actionBar.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON);
        // The client gets a weak reference so the WebView does not keep the activity reachable
        // through it.
        webViewZh.setWebViewClient(new ClauseWebViewClient(new WeakReference<>(this)));
    }

    @Override
    protected void initPresenterData() {
        mPresenter = new ClausePresenter(this);
        mPresenter.getCompany(type);
    }

    @Override
    public void getUserGetCompanyResult(long code, UserGetCompanyResponse mUserGetCompanyResponse) {
        // The URL is read only when the code is success, so the body of a failed response is never
        // read.
        if (code == MkIot.RESPONSE_SUCCESS && ObjUtil.notEmpty(mUserGetCompanyResponse.getUrl())) {
            webViewZh.loadUrl(mUserGetCompanyResponse.getUrl());
        } else {
            showErrorToast(code);
        }
    }

    /**
     * Static, so its only link to the activity is the weak reference.
     */
    private static class ClauseWebViewClient extends WebViewClient {
        private final WeakReference<ClauseActivity> weakReference;

        public ClauseWebViewClient(WeakReference<ClauseActivity> reference) {
            weakReference = reference;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            weakReference.get().dismissWaitingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            weakReference.get().showWaitingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            weakReference.get().dismissWaitingDialog();
        }
    }
}
