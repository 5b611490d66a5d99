package com.walletconnect;

import android.content.Context;

/**
 * The backend client under its short name. It is the same object ApiClient.getInstance hands
 * out.
 */
public class cg3 extends ApiClient {

    public cg3(Context context) {
        super(context);
    }

    public static cg3 b(Context context) {
        synchronized (ApiClient.class) {
            if (!(instance instanceof cg3)) {
                instance = new cg3(context.getApplicationContext());
            }
            return (cg3) instance;
        }
    }

    /** The wallet backend's calls. */
    public WalletTransactionService a() {
        return getApi();
    }
}
