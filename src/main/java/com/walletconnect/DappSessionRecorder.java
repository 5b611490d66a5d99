package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * DappSessionHolder under its short name: c records the dapp the browser shows (icon, name, url)
 * for the connection status screen.
 */
public class DappSessionRecorder {

    /** A dapp's peer info: its page icon, icon url, title and url. */
    public static class a extends DappSessionHolder.PeerInfo {
        public a(Bitmap icon, String iconUrl, String name, String url) {
            this.icon = icon;
            this.iconUrl = iconUrl;
            this.name = name;
            this.url = url;
        }
    }

    public final DappSessionHolder holder;

    public DappSessionRecorder(DappSessionHolder holder) {
        this.holder = holder;
    }

    public static DappSessionRecorder of(Context context) {
        return new DappSessionRecorder(DappSessionHolder.getInstance(context));
    }

    public void c(a peerInfo) {
        holder.setPeerInfo(peerInfo);
    }
}
