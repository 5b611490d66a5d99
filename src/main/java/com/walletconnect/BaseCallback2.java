package com.walletconnect;

/**
 * A callback step, attached by a StepCallback.
 */
public interface BaseCallback2 {
}
