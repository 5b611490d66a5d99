/*
 * Runs on the UI thread after a copy finishes. It shows a success or error toast depending on the
 * copy result.
 */
package com.walletconnect;

import android.content.Intent;
import android.net.Uri;

import quanolio.defi.wallet.R;

public class NftSaveResultTask implements Runnable {
    public final NftSaveTask task;
    public final boolean result;

    public NftSaveResultTask(NftSaveTask nftSaveTask, boolean result) {
        this.task = nftSaveTask;
        this.result = result;
    }

    @Override
    public void run() {
        if (result) {
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.success));
            // Asks the media scanner to index the new file so that gallery apps can list it.
            task.target.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(task.file)));
        } else {
            ToastUtils.showError(ResourceUtils.getString(R.string.nft_image_error));
        }
    }
}
