/*
 * Implements SmartRefreshLayout's RefreshHeader with a static inflated layout that shows nothing
 * but its own visibility changes. It becomes visible on None, PullDownToRefresh, Refreshing or
 * ReleaseToRefresh and hides in onFinish. All other callbacks are empty, so pull percentage,
 * colors and drag offsets have no effect.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.symelio.stavix.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomClassicsHeader extends LinearLayout implements RefreshHeader {

    public CustomClassicsHeader(Context context) {
        this(context, null);
    }

    public CustomClassicsHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.widget_custom_classics_header, this);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false means horizontal drag is not supported.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate: the header moves along with the content while pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Other states leave visibility unchanged; the next entry into one of these four states
        // shows a header that onFinish hid.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case Refreshing:
            case ReleaseToRefresh:
                setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setVisibility(View.GONE);
        // 200 is the delay in milliseconds before the layout completes the finish.
        return 200;
    }
}
