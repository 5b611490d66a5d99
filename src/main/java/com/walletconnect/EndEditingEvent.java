/*
 * React event carrying a view's text when editing ends, sent as "topEndEditing" with the view tag
 * as target. It never coalesces, so every one is delivered.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class EndEditingEvent extends ReactEvent<EndEditingEvent> {

  public String text;

  public EndEditingEvent(int surfaceId, int viewId, String text) {
    super(surfaceId,viewId);
    this.text = text;
  }
  @Override
  public boolean canCoalesce() {
    return false;
  }

  @Nullable
  @Override
  public WritableMap getEventData() {
    WritableMap eventData = Arguments.createMap();
    eventData.putInt("target", getViewTag());
    eventData.putString("text", text);

    return eventData;
  }

  @Override
  public String getEventName() {
    return "topEndEditing";
  }
}
