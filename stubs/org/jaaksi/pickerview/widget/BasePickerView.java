// Replaces org.jaaksi.pickerview.widget.BasePickerView of jaaksi PickerView (not served): a vertical wheel
// of items (from a WheelAdapter). A drag scrolls it; on release it settles on the nearest item, which
// becomes the selected one and is reported to the OnSelectedListener. Subclasses draw the items.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.jaaksi.pickerview.adapter.WheelAdapter;

public abstract class BasePickerView<T> extends View {

    private WheelAdapter<? extends T> mAdapter;
    private int mVisibleItemCount = 5;
    private int mItemSize;
    private int mSelectedPosition;
    private boolean mIsCirculation;
    private DefaultCenterDecoration mCenterDecoration;
    private OnSelectedListener mOnSelectedListener;

    private float mLastY;
    /** Pixels the wheel is dragged by, relative to the selected item (positive: dragged down). */
    private float mOffset;
    private boolean mMoved;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItemSize = dp(50);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(WheelAdapter<? extends T> adapter) {
        mAdapter = adapter;
        mSelectedPosition = clampOrWrap(mSelectedPosition);
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<? extends T> getAdapter() {
        return mAdapter;
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public T getItem(int position) {
        return mAdapter == null || position < 0 || position >= getItemCount() ? null : mAdapter.getItem(position);
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** Height of one item in dp. */
    public void setItemSize(int itemSize) {
        mItemSize = dp(itemSize);
        requestLayout();
        invalidate();
    }

    public void setIsCirculation(boolean isCirculation) {
        mIsCirculation = isCirculation;
        invalidate();
    }

    public void setCenterDecoration(DefaultCenterDecoration centerDecoration) {
        mCenterDecoration = centerDecoration;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /** Selects the item without telling the listener. */
    public void setSelectedPosition(int position) {
        mSelectedPosition = clampOrWrap(position);
        mOffset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public T getSelectedItem() {
        return getItem(mSelectedPosition);
    }

    private int clampOrWrap(int position) {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        if (mIsCirculation) {
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mItemSize * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mMoved = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                int steps = Math.round(mOffset / mItemSize);
                if (steps != 0) {
                    int target = mSelectedPosition - steps;
                    if (!mIsCirculation && (target < 0 || target >= getItemCount())) {
                        // At an end: the wheel goes no further.
                        mOffset = 0;
                    } else {
                        mOffset -= steps * mItemSize;
                    }
                    int old = mSelectedPosition;
                    mSelectedPosition = clampOrWrap(target);
                    mMoved |= old != mSelectedPosition;
                }
                invalidate();
                return true;
            // On release this stub drops the drag offset to zero at once, with no fling and no
            // animated settling. The library's wheel can keep scrolling after a fling and animates
            // into the nearest item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mMoved && mOnSelectedListener != null) {
                    mOnSelectedListener.onSelected(this, mSelectedPosition);
                }
                mMoved = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        int centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mItemSize) / 2;
        if (mCenterDecoration != null) {
            mCenterDecoration.drawIndicator(canvas, 0, centerTop, getWidth(), centerTop + mItemSize);
        }
        if (count == 0) {
            return;
        }
        int half = mVisibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mSelectedPosition + i;
            if (mIsCirculation) {
                position = ((position % count) + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            float top = centerTop + i * mItemSize + mOffset;
            float relative = (top - centerTop) / mItemSize;
            drawItem(canvas, mAdapter.getItem(position), position, relative, top, mItemSize);
        }
    }

    /**
     * Draws one item. relative is its distance from the selected row in rows (0 for the selected item),
     * top and itemSize its row in px.
     */
    protected abstract void drawItem(Canvas canvas, T data, int position, float relative, float top, int itemSize);

    public interface OnSelectedListener {
        void onSelected(BasePickerView pickerView, int position);
    }
}
