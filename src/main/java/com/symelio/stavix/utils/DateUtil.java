/*
 * Turns timestamps, Dates and Calendars into display strings, picker options and list headers,
 * picking date patterns by the app language that LanguageUtils reports. getDateFormatString is the
 * central table: a language code and a DateTimeEnum type select one SimpleDateFormat, and
 * longToYearString and dateTimeSet's cross-year headers format through it. The findDate* methods
 * walk a begin Date forward one calendar day at a time, and getStringDate2 swaps today's entry for
 * a localized "today" label; getDateoptions1 uses that walk to find today's picker index. The
 * remaining helpers are stateless conversions: age from a birthday, zone offset in minutes, and
 * second counts to padded clock strings.
 */
package com.symelio.stavix.utils;

import android.content.Context;

import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.module.devicesetting.MultipleItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Pattern strings shared with callers; WIFI_SOCKET is also the Chinese DATE_YEAR_MONTH pattern
     * in getDateFormatString.
     */
    public static final String SHORT_DATE_SERVER_REQUEST = "yyyyMMdd";
    public static final String SHORT_DATE_SERVER_RESULT = "yyyy-MM-dd";
    public static final String YM_SERVER_FORMAT = "yyyyMM";
    /**
     * Used for DATE_TIME_FILE_NAME in every language branch, so file-name stamps never depend on
     * the language.
     */
    private static final String FILE_NAME_FORMAT = "dd_H_mm_ss";
    /**
     * Unit suffixes that secondToData appends after each two-digit field, giving for example "01H
     * 02M 03S".
     */
    public static final String HOUR = "H ";
    public static final String MINUTE = "M ";
    public static final String SECOND = "S";
    public static final String WIFI_SOCKET = "yyyy-MM";


    /**
     * Type codes accepted by getDateFormatString and longToYearString; each language branch
     * handles 0 through 6 and returns null for any other value.
     */
    public class DateTimeEnum {
        public static final int LONG_DATE = 0;
        public static final int SHORT_DATE = 1;
        public static final int LONG_TIME = 2;
        public static final int SHORT_TIME = 3;
        public static final int DATE_TIME_FILE_NAME = 4;
        public static final int DATE_YEAR_MONTH = 5;
        public static final int TIME_DURATION = 6;
    }

    /**
     * Same weekday-bearing pattern for all languages; only the locale differs, so weekday names
     * are Chinese only for the zh_CN code and English for every other language.
     */
    public static SimpleDateFormat getPanoDateFormat(Context context) {
        String language =
                LanguageUtils.getAppLanguage(context);
        SimpleDateFormat sdf;
        if (context.getString(R.string.code_zh_CN).equals(language)) {
            sdf = new SimpleDateFormat("yyyy/MM/dd EEEE HH:mm:ss", LanguageUtils.getLocalByLanguage(context, language));
        } else {
            sdf = new SimpleDateFormat("yyyy/MM/dd EEEE HH:mm:ss", LanguageUtils.getLocalByLanguage(context, "en"));
        }
        return sdf;
    }

    /**
     * 根据类型获取日期格式
     *
     * @param type 1 为 月/日/年，4 为 日/月/年，其余为 年/月/日
     * @return
     */
    public static SimpleDateFormat getDateFormat(int type) {
        if (type == 1) {
            return new SimpleDateFormat("MM/dd/yyyy");
        } else if (type == 4) {
            return new SimpleDateFormat("dd/MM/yyyy");
        }
        return new SimpleDateFormat("yyyy/MM/dd");
    }

    /**
     * 根据语言环境获取SimpleDateFormat
     *
     * @param context
     * @param type
     * @return
     */
    public static SimpleDateFormat getDateFormatString(Context context, int type) {
        // The language comes from the passed context, but the resource codes it is compared with
        // are read from the application context, so both must refer to the same app resources.
        String language =
                LanguageUtils.getAppLanguage(context);

        SimpleDateFormat sdf;
        Context applicationContext = SmartHomeApplication.getApplication().getApplicationContext();
        if (applicationContext.getString(R.string.code_zh_CN).equals(language)) {
            // Chinese: long date spells out year, month and day with literal characters and a full
            // weekday; times are 24-hour.
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("yyyy'年'M'月'd'日' EEEE",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("yyyy-MM-dd",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("HH:mm:ss",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("H:mm",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat(WIFI_SOCKET
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss"
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else if (applicationContext.getString(R.string.code_en_US).equals(language)) {
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE, MMMM dd, yyy",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("M/d/yyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("hh:mm:ss a",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("h:mm a", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("M/yyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss"
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else if (applicationContext.getString(R.string.code_pt_PT).equals(language)) {
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE d 'de' MMMM 'de' yyyy",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("dd-MM-yyyy",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("HH:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("HH:mm",
                            LanguageUtils.getLocalByLanguage(applicationContext, language)); //24
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("MM-yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss"
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else if (applicationContext.getString(R.string.code_it_IT).equals(language)) {
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE d MMMM yyy",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("dd/MM/yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("HH:mm:ss",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("HH:mm", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("MM/yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else if (applicationContext.getString(R.string.code_ru_RU).equals(language)) {
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE, d MMMM yyyy 'r'",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("dd.MM.yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("HH:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("H:mm",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("MM.yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else if (applicationContext.getString(R.string.code_es_ES).equals(language)) {
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE, d 'de' MMMM 'de' yyyy",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("dd/MM/yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("HH:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("H:mm",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("MM/yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else if (applicationContext.getString(R.string.code_in_ID).equals(language)
                || applicationContext.getString(R.string.code_in_ID_639).equals(language)) {
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE,dd/MM/yyyy",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("dd/MM/yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("H:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("H:mm",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("MM/yyyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }
        } else {
            // Any other language falls back to month-first English-style dates but, unlike the
            // en_US branch, 24-hour times.
            switch (type) {
                case DateTimeEnum.LONG_DATE: {
                    sdf = new SimpleDateFormat("EEEE, MMMM dd, yyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_DATE: {
                    sdf = new SimpleDateFormat("M/d/yyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.LONG_TIME: {
                    sdf = new SimpleDateFormat("HH:mm:ss",
                            LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.SHORT_TIME: {
                    sdf = new SimpleDateFormat("HH:mm", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_TIME_FILE_NAME: {
                    sdf = new SimpleDateFormat(FILE_NAME_FORMAT
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.DATE_YEAR_MONTH: {
                    sdf = new SimpleDateFormat("M/yyy", LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                case DateTimeEnum.TIME_DURATION: {
                    sdf = new SimpleDateFormat("HH:mm:ss"
                            , LanguageUtils.getLocalByLanguage(applicationContext, language));
                    break;
                }
                default: {
                    sdf = null;
                    break;
                }
            }

        }
        // Null when type is outside 0 to 6; callers that format directly must pass a DateTimeEnum
        // value.
        return sdf;
    }

    /**
     * 获取list集合日期
     *
     * @param context
     * @return
     */
    public static SimpleDateFormat getListDateFormat(Context context) {
        // Splits the app language code at "_" into language and country, for example "pt_PT" gives
        // Locale("pt", "PT"); with an empty code the locale is built from the whole zh_CN resource
        // string and an empty country.
        String country = "";
        String language = context.getResources().getString(R.string.code_zh_CN);
        String appLanguage = LanguageUtils.getAppLanguage(context);
        if (ObjUtil.notEmpty(appLanguage)) {
            String[] languages = appLanguage.split("_");
            if (languages.length > 0) {
                language = languages[0];
            }
            if (languages.length > 1) {
                country = languages[1];
            }
        }
        Locale locale = new Locale(language, country);
        SimpleDateFormat sdf;
        // The Chinese pattern is chosen only on an exact match with the zh_CN code; everything
        // else gets abbreviated weekday and month names from the derived locale.
        if (context.getResources().getString(R.string.code_zh_CN).equals(appLanguage))
            sdf = new SimpleDateFormat("MM月dd日 E", locale);
        else
            sdf = new SimpleDateFormat("EEE , MMM dd", locale);
        return sdf;
    }

    //按应用语言返回带 24小时制时间 的日期格式
    public static SimpleDateFormat getDateFormatByContext(Context context) {
        // Builds the locale the same way as getListDateFormat; for example "en_US" yields
        // Locale("en", "US") and the pattern "MMM dd HH:mm:ss yyyy".
        String country = "";
        String language = context.getResources().getString(R.string.code_zh_CN);
        String appLanguage = LanguageUtils.getAppLanguage(context);
        if (ObjUtil.notEmpty(appLanguage)) {
            String[] languages = appLanguage.split("_");
            if (languages.length > 0) {
                language = languages[0];
            }
            if (languages.length > 1) {
                country = languages[1];
            }
        }
        Locale locale = new Locale(language, country);
        SimpleDateFormat sdf;
        if (context.getResources().getString(R.string.code_zh_CN).equals(appLanguage))
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", locale);
        else
            sdf = new SimpleDateFormat("MMM dd HH:mm:ss yyyy", locale);
        return sdf;
    }

    /**
     * 返回今天的星期格式（末尾带空格）
     *
     * @param type 为0时返回空串
     * @return
     */
    public static String getWeek(int type) {
        // Reads today's weekday in the default time zone; type 0 returns before the lookup, any
        // other type gives the localized weekday label followed by one space.
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String str = "";
        if (type == 0) return str;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_sun) + " ";
                break;
            case Calendar.MONDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_mon) + " ";
                break;
            case Calendar.TUESDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_tu) + " ";
                break;
            case Calendar.WEDNESDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_thir) + " ";
                break;
            case Calendar.THURSDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_four) + " ";
                break;
            case Calendar.FRIDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_fifith) + " ";
                break;
            case Calendar.SATURDAY:
                str = SmartHomeApplication.getApplication().getString(R.string.activity_player_six) + " ";
                break;
        }
        return str;
    }


    //起止日期之间每一天的时间戳
    public static List<Long> findDateLongs(Date dateBegin, Date dateEnd) {

        // Because of the do-while, the list always holds at least the begin time and one day after
        // it, even when dateEnd is not after dateBegin. Example: begin day 1 10:00, end day 3
        // 08:00 gives day 1, day 2 and day 3 at 10:00, so the last entry can lie past dateEnd.
        List<Long> lDate = new ArrayList<>();
        lDate.add(dateBegin.getTime());// 把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(dateBegin);
        // This line creates a separate Calendar and leaves cal untouched; only dateEnd.after(...)
        // limits the loop.
        Calendar.getInstance().setTime(dateEnd);
        do {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // Adding to DAY_OF_MONTH rolls across month and year ends and keeps the wall-clock
            // time in the default zone.
            lDate.add(cal.getTimeInMillis());
            KLog.d(cal.getTimeInMillis());
        } while (dateEnd.after(cal.getTime()));
        return lDate;
    }

    /**
     * 根据起始时间获取起止日期中的每一天的日期
     *
     * @param dateBegin
     * @param dateEnd
     * @return
     */
    public static List<Date> findDates(Date dateBegin, Date dateEnd) {
        // Unlike findDateLongs, the check runs first, so when dateEnd is not after dateBegin the
        // result is just dateBegin; otherwise it stops at the first day that reaches or passes
        // dateEnd.
        List<Date> lDate = new ArrayList<>();
        lDate.add(dateBegin);// 把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(dateBegin);
        Calendar.getInstance().setTime(dateEnd);
        while (dateEnd.after(cal.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            lDate.add(cal.getTime());
        }
        return lDate;
    }

    /**
     * Same walk as findDates, but each day is rendered by getStringDate2, so the entry for the
     * current day reads as the "today" string instead of the formatted date.
     */
    private static List<String> findDateStrings(SimpleDateFormat sdf, Context context, Date dateBegin, Date dateEnd) {
        List<String> lDate = new ArrayList<>();
        lDate.add(getStringDate2(sdf, context, dateBegin));
        Calendar cal = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(dateBegin);
        Calendar.getInstance().setTime(dateEnd);
        //补差值
        while (dateEnd.after(cal.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            lDate.add(getStringDate2(sdf, context, cal.getTime()));
        }
        return lDate;
    }

    /**
     * The day counts as today only when year, month and day of month all match the current time in
     * the default time zone; the formatted string is computed first either way.
     */
    public static String getStringDate2(SimpleDateFormat sdf, Context context, Date date) {
        String dateString = sdf.format(date);
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date);
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(new Date());
        String stringDaysDate;
        if ((calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR))
                && calendarDate.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH)
                && (calendarDate.get(Calendar.DATE) == calendarNow.get(Calendar.DATE))) {
            stringDaysDate = context.getString(R.string.activity_device_settings_today);
        } else {
            stringDaysDate = dateString;
        }
        return stringDaysDate;
    }

    /**
     * Each entry pairs its list index with the formatted text, so picker position i maps back to
     * lDates.get(i).
     */
    public static List<PickViewString> findDateStrs(SimpleDateFormat simpleDateFormat, List<Long> lDates) {
        List<PickViewString> dateStrs = new ArrayList<>();
        for (int i = 0; i < lDates.size(); i++) {
            String dateStr = longToString(lDates.get(i), simpleDateFormat);
            PickViewString lDateStr = new PickViewString(i, dateStr);
            dateStrs.add(lDateStr);
            KLog.d("lDateStr:" + dateStr);
        }
        return dateStrs;
    }

    /**
     * 获取当年的第一天
     *
     * @param year
     * @return
     */
    public static Date getCurrYearFirst(int year) {
        // clear() zeroes every field, so only YEAR is set and the result is January 1 at midnight
        // in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        Date currYearFirst = calendar.getTime();
        return currYearFirst;
    }

    /**
     * 获取当年的最后一天
     *
     * @param year
     * @return
     */
    public static Date getCurrYearLast(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // roll changes DAY_OF_YEAR without touching YEAR, so January 1 wraps back to December 31
        // of the same year, still at midnight.
        calendar.roll(Calendar.DAY_OF_YEAR, -1);
        Date currYearLast = calendar.getTime();
        return currYearLast;
    }

    /**
     * 获取默认日期位置
     *
     * @return
     */
    public static int getDateoptions1(SimpleDateFormat sdf, Context context) {
        // Walks from January 1 to now; the walk ends one day past today, so size minus 2 is
        // today's zero-based index. Example: on the 10th day of the year at noon the list covers
        // days 1 to 11, 11 entries, giving index 9.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        KLog.d("year:" + year);
        Date date = new Date();
        KLog.d("==" + date.toString());
        Date currYearFirst = getCurrYearFirst(year);
        KLog.d("==" + findDateStrings(sdf, context, currYearFirst, date).size());
        int optionsCurrent =
                Math.max(findDateStrings(sdf, context, currYearFirst, date).size() - 2, 0);
        return optionsCurrent;
    }

    /**
     * 获取默认hoursoption
     *
     * @return
     */
    public static int getHoursoptions2(long longtime) {
        // Reads the hour in GMT, not the local zone, and shifts it down by one, clamped at 0; hour
        // 5 gives 4 and both hour 0 and hour 1 give 0.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT+0"));
        cal.setTime(new Date(longtime));
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        KLog.d("==" + hourOfDay);
        return Math.max(hourOfDay - 1, 0);
    }

    /**
     * 获取默认minutesOption
     *
     * @return
     */
    public static int getMinutesoptions3(long longtime) {
        // Minute of the instant in GMT, 0 to 59, used directly as the option index.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT+0"));
        cal.setTime(new Date(longtime));
        int minute = cal.get(Calendar.MINUTE);
        KLog.d("==" + minute);
        return Math.max(minute, 0);
    }

    /**
     * 获取默认secondOption
     *
     * @return
     */
    public static int getsecondoptions(long longtime) {
        // Second of the instant in GMT, 0 to 59, used directly as the option index.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT+0"));
        cal.setTime(new Date(longtime));
        int second = cal.get(Calendar.SECOND);
        KLog.d("==" + second);
        return Math.max(second, 0);
    }

    //long毫秒数转化为 各地标准时间
    public static String longToString(long dateLong, SimpleDateFormat simpleDateFormat) {
        // Keeps only the text before the first "+", so a result like "12:00+0800" becomes "12:00";
        // with no "+" the whole string is returned.
        Date date = new Date(dateLong);
        String format = simpleDateFormat.format(date);
        String dayTime = format.split("\\+")[0];
        return dayTime;
    }

    /**
     * Sets the GMT zone on the caller's formatter itself, so that formatter keeps formatting in
     * GMT after this returns.
     */
    public static String longToETC_0String(long dateLong, SimpleDateFormat simpleDateFormat) {
        TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT+0");
        Date date = new Date(dateLong);
        simpleDateFormat.setTimeZone(timeZone);
        String format = simpleDateFormat.format(date);
        String dayTime = format.split("\\+")[0];
        return dayTime;
    }

    /**
     * long转化为 各地标准 日期
     *
     * @param context
     * @param type     日期格式类型
     * @param timeLong
     * @return
     */
    public static String longToYearString(Context context, int type, long timeLong) {
        // type must be a DateTimeEnum value; for any other value getDateFormatString returns null
        // and format is then called on it.
        Date date = new Date(timeLong);
        SimpleDateFormat sdf = getDateFormatString(context, type);
        return sdf.format(date);
    }

    /**
     * long转化为 各地标准 月日
     *
     * @param timeLong
     * @return
     */
    public static String longToMonthString(long timeLong) {
        // Month and day with default locale and zone, no year.
        Date date = new Date(timeLong);
        SimpleDateFormat sdf = new SimpleDateFormat("MM" + "-" + "dd");
        return sdf.format(date);
    }

    /**
     * long转化为 各地标准 时分秒
     *
     * @param timeLong
     * @return
     */
    public static String longToHoursString(long timeLong) {
        // 24-hour time in the default locale and zone.
        Date date = new Date(timeLong);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 获取日历的时区偏移 单位 minute
     */
    public static int timeZone(Calendar cal) {
        // Both offsets are in milliseconds, so their sum is divided down to minutes; for example
        // 3600000 plus a 3600000 daylight offset gives 120.
        int zoneOffset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000 / 60;
        KLog.i("TimeZone offset minute=" + zoneOffset);
        return zoneOffset;
    }

    /**
     * 时间时区处理
     */
    public static void dateTimeSet(List<MultipleItem> list, List<String> stringDateList,
                                   Calendar lastCal, Calendar currCal, long timeMillis,
                                   String dateFormat, Context context) {
        //跨年
        if (currCal.get(Calendar.YEAR) > lastCal.get(Calendar.YEAR)) {
            // Across a year change a title formatted with the short-date pattern of timeMillis is
            // added, unless the last recorded title already equals dateFormat; an empty record
            // always adds one.
            if ((stringDateList.size() > 0 && !stringDateList.get(stringDateList.size() - 1).equals(dateFormat)) || stringDateList.size() <= 0) {
                //去重
                if (list.size() > 0 && list.get(list.size() - 1).getItemType() == 1) {
                    list.remove(list.size() - 1);
                }
                list.add(new MultipleItem(MultipleItem.ITEM_TITLE_TXT, longToYearString(context, 1, timeMillis)));
                stringDateList.add(dateFormat);
            }
        } else {
            //本年内
            int diffDay = currCal.get(Calendar.DAY_OF_YEAR) - lastCal.get(Calendar.DAY_OF_YEAR);
            if (diffDay >= 0) {
                //今年内那天
                switch (diffDay) {
                    case 0://今天
                        // The "today" title is added only when no title has been recorded yet.
                        if (stringDateList.size() <= 0) {
                            //去重
                            if (list.size() > 0 && list.get(list.size() - 1).getItemType() == 1) {
                                list.remove(list.size() - 1);
                            }
                            list.add(new MultipleItem(MultipleItem.ITEM_TITLE_TXT, context.getString(R.string.activity_device_settings_today)));
                            stringDateList.add(context.getString(R.string.activity_device_settings_today));
                        }
                        break;
                    case 1://昨天
                        // Parsed as (size is 1 and that entry is the today label) or the record is
                        // empty, so "yesterday" follows at most one "today" title.
                        if (stringDateList.size() == 1 && stringDateList.get(0).equals(context.getString(R.string.activity_device_settings_today))
                                || stringDateList.size() <= 0) {
                            //去重
                            if (list.size() > 0 && list.get(list.size() - 1).getItemType() == 1) {
                                list.remove(list.size() - 1);
                            }
                            list.add(new MultipleItem(MultipleItem.ITEM_TITLE_TXT, context.getString(R.string.activity_device_settings_yestoday)));
                            stringDateList.add(context.getString(R.string.activity_device_settings_yestoday));
                        }
                        break;
                    default://更早
                        // Older days get dateFormat itself as the title, only when it differs from
                        // the last recorded one, so consecutive items on the same day share one
                        // title.
                        if ((stringDateList.size() > 0 && !stringDateList.get(stringDateList.size() - 1).equals(dateFormat)) || stringDateList.size() <= 0) {
                            //去重
                            if (list.size() > 0 && list.get(list.size() - 1).getItemType() == 1) {
                                list.remove(list.size() - 1);
                            }
                            list.add(new MultipleItem(MultipleItem.ITEM_TITLE_TXT, dateFormat));
                            stringDateList.add(dateFormat);
                        }
                        break;
                }
            }
        }
    }

    //根据生日计算年龄：
    public static int getAge(Date birthDay) throws Exception {

        Calendar cal = Calendar.getInstance();

        // A birthday later than the current time is rejected with IllegalArgumentException.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one when this year's birthday is still
        // ahead. Example: now month 3 day 5, birth month 3 day 6 gives year difference minus 1;
        // the same day counts as already reached.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
//              monthNow==monthBirth 
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                } else {
//                  do nothing
                }
            } else {
//              monthNow<monthBirth 
                age--;
            }
        } else {
//          monthNow>monthBirth 
//          do nothing 
        }

        return age;
    }

    public static String millisToDateString(long millions) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millions);
        // Calendar.MONTH is zero-based, hence the +1; no field is zero-padded, so a single-digit
        // hour shows as one digit.
        String str = c.get(Calendar.YEAR) + "年" +
                (c.get(Calendar.MONTH) + 1) + "月" +
                c.get(Calendar.DAY_OF_MONTH) + "日" +
                c.get(Calendar.HOUR_OF_DAY) + "时" +
                c.get(Calendar.MINUTE) + "分" +
                c.get(Calendar.SECOND) + "秒";
        System.out.println(str);
        return str;
    }

    /**
     * 按照yyyymmdd格式获取时间
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String getYYYYMMDDStr(int year, int month, int day) {
        // Zero-pads each part and uses month as given, so a 1-based month is expected; year 987,
        // month 3, day 7 gives "09870307".
        String yyyymmdd = String.format("%04d%02d%02d", year, month, day);
        KLog.i("getYYYYMMDDStr yyyymmdd=" + yyyymmdd);
        return yyyymmdd;
    }

    public static int getWeekStrId(Calendar cal) {
        // Maps the calendar's weekday to a string resource id; 0 is returned when no case matches.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return R.string.automatic_sunday;
            case Calendar.MONDAY:
                return R.string.automatic_monday;
            case Calendar.TUESDAY:
                return R.string.automatic_tuesday;
            case Calendar.WEDNESDAY:
                return R.string.automatic_wednesday;
            case Calendar.THURSDAY:
                return R.string.automatic_thursday;
            case Calendar.FRIDAY:
                return R.string.automatic_friday;
            case Calendar.SATURDAY:
                return R.string.automatic_saturday;
        }
        return 0;
    }

    public static String getMillTime(long timeMillis) {
// long 转换成 string
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
        return sdf.format(new Date(timeMillis));
    }

    public static String socketCountdownSecToTime(int second) {
        // Zero or negative input gives "00:00:00".
        if (second <= 0) return "00:00:00";
        String showString = null;
        StringBuilder temp = new StringBuilder();
        // Under an hour the hours field is fixed at "00": 125 gives minute 2 and "00:02:05". From
        // an hour up, hours, minutes and the leftover seconds are split out: 3725 gives 1 hour, 2
        // minutes, 5 seconds and "01:02:05".
        int minute = second / 60;
        if (minute < 60) {
            int secondPart = second % 60;
            temp.append("00").append(":").append(unitFormat(minute)).append(":").append(unitFormat(secondPart));
        } else {
            int hour = minute / 60;
            // More than 99 hours, that is 360000 seconds or more, is capped at "99:59:59".
            if (hour > 99) return "99:59:59";
            minute = minute % 60;
            second = second - hour * 3600 - minute * 60;
            temp.append(unitFormat(hour)).append(":").append(unitFormat(minute)).append(":").append(unitFormat(second));
        }
        showString = temp.toString();
        return showString;
    }

    private static String unitFormat(int i) {
        String retStr = null;
        // Pads only 0 to 9 to two digits; larger values and negatives are returned as plain
        // numbers.
        if (i >= 0 && i < 10) retStr = "0" + Integer.toString(i);
        else retStr = "" + i;
        return retStr;
    }

    public static String secondToData(int data) {
		if (data == 0) {
			return String.format(Locale.CHINA, "%02d", 0) + HOUR +
					String.format(Locale.CHINA, "%02d", 0) + MINUTE +
					String.format(Locale.CHINA, "%02d", 0) + SECOND;
		} else {
			// Splits into seconds, minutes and hours modulo 24, so whole days are dropped: 90061
			// gives 1 second, 1501 minutes, minute 1 and hour 25 mod 24 = 1, producing "01H 01M
			// 01S".
			int second = data % 60;
			String secondText = String.format(Locale.CHINA, "%02d", second);
			int minutes = data / 60;
			String minuteText = String.format(Locale.CHINA, "%02d", minutes % 60);
			String hourText = String.format(Locale.CHINA, "%02d", (minutes / 60) % 24);
			return hourText + HOUR + minuteText + MINUTE + secondText + SECOND;
		}
    }
}
