/*
 * Decodes barcode text from an Android Bitmap using ZXing. The bitmap becomes an
 * RGBLuminanceSource, and decodeLuminanceSource then tries up to three variants of it: the
 * original, its inversion and a counterclockwise rotation. Each variant is tried with two
 * binarizers, and decoding stops at the first success. A decode failure ends as a null result
 * rather than an exception.
 */
package com.walletconnect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public final class QrCodeDecoder2 {

    public static Result decodeWithBinarizers(MultiFormatReader reader, LuminanceSource source) {
        Result result = null;

        // HybridBinarizer goes first, and GlobalHistogramBinarizer is tried only when
        // HybridBinarizer yields no result.
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception exception) {
            // not decodable with this binarizer, try the next one
        }

        if (result == null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception exception) {
                // not decodable, result stays null
            }
        }

        return result;
    }

    public static RGBLuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, width * height ints in all, so a large bitmap costs 4
        // bytes per pixel here.
        final int[] buffer = new int[width * height];

        // The stride equals the width, so rows are packed back to back with no padding, which
        // matches the layout RGBLuminanceSource is given.
        bitmap.getPixels(buffer, 0, bitmap.getWidth(),
                0, 0,  bitmap.getWidth(), bitmap.getHeight());

        return new RGBLuminanceSource(width, height, buffer);
    }

    public static String decodeText(Bitmap bitmap) {
        return decodeTextWithHints(bitmap, DecodeHints.DEFAULT_HINTS);
    }

    public static String decodeTextWithHints(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        final Result result = decodeResult(bitmap, hints);

        if (result != null) {
            return result.getText();
        }

        return null;
    }

    public static Result decodeResult(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
        return QrCodeDecoder2.decodeLuminanceSource(toLuminanceSource(bitmap), hints);
    }

    public static Result decodeLuminanceSource(LuminanceSource source, Map<DecodeHintType, Object> hints) {
        Result result = null;
        MultiFormatReader reader = new MultiFormatReader();

        try {
            // Hints are set once, and decodeWithState reuses them for every attempt below.
            reader.setHints(hints);

            if (source != null) {
                result = decodeWithBinarizers(reader, source);
                if (result == null) {
                    // The inverted attempt covers light codes printed on dark backgrounds.
                    result = decodeWithBinarizers(reader, source.invert());
                }

                // The rotated attempt uses the original source, not the inverted one, and runs
                // only if the source supports rotation, so at most six decode calls are made.
                if (result == null && source.isRotateSupported()) {
                    result = decodeWithBinarizers(reader, source.rotateCounterClockwise());
                }
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        } finally {
            // Runs even after a failure and resets the reader; because the reader is local to this
            // call, every call starts with a new one.
            reader.reset();
        }

        return result;
    }

}
