package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.Account;

/**
 * The current wallet's DEX account under the name the dual-investment cache uses; AccountStore
 * keeps it.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    public static Account getAccount(Context context) {
        return AccountStore.getAccount(context);
    }

    public static boolean isValid(Account account) {
        return AccountStore.isValid(account);
    }
}
