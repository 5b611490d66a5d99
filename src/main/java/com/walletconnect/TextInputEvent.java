package com.walletconnect;

/** The event type TextChangeEvent is typed by. */
public abstract class TextInputEvent extends com.facebook.react.uimanager.events.Event<TextInputEvent> {
}
