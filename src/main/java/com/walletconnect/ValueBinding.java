/*
 * Holds a non-null value and binds it through a ValueExpression, possibly yielding null.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueBinding extends ValueSource {
    @NotNull
    Value getValue();

    @Nullable
    ValueBinding bindValue(@NotNull ValueExpression binder);
}
