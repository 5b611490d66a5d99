package com.walletconnect;

import org.web3j.utils.Numeric;

/** Bytes as lower-case hex without a prefix (how SharedPrefsManager stores strings), and back. */
public class HexUtils {

    public static String encode(byte[] bytes) {
        return Numeric.toHexStringNoPrefix(bytes);
    }

    public static byte[] decode(String hex) {
        return Numeric.hexStringToByteArray(hex);
    }

    public static byte[] hexToBytes(String hex) {
        return decode(hex);
    }
}
