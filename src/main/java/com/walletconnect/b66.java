package com.walletconnect;

import android.content.Context;

/**
 * The kind of app password the user chose: "PWD_easy" (six digits) or "PWD_difficult" (free
 * text). Stored under "PWD_TYPE" when a wallet is created, imported or migrated.
 */
public class b66 {

    public static String b(Context context) {
        return (String) el7.g(context, "PWD_TYPE", "PWD_easy");
    }
}
