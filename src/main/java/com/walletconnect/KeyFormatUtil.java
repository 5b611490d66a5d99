package com.walletconnect;

import android.content.Context;

/**
 * Says whether the DEX account's public keys may come as hex (the server's 0x form) besides the
 * decimal form kept in the stored account: so for a wallet whose DEX account is on the 3D6 path.
 */
public class KeyFormatUtil {

    public static boolean acceptsHexKeys(Context context) {
        return Dex3D6Helper.isDex3D6(context);
    }
}
