/*
 * Draws each cell of a month grid for the haibin CalendarView. Every day number is centred in its
 * cell, and a dot in the scheme colour sits near the bottom of days that have a scheme. A selected
 * day gets a filled rounded box only when it also has a scheme. onPreviewHook sets text sizes and
 * the current-day colour on the inherited paints, and the three draw overrides take the cell's
 * top-left x and y from the base MonthView.
 */
package com.symelio.stavix.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

public class IndexMonthView extends MonthView {

    /**
     * Paint for the scheme dots; onDrawScheme replaces its colour for each cell, so the grey set
     * below is always overwritten before a dot is drawn.
     */
    private final Paint mSchemeBasicPaint = new Paint();
    /**
     * Inset in px between each cell edge and the selection box.
     */
    private final int mPadding;
    private final int mH;
    private final int mW;

    public IndexMonthView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mCurDayLunarTextPaint.setColor(getContext().getColor(R.color.newColorPrimary));
        mPadding = dipToPx(getContext(), 10);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 16);
    }

    private static int dipToPx(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    protected void onPreviewHook() {
        // Day numbers are 16dp and lunar text is 12dp.
        mCurMonthTextPaint.setTextSize(dipToPx(getContext(), 16));
        mOtherMonthTextPaint.setTextSize(dipToPx(getContext(), 16));
        mSchemeTextPaint.setTextSize(dipToPx(getContext(), 16));
        mCurDayTextPaint.setTextSize(dipToPx(getContext(), 16));
        mCurMonthLunarTextPaint.setTextSize(dipToPx(getContext(), 12));
        mOtherMonthLunarTextPaint.setTextSize(dipToPx(getContext(), 12));

        mCurDayTextPaint.setColor(getContext().getColor(R.color.newColorPrimary));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        // A selected day without a scheme gets no box; true is returned in both cases.
        if (hasScheme) {
            KLog.i("MonthView onDrawSelected calendar:" + calendar.getMonth() + ", " + calendar.getDay());
            mSelectedPaint.setStyle(Paint.Style.FILL);
            // The box spans from (x+pad, y+pad) to (x+w-pad, y+h-pad); a 100px-wide cell with a
            // 28px pad leaves a 44px-wide box, with 8dp corners.
            canvas.drawRoundRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding,
                    DensityUtil.dp2px(8),
                    DensityUtil.dp2px(8),
                    mSelectedPaint);
        }

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        KLog.i("MonthView onDrawScheme calendar:" + calendar.getMonth() + ", " + calendar.getDay());
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());

        // Centred horizontally at 90% of the cell height: at y=0 with a 120px cell, the centre is
        // at 108 with a 4dp radius.
        canvas.drawCircle(x + mItemWidth / 2, (y + (int) (mItemHeight * 0.9)), DensityUtil.dp2px(4), mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Horizontal centre of the cell, used as the x position for every day number.
        final int cx = x + mItemWidth / 2;

        if (isSelected) { //选中
            // A copy, so applying the bold setting does not change the shared select paint.
            Paint paint = new Paint(mSelectTextPaint);
            paint.setFakeBoldText(mSelectedTextBold);
            // The select paint is used only when the day also has a scheme, matching the box drawn
            // in onDrawSelected; otherwise the normal current-day, current-month or other-month
            // paint applies.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + y,
                    hasScheme ? paint :
                            calendar.isCurrentDay() ? mCurDayTextPaint :
                                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        } else if (hasScheme) { //有记录的日期
            // Record days use the same paints as plain days; only the dot drawn in onDrawScheme
            // sets them apart.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
