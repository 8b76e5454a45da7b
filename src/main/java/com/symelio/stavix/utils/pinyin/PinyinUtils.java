package com.symelio.stavix.utils.pinyin;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Pinyin of Chinese text, used as the sort key of the country list. Latin text is returned as it
 * is; Chinese characters become their pinyin without tone marks (e.g. 中国 gives "zhongguo").
 */
public class PinyinUtils {

    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return inputString;
        }
        Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return transliterator.transliterate(inputString).replace(" ", "");
    }
}
