package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON through Gson: d and f write an object, c and a read one back by type, e turns an
 * object into a map of its fields.
 */
public final class GsonJson {

    private static final Gson GSON = new Gson();

    private GsonJson() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static Map<String, Object> toFieldMap(Object object) {
        Map<String, Object> map = fromJson(toJson(object), new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        return map == null ? new LinkedHashMap<>() : map;
    }
}
