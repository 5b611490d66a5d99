package com.walletconnect;

/** Listens to a tc animation; b runs on each repeat. */
public abstract class uc {

    public void b(tc animation) {
    }
}
