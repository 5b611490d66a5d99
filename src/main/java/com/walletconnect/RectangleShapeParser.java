/*
 * Reads a Lottie rectangle shape from a JSON object whose reader is already positioned inside it,
 * and builds a RectangleShape from the name, position, size and roundedness it finds.
 */
package com.walletconnect;

import android.graphics.PointF;
import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.RectangleShape;

import java.io.IOException;

public class RectangleShapeParser {

    public static RectangleShape parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        AnimatableFloatValue roundedness = null;

        // Consumes keys until the object ends without calling endObject, so the caller must close
        // it. Unlisted keys are skipped, a repeated key overwrites its earlier value, and any
        // field that never appears stays null.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "p":
                    position = PointValueParser.parse(reader, composition);
                    break;
                case "s":
                    size = ValueParser.parsePoint(reader, composition);
                    break;
                case "r":
                    roundedness = ValueParser.parseFloat(reader, composition);
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new RectangleShape(name, position, size, roundedness);
    }
}
