package com.walletconnect;

import android.content.Context;

/**
 * The next nonce of the current EOA wallet under its short name. It is the same object
 * NonceManager.getInstance hands out.
 */
public class f72 extends NonceManager {

    public f72(Context context) {
        super(context);
    }

    public static f72 d(Context context) {
        synchronized (NonceManager.class) {
            if (!(instance instanceof f72)) {
                instance = new f72(context.getApplicationContext());
            }
            return (f72) instance;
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
