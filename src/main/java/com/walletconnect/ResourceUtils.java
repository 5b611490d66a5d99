package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Named forms of the resources, colours, labels and icons of pd7.
 */
public class ResourceUtils {
    /** Colour mode of the settings: true swaps the rise and fall colours. */
    public static boolean alternateColorMode = false;
    public static boolean colorReversed = false;
    public static boolean isNightMode = false;
    public static WeakReference<FragmentActivity> mainActivityRef;

    public static void setMainActivityRef(WeakReference<FragmentActivity> ref) {
        mainActivityRef = ref;
    }

    public static Context getContext() {
        return pd7.a();
    }

    // Strings.
    public static String getString(int resId) {
        return pd7.K(resId);
    }

    public static String getString(int resId, Object... args) {
        return pd7.O(resId, args);
    }

    public static String getResourceString(int resId) {
        return pd7.K(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return pd7.O(resId, args);
    }

    public static String getStringFormat(int resId, Object... args) {
        return pd7.O(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return pd7.O(resId, args);
    }

    public static String formatString(String format, Object... args) {
        return pd7.P(format, args);
    }

    public static String format(String format, Object... args) {
        return pd7.P(format, args);
    }

    // Labels.
    public static String getLayer1Name() {
        return pd7.y();
    }

    public static String getLayer2Name() {
        return pd7.D();
    }

    public static String getLayerOneName() {
        return pd7.y();
    }

    public static String getLayerTwoName() {
        return pd7.D();
    }

    public static String getLayerOneWalletName() {
        return pd7.u();
    }

    public static String getLayerTwoWalletName() {
        return pd7.z();
    }

    public static String getLayerOneLabel() {
        return pd7.w();
    }

    public static String getLayerTwoLabel() {
        return pd7.B();
    }

    public static String getLayer1Title() {
        return pd7.w();
    }

    public static String getLayer2Title() {
        return pd7.B();
    }

    public static String getFromLabel() {
        return pd7.w();
    }

    public static String getToLabel() {
        return pd7.B();
    }

    public static String getOrderSubtitle() {
        return pd7.B();
    }

    public static String getLayerSuffix(boolean layer1) {
        return pd7.o(layer1);
    }

    public static String getFeeSuffix(boolean layer1) {
        return pd7.o(layer1);
    }

    public static String getFeeUnitText(boolean layer1) {
        return pd7.o(layer1).trim();
    }

    public static String getLayerTwoFeeUnit() {
        return pd7.B();
    }

    public static String getAppName() {
        return pd7.A();
    }

    public static String getWalletName() {
        return pd7.A();
    }

    public static String getQuanolioLabel() {
        return pd7.D();
    }

    public static String getDefaultLabel() {
        return pd7.y();
    }

    public static String getNetworkName() {
        return pd7.y();
    }

    public static String getNativeTokenName() {
        return "ETH";
    }

    public static String getEmptyValue() {
        return pd7.E();
    }

    public static String getEmptyText() {
        return "--";
    }

    // Colours and drawables.
    public static int getColor(int colorRes) {
        return pd7.i(colorRes);
    }

    public static int getResourceColor(int colorRes) {
        return pd7.i(colorRes);
    }

    public static int getColorWithAlpha(int colorRes, float alpha) {
        return pd7.j(colorRes, alpha);
    }

    public static Drawable getDrawable(int drawableRes) {
        return pd7.n(drawableRes);
    }

    public static int colorForChange(double change) {
        return pd7.f(change);
    }

    public static int getChangeColor(double change) {
        return pd7.f(change);
    }

    public static int getTrendColor(double change) {
        return pd7.g(change);
    }

    public static int backgroundForChange(double change) {
        return pd7.e(change);
    }

    public static int getTrendBackground(double change) {
        return pd7.d(change);
    }

    public static int getAddressColor(String address) {
        return pd7.F(address);
    }

    public static int getStatusBarHeight(Context context) {
        return pd7.L(context);
    }

    public static GradientDrawable createRoundDrawable(int color, float radius) {
        return pd7.p(color, radius);
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        return pd7.p(color, radius);
    }

    /** The drawable with its corners rounded when it is a shape; others are returned as they are. */
    public static Drawable createRoundedDrawable(Drawable drawable, float radius) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setCornerRadius(radius);
        }
        return drawable;
    }

    public static GradientDrawable createRoundedBackground(int color, float radius) {
        return pd7.p(color, radius);
    }

    public static GradientDrawable createRoundRectDrawable(int fillColor, int strokeColor, int strokeWidth, float radius) {
        return pd7.G(fillColor, strokeColor, strokeWidth, radius);
    }

    public static GradientDrawable createStrokeDrawable(int fillColor, int strokeColor, int strokeWidth, float radius) {
        return pd7.G(fillColor, strokeColor, strokeWidth, radius);
    }

    public static GradientDrawable createCornerDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return pd7.q(color, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static GradientDrawable createShapeDrawable(int startColor, int endColor, int strokeColor, int strokeWidth,
                                                       float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return pd7.I(startColor, endColor, strokeColor, strokeWidth, topLeft, topRight, bottomRight, bottomLeft);
    }

    // Icons and links.
    public static int getTokenIconRes(String symbol) {
        return pd7.r(symbol);
    }

    public static int getIconRes(String symbol) {
        return pd7.r(symbol);
    }

    public static int getIconResId(String symbol) {
        return pd7.r(symbol);
    }

    public static int getResourceId(String symbol) {
        return pd7.r(symbol);
    }

    public static String getTokenIconUrl(String address) {
        return pd7.m(address);
    }

    public static String getIconUrl(String address) {
        return pd7.m(address);
    }

    public static String getIconForAddress(String address) {
        return pd7.m(address);
    }

    public static String getCmcIconUrl(Object cmcTokenId) {
        return pd7.h(cmcTokenId);
    }

    public static String resolveUrl(String url) {
        return pd7.c(url);
    }

    public static String resolveImageUrl(String url) {
        return pd7.s(url);
    }

    public static String resolveIpfsUrl(String url) {
        return pd7.s(url);
    }

    public static String toImageUri(String url) {
        return pd7.s(url);
    }

    public static Object toImageModel(String path) {
        return pd7.c(path);
    }

    public static void loadImage(Context context, ImageView imageView, String symbol) {
        pd7.R(context, imageView, symbol);
    }

    public static void setTokenIcon(Context context, ImageView imageView, String symbol) {
        pd7.R(context, imageView, symbol);
    }
}
