package com.walletconnect;

/** The native memory a NativeNumber is read from and written to. */
public class NativeMemory {
}
