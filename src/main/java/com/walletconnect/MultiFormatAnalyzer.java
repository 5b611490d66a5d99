/*
 * Decodes a barcode from each camera frame. analyze copies the frame into NV21, and decode tries
 * the Y plane as it is, then a 90° rotated copy when vertical codes are enabled. Each try scans
 * either the whole frame or a centred square, and it retries with inverted luminance when that is
 * enabled. The single reader is shared by every try and reset after each one.
 */
package com.walletconnect;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.camera.scan.analyze.Analyzer;
import com.king.camera.scan.util.ImageUtils;

/**
 * Reads a QR code from each camera frame with zxing, as the decode config (DecodeConfig) says. A frame
 * with a code goes to onSuccess, any other to onFailure (with null).
 */
public class MultiFormatAnalyzer implements Analyzer<Result> {
    public final DecodeConfig config;
    public final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
        reader.setHints(config.hints);
    }

    @Override
    public void analyze(@NonNull ImageProxy image, @NonNull Analyzer.OnAnalyzeListener<Result> listener) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 is a full Y plane followed by interleaved chroma at a quarter of the resolution, so
        // it needs width*height*3/2 bytes; 640x480 gives 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        ImageUtils.yuv_420_888toNv21(image, nv21);
        Result result = decode(nv21, width, height);
        if (result != null) {
            listener.onSuccess(new AnalyzeResult<>(nv21, ImageFormat.NV21,
                    new FrameMetadata(width, height, image.getImageInfo().getRotationDegrees()), result));
        } else {
            // A frame without a code reports failure with no exception attached.
            listener.onFailure(null);
        }
    }

    /** The code in the Y plane of an NV21 frame, or null. */
    public Result decode(byte[] nv21, int width, int height) {
        Result result = decode(source(nv21, width, height));
        if (result == null && config.supportVerticalCode) {
            // Only the Y plane is copied, turned clockwise: pixel (x, y) goes to row x, column
            // height-1-y. The result is height pixels wide and width pixels tall, so the width and
            // height passed to source below are swapped.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = nv21[x + y * width];
                }
            }
            result = decode(source(rotated, height, width));
        }
        return result;
    }

    public final LuminanceSource source(byte[] data, int width, int height) {
        if (config.fullAreaScan) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        // The square's side is areaRectRatio times the shorter side. For 1280x720 and 0.8, the
        // side is 576 at offset (352, 72).
        int size = (int) (Math.min(width, height) * config.areaRectRatio);
        return new PlanarYUVLuminanceSource(data, width, height, (width - size) / 2, (height - size) / 2, size, size, false);
    }

    public final Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            if (config.supportLuminanceInvert) {
                try {
                    // The inverted retry reads codes printed light on dark. If it fails as well,
                    // the result is null.
                    return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
                } catch (Exception ignored) {
                    return null;
                }
            }
            return null;
        } finally {
            // Runs after every attempt, whether it succeeded or failed, so no decoding state
            // carries over to the next try or frame.
            reader.reset();
        }
    }
}
