package com.walletconnect;

import java.util.List;

/**
 * A color wheel: how it is drawn (ColorWheelState) and the color circles it holds.
 */
public interface ColorWheel {
    void setState(ColorWheelState state);

    ColorWheelState getState();

    List<ColorCircle> getItems();
}
