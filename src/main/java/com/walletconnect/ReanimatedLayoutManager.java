/*
 * Builds the rb9 superclass with a zb9 that wraps a ReanimatedNativeHierarchyManager, so native
 * view hierarchy operations go through that manager; the v override changes nothing and passes its
 * arguments straight to rb9.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.swmansion.reanimated.layoutReanimation.ReanimatedNativeHierarchyManager;

public class ReanimatedLayoutManager extends rb9 {

    public ReanimatedLayoutManager(
            ReactApplicationContext reactContext,
            aw9 nativeViewHierarchyOptimizer,
            ViewEventDispatcher eventDispatcher,
            int minTimeLeftInFrameForNonBatchedOperationMs) {
        // The same optimizer instance reaches both rb9 and the ReanimatedNativeHierarchyManager,
        // and the frame-time threshold is handed to zb9.
        super(
                reactContext,
                nativeViewHierarchyOptimizer,
                new zb9(
                        reactContext,
                        new ReanimatedNativeHierarchyManager(nativeViewHierarchyOptimizer, reactContext),
                        minTimeLeftInFrameForNonBatchedOperationMs),
                eventDispatcher);
    }

    @Override
    public void v(int parentTag, @Nullable ReadableArray createViewTags, @Nullable ReadableArray moveFrom, @Nullable ReadableArray moveTo, @Nullable ReadableArray indexIndices, @Nullable ReadableArray clearIndices) {
        super.v(parentTag, createViewTags, moveFrom, moveTo, indexIndices, clearIndices);
    }
}
