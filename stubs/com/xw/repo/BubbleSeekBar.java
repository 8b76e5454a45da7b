// Replaces BubbleSeekBar (com.xw.repo:bubbleseekbar, not served): a seek bar between min and max with a track, a
// second (progress) track and a thumb. Dragging reports progress while moving, on release and at the end; setProgress
// reports too (not from the user). Attributes are those of the app's attrs_libsb.xml (bsb_*).
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.symelio.stavix.R;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /** Sets the range (and progress) in one go. */
    public class ConfigBuilder {
        private float min = mMin;
        private float max = mMax;
        private float progress = mProgress;

        public ConfigBuilder min(float min) {
            this.min = min;
            this.progress = Math.max(progress, min);
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            this.progress = Math.min(progress, max);
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public void build() {
            mMin = min;
            mMax = max > min ? max : min;
            mProgress = clamp(progress);
            invalidate();
        }
    }

    private float mMin;
    private float mMax = 100;
    private float mProgress;
    private boolean mIsFloatType;
    private int mTrackColor = Color.LTGRAY;
    private int mSecondTrackColor = Color.BLUE;
    private int mThumbColor = Color.BLUE;
    private float mTrackSize;
    private float mSecondTrackSize;
    private float mThumbRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressChangedListener mListener;
    private boolean mDragging;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar, defStyleAttr, 0);
        mMin = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, 0);
        mMax = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, 100);
        mProgress = a.getFloat(R.styleable.BubbleSeekBar_bsb_progress, mMin);
        mIsFloatType = a.getBoolean(R.styleable.BubbleSeekBar_bsb_is_float_type, false);
        mTrackSize = a.getDimension(R.styleable.BubbleSeekBar_bsb_track_size, 2 * dp);
        mSecondTrackSize = a.getDimension(R.styleable.BubbleSeekBar_bsb_second_track_size, mTrackSize + 2 * dp);
        mThumbRadius = a.getDimension(R.styleable.BubbleSeekBar_bsb_thumb_radius, mSecondTrackSize + 2 * dp);
        mTrackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_track_color, mTrackColor);
        mSecondTrackColor = a.getColor(R.styleable.BubbleSeekBar_bsb_second_track_color, mSecondTrackColor);
        mThumbColor = a.getColor(R.styleable.BubbleSeekBar_bsb_thumb_color, mSecondTrackColor);
        setEnabled(a.getBoolean(R.styleable.BubbleSeekBar_android_enabled, isEnabled()));
        a.recycle();
        if (mMax < mMin) {
            mMax = mMin;
        }
        mProgress = clamp(mProgress);
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mIsFloatType ? mProgress : getProgress();
    }

    public float getMin() {
        return mMin;
    }

    public float getMax() {
        return mMax;
    }

    public void setProgress(float progress) {
        mProgress = clamp(progress);
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), getProgressFloat(), false);
            mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
        invalidate();
    }

    public void setTrackColor(int color) {
        mTrackColor = color;
        invalidate();
    }

    public void setSecondTrackColor(int color) {
        mSecondTrackColor = color;
        invalidate();
    }

    public void setThumbColor(int color) {
        mThumbColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * mThumbRadius + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float thumbX() {
        float span = mMax - mMin;
        return left() + (span == 0 ? 0 : (mProgress - mMin) / span) * (right() - left());
    }

    /**
     * Only the two tracks and the thumb are drawn here. Unlike BubbleSeekBar, which pops up a
     * bubble above the thumb showing the progress while it is dragged, this stub shows no bubble.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = thumbX();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(mTrackSize);
        canvas.drawLine(x, cy, right(), cy, mPaint);
        mPaint.setColor(mSecondTrackColor);
        mPaint.setStrokeWidth(mSecondTrackSize);
        canvas.drawLine(left(), cy, x, cy, mPaint);
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(x, cy, mDragging ? mThumbRadius : mThumbRadius * 0.8f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    mListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = right() - left();
        float fraction = width <= 0 ? 0 : (x - left()) / width;
        float value = clamp(mMin + Math.max(0, Math.min(1, fraction)) * (mMax - mMin));
        if (!mIsFloatType) {
            value = Math.round(value);
        }
        if (value != mProgress) {
            mProgress = value;
            if (mListener != null) {
                mListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
            }
        }
        invalidate();
    }
}
