/*
 * Hands out ids 1, 11, 21 and so on, one per synchronized call.
 */
package com.walletconnect;

public class IdGenerator {

    public static int counter = 1;

    public static synchronized int nextId()
    {
        int result = counter; counter += 10; return result;
    }
}
