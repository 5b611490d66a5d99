/*
 * Background job that copies the downloaded image to its chosen file and clears the shared loading
 * flag. It then posts the outcome to the UI thread as an NftSaveResultTask.
 */
package com.walletconnect;

import java.io.File;

public class NftSaveTask implements Runnable {
    public final NftImageTarget target;
    public final String path;
    public final File file;

    public NftSaveTask(NftImageTarget nftImageTarget, String path, File file) {
        this.target = nftImageTarget;
        this.path = path;
        this.file = file;
    }

    @Override
    public void run() {
        boolean result = FileUtils.copyFile(path, file.getAbsolutePath());
        // The flag is cleared whether or not the copy worked, so another save can start.
        target.loading[0] = false;
        target.activity.runOnUiThread(new NftSaveResultTask(this, result));
    }
}
