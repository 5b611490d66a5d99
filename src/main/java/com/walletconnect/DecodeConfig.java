package com.walletconnect;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * How the camera analyzer decodes a frame: the zxing hints (n), whether the whole frame is
 * scanned (p) or only a centred square of areaRectRatio of its shorter side (l), whether a frame
 * that fails is tried again turned a quarter (o) and with its luminance inverted (m).
 */
public class DecodeConfig {
    public Map<DecodeHintType, Object> hints = QrCodeHints.c;
    public boolean fullAreaScan = true;
    public float areaRectRatio = 0.8f;
    public boolean supportVerticalCode;
    public boolean supportLuminanceInvert;

    public DecodeConfig n(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public DecodeConfig p(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public DecodeConfig l(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public DecodeConfig o(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public DecodeConfig m(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }
}
