package com.walletconnect;

/** A screen that requests permissions for its React modules and hands the result to the handler. */
public interface e76 {
    void E(String[] permissions, int requestCode, f76 handler);
}
