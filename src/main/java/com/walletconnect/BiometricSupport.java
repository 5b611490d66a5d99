/*
 * Reports whether the device can run a biometric prompt right now, by checking that androidx
 * BiometricManager returns a success status.
 */
package com.walletconnect;

import android.content.Context;

import androidx.biometric.BiometricManager;

public class BiometricSupport {
    public static boolean isBiometricAvailable(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
