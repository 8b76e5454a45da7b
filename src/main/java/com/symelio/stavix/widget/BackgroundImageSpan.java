package com.symelio.stavix.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * A span that draws a drawable behind the text it covers, as a label background (for example the
 * online/offline tag after a device name). The drawable is stretched over the span's text width
 * and line height. The resource id names the drawable; the drawable itself is what is drawn.
 */
public class BackgroundImageSpan extends ReplacementSpan {
    private final Drawable mDrawable;

    public BackgroundImageSpan(int resId, Drawable drawable) {
        this.mDrawable = drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int width = Math.round(paint.measureText(text, start, end));
        if (mDrawable != null) {
            mDrawable.setBounds((int) x, top, (int) x + width, bottom);
            mDrawable.draw(canvas);
        }
        canvas.drawText(text, start, end, x, y, paint);
    }
}
