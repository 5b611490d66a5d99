package com.walletconnect;

import okhttp3.HttpUrl;

/**
 * An HTTP request as RequestLineBuilder reads it.
 */
public interface HttpRequest {
    String method();

    HttpUrl url();

    boolean isHttps();
}
