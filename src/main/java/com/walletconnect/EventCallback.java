/*
 * Callback that receives an event as an int tag, a payload and a socket id.
 */
package com.walletconnect;

public interface EventCallback {

    void onEvent(int tag, String payload, String socketId);

}
