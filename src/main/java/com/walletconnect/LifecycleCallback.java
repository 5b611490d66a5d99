/*
 * Four lifecycle hooks, start, stop, pause and resume, for implementers to react to.
 */
package com.walletconnect;

public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
