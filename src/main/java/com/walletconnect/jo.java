package com.walletconnect;

/**
 * The end of an asynchronous task under its short name: CompletionCallback, also DomainCallback (the same three methods).
 */
public interface jo extends CompletionCallback, DomainCallback {
}
