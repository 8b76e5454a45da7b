/*
 * Parses country and time-zone lists from UTF-8 XML with an Android pull parser into MembersEntity
 * lists, and prepares such lists for an indexed, sorted display. Both parsers walk the events in
 * one loop. A start tag of the root element creates the list, a start tag of an item creates the
 * entity, child start tags fill it through nextText(), and the item's end tag appends it.
 * Time-zone offsets are computed from the zone id at call time and formatted by calculateOffset
 * and change. seperateLists copies entries, adds pinyin and an index letter to each copy, and
 * sorts the copies.
 */
package com.symelio.stavix.utils;

import android.util.Xml;

import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.utils.pinyin.PinyinComparator;
import com.symelio.stavix.utils.pinyin.PinyinUtils;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {

    // 解析国家
    public static List<MembersEntity> getCountries(InputStream inputStream) throws Exception {
        MembersEntity country = null;
        List<MembersEntity> countries = null;
        int count = 0;

        //创建xmlPull解析器
        XmlPullParser parser = Xml.newPullParser();

        //设置解析的数据源和编码格式
        parser.setInput(inputStream, "utf-8");

        //读取文件的类型
        int type = parser.getEventType();

        //无限循环，直到读到的文档结束
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG://读取到开始标签
                    //判断一下标签名称
                    if ("countries".equals(parser.getName())) {
                        //创建集合对象
                        countries = new ArrayList<MembersEntity>();
                        // Ids restart at zero for each countries element, so they give each
                        // country's position within its list.
                        count = 0;
                    } else if ("country".equals(parser.getName())) {
                        //实例化一个国家对象
                        country = new MembersEntity();
                        // The first country gets id "0", the second "1", and so on.
                        country.setId("" + count);
                        count += 1;
                    } else if ("name_cn".equals(parser.getName())) {
                        // nextText() consumes the text and the element's end tag, so the END_TAG
                        // case below never sees name_cn or the other child tags.
                        country.setCnName(parser.nextText());
                    } else if ("name_en".equals(parser.getName())) {
                        country.setEnName(parser.nextText());
                    } else if ("nice_name".equals(parser.getName())) {
                        country.setNiceName(parser.nextText());
                    } else if ("area_code".equals(parser.getName())) {
                        // A missing or non-numeric area code makes Integer.parseInt throw
                        // NumberFormatException, which ends the whole parse.
                        country.setAreaCode(Integer.parseInt(parser.nextText()));
                    }
                    break;

                case XmlPullParser.END_TAG://读到了结束 标签
                    // Only the country end tag appends, so a country is added after all its child
                    // fields are set.
                    if ("country".equals(parser.getName())) {
                        //添加国家对象
                        countries.add(country);
                    }
            }

            //继续解析
            type = parser.next();
        }

        if (inputStream != null) {
            inputStream.close();
        }
        // Null when the document has no countries element.
        return countries;
    }

    // 解析时区
    public static List<MembersEntity> getTimezones(InputStream inputStream) throws Exception {
        MembersEntity timezone = null;
        List<MembersEntity> timezones = null;

        //创建xmlPull解析器
        XmlPullParser parser = Xml.newPullParser();

        //设置解析的数据源和编码格式
        parser.setInput(inputStream, "utf-8");

        //读取文件的类型
        int type = parser.getEventType();

        //无限循环，直到读到的文档结束
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG://读取到开始标签
                    //判断一下标签名称
                    if ("timezones".equals(parser.getName())) {
                        //创建集合对象
                        timezones = new ArrayList<MembersEntity>();
                    } else if ("time_zone".equals(parser.getName())) {
                        //实例化一个时区对象
                        timezone = new MembersEntity();
                    } else if ("name_en".equals(parser.getName())) {
                        timezone.setEnName(parser.nextText());
                    } else if ("name_cn".equals(parser.getName())) {
                        timezone.setCnName(parser.nextText());
                    } else if ("name_it".equals(parser.getName())) {
                        timezone.setItName(parser.nextText());
                    } else if ("name_pt".equals(parser.getName())) {
                        timezone.setPtName(parser.nextText());
                    } else if ("name_rs".equals(parser.getName())) {
                        timezone.setRsName(parser.nextText());
                    } else if ("name_nl".equals(parser.getName())) {
                        timezone.setNlName(parser.nextText());
                    } else if ("name_de".equals(parser.getName())) {
                        timezone.setDeName(parser.nextText());
                    } else if ("name_fr".equals(parser.getName())) {
                        timezone.setFrName(parser.nextText());
                    } else if ("id".equals(parser.getName())) {
                        // The zone id read here is used by the zone_offset branch, so id has to
                        // appear before zone_offset in each time_zone.
                        timezone.setId(parser.nextText());
                    } else if ("zone_offset".equals(parser.getName())) {
                        // The text of zone_offset is skipped and the offset is recomputed from the
                        // id; TimeZone.getTimeZone falls back to GMT for an id it does not know.
                        parser.nextText();
                        TimeZone zone = TimeZone.getTimeZone(timezone.getId());

                        Calendar c = Calendar.getInstance();
                        c.setTimeZone(zone);

                        // Adds the standard offset to the daylight saving offset in force now, in
                        // milliseconds, so the stored value depends on the season in which the XML
                        // is parsed.
                        int raw = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);

                        // Milliseconds to minutes: 19800000 ms becomes 330 minutes, which
                        // calculateOffset turns into "+05:30".
                        String offset = calculateOffset(raw / (60 * 1000));
                        timezone.setZoneOffset(offset);
                    }
                    break;

                case XmlPullParser.END_TAG://读到了结束 标签
                    if ("time_zone".equals(parser.getName())) {
                        //添加时区对象
                        timezones.add(timezone);
                    }
            }

            //继续解析
            type = parser.next();
        }

        if (inputStream != null) {
            inputStream.close();
        }
        // Null when the document has no timezones element.
        return timezones;
    }

    /**
     * Formats a signed minute count as sign, two-digit hours, a colon and two-digit minutes; for
     * example, -210 gives "-03:30", since 210 / 60 is 3 and 210 % 60 is 30.
     */
    private static String calculateOffset(int raw) {
        String symbol = "+";
        if (raw < 0) {
            symbol = "-";
        }

        raw = Math.abs(raw);
        String hours;
        String minutes;
        // Zero minutes gives "+00:00", because the sign is "-" only for negative input.
        if (raw == 0) {
            return symbol + "00:00";
        } else {
            hours = (raw / 60) + "";//得到小时
            int minute = raw % 60;//得到分钟

            minutes = minute + "";//得到分钟

            // Hours above 99 keep all their digits, because the pattern sets only a minimum of
            // two.
            hours = change(Integer.parseInt(hours));
            minutes = change(Integer.parseInt(minutes));
            return symbol + hours + ":" + minutes;

        }

    }

    /**
     * Pads with a leading zero to at least two digits: 5 gives "05", and 12 stays "12".
     */
    private static String change(int time) {
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("00");
        return df.format(time);
    }


    /**
     * Returns a new sorted list of copies and does not write to the input list. Each copy gets the
     * pinyin of the entry's username and a sort letter taken from that pinyin, and the whole list
     * is then ordered by PinyinComparator. The KLog lines log timestamps before copying, after
     * copying and after sorting.
     */
    public static List<MembersEntity> seperateLists(List<MembersEntity> list) {
        List<MembersEntity> result = new ArrayList<>();

        PinyinComparator comparator = new PinyinComparator();

        KLog.d("time:" + System.currentTimeMillis());
        for (int i = 0; i < list.size(); i++) {
            // Only the fields set below are copied; any other field of the copy keeps the value of
            // a new MembersEntity.
            MembersEntity item = new MembersEntity();
            item.setId(list.get(i).getId());
            item.setUsername(list.get(i).getUsername());
            item.setCnName(list.get(i).getCnName());
            item.setEnName(list.get(i).getEnName());
            item.setItName(list.get(i).getItName());
            item.setPtName(list.get(i).getPtName());
            item.setRsName(list.get(i).getRsName());
            item.setNiceName(list.get(i).getNiceName());
            item.setAreaCode(list.get(i).getAreaCode());
            item.setZoneOffset(list.get(i).getZoneOffset());
            String userName = list.get(i).getUsername();
            String pinyin = PinyinUtils.getPingYin(userName);
            item.setPinyin(pinyin);
            // The pinyin must be non-empty, since substring(0, 1) throws on an empty string. A
            // first letter in A–Z or in the Russian uppercase alphabet becomes the sort letter;
            // anything else, such as a digit, puts the item in the "#" group.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文或俄文字母
            if (sortString.matches("[ABCDEFGHIJKLMNOPQRSTUVWXYZ]") ||
                    sortString.matches("[АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЭЮЯ]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            result.add(item);
        }

        KLog.d("time:" + System.currentTimeMillis());
        // The final order is whatever PinyinComparator defines for the copies with pinyin and sort
        // letters set.
        Collections.sort(result, comparator);

        KLog.d("time:" + System.currentTimeMillis());
        return result;
    }
}
