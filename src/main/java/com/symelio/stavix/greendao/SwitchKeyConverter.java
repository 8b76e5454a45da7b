/*
 * Stores a list of MultSwitchKeyInfo objects as a Gson JSON string and reads it back through a
 * TypeToken that keeps the element type. A null list is written as null.
 */
package com.symelio.stavix.greendao;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jalnodor.MultSwitchKeyInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * List<MultSwitchKeyInfo> 转换器
 */

public class SwitchKeyConverter implements PropertyConverter<List<MultSwitchKeyInfo>, String> {

    @Override
    public List<MultSwitchKeyInfo> convertToEntityProperty(String databaseValue) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both read back as
        // null instead of reaching Gson.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<List<MultSwitchKeyInfo>>() {
        }.getType();
        List<MultSwitchKeyInfo> list = gson.fromJson(databaseValue, listType);
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<MultSwitchKeyInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
