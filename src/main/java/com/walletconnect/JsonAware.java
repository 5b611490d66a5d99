package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON text in and out (Gson, through GsonJson). A JSON object (JsonFieldMap) is a JsonAware and writes itself with
 * toJSONString().
 */
public interface JsonAware {

    String toJSONString();

    /** The object as JSON text. */
    static String toJSONString(Object object) {
        return GsonJson.toJson(object);
    }

    /** The JSON object in the text, its fields in order; null for null or empty text. */
    static JsonFieldMap parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Map<String, Object> fields = GsonJson.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        return fields == null ? null : new JsonFieldMap(fields);
    }
}
