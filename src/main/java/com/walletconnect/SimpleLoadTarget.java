package com.walletconnect;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * A load target that only takes the loaded resource (h); it holds nothing, so nothing is to be let
 * go when the load is cleared.
 */
public abstract class SimpleLoadTarget<T> extends NonViewTarget<T> {

    @Override
    public void f(@Nullable Drawable placeholder) {
    }
}
