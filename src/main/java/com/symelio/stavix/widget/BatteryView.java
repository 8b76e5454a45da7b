/*
 * Draws a battery icon: a rounded outline in the border color, an inner fill whose width follows
 * the power level, and a half-circle cap on the right. The colors and power come from styled
 * attributes or setters, and each setter calls invalidate. onMeasure stores the size, and onDraw
 * derives every shape from it.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.symelio.stavix.R;

public class BatteryView extends View {
    private int mColor;
    private int width, height;
    /**
     * Treated as a percentage, because onDraw scales the fill width by mPower / 100.
     */
    private int mPower = 100;// the max is 100
    private int mBorderColor;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = typedArray.getColor(1, getResources().getColor(R.color.colorPrimary));
        mBorderColor = typedArray.getColor(0, getResources().getColor(R.color.shape_line));
        mPower = typedArray.getInt(3, 100);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        typedArray.recycle();
    }

    public BatteryView(Context context) {
        super(context);
    }

    public void setBatteryAndBorderColor(int color, int borderColor) {
        this.mColor = color;
        this.mBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.STROKE);
        // Strokes and insets scale with height. With height 40 and width 100, p is 2 and padding
        // is 1, so the outline spans x 1 to 95 and leaves room for the cap.
        float p = (float) this.height / 20;
        float padding = p / 2;
        paint.setStrokeWidth(p);
        RectF bounds = new RectF(padding, padding, this.width - 2 * p - padding, this.height - padding);
        paint.setColor(mBorderColor);
        canvas.drawRoundRect(bounds, 8f, 8f, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // With the numbers above and mPower 50, right is 50 * (95 - 2) / 100 = 46.5, so the fill
        // runs from x 4 to 44.5.
        float right = mPower * (bounds.right - p) / 100;
        RectF fillRect = new RectF(2 * p, 2 * p, right - p, height - 2 * p);
        paint.setColor(mColor);
        canvas.drawRoundRect(fillRect, 6f, 6f, paint);
        // The arc starts at -90 degrees and sweeps 180, so only the right half of this box, x 91
        // to 100, is drawn.
        RectF capRect = new RectF(bounds.right - 2 * p, 0.3f * height, width, 0.6f * height);
        paint.setColor(mBorderColor);
        canvas.drawArc(capRect, -90f, 180, false, paint);
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public int getPower() {
        return mPower;
    }

    public void setPower(int power) {
        this.mPower = power;
        // Only negative values are replaced; values above 100 are stored as given.
        if (this.mPower < 0) {//incorrect power?
            this.mPower = 100;//set power max
        }
        invalidate();
    }
}
