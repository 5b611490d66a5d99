/*
 * Answers camera capability queries with fixed values that ignore the CameraInfo argument: -1
 * rotation, a 1.0 zoom ratio, empty format and range sets, and false for every feature check. Only
 * dynamic range matching and the shutter sound query compute anything; the first matches against
 * SDR alone and the second asks MediaActionSoundCompat.
 */
package com.walletconnect;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExperimentalZeroShutterLag;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.impl.DynamicRanges;
import androidx.camera.core.internal.compat.MediaActionSoundCompat;

import java.util.Collections;
import java.util.Set;

public final class CameraInfoCompat {

    public static int getSensorRotation(CameraInfo cameraInfo) {
        return -1;
    }

    @FloatRange(from = 0, fromInclusive = false)
    public static float getZoomRatio(CameraInfo cameraInfo) {
        // 1.0 satisfies the FloatRange annotation, which excludes 0.
        return 1.0F;
    }

    @NonNull
    public static Set getSupportedOutputFormats(CameraInfo cameraInfo) {
        return Collections.emptySet();
    }

    @NonNull
    public static Set getSupportedDynamicRanges(CameraInfo cameraInfo) {
        return Collections.emptySet();
    }

    @ExperimentalZeroShutterLag
    public static boolean isZeroShutterLagSupported(CameraInfo cameraInfo) {
        return false;
    }

    public static boolean isPreviewStabilizationSupported(CameraInfo cameraInfo) {
        return false;
    }

    public static boolean isFocusMeteringSupported(CameraInfo cameraInfo, @NonNull FocusMeteringAction action) {
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isUltraHdrSupported(CameraInfo cameraInfo) {
        return false;
    }

    /**
     * Matches the candidate dynamic ranges against SDR only.
     */
    @NonNull
    public static Set findSupportedDynamicRanges(
            CameraInfo cameraInfo,
            @NonNull Set candidateDynamicRanges) {
        // The result holds only those candidates that match SDR, so it is empty when none do.
        return DynamicRanges.findAllPossibleMatches(
                candidateDynamicRanges, Collections.singleton(DynamicRange.SDR));
    }

    public static boolean isShutterSoundRequired() {
        // Unlike the other methods, this result does not come from a constant.
        return MediaActionSoundCompat.mustPlayShutterSound();
    }
}
