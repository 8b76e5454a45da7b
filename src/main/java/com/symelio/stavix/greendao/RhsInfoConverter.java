/*
 * Stores a list of protobuf RhsInfo messages in a text column. Each message's bytes become a
 * string, the strings go into a JSON array, and reading reverses both steps. Writing a null or
 * empty list stores null and reading null gives null, so an empty list comes back as null.
 */
package com.symelio.stavix.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;

import jalnodor.RhsInfo;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * RhsInfo 转换器
 */

public class RhsInfoConverter implements PropertyConverter<List<RhsInfo>, String> {

    /**
     * Each RhsInfo is kept as an ISO-8859-1 string of its protobuf bytes (one char per byte) inside a JSON array.
     */
    @Override
    public List<RhsInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
//gson将字符串反序列化成对象，想要的数据
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> storedStrings = gson.fromJson(databaseValue, type);
        List<RhsInfo> list = new ArrayList<>();
        // A string that fails to parse is logged and skipped, so the result can be shorter than
        // the stored array; three strings with the second one corrupt give a two-item list.
        for (String str : storedStrings) {
            try {
                list.add(RhsInfo.newBuilder().mergeFrom(str.getBytes(StandardCharsets.ISO_8859_1)).build());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<RhsInfo> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            if (entityProperty.size() == 0) {
                return null;
            }
            List<String> list = new ArrayList<>();
            for (RhsInfo rhsInfo : entityProperty) {
                // ISO-8859-1 maps each byte value 0 to 255 to the char with the same value, so
                // byte 0xC3 becomes char U+00C3 and turns back into 0xC3 when read.
                list.add(new String(rhsInfo.toByteArray(), StandardCharsets.ISO_8859_1));
            }
            Gson gson = new Gson();
            return gson.toJson(list);
        }
    }

}
