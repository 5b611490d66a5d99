/*
 * Single-method callback that receives a DataChannel and a ChannelData.
 */
package com.walletconnect;

public interface ResultCallback {
    void onResult(DataChannel channel, ChannelData data);
}
