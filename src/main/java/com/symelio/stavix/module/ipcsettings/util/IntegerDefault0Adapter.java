/*
 * Gson adapter for Integer values that reads a missing or blank value as 0 instead of failing. A
 * null element, JSON null, an empty string or the string "null" give 0; any other value goes
 * through getAsInt, so 12 and "12" both give 12. A string that does not parse, such as "abc", ends
 * as a JsonParseException. Serializing writes the number unchanged.
 */
package com.symelio.stavix.module.ipcsettings.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for int fields: a null or empty value reads as 0.
 */
public class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for a JSON object or array; that is swallowed here so getAsInt below
        // decides the result.
        try {
            if (json == null || json.isJsonNull() || "".equals(json.getAsString()) || "null".equals(json.getAsString())) {
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            // Wraps the parse error so Gson reports it as bad JSON.
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
