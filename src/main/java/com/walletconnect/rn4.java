package com.walletconnect;

import com.king.camera.scan.util.LogUtils;

/**
 * The scanner's debug log under the short name its callers use; camera-scan's LogUtils writes it.
 */
public final class rn4 {

    private rn4() {
    }

    public static void a(String msg) {
        LogUtils.d(msg);
    }
}
