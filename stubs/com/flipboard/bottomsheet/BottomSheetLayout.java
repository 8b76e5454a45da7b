// Replaces com.flipboard.bottomsheet.BottomSheetLayout of Flipboard BottomSheet (not served): a FrameLayout
// whose children are the screen's content; showWithSheetView lays a sheet view along its bottom edge over a
// dimming layer, dismissSheet takes it away again and tells the OnSheetDismissedListeners.
// A tap on the dimmed content dismisses the sheet; with peek-on-dismiss a sheet taller than half the layout
// first drops to its peeked height (half the layout). With setInterceptContentTouch(false) the content stays
// usable under the sheet and taps on it do not dismiss.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {

    private static final float DEFAULT_MAX_DIM_ALPHA = 0.7f;

    private View mSheetView;
    private View mDimView;
    private ViewTransformer mViewTransformer;
    private boolean mPeekOnDismiss;
    private boolean mInterceptContentTouch = true;
    private boolean mPeeked;
    private final List<OnSheetDismissedListener> mOnSheetDismissedListeners = new ArrayList<>();

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showWithSheetView(View sheetView) {
        showWithSheetView(sheetView, null);
    }

    public void showWithSheetView(View sheetView, ViewTransformer viewTransformer) {
        if (mSheetView != null) {
            // A sheet already showing is removed at once, and its dismiss listeners told, before
            // the new one goes up; Flipboard BottomSheet instead animates the old sheet away and
            // shows the new one when that ends.
            dismissSheet();
        }
        mViewTransformer = viewTransformer;
        mPeeked = false;

        mDimView = new View(getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!mInterceptContentTouch) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onContentTapped();
                }
                return true;
            }
        };
        mDimView.setBackgroundColor(Color.BLACK);
        addView(mDimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ViewParent parent = sheetView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(sheetView);
        }
        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                given == null ? ViewGroup.LayoutParams.WRAP_CONTENT : given.height, Gravity.BOTTOM);
        mSheetView = sheetView;
        addView(sheetView, params);
        // The sheet stays clickable so taps on it never reach the content.
        sheetView.setClickable(true);
        // The sheet appears in place with no slide-up animation and cannot be dragged by touch,
        // whereas Flipboard BottomSheet animates it in and lets the user drag it.
        updateTranslation();
        sheetView.addOnLayoutChangeListener(mSheetLayoutListener);
    }

    private final OnLayoutChangeListener mSheetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (bottom - top != oldBottom - oldTop) {
                updateTranslation();
            }
        }
    };

    private float getPeekHeight() {
        return getHeight() / 2f;
    }

    /** Places the sheet (whole, or peeked) and dims the content accordingly. */
    private void updateTranslation() {
        if (mSheetView == null) {
            return;
        }
        float sheetHeight = mSheetView.getHeight();
        float peek = Math.min(getPeekHeight(), sheetHeight);
        float shown = mPeeked ? peek : sheetHeight;
        mSheetView.setTranslationY(sheetHeight - shown);
        float alpha;
        if (mViewTransformer != null) {
            mViewTransformer.transformView(shown, sheetHeight, peek, this, mSheetView);
            alpha = mViewTransformer.getDimAlpha(shown, sheetHeight, peek, this, mSheetView);
        } else {
            alpha = sheetHeight == 0 ? DEFAULT_MAX_DIM_ALPHA : DEFAULT_MAX_DIM_ALPHA * shown / sheetHeight;
        }
        if (Float.isNaN(alpha)) {
            alpha = 0;
        }
        mDimView.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }

    private void onContentTapped() {
        if (mPeekOnDismiss && !mPeeked && mSheetView != null && mSheetView.getHeight() > getPeekHeight()) {
            mPeeked = true;
            updateTranslation();
        } else {
            dismissSheet();
        }
    }

    public void dismissSheet() {
        if (mSheetView == null) {
            return;
        }
        View sheet = mSheetView;
        mSheetView = null;
        sheet.removeOnLayoutChangeListener(mSheetLayoutListener);
        // Both views go at once and the listeners are called before this returns; Flipboard
        // BottomSheet first animates the sheet down and tells the listeners when that ends.
        removeView(sheet);
        sheet.setTranslationY(0);
        removeView(mDimView);
        mDimView = null;
        mViewTransformer = null;
        for (OnSheetDismissedListener listener : new ArrayList<>(mOnSheetDismissedListeners)) {
            listener.onDismissed(this);
        }
    }

    public boolean isSheetShowing() {
        return mSheetView != null;
    }

    public void setPeekOnDismiss(boolean peekOnDismiss) {
        mPeekOnDismiss = peekOnDismiss;
    }

    public void setInterceptContentTouch(boolean interceptContentTouch) {
        mInterceptContentTouch = interceptContentTouch;
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener onSheetDismissedListener) {
        mOnSheetDismissedListeners.add(onSheetDismissedListener);
    }

    public void removeOnSheetDismissedListener(OnSheetDismissedListener onSheetDismissedListener) {
        mOnSheetDismissedListeners.remove(onSheetDismissedListener);
    }
}
