package com.walletconnect;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A load target that is no view (Glide's CustomTarget under its short name): h gets the loaded
 * resource, f is told when it is cleared and must no longer be used.
 */
public abstract class NonViewTarget<T> extends CustomTarget<T> {

    public abstract void h(@NonNull T resource, @Nullable LoadTransition<? super T> transition);

    public abstract void f(@Nullable Drawable placeholder);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // The callers never run a transition on what they load, so none is handed on.
        h(resource, null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        f(placeholder);
    }

    /** Told when the load starts, with the placeholder to show meanwhile. */
    public void i(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        i(placeholder);
    }
}
