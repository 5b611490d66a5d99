/*
 * Gives the screens short builder methods over Glide's RequestBuilder: each calls the matching
 * RequestBuilder method and casts the result back to ImageRequestBuilder, so chained calls keep
 * the short names. A typical chain sets the model with G0, options with a, Y, h and the like, and
 * ends in x0 or A0, which hand the request to a target and start the load.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * The app's image request (what Glide's annotation processor writes as GlideRequest), with the
 * short names the screens call; each one is the RequestBuilder call named beside it.
 */
public class ImageRequestBuilder<T> extends RequestBuilder<T> {

    protected ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<T> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** apply */
    public ImageRequestBuilder<T> a(@NonNull BaseRequestOptions<?> options) {
        // The options are merged into this builder's existing ones; the cast keeps the result
        // typed for further short-name calls.
        return (ImageRequestBuilder<T>) apply(options);
    }

    /** placeholder */
    public ImageRequestBuilder<T> Y(int resourceId) {
        return (ImageRequestBuilder<T>) placeholder(resourceId);
    }

    /** placeholder */
    public ImageRequestBuilder<T> Z(Drawable drawable) {
        return (ImageRequestBuilder<T>) placeholder(drawable);
    }

    /** error */
    public ImageRequestBuilder<T> h(int resourceId) {
        return (ImageRequestBuilder<T>) error(resourceId);
    }

    /** error */
    public ImageRequestBuilder<T> i(Drawable drawable) {
        return (ImageRequestBuilder<T>) error(drawable);
    }

    /** dontAnimate */
    public ImageRequestBuilder<T> f() {
        return (ImageRequestBuilder<T>) dontAnimate();
    }

    /** fitCenter */
    public ImageRequestBuilder<T> k() {
        return (ImageRequestBuilder<T>) fitCenter();
    }

    /** onlyRetrieveFromCache */
    public ImageRequestBuilder<T> R(boolean flag) {
        // With true, a load that misses the memory and disk caches fails instead of fetching from
        // the source.
        return (ImageRequestBuilder<T>) onlyRetrieveFromCache(flag);
    }

    /** timeout, in milliseconds */
    public ImageRequestBuilder<T> j0(int timeoutMs) {
        return (ImageRequestBuilder<T>) timeout(timeoutMs);
    }

    /** addListener */
    public ImageRequestBuilder<T> p0(RequestListener<T> listener) {
        return (ImageRequestBuilder<T>) addListener(listener);
    }

    /** thumbnail */
    public ImageRequestBuilder<T> J0(RequestBuilder<T> thumbnailRequest) {
        return (ImageRequestBuilder<T>) thumbnail(thumbnailRequest);
    }

    /** into a target */
    public <Y extends Target<T>> Y x0(@NonNull Y target) {
        // Ends the chain: the target is returned as given, so the caller can keep it to clear or
        // reuse the request later.
        return into(target);
    }

    /** into an image view */
    public ViewTarget<ImageView, T> A0(@NonNull ImageView view) {
        // Ends the chain on an ImageView; the returned ViewTarget wraps that view.
        return into(view);
    }

    /** load */
    public ImageRequestBuilder<T> G0(Object model) {
        // Sets the model, such as a URL or a resource id; a null model shows the fallback or error
        // drawable when the load runs.
        return (ImageRequestBuilder<T>) load(model);
    }
}
