/*
 * Shows a wheel picker for a time of day, prefilled from a SettingItemView's subtitle, and writes
 * the chosen time back to that view. timeSelectPicker picks 12- or 24-hour mode from the subtitle
 * text and rebuilds the wheel lists with initData. It then splits the subtitle into parts, parses
 * them into a TimeBean and selects the columns that formatTime calls for. The selection listener
 * adds the chosen columns up into seconds since midnight and stores that sum as the view's tag,
 * with formatted text as its subtitle. The hex field and the lists are shared by setup and
 * listener, so every call rebuilds them. The other public methods format or parse Dates with the
 * pattern DateUtil returns for formatTime.
 */
package com.symelio.stavix.module.automation.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.utils.AppUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.OptionsPickUtil;
import com.symelio.stavix.utils.PickViewString;
import com.symelio.stavix.widget.SettingItemView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

public class TimePickerUtil {

    public static final int ALL_DAY_TIME_START = 0;
    /**
     * Equals 86399, the last second of a day counted from midnight.
     */
    public static final int ALL_DAY_TIME_END = 60 * 60 * 24 - 1;

    private Context context;

    /**
     * Wheel contents. hours, minutes and seconds hold the number columns. hh, mm and ss each hold
     * a single unit label that sits between the number columns.
     */
    private final List<PickViewString> hours = new ArrayList<>();
    private final List<PickViewString> hh = new ArrayList<>();
    private final List<PickViewString> minutes = new ArrayList<>();
    private final List<PickViewString> mm = new ArrayList<>();
    private final List<PickViewString> seconds = new ArrayList<>();
    private final List<PickViewString> ss = new ArrayList<>();
    private final List<PickViewString> amPmArray = new ArrayList<>();
    /**
     * Picks the layout. Value 6 means an "H M S" subtitle and DateUtil.secondToData output. Value
     * 3 hides the seconds column. In 12-hour mode, seconds appear only for value 2.
     */
    private int formatTime;

    private int hex = 1;//  1表示24小时 2 表示12小时
    private DecimalFormat decimalFormat;

    public TimePickerUtil(Context context, int formatTime) {
        this.context = context;
        this.formatTime = formatTime;
        decimalFormat = new DecimalFormat();
        // Pads to two digits (7 becomes "07"), so the item names match the strings later passed to
        // setSelectedWithValues.
        decimalFormat.applyPattern("00");
    }

    /**
     * Clears every list before filling it, so calling this again does not duplicate wheel entries.
     */
    private void initData() {
        hours.clear();
        minutes.clear();
        seconds.clear();
        amPmArray.clear();
        hh.clear();
        mm.clear();
        ss.clear();

        if (hex == 1) {
            for (int i = 0; i < 24; i++) {
                hours.add(new PickViewString(i, decimalFormat.format(i)));
            }

            for (int minute = 0; minute < 60; minute++) {
                minutes.add(new PickViewString(minute, decimalFormat.format(minute)));
            }

            for (int i = 0; i < 60; i++) {
                seconds.add(new PickViewString(i, decimalFormat.format(i)));
            }

        } else {
            // The 12-hour wheel runs 0..11. The listener adds 12 for PM, and the parser maps a
            // displayed 12 to 0.
            for (int i = 0; i < 12; i++) {
                hours.add(new PickViewString(i, decimalFormat.format(i)));
            }

            for (int minute = 0; minute < 60; minute++) {
                minutes.add(new PickViewString(minute, decimalFormat.format(minute)));
            }

            for (int i = 0; i < 60; i++) {
                seconds.add(new PickViewString(i, decimalFormat.format(i)));
            }

            amPmArray.add(new PickViewString(0, "AM"));
            amPmArray.add(new PickViewString(1, "PM"));
        }

        // Unit labels come from string resources only for Chinese. Other languages get the fixed
        // letters h, m and s.
        if (LanguageUtils.isChineseLang(context)) {
            hh.add(new PickViewString(0, context.getResources().getString(R.string.activity_device_settings_hours)));
            mm.add(new PickViewString(0, context.getResources().getString(R.string.activity_device_settings_minutes)));
            ss.add(new PickViewString(0, context.getResources().getString(R.string.activity_device_settings_seconds)));
        } else {
            hh.add(new PickViewString(0, "h"));
            mm.add(new PickViewString(0, "m"));
            ss.add(new PickViewString(0, "s"));
        }

    }

    /**
     * The seconds value goes through AppUtil.getRelateTime before becoming a Date, then is
     * formatted with the pattern for formatTime.
     */
    public String getFormatTime(int utcValue) {
        Date date = new Date(AppUtil.getRelateTime(utcValue));
        return getTime(date);
    }

    public String getTimeByUTCSecond(int ts) {
        Calendar calendar = Calendar.getInstance();
        // The value is cast to long before the multiplication to avoid int overflow. For example,
        // 1,700,000,000 × 1000 exceeds the int range.
        calendar.setTimeInMillis((long) ts * 1000);
        Date date = calendar.getTime();
        return getTime(date);
    }

    private String getTime(Date date) {
        SimpleDateFormat simpleDateFormat = DateUtil.getDateFormatString(context, formatTime);
        return simpleDateFormat.format(date);
    }

    /**
     * When parsing fails, returns the current date instead of throwing.
     */
    public Date getTimeDate(String strTime) {
        try {
            SimpleDateFormat simpleDateFormat = DateUtil.getDateFormatString(context, formatTime);
            return simpleDateFormat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public void timeSelectPicker(final SettingItemView mViewTime) {
        if (mViewTime.getSubtitle().contains("AM") || mViewTime.getSubtitle().contains("PM")) {
            hex = 2;
        } else {
            hex = 1;
        }

        initData();

        String[] times = {"", "", ""};
        String subtitle = mViewTime.getSubtitle();

        // Format 6 expects text like "08H 30M 15S": splitting on "H " gives "08", then "M " gives
        // "30", then "S" gives "15". Both "H " and "M " must be present, or parts[1] is out of
        // bounds.
        if (formatTime == 6) {
            String[] parts = subtitle.split("H ");
            times[0] = parts[0];
            parts = parts[1].split("M ");
            times[1] = parts[0];
            parts = parts[1].split("S");
            times[2] = parts[0];
        } else {
            // Other formats split on ':'. For example, "09:45 PM" gives ["09", "45 PM"] and
            // "09:45:10" gives three parts.
            times = subtitle.split(":");
        }

        OptionPicker pickerView = OptionsPickUtil.getPickerView(context, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] oldValues, OptionDataSet[] options) {
                // Number columns sit at indexes 0, 2 and 4 because the unit labels take the odd
                // indexes. The AM/PM column is index 6 when seconds are shown and index 4 without
                // them, and 0 there means AM.
                int timeSum = 0;

                if (hex == 2) {
                    if (formatTime != 3) {
                        if (oldValues[6] == 0) {
                            timeSum = Integer.parseInt(hours.get(oldValues[0]).name) * 60 * 60 + Integer.parseInt(minutes.get(oldValues[2]).name) * 60 + Integer.parseInt(seconds.get(oldValues[4]).name);
                        } else {
                            // PM adds 12 hours. For example, hour 03, minute 20 and second 00 give
                            // (3+12)*3600 + 20*60 = 55200.
                            timeSum = (Integer.parseInt(hours.get(oldValues[0]).name) + 12) * 60 * 60 + Integer.parseInt(minutes.get(oldValues[2]).name) * 60 + Integer.parseInt(seconds.get(oldValues[4]).name);
                        }
                    } else {
                        if (oldValues[4] == 0) {
                            timeSum = Integer.parseInt(hours.get(oldValues[0]).name) * 60 * 60 + Integer.parseInt(minutes.get(oldValues[2]).name) * 60;
                        } else {
                            timeSum = (Integer.parseInt(hours.get(oldValues[0]).name) + 12) * 60 * 60 + Integer.parseInt(minutes.get(oldValues[2]).name) * 60;
                        }
                    }

                } else {

                    if (formatTime != 3) {
                        // 24-hour example: 13:05:30 gives 46800 + 300 + 30 = 47130.
                        timeSum = Integer.parseInt(hours.get(oldValues[0]).name) * 60 * 60 + Integer.parseInt(minutes.get(oldValues[2]).name) * 60 + Integer.parseInt(seconds.get(oldValues[4]).name);
                    } else {
                        timeSum = Integer.parseInt(hours.get(oldValues[0]).name) * 60 * 60 + Integer.parseInt(minutes.get(oldValues[2]).name) * 60;
                    }
                }

                if (formatTime == 6) {
                    mViewTime.setSubtitle(DateUtil.secondToData(timeSum));
                } else {
                    mViewTime.setSubtitle(getFormatTime(timeSum));
                }
                // The tag carries the raw seconds count, so callers can read the value without
                // parsing the subtitle.
                mViewTime.setTag(timeSum);
            }
        }, ((hex == 2) ? (times.length * 2 + 1) : (times.length * 2)), true);

        TimeBean timeBean = new TimeBean();

        getTimeKeDuByArray(timeBean, times);

        KLog.e("=====timeBean  :" + new Gson().toJson(timeBean));

        // The columns depend on both mode and format. 12-hour mode shows seconds only when
        // formatTime is 2. 24-hour mode hides seconds only when formatTime is 3.
        if (hex == 2) {
            if (formatTime == 2) {
                pickerView.setData(hours, hh, minutes, mm, seconds, ss, amPmArray);
                pickerView.setSelectedWithValues(decimalFormat.format(timeBean.getSelectHour()), hh.get(0).name, decimalFormat.format(timeBean.getSelectMinute()), mm.get(0).name, decimalFormat.format(timeBean.getSelectSecond()), ss.get(0).name, timeBean.getSelectHex());
            } else {
                pickerView.setData(hours, hh, minutes, mm, amPmArray);
                pickerView.setSelectedWithValues(decimalFormat.format(timeBean.getSelectHour()), hh.get(0).name, decimalFormat.format(timeBean.getSelectMinute()), mm.get(0).name, timeBean.getSelectHex());
            }
        } else {
            if (formatTime == 3) {
                pickerView.setData(hours, hh, minutes, mm);
                pickerView.setSelectedWithValues(decimalFormat.format(timeBean.getSelectHour()), hh.get(0).name,
                        decimalFormat.format(timeBean.getSelectMinute()), mm.get(0).name);
            } else {
                pickerView.setData(hours, hh, minutes, mm, seconds, ss);
                pickerView.setSelectedWithValues(decimalFormat.format(timeBean.getSelectHour()), hh.get(0).name,
                        decimalFormat.format(timeBean.getSelectMinute()), mm.get(0).name,
                        decimalFormat.format(timeBean.getSelectSecond()), ss.get(0).name);
            }
        }

        pickerView.show();
    }


    /**
     * Fills the TimeBean from the split parts. Fewer than three parts means no seconds, so seconds
     * default to 0. An AM/PM suffix is read from the last part, and a 12 hour becomes 0 to fit the
     * 0..11 wheel. For example, "12:30 AM" gives hour 0, minute 30, "AM". Without a suffix, "AM"
     * is set by default.
     */
    private void getTimeKeDuByArray(TimeBean timeBean, String[] times) {
        if (times.length < 3) {
            if (times[1].contains("AM")) {
                timeBean.setSelectHour((Integer.parseInt(times[0]) == 12 ? 0 : Integer.parseInt(times[0])));
                timeBean.setSelectMinute(Integer.parseInt(times[1].replace("AM", "").trim()));
                timeBean.setSelectSecond(0);
                timeBean.setSelectHex("AM");
            } else if (times[1].contains("PM")) {
                timeBean.setSelectHour((Integer.parseInt(times[0]) == 12 ? 0 : Integer.parseInt(times[0])));
                timeBean.setSelectMinute(Integer.parseInt(times[1].replace("PM", "").trim()));
                timeBean.setSelectSecond(0);
                timeBean.setSelectHex("PM");
            } else {
                timeBean.setSelectHour(Integer.parseInt(times[0]));
                timeBean.setSelectMinute(Integer.parseInt(times[1]));
                timeBean.setSelectSecond(0);
                timeBean.setSelectHex("AM");
            }

        } else {
            if (times[2].contains("AM")) {
                timeBean.setSelectHour((Integer.parseInt(times[0]) == 12 ? 0 : Integer.parseInt(times[0])));
                timeBean.setSelectMinute(Integer.parseInt(times[1]));
                timeBean.setSelectSecond(Integer.parseInt(times[2].replace("AM", "").trim()));
                timeBean.setSelectHex("AM");
            } else if (times[2].contains("PM")) {
                timeBean.setSelectHour((Integer.parseInt(times[0]) == 12 ? 0 : Integer.parseInt(times[0])));
                timeBean.setSelectMinute(Integer.parseInt(times[1]));
                timeBean.setSelectSecond(Integer.parseInt(times[2].replace("PM", "").trim()));
                timeBean.setSelectHex("PM");
            } else {
                timeBean.setSelectHour(Integer.parseInt(times[0]));
                timeBean.setSelectMinute(Integer.parseInt(times[1]));
                timeBean.setSelectSecond(Integer.parseInt(times[2]));
                timeBean.setSelectHex("AM");
            }
        }
    }

}
