package com.walletconnect;

import java.io.IOException;

/**
 * The callback of an az call (OkHttp's Callback under its short name): onFailure when the call
 * could not be made, onResponse with the server's answer.
 */
public interface gz {

    void onFailure(az call, IOException e);

    void onResponse(az call, ud7 response) throws IOException;
}
