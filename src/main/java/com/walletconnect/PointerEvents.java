/*
 * Lists four pointer-event modes with two checks: AUTO and BOX_ONLY let a view itself take
 * touches, while AUTO and BOX_NONE let its children take them.
 */
package com.walletconnect;

import java.util.Locale;

public enum PointerEvents {
    NONE,

    BOX_NONE,

    BOX_ONLY,

    AUTO;

    public static boolean canBeTouchTarget(PointerEvents pointerEvents) {
        return pointerEvents == AUTO || pointerEvents == BOX_ONLY;
    }

    public static boolean canChildrenBeTouchTarget(PointerEvents pointerEvents) {
        return pointerEvents == AUTO || pointerEvents == BOX_NONE;
    }

    public static PointerEvents parsePointerEvents(String pointerEventsString) {
        // Null parses to AUTO and "box-none" becomes BOX_NONE; Locale.US keeps the case mapping
        // fixed, and an unknown name throws IllegalArgumentException.
        return pointerEventsString == null ? AUTO : PointerEvents.valueOf(pointerEventsString.toUpperCase(Locale.US).replace("-","_"));
    }
}
