package com.walletconnect;

/**
 * The data a DataChannel hands to its ResultCallback.
 */
public class ChannelData {
}
