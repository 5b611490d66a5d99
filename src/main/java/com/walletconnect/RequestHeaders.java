package com.walletconnect;

import okhttp3.Headers;

/**
 * HTTP headers: a builds them and rejects (IllegalArgumentException) a name or value that is not
 * allowed in a header, as OkHttp's Headers.Builder does.
 */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    public static final class a {
        public final Headers.Builder builder = new Headers.Builder();

        public a a(String name, String value) {
            builder.add(name, value);
            return this;
        }
    }
}
