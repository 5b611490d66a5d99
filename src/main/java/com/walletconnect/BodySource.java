package com.walletconnect;

/** The source of a ResponseBody's bytes: okio's BufferedSource. */
public interface BodySource extends okio.BufferedSource {
}
