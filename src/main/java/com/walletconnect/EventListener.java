/*
 * Internal callback interface receiving event payloads and a notification when closed.
 */
package com.walletconnect;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;

@ApiStatus.Internal
public interface EventListener extends InternalMarker {
    void onClose();

    void onEvent(@NotNull EventPayload event);
}
