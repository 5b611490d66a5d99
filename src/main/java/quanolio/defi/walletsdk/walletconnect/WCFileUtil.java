package quanolio.defi.walletsdk.walletconnect;

import java.io.File;
import java.io.IOException;

/**
 * Files of the WalletConnect v1 session store.
 */
public class WCFileUtil {

    /**
     * Replaces dir/name by a new empty file (the directory is made when missing), so a broken
     * session store starts over. Returns the file, or null when it cannot be made.
     */
    public static File createNewFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return null;
        File file = new File(folder, name);
        try {
            if (file.exists() && !file.delete()) return null;
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
