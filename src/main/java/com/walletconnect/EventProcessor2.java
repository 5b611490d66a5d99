/*
 * Declares the processing of a RawEvent into a ProcessedEvent that may be null, plus a check on
 * whether a string should be ignored.
 */
package com.walletconnect;

import io.sentry.ILogger;
import io.sentry.t;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventProcessor2 {
    @Nullable
    ProcessedEvent processEvent(@NotNull RawEvent event, @NotNull t extra);

    boolean shouldIgnore(@Nullable String str, @NotNull ILogger logger);
}
