/*
 * One-shot timer: start must come first, then exactly one stop or cancel, each counting down the
 * latch once. -1 marks an unset time; cancel sets endTime one below startTime, so endTime minus
 * startTime is -1 after a cancel.
 */
package com.walletconnect;

import java.util.concurrent.CountDownLatch;

public final class NanoTimer {
    public final CountDownLatch latch = new CountDownLatch(1);
    public long startTime = -1;
    public long endTime = -1;

    
    public void start() {
        if (startTime != -1) {

            throw new IllegalStateException();
        }
        startTime = System.nanoTime();
    }

    
    public void stop() {
        if (endTime != -1 || startTime == -1) {

            throw new IllegalStateException();
        }
        endTime = System.nanoTime();
        latch.countDown();
    }

    
    public void cancel() {
        if (endTime != -1 || startTime == -1) {

            throw new IllegalStateException();
        }
        endTime = startTime - 1;
        latch.countDown();
    }
}
