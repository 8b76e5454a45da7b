/*
 * Shows a popup calendar anchored to the right edge that marks the days that have records and lets
 * the user pick one of them. The caller sets the record days and the current record Calendar, and
 * optionally a listener, before calling show(). show() converts each java.util.Calendar record day
 * into a library scheme date tagged "hasRecord", marks those dates, scrolls to the current date
 * and wires up the arrows, the month label and day selection. Clicking a marked day overwrites the
 * shared current Calendar with that date at midnight, passes it to the listener and dismisses the
 * popup. show() reads mCurrentRecordCalendar unguarded, so it must be set first.
 */
package com.symelio.stavix.widget.calendarlandview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarLandWindow {

    /**
     * Scheme text given to every record day; onDateSelected compares a clicked day's scheme with
     * it to decide whether that day has a record.
     */
    private static final String TAG_RECORD = "hasRecord";
    private View rootView;
    private CustomPopWindow mCustomPopWindow;
    private Context mContext;

    private int mLastDayIndex = 0;
    private String mStrDeviceId;
    private ArrayList<Calendar> mRecordDaysList;
    private OnGraphicWindowListener onGraphicWindowListener;
    /**
     * Shared date: show() reads it for the month label and the first scroll, and a click on a
     * record day overwrites this same instance before handing it to the listener.
     */
    private Calendar mCurrentRecordCalendar;

    private onRecordDateSelectedListener mOnRecordDateSelectedListener = null;

    public CalendarLandWindow(Context context) {
        this.mContext = context;
        // Inflated with no parent, so the popup builder below supplies the sizing: wrap-content
        // width and full height.
        rootView = LayoutInflater.from(context).inflate(R.layout.window_calendar_land, null);
        //创建popWindow
        mCustomPopWindow= new CustomPopWindow.PopupWindowBuilder(context)
                .setView(rootView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(1.0f) //控制亮度
                .create();
    }

    public void setCurrentRecordCalendar(Calendar mCurrentRecordCalendar) {
        this.mCurrentRecordCalendar = mCurrentRecordCalendar;
    }

    public String getStrDeviceId() {
        return mStrDeviceId;
    }

    public void setStrDeviceId(String mStrDeviceId) {
        this.mStrDeviceId = mStrDeviceId;
    }

    public ArrayList<Calendar> getRecordDaysList() {
        return mRecordDaysList;
    }

    public void setRecordDaysList(ArrayList<Calendar> mRecordDaysList) {
        this.mRecordDaysList = mRecordDaysList;
    }

    public void setOnGraphicWindowListener(OnGraphicWindowListener onGraphicWindowListener) {
        this.onGraphicWindowListener = onGraphicWindowListener;
    }

    public void show() {
        CalendarView calendarview = rootView.findViewById(R.id.calendarView);
        TextView textMonth = rootView.findViewById(R.id.tv_current_month);
        ImageView ivLeft = rootView.findViewById(R.id.iv_left);
        ImageView ivRight = rootView.findViewById(R.id.iv_right);

        // java.util.Calendar months run from 0, so one is added: MONTH 0 (January) shows as "01".
        textMonth.setText(String.format("%02d", mCurrentRecordCalendar.get(java.util.Calendar.MONTH) +1));

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.d("weih onClick iv_left");
                calendarview.scrollToPre(true);
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.d("weih onClick iv_right");
                calendarview.scrollToNext(true);
            }
        });
        calendarview.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                KLog.d("weih onDateSelected calendar=" + calendar.getDay()
                        + ", isClick=" + isClick + ", getScheme = " + calendar.getScheme());
                // Acts only on user clicks (isClick) on days whose scheme equals TAG_RECORD;
                // unmarked days have no scheme, hence the null check before equals.
                if (isClick && calendar.getScheme() != null && calendar.getScheme().equals(TAG_RECORD)) {
                    // The library month runs from 1, so one is subtracted: library month 3 becomes
                    // MONTH 2 (March), with the time set to 00:00:00.
                    mCurrentRecordCalendar.set(calendar.getYear(), calendar.getMonth()-1, calendar.getDay(), 0, 0, 0);
                    if (mOnRecordDateSelectedListener != null) {
                        mOnRecordDateSelectedListener.onRecordDateSelected(mCurrentRecordCalendar);
                    }
                    // Runs after the listener, so the popup closes once the new date has been
                    // delivered.
                    dismiss();
                }
            }
        });
        calendarview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // This month already runs from 1, so it is formatted without the +1 used above,
                // e.g. 7 gives "07".
                textMonth.setText(String.format("%02d", month));
            }
        });
        List<com.haibin.calendarview.Calendar> list = convertToSchemes();
        // With no record days, no marks are set and the calendar is not scrolled, so it stays
        // wherever it already was.
        if (list != null && list.size() > 0) {
            calendarview.setSchemeDate(list);
            // Converts back to a month that runs from 1 for the library, e.g. MONTH 10 scrolls to
            // month 11.
            calendarview.scrollToCalendar(mCurrentRecordCalendar.get(java.util.Calendar.YEAR), mCurrentRecordCalendar.get(java.util.Calendar.MONTH)+1, mCurrentRecordCalendar.get(java.util.Calendar.DAY_OF_MONTH));
        }
        // Anchored by right gravity with no offset.
        mCustomPopWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    //自定义要被标记的日期对应List
    private List<com.haibin.calendarview.Calendar> convertToSchemes() {
        // Returns null, not an empty list, when there are no record days; show() checks both
        // cases. Each day becomes one scheme entry with the same colour and text, e.g. a Calendar
        // for 5 February (MONTH 1) becomes year, 2, 5.
        if (mRecordDaysList != null && mRecordDaysList.size() > 0) {
            List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
            for (Calendar calendar : mRecordDaysList) {
                schemes.add(getSchemeCalendar(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.DAY_OF_MONTH), mContext.getResources().getColor(R.color.colorPrimaryDark),
                        TAG_RECORD));
            }
            return schemes;
        } else {
            return null;
        }
    }

    //获取单个标示日期
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color,
                                                               String text) {
        // Expects a month that already runs from 1; the scheme text is what the selection handler
        // later matches.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }
    public void dismiss(){
        mCustomPopWindow.dissmiss();
    }

    public interface OnGraphicWindowListener {
        void progressChanged(int progress);
        void graphicType(int checkId);
    }

    public onRecordDateSelectedListener getOnRecordDateSelectedListener() {
        return mOnRecordDateSelectedListener;
    }

    public void setOnRecordDateSelectedListener(onRecordDateSelectedListener mOnRecordDateSelectedListener) {
        this.mOnRecordDateSelectedListener = mOnRecordDateSelectedListener;
    }

    /**
     * Receives the shared mCurrentRecordCalendar instance itself, already set to the picked day at
     * midnight.
     */
    public interface onRecordDateSelectedListener {
        void onRecordDateSelected(Calendar mCurrentRecordCalendar);
    }
}
