/*
 * Wraps a PopupWindow that PopupWindowBuilder configures: the builder writes size, content view,
 * dimming and dismiss listener into a CustomPopWindow, and create() builds the PopupWindow from
 * them. The show methods and dissmiss forward to that PopupWindow and do nothing before it exists.
 * Dimming lowers the alpha of the hosting Activity's window. The PopupWindow's dismiss callback
 * comes back to onDismiss, which calls the caller's listener and then restores full alpha.
 */
package com.symelio.stavix.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with PopupWindowBuilder: a content view, its size, and whether the screen
 * behind is dimmed while it shows. Touching outside closes it.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private boolean mIsBackgroundDark;
    /**
     * Used only when it lies strictly between 0 and 1, so the default 1.0 means the 0.7 fallback
     * applies.
     */
    private float mBackgroundDarkValue = 1.0f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * Set only when build dimmed an Activity window; onDismiss restores that window's alpha.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * A missing content view fails here, inside create(), with IllegalStateException.
     */
    private PopupWindow build() {
        if (mContentView == null) {
            throw new IllegalStateException("CustomPopWindow needs a content view");
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A transparent background, together with focusable and outside-touchable, lets a touch
        // outside the content or Back dismiss the popup without painting a frame.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A Context that is not an Activity has no window to dim, so dimming is skipped and
        // mWindow stays null.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            // Out-of-range values fall back to 0.7: setBgDarkAlpha(0.5f) dims to 0.5, while 0, 1
            // or 1.3 give 0.7.
            float alpha = (mBackgroundDarkValue > 0 && mBackgroundDarkValue < 1) ? mBackgroundDarkValue : 0.7f;
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = alpha;
            mWindow.setAttributes(params);
        }
        // Routing the dismissal through this object lets onDismiss restore brightness after the
        // caller's listener runs.
        mPopupWindow.setOnDismissListener(this);
        return mPopupWindow;
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        // the dimmed screen gets its full brightness back
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /** Dims the screen behind the popup while it shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /** Brightness of the dimmed screen, 0 (black) to 1. */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            // Values outside 0 < v < 1 are accepted here and replaced by 0.7 in build.
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener) {
            mCustomPopWindow.mOnDismissListener = onDissmissListener;
            return this;
        }

        /**
         * Each builder holds one CustomPopWindow, so calling create again builds a new PopupWindow
         * into that same object.
         */
        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
