package com.walletconnect;

/** The type factory a NativeNumber converts to and from native memory with (Provider2 gives one). */
public class TypeFactory {
}
