package com.walletconnect;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * How the camera analyzer decodes a frame: the zxing hints (n), whether the whole frame is
 * scanned (p) or only a centred square of areaRectRatio of its shorter side (l), whether a frame
 * that fails is tried again turned a quarter (o) and with its luminance inverted (m).
 */
public class ix0 {
    public Map<DecodeHintType, Object> hints = mx0.c;
    public boolean fullAreaScan = true;
    public float areaRectRatio = 0.8f;
    public boolean supportVerticalCode;
    public boolean supportLuminanceInvert;

    public ix0 n(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public ix0 p(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public ix0 l(float areaRectRatio) {
        this.areaRectRatio = areaRectRatio;
        return this;
    }

    public ix0 o(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    public ix0 m(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }
}
