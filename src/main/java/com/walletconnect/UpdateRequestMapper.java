package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads an object back from the JSON a screen passed along; unreadable or empty JSON gives null.
 */
public class UpdateRequestMapper {

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
