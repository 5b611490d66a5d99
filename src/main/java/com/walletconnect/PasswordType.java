package com.walletconnect;

import android.content.Context;

/**
 * The kind of app password the user chose: "PWD_easy" (six digits) or "PWD_difficult" (free
 * text). Stored under "PWD_TYPE" when a wallet is created, imported or migrated.
 */
public class PasswordType {

    public static String get(Context context) {
        return (String) WalletPrefsStore.readValue(context, "PWD_TYPE", "PWD_easy");
    }
}
