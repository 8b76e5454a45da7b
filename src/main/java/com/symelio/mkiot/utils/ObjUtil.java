package com.symelio.mkiot.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Null and empty checks used throughout the SDK and the app, and null-safe copies of the values
 * that responses hand to listeners.
 */
public class ObjUtil {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean notNull(Object obj) {
        return obj != null;
    }

    /**
     * True for null, an empty char sequence, collection or map, and an array of length 0.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean notEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * A new modifiable list holding the given elements; null gives an empty list.
     */
    public static <T> ArrayList<T> newArrayList(Collection<? extends T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /**
     * The given string, or "" for null.
     */
    public static String newString(String value) {
        return value == null ? "" : value;
    }

    public static Integer newInteger(int value) {
        return Integer.valueOf(value);
    }
}
