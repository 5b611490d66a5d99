package com.walletconnect;

/**
 * A piece of background work a screen can cancel (b()) when its view goes away; b is the
 * callback an AMM add-liquidity submission reports to, with the transaction hash on success.
 */
public class CancelableWork {

    private volatile boolean disposed;

    public interface b {
        void a(boolean success, String txhash);
    }

    public void b() {
        disposed = true;
    }
}
