// Replaces org.jaaksi.pickerview.widget.DefaultCenterDecoration of jaaksi PickerView (not served): the two
// lines a picker wheel draws above and below its selected row.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultCenterDecoration {
    private final float density;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public DefaultCenterDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(density);
    }

    public DefaultCenterDecoration setLineColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    /** Line thickness in dp. */
    public DefaultCenterDecoration setLineWidth(float lineWidth) {
        mPaint.setStrokeWidth(lineWidth * density);
        return this;
    }

    /** Insets of the lines in px. */
    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        return this;
    }

    /** Draws the lines around the selected row, which spans top..bottom. */
    public void drawIndicator(Canvas canvas, int left, int top, int right, int bottom) {
        float topY = top + mMarginTop;
        float bottomY = bottom - mMarginBottom;
        canvas.drawLine(left + mMarginLeft, topY, right - mMarginRight, topY, mPaint);
        canvas.drawLine(left + mMarginLeft, bottomY, right - mMarginRight, bottomY, mPaint);
    }
}
