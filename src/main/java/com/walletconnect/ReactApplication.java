package com.walletconnect;

/** An application that hands out its React host (a), whose instance (l) screens run in. */
public interface ReactApplication {
    ApplicationProvider a();
}
