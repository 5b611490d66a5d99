package com.walletconnect;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** The answer to an az call (OkHttp's Response under its short name): a() is its body, E(name) a header,
 * close() frees its connection. */
public class CallResponse {

    public final Response response;

    public CallResponse(Response response) {
        this.response = response;
    }

    public ResponseBody a() {
        return response.body();
    }

    public String E(String name) {
        return response.header(name);
    }

    public void close() {
        response.close();
    }
}
