package com.walletconnect;

/**
 * JSON by class: b writes an object, a reads one back. GsonJson does the work.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    public static String toJson(Object object) {
        return GsonJson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonJson.fromJson(json, type);
    }
}
