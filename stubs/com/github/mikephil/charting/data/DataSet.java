// Replaces com.github.mikephil.charting.data.DataSet of MPAndroidChart 3.1 (not served): a labelled list of entries
// with colours and value-label settings; notifyDataSetChanged recomputes its value range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MPAndroidChart, this stub's setValueTextSize keeps the size as given instead of
 * converting dp to pixels, setColors ignores a null or empty array, and getColor takes the
 * absolute value of the index before wrapping it.
 */
public abstract class DataSet<T extends Entry> implements IDataSet {

    protected List<T> mValues;
    private final String mLabel;
    private int[] mColors = {0xFF8CEAFF};
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;
    private float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        calcMinMax();
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    private void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
        }
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /** Size of the value labels in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getColor(int index) {
        return mColors[Math.abs(index) % mColors.length];
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }
}
