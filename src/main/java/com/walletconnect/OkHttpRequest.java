package com.walletconnect;

import okhttp3.Request;

/**
 * An HTTP request (OkHttp's Request) and its builder under their short names.
 */
public class OkHttpRequest {

    public final Request request;

    OkHttpRequest(Request request) {
        this.request = request;
    }

    public static class a {
        final Request.Builder builder = new Request.Builder();

        /** A GET request (the default). */
        public a g() {
            builder.get();
            return this;
        }

        public a u(String url) {
            builder.url(url);
            return this;
        }

        /** Adds a header. */
        public a a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public OkHttpRequest b() {
            return new OkHttpRequest(builder.build());
        }
    }
}
