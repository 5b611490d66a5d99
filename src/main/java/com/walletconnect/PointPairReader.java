/*
 * Reads two numbers, bare or at the start of a JSON array, as percentages and returns them
 * multiplied by scale as a ScaleXY.
 */
package com.walletconnect;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import com.airbnb.lottie.value.ScaleXY;

public class PointPairReader implements ValueReader<ScaleXY> {
  public static final PointPairReader INSTANCE = new PointPairReader();

  @Override public ScaleXY read(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    // Skips extra values so that endArray sees the array's end.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    if (isArray) {
      reader.endArray();
    }
    // For example, [50, 200, 100] with scale 2 gives (1.0, 4.0).
    return new ScaleXY(x / 100f * scale, y / 100f * scale);
  }
}
