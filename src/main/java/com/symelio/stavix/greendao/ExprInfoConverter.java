/*
 * Converts a list of ExprInfo objects to and from a JSON string column for greenDAO. Writing
 * serialises the list with Gson, and reading parses the JSON array back through a TypeToken that
 * keeps the element type. Null maps to null in both directions.
 */
package com.symelio.stavix.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jalnodor.ExprInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * ExprInfo 转换器
 */

public class ExprInfoConverter implements PropertyConverter<List<ExprInfo>, String> {

    @Override
    public List<ExprInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<ExprInfo>>() {
        }.getType();
        // Malformed JSON makes Gson throw here, and nothing in this method catches it, so the
        // error reaches the caller.
        List<ExprInfo> list = gson.fromJson(databaseValue, type);
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<ExprInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
