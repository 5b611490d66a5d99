package com.walletconnect;

import android.content.Context;

/**
 * The wallet's two-factor state under the name the wallet switch uses. The work is
 * SecurityManager's: this only forwards to the one instance it hands out; what loads status runs on
 * its fullest type, which no later getInstance replaces.
 */
public class TwoFactorManager {

    private static TwoFactorManager instance;

    public Context context;

    public TwoFactorManager(Context context) {
        this.context = context;
    }

    public static synchronized TwoFactorManager getInstance(Context context) {
        if (instance == null) {
            instance = new TwoFactorManager(context);
        }
        return instance;
    }

    /** Starts the security state over for the wallet now current. */
    public void reset() {
        SecurityManager.getInstance(context).resetInstance();
    }

    /** Whether the current wallet may take the two-factor upgrade; the answer comes to callback. */
    public void checkUpgrade(DomainCallback callback) {
        AccountManager2.getInstance(context).checkUpgrade(callback);
    }

    /** Asks the server for the current wallet's two-factor status again. */
    public void refreshStatus() {
        AccountManager2.getInstance(context).refreshWalletStatus();
    }
}
