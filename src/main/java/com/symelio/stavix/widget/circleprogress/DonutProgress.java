/*
 * Draws a ring: a grey full-circle track with a coloured arc on top that sweeps clockwise from the
 * top in proportion to progress over max, plus a label centred inside. The setters only store a
 * value and call invalidate. Stroke width, arc bounds and text size are all worked out again from
 * the view's current size on each onDraw. The label shows the progress number whenever no text has
 * been set.
 */
package com.symelio.stavix.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Donut ring with its value written in the middle (gas and water sensor page).
 */
public class DonutProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private int mMax = 100;
    private int mFinishedStrokeColor = Color.parseColor("#43A047");
    private int mUnfinishedStrokeColor = Color.parseColor("#E0E0E0");
    private String mText;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mFinishedStrokeColor);
    }

    public void setProgress(int progress) {
        // The value is clamped against the max in force at this call; for example, with max 100,
        // 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setMax(int max) {
        // A zero or negative max is ignored, which keeps the sweep division in onDraw from
        // dividing by zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return mTextPaint.getColor();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedStrokeColor = color;
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return mFinishedStrokeColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side and at least 2 px; a 200x160 view gets 16 px.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        mPaint.setStrokeWidth(stroke);
        // The stroke is centred on the arc path, so insetting by a full stroke leaves half a
        // stroke of margin outside the ring; a 200x160 view gives the rect 16,16,184,144, which is
        // an oval.
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(mUnfinishedStrokeColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mFinishedStrokeColor);
        // The arc starts at -90 degrees, which is 12 o'clock; progress 25 of max 100 sweeps 90
        // degrees, a quarter turn clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mPaint);
        String text = mText != null ? mText : String.valueOf(mProgress);
        mTextPaint.setTextSize(Math.min(getWidth(), getHeight()) / 4f);
        // drawText places the baseline at y, so adding a third of the text size lowers the digits
        // to sit near the vertical centre; the text size is a quarter of the shorter side, for
        // example 40 px for a 200x160 view.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}
