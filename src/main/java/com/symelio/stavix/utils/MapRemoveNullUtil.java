/*
 * Strips entries from a map in place: first those with null or empty String keys, then those whose
 * value is null or an empty String, Collection, Map or Object array. Removal goes through the
 * keySet iterator, which deletes the entry during iteration without a concurrent-modification
 * error. Nested values are not searched.
 */
package com.symelio.stavix.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapRemoveNullUtil {

    public static void removeNullEntry(Map map) {
        removeNullKey(map);
        removeNullValue(map);
    }

    public static void removeNullKey(Map map) {
        Iterator iterator = map.keySet().iterator();
        for (; iterator.hasNext(); ) {
            // Each key is cast to String, so a map with any other key type throws
            // ClassCastException here.
            String key = (String) iterator.next();
            remove(key, iterator);
        }
    }

    public static void removeNullValue(Map map) {
        Iterator iterator = map.keySet().iterator();
        for (; iterator.hasNext(); ) {
            Object key = iterator.next();
            Object value = map.get(key);
            remove(value, iterator);
        }
    }

    private static void remove(Object value, Iterator iterator) {
        if (value instanceof String) {
            String v = (String) value;
            if (TextUtils.isEmpty(v)) {
                iterator.remove();
            }
        } else if (value instanceof Collection) {
            Collection collection = (Collection) value;
            if (collection == null || collection.isEmpty()) {
                iterator.remove();
            }
        } else if (value instanceof Map) {
            Map map = (Map) value;
            if (map == null || map.isEmpty()) {
                iterator.remove();
            }
        } else if (value instanceof Object[]) {
            Object[] objects = (Object[]) value;
            if (objects == null || objects.length <= 0) {
                iterator.remove();
            }
        } else if (value == null) {
            iterator.remove();
        }
    }
}
