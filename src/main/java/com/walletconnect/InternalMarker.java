/*
 * Empty marker interface annotated as internal API via ApiStatus.Internal.
 */
package com.walletconnect;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public interface InternalMarker {}
