/*
 * Glide target that receives the downloaded image file and picks a destination in the public
 * Pictures directory. It then starts a background copy through NftSaveTask. It holds the loading
 * flag shared with NftImageHelper, and resets it if Glide clears the load.
 */
package com.walletconnect;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class NftImageTarget extends ResourceTarget<File> {
    public final boolean[] loading;
    public final Activity activity;

    public NftImageTarget(boolean[] loading, Activity activity) {
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable ResourceTransition<? super File> transition) {
        LogUtils.e("onResourceReady==" + resource.getAbsolutePath());
        String srcPath = resource.getPath();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the file header to get the MIME type without loading any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        String mimeType = options.outMimeType;
        // For example, image/jpeg gives "jpeg"; with no MIME type the extension falls back to
        // "png".
        String postfix = mimeType != null && mimeType.contains("/") ? mimeType.split("/")[1] : "png";
        File rawFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File pictureFile = new File(rawFile, "quanolio");
        if (!pictureFile.exists()) {
            boolean success = pictureFile.mkdirs();
            // If the subfolder can't be created, the file is saved directly in Pictures.
            if (!success) pictureFile = rawFile;
        }
        // The millisecond timestamp keeps file names distinct across repeated saves.
        String name = "quanolio_nft_".concat(String.valueOf(System.currentTimeMillis())).concat(".").concat(postfix);
        // 得到文件名
        File toFile = new File(pictureFile, name);
        // The copy runs off the main thread, and the task reports back on the UI thread.
        new Thread(new NftSaveTask(this, srcPath, toFile)).start();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Clearing the flag lets the user try again after the load is dropped.
        loading[0] = false;
    }
}
