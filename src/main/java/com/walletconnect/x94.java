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
public final class x94 {

    private static final Gson GSON = new Gson();

    private x94() {
    }

    public static String d(Object object) {
        return GSON.toJson(object);
    }

    public static String f(Object object) {
        return d(object);
    }

    public static <T> T c(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T a(String json, TypeToken<T> typeToken) {
        return c(json, typeToken.getType());
    }

    public static <T> T b(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static Map<String, Object> e(Object object) {
        Map<String, Object> map = c(d(object), new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        return map == null ? new LinkedHashMap<>() : map;
    }
}
