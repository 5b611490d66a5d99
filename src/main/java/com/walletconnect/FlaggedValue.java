/*
 * Immutable holder that pairs a required enabled flag with an optional value, an active flag and
 * an optional extra. The shorter constructors chain to the four-argument one, which sets value and
 * extra to null and active to false when they are not given.
 */
package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlaggedValue {

    public FlaggedValue(@NotNull Boolean enabled) {
        this(enabled, null);
    }


    @Nullable
    public final Double extra;

    @Nullable
    public Double getExtra() {
        return this.extra;
    }

    @NotNull
    public final Boolean active;

    @NotNull
    public Boolean isActive() {
        return this.active;
    }

    @Nullable
    public final Double value;

    @Nullable
    public Double getValue() {
        return this.value;
    }

    @NotNull
    public final Boolean enabled;

    @NotNull
    public Boolean isEnabled() {
        return this.enabled;
    }

    public FlaggedValue(@NotNull Boolean enabled, @Nullable Double value){
        this(enabled, value, false, null);
    }

    public FlaggedValue(@NotNull Boolean enabled, @Nullable Double value, @NotNull Boolean active, @Nullable Double extra) {
        super();
        this.enabled = enabled;
        this.value = value;
        // active is true only when enabled is also true. A null enabled or active throws
        // NullPointerException when unboxed.
        this.active = enabled && active;
        this.extra = extra;
    }
}
