package com.walletconnect;

import android.content.Context;

import java.io.File;

import quanolio.defi.walletsdk.walletconnect.Session;
import quanolio.defi.walletsdk.walletconnect.WalletConnectCallBack;
import quanolio.defi.walletsdk.walletconnect.WalletConnectV1Manager;

/**
 * The app's set-up of the WalletConnect v1 session: its store file (session_store.json in the
 * cache dir, the one WalletConnectHelper recreates after a failed connect) and the callback.
 */
public class WcSessionManager {
    private static WcSessionManager instance;

    public static synchronized WcSessionManager getInstance() {
        if (instance == null) instance = new WcSessionManager();
        return instance;
    }

    public void init(Context context, WalletConnectCallBack callBack) {
        WalletConnectV1Manager.getInstance().init(new File(context.getCacheDir(), "session_store.json"), callBack);
    }

    /** Records the dapp of the current session, as shown on the connect and sign screens. */
    public static void setPeerMeta(Session.PeerMeta meta) {
        WalletConnectV1Manager.getInstance().setPeerMeta(meta);
    }
}
