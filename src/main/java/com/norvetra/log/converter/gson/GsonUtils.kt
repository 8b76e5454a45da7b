/*
 * Wraps one shared Gson instance in static helpers that turn JSON text or an already parsed
 * JsonElement into an object of a caller-given Type, and turn any object back into JSON text.
 */
package com.norvetra.log.converter.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

object GsonUtils {
    private var gson = Gson()
    @JvmStatic
    fun <T> fromJson(json: String, type: Type): T {
        return gson.fromJson<T>(json, type)
    }
    @JvmStatic
    fun <T> fromJson(jsonElement: JsonElement, type: Type): T {
        return gson.fromJson<T>(jsonElement, type)
    }
    @JvmStatic
    fun toJson(data: Any): String {
        return gson.toJson(data)
    }
}
