/*
 * greenDAO calls convertToDatabaseValue when writing the column and convertToEntityProperty when
 * reading it. Gson turns the list into JSON text, for example ["a","b"], and parses it back as an
 * ArrayList.
 */
package com.symelio.stavix.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * List<String> 转换器: stores the list as JSON text.
 */
public class StringConverter implements PropertyConverter<List<String>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken subclass keeps the String element type that erasure would
        // otherwise drop.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return mGson.fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
