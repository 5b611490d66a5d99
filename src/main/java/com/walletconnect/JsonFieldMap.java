/*
 * Holds one JSON object's fields in insertion order and hands each back in the type the caller
 * asks for. A stored value may be a number, text or a nested map, so each getter checks its
 * runtime type before converting, and a key reads the same whether the JSON held 5 or "5". One
 * shared Gson writes the map, and toString gives that same JSON text.
 */
package com.walletconnect;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object as an ordered map of its fields. Getters convert the stored value: numbers read
 * from text or from another number type, a nested object read as JsonFieldMap.
 */
public class JsonFieldMap extends LinkedHashMap<String, Object> implements JsonAware {

    private static final Gson GSON = new Gson();

    public JsonFieldMap() {
    }

    public JsonFieldMap(Map<String, ?> fields) {
        super(fields);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    /**
     * A number is truncated by intValue; text goes through Double.parseDouble, so "3.7" gives 3;
     * null or empty text gives 0.
     */
    public int getIntValue(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null || value.toString().isEmpty() ? 0 : (int) Double.parseDouble(value.toString());
    }

    public Long getLong(String key) {
        Object value = get(key);
        // A missing key gives null here, not 0 as getIntValue would.
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return (long) Double.parseDouble(value.toString());
    }

    @SuppressWarnings("unchecked")
    public JsonFieldMap getJSONObject(String key) {
        Object value = get(key);
        // An existing JsonFieldMap comes back as the same instance, so edits to it change this
        // map; any other Map is copied into a new one.
        if (value instanceof JsonFieldMap) {
            return (JsonFieldMap) value;
        }
        if (value instanceof Map) {
            return new JsonFieldMap((Map<String, ?>) value);
        }
        if (value instanceof String) {
            // Text is parsed as a JSON object; other value types give null.
            Map<String, Object> fields = GSON.fromJson((String) value, LinkedHashMap.class);
            return fields == null ? null : new JsonFieldMap(fields);
        }
        return null;
    }

    public String toJSONString() {
        return GSON.toJson(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
