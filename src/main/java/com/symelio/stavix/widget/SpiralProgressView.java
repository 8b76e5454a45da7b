/*
 * Draws a 270-degree arc from a stored start angle. While animation is on, each draw advances that
 * angle and schedules the next draw, which makes the arc turn.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Busy indicator of the curtain pages: an arc that turns while a command is running.
 */
public class SpiralProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mHaveAnimation;
    private float mStartAngle;

    public SpiralProgressView(Context context) {
        this(context, null);
    }

    public SpiralProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /**
     * Starts or stops the turning arc.
     */
    public void setHaveAnimation(boolean haveAnimation) {
        mHaveAnimation = haveAnimation;
        invalidate();
    }

    public boolean isHaveAnimation() {
        return mHaveAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, at least 2 px: a 120x120 view gets a 10 px
        // stroke.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mRect, mStartAngle, 270, false, mPaint);
        if (mHaveAnimation) {
            // 10 degrees per 50 ms frame is one turn in 36 frames, about 1.8 s. After
            // setHaveAnimation(false), the next draw schedules nothing and the arc stays at its
            // last angle.
            mStartAngle = (mStartAngle + 10) % 360;
            postInvalidateDelayed(50);
        }
    }
}
