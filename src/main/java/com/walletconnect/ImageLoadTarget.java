/*
 * Lets listener code treat any Glide Target as an ImageLoadTarget: of returns the target itself
 * when it already implements the interface, and otherwise wraps it in an adapter that forwards
 * each Target call unchanged, so Glide's lifecycle, sizing and request bookkeeping still reach the
 * real target. ImageRequestListener uses it to convert the target Glide passes before calling its
 * own a and b.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/** What an image load fills (Glide's Target under its short name). */
public interface ImageLoadTarget<R> extends Target<R> {

    /** target as an ImageLoadTarget: itself when it is one, else one that hands every call on to it. */
    static <R> ImageLoadTarget<R> of(Target<R> target) {
        // Null passes through as null, and an existing ImageLoadTarget is reused rather than
        // wrapped again, so repeated conversions never stack adapters.
        if (target == null || target instanceof ImageLoadTarget) {
            return (ImageLoadTarget<R>) target;
        }
        // Each method hands its call to the captured target; the adapter keeps no state of its
        // own.
        return new ImageLoadTarget<R>() {
            public void onLoadStarted(@Nullable Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            public void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
                target.onResourceReady(resource, transition);
            }

            public void onLoadCleared(@Nullable Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }

            public void getSize(@NonNull SizeReadyCallback cb) {
                target.getSize(cb);
            }

            public void removeCallback(@NonNull SizeReadyCallback cb) {
                target.removeCallback(cb);
            }

            public void setRequest(@Nullable Request request) {
                target.setRequest(request);
            }

            public Request getRequest() {
                return target.getRequest();
            }

            public void onStart() {
                target.onStart();
            }

            public void onStop() {
                target.onStop();
            }

            public void onDestroy() {
                target.onDestroy();
            }
        };
    }
}
