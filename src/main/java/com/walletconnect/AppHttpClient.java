package com.walletconnect;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * OkHttp's client under its short name, with the short names its callers use: a(request) makes
 * the call, y() starts a builder from this client's settings.
 */
public class AppHttpClient extends OkHttpClient {

    public AppHttpClient() {
        super();
    }

    AppHttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }

    public HttpCall a(OkHttpRequest request) {
        return new HttpCall(newCall(request.request));
    }

    public a y() {
        return new a(newBuilder());
    }

    /** OkHttpClient.Builder under its short names. */
    public static class a {
        final OkHttpClient.Builder builder;

        public a() {
            this(new OkHttpClient.Builder());
        }

        a(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** The TLS and cleartext settings the client may use. */
        public a h(List<ConnectionSpec> specs) {
            builder.connectionSpecs(specs);
            return this;
        }

        public a g(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a Q(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a h0(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public AppHttpClient d() {
            return new AppHttpClient(builder);
        }
    }
}
