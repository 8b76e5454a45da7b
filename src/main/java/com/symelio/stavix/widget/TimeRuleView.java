package com.symelio.stavix.widget;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The time ruler under a camera's playback: a day (0 to 86400 s) drawn with hour and minute marks,
 * the recorded parts as coloured bars and the current time under a centre line. Dragging moves
 * the ruler; when the finger lifts the listener gets the time under the centre line, whether a
 * record lies there, and the start of the nearest record otherwise.
 */
public class TimeRuleView extends View {

    private static final int MAX_TIME = 24 * 60 * 60;
    /** Part types (OneDayRecordBean.getType()) drawn in their own colours; others use the normal one. */
    private static final int TYPE_ALARM = 1;
    private static final int TYPE_PEOPLE = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mBgColor;
    private int mGradationColor;
    private int mPartColor;
    private int mPartColorAlarm;
    private int mPartColorPeople;
    private int mIndicatorColor;
    private float mIndicatorWidth;
    private float mPartHeight;
    private float mHourLen;
    private float mMinuteLen;
    private float mGradationWidth;
    private float mTextGap;
    private int mCurrentTime;

    /** Pixels for one second of time. */
    private float mPixelsPerSecond;
    private List<TimePart> mTimePartList;
    private OnTimeChangedListener mListener;
    private boolean mIsTouching;
    private float mLastX;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeRuleView);
        mBgColor = a.getColor(R.styleable.TimeRuleView_zjun_bgColor, Color.parseColor("#EEEEEE"));
        mGradationColor = a.getColor(R.styleable.TimeRuleView_zjun_gradationColor, Color.GRAY);
        mIndicatorColor = a.getColor(R.styleable.TimeRuleView_zjun_indicatorLineColor, Color.parseColor("#1E88E5"));
        mIndicatorWidth = a.getDimension(R.styleable.TimeRuleView_zjun_indicatorLineWidth, dp(1));
        mPartColor = a.getColor(R.styleable.TimeRuleView_trv_partColorNormal,
                a.getColor(R.styleable.TimeRuleView_trv_partColor, Color.parseColor("#8CC6F2")));
        mPartColorAlarm = a.getColor(R.styleable.TimeRuleView_trv_partColorAlarm, Color.parseColor("#F28C8C"));
        mPartColorPeople = a.getColor(R.styleable.TimeRuleView_trv_partColorPeople, Color.parseColor("#F2C48C"));
        mPartHeight = a.getDimension(R.styleable.TimeRuleView_trv_partHeight, dp(20));
        mHourLen = a.getDimension(R.styleable.TimeRuleView_trv_hourLen, dp(12));
        mMinuteLen = a.getDimension(R.styleable.TimeRuleView_trv_minuteLen, dp(6));
        mGradationWidth = a.getDimension(R.styleable.TimeRuleView_trv_gradationWidth, 1);
        mTextGap = a.getDimension(R.styleable.TimeRuleView_trv_gradationTextGap, dp(2));
        mTextPaint.setColor(a.getColor(R.styleable.TimeRuleView_trv_gradationTextColor, Color.GRAY));
        mTextPaint.setTextSize(a.getDimension(R.styleable.TimeRuleView_trv_gradationTextSize, sp(10)));
        mCurrentTime = a.getInt(R.styleable.TimeRuleView_trv_currentTime, 0);
        a.recycle();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // one hour is 80 dp wide
        mPixelsPerSecond = dp(80) / 3600f;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * @return a time of day in seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05"
     */
    public static String formatTimeHHmmss(int timeValue) {
        int hour = timeValue / 3600;
        int minute = timeValue % 3600 / 60;
        int second = timeValue % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    public void setTimePartList(List<TimePart> timePartList) {
        mTimePartList = timePartList;
        invalidate();
    }

    public List<TimePart> getTimePartList() {
        return mTimePartList;
    }

    /**
     * @return false while the user is dragging the ruler, so playback progress does not move it
     */
    public boolean canSetTime() {
        return !mIsTouching;
    }

    /**
     * @param notify true tells the listener's onTimeChanged
     */
    public void setCurrentTime(int currentTime, boolean notify) {
        mCurrentTime = Math.max(0, Math.min(MAX_TIME, currentTime));
        if (notify && mListener != null) {
            mListener.onTimeChanged(mCurrentTime);
        }
        invalidate();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsTouching = true;
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                setCurrentTime(mCurrentTime - Math.round(dx / mPixelsPerSecond), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsTouching = false;
                if (mListener != null) {
                    mListener.onFlipEnd(mCurrentTime, findPartAt(mCurrentTime) != null, nearbyTime(mCurrentTime));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private TimePart findPartAt(int time) {
        if (mTimePartList == null) {
            return null;
        }
        for (TimePart part : mTimePartList) {
            if (time >= part.startTime && time <= part.endTime) {
                return part;
            }
        }
        return null;
    }

    /**
     * @return the start of the first record after time, or the end of the last one before it when
     * none follows; time itself when there is no record
     */
    private int nearbyTime(int time) {
        if (mTimePartList == null || mTimePartList.isEmpty()) {
            return time;
        }
        int after = -1;
        int before = -1;
        for (TimePart part : mTimePartList) {
            if (part.startTime >= time && (after == -1 || part.startTime < after)) {
                after = part.startTime;
            }
            if (part.endTime <= time && part.endTime > before) {
                before = part.endTime;
            }
        }
        return after != -1 ? after : (before != -1 ? before : time);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        canvas.drawColor(mBgColor);

        // parts: recorded spans
        if (mTimePartList != null) {
            for (TimePart part : mTimePartList) {
                float left = centerX + (part.startTime - mCurrentTime) * mPixelsPerSecond;
                float right = centerX + (part.endTime - mCurrentTime) * mPixelsPerSecond;
                if (right < 0 || left > width) {
                    continue;
                }
                mPaint.setColor(part.type == TYPE_ALARM ? mPartColorAlarm
                        : part.type == TYPE_PEOPLE ? mPartColorPeople : mPartColor);
                canvas.drawRect(left, height - mPartHeight, right, height, mPaint);
            }
        }

        // gradations: a long mark each hour with its time, a short one each 10 minutes
        mPaint.setColor(mGradationColor);
        mPaint.setStrokeWidth(mGradationWidth);
        int firstSecond = Math.max(0, (int) (mCurrentTime - centerX / mPixelsPerSecond));
        int lastSecond = Math.min(MAX_TIME, (int) (mCurrentTime + centerX / mPixelsPerSecond) + 1);
        for (int s = firstSecond - firstSecond % 600; s <= lastSecond; s += 600) {
            float x = centerX + (s - mCurrentTime) * mPixelsPerSecond;
            boolean hour = s % 3600 == 0;
            canvas.drawLine(x, 0, x, hour ? mHourLen : mMinuteLen, mPaint);
            if (hour) {
                canvas.drawText(formatTimeHHmmss(s).substring(0, 5), x,
                        mHourLen + mTextGap - mTextPaint.ascent(), mTextPaint);
            }
        }

        // the centre line marks the current time
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(mIndicatorWidth);
        canvas.drawLine(centerX, 0, centerX, height, mPaint);
    }

    /** A recorded span, in seconds of the day. */
    public static class TimePart {
        public int startTime;
        public int endTime;
        public int type;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int newTimeValue);

        /**
         * @param playTime   the time under the centre line when the drag ended
         * @param middleHas  whether a record lies at playTime
         * @param nearbyTime the nearest record's time, for when none lies there
         */
        void onFlipEnd(int playTime, boolean middleHas, int nearbyTime);
    }
}
