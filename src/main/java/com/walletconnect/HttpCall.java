package com.walletconnect;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One HTTP call (OkHttp's Call) under its short name: w runs it in the background and reports to
 * the callback, cancel stops it.
 */
public class HttpCall {

    public final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    public void w(HttpCallback callback) {
        HttpCall self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(self, new CallResponse(response));
            }
        });
    }
}
