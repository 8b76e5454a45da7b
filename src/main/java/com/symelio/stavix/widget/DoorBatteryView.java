/*
 * Draws a vertical battery icon: a small filled cap centered at the top, a rounded stroked outline
 * below it, and a fill rectangle whose top edge drops as the level falls. Colors and sizes come
 * from styled attributes, with resource defaults, read once in the constructor; onMeasure caches
 * the measured size that onDraw depends on. setBatteryLevel clamps the level and requests a
 * redraw, while the color setters only store values that the next draw picks up.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.symelio.stavix.R;

public class DoorBatteryView extends View {
    /**
     * Level of a full battery, and the value setBatteryLevel clamps to.
     */
    public final static int MAX_LEVEL = 100;

    /**
     * Applied to the canvas in each onDraw, adding anti-aliasing and bitmap filtering to every
     * paint used there.
     */
    private DrawFilter drawFilter;

    //数值
    private int batteryLevel = MAX_LEVEL;
    //尺寸
    private int width, height;

    //自定义属性
    private int shellColor, levelColor, lowerPowerColor;
    /**
     * Corner radius and stroke width of the outline, in pixels.
     */
    private int shellCornerRadius, shellStrokeWidth;
    private int levelWidth;
    /**
     * Cap geometry in pixels; the cap is centered horizontally and spans from y 0 down to
     * shellHeadHeight.
     */
    private int shellHeadCornerRadius, shellHeadWidth, shellHeadHeight;
    /**
     * Inset in pixels between the inner edge of the stroke and the fill rectangle.
     */
    private int gap;

    //画笔
    private Paint shellPaint;
    private Paint levelPaint;

    //边框矩形
    private RectF shellRectF;
    //液位矩形
    private RectF levelRect;
    //电池头部
    private RectF shellHeadRect;

    public DoorBatteryView(Context context) {
        this(context, null);
    }

    public DoorBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clears no flags and sets anti-alias and bitmap filtering on every paint drawn through
        // the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        //获取自定义属性
        initTypeArray(context, attrs);
        //构建电池的画笔
        shellPaint = new Paint();
        shellPaint.setAntiAlias(true);
        shellPaint.setColor(shellColor);
        shellPaint.setStrokeWidth(shellStrokeWidth);
        //液位画笔
        levelPaint = new Paint();
        // This starting color is overwritten in every onDraw by levelColor or lowerPowerColor.
        levelPaint.setColor(shellColor);
        levelPaint.setStyle(Paint.Style.FILL);
        levelPaint.setStrokeWidth(levelWidth);

        shellRectF = new RectF();
        shellHeadRect = new RectF();
        levelRect = new RectF();
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoorBatteryView);
        //读取属性
        lowerPowerColor = typedArray.getColor(3, getResources().getColor(R.color.lowerPowerColor));
        shellColor = typedArray.getColor(4, getResources().getColor(R.color.shellColor));
        levelColor = typedArray.getColor(1, getResources().getColor(R.color.levelColor));
        shellCornerRadius = typedArray.getDimensionPixelOffset(5, getResources().getDimensionPixelOffset(R.dimen.battery_view_def_shell_corner));
        shellStrokeWidth = typedArray.getDimensionPixelOffset(9, getResources().getDimensionPixelOffset(R.dimen.battery_view_def_shell_stroke_width));
        shellHeadCornerRadius = typedArray.getDimensionPixelOffset(6, getResources().getDimensionPixelOffset(R.dimen.battery_view_def_head_corner));
        shellHeadWidth = typedArray.getDimensionPixelOffset(8, getResources().getDimensionPixelOffset(R.dimen.battery_view_def_head_width));
        shellHeadHeight = typedArray.getDimensionPixelOffset(7, getResources().getDimensionPixelOffset(R.dimen.battery_view_def_head_height));
        levelWidth = typedArray.getDimensionPixelOffset(2, getResources().getDimensionPixelOffset(R.dimen.battery_level_width));
        gap = typedArray.getDimensionPixelOffset(0, getResources().getDimensionPixelOffset(R.dimen.battery_view_def_gap));

        // Recycled only after every read, since the array cannot be used afterwards.
        typedArray.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onDraw; before the first measure both values are 0.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        // A level of exactly 20 already counts as low power.
        if (batteryLevel <= 20) {
            levelPaint.setColor(lowerPowerColor);
        } else {
            levelPaint.setColor(levelColor);
        }
        //设定电池头部矩形
        shellHeadRect.left = width / 2 - shellHeadWidth / 2;
        shellHeadRect.top = 0;
        shellHeadRect.right = width / 2 + shellHeadWidth / 2;
        shellHeadRect.bottom = shellHeadHeight;
        //设定电池矩形
        shellRectF.left = shellStrokeWidth / 2;
        shellRectF.top = shellHeadHeight + shellStrokeWidth / 2;
        shellRectF.right = width - shellStrokeWidth / 2;
        shellRectF.bottom = height - shellStrokeWidth / 2;
        //计算液位矩形
        levelRect.left = gap + shellStrokeWidth;
        // Worked example with height 100, gap 2, head 6, stroke 2 and level 75: the usable span is
        // 100-4-6-2=88, and 88*25/100=22, so top is 2+6+2+22=32 while bottom is 100-2-2=96. At
        // level 100, top is 10.
        levelRect.top = gap + shellHeadHeight + shellStrokeWidth + (height - gap * 2 - shellHeadHeight - shellStrokeWidth) * (MAX_LEVEL - batteryLevel) / 100;
        levelRect.right = width - gap - shellStrokeWidth;
        levelRect.bottom = height - shellStrokeWidth - gap;

        //画电池
        //先画电池头部
        shellPaint.setStyle(Paint.Style.FILL);
        // The filled cap is drawn first, with all four corners rounded.
        canvas.drawRoundRect(shellHeadRect, shellHeadCornerRadius, shellHeadCornerRadius, shellPaint);
        //矫正圆角,画弧下两边
        canvas.drawRect(shellHeadRect.left, shellHeadRect.bottom - shellHeadCornerRadius, shellHeadRect.left + shellHeadCornerRadius, shellHeadRect.bottom, shellPaint);
        canvas.drawRect(shellHeadRect.right - shellHeadCornerRadius, shellHeadRect.bottom - shellHeadCornerRadius, shellHeadRect.right, shellHeadRect.bottom, shellPaint);
        //再画电池框
        shellPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(shellRectF, shellCornerRadius, shellCornerRadius, shellPaint);
        //再画液位
        canvas.drawRect(levelRect, levelPaint);
    }

    /**
     * @param batteryLevel [0, 100]
     */
    public void setBatteryLevel(int batteryLevel) {
        // Values above MAX_LEVEL are clamped to it; negative values are also set to MAX_LEVEL.
        this.batteryLevel = batteryLevel;
        if (this.batteryLevel < 0) {
            this.batteryLevel = MAX_LEVEL;
        } else if (this.batteryLevel > MAX_LEVEL) {
            this.batteryLevel = MAX_LEVEL;
        }

        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }

    public void setShellColor(int shellColor) {
        // Updates the shell paint right away but does not invalidate, so the change shows on the
        // next draw.
        this.shellColor = shellColor;
        shellPaint.setColor(shellColor);
    }

    public void setLevelColor(int levelColor) {
        // Read in onDraw when the level is above 20; no redraw is requested.
        this.levelColor = levelColor;
    }

    public void setLowerPowerColor(int lowerPowerColor) {
        // Read in onDraw when the level is 20 or less; no redraw is requested.
        this.lowerPowerColor = lowerPowerColor;
    }
}
