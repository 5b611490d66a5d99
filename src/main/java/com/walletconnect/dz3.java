package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON text in and out (Gson, through x94). A JSON object (mz3) is a dz3 and writes itself with
 * toJSONString().
 */
public interface dz3 {

    String toJSONString();

    /** The object as JSON text. */
    static String toJSONString(Object object) {
        return x94.d(object);
    }

    /** The JSON object in the text, its fields in order; null for null or empty text. */
    static mz3 parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Map<String, Object> fields = x94.c(text, new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        return fields == null ? null : new mz3(fields);
    }
}
