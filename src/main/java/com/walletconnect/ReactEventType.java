package com.walletconnect;

/** The event type ContentSizeChangeEvent is typed by. */
public abstract class ReactEventType extends com.facebook.react.uimanager.events.Event<ReactEventType> {
}
