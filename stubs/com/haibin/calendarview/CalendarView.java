// Replaces com.haibin.calendarview.CalendarView of haibin CalendarView (not served): a week-day bar over the
// day grid of one month (a MonthView: the class named by the layout attribute month_view, else a plain
// one). It pages months (scrollToPre / scrollToNext / scrollToCalendar, or a swipe), reports each month
// change and each selected day, and marks the days given to setSchemeDate.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike haibin CalendarView, which pages months in a ViewPager and animates the move when
 * smoothScroll is true, this stub ignores smoothScroll in scrollToPre and scrollToNext and just
 * redraws its one MonthView with the new month's days.
 */
public class CalendarView extends LinearLayout {

    private final MonthView mMonthView;
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private boolean mDisableInitSel;
    private boolean mUserSelected;
    private final List<Calendar> mSchemeDates = new ArrayList<>();
    private OnDateSelectedListener mOnDateSelectedListener;
    private OnMonthChangeListener mOnMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthViewClass = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.symelio.stavix.R.styleable.CalendarView);
            monthViewClass = a.getString(com.symelio.stavix.R.styleable.CalendarView_month_view);
            a.recycle();
        }
        addWeekBar(context);
        mMonthView = createMonthView(context, monthViewClass);
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mSelected = day(mYear, mMonth, today.get(java.util.Calendar.DAY_OF_MONTH));
        refresh();
    }

    private void addWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView label = new TextView(context);
            label.setText(names[i]);
            label.setGravity(Gravity.CENTER);
            bar.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("cannot create month view " + className, e);
            }
        }
        return new PlainMonthView(context);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** Builds the six weeks shown for the current month, marking today, this month's days and schemes. */
    private void refresh() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> items = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar item = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == mYear && item.getMonth() == mMonth);
            item.setCurrentDay(item.getYear() == today.get(java.util.Calendar.YEAR)
                    && item.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                    && item.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
            for (Calendar scheme : mSchemeDates) {
                if (scheme.isSameDay(item)) {
                    item.setScheme(scheme.getScheme());
                    item.setSchemeColor(scheme.getSchemeColor());
                }
            }
            items.add(item);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.setup(this, items);
    }

    Calendar getSelectedCalendar() {
        if (mDisableInitSel && !mUserSelected) {
            return null;
        }
        return mSelected;
    }

    /** A tap on a day: it becomes the selected day; a day of a neighbouring month pages there. */
    void onDayClicked(Calendar calendar) {
        mUserSelected = true;
        mSelected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
            showMonth(calendar.getYear(), calendar.getMonth());
        } else {
            refresh();
        }
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(calendar, true);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        refresh();
        if (changed && mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void page(int delta) {
        int index = mYear * 12 + (mMonth - 1) + delta;
        showMonth(index / 12, index % 12 + 1);
    }

    public void scrollToPre(boolean smoothScroll) {
        page(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    /** Shows the month of the day and selects the day (month counted from 1). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = day(year, month, day);
        for (Calendar scheme : mSchemeDates) {
            if (scheme.isSameDay(target)) {
                target.setScheme(scheme.getScheme());
                target.setSchemeColor(scheme.getSchemeColor());
            }
        }
        mSelected = target;
        showMonth(year, month);
        if (mOnDateSelectedListener != null && getSelectedCalendar() != null) {
            mOnDateSelectedListener.onDateSelected(target, false);
        }
    }

    public void setSchemeDate(List<Calendar> schemeDates) {
        mSchemeDates.clear();
        if (schemeDates != null) {
            mSchemeDates.addAll(schemeDates);
        }
        refresh();
    }

    public void setSelectedBold(boolean bold) {
        mMonthView.mSelectedTextBold = bold;
        mMonthView.invalidate();
    }

    /** With true no day is shown selected until the user taps one. */
    public void setDisableInitSel(boolean disableInitSel) {
        mDisableInitSel = disableInitSel;
        mMonthView.invalidate();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month counts from 1. */
        void onMonthChange(int year, int month);
    }

    /** Month view used when the layout names none: day numbers, a filled circle on the selected day. */
    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4,
                    mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemeTextPaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemeTextPaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine + y,
                    isSelected ? mSelectTextPaint
                            : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
