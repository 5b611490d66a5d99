package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

/**
 * The camera decoder reads a QR code from the luminance plane of a frame as its config says: the
 * whole frame or only the centred square, and an inverted code only with luminance inversion on.
 */
public class QrScanDecodeTest {
    static final String URI = "wc:7f6e504b@2?relay-protocol=irn&symKey=587d5484ce2a2a6ee3ba1962fdd7e8588e06200c46823bd18fbd67def96ad303";

    /** A frame of width x height with the code drawn at (left, top), dark modules 0, light 255. */
    static byte[] frame(int width, int height, int left, int top, boolean inverted) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(URI, BarcodeFormat.QR_CODE, 240, 240);
        byte[] y = new byte[width * height * 3 / 2];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int cx = col - left;
                int cy = row - top;
                boolean dark = cx >= 0 && cy >= 0 && cx < code.getWidth() && cy < code.getHeight() && code.get(cx, cy);
                y[row * width + col] = (byte) (dark != inverted ? 0 : 255);
            }
        }
        return y;
    }

    @Test
    public void readsTheCodeInTheScannedArea() throws Exception {
        MultiFormatAnalyzer centreOnly = new MultiFormatAnalyzer(new DecodeConfig().n(QrCodeHints.c).p(false).l(0.8f));
        MultiFormatAnalyzer fullFrame = new MultiFormatAnalyzer(new DecodeConfig().n(QrCodeHints.c).p(true));
        assertEquals(URI, centreOnly.decode(frame(640, 480, 200, 120, false), 640, 480).getText());
        // A code in the corner is outside the centred square but inside the whole frame.
        assertNull(centreOnly.decode(frame(640, 480, 0, 0, false), 640, 480));
        assertEquals(URI, fullFrame.decode(frame(640, 480, 0, 0, false), 640, 480).getText());
    }

    @Test
    public void invertedCodeNeedsLuminanceInversion() throws Exception {
        byte[] inverted = frame(480, 480, 120, 120, true);
        assertNull(new MultiFormatAnalyzer(new DecodeConfig().n(QrCodeHints.c).m(false)).decode(inverted, 480, 480));
        assertEquals(URI, new MultiFormatAnalyzer(new DecodeConfig().n(QrCodeHints.c).m(true)).decode(inverted, 480, 480).getText());
    }
}
