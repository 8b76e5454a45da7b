/*
 * Draws a line chart: the data points, mapped to pixels, are joined by a smoothed cubic Bezier
 * curve over divider lines and two axes, and the last point gets a dot or an image plus a label.
 * setPointList or setLimit fix the data range, and onMeasure stores the view size. Each onDraw
 * calls setValue to turn these into paints, margins and scale ratios, then measurePath to build
 * the curve. drawScale, animated from 0 to 1 by startAnimation, sets how much of the curve is
 * drawn. Color, width and size setters do not invalidate; their values are applied by setValue on
 * the next onDraw.
 */
package com.symelio.stavix.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.module.devicesetting.operation.MyPoint;

import java.util.ArrayList;
import java.util.List;

public class BezierView extends View {
    int mNoDataColor = getResources().getColor(R.color.app_theme_color);//没有数据时的提示颜色
    float curveWidth = 3, axisWidth = 3, divideWidth = 1, dotWidth = 3;// 线的宽度
    //init paint
    private Paint mTextPaint, mAxisPaint, mCurvePaint, mDividePaint, mNoDataPaint,dotPaint;
    // 参数
    private float mViewXMax, mViewYMax, mViewYMin, mViewXMin, mLimitXMin, mLimitYMin, mLimitXMax, mLimitYMax, ratioX = 1, ratioY = 1, leftTextWidth, dotRadius = 15;//图标相关参数，宽高，x、y轴最大，最小值，xy轴比例
    private float lineSmoothness = 0.15f;//线条平滑程度,推荐0.1-0.2
    private String mTextStr = "";//左下角字体
    private List<MyPoint> mPointList = new ArrayList<>();//数据点
    private Path mPath, dst;   // 定义路径，dst作用是截取动画path
    private PathMeasure mPathMeasure; // 动画
    /**
     * Fraction of the curve length drawn, from 0 to 1.
     */
    private float drawScale = 1;//传化的曲率，初始为0，结束为1
    private int curveColor = Color.RED, textColor = Color.BLACK, axisColor = getResources().getColor(R.color.chart_divideColor), divideColor = getResources().getColor(R.color.chart_divideColor);// 颜色
    private int textSize = getResources().getDimensionPixelSize(R.dimen.chart_hint_txtSize), textWidth = 20;//底部文字大小
    private float[] pos;//get position
    private Drawable radiusDrawable;//任意图片

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAxisPaint = new Paint();
        mCurvePaint = new Paint();
        mDividePaint = new Paint();
        dotPaint = new Paint();
        mNoDataPaint = new Paint();
        mTextPaint = new Paint();
        mPath = new Path();
        dst = new Path();
        pos = new float[2];
    }

    public BezierView(Context context) {
        this(context, null);
    }


    public void setPointList(List<MyPoint> pointList) {
        mPointList = pointList;
        // Limits are worked out from the data only while all four are zero, so values passed to
        // setLimit earlier are kept. Once set, they stay in place for later lists.
        if (mLimitXMin == 0 && mLimitXMax == 0 && mLimitYMin == 0 && mLimitYMax == 0) {//need auto cal limit
            if (pointList.size() > 0) {
                mLimitXMin = mPointList.get(0).x;
                mLimitXMax = mPointList.get(0).x;
                mLimitYMin = mPointList.get(0).y;
                mLimitYMax = mPointList.get(0).y;
            }
            for (MyPoint point : pointList) {
                if (mLimitXMin > point.x) {
                    mLimitXMin = point.x;
                }
                if (mLimitXMax < point.x) {
                    mLimitXMax = point.x;
                }
                if (mLimitYMin > point.y) {
                    mLimitYMin = point.y;
                }
                if (mLimitYMax < point.y) {
                    mLimitYMax = point.y;
                }
            }
            // A flat series would give a zero Y range. For points (0,10) and (5,10), the Y limits
            // become -40 and 60, and X runs from 0 to 5.
            if (mLimitYMax == mLimitYMin) {//默认值必须填充，不然会偏离中心点
                mLimitYMin -= 50;
                mLimitYMax += 50;
            }
        }
        Log.d("limit", "mLimitXMin:" + mLimitXMin + ",,mLimitXMax:" + mLimitXMax + ",,mLimitYMin:" + mLimitYMin + ",,mLimitYMax:" + mLimitYMax);
        invalidate();
    }

    public void setLineSmoothness(float lineSmoothness) {
        // Repaints only when the value changes. At 0 both control points fall on the segment ends,
        // so each segment is a straight line; larger values bend the curve more.
        if (lineSmoothness != this.lineSmoothness) {
            this.lineSmoothness = lineSmoothness;
            this.postInvalidate();
        }
    }

    public void setDrawScale(float drawScale) {
        this.drawScale = drawScale;
        postInvalidate();
    }

    public void startAnimation(long duration) {
        // ObjectAnimator finds setDrawScale by the property name "drawScale", so that setter must
        // keep its name. Each frame then calls postInvalidate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "drawScale", 0, 1);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setValue();//初始化各个控件值

        int horizontalLineNumber = 8;//横向分割线条数
        for (int i = 1; i <= horizontalLineNumber; i++) { // 画分割线
            // Each line moves up by mViewYMax / 8 minus mViewYMax / 140. For a height of 560 the
            // step is 70 - 4 = 66, so the lines fall at y 494 down to 32.
            float nowY = mViewYMax - i * (mViewYMax / horizontalLineNumber - (mViewYMax / 140));
            mDividePaint.setStrokeWidth(divideWidth);
            canvas.drawLine(leftTextWidth, nowY, mViewXMax - leftTextWidth, nowY, mDividePaint);

        }
        canvas.drawLine(leftTextWidth+axisWidth/2, 0, leftTextWidth+axisWidth/2, mViewYMax, mAxisPaint);//Y轴bottom
        canvas.drawLine(leftTextWidth, mViewYMax-axisWidth/2,  mViewXMax - leftTextWidth, mViewYMax-axisWidth/2, mAxisPaint);//X轴

        // mPathMeasure is created only here, so measurePath must run before its length is read.
        measurePath();//计算路径曲线
        // 沿着path运动，重点在于terminal
        float length = mPathMeasure.getLength();
        // For drawScale 0.5, getSegment copies the first half of the curve into dst, which
        // measurePath has just reset, so no earlier segment builds up.
        float stop = length * (drawScale); // 包含了起点和终点
        mPathMeasure.getPosTan(stop, pos, null); // 得到pos的值为(current.x,current.y)
        if (mPathMeasure.getSegment(0, stop, dst, true)) {
            canvas.drawPath(dst, mCurvePaint);
        }
        // With no points the path is empty, so nothing is drawn for it and a no-data message is
        // drawn at the view center.
        if (mPointList.size() > 0) {
            if (radiusDrawable == null) {
                drawPoint(canvas);
            } else {
                drawImage(canvas);
            }
            // The label is drawn at x 0 with its baseline at the last point's pixel height, in the
            // left margin set aside by setValue.
            canvas.drawText(mTextStr, 0, getMeasurPoint(mPointList.get(mPointList.size() - 1)).y, mTextPaint);
        } else {
            mNoDataPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getResources().getString(R.string.layout_default_no_data), mViewXMax / 2, mViewYMax / 2, mNoDataPaint);
        }
    }

    //use image for point
    public void drawImage(Canvas canvas) {
        // The drawable keeps its own size and is centered on the last mapped point.
        MyPoint pointTemp = getMeasurPoint(mPointList.get(mPointList.size() - 1));
        Rect rect = new Rect((int) (pointTemp.x - radiusDrawable.getIntrinsicWidth() / 2), pointTemp.y - radiusDrawable.getIntrinsicHeight() / 2, (int) (pointTemp.x + radiusDrawable.getIntrinsicWidth() / 2), pointTemp.y + radiusDrawable.getIntrinsicHeight() / 2);
        radiusDrawable.setBounds(rect);
        radiusDrawable.draw(canvas);

    }

    private void setValue() {
        mCurvePaint.setColor(curveColor);
        mCurvePaint.setStrokeWidth(curveWidth);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setAntiAlias(true);
        dst.rLineTo(0, 0); // 确保有初始值，不传值会崩溃
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mAxisPaint.setColor(axisColor);
        mAxisPaint.setStrokeWidth(axisWidth);
        mDividePaint.setColor(divideColor);
        dotPaint.setColor(Color.RED);
        dotPaint.setStrokeWidth(dotWidth);
        dotPaint.setStyle(Paint.Style.FILL);
        mNoDataPaint.setColor(mNoDataColor);
        mNoDataPaint.setTextSize(textSize);
        // Without a label set by setLeftText, the last point's y value is used as the label.
        if (TextUtils.isEmpty(mTextStr) && mPointList != null && mPointList.size() > 0) {
            mTextStr = String.valueOf(mPointList.get(mPointList.size() - 1).y);
        }
        // The label width plus 8 serves as both left and right margin; mViewXMin starts after it.
        leftTextWidth = mTextPaint.measureText(mTextStr) + 8;//leftTextWidth的0.5间距

        mViewXMin = leftTextWidth;
        Log.d("xy", "mViewXMax :" + mViewXMax + ",mViewYMax :" + mViewYMax + ",leftTextWidth=" + leftTextWidth);
        // 设置比例
        if ((mLimitXMax - mLimitXMin) != 0) {
            // The X span leaves out both margins and is scaled to 90%. For width 500, margin 50
            // and X range 0 to 5: (500 - 50 - 50) * 0.9 / 5 = 72 pixels per unit.
            ratioX = ((mViewXMax - mViewXMin - leftTextWidth) * 0.9f) / (mLimitXMax - mLimitXMin);//保证使用90%的宽度
        }
        if ((mLimitYMax - mLimitYMin) != 0) {
            // Uses 60% of the height. For height 560 with mViewYMin at 0 and a Y range of 100,
            // ratioY is 560 * 0.6 / 100 = 3.36.
            ratioY = ((mViewYMax - mViewYMin) * 0.6f) / (mLimitYMax - mLimitYMin);//保证使用60%的高度,预留出上下空间；
        }//y轴比例由最小值开始，若最小值较小，可能会导致Y轴线提高
        Log.d("ratio", "ratioX :" + ratioX + ",ratioY :" + ratioY);
    }

    private void drawPoint(Canvas canvas) {
        MyPoint pointTemp = getMeasurPoint(mPointList.get(mPointList.size() - 1));
        canvas.drawCircle(pointTemp.x, pointTemp.y, dotRadius, dotPaint);
    }


    /**
     * 做点的动画所用到的PathEffect类
     *
     * @param length
     * @return 注意：一定是要小于曲线的总长度
     */
    private PathEffect getPathEffect(float length) {

        return new DashPathEffect(new float[]{
            length * drawScale, length},// 点之间的间隔
            0);
    }

    /**
     * set x y limit
     *
     * @param mLimitXMin
     * @param mLimitYMin
     * @param mLimitXMax
     * @param mLimitYMax
     */
    public void setLimit(float mLimitXMin, float mLimitYMin, float mLimitXMax, float mLimitYMax) {
        this.mLimitXMin = mLimitXMin;
        this.mLimitXMax = mLimitXMax;
        this.mLimitYMin = mLimitYMin;
        this.mLimitYMax = mLimitYMax;
    }

    public void setLeftText(String text) {
        mTextStr = text;
    }

    private MyPoint getMeasurPoint(MyPoint point) {
        MyPoint measurPoint = new MyPoint();
        // The point is shifted by the lower limits, scaled and truncated to int. Y is flipped
        // because screen y grows downward.
        measurPoint.x = (int) (mViewXMin + (point.x - mLimitXMin) * ratioX);
        // Lifting by 20% of the height puts the lowest value 20% above the bottom and the highest
        // at 80%. With the numbers above, y 10 maps to 560 - 50 * 3.36 - 112 = 280, and x 5 maps
        // to 50 + 5 * 72 = 410.
        measurPoint.y = (int) (mViewYMax - (point.y - mLimitYMin) * ratioY - ((mViewYMax - mViewYMin) * 0.2));
        return measurPoint;
    }

    /**
     * mPointList有极端的3个点，且在一条直线上时，必然是一条直线；中间的一个点在正上方或正下方，会导致不正常波动-->此种情况是人为设过了界线点，可以做一下规矩或在生产数拦截；
     */
    private void measurePath() {
        // Both paths are replaced on each draw, so the curve always matches the current list and
        // ratios.
        mPath = new Path();
        dst = new Path();

        KLog.d("gson"+new Gson().toJson(mPointList));

        float currentX = Float.NaN;
        float currentY = Float.NaN;
        float previousX = Float.NaN;
        float previousY = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;
        float previousPreviousX = Float.NaN;
        float previousPreviousY = Float.NaN;
        int size = mPointList.size();
        for (int i = 0; i < size; i++) {
            // Calc current point
            if (Float.isNaN(currentX)) {//
                MyPoint point = getMeasurPoint(mPointList.get(i));
                currentX = point.x;
                currentY = point.y;
            }
            // Calc previous point
            if (Float.isNaN(previousX)) {
                if (i > 0) {
                    MyPoint point = getMeasurPoint(mPointList.get(i - 1));
                    previousX = point.x;
                    previousY = point.y;
                } else {
                    // No previous
                    previousX = currentX;
                    previousY = currentY;
                }
            }
            // Calc previous previous point
            if (Float.isNaN(previousPreviousX)) {
                if (i > 1) {
                    MyPoint point = getMeasurPoint(mPointList.get(i - 2));
                    previousPreviousX = point.x;
                    previousPreviousY = point.y;
                } else {
                    // No previous previous
                    previousPreviousX = previousX;
                    previousPreviousY = previousY;
                }
            }


            // Calc next point
            if (i < size - 1) {
                MyPoint point = getMeasurPoint(mPointList.get(i + 1));
                nextX = point.x;
                nextY = point.y;
            } else {
                // No next
                nextX = currentX;
                nextY = currentY;
            }
            if (i == 0) {
                // Move to start point

                mPath.moveTo(currentX, currentY);
            } else {
                // 三次方曲线
                float ctrlPoint1X = previousX + lineSmoothness * (currentX - previousPreviousX);
                float ctrlPoint1Y = previousY + lineSmoothness * (currentY - previousPreviousY);
                float ctrlPoint2X = currentX - lineSmoothness * (nextX - previousX);
                float ctrlPoint2Y = currentY - lineSmoothness * (nextY - previousY);
                mPath.cubicTo(ctrlPoint1X, ctrlPoint1Y, ctrlPoint2X, ctrlPoint2Y, currentX, currentY);
            }
            // Shifting the window one point forward keeps each point from being mapped again on
            // the next pass.
            previousPreviousX = previousX;
            previousPreviousY = previousY;
            previousX = currentX;
            previousY = currentY;
            currentX = nextX;
            currentY = nextY;
        }

        mPathMeasure = new PathMeasure(mPath, false);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 毫无疑问，真理与谬误只有一线之隔，若对导入的值大小没底，不要用wrap_content
        mViewXMax = this.getMeasuredWidth();
        mViewYMax = this.getMeasuredHeight();
    }

    public void setCurveColor(int curveColor) {
        this.curveColor = curveColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public void setDivideColor(int divideColor) {
        this.divideColor = divideColor;
    }

    public void setmNoDataColor(int mNoDataColor) {
        this.mNoDataColor = mNoDataColor;
    }

    public void setCurveWidth(float curveWidth) {
        this.curveWidth = curveWidth;
    }

    public void setAxisWidth(float axisWidth) {
        this.axisWidth = axisWidth;
    }

    public void setDivideWidth(float divideWidth) {
        this.divideWidth = divideWidth;
    }

    public void setRadiusDrawable(Drawable radiusDrawable) {
        this.radiusDrawable = radiusDrawable;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
