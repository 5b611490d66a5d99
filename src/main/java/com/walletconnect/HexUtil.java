/*
 * Converts bytes to lowercase two-character hex and back. A table of all 256 byte strings is built
 * once in the static initializer, so encoding each byte is a single array lookup.
 */
package com.walletconnect;

public class HexUtil {
    public static String[] hexChars = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
    };
    public static String[] byteHexTable = new String[256];

    static {
        // Example: 171 splits into nibbles 10 and 11, giving "ab".
        for (int x = 0; x < 256; ++x) {
            byteHexTable[x] = hexChars[(x >> 4) & 0xF] + hexChars[(x & 0xF)];
        }
    }

    public static String byteToHex(byte b) {
        // Masking with 0xFF maps negative bytes into the table. Example: -1 becomes 255, giving
        // "ff".
        return byteHexTable[b & 0xFF];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            buf.append(byteToHex(b));
        }
        return buf.toString();
    }

    /**
     * Odd-length input throws. Each pair of characters is parsed in base 16, so upper-case digits
     * are accepted too.
     */
    public static byte[] hexToBytes(String hex) {
        if ((hex.length() % 2) == 1) {
            throw new IllegalStateException("Must have an even number of hex digits to convert to bytes!");
        }
        int numBytes = hex.length() / 2;
        byte[] byteArray = new byte[numBytes];
        for (int x = 0; x < numBytes; ++x) {
            byteArray[x] = (byte) Integer.parseInt(hex.substring(x * 2, (x * 2) + 2), 16);
        }
        return byteArray;
    }

    public static String toHex(byte[] data) {
        return bytesToHex(data);
    }
}
