package com.walletconnect;

/**
 * How the screen being created lays out against the soft keyboard: set (c) before the window is
 * set up; 1 means the page pans instead of resizing.
 */
public final class KeyboardLayoutMode {

    private static final KeyboardLayoutMode INSTANCE = new KeyboardLayoutMode();

    private int mode;

    private KeyboardLayoutMode() {
    }

    public static KeyboardLayoutMode b() {
        return INSTANCE;
    }

    public void c(int mode) {
        this.mode = mode;
    }
}
