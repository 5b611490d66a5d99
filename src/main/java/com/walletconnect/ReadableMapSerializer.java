/*
 * Converts the "extraData" entry of a React Native ReadableMap into a JSON string. It returns null
 * when the map is null, when the entry's type is Null, or when writing fails.
 */
package com.walletconnect;

import android.util.JsonWriter;

import com.facebook.react.bridge.JsonWriterHelper;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class ReadableMapSerializer {
    public static String serializeExtraData(ReadableMap extraData) {
        if (extraData == null || extraData.getType("extraData") == ReadableType.Null) {
            return null;
        }

        try {
            Writer writer = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(writer);
            JsonWriterHelper.value(jsonWriter, extraData.getDynamic("extraData"));

            // Closing the JsonWriter flushes its output into the StringWriter, so toString below
            // sees the complete JSON.
            jsonWriter.close();
            writer.close();

            return writer.toString();
        } catch (IOException ignored) {
            return null;
        }
    }
}
