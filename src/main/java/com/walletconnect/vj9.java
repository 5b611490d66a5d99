package com.walletconnect;

import java.math.BigInteger;

/**
 * The validity (epoch seconds) the current guardian operation signs. Zero means none was set:
 * MetaTxModuleManager then signs now plus vg3.q.
 */
public class vj9 {
    public static BigInteger f = BigInteger.ZERO;
}
