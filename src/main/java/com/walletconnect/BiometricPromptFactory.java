/*
 * Returns a new, unconfigured platform BiometricPrompt.Builder for the given context; callers set
 * the title and callbacks themselves.
 */
package com.walletconnect;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricPromptFactory {
    public static BiometricPrompt.Builder createBiometricBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
