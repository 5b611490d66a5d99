package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;

/**
 * The current wallet's backend record under the names the status checks and the transfer screens
 * use. The record and its fetch live in sha (AccountManager asks the same one).
 */
public class ApiCallbacks {
    public static ApiCallbacks instance;

    public final Context context;

    public ApiCallbacks(Context context) {
        this.context = context;
    }

    public static synchronized ApiCallbacks getInstance(Context context) {
        if (instance == null) {
            instance = new ApiCallbacks(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Fetches the record. With sync it waits and returns the result (0 when it came), otherwise
     * it returns 0 at once and the callback gets the result.
     */
    public int fetchWallet(boolean sync, AccountManager.ApiCallback callback) {
        return BackendWalletRecord.getInstance(context).x(sync, callback == null ? null : callback::onResult);
    }

    public GetWalletResponse.UserData getUserData() {
        return AccountManager.getInstance(context).getUserData();
    }

    public String getContractVersion() {
        return AccountManager.getInstance(context).getContractVersion();
    }
}
