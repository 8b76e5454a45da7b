/*
 * Draws a one-line progress bar: a thick reached line, the percentage text, then a thin unreached
 * line up to the right padding. setProgress stores the value and invalidates, and onDraw lays
 * everything out again from the current width on each pass. Values are expected from 0 to 100 and
 * are not clamped.
 */
package com.symelio.stavix.module.about.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 下载进度条：已完成部分、百分比文字和未完成部分排成一行。
 * The update dialogs set the progress from 0 to 100 while the package downloads.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int mProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mReachedPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        mReachedPaint.setStrokeWidth(3 * density);
        mUnreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        mUnreachedPaint.setStrokeWidth(1.5f * density);
        mTextPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        // The gap on each side of the text is a quarter of the text's width.
        float gap = textWidth / 4;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        // The reached line moves within the width left after the text and both gaps, scaled by
        // progress. For example, a width of 400, text of 40 and gaps of 10 leave 340 px of travel,
        // so 50% ends 170 px from the left padding.
        float reachedEnd = left + (width - textWidth - 2 * gap) * mProgress / MAX;
        if (mProgress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, mReachedPaint);
        }
        // At 0 no reached line is drawn, and the text starts at the left padding.
        float textStart = mProgress > 0 ? reachedEnd + gap : left;
        // Subtracting half of descent plus ascent centres the text vertically on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + gap;
        // At 100 the unreached start lands exactly on the right edge, so the thin line is skipped.
        if (unreachedStart < left + width) {
            canvas.drawLine(unreachedStart, centerY, left + width, centerY, mUnreachedPaint);
        }
    }
}
