package com.walletconnect;

import java.io.File;

/**
 * Deletes a file or a folder with everything in it (the app's data folder when its data is
 * cleared).
 */
public class FileDeleter {

    /** Returns whether everything under file is gone. A missing file counts as deleted. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return file.delete() && deleted;
    }
}
