// Replaces com.github.mikephil.charting.charts.LineChart of MPAndroidChart 3.1 (not served): draws each line data set
// as a line through its entries (straight or cubic), with its fill, circles and value labels as set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set instanceof LineDataSet && set.getEntryCount() > 0) {
                drawDataSet(canvas, (LineDataSet) set);
            }
        }
    }

    private float y(Entry e) {
        float base = getAxisLeft().getAxisMinimum();
        return yToPixel(base + (e.getY() - base) * mPhaseY);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = Math.max(1, Math.round(set.getEntryCount() * mPhaseX));
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(xToPixel(first.getX()), y(first));
        for (int i = 1; i < count; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry cur = set.getEntryForIndex(i);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry before = set.getEntryForIndex(Math.max(0, i - 2));
                Entry next = set.getEntryForIndex(Math.min(count - 1, i + 1));
                float k = set.getCubicIntensity();
                float c1x = xToPixel(prev.getX()) + (xToPixel(cur.getX()) - xToPixel(before.getX())) * k;
                float c1y = y(prev) + (y(cur) - y(before)) * k;
                float c2x = xToPixel(cur.getX()) - (xToPixel(next.getX()) - xToPixel(prev.getX())) * k;
                float c2y = y(cur) - (y(next) - y(prev)) * k;
                line.cubicTo(c1x, c1y, c2x, c2y, xToPixel(cur.getX()), y(cur));
            } else {
                line.lineTo(xToPixel(cur.getX()), y(cur));
            }
        }
        Entry last = set.getEntryForIndex(count - 1);

        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? yToPixel(set.getFillFormatter().getFillLinePosition(set, this)) : mContent.bottom;
            Path fill = new Path(line);
            fill.lineTo(xToPixel(last.getX()), fillY);
            fill.lineTo(xToPixel(first.getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        // Whole line in the set's first colour; the library in linear mode colours each segment by
        // its own entry colour.
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(line, mPaint);

        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = xToPixel(e.getX());
            float py = y(e);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // Hole fixed white at half the circle radius here; the library uses the set's
                    // hole colour and hole radius (white and 4 against 8 by default).
                    mPaint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2, mPaint);
                }
            }
            if (drawValuesOf(set)) {
                mPaint.setStyle(Paint.Style.FILL);
                // Black text and the left axis's formatter here; the library uses each set's value
                // colour and formatter.
                mPaint.setColor(0xFF000000);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(getAxisLeft().getValueFormatter().getFormattedValue(e.getY()), px, py - dp(5), mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
    }
}
