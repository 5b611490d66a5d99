package com.walletconnect;

/** Listens to a tc animation; b runs on each repeat. */
public abstract class AnimationListenerAdapter {

    public void b(BlinkAnimation animation) {
    }
}
