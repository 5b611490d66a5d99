/*
 * Two callbacks that mark when a scroll begins and when it ends.
 */
package com.walletconnect;

public interface ScrollListener {
    void onBegin();

    void onEnd();
}
