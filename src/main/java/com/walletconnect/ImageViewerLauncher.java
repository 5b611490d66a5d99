package com.walletconnect;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.ViewGroup;

import quanolio.defi.wallet.activity.wallet.NftShowActivity;

/** Opens an image full screen (NftShowActivity, which can also save it), growing out of the page. */
public class ImageViewerLauncher {

    public static void openFullScreen(Activity activity, String imageUrl, ViewGroup root) {
        Intent intent = new Intent(activity, NftShowActivity.class);
        intent.putExtra("picUrl", imageUrl);
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(root, 0, 0, root.getWidth(), root.getHeight());
        activity.startActivity(intent, options.toBundle());
    }
}
