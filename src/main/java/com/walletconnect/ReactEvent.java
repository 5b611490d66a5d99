package com.walletconnect;

import com.facebook.react.uimanager.events.Event;

/** React Native's view event, as the text input's events extend it. */
public abstract class ReactEvent<T extends Event> extends Event<T> {
    public ReactEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }
}
