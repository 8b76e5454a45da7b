/*
 * Draws a ring-shaped progress indicator: a background ring, an optional centred percentage label,
 * and then the progress, either as four coloured quarter arcs with a dot image at the leading end
 * (STROKE) or as a filled pie wedge (FILL). Attributes are read once in the constructor.
 * setProgress and setMax store values under the instance lock, and setProgress schedules a redraw
 * through postInvalidate so it can be called off the UI thread. onDraw recomputes all geometry
 * from the current width on every pass and mutates one shared Paint in sequence, so each step must
 * set every paint property it relies on.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.CompanyUtil;

public class CircleProgressBar extends View {
    private Paint paint;
    /**
     * Values for style compared in onDraw; any other value draws only the background ring, and no
     * label, since the label also requires STROKE.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;
    private int roundColor;        // 圆环的颜色
    private int circleProgressColor;   // 圆环进度的颜色
    private int textColor;        // 中间进度百分比的字符串的颜色
    private boolean textIsDisplayable;// 是否显示中间进度百分比的字符串
    /**
     * Angular gap in degrees left between adjacent quarter arcs in STROKE style; the constructor
     * replaces this initializer with 0 or 10.
     */
    private int spaceCircle = 10;
    private float textSize;        // 中间进度百分比的字符串的字体
    private float roundWidth;         // 圆环的宽度
    private int max;               // 最大进度
    private int progress;          // 当前进度
    private int style;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(); // 画笔

        // Attributes are read by position within R.styleable.CircleProgressBar, so the indices
        // below depend on the order of that styleable's entries; the default dimensions (40 for
        // text, 3 for ring width) are raw pixels.
        final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // With a gap of 0 the four quarter arcs meet and form one continuous ring.
        spaceCircle = CompanyUtil.isSecureHome() ? 0 : 10;
        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(0, 0xFF47D8AF);
        circleProgressColor = mTypedArray.getColor(1, 0xFFFFFFFF);
        textColor = mTypedArray.getColor(5, 0xFFFFFFFF);
        textSize = mTypedArray.getDimension(7, 40);
        roundWidth = mTypedArray.getDimension(2, 3);
        max = mTypedArray.getInteger(3, 100);
        textIsDisplayable = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(4, 0);
        mTypedArray.recycle();


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the ring is placed as if the view were
        // square. Example: width 200 and roundWidth 3 give centre 100 and radius 87; the stroke of
        // 6 spans radii 84 to 90, leaving a 10 px margin at the edge.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int centerY = centre; //y坐标，与圆环的圆心一致
        int radius = (int) (centre - roundWidth - 10); // 圆环的半径
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth * 2); // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环


        //中间的进度百分比，先画大圆，在画里面的，防止圆环有的部分会填充满
        paint.setStrokeWidth(0f);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // Integer truncation applies: progress 33 of max 200 is 16.5 and shows as 16. With
        // progress and max both 0 the float division gives NaN, which the int cast turns into 0,
        // so no label is drawn.
        int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // The label is skipped at 0% and in FILL style; adding textSize / 2 to the baseline puts
        // the text roughly on the vertical centre.
        if (textIsDisplayable && percent != 0 && style == STROKE) {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
        }

        // 设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth * 2); // 设置圆环的宽度
        paint.setColor(circleProgressColor);  // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  // 用于定义的圆弧的形状和大小的界限

        // Each quarter sweeps at most 90 - spaceCircle degrees and starts spaceCircle / 2 (integer
        // division) past its quadrant line, leaving a gap of spaceCircle between quarters. With a
        // gap of 10, sweeps are at most 80 degrees and start at canvas angles -85, 5, 95 and 185,
        // measured clockwise from 3 o'clock.
        float proCircleStartAngle = 90 - spaceCircle;
        float startBiasAngle = spaceCircle / 2;
        // STROKE splits progress at the fixed values 25, 50 and 75 rather than by max, so it reads
        // progress on a 0 to 100 scale.
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                float proCircle_25, proCircle_50, proCircle_75, proCircle_100;
                if (progress >= 0) {//绘制第一个4分之一
                    // Each quarter replaces the colour just set from circleProgressColor with its
                    // own resource colour.
                    paint.setColor(getResources().getColor(R.color.color25));
                    // Example with a gap of 10: progress 10 gives a sweep of 10 * 80 / 25 = 32
                    // degrees.
                    proCircle_25 = (progress < 25 ? (progress * proCircleStartAngle / 25) : proCircleStartAngle);
                    // cc turns the arc's canvas end angle (-85 + sweep, clockwise) into a
                    // counter-clockwise maths angle, which is why dy is subtracted below. For
                    // progress 10, cc is 90 - 32 - 5 = 53 degrees, placing the dot at the upper
                    // right.
                    float cc = 90 - proCircle_25 - startBiasAngle;//圆点的角度值
                    double radian = getRadian(cc);
                    KLog.i("proCircle_25 =" + proCircle_25 + ", radian:" + radian + ", progress:" + progress + ", radius:" + radius + ", cc:" + cc);
                    canvas.drawArc(oval, -90 + startBiasAngle, proCircle_25, false, paint);
                    // Exactly one quarter draws its dot: the first up to 25, the second above 25
                    // up to 50, the third above 50 and below 75, and the fourth from 75 on. Each
                    // bitmap is centred on the end point of its arc.
                    if (progress <= 25) {//绘制第一个凸点
                        double calculatorCos = Math.cos(radian);//使用Math.cos(弧度)
                        double calculatorSin = Math.sin(radian);//使用Math.sin(弧度)
                        float dx = (float) (calculatorCos * radius);
                        float dy = (float) (calculatorSin * radius);
                        Bitmap bitmap = getDotBitmap(1);
                        KLog.i("dx =" + dx + ", dy:" + dy + ", w:" + bitmap.getWidth() + ", h:" + bitmap.getHeight());
                        canvas.drawBitmap(bitmap, centre + dx - bitmap.getWidth() / 2, centerY - dy - bitmap.getHeight() / 2, paint);
                    }
                }
                if (progress >= 25) {//绘制第二个4分之一
                    paint.setColor(getResources().getColor(R.color.color50));
                    // The other quarters reuse the angle 90 - sweep - startBiasAngle; swapping sin
                    // and cos and flipping signs rotates the point into each arc's quadrant, here
                    // onto canvas angle 5 + sweep.
                    proCircle_50 = (progress < 50 ? ((progress - 25) * proCircleStartAngle / 25) : proCircleStartAngle);
                    double radian = getRadian(90 - proCircle_50 - startBiasAngle);//圆点的角度值
                    KLog.i("proCircle_50 =" + proCircle_50 + ", radian:" + radian + ", progress:" + progress);
                    canvas.drawArc(oval, 0 + startBiasAngle, proCircle_50, false, paint);
                    if (progress > 25 && progress <= 50) {//绘制第二个凸点
                        double calculatorCos = Math.sin(radian);//使用Math.sin(弧度)
                        double calculatorSin = Math.cos(radian);//使用Math.cos(弧度)
                        float dx = (float) (calculatorCos * radius);
                        float dy = (float) (calculatorSin * radius);
                        Bitmap bitmap = getDotBitmap(2);
                        canvas.drawBitmap(bitmap, centre + dx - bitmap.getWidth() / 2, centerY + dy - bitmap.getHeight() / 2, paint);
                    }
                }
                if (progress >= 50) {//绘制第三个4分之一
                    paint.setColor(getResources().getColor(R.color.color75));
                    proCircle_75 = (progress < 75 ? ((progress - 50) * proCircleStartAngle / 25) : proCircleStartAngle);
                    double radian = getRadian(90 - proCircle_75 - startBiasAngle);//圆点的角度值
                    KLog.i("proCircle_75 =" + proCircle_75 + ", radian:" + radian + ", progress:" + progress);
                    canvas.drawArc(oval, 90 + startBiasAngle, proCircle_75, false, paint);
                    if (progress > 50 && progress < 75) {//绘制第三个凸点
                        double calculatorCos = Math.cos(radian);//使用Math.cos(弧度)
                        double calculatorSin = Math.sin(radian);//使用Math.sin(弧度)
                        float dx = (float) (calculatorCos * radius);
                        float dy = (float) (calculatorSin * radius);
                        Bitmap bitmap = getDotBitmap(3);
                        canvas.drawBitmap(bitmap, centre - dx - bitmap.getWidth() / 2, centerY + dy - bitmap.getHeight() / 2, paint);
                    }
                }
                if (progress >= 75) {//绘制第4个4分之一
                    paint.setColor(getResources().getColor(R.color.color100));
                    // This quarter has no upper clamp: progress 100 gives the full 80 degrees, and
                    // larger values sweep further.
                    proCircle_100 = (progress - 75) * proCircleStartAngle / 25;
                    double radian = getRadian(90 - proCircle_100 - startBiasAngle);//圆点的角度值
                    KLog.i("proCircle_100 =" + proCircle_100 + ", radian:" + radian + ", progress:" + progress);
                    canvas.drawArc(oval, 180 + startBiasAngle, proCircle_100, false, paint);
                    double calculatorCos = Math.sin(radian);//使用Math.sin(弧度)
                    double calculatorSin = Math.cos(radian);//使用Math.cos(弧度)
                    float dx = (float) (calculatorCos * radius);
                    float dy = (float) (calculatorSin * radius);
                    Bitmap bitmap = getDotBitmap(4);
                    canvas.drawBitmap(bitmap, centre - dx - bitmap.getWidth() / 2, centerY - dy - bitmap.getHeight() / 2, paint);
                }
                break;
            }
            case FILL: {
                // FILL draws a pie wedge from 3 o'clock with integer arithmetic: progress 30 of
                // max 120 gives 360 * 30 / 120 = 90 degrees. The progress != 0 check skips the
                // division whenever there is nothing to draw.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  // 根据进度画圆弧
                break;
            }
        }
    }

    /**
     * 圆环上的圆点图片
     */
    private Bitmap getDotBitmap(int i) {
        int resId = R.drawable.storage_dot_orange;
        // A new bitmap is decoded from resources on each call. When isSecureHome returns true the
        // index is ignored and the orange dot is used; otherwise 1 to 4 give green, yellow, orange
        // and red, and any other index gives green.
        boolean isSecure = CompanyUtil.isSecureHome();
        if (isSecure) {
          return BitmapFactory.decodeResource(getResources(), R.drawable.storage_dot_orange);
        }
        switch (i) {
            case 1:
                resId = R.drawable.storage_dot_green;
                break;
            case 2:
                resId = R.drawable.storage_dot_yellow;
                break;
            case 3:
                resId = R.drawable.storage_dot_orange;
                break;
            case 4:
                resId = R.drawable.storage_dot_red;
                break;
            default:
                resId = R.drawable.storage_dot_green;
        }
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    private double getRadian(double angle){
        return Math.toRadians(angle);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Only negative values are rejected; progress keeps its current value and no redraw is
     * requested here.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * set进度,此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Negative values throw, and values above max are clamped, so 150 with max 100 stores 100.
        // postInvalidate queues a redraw that runs onDraw on the UI thread.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * Colour of the background ring drawn behind the progress.
     */
    public int getCricleColor() {
        return roundColor;
    }

    /**
     * Like the other colour, size and width setters here, this only stores the value, so it shows
     * on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    /**
     * Only FILL style paints with this colour; STROKE quarters use their own resource colours.
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * The ring stroke is twice this value, and the radius shrinks by it as well.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
