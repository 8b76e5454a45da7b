/*
 * Custom action bar that inflates its layout into itself, binds the status-bar spacer and the bar
 * container with ButterKnife, and sizes the spacer to the system status bar height. Bindings are
 * released on detach and made again on the next attach, so the bound fields are null in between.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.StatusBarUtil;

/**
 * 自定义ActionBar
 */
public class SCActionBar extends LinearLayout {
    private Context mContext;
    private View mView;
    private Unbinder unbinder;

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.actionbar_layout)
    LinearLayout actionbarLayout;

    public SCActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setWillNotDraw(false); // 显示自定义控件内容
        init();
    }

    private void init() {
        // attachToRoot is true, so inflate returns this view itself, and binding mView fills this
        // object's own annotated fields.
        mView = LayoutInflater.from(mContext).inflate(R.layout.action_bar_search_view, this, true);
        unbinder = ButterKnife.bind(mView);

        initStatusBar(true);
    }

    /**
     * 初始化状态栏
     *
     * @param isStatusShow 是否显示状态栏
     */
    public void initStatusBar(boolean isStatusShow) {
        // Both branches change only the spacer height. True gives it the height StatusBarUtil
        // reports, and false collapses it to 0 so the bar content moves up. The spacer must be
        // bound, so call this while attached or before the first detach.
        if (isStatusShow) {
            LayoutParams linearParams = (LayoutParams) statusBar.getLayoutParams(); //取控件statusBar当前的布局参数
            linearParams.height = StatusBarUtil.getStatusBarHeight(mContext); //控件的高设成状态栏高度
            statusBar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件statusBar

        } else {
            LayoutParams linearParams = (LayoutParams) statusBar.getLayoutParams(); //取控件statusBar当前的布局参数
            linearParams.height = 0; //控件的高设成0
            statusBar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件statusBar
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbind() clears statusBar and actionbarLayout and may only run once per binding, so
        // unbinder is nulled to tell onAttachedToWindow to bind again.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is null only after a detach. On the first attach the binding from init() is still
        // live, so it is not repeated.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(mView);
        }
    }

    /**
     * 左边按钮样式
     */
    public enum LEFT_BUTTON {
        BACK_ICON, NONE_ICON
    }

    public void setBackgroundColorResource(int id) {
        actionbarLayout.setBackgroundColor(mContext.getResources().getColor(id));
    }
}
