package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The dapp the browser is connected to (name, url, icon), shown on the connection status screen.
 */
public class DappSessionHolder {

    public static class PeerInfo {
        public String name;
        public String url;
        public String iconUrl;
        public Bitmap icon;
    }

    private static DappSessionHolder instance;
    private PeerInfo peerInfo;

    public static synchronized DappSessionHolder getInstance(Context context) {
        if (instance == null) instance = new DappSessionHolder();
        return instance;
    }

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }
}
