/*
 * Decodes a barcode from a rectangle of a camera YUV frame with ZXing's MultiFormatReader.
 * decodeFrame first tries the frame as it is, then, when the hints allow, a copy rotated 90
 * degrees clockwise and an inverted image. Each attempt goes through decodeSource, which tries the
 * hybrid binarizer and, when asked to try harder, the global histogram one. Errors are swallowed
 * and give null, and the reader is reset after every frame.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

public class QrCodeDecoder extends BarcodeDecoderBase {

    public MultiFormatReader reader;

    /**
     * With null hints, decodeFrame makes only the plain pass and skips the rotated and inverted
     * ones.
     */
    public QrCodeDecoder() {
        this(null);
    }

    public QrCodeDecoder(@Nullable DecodeHints decodeHints) {
        super(decodeHints);
        initReader();
    }

    /**
     * data is the frame, rowStride its row width and height its row count; x, y, width and
     * decodeHeight crop the area to read. The hintMap and tryHarder of the base class are applied
     * on every call. Returns the first result found, or null.
     */
    @Override
    @Nullable
    public Result decodeFrame(byte[] data, int rowStride, int height, int x, int y, int width, int decodeHeight) {
        Result result = null;
        try {
            long now = System.currentTimeMillis();
            reader.setHints(hintMap);
            LuminanceSource localLuminanceSource = new PlanarYUVLuminanceSource(data, rowStride, height, x, y, width, decodeHeight, false);

            result = decodeSource(localLuminanceSource, tryHarder);
            if (result == null) {
                if (decodeHints != null) {
                    if (decodeHints.isRotateEnabled()) {
                        // 顺时针旋转90度后再识别
                        byte[] rotatedData = new byte[data.length];
                        for (int yT = 0; yT < height; yT++) {
                            for (int xT = 0; xT < rowStride; xT++) {
                                // Source pixel (xT, yT) moves to row xT, column height-1-yT, in an
                                // image height wide and rowStride tall. With height 2, pixel (0,0)
                                // lands at index 1 and pixel (0,1) at index 0. Only the first
                                // rowStride*height bytes are filled; the rest of the copy stays
                                // zero.
                                rotatedData[xT * height + height - yT - 1] = data[yT * rowStride + xT];
                            }
                        }

                        // The rotated copy swaps width and height, and it also swaps the crop's
                        // origin and size.
                        PlanarYUVLuminanceSource source1 = new PlanarYUVLuminanceSource(rotatedData, height, rowStride, y, x, decodeHeight, width, false);
                        result = decodeSource(source1, decodeHints.isRotateTryHarder());
                    }

                    // 反色，例如识别黑底白字的二维码
                    if (result == null && decodeHints.isInvertEnabled()) {
                        result = decodeSource(localLuminanceSource.invert(), decodeHints.isInvertTryHarder());
                    }
                }
            }

            // The elapsed time is logged only when a result was found.
            if (result != null) {
                long delta = System.currentTimeMillis() - now;
                Logger.debug("Found barcode in " + delta + " ms");
            }
        } catch (Exception doNothingErrors) {
        } finally {
            // reset clears the reader's state whether the frame decoded, failed or threw.
            reader.reset();
        }

        return result;
    }

    private void initReader() {
        reader = new MultiFormatReader();
    }

    private Result decodeSource(LuminanceSource source, boolean tryHarder) {
        Result result = null;
        try {
            // decodeWithState uses the hints set in decodeFrame. A not-found or any other
            // exception leaves result null.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
        }
        // The second binarizer runs only when it was requested and the first one found nothing.
        if (tryHarder && result == null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e) {
            }
        }
        return result;
    }
}
