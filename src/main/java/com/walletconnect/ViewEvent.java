package com.walletconnect;

import com.facebook.react.uimanager.events.Event;

/** An event as ViewEventDispatcher dispatches it. */
public abstract class ViewEvent<T extends Event> extends ReactEvent<T> {
    public ViewEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }
}
