/*
 * Declares one method that maps a request to a possibly null result.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Provider3 {
    @Nullable
    Result2 provide(@NotNull Request2 request);
}
