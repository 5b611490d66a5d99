/*
 * Reads a single JSON object from a streaming JsonReader and builds a Lottie Font from its family,
 * name, style and ascent entries. Keys it does not recognise are skipped, so extra fields in the
 * input are tolerated.
 */
package com.walletconnect;

import android.util.JsonReader;

import com.airbnb.lottie.model.Font;

import java.io.IOException;

public class FontParser {
  /**
   * The reader must be positioned at the start of an object. On return it sits just past that
   * object. A key that never appears leaves its value null, or 0 for ascent.
   */
  public static Font parseFont(JsonReader reader) throws IOException  {
    String style = null;
    String name = null;
    String family = null;
    float ascent = 0f;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "fFamily":
          family = reader.nextString();
          break;
        case "fStyle":
          style = reader.nextString();
          break;
        case "fName":
          name = reader.nextString();
          break;
        case "ascent":
          // The double is narrowed to float, so some precision can be lost.
          ascent = (float) reader.nextDouble();
          break;
        default:
          // Skipping the unread value keeps the reader in step for the next key.
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Font(family, name, style, ascent);
  }
}
