/*
 * Draws a full grey ring and then a green arc over it, sweeping clockwise from the top by the
 * stored progress. setProgerss clamps the value and redraws.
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
 * Ring gauge of the power meter page: a grey ring with the progress (0..100) drawn over it.
 */
public class RoundProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public RoundProgress(Context context) {
        this(context, null);
    }

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets the progress, kept within 0..100.
     */
    public void setProgerss(int progress) {
        // Clamps the value: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, at least 2 px: a 100x100 view gets a 10 px
        // stroke and a ring rectangle from 10 to 90.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#43A047"));
        // -90 degrees is the top; a progress of 25 sweeps 360*25/100 = 90 degrees, to the
        // right-hand side.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
    }
}
