/*
 * Builds the "topFocus" event sent to React for one view, with that view's tag as the target in
 * its payload.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class FocusEvent extends ReactEvent<FocusEvent> {
    public FocusEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }

    @Override
    public String getEventName() {
        return "topFocus";
    }

    @Override
    public boolean canCoalesce() {
        // Returning false keeps the event queue from merging this event with a pending one of the
        // same kind.
        return false;
    }

    @Nullable
    @Override
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        return eventData;
    }
}
