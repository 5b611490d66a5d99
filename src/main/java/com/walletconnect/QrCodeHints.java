/*
 * Builds the zxing decode hints the QR scanner passes to its reader; c holds one shared map made
 * at class load, and qrCodeHints makes a new map on each call.
 */
package com.walletconnect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decode hints for the scanner: c reads QR codes only, trying harder, as UTF-8.
 */
public final class QrCodeHints {
    public static final Map<DecodeHintType, Object> c = qrCodeHints();

    private QrCodeHints() {
    }

    public static Map<DecodeHintType, Object> qrCodeHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting formats to QR_CODE keeps the reader from trying other barcode decoders on every
        // frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }
}
