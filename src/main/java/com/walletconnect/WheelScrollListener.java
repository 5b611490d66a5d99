package com.walletconnect;

import com.vondear.rxui.view.dialog.wheel.WheelView;

/**
 * Wheel scrolled listener interface.
 */
public interface WheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     */
    void onScrollingFinished(WheelView wheel);
}
