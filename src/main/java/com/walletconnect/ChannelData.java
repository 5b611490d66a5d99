package com.walletconnect;

/** What a ResultCallback receives with its DataChannel. */
public class ChannelData {
}
