/*
 * Draws an arc slider whose thumb follows the finger along an arc of unitRadio degrees, stroked
 * with one of two sweep gradients. init reads attributes and turns the arc's two ends into angles
 * in radians. onSizeChanged places the centre and builds the gradients and arc bounds. onDraw
 * paints the arc and the thumb from mAngle and reports the resulting 0 to 1 position. onTouchEvent
 * selects the thumb when a press lands near it, updateSliderState maps each move to a clamped
 * mAngle, and setPercent sets mAngle directly; when topFlag is false, the thumb's screen position
 * and the reported value are mirrored.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

/**
 * 圆弧滑动条
 */
public class CircularSlider extends View {
    /**
     * Half the side of the thumb's image bounds and touch hit box, and the radius of the fallback
     * circle.
     */
    private int mThumbSize;
    private int mCircleRadius;
    private int mBorderThickness;
    /**
     * Thumb position in radians, counter-clockwise from 3 o'clock, with y pointing up when topFlag
     * is set. setPercent and updateSliderState keep it between rightendAngle and leftEndAngle.
     */
    private double mAngle;
    private int mBorderColor;
    private int[] mBorderGradientColors;
    private int[] mProgressColors;
    private int mThumbColor;
    private Drawable mThumbImage;
    private int mPadding;
    private boolean mIsThumbSelected = false;
    // Border & Progress
    private int mCircleCenterX, mCircleCenterY;
    private SweepGradient mGradientShader;
    private RectF pRectF;
    private Bitmap mBitmap;
    /**
     * Arc sweep in degrees; the thumb's end angles are 90 plus and minus half of it, centred on
     * the upward direction.
     */
    private float unitRadio = 120f;//每次总绘制的角度
    private Paint mPaint = new Paint();
    /**
     * 是否是最左边端点,从左往右拨动需要用到
     */
    private boolean isLeftEnd = false;
    /**
     * 从右边到左边，需要先拨动到最右边
     */
    private boolean isRightEnd = false;
    /**
     * 最左端的角度（弧度）
     */
    private double leftEndAngle;
    /**
     * 最右端的角度（弧度）
     */
    private double rightendAngle;
    /**
     * Canvas start angle of the drawn arc, clockwise from 3 o'clock. It is separate from the thumb
     * range and has to agree with it: with the defaults, 210 and 210 + 120 = 330 are the maths
     * angles 150 and 30, the two ends.
     */
    private int startAngle = 210;
    private SweepGradient shader;
    /**
     * 可以根据实际延顶放置圆环
     */
    private boolean topFlag = true;
    /**
     * 区域扩大的系数，便于外部手指偏移的操作
     */
    private int touchScale = 0;
    //是否需要高亮绘制，点击手指一直保持亮的时候，如果有松开则为false.
    private boolean highLight = false;
    private OnTouched touched;

    /**
     * The Slider Listener which will update our view
     */
    private OnSliderMovedListener mListener;


    public CircularSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    public CircularSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public CircularSlider(Context context) {
        this(context, null);
    }

    public CircularSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by position within R.styleable.CircularSlider, so the indices depend
        // on the order of that styleable's entries.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularSlider, defStyle, 0);

        float percent = attributes.getFloat(5, 1f);
        int cThumbSize = attributes.getDimensionPixelSize(9, 50);
        int cRadius = attributes.getDimensionPixelOffset(8, 240);
        int cThumbColor = attributes.getColor(6, Color.GRAY);
        int cBorderThickness = attributes.getDimensionPixelSize(2, 20);
        int cBorderColor = attributes.getColor(0, Color.RED);
        String cBorderGradientColors = attributes.getString(1);
        String mProgressColors = attributes.getString(3);
        Drawable cThumbImage = attributes.getDrawable(7);
        topFlag = attributes.getBoolean(10, true);
        startAngle = attributes.getInt(4, 210);
        unitRadio = attributes.getInt(11, 120);
        // The ends must be computed before setPercent below, which reads them along with topFlag.
        // With the default unitRadio of 120, the left end is 150 degrees and the right end 30.
        leftEndAngle = (90 + unitRadio / 2f) * Math.PI / 180;
        rightendAngle = (90 - unitRadio / 2f) * Math.PI / 180;
        setPercent(percent);
        setBorderThickness(cBorderThickness);
        setBorderColor(cBorderColor);
        // Gradient colors are given as one string separated by ';'
        if (cBorderGradientColors != null) {
            // Each entry must be a colour string that Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            setBorderGradientColors(cBorderGradientColors.split(";"));
        }
        if (mProgressColors != null) {
            setProgressColors(mProgressColors.split(";"));
        }

        setThumbSize(cThumbSize);
        setThumbRadius(cRadius);
        setThumbImage(cThumbImage);
        setThumbColor(cThumbColor);
        // Average of the view's paddings; from API 17 on, start and end padding are counted as
        // well.
        int mPadding = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? (getPaddingLeft() + getPaddingRight() + getPaddingBottom() + getPaddingTop() + getPaddingEnd() + getPaddingStart()) / 6 :
                (getPaddingLeft() + getPaddingRight() + getPaddingBottom() + getPaddingTop()) / 4;
        setPadding(mPadding);
        initBitmap();

        attributes.recycle();
        // touchScale widens the thumb hit box on every side in onTouchEvent.
        touchScale = DensityUtil.dp2px(0);
    }

    private void initBitmap() {
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_lightness);
    }

    public void setThumbSize(int thumbSize) {
        mThumbSize = thumbSize;
    }

    public void setThumbRadius(int radius) {
        mCircleRadius = radius;
    }

    public void setBorderThickness(int borderThickness) {
        mBorderThickness = borderThickness;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /**
     * Set the gradient colors of slider
     *
     * @param colors An array of strings which represent the gradient color
     */
    public void setBorderGradientColors(String[] colors) {
        mBorderGradientColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            mBorderGradientColors[i] = Color.parseColor(colors[i]);
        }
    }

    public void setProgressColors(String[] colors) {
        mProgressColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            mProgressColors[i] = Color.parseColor(colors[i]);
        }
    }

    public void setThumbImage(Drawable thumbImage) {
        mThumbImage = thumbImage;
    }

    public void setThumbColor(int color) {
        mThumbColor = color;
    }

    public void setPadding(int padding) {
        mPadding = padding;
    }

    /**
     * Calculates the Circle Coordinates
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres the circle horizontally, since right / 2 + (w - right) / 2 is about w / 2.
        // Example: w 300 and h 200 give min 200, right 250 and a centre x of 125 + 25 = 150.
        final int min = Math.min(w, h);
        final int top = (h - min) / 2;
        final int left = (w - min) / 2;

        final int width = min;
        final int right = left + width;

        if (topFlag) {
            mCircleCenterX = right / 2 + (w - right) / 2;
            // The top edge of the stroked circle lands on the top padding, so in a view shorter
            // than the circle only its upper part is visible.
            mCircleCenterY = mCircleRadius + getPaddingTop() + mBorderThickness / 2;
        } else {
            mCircleCenterX = right / 2 + (w - right) / 2;
            // The layout params must be MarginLayoutParams, or the cast throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            mCircleCenterY = h - mCircleRadius - getPaddingTop() - layoutParams.topMargin;
        }


        // The gradients depend on the centre and are rebuilt whenever the size changes. With null
        // positions, SweepGradient spreads the colours evenly around the full circle from 3
        // o'clock, not only over the arc.
        if (mBorderGradientColors != null) {
            // Initialize the mGradientShader
            mGradientShader = new SweepGradient(mCircleCenterX, mCircleCenterY, mBorderGradientColors, null);
        }
        if (mProgressColors != null) {
            shader = new SweepGradient(mCircleCenterX, mCircleCenterY, mProgressColors, null);
        }

        if (topFlag) {
            pRectF = new RectF(mCircleCenterX - mCircleRadius, mCircleCenterY - mCircleRadius,
                    mCircleCenterX + mCircleRadius, mCircleCenterY + mCircleRadius);
        } else {
            pRectF = new RectF(mCircleCenterX - mCircleRadius, mCircleCenterY - mCircleRadius,
                    mCircleCenterX + mCircleRadius, mCircleCenterY + mCircleRadius);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void highLight(boolean light) {
        highLight = light;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Draw Border
        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderThickness);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setDither(true);
        // highLight selects the progress gradient; when the chosen shader is null, mBorderColor
        // paints the arc.
        if (highLight) {
            mPaint.setShader(shader);
        } else {
            mPaint.setShader(mGradientShader);
        }

        c.drawArc(pRectF, startAngle, unitRadio, false, mPaint);
        // Get the center x, y coordinates
        if (topFlag) {
            // Converts the maths angle to screen coordinates, subtracting for y because screen y
            // grows downward; in the other orientation both offsets change sign.
            mThumbX = (int) (mCircleCenterX + mCircleRadius * Math.cos(mAngle));
            mThumbY = (int) (mCircleCenterY - mCircleRadius * Math.sin(mAngle));
        } else {
            mThumbX = (int) (mCircleCenterX - mCircleRadius * Math.cos(mAngle));
            mThumbY = (int) (mCircleCenterY + mCircleRadius * Math.sin(mAngle));
        }
        if (mThumbImage != null) {
            mThumbImage.setBounds(mThumbX - mThumbSize / 2,
                    mThumbY - mThumbSize / 2,
                    mThumbX + mThumbSize / 2,
                    mThumbY + mThumbSize / 2);
            mThumbImage.draw(c);
        } else {
            // Without an image the thumb is a filled circle of radius mThumbSize, twice the size
            // of the image bounds.
            mPaint.setColor(mThumbColor);
            mPaint.setStyle(Paint.Style.FILL);
            c.drawCircle(mThumbX, mThumbY, mThumbSize, mPaint);
        }
        // pos is 1 at rightendAngle and 0 at leftEndAngle (mirrored for the bottom orientation);
        // 90 degrees gives 0.5 with the default ends. A unitRadio of 0 makes the denominator zero.
        double pos = 1 - (mAngle - rightendAngle) / (leftEndAngle - rightendAngle);
        if (!topFlag) {
            pos = 1 - pos;
        }
        Log.d("pos", "pos=" + pos);
        // Because the callback comes from onDraw, it fires on every redraw, including those caused
        // by highLight, setPercent and each touch event, not only on real moves.
        if (mListener != null) {
            mListener.onSliderMoved(pos);
        }
    }

    /**
     * Thumb centre from the last onDraw, read by the hit test in onTouchEvent; both are 0 until
     * the first draw.
     */
    private int mThumbX = 0; // X-coordinate of thumb
    private int mThumbY = 0; // Y-coordinate of thumb

    private void updateSliderState(int x, int y) {
        // Turns the touch into an offset from the centre, with y pointing up for topFlag and down
        // otherwise. asin of y over the distance then gives an angle between -90 and 90 degrees
        // for the right half.
        int dx = 0;
        if (topFlag) {
            dx = x - mCircleCenterX;
            y = mCircleCenterY - y;
        } else {
            dx = x - mCircleCenterX;
            y = y - mCircleCenterY;
        }
        double distance2 = (Math.pow(dx, 2) + Math.pow(y, 2));
        double asin = Math.asin(y / Math.sqrt(distance2));
        // Once the finger goes 15 degrees past the right end (below 15 with the defaults),
        // isLeftEnd pins the thumb there and left-half input is ignored until the touch ends. This
        // stops the thumb jumping across under the arc. isRightEnd does the same at the left end.
        if (dx >= 0 && !isRightEnd) {
            //当小于（90-unitRadio/2-15）刚开始一点的时候则需要判断是否为最左端，如果为最左端点则设置isLeftEnd=true到此结束。
            if (asin < ((90 - (unitRadio / 2f) - 15) * Math.PI / 180)) {
                isLeftEnd = true;
            } else {
                isLeftEnd = false;
            }
            // On the right half the angle is clamped at the right end. With the defaults, a touch
            // at dx 100, y 50 gives asin 26.6 degrees, below 30, so mAngle becomes 30 degrees;
            // isLeftEnd stays false because 26.6 is not below 15.
            if (asin < ((90 - (unitRadio / 2f)) * Math.PI / 180)) {
                mAngle = (90 - (unitRadio / 2f)) * Math.PI / 180;
            } else {
                mAngle = asin;
            }
        }
        if (dx < 0 && !isLeftEnd) {
            // On the left half, PI - asin mirrors the angle into 90 to 270 degrees, and anything
            // past the left end is clamped to it.
            double ax = (Math.PI - asin);
            if (ax > ((90f + (unitRadio / 2f) + 15) * Math.PI / 180)) {
                isRightEnd = true;
            } else {
                isRightEnd = false;
            }
            if (ax > ((90f + (unitRadio / 2f)) * Math.PI / 180)) {
                mAngle = (90f + (unitRadio / 2f)) * Math.PI / 180;
            } else {
                mAngle = ax;
            }
        }
        // Mirrors the angle about 90 degrees for the other orientation; onDraw mirrors it back
        // when placing the thumb.
        if (!topFlag) {
            mAngle = Math.PI - mAngle;
        }
    }

    public void setPercent(double percent) {
        if (topFlag) {
            // Values outside 0 to 1 are ignored. In the top orientation 1 maps to the right end
            // and 0 to the left; for example 0.25 gives (150 - 30) * 0.75 + 30 = 120 degrees. The
            // pos formula in onDraw inverts this, so the listener gets the same value back.
            if (percent >= 0 && percent <= 1) {
                mAngle = ((leftEndAngle - rightendAngle) * (1 - percent)) + rightendAngle;
                invalidate();
            }
        } else {
            if (percent >= 0 && percent <= 1) {
                mAngle = ((leftEndAngle - rightendAngle) * (percent)) + rightendAngle;
                invalidate();
            }
        }
    }

    public void setOnSliderMovedListener(OnSliderMovedListener listener) {
        mListener = listener;
    }

    public void setTouched(OnTouched touched) {
        this.touched = touched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit box is a square of half-side mThumbSize + touchScale around the last
                // drawn thumb centre; a press outside it selects nothing, yet the event is still
                // consumed below.
                int x = (int) event.getX(), y = (int) event.getY();
                if (x < (mThumbX + mThumbSize + touchScale) && x > (mThumbX - mThumbSize - touchScale)) {
                    if (y < (mThumbY + mThumbSize + touchScale) && y > (mThumbY - mThumbSize - touchScale)) {
                        if (touched != null) {
                            touched.touch(true);
                        }
                        // This stops scrolling parents from taking over the drag; it is released
                        // on ACTION_UP or ACTION_CANCEL.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // The press itself moves the thumb, and this happens before onStart is
                        // called.
                        updateSliderState(x, y);
                        mIsThumbSelected = true;

                        if (mListener != null) {
                            mListener.onStart();
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsThumbSelected) {
                    updateSliderState((int) event.getX(), (int) event.getY());
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end flags are cleared only here, so a pinned thumb stays pinned until the
                // finger lifts or the gesture is cancelled.
                if (mIsThumbSelected) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mIsThumbSelected = false;
                    isRightEnd = false;
                    isLeftEnd = false;

                    if (mListener != null) {
                        mListener.onStop();
                    }
                    if (touched != null) {
                        touched.touch(false);
                    }
                }
                break;
            default:
                break;
        }

        // Returning true for every action, including a press off the thumb, keeps the rest of the
        // gesture coming to this view.
        invalidate();
        return true;
    }

    public interface OnTouched {
        public void touch(boolean isTouch);
    }

    /**
     * Here is a simple interface which we will use to implement OnSliderMove Listeners
     */
    public interface OnSliderMovedListener {
        /**
         * Receives pos from onDraw, which lies between 0 and 1 whenever mAngle was set by a touch
         * or an in-range setPercent.
         */
        void onSliderMoved(double percent);

        void onStart();

        void onStop();
    }
}
