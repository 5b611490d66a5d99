package com.walletconnect;

import android.content.Context;

/**
 * The flag saying the current wallet's DEX account was set up through the 3D6 path (kept as
 * "quanolio:DEX_3D6" in the wallet's preferences, set unless a recovery or lock cleared it).
 */
public class Dex3D6Helper {

    public static boolean isDex3D6(Context context) {
        Object flag = SharedPrefsManager.getValue(context, "quanolio:DEX_3D6", true); // unset: true, as the wallet file's copy reads it
        return flag instanceof Boolean && (Boolean) flag;
    }
}
