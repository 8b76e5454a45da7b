// Replaces com.haibin.calendarview.MonthView of haibin CalendarView (not served): the day grid of one month
// (six weeks, Sunday first, with the neighbouring months' days) inside a CalendarView. Subclasses draw the
// cells through onDrawSelected / onDrawScheme / onDrawText with the paints and sizes kept here; a tap on a
// day selects it, a horizontal swipe pages to the next or previous month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike haibin CalendarView, where a ViewPager moves between months, this stub pages on a swipe
 * within the view itself. A move wider than a quarter of the view and longer than the vertical
 * move goes to the next month when leftward and to the previous month when rightward. Row height
 * and text sizes are fixed here at 48dp and 14sp instead of coming from the layout's attributes.
 * The lunar paints get a size but are never drawn by this class.
 */
public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected boolean mSelectedTextBold = true;

    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFF999999);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xFFDDDDDD);
    protected Paint mCurDayTextPaint = textPaint(0xFF2196F3);
    protected Paint mCurDayLunarTextPaint = textPaint(0xFF2196F3);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSchemeTextPaint, mSelectTextPaint}) {
            paint.setTextSize(textSize);
        }
        for (Paint paint : new Paint[]{mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mCurDayLunarTextPaint}) {
            paint.setTextSize(textSize * 0.8f);
        }
        mSelectedPaint.setColor(0xFF2196F3);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    void setup(CalendarView calendarView, List<Calendar> items) {
        mCalendarView = calendarView;
        mItems.clear();
        mItems.addAll(items);
        invalidate();
    }

    /** Called before each drawing of the month; subclasses adjust the paints here. */
    protected void onPreviewHook() {
    }

    /**
     * Draws the background of the selected day. Returning true lets the scheme mark be drawn on it too.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the scheme mark of a marked day. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        mSelectTextPaint.setFakeBoldText(mSelectedTextBold);
        onPreviewHook();
        Calendar selected = mCalendarView == null ? null : mCalendarView.getSelectedCalendar();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = calendar.isSameDay(selected);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (mCalendarView == null) {
                    return true;
                }
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    if (dx < 0) {
                        mCalendarView.scrollToNext(true);
                    } else {
                        mCalendarView.scrollToPre(true);
                    }
                } else if (mItemWidth > 0 && mItemHeight > 0) {
                    int column = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = Math.min(5, (int) (event.getY() / mItemHeight));
                    int index = row * 7 + column;
                    if (index >= 0 && index < mItems.size()) {
                        performClick();
                        mCalendarView.onDayClicked(mItems.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
