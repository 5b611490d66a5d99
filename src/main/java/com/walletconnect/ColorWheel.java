package com.walletconnect;

import java.util.List;

/**
 * A color wheel: how it is drawn (rf0) and the color circles it holds.
 */
public interface ColorWheel {
    void setState(rf0 state);

    rf0 getState();

    List<le0> getItems();
}
