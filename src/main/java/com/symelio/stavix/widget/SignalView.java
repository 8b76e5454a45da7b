package com.symelio.stavix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Signal bars of a topology node: four bars of rising height, the first "value" of them filled.
 */
public class SignalView extends View {
    private static final int BARS = 4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSignalValue;
    private int mColor = Color.parseColor("#1E88E5");
    private int mBgColor = Color.parseColor("#9E9E9E");

    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Number of filled bars, 0..4.
     */
    public void setSignalValue(int value) {
        mSignalValue = Math.max(0, Math.min(BARS, value));
        invalidate();
    }

    public int getSignalValue() {
        return mSignalValue;
    }

    /**
     * Colour of the filled bars and of the empty ones.
     */
    public void setSignalColor(int color, int bgColor) {
        mColor = color;
        mBgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            mPaint.setColor(i < mSignalValue ? mColor : mBgColor);
            float left = i * barWidth * 2;
            float top = getHeight() * (BARS - 1 - i) / (float) BARS;
            canvas.drawRect(left, top, left + barWidth, getHeight(), mPaint);
        }
    }
}
