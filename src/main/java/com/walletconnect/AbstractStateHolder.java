/*
 * Keeps a wheel state, created on first read if none was set, beside a circle list that each
 * setState empties, and derives a segment count and an alpha from that state.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractStateHolder implements ColorWheel {
    public List<ColorCircle> items = new ArrayList<>();

    public ColorWheelState state;

    @Override
    public void setState(ColorWheelState state) {
        this.state = state;
        items.clear();
    }

    @Override
    public ColorWheelState getState() {
        if (state == null) {
            state = new ColorWheelState();
        }
        return state;
    }

    @Override
    public List<ColorCircle> getItems() {
        return items;
    }


    /**
     * Number of segments that fit around a circle of the given radius.
     *
     * @return at least 1
     */
    public int computeSegments(float radius, float maxPerpendicularDistance) {
        // If the distance exceeds the radius, asin yields NaN, the int cast gives 0 and the result
        // falls back to 1.
        double d = Math.asin(maxPerpendicularDistance / radius);
        double n = 3.063052912151454 / d + 0.5;
        return Math.max(1, (int) n);
    }

    public int getAlpha() {
        // getState never returns null here; e.g. an e of 0.5 gives 127.5, which rounds to 128.
        return Math.round(getState().e * 255);
    }
}
