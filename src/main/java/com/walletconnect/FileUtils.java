package com.walletconnect;

/**
 * File copies under the name the NFT save calls; FileHelper does the copy.
 */
public final class FileUtils {
    public static boolean copyFile(String src, String dest) {
        return FileHelper.copyFile(src, dest);
    }
}
