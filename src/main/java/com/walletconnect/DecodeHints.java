package com.walletconnect;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * The frame decoder's settings (QrCodeDecoder) under their readable name; DecodeConfig holds them: the
 * zxing hints, and whether a frame that fails is tried again turned a quarter (rotate) and with
 * its luminance inverted (invert). The try-harder flags make each retry also run the second
 * binarizer.
 */
public class DecodeHints extends DecodeConfig {
    /** The app's default hints: QR codes, trying harder, UTF-8. */
    public static final Map<DecodeHintType, Object> DEFAULT_HINTS = QrCodeHints.c;

    public boolean rotateTryHarder;
    public boolean invertTryHarder;

    public boolean isRotateEnabled() {
        return supportVerticalCode;
    }

    public boolean isRotateTryHarder() {
        return rotateTryHarder;
    }

    public boolean isInvertEnabled() {
        return supportLuminanceInvert;
    }

    public boolean isInvertTryHarder() {
        return invertTryHarder;
    }
}
