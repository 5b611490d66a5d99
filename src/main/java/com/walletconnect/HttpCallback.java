package com.walletconnect;

import java.io.IOException;

/**
 * The callback of an az call (OkHttp's Callback under its short name): onFailure when the call
 * could not be made, onResponse with the server's answer.
 */
public interface HttpCallback {

    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, CallResponse response) throws IOException;
}
