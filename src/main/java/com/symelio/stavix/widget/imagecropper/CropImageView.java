/*
 * Lets the user adjust a rectangle over a picture, stored as percentages 0..100 of each axis so
 * that it does not depend on the view's pixel size. setPoint loads a MotionDetectionRect, clamping
 * it and falling back to the full frame when it is too small, and getPointBean returns the current
 * rectangle rounded to whole numbers. onDraw stretches the bitmap over the view, converts the
 * percentages to pixels, shades the four bands outside the rectangle and outlines it. onTouchEvent
 * turns touches into the same percent units: ACTION_DOWN picks a corner or the interior through
 * cornerAt, and each ACTION_MOVE passes the delta since the previous event to move.
 */
package com.symelio.stavix.widget.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.symelio.mkiot.NativeBean.MotionDetectionRect;

/**
 * Shows a picture with a rectangle over it that the user drags (inside it) or resizes (at a
 * corner). The rectangle is kept in percent of the picture, 0..100 on each axis, the units the
 * device's motion detection area uses.
 */
public class CropImageView extends View {
    /**
     * This is the smallest width and height, in percent, that setPoint accepts and that corner
     * drags preserve.
     */
    private static final float MIN_SIZE = 10f;

    private Bitmap mBitmap;
    /** left, top, right, bottom in percent */
    private final RectF mArea = new RectF(0, 0, 100, 100);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Rect mDst = new Rect();
    /**
     * Set at ACTION_DOWN to the grab target: 0..3 for a corner, 4 for the interior, -1 for
     * nothing. It goes back to -1 when the gesture ends.
     */
    private int mCorner = -1;
    /**
     * The last touch, in percent units, so that each move applies only the delta since the
     * previous event.
     */
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x88000000);
    }

    public void initialize(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setPoint(MotionDetectionRect rect) {
        // Each edge is clamped on its own, so a reversed or narrow input gives a width or height
        // under MIN_SIZE and resets to the full frame; left 95 with right 100 is 5 wide and
        // resets.
        mArea.set(clamp(rect.getLeft()), clamp(rect.getTop()), clamp(rect.getRight()), clamp(rect.getBottom()));
        if (mArea.right - mArea.left < MIN_SIZE || mArea.bottom - mArea.top < MIN_SIZE) {
            mArea.set(0, 0, 100, 100);
        }
        invalidate();
    }

    public MotionDetectionRect getPointBean() {
        // Each percent is rounded to the nearest whole number; a left of 12.6 becomes 13.
        return new MotionDetectionRect(0, Math.round(mArea.left), Math.round(mArea.top),
                Math.round(mArea.right), Math.round(mArea.bottom));
    }

    public void destroy() {
        // Only the reference is dropped and nothing is recycled here; onDraw then draws just the
        // shade and the frame.
        mBitmap = null;
    }

    private static float clamp(float v) {
        return Math.max(0, Math.min(100, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The view skips drawing a recycled bitmap, because drawing one throws.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mDst.set(0, 0, w, h);
            // A null source rect scales the whole bitmap to fill the view, ignoring aspect ratio,
            // so a percentage of the view equals the same percentage of the picture.
            canvas.drawBitmap(mBitmap, null, mDst, null);
        }
        // A left of 25% in a 400 px wide view gives 100 px.
        float l = mArea.left * w / 100f;
        float t = mArea.top * h / 100f;
        float r = mArea.right * w / 100f;
        float b = mArea.bottom * h / 100f;
        // The top and bottom bands span the full width, and the side bands only span between t and
        // b, so no area is shaded twice.
        canvas.drawRect(0, 0, w, t, mShadePaint);
        canvas.drawRect(0, b, w, h, mShadePaint);
        canvas.drawRect(0, t, l, b, mShadePaint);
        canvas.drawRect(r, t, w, b, mShadePaint);
        canvas.drawRect(l, t, r, b, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth();
        int h = getHeight();
        // Width and height are zero before layout; returning false avoids dividing by zero and
        // declines the gesture.
        if (w == 0 || h == 0) {
            return false;
        }
        // A touch at x 200 in a 400 px wide view becomes 50.
        float x = event.getX() * 100f / w;
        float y = event.getY() * 100f / h;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCorner = cornerAt(x, y);
                mLastX = x;
                mLastY = y;
                // The view returns true even when the touch lands outside the rect, so it keeps
                // receiving the moves; move ignores them while mCorner is -1.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                move(dx, dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCorner = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** 0..3 for a corner (left-top, right-top, right-bottom, left-bottom), 4 inside, -1 outside */
    private int cornerAt(float x, float y) {
        // The slop is 8 percent of each axis, not pixels, so the grab zone grows and shrinks with
        // the view.
        float slop = 8f;
        boolean nearL = Math.abs(x - mArea.left) < slop;
        boolean nearR = Math.abs(x - mArea.right) < slop;
        boolean nearT = Math.abs(y - mArea.top) < slop;
        boolean nearB = Math.abs(y - mArea.bottom) < slop;
        // Corners are tested before the interior, so a touch near a corner resizes even though it
        // is also inside. When the rect is under 16 wide, a touch can be near both left and right,
        // and the earlier test wins.
        if (nearL && nearT) return 0;
        if (nearR && nearT) return 1;
        if (nearR && nearB) return 2;
        if (nearL && nearB) return 3;
        return mArea.contains(x, y) ? 4 : -1;
    }

    private void move(float dx, float dy) {
        switch (mCorner) {
            case 0:
                // The left edge follows dx but stays between 0 and right minus MIN_SIZE. With left
                // 20, right 50 and dx -30, the result is max(0, min(-10, 40)) = 0.
                mArea.left = Math.max(0, Math.min(mArea.left + dx, mArea.right - MIN_SIZE));
                mArea.top = Math.max(0, Math.min(mArea.top + dy, mArea.bottom - MIN_SIZE));
                break;
            case 1:
                // The right edge mirrors this, staying between left plus MIN_SIZE and 100.
                mArea.right = Math.min(100, Math.max(mArea.right + dx, mArea.left + MIN_SIZE));
                mArea.top = Math.max(0, Math.min(mArea.top + dy, mArea.bottom - MIN_SIZE));
                break;
            case 2:
                mArea.right = Math.min(100, Math.max(mArea.right + dx, mArea.left + MIN_SIZE));
                mArea.bottom = Math.min(100, Math.max(mArea.bottom + dy, mArea.top + MIN_SIZE));
                break;
            case 3:
                mArea.left = Math.max(0, Math.min(mArea.left + dx, mArea.right - MIN_SIZE));
                mArea.bottom = Math.min(100, Math.max(mArea.bottom + dy, mArea.top + MIN_SIZE));
                break;
            case 4:
                // The delta is limited so a whole-rect drag stops at the border without changing
                // size. With left 5, right 60 and dx -10, the result is max(-5, min(-10, 40)) =
                // -5.
                dx = Math.max(-mArea.left, Math.min(dx, 100 - mArea.right));
                dy = Math.max(-mArea.top, Math.min(dy, 100 - mArea.bottom));
                mArea.offset(dx, dy);
                break;
            // A gesture that began outside the rect (-1) leaves it unchanged.
            default:
                break;
        }
    }
}
