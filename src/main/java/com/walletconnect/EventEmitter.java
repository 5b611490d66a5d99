package com.walletconnect;

/** What ViewEventDispatcher tells after each batch of events (React Native's BatchEventDispatchedListener). */
public interface EventEmitter extends com.facebook.react.uimanager.events.BatchEventDispatchedListener {
}
