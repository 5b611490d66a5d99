/*
 * Declares one no-argument execute method, which throws rather than returning.
 */
package com.walletconnect;

public class StubTask {

    public void execute() {
        throw null;
    }
}
