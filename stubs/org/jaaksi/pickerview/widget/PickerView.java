// Replaces org.jaaksi.pickerview.widget.PickerView of jaaksi PickerView (not served): a picker wheel that
// shows its items as text (an OptionDataSet by its getCharSequence(), anything else by String.valueOf),
// the selected one in the center colour and size, the others in the outer ones.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.jaaksi.pickerview.adapter.WheelAdapter;
import org.jaaksi.pickerview.dataset.OptionDataSet;

import java.util.List;

public class PickerView<T> extends BasePickerView<T> {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCenterColor = Color.BLACK;
    private int mOutColor = Color.GRAY;
    private float mCenterTextSize;
    private float mOutTextSize;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_CENTER;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCenterTextSize = sp(18);
        mOutTextSize = sp(16);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setData(final List<? extends T> data) {
        setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public T getItem(int index) {
                return data.get(index);
            }
        });
    }

    /** Text colours of the selected item and of the others. */
    public void setColor(int centerColor, int outColor) {
        mCenterColor = centerColor;
        mOutColor = outColor;
        invalidate();
    }

    /** Text sizes (sp) of the selected item and of the others. */
    public void setTextSize(int centerTextSize, int outTextSize) {
        mCenterTextSize = sp(centerTextSize);
        mOutTextSize = sp(outTextSize);
        invalidate();
    }

    public void setAlignment(Layout.Alignment alignment) {
        mAlignment = alignment;
        invalidate();
    }

    /** The text shown for an item. */
    protected CharSequence getText(T item) {
        if (item instanceof OptionDataSet) {
            CharSequence text = ((OptionDataSet) item).getCharSequence();
            return text == null ? "" : text;
        }
        return String.valueOf(item);
    }

    @Override
    protected void drawItem(Canvas canvas, T data, int position, float relative, float top, int itemSize) {
        float distance = Math.min(1f, Math.abs(relative));
        mPaint.setTextSize(mCenterTextSize + (mOutTextSize - mCenterTextSize) * distance);
        mPaint.setColor(distance < 0.5f ? mCenterColor : mOutColor);
        String text = getText(data).toString();
        float x;
        if (mAlignment == Layout.Alignment.ALIGN_NORMAL) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (mAlignment == Layout.Alignment.ALIGN_OPPOSITE) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            mPaint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = top + itemSize / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, x, baseline, mPaint);
    }
}
