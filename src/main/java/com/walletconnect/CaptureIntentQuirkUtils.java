package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.core.impl.Quirks;

import java.util.List;

/** Defines the utility functions for how to use the CaptureIntentPreviewQuirk. */
public final class CaptureIntentQuirkUtils {

    /**
     * Returns whether any CaptureIntentPreviewQuirk needs the workaround.
     */
    public static boolean hasCaptureIntentWorkaround(@NonNull Quirks quirks) {
        // Returns false when no such quirk is loaded and stops at the first that needs the
        // workaround.
        List<CaptureIntentPreviewQuirk> intentQuirks = quirks.getAll(CaptureIntentPreviewQuirk.class);

        for (CaptureIntentPreviewQuirk quirk : intentQuirks) {
            if (quirk.workaroundByCaptureIntentPreview()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Currently this workaround can be applied to all devices.
     */
    public static boolean isSupported(CaptureIntentPreviewQuirk quirk) {
        // Ignores its argument and always returns true.
        return true;
    }
}
