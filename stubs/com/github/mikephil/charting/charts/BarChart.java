// Replaces com.github.mikephil.charting.charts.BarChart of MPAndroidChart 3.1 (not served): draws each bar data set as
// bars from zero, coloured by the set's colours, with value labels and bar shadows as set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    /**
     * Fixed at 0.85 x-units, the library's default bar width, which the library lets callers
     * change.
     */
    private static final float BAR_WIDTH = 0.85f;
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a grey full-height bar behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    @Override
    protected float dataYMin() {
        return Math.min(0f, super.dataYMin());
    }

    @Override
    protected float dataYMax() {
        return Math.max(0f, super.dataYMax());
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float zero = yToPixel(Math.max(getAxisLeft().getAxisMinimum(), 0f));
        float half = (xToPixel(1f) - xToPixel(0f)) * BAR_WIDTH / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float cx = xToPixel(e.getX());
                if (mDrawBarShadow) {
                    mPaint.setColor(0xFFEEEEEE);
                    canvas.drawRect(cx - half, mContent.top, cx + half, mContent.bottom, mPaint);
                }
                float top = yToPixel(e.getY() * mPhaseY);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, Math.min(top, zero), cx + half, Math.max(top, zero), mPaint);
                if (drawValuesOf(set)) {
                    // Black text and the left axis's formatter here; the library uses each set's
                    // value colour and formatter.
                    mPaint.setColor(0xFF000000);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(getAxisLeft().getValueFormatter().getFormattedValue(e.getY()), cx, top - dp(4), mPaint);
                }
            }
        }
    }
}
