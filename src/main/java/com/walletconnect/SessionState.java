package com.walletconnect;

import quanolio.defi.wallet.view.APP;

/** The dapp connection shown on the connection status screen (DappSessionHolder), cleared once every session is closed. */
public final class SessionState {

    private SessionState() {
    }

    public static void clear() {
        DappSessionHolder.getInstance(APP.getInstance()).setPeerInfo(null);
    }
}
