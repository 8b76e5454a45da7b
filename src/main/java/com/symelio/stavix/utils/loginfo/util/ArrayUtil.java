package com.symelio.stavix.utils.loginfo.util;

import java.lang.reflect.Array;
import java.util.List;

public class ArrayUtil {

    /**
     * Copies a list into a new array of the given element type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> clazz) {
        T[] result = (T[]) Array.newInstance(clazz, list.size());
        return list.toArray(result);
    }
}
