/*
 * Draws an air-conditioner remote's state as a dashed ring with two small dashed circles at its
 * lower left and right. The timer text sits in the left circle and the mode icon in the right one.
 * Temperature, fan icon, sleep icon and swing icon are placed around the centre from a single
 * ACStateBean. Public mutators change that bean, pass it to
 * ACStateBeanManager.insertACStateBeanBean and call invalidate, so the next onDraw shows the new
 * state. Drawing positions come from the size stored in onMeasure, and drawAir must run before
 * drawSffx because it sets airX and airY.
 */
package com.symelio.stavix.widget.remotecontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.dbutil.ACStateBeanManager;

import java.util.Locale;

public class ACControllerStateView extends View {
    private Paint circlePaint;
    private Paint textPaint;
    private Paint temTextPaint;
    private Paint unitPaint;
    private Paint bitmapPaint;
    /**
     * Centres of the two small circles and the big ring, recomputed on every onDraw from viewWidth
     * and viewHeight.
     */
    private int smallCircleLX, smallCircleLY, smallCircleRX, smallCircleRY, bigCircleX, bigCircleY;
    private int viewWidth, viewHeight, bigRadius, textPadding;
    /**
     * Top-left corner of the fan icon, written by drawAir and read by drawSffx in the same frame
     * to place the swing icon next to it.
     */
    private int airX, airY;
    private PorterDuffXfermode porterDuffXfermode;
    /**
     * Minutes added per timer() call; with the 360 wrap in timer() the timer steps 0, 60, 120 …
     * 360, then back to 0.
     */
    private static final int TIME_STEP = 60;
    /**
     * Starts non-null, and setACStateBean and initACStateBean replace a null with a fresh bean, so
     * the draw methods can call its getters without checks.
     */
    private ACStateBean mACStateBean = new ACStateBean();

    public ACControllerStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPadding = DensityUtil.dp2px(5.0F);
        initCirclePaint();
        initTextPaint();
        initBitmapPaint();
        initTemTextPaint();
        initUnitPaint();
    }

    private void initUnitPaint() {
        unitPaint = new Paint();
        unitPaint.setColor(getResources().getColor(R.color.page_title_color));
        unitPaint.setTextSize(DensityUtil.dp2px(24.0F));
        unitPaint.setTextAlign(Paint.Align.LEFT);
        unitPaint.setAntiAlias(true);
    }

    private void initTemTextPaint() {
        temTextPaint = new Paint();
        temTextPaint.setTextSize(DensityUtil.dp2px(68.0F));
        temTextPaint.setTextAlign(Paint.Align.LEFT);
        temTextPaint.setAntiAlias(true);
    }

    private void initBitmapPaint() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.page_title_color));
        textPaint.setTextSize(getResources().getDimension(R.dimen.sp_second_title));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    private void initCirclePaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(getResources().getDimension(R.dimen.divider_line_size));
        circlePaint.setStyle(Paint.Style.STROKE);
        // Dashes 4dp long with 2dp gaps, offset by a phase of 1, give the ring its dotted look.
        circlePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dp2px(4.0F), DensityUtil.dp2px(2.0F)}, 1));
        circlePaint.setColor(getResources().getColor(R.color.dosh_circle));
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        KLog.e("hml onDraw viewWidth :" + viewWidth + ",  viewHeight:" + viewHeight);
        // Radius comes from the height alone, so the ring touches the top and bottom edges and
        // fits horizontally only when the width is at least the height.
        bigCircleX = viewWidth / 2;
        bigCircleY = viewHeight / 2;
        bigRadius = viewHeight / 2;
        circlePaint.setXfermode(null);
        canvas.drawCircle(bigCircleX, bigCircleY, bigRadius, circlePaint);
        circlePaint.setXfermode(porterDuffXfermode);
        // Each small circle has a 23dp radius and sits 23dp in from the side of the ring's
        // bounding square and 23dp up from the bottom. It therefore touches the bottom edge, e.g.
        // with height 300 and width 400 the left centre is at x = 200 - 150 + 23dp.
        smallCircleLX = bigCircleX - bigRadius + DensityUtil.dp2px(23.0F);
        smallCircleLY = viewHeight - DensityUtil.dp2px(23.0F);
        smallCircleRX = bigCircleX + bigRadius - DensityUtil.dp2px(23.0F);
        smallCircleRY = viewHeight - DensityUtil.dp2px(23.0F);
        canvas.drawCircle(smallCircleLX, smallCircleLY, DensityUtil.dp2px(23.0F), circlePaint);
        canvas.drawCircle(smallCircleRX, smallCircleRY, DensityUtil.dp2px(23.0F), circlePaint);
        // Order matters: drawAir sets airX and airY, which drawSffx then reads.
        drawTime(canvas);
        drawModel(canvas);
        drawTemp(canvas);
        drawAir(canvas);
        drawSleep(canvas);
        drawSffx(canvas);
    }


    /**
     * Only runs while powered; the auto-fan bitmap is decoded only for its size, so the swing icon
     * lines up with the fan icon whatever fan level is shown.
     */
    private void drawSffx(Canvas canvas) {
        if (!mACStateBean.getPower()) {
            return;
        }
        Bitmap ic_zidong = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zidong);
        // A value of 3 puts the up/below icon right of the fan icon, vertically centred on it. A
        // value of 1 puts the left/right icon directly under it. Any other value, such as the
        // "off" values 2 and 4 set by the toggles, draws nothing.
        if (mACStateBean.getAirDir() == 3) {
            Bitmap ic_up_below = BitmapFactory.decodeResource(getResources(), R.drawable.ic_up_below);
            canvas.drawBitmap(ic_up_below, airX + ic_zidong.getWidth(),
                    airY + (ic_zidong.getHeight() / 2 - ic_up_below.getHeight() / 2), bitmapPaint);
        } else if (mACStateBean.getAirDir() == 1) {
            Bitmap ic_left_right = BitmapFactory.decodeResource(getResources(), R.drawable.ic_left_right);
            canvas.drawBitmap(ic_left_right, airX,
                    airY + ic_zidong.getHeight(), bitmapPaint);
        }
    }

    private void drawSleep(Canvas canvas) {
        if (!mACStateBean.getPower()) {
            return;
        }
        // The bitmap is decoded even when sleep is off; it is drawn flush with the view's
        // top-right corner only when getSleep is true.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_sleep);
        if (mACStateBean.getSleep()) {
            canvas.drawBitmap(bitmap, viewWidth - bitmap.getWidth(), 0, bitmapPaint);
        }
    }

    private void drawAir(Canvas canvas) {
        if (!mACStateBean.getPower()) {
            return;
        }
        // Measures the temperature digits with the same paint as drawTemp, so rect.height()/2
        // below centre is the temperature's baseline and the fan icon's top edge lands there.
        String s = String.valueOf(mACStateBean.getTemp());
        Rect rect = new Rect();
        temTextPaint.getTextBounds(s, 0, s.length(), rect);
        Bitmap bitmap;
        // Fan levels 1 to 3 each have their own icon; 0 and any out-of-range value show the auto
        // icon.
        switch (mACStateBean.getCloud()) {
            case 0:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zidong);
                canvas.drawBitmap(bitmap, bigCircleX - bitmap.getWidth() / 2, bigCircleY + rect.height() / 2, bitmapPaint);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wind_1);
                canvas.drawBitmap(bitmap, bigCircleX - bitmap.getWidth() / 2, bigCircleY + rect.height() / 2, bitmapPaint);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wind_2);
                canvas.drawBitmap(bitmap, bigCircleX - bitmap.getWidth() / 2, bigCircleY + rect.height() / 2, bitmapPaint);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wind_3);
                canvas.drawBitmap(bitmap, bigCircleX - bitmap.getWidth() / 2, bigCircleY + rect.height() / 2, bitmapPaint);
                break;
            default:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_zidong);
                canvas.drawBitmap(bitmap, bigCircleX - bitmap.getWidth() / 2, bigCircleY + rect.height() / 2, bitmapPaint);
                break;
        }
        airX = bigCircleX - bitmap.getWidth() / 2;
        airY = bigCircleY + rect.height() / 2;
    }

    private void drawTemp(Canvas canvas) {
        String s = String.valueOf(mACStateBean.getTemp());
        // The number is shifted left by half the unit's width plus padding and the ℃ sign right by
        // the same amounts, so the pair stays roughly centred. Both share the baseline bigCircleY
        // + half the digit height.
        if (mACStateBean.getPower()) {
            Rect unitRect = new Rect();
            unitPaint.getTextBounds("℃", 0, 1, unitRect);
            Rect rect = new Rect();
            temTextPaint.getTextBounds(s, 0, s.length(), rect);
            temTextPaint.setColor(getResources().getColor(R.color.page_title_color));
            canvas.drawText(s, bigCircleX - rect.width() / 2 - unitRect.width() / 2-textPadding, bigCircleY + rect.height() / 2, temTextPaint);
            canvas.drawText("℃", bigCircleX + rect.width() / 2 - unitRect.width() / 2+textPadding, bigCircleY + rect.height() / 2, unitPaint);
        } else {
            Rect rect = new Rect();
            temTextPaint.setColor(getResources().getColor(R.color.dosh_circle));
            temTextPaint.getTextBounds("--", 0, 2, rect);
            Rect digitRect = new Rect();
            // "--" has almost no height, so the height of the digit "1" is used for the baseline
            // and the dashes sit where a powered temperature would.
            temTextPaint.getTextBounds("1", 0, 1, digitRect);
            canvas.drawText("--", bigCircleX - rect.width() / 2, bigCircleY + digitRect.height() / 2, temTextPaint);
        }
    }

    private void drawModel(Canvas canvas) {
        // Clearing the transfer mode first stops a CLEAR set by an earlier frame's default case
        // from carrying into the next mode icon.
        bitmapPaint.setXfermode(null);
        Bitmap bitmap;
        // Modes 0 to 4 map to auto, cold, dehumidify, fan and warm icons; model() cycles through
        // exactly these values.
        switch (mACStateBean.getMode()) {
            case 0:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_self_motion);
                break;
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_cold);
                break;
            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_dehumidification);
                break;
            case 3:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_wind);
                break;
            case 4:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_warm);
                break;
            default:
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_pattern_cold);
                // With CLEAR the bitmap's area is erased rather than painted, so an unknown mode
                // leaves the right circle empty of an icon.
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
        }
        // The icon is centred on the right small circle; unlike the other state icons, mode and
        // timer are drawn even when power is off.
        canvas.drawBitmap(bitmap, smallCircleRX - bitmap.getWidth() / 2, smallCircleRY - bitmap.getHeight() / 2, bitmapPaint);
    }

    private void drawTime(Canvas canvas) {
        String s;
        if (mACStateBean.getTimer() == 0) {
            s = "00:00";
        } else {
            // The timer is shown as hours and minutes of a minute count, e.g. 120 gives "02:00"
            // and 90 would give "01:30".
            s = String.format(Locale.US, "%02d:%02d", mACStateBean.getTimer() / 60, mACStateBean.getTimer() % 60);
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), rect);
        // Text is centred horizontally on the left circle by the CENTER alignment, and the
        // baseline is dropped half the text height to centre it vertically.
        canvas.drawText(s, smallCircleLX, smallCircleLY + rect.height() / 2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        // The sizes are kept in fields because onDraw derives all geometry from them rather than
        // from getWidth or getHeight.
        viewWidth = measureWidth(minWidth, widthMeasureSpec);
        viewHeight = measureHeight(minHeight, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // AT_MOST (wrap_content) has no case, so it keeps the suggested minimum. UNSPECIFIED takes
        // the larger of minimum and spec, e.g. min 0 and spec 500 gives 500.
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Passes the flag straight to setPower, persists, then redraws; drawTemp, drawAir, drawSleep
     * and drawSffx all read getPower.
     */
    public void setPowerOff(boolean powerOff) {
        mACStateBean.setPower(powerOff);
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
        invalidate();
    }

    public ACStateBean getACStateBean() {
        return mACStateBean;
    }

    public void setACStateBean(ACStateBean ACStateBean) {
        if (ACStateBean == null) {
            mACStateBean = new ACStateBean();
        } else {
            this.mACStateBean = ACStateBean;
        }
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
        invalidate();
    }

    public boolean initACStateBean(String deviceId, String subDeviceId) {
        // Loads the stored bean for this device pair. If none exists a new one is created with
        // both ids set, so a later insert is keyed to the right device. The returned power flag
        // lets the caller set up its controls.
        this.mACStateBean = ACStateBeanManager.queryACStateBean(deviceId, subDeviceId, 0);
        if (mACStateBean == null) {
            this.mACStateBean = new ACStateBean();
            this.mACStateBean.setDeviceId(deviceId);
            this.mACStateBean.setSubDeviceId(subDeviceId);
        }
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
        invalidate();
        boolean power = this.mACStateBean.getPower();
        return power;
    }

    public void tempPlus() {
        int i = this.mACStateBean.getTemp();
        // Stops at 32, checked by equality, so temperatures stepped only through tempPlus and
        // tempReduce stay within 16 to 32.
        if (i == 32) {
            return;
        }
        this.mACStateBean.setTemp(++i);
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void tempReduce() {
        int i = this.mACStateBean.getTemp();
        if (i == 16) {
            return;
        }
        this.mACStateBean.setTemp(--i);
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void airQuantity() {
        int cloud = mACStateBean.getCloud();
        // Fan level cycles 0 → 1 → 2 → 3 → 0.
        if (cloud == 3) {
            mACStateBean.setCloud(0);
        } else {
            mACStateBean.setCloud(++cloud);
        }
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void sleep() {
        mACStateBean.setSleep(!mACStateBean.getSleep());
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void model() {
        int mode = mACStateBean.getMode();
        // Wraps after the warm mode, 4, back to auto, 0.
        if (mode == 4) {
            mACStateBean.setMode(0);
        } else {
            mACStateBean.setMode(++mode);
        }
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void modelWarm() {
        // 4 and 1 are the values drawModel maps to the warm and cold icons.
        mACStateBean.setMode(4);
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void modelCold() {
        mACStateBean.setMode(1);
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    public void timer() {
        int timer = mACStateBean.getTimer();
        // Only the exact value 360 wraps to 0, ending the cycle of six 60-minute steps.
        if (timer == 360) {
            mACStateBean.setTimer(0);
        } else {
            timer += TIME_STEP;
            mACStateBean.setTimer(timer);
        }
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    /**
     * The single airDir field holds both swing axes, so turning one axis on replaces whatever the
     * other axis had set.
     */
    private void setAirDir(int airDir) {
        mACStateBean.setAirDir(airDir);
        invalidate();
        ACStateBeanManager.insertACStateBeanBean(mACStateBean);
    }

    // Toggles up/down swing (3 on, 4 off)
    public void sxsffx() {
        int i = mACStateBean.getAirDir() == 3 ? 4 : 3;
        setAirDir(i);
    }

    // Toggles left/right swing (1 on, 2 off)
    public void zysffx() {
        int i = mACStateBean.getAirDir() == 1 ? 2 : 1;
        setAirDir(i);
    }
}
