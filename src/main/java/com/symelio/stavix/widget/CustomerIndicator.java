/*
 * A row of page-indicator dots, centred in the view, with one dot drawn as selected. The two dot
 * drawables are turned into bitmaps once, at construction, and the width of the unselected bitmap
 * sets the dot size. initSize works out the row's total width and its top-left offset. It runs
 * again on setRealSize and on every size change, so the row stays centred. draw walks the dots,
 * shifting each one by the dot size plus a dp margin.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

public class CustomerIndicator extends View {

    /**
     * Both bitmaps are placed on the same grid, which is laid out from the unselected bitmap's
     * size.
     */
    private Bitmap selectDrawable;
    private Bitmap unSelectDrawable;

    /**
     * In dp, converted to pixels with DensityUtil.dp2px each time it is used.
     */
    private int indicatorMargin = 4;
    /**
     * The number of dots; when it is 0, nothing is drawn.
     */
    private int realSize = 0;
    private int ballSize;
    private int width;
    private int select = 0;
    private Paint mPaint;

    private int drawLeft;
    private int drawTop;

    public CustomerIndicator(Context context, AttributeSet attr) {
        super(context, attr);
        initData(context, attr);
    }

    /**
     * Converts a drawable to a bitmap.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Opaque drawables get RGB_565, and all others get ARGB_8888 so their alpha is kept.
        // createBitmap throws if the intrinsic width or height is not positive.
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;
        Bitmap bitmap =
                Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void initData(Context context, AttributeSet attr) {
        // realSize is still 0 here, so the row width starts at 0.
        initSize();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        selectDrawable = drawableToBitmap(context.getDrawable(R.drawable.icon_indecator_select));
        unSelectDrawable = drawableToBitmap(context.getDrawable(R.drawable.icon_indecator_unselect));
        // drawTop also uses this as the dot height, so the dots are treated as square.
        ballSize = unSelectDrawable.getWidth();
        mPaint = new Paint();
    }

    public void setSelect(int select) {
        if (realSize == 0) {
            this.select = 0;
        } else {
            // With 4 dots, 5 wraps round to 1. A negative index stays negative, because -1 % 4 is
            // -1 in Java, so no dot is drawn selected.
            this.select = select % realSize;
        }
        invalidate();
    }

    /**
     * select is not reset, so if it is at or past the new count, no dot shows as selected until
     * setSelect is called again.
     */
    public void setRealSize(int realSize) {
        this.realSize = realSize;
        initSize();
        invalidate();
    }

    private void initSize() {
        if (realSize == 0) {
            width = 0;
        } else {
            // For a 20px dot, 3 dots and a 4dp margin at density 2 (8px), the width is 20*3 + 8*2
            // = 76px.
            width = ballSize * realSize + DensityUtil.dp2px(indicatorMargin) * (realSize - 1);
        }

        // Centers the row using the view's size at the time of this call. Before layout, that size
        // is 0; onSizeChanged centers it again once the view is laid out.
        drawLeft = this.getWidth() / 2 - width / 2;
        // In a 200x40 view with those numbers, drawLeft is 100 - 38 = 62 and drawTop is 20 - 10 =
        // 10.
        drawTop = this.getHeight() / 2 - ballSize / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the row again now that the real size is known.
        initSize();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        if (realSize > 0) {
            for (int i = 0; i < realSize; i++) {
                if (i == select) {
                    // The offset is i * (dot size + margin). With the numbers above, dot 2 sits at
                    // 62 + 56 = 118 and ends at 138, which is 62 + 76.
                    int interval = i > 0 ? (ballSize + DensityUtil.dp2px(indicatorMargin)) * i : 0;
                    canvas.drawBitmap(selectDrawable, drawLeft + interval, drawTop, mPaint);
                } else {
                    int interval = i > 0 ? (ballSize + DensityUtil.dp2px(indicatorMargin)) * i : 0;
                    canvas.drawBitmap(unSelectDrawable, drawLeft + interval, drawTop, mPaint);
                }
            }
        }

        canvas.restore();

        // The dots are drawn before the view's own drawing, so anything super.draw paints, such as
        // a background, lands on top of them.
        super.draw(canvas);
    }
}
