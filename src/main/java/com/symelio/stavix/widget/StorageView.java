/*
 * Draws a circular storage gauge: a ring bitmap scaled into a box centred in the view, with a
 * progress arc stroked inside that ring, animating from zero up to the requested fraction.
 * Construction loads the bitmap and takes the arc's stroke width from the bitmap width. Under
 * wrap_content, measuring sizes the view to the bitmap plus padding. onSizeChanged centres both
 * rectangles and builds the sweep-gradient shader, and onDraw paints from that shared state.
 * setProgress moves mProgress with a ValueAnimator that invalidates on every frame.
 */
package com.symelio.stavix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;

import java.util.Arrays;

public class StorageView extends View {
    private int mLineColor = Color.rgb(66, 145, 241);
    /**
     * Fraction of a full circle, because onDraw multiplies it by 360; a value of 1 draws the whole
     * ring.
     */
    private float mProgress = 0;
    private Paint mLinePaint = new Paint();
    private int mTotalWidth;
    private int mTotalHeight;
    private int mBitWidth;
    private int mBitHeight;
    private Resources mResources;
    /**
     * Set in initPaint to 6.6% of the bitmap width, so a 200 px bitmap gives a 13.2 px stroke.
     */
    private float mLinetrokeWidth;
    private Bitmap mBitmap;
    private Paint mIVPaint;
    private RectF rectFIv;
    private RectF rectFArc;
    private ValueAnimator valueAnimator;
    /**
     * Stays null until colours are set and a size is known; while it is null the arc is drawn in
     * plain mLineColor.
     */
    private SweepGradient mGradientShader;
    /**
     * This field and the next hold the view centre (half the height and half the width), not
     * radii.
     */
    private int mCircleRadiusY;
    private int mCircleRadiusX;
    private int[] mBorderGradientColors;

    public StorageView(Context context) {
        this(context, null);
    }

    public StorageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StorageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Order matters here: mResources must be set before initBitmap reads the drawable, and
     * initBitmap must run before initPaint, which derives the stroke width from mBitWidth.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StorageView, defStyleAttr, 0);

        // first attribute of the StorageView styleable: ';'-separated gradient colors
        String colors = ta.getString(0);

        ta.recycle();

        if (colors != null) {
            // Only parses and stores the colours; the shader is built later in onSizeChanged, once
            // the centre is known.
            setBorderGradientColors(colors.split(";"));
        }
        mResources = getResources();
        initBitmap();
        initPaint();
        initView(context);
    }

    private void initView(Context context) {

    }

    private void initPaint() {
        mLinetrokeWidth = mBitWidth * 0.066f;
        mLinePaint = new Paint();
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(mLinetrokeWidth);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);

        mIVPaint = new Paint();
        mIVPaint.setColor(mLineColor);
        mIVPaint.setStyle(Paint.Style.STROKE);
        mIVPaint.setAntiAlias(true);
        mIVPaint.setStrokeCap(Paint.Cap.ROUND);

        rectFIv = new RectF();
        rectFArc = new RectF();
    }

    private void initBitmap() {
        // The cast needs the drawable to be a BitmapDrawable, otherwise it throws
        // ClassCastException.
        mBitmap = ((BitmapDrawable) (mResources.getDrawable(R.drawable.pic_yuanhuan))).getBitmap();
        mBitWidth = mBitmap.getWidth();
        mBitHeight = mBitmap.getHeight();
        KLog.d("MIV : " + mBitWidth + "," + mBitHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null source rect draws the whole bitmap, scaled to fit rectFIv.
        canvas.drawBitmap(mBitmap, null, rectFIv, mIVPaint);


        mLinePaint.setShader(mGradientShader);

        // Starting at -90 degrees puts the arc's start at 12 o'clock, and it sweeps clockwise; a
        // progress of 0.25 gives a 90 degree sweep that ends at 3 o'clock.
        canvas.drawArc(rectFArc, -90, mProgress * 360, false, mLinePaint);
    }

    /**
     * 设置进度条渐变色
     */
    public void setBorderGradientColors(String[] sweepColorStr) {
        mBorderGradientColors = new int[sweepColorStr.length];
        for (int i = 0; i < sweepColorStr.length; i++) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            mBorderGradientColors[i] = Color.parseColor(sweepColorStr[i]);
        }
    }

    /**
     * 设置进度条渐变色
     */
    public void setBorderGradientColors(int[] gradientColors) {
        if (gradientColors == null) {
            mBorderGradientColors = null;
            mGradientShader = null;
        } else {
            // The copy means later edits to the caller's array do not reach the shader. Before the
            // first layout the centre is still 0,0, but onSizeChanged rebuilds the shader from
            // this copy.
            mBorderGradientColors = Arrays.copyOf(gradientColors, gradientColors.length);
            mGradientShader = new SweepGradient(mCircleRadiusX, mCircleRadiusY, mBorderGradientColors, null);
        }
    }

    /**
     * Every call animates from 0 up to the new value over 1500 ms. The animator and its listener
     * are created once and reused, and a running animation is cancelled before its values are
     * replaced.
     */
    public void setProgress(float progress) {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, progress);
            valueAnimator.setDuration(1500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    if (value instanceof Float) {
                        // Each animation frame stores the current value and requests a redraw,
                        // which is what makes onDraw show the growing arc.
                        mProgress = (float) value;
                        invalidate();
                    }
                }
            });
        } else {
            valueAnimator.cancel();
            valueAnimator.setFloatValues(0, progress);
        }
        valueAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();

        Log.e("YView", "---minimumWidth = " + width);
        Log.e("YView", "---minimumHeight = " + height);

        width = measureWidth(width, widthMeasureSpec);
        height = measureHeight(height, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private int measureWidth(int width, int widthMeasureSpec) {
        //整个View要测量的宽
        int totalWidth;
        int speMode = MeasureSpec.getMode(widthMeasureSpec);
        int speSize = MeasureSpec.getSize(widthMeasureSpec);

        Log.e("YViewWidth", "---speSize = " + speSize);

        //MeasureSpec.AT_MOST :父控件对你的View给一个最大值限定值 WrapContent
        //MeasureSpec.EXACTLY ：精确，明确，固定值  FillParent（MatchParent）或者具体值
        //MeasureSpec.UNSPECIFIED  ：不受限制（一般是计算时候才会给）
        switch (speMode) {
            case MeasureSpec.UNSPECIFIED:
                // With no limit from the parent, the view takes the larger of the suggested
                // minimum and the given size.
                totalWidth = Math.max(width, speSize);
                Log.e("YViewWidth", "---speMode = UNSPECIFIED");
                break;
            case MeasureSpec.EXACTLY:
                totalWidth = speSize;
                Log.e("YViewWidth", "---speMode = EXACTLY");
                break;
            case MeasureSpec.AT_MOST:
                // For wrap_content the width is the bitmap width plus horizontal padding.
                totalWidth = mBitWidth + getPaddingLeft() + getPaddingRight();
                Log.e("YViewWidth", "---speMode = AT_MOST");
                break;
            default:
                //一般不用管
                totalWidth = width;
                break;
        }
        return totalWidth;
    }


    private int measureHeight(int height, int heightMeasureSpec) {
        //整个View要测量的高
        int totalHeight;
        int speMode = MeasureSpec.getMode(heightMeasureSpec);
        int speSize = MeasureSpec.getSize(heightMeasureSpec);

        Log.e("YViewHeight", "---speSize = " + speSize);

        //MeasureSpec.AT_MOST :父控件对你的View给一个最大值限定值 WrapContent
        //MeasureSpec.EXACTLY ：精确，明确，固定值  FillParent（MatchParent）或者具体值
        //MeasureSpec.UNSPECIFIED  ：不受限制（一般是计算时候才会给）
        switch (speMode) {
            case MeasureSpec.UNSPECIFIED:
                totalHeight = Math.max(height, speSize);
                Log.e("YViewHeight", "---speSize = UNSPECIFIED");
                break;
            case MeasureSpec.EXACTLY:
                totalHeight = speSize;
                Log.e("YViewHeight", "---speSize = EXACTLY");
                break;
            case MeasureSpec.AT_MOST:
                // Same rule as the width: bitmap height plus vertical padding.
                totalHeight = mBitHeight + getPaddingTop() + getPaddingBottom();
                Log.e("YViewHeight", "---speMode = AT_MOST");
                break;
            default:
                //一般不用管
                totalHeight = height;
                break;
        }
        return totalHeight;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
        mCircleRadiusX = mTotalWidth / 2;
        mCircleRadiusY = mTotalHeight / 2;
        KLog.d("MIV : " + mTotalWidth + "," + mTotalHeight);
        // mBitWidth / 2 is integer division, so an odd 201 px bitmap gives a half-width of 100.
        float left = mCircleRadiusX - mBitWidth / 2;
        float top = mCircleRadiusY - mBitHeight / 2;
        float right = mCircleRadiusX + mBitWidth / 2;
        float bottom = mCircleRadiusY + mBitHeight / 2;

        // For a 300x300 view and a 200x200 bitmap, this box spans 50..250 on both axes.
        rectFIv.left = left;
        rectFIv.top = top;
        rectFIv.right = right;
        rectFIv.bottom = bottom;

        // inset of the progress arc inside the bitmap, relative to the bitmap size
        float marginRatio = 0.146f;

        // The arc rectangle is inset by 14.6% of the bitmap size plus half a pixel; in the example
        // above that is 29.2 + 0.5, so the arc spans 79.7..220.3.
        rectFArc.left = left + marginRatio * mBitWidth + 0.5f;
        rectFArc.top = top + marginRatio * mBitHeight + 0.5f;
        rectFArc.right = right - marginRatio * mBitWidth - 0.5f;
        rectFArc.bottom = bottom - marginRatio * mBitHeight - 0.5f;

        // The shader must be rebuilt here because a SweepGradient is fixed to the centre it was
        // created with, and that centre moves whenever the size changes.
        if (mBorderGradientColors != null) {
            mGradientShader = new SweepGradient(mCircleRadiusX, mCircleRadiusY, mBorderGradientColors, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KLog.d("onDetachedFromWindow");
    }

}
