package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where the app writes the images it shares, and the share of such an image.
 */
public class AppStorageDir {
    // Ends with a separator, so a file name can be appended directly.
    public static String getDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return base.getAbsolutePath() + File.separator + "share" + File.separator;
    }

    /**
     * Saves the bitmap (height by width pixels) as the share image and offers it to the apps that
     * take an image.
     */
    public static void shareImage(Activity activity, Bitmap bitmap, int height, int width) {
        String path = ShareImageHelper.saveBitmapToFile(activity, bitmap);
        if (path == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, "quanolio.defi.wallet.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
