package com.walletconnect;

/**
 * The end of an asynchronous task under its short name: CompletionCallback.
 */
public interface jo extends CompletionCallback {
}
