package com.symelio.stavix.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filters of the app's text fields. Names and addresses count an ASCII character as 1 and
 * any other character as 2 (NameEmojiInputFilter) and refuse emoji; account names keep only the
 * characters of a phone number or an e-mail address.
 */
public class InputFilterUtils {

    /** Longest account name (phone number or e-mail address). */
    private static final int USER_NAME_MAX_LENGTH = 64;
    private static final int ADDRESS_MAX_LENGTH = 100;

    private static final Pattern USER_NAME_CHAR = Pattern.compile("[A-Za-z0-9@._+\\-]");

    /**
     * Account names: letters, digits and @ . _ + - only (no spaces, no emoji), at most 64.
     */
    public static InputFilter[] getUserNameInputFilter() {
        InputFilter charFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (USER_NAME_CHAR.matcher(String.valueOf(c)).matches()) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // null keeps the input as typed
                return changed ? kept.toString() : null;
            }
        };
        return new InputFilter[]{charFilter, new InputFilter.LengthFilter(USER_NAME_MAX_LENGTH)};
    }

    /** Names of devices, scenes, users and the like: weighted length 20. */
    public static InputFilter[] getNameInputFilter20() {
        return getCustomInputFilter(20);
    }

    /** Short names: weighted length 15. */
    public static InputFilter[] getNameInputFilter15() {
        return getCustomInputFilter(15);
    }

    /** Addresses: weighted length 100. */
    public static InputFilter[] getAddressInputFilter() {
        return getCustomInputFilter(ADDRESS_MAX_LENGTH);
    }

    /** Text without emoji, of weighted length at most maxLen. */
    public static InputFilter[] getCustomInputFilter(int maxLen) {
        return new InputFilter[]{new NameEmojiInputFilter(maxLen)};
    }

    /**
     * Cuts text to the longest start whose weighted length (ASCII 1, others 2) is at most maxLen,
     * the same count the name filters use; null gives "".
     */
    public static String getTextByLength(int maxLen, String text) {
        if (text == null) {
            return "";
        }
        int len = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            len += c < 0x80 ? 1 : 2;
            if (len > maxLen) {
                return text.substring(0, i > 0 && Character.isSurrogatePair(text.charAt(i - 1), c) ? i - 1 : i);
            }
        }
        return text;
    }
}
