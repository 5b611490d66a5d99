package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.Account;

/**
 * The current wallet's DEX (layer-2) account. It is kept in the wallet's own preference file under
 * "quanolio:currentAccount" and held in memory once read; clear() drops the memory copy, so after
 * switching wallets the next read comes from the new wallet's file. A wallet with no file of its own (an imported
 * one) has it kept in share_data, where SharedPrefsManager.getObject reads the key then.
 */
public class AccountStore {
    private static final String KEY = "quanolio:currentAccount";
    private static volatile Account cached;

    public static Account getAccount(Context context) {
        Account account = cached;
        if (account == null) {
            account = SharedPrefsManager.getObject(context, KEY, Account.class);
            cached = account;
        }
        return account;
    }

    public static Account getCurrentAccount(Context context) {
        return getAccount(context);
    }

    public static void saveAccount(Context context, Account account) {
        boolean held = account != null && AccountUtils.isNotDexReady(context); // the token list waited for an account
        cached = account;
        SharedPrefsManager.putValueToPrefs(context, StringUtils2.isEmpty(SharedPrefsManager.quanolioPrefsName)
                ? "share_data" : SharedPrefsManager.quanolioPrefsName, KEY, account);
        if (held) TokenManager.getInstance(context).loadTokens(); // e.g. the L2 activation's fee amounts read it
    }

    public static void clear(Context context) {
        cached = null;
    }

    // An account can be used for DEX requests once the exchange has given it an id.
    public static boolean isValid(Account account) {
        return account != null && account.accountId != null;
    }
}
