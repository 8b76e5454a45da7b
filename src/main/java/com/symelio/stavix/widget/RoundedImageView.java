/*
 * Clips the image drawing to a rounded rectangle covering the whole view before the ImageView
 * draws. Each corner's radius is either the corners attribute or 0, according to its flag.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.symelio.stavix.R;

/**
 * An ImageView clipped to a rounded rectangle. Attributes: corners (the radius) and leftUp,
 * rightUp, leftDown, rightDown (which corners are rounded; all are by default).
 */
public class RoundedImageView extends AppCompatImageView {

    private float mRadius;
    private boolean mLeftUp = true;
    private boolean mRightUp = true;
    private boolean mLeftDown = true;
    private boolean mRightDown = true;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        mRadius = a.getDimension(R.styleable.RoundedImageView_corners, 0);
        mLeftUp = a.getBoolean(R.styleable.RoundedImageView_leftUp, true);
        mRightUp = a.getBoolean(R.styleable.RoundedImageView_rightUp, true);
        mLeftDown = a.getBoolean(R.styleable.RoundedImageView_leftDown, true);
        mRightDown = a.getBoolean(R.styleable.RoundedImageView_rightDown, true);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0, the default when corners is not set, skips clipping altogether.
        if (mRadius > 0) {
            float lu = mLeftUp ? mRadius : 0;
            float ru = mRightUp ? mRadius : 0;
            float rd = mRightDown ? mRadius : 0;
            float ld = mLeftDown ? mRadius : 0;
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            // The radii array goes clockwise from top-left as x,y pairs: top-left, top-right,
            // bottom-right, bottom-left. With only leftUp and rightUp set, the top is rounded and
            // the bottom stays square.
            mPath.addRoundRect(mRect, new float[]{lu, lu, ru, ru, rd, rd, ld, ld}, Path.Direction.CW);
            // Clipping must happen before super.onDraw so the image is drawn inside the path. The
            // path is reset and rebuilt on each draw, so it follows size changes.
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }
}
