/*
 * Declares start and stop operations for a component with a lifecycle.
 */
package com.walletconnect;

public interface Startable {
    void start();

    void stop();
}
