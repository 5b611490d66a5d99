package com.walletconnect;

/** A screen's own back handling, run when its React content does not consume a back press. */
public interface BackPressHandler {
    void a();
}
