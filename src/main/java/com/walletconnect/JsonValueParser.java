/*
 * Static helpers read colors, points, point lists and floats from an Android JsonReader. Each
 * consumes its whole value, skipping extra array elements, so the reader ends positioned after it.
 * parsePoint dispatches on the next token to the number, array or object form, and parseFloat
 * accepts a bare number or an array whose first number is used.
 */
package com.walletconnect;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.ColorInt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JsonValueParser {
    

    @ColorInt
    public static int parseColor(JsonReader reader) throws IOException {

        reader.beginArray();

        // Each component is multiplied by 255 and truncated, so 0.5 becomes 127 and 1.0 becomes
        // 255; alpha is fixed at 255 and any fourth element is skipped below.
        int r = (int)(reader.nextDouble() * 255);
        int g = (int)(reader.nextDouble() * 255);
        int b = (int)(reader.nextDouble() * 255);

        while (reader.hasNext()) {

            reader.skipValue();
        }

        reader.endArray();

        int color = Color.argb(255, r, g, b);

        return color;
    }

    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {

        // NUMBER means the caller has already entered an array; any other token throws.
        switch (reader.peek()) {
            case NUMBER:
                return parsePointValues(reader, scale);
            case BEGIN_ARRAY:
                return parsePointArray(reader, scale);
            case BEGIN_OBJECT:
                return parsePointObject(reader, scale);
        }

        throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
    }

    public static PointF parsePointArray(JsonReader reader, float scale) throws IOException {

        reader.beginArray();

        float x = (float)reader.nextDouble();
        float y = (float)reader.nextDouble();

        while (reader.peek() != JsonToken.END_ARRAY) {

            reader.skipValue();
        }

        reader.endArray();

        return new PointF(x * scale, y * scale);
    }

    /**
     * Reads from inside an array the caller opened and skips the rest, but leaves endArray to the
     * caller.
     */
    public static PointF parsePointValues(JsonReader reader, float scale) throws IOException {

        float x = (float)reader.nextDouble();
        float y = (float)reader.nextDouble();

        while (reader.hasNext()) {

            reader.skipValue();
        }

        return new PointF(x * scale, y * scale);
    }

    public static PointF parsePointObject(JsonReader reader, float scale) throws IOException {

        reader.beginObject();

        // A missing x or y stays 0.
        float x = 0f;
        float y = 0f;

        while (reader.hasNext()) {

            String key = reader.nextName();

            switch (key) {
                case "x":
                    x = JsonValueParser.parseFloat(reader);
                    break;
                case "y":
                    y = JsonValueParser.parseFloat(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        return new PointF(x * scale, y * scale);
    }

    public static List<PointF> parsePointList(JsonReader reader, float scale) throws IOException {

        List<PointF> shape = new ArrayList<>();
        reader.beginArray();

        // Each element must itself be an array; parsePoint then sees a number, reads two values
        // through parsePointValues, and the endArray here closes it. Example: [[1,2],[3,4]] with
        // scale 2 gives (2,4) and (6,8). The loop stops at the first non-array element.
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {

            reader.beginArray();
            shape.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();

        return shape;
    }

    public static float parseFloat(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();

        switch (token) {
            case NUMBER:
                return (float)reader.nextDouble();
            case BEGIN_ARRAY:

                reader.beginArray();
                float f = (float)reader.nextDouble();

                while (reader.hasNext()) {

                    reader.skipValue();
                }

                reader.endArray();

                return f;
        }

        // Strings, objects and other tokens throw.
        throw new IllegalArgumentException("Unknown value for token of type " + token);
    }

    /**
     * Same as parseFloat.
     */
    public static float readFloat(JsonReader reader) throws IOException {
        return parseFloat(reader);
    }
}
