package com.walletconnect;

/**
 * The default reaction of a scan-result callback to a frame without a code: nothing, scanning
 * goes on with the next frame.
 */
public final class ScanResultDefaults {

    private ScanResultDefaults() {
    }

    public static void onScanResultFailure(Object callback) {
    }
}
