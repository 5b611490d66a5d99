package com.walletconnect;

import android.content.Context;

/**
 * The backend client under its short name. It is the same object ApiClient.getInstance hands
 * out.
 */
public class BackendApiClient extends ApiClient {

    public BackendApiClient(Context context) {
        super(context);
    }

    public static BackendApiClient sharedClient(Context context) {
        synchronized (ApiClient.class) {
            if (!(instance instanceof BackendApiClient)) {
                instance = new BackendApiClient(context.getApplicationContext());
            }
            return (BackendApiClient) instance;
        }
    }

    /** The wallet backend's calls. */
    public WalletTransactionService a() {
        return getApi();
    }
}
