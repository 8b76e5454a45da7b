/*
 * Stores a list of Integer values as a JSON array string through one Gson instance, so [1, 2, 3]
 * is written as "[1,2,3]" and read back as an ArrayList.
 */
package com.symelio.stavix.greendao;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * List<Integer> 转换器
 */

public class InterConverter implements PropertyConverter<List<Integer>,String> {
    /**
     * One Gson per converter instance, shared by both directions.
     */
    private final Gson mGson = new Gson();

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        Type listType = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return mGson.fromJson(databaseValue, listType);
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return mGson.toJson(entityProperty);
    }
}
