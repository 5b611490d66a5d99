/*
 * Gives the DeFi screens several names for one action, showing a tip bubble below an anchor view.
 * Every four-argument variant passes through show to TipPopup.showBelow with both offsets; the two
 * three-argument variants call TipPopup's overload that takes only the x offset.
 */
package com.walletconnect;

import android.view.View;

/**
 * The tip bubbles of TipPopup under the names the DeFi screens use: the text shown below its info
 * icon, offsets in pixels.
 */
public final class SnackbarUtils {

    /**
     * The private constructor means the class is only a holder of static calls and is never
     * instantiated.
     */
    private SnackbarUtils() {
    }

    public static void show(String text, View anchor, int xOffset, int yOffset) {
        TipPopup.showBelow(text, anchor, xOffset, yOffset);
    }

    public static void showAt(String text, View anchor, int xOffset, int yOffset) {
        show(text, anchor, xOffset, yOffset);
    }

    public static void showSnackbar(String text, View anchor, int xOffset, int yOffset) {
        show(text, anchor, xOffset, yOffset);
    }

    public static void showTip(String text, View anchor, int xOffset, int yOffset) {
        show(text, anchor, xOffset, yOffset);
    }

    public static void showPopupAt(String text, View anchor, int xOffset, int yOffset) {
        show(text, anchor, xOffset, yOffset);
    }

    public static void showWithOffset(String text, View anchor, int xOffset) {
        TipPopup.showBelow(text, anchor, xOffset);
    }

    public static void showPopup(String text, View anchor, int xOffset) {
        TipPopup.showBelow(text, anchor, xOffset);
    }
}
