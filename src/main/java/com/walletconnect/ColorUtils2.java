/*
 * Blends two ARGB colors by interpolating the color channels in linear light, using the sRGB
 * transfer functions, and then converting back to sRGB.
 */
package com.walletconnect;

//颜色渐变
public class ColorUtils2 {

    /**
     * Converts an sRGB channel in 0..1 to linear light.
     */
    public static float toLinear(float value) {
        return (value <= 0.04045f) ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Converts a linear channel back to sRGB, the inverse of toLinear.
     */
    public static float toGamma(float value) {
        return (value <= 0.0031308f) ? value * 12.92f : (float) (1.055f * Math.pow(value, 1.0f/2.4f) - 0.055f);
    }

    /**
     * 根据百分比ratio(0~1)获取color1到color2的渐变色
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // Alpha is interpolated directly; only the color channels are linearized.
        float a1 = ((color1 >> 24) & 0xff) / 255f;
        float r1 = toLinear(((color1 >> 16) & 0xff) / 255f);
        float g1 = toLinear(((color1 >> 8) & 0xff) / 255f);
        float b1 = toLinear((color1 & 0xff) / 255f);

        float a2 = ((color2 >> 24) & 0xff) / 255f;
        float r2 = toLinear(((color2 >> 16) & 0xff) / 255f);
        float g2 = toLinear(((color2 >> 8) & 0xff) / 255f);
        float b2 = toLinear((color2 & 0xff) / 255f);

        // ratio is not clamped: 0 yields color1 and 1 yields color2.
        float a = a1 + (a2 - a1) * ratio;
        float r = r1 + (r2 - r1) * ratio;
        float g = g1 + (g2 - g1) * ratio;
        float b = b1 + (b2 - b1) * ratio;

        r = toGamma(r);
        g = toGamma(g);
        b = toGamma(b);

        // An alpha of 255 shifted left by 24 sets the sign bit, giving the usual negative ARGB
        // int.
        return Math.round(a * 255f) << 24 |
                (Math.round(r * 255f) << 16) |
                (Math.round(g * 255f) << 8) |
                Math.round(b * 255f);
    }
}
