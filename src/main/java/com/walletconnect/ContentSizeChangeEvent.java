/*
 * React Native event for a view's new content size on a surface. Its payload nests width and
 * height under contentSize and adds the view tag as target. It is dispatched under the name
 * topContentSizeChange.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public class ContentSizeChangeEvent extends ReactEvent<ReactEventType> {
    public float height;
    public float width;

    public ContentSizeChangeEvent(int surfaceId, int viewTag, float width, float height) {
        super(surfaceId, viewTag);
        this.width = width;
        this.height = height;
    }

    @Override
    @Nullable
    public WritableMap getEventData() {
        WritableMap eventData = Arguments.createMap();
        WritableMap contentSize = Arguments.createMap();
        // The float sizes are widened to double, because WritableMap has no float put.
        contentSize.putDouble("width", this.width);
        contentSize.putDouble("height", this.height);
        eventData.putMap("contentSize", contentSize);
        eventData.putInt("target", getViewTag());
        return eventData;
    }

    @Override
    public String getEventName() {
        return "topContentSizeChange";
    }
}
