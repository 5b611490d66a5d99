package com.walletconnect;

/**
 * How the screen being created lays out against the soft keyboard: set (c) before the window is
 * set up; 1 means the page pans instead of resizing.
 */
public final class tf {

    private static final tf INSTANCE = new tf();

    private int mode;

    private tf() {
    }

    public static tf b() {
        return INSTANCE;
    }

    public void c(int mode) {
        this.mode = mode;
    }
}
