/*
 * Draws a battery symbol from bitmap resources for one of four states. Each setter schedules a
 * redraw, and onDraw picks the drawing routine by state. The normal state draws a shell chosen by
 * level range plus a bar whose height follows the level. The charging state animates the bar by
 * redrawing itself with a rising temporary level. The full and USB states draw a single bitmap.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.symelio.stavix.R;

public class BatteryIcon extends View {

    private Bitmap battery0, battery1, battery2, battery3, battery4;
    private Paint shellPaint;

    private Bitmap batteryCharging, batteryFull, batteryUsb;

    private Paint levelPaint;
    private RectF levelRect;
    private int batteryState = STATE_NORMAL;
    /**
     * Kept within 0 to 100 by setBatteryLevel.
     */
    private int batteryLevel = 0;//设定的电池电量, 为0，设定时报错（-1），界面出现异常

    public static final int STATE_NORMAL = 1;
    public static final int STATE_CHARGING = 2;
    public static final int STATE_FULL = 3;
    public static final int STATE_USB = 4;
    public static final int MAX_LEVEL = 100;

    private int gapHeight;
    private int levelWidth;
    private int levelHeight;
    private int levelColor;
    private int lowerPowerColor;

    /**
     * The level the charging animation draws next; it climbs in steps of 4 and wraps back to 10.
     */
    private int batteryLevelTemp = 0;

    public BatteryIcon(Context context) {
        this(context, null);
    }

    public BatteryIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeArray(context, attrs);
        shellPaint = new Paint();
        shellPaint.setAntiAlias(true);
        battery0 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_0);
        battery1 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_1);
        battery2 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_2);
        battery3 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_3);
        battery4 = BitmapFactory.decodeResource(getResources(), R.drawable.battery_4);
        batteryCharging = BitmapFactory.decodeResource(getResources(), R.drawable.battery_charging);
        batteryFull = BitmapFactory.decodeResource(getResources(), R.drawable.battery_full);
        batteryUsb = BitmapFactory.decodeResource(getResources(), R.drawable.battery_usb);

        gapHeight = dp2px(1);
        levelColor = getResources().getColor(R.color.levelColor);
        lowerPowerColor = getResources().getColor(R.color.lowerPowerColor);
        levelPaint = new Paint();
        levelPaint.setColor(levelColor);
        levelPaint.setStyle(Paint.Style.FILL);
        // The level bar is 7 dp wide and 11 dp tall, which at density 2.0 is 14 by 22 px.
        levelWidth = dp2px(7);
        levelHeight = dp2px(11);
        levelRect = new RectF();
        levelPaint.setStrokeWidth(levelWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An unknown state draws nothing.
        switch (batteryState) {
            case STATE_NORMAL:
                drawNormal(canvas, batteryLevel);
                break;
            case STATE_CHARGING:
                drawCharging(canvas);
                break;
            case STATE_FULL:
                drawCharging100(canvas);
                break;
            case STATE_USB:
                drawUsb(canvas);
                break;
            default:
                break;
        }
    }

    private void drawNormal(Canvas canvas, int level) {
        // Only the normal state stores the passed level, so the charging animation's temporary
        // level never replaces the real one.
        if (batteryState == STATE_NORMAL) {
            batteryLevel = level;
        }
        //外观
        Bitmap bitmap = null;
        // For example, a level of 30 falls in the 21–40 range and picks battery2.
        if (level <= 5) {
            bitmap = battery0;
        } else if (level <= 20) {
            bitmap = battery1;
        } else if (level <= 40) {
            bitmap = battery2;
        } else if (level <= 70) {
            bitmap = battery3;
        } else {
            bitmap = battery4;
        }
        canvas.drawBitmap(bitmap, (getWidth() / 2) - (bitmap.getWidth() / 2), (getHeight() / 2) - (bitmap.getHeight() / 2), shellPaint);
        //画电量level
        if ((level <= 20) && (batteryState == STATE_NORMAL)) {
            levelPaint.setColor(lowerPowerColor);
        } else {
            levelPaint.setColor(levelColor);
        }
        levelRect.left = (getWidth() / 2) - (levelWidth / 2) + 0.4f;
        levelRect.right = (getWidth() / 2) + (levelWidth / 2) + 0.4f;
        // The top of the bar drops by the empty share of levelHeight. With a 22 px bar at level
        // 40, marginTop is 22 × 60/100 = 13.2 px, leaving 8.8 px filled.
        float marginTop = levelHeight * ((float) (MAX_LEVEL - level) / MAX_LEVEL);
        // gapHeight is added to both top and bottom, so the whole bar moves 1 dp down.
        levelRect.top = (getHeight() / 2) - (levelHeight / 2) + gapHeight + marginTop;
        levelRect.bottom = (getHeight() / 2) + (levelHeight / 2) + gapHeight;
        canvas.drawRoundRect(levelRect, 2, 2, levelPaint);
    }

    private void drawCharging(Canvas canvas) {
        drawNormal(canvas, batteryLevelTemp);
        canvas.drawBitmap(batteryCharging, (getWidth() / 2) - (batteryCharging.getWidth() / 2), (getHeight() / 2) - (batteryCharging.getHeight() / 2), shellPaint);
        //flash
        if (batteryLevelTemp < 10) {
            batteryLevelTemp = 10;
        }
        batteryLevelTemp += 4;

        if (batteryLevelTemp >= MAX_LEVEL) {
            postInvalidateDelayed(600);
            batteryLevelTemp = 10;
        } else {
            postInvalidateDelayed(100);
        }
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
    }

    private void drawCharging100(Canvas canvas) {
        canvas.drawBitmap(batteryFull, (getWidth() / 2) - (batteryFull.getWidth() / 2), (getHeight() / 2) - (batteryFull.getHeight() / 2), shellPaint);
    }

    private void drawUsb(Canvas canvas) {
        canvas.drawBitmap(batteryUsb, (getWidth() / 2) - (batteryUsb.getWidth() / 2), (getHeight() / 2) - (batteryUsb.getHeight() / 2), shellPaint);
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
        // Input below 0 or above MAX_LEVEL becomes 100, so both -1 and 150 give 100.
        if (this.batteryLevel < 0) {
            this.batteryLevel = MAX_LEVEL;
        } else if (this.batteryLevel > MAX_LEVEL) {
            this.batteryLevel = MAX_LEVEL;
        }
        // postInvalidate lets the setters be called from threads other than the UI thread.
        postInvalidate();
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
        postInvalidate();
    }

    public int dp2px(float dpValue) {
        // Uses the system display density and rounds to the nearest pixel: 7 dp at density 2.75 is
        // 19.25 + 0.5, cast to 19 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
