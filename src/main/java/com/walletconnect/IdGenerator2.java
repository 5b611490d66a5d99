package com.walletconnect;

/**
 * The identifier of a transport's key: the key's dotted address.
 */
public final class IdGenerator2 {
    public static final IdGenerator2 INSTANCE = new IdGenerator2();

    public static IdGenerator2 getInstance() {
        return INSTANCE;
    }

    public String idFor(Ipv4Address key) {
        return key == null ? "" : Ipv4Address.toDottedString(key.getAddress());
    }
}
