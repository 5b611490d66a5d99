/*
 * Contract for a named handler that can be switched on or off and decides whether it accepts a
 * Uri.
 */
package com.walletconnect;

import android.net.Uri;

public interface UriHandler {
    String getName();
    boolean isEnabled();

    boolean canHandle(Uri uri);
}
