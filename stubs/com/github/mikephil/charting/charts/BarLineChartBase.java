// Replaces com.github.mikephil.charting.charts.BarLineChartBase of MPAndroidChart 3.1 (not served): a chart
// with an x axis and a left and right y axis. It draws the axes' labels and grid lines, the legend and, through
// the subclass, the data inside the area they leave. It offers no touch gestures, so the drag / scale / pinch
// switches only record the wish.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private int mMaxVisibleValueCount = 100;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();
    /** x range drawn (from the data, widened by the subclass). */
    protected float mXMin, mXMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Value labels are drawn only while a data set has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
        invalidate();
    }

    protected boolean drawValuesOf(IDataSet set) {
        return set.isDrawValuesEnabled() && set.getEntryCount() < mMaxVisibleValueCount;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The y range the data needs before the axis settings (bars start at zero). */
    protected float dataYMin() {
        return mData.getYMin();
    }

    protected float dataYMax() {
        return mData.getYMax();
    }

    /** Widens the x range the data needs (bars need half a bar on each side). */
    protected float xPadding() {
        return 0f;
    }

    protected float xToPixel(float x) {
        float range = mXMax - mXMin;
        return mContent.left + (range == 0 ? 0.5f : (x - mXMin) / range) * mContent.width();
    }

    protected float yToPixel(float y) {
        // All data is mapped with one axis here, the left unless only the right is on; the library
        // maps each data set by its own axis dependency.
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float min = axis.getAxisMinimum();
        float range = axis.getAxisMaximum() - min;
        return mContent.bottom - (range == 0 ? 0f : (y - min) / range) * mContent.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without entries this stub draws nothing, while the library draws its no-data text.
        if (mData == null || !mData.hasEntries()) {
            return;
        }
        mXMin = mData.getXMin() - xPadding();
        mXMax = mData.getXMax() + xPadding();
        mAxisLeft.calculate(dataYMin(), dataYMax());
        mAxisRight.calculate(dataYMin(), dataYMax());

        float textSize = dp(10);
        mPaint.setTextSize(textSize);
        mContent.set(getPaddingLeft() + dp(4), getPaddingTop() + textSize, getWidth() - getPaddingRight() - dp(4),
                getHeight() - getPaddingBottom() - dp(4));
        if (getLegend().isEnabled()) {
            mContent.bottom -= textSize * 2;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mContent.bottom -= textSize * 1.5f;
            } else {
                mContent.top += textSize * 1.5f;
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mContent.left += labelWidth(mAxisLeft) + dp(4);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mContent.right -= labelWidth(mAxisRight) + dp(4);
        }
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(mContent.left, mContent.top - dp(2), mContent.right, mContent.bottom + dp(2));
        drawData(canvas);
        canvas.restore();
        if (getLegend().isEnabled()) {
            drawLegend(canvas, textSize);
        }
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    private float labelWidth(YAxis axis) {
        float width = 0;
        for (float value : yLabelValues(axis)) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width;
    }

    /**
     * Labels are always spread evenly from minimum to maximum here, whatever the force flag; the
     * library does so only when forced and otherwise picks rounded steps.
     */
    private float[] yLabelValues(YAxis axis) {
        int count = axis.getLabelCount();
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        return values;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(dp(0.5f));
        for (float value : yLabelValues(axis)) {
            float y = yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                // Grid colour is fixed light grey here; the library uses the axis's grid colour,
                // grey by default.
                mPaint.setColor(0xFFE0E0E0);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String label = axis.getValueFormatter().getAxisLabel(value, axis);
                canvas.drawText(label, left ? mContent.left - dp(4) : mContent.right + dp(4),
                        y + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int first = (int) Math.ceil(mXMin);
        int last = (int) Math.floor(mXMax);
        int count = Math.max(1, last - first + 1);
        int step = Math.max(1, (int) Math.ceil(count / (float) mXAxis.getLabelCount()));
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mPaint.setStrokeWidth(dp(0.5f));
        for (int x = first; x <= last; x += step) {
            float px = xToPixel(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(0xFFE0E0E0);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
                canvas.drawText(label, px, bottom ? mContent.bottom + mPaint.getTextSize() * 1.3f
                        : mContent.top - mPaint.getTextSize() * 0.5f, mPaint);
            }
        }
        mPaint.setColor(0xFFBDBDBD);
        float axisY = bottom ? mContent.bottom : mContent.top;
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
    }

    private void drawLegend(Canvas canvas, float textSize) {
        float x = mContent.left;
        float y = getHeight() - getPaddingBottom() - textSize * 0.5f;
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(0));
            canvas.drawRect(x, y - textSize, x + textSize, y, mPaint);
            x += textSize * 1.5f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(0xFF000000);
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + textSize;
        }
    }
}
