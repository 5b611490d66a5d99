/*
 * Static pass-throughs that hand each call straight to AppResources, so several names reach the
 * same lookup and return the same value. A few methods bypass AppResources: getNativeTokenName and
 * getEmptyText return fixed strings, and the Drawable overload of createRoundedDrawable edits its
 * argument in place. The static fields are plain shared state that other code sets and reads.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Named forms of the resources, colours, labels and icons of AppResources.
 */
public class ResourceUtils {
    /** Colour mode of the settings: true swaps the rise and fall colours. */
    public static boolean alternateColorMode = false;
    public static boolean colorReversed = false;
    public static boolean isNightMode = false;
    /**
     * Held weakly, so this field does not keep the activity alive; get() may return null once the
     * activity has been collected.
     */
    public static WeakReference<FragmentActivity> mainActivityRef;

    public static void setMainActivityRef(WeakReference<FragmentActivity> ref) {
        mainActivityRef = ref;
    }

    public static Context getContext() {
        return AppResources.getContext();
    }

    // Strings.
    public static String getString(int resId) {
        // Java prefers the fixed-arity overload, so getString(id) lands here and does no
        // formatting; adding any argument selects the varargs overload below.
        return AppResources.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return AppResources.formatString(resId, args);
    }

    public static String getResourceString(int resId) {
        return AppResources.getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return AppResources.formatString(resId, args);
    }

    public static String getStringFormat(int resId, Object... args) {
        return AppResources.formatString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return AppResources.formatString(resId, args);
    }

    /**
     * Chosen over formatString(int, ...) when the first argument is a String: the format text is
     * given directly instead of looked up by resource id.
     */
    public static String formatString(String format, Object... args) {
        return AppResources.format(format, args);
    }

    public static String format(String format, Object... args) {
        return AppResources.format(format, args);
    }

    // Labels.
    public static String getLayer1Name() {
        return AppResources.getLayer1Name();
    }

    public static String getLayer2Name() {
        return AppResources.getLayer2Name();
    }

    /**
     * Same result as getLayer1Name; the layer getters reach just two name lookups and two label
     * lookups.
     */
    public static String getLayerOneName() {
        return AppResources.getLayer1Name();
    }

    public static String getLayerTwoName() {
        return AppResources.getLayer2Name();
    }

    public static String getLayerOneWalletName() {
        return AppResources.getLayer1Name();
    }

    public static String getLayerTwoWalletName() {
        return AppResources.getLayer2Name();
    }

    public static String getLayerOneLabel() {
        return AppResources.getLayer1Label();
    }

    public static String getLayerTwoLabel() {
        return AppResources.getLayer2Label();
    }

    public static String getLayer1Title() {
        return AppResources.getLayer1Label();
    }

    public static String getLayer2Title() {
        return AppResources.getLayer2Label();
    }

    /**
     * The "from" side uses the layer 1 label and the "to" side uses the layer 2 label, so swapping
     * the layers in AppResources swaps them here too.
     */
    public static String getFromLabel() {
        return AppResources.getLayer1Label();
    }

    public static String getToLabel() {
        return AppResources.getLayer2Label();
    }

    public static String getOrderSubtitle() {
        return AppResources.getLayer2Label();
    }

    public static String getLayerSuffix(boolean layer1) {
        return AppResources.getLayerSuffix(layer1);
    }

    /**
     * Keeps any whitespace around the suffix; getFeeUnitText returns the same suffix trimmed at
     * both ends, for use without a separating space.
     */
    public static String getFeeSuffix(boolean layer1) {
        return AppResources.getLayerSuffix(layer1);
    }

    public static String getFeeUnitText(boolean layer1) {
        return AppResources.getLayerSuffix(layer1).trim();
    }

    /**
     * Despite the name, this returns the layer 2 label, not getLayerSuffix(false).
     */
    public static String getLayerTwoFeeUnit() {
        return AppResources.getLayer2Label();
    }

    public static String getAppName() {
        return AppResources.getAppName();
    }

    public static String getWalletName() {
        return AppResources.getAppName();
    }

    public static String getQuanolioLabel() {
        // Returns the layer 2 name, while getDefaultLabel and getNetworkName return the layer 1
        // name.
        return AppResources.getLayer2Name();
    }

    public static String getDefaultLabel() {
        return AppResources.getLayer1Name();
    }

    public static String getNetworkName() {
        return AppResources.getLayer1Name();
    }

    public static String getNativeTokenName() {
        // Fixed text, independent of resources, locale and network.
        return "ETH";
    }

    public static String getEmptyValue() {
        // Comes from AppResources' hidden-value text; getEmptyText below is the fixed "--"
        // instead.
        return AppResources.getHiddenValue();
    }

    public static String getEmptyText() {
        return "--";
    }

    // Colours and drawables.
    public static int getColor(int colorRes) {
        return AppResources.getColor(colorRes);
    }

    public static int getResourceColor(int colorRes) {
        return AppResources.getColor(colorRes);
    }

    public static int getColorWithAlpha(int colorRes, float alpha) {
        return AppResources.getColorWithAlpha(colorRes, alpha);
    }

    public static Drawable getDrawable(int drawableRes) {
        return AppResources.getDrawable(drawableRes);
    }

    /**
     * colorForChange, getChangeColor and getTrendColor return the same text colour for a change
     * value; the background variants ask a separate lookup.
     */
    public static int colorForChange(double change) {
        return AppResources.colorForChange(change);
    }

    public static int getChangeColor(double change) {
        return AppResources.colorForChange(change);
    }

    public static int getTrendColor(double change) {
        return AppResources.colorForChange(change);
    }

    public static int backgroundForChange(double change) {
        return AppResources.backgroundForChange(change);
    }

    public static int getTrendBackground(double change) {
        return AppResources.backgroundForChange(change);
    }

    public static int getAddressColor(String address) {
        return AppResources.getAddressColor(address);
    }

    public static int getStatusBarHeight(Context context) {
        return AppResources.getStatusBarHeight(context);
    }

    /**
     * createRoundDrawable, createRoundedDrawable(int, float) and createRoundedBackground all build
     * the same filled rounded shape.
     */
    public static GradientDrawable createRoundDrawable(int color, float radius) {
        return AppResources.createRoundedDrawable(color, radius);
    }

    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        return AppResources.createRoundedDrawable(color, radius);
    }

    /** The drawable with its corners rounded when it is a shape; others are returned as they are. */
    public static Drawable createRoundedDrawable(Drawable drawable, float radius) {
        // A null or non-shape drawable fails the instanceof check and is returned unchanged.
        // mutate() gives the shape its own state, so the new radius does not reach other drawables
        // loaded from the same resource.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setCornerRadius(radius);
        }
        return drawable;
    }

    public static GradientDrawable createRoundedBackground(int color, float radius) {
        return AppResources.createRoundedDrawable(color, radius);
    }

    public static GradientDrawable createRoundRectDrawable(int fillColor, int strokeColor, int strokeWidth, float radius) {
        return AppResources.createStrokeDrawable(fillColor, strokeColor, strokeWidth, radius);
    }

    public static GradientDrawable createStrokeDrawable(int fillColor, int strokeColor, int strokeWidth, float radius) {
        return AppResources.createStrokeDrawable(fillColor, strokeColor, strokeWidth, radius);
    }

    /**
     * The four radii are passed on in clockwise order from the top left corner; callers must keep
     * that order.
     */
    public static GradientDrawable createCornerDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return AppResources.createCornerDrawable(color, topLeft, topRight, bottomRight, bottomLeft);
    }

    public static GradientDrawable createShapeDrawable(int startColor, int endColor, int strokeColor, int strokeWidth,
                                                       float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // A gradient from startColor to endColor with a stroke and per-corner radii.
        return AppResources.createGradientCornerDrawable(startColor, endColor, strokeColor, strokeWidth, topLeft, topRight, bottomRight, bottomLeft);
    }

    // Icons and links.
    public static int getTokenIconRes(String symbol) {
        // Four names map a token symbol to the same icon resource id.
        return AppResources.getTokenIconRes(symbol);
    }

    public static int getIconRes(String symbol) {
        return AppResources.getTokenIconRes(symbol);
    }

    public static int getIconResId(String symbol) {
        return AppResources.getTokenIconRes(symbol);
    }

    public static int getResourceId(String symbol) {
        return AppResources.getTokenIconRes(symbol);
    }

    public static String getTokenIconUrl(String address) {
        return AppResources.getTokenIconUrl(address);
    }

    public static String getIconUrl(String address) {
        return AppResources.getTokenIconUrl(address);
    }

    public static String getIconForAddress(String address) {
        return AppResources.getTokenIconUrl(address);
    }

    public static String getCmcIconUrl(Object cmcTokenId) {
        return AppResources.getCmcIconUrl(cmcTokenId);
    }

    /**
     * Unlike its neighbours, this uses resolveIconUrl, while resolveImageUrl, resolveIpfsUrl and
     * toImageUri use resolveIpfsUrl; toImageModel also uses resolveIconUrl.
     */
    public static String resolveUrl(String url) {
        return AppResources.resolveIconUrl(url);
    }

    public static String resolveImageUrl(String url) {
        return AppResources.resolveIpfsUrl(url);
    }

    public static String resolveIpfsUrl(String url) {
        return AppResources.resolveIpfsUrl(url);
    }

    public static String toImageUri(String url) {
        return AppResources.resolveIpfsUrl(url);
    }

    public static Object toImageModel(String path) {
        return AppResources.resolveIconUrl(path);
    }

    /**
     * Same call as setTokenIcon: the icon for the symbol is set on the given view.
     */
    public static void loadImage(Context context, ImageView imageView, String symbol) {
        AppResources.setTokenIcon(context, imageView, symbol);
    }

    public static void setTokenIcon(Context context, ImageView imageView, String symbol) {
        AppResources.setTokenIcon(context, imageView, symbol);
    }
}
