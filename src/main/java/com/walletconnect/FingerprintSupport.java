package com.walletconnect;

import android.content.Context;

import androidx.biometric.BiometricManager;

/** Whether the device can check the user's fingerprint (enrolled biometric hardware). */
public class FingerprintSupport {
    public static boolean isFingerprintAvailable(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
