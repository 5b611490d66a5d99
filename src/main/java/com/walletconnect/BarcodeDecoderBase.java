package com.walletconnect;

import androidx.annotation.Nullable;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Map;

/**
 * A decoder of camera frames: the hints it reads with (the settings' own, or the default QR
 * hints when it has none) and whether the hints ask to try harder.
 */
public abstract class BarcodeDecoderBase {
    @Nullable
    public final DecodeHints decodeHints;
    public Map<DecodeHintType, Object> hintMap;
    public boolean tryHarder;

    public BarcodeDecoderBase(@Nullable DecodeHints decodeHints) {
        this.decodeHints = decodeHints;
        hintMap = decodeHints != null && decodeHints.hints != null ? decodeHints.hints : DecodeHints.DEFAULT_HINTS;
        tryHarder = Boolean.TRUE.equals(hintMap.get(DecodeHintType.TRY_HARDER));
    }

    /**
     * The code in the area (x, y, width, decodeHeight) of a luma plane rowStride wide and height
     * high, or null.
     */
    @Nullable
    public abstract Result decodeFrame(byte[] data, int rowStride, int height, int x, int y, int width, int decodeHeight);
}
