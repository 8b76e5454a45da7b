/*
 * Limits text typed into a field. Any insertion that contains a character from the blocked emoji
 * and symbol ranges is dropped; otherwise the insertion is cut so the total width stays within
 * maxLen. Width counts ASCII as one and every other char as two, so a supplementary character (two
 * chars) counts four.
 */
package com.symelio.stavix.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 限制输入的字符
 */

public class NameEmojiInputFilter implements InputFilter {
    // 屏蔽表情符号
    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private int maxLen;
    public NameEmojiInputFilter(int maxLen){
        this.maxLen = maxLen;
    }

    /**
     * Counts width the same way but stops once the total exceeds maxLen, so the result is at most
     * maxLen + 2 rather than the full width.
     */
    public static int getTextCharLength(Spanned source, int maxLen){
        int maxLenTemp=0;
        int i = 0;
        while (maxLenTemp <= maxLen && i < source.length()) {
            char c=source.charAt(i);
            if(c<0x80){
                maxLenTemp++;
            }else{
                maxLenTemp+=2;
            }
            i++;
        }
        return maxLenTemp;
    }
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // One blocked character rejects the whole insertion, pasted text included.
        if (pattern.matcher(charSequence).find()) {
            return "";
        } else {
            int maxLenTemp=0;
            int i = 0;
            // Counts the current text except the range being replaced.
            while (maxLenTemp <= maxLen && i < spanned.length()) {
                char c=spanned.charAt(i);
                if(i >= dstart && i < dend){
                    // replaced range is not counted
                }else if(c<0x80){
                    maxLenTemp++;
                }else{
                    maxLenTemp+=2;
                }
                i++;
            }
            // The text that remains after the replacement is already over the limit, so nothing is
            // inserted.
            if (maxLenTemp > maxLen) {
                return "";
            }
            // 继续累加已有文本的长度
            int j = 0;
            // Adds inserted chars until the total passes maxLen, then drops the last one counted.
            // E.g. with maxLen 10, 8 ASCII chars kept and "中文" inserted: 中 brings the total to 10
            // and 文 to 12, so only 中 is returned.
            while (maxLenTemp <= maxLen && j < charSequence.length()) {
                char c=charSequence.charAt(j);
                if(c<0x80){
                    maxLenTemp++;
                }else{
                    maxLenTemp+=2;
                }
                j++;
            }
            if (maxLenTemp > maxLen) {
                j = j - 1;
            }
            return charSequence.subSequence(0, j);
        }
    }
}
