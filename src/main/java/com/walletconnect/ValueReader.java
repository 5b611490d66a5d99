package com.walletconnect;

import android.util.JsonReader;

import java.io.IOException;

/** Reads a value from JSON, scaled by scale; readers implement parse or read (the same thing under two names). */
public interface ValueReader<V> {
    default V parse(JsonReader reader, float scale) throws IOException {
        return read(reader, scale);
    }

    default V read(JsonReader reader, float scale) throws IOException {
        return parse(reader, scale);
    }
}
