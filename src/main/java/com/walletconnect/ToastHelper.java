package com.walletconnect;

/** ToastUtils under the name the wallet switch uses. */
public class ToastHelper {

    public static void show(String text) {
        ToastUtils.show(text);
    }
}
