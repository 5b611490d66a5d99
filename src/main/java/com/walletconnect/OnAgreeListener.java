package com.walletconnect;

/**
 * What a risk/intro dialog runs once the user agrees (opens the product the dialog guards).
 */
public interface OnAgreeListener {
    void a();
}
