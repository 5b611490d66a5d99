package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

/**
 * Sharing (texts, screenshots, QR and invite cards) under its short name; the work is done by
 * ShareImageUtils.
 */
public class az7 extends ShareImageUtils {

    /** Asks for storage access where the Android version needs it; emits true when granted. */
    public static Observable<Boolean> h(Activity activity) {
        return requestStoragePermission(activity);
    }

    /** The screenshot with the app's logo and link band added below it. */
    public static Bitmap d(Context context, Bitmap screenshot) {
        return addWatermark(context, screenshot);
    }

    /** Saves the image and opens the share sheet for it. */
    public static void i(Context context, Bitmap image) {
        shareBitmap(context, image);
    }

    public static void o(Context context, String text) {
        shareText(context, text);
    }

    /** A receive card: QR of the content, token, amount, name and address. */
    public static void n(Context context, String qrContent, String symbol, String amount, String name, String address) {
        shareGeneratedImage(context, qrContent, symbol, amount, name, address);
    }

    /** The invite card with the invite code and the reward amount. */
    public static void m(Context context, String inviteCode, String amount) {
        shareImageByName(context, inviteCode, amount);
    }

    /** The invite card with the invite code and a memo. */
    public static void p(Context context, String inviteCode, String memo) {
        shareImageFromPath(context, inviteCode, memo);
    }

    /** The QR card of an address; the listener hears when the share sheet closes. */
    public static void l(Context context, String address, DialogInterface.OnDismissListener listener) {
        shareSavedImage(context, address, listener);
    }
}
