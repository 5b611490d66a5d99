/*
 * Reads one float from the JSON reader and multiplies it by f; for example, 1.5 with factor 2
 * gives 3.0.
 */
package com.walletconnect;

import android.util.JsonReader;

import java.io.IOException;

public class FloatJsonAdapter implements ValueReader<Float> {
    public static final FloatJsonAdapter INSTANCE = new FloatJsonAdapter();

    @Override
    public Float parse(JsonReader jsonReader, float f) throws IOException {
        return Float.valueOf(JsonValueParser.readFloat(jsonReader) * f);
    }
}
