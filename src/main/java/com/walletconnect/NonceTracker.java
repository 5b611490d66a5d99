package com.walletconnect;

import android.content.Context;

/**
 * The next nonce of the current EOA wallet under its short name. It is the same object
 * NonceManager.getInstance hands out.
 */
public class NonceTracker extends NonceManager {

    public NonceTracker(Context context) {
        super(context);
    }

    public static NonceTracker get(Context context) {
        synchronized (NonceManager.class) {
            if (!(instance instanceof NonceTracker)) {
                instance = new NonceTracker(context.getApplicationContext());
            }
            return (NonceTracker) instance;
        }
    }

    /** Asks the backend for the nonce (after a wallet is registered, at start). */
    public void h() {
        fetchNonce();
    }

    /** One transaction was sent: the next one takes the following nonce. */
    public void c() {
        incrementNonce();
    }
}
