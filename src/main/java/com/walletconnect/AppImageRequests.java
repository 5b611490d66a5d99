package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's request manager (what Glide's annotation processor writes as GlideRequests): every
 * request it starts is a AppImageRequest, and the short loaders are the names the screens call.
 */
public class AppImageRequests extends RequestManager {

    public AppImageRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <R> AppImageRequest<R> as(@NonNull Class<R> resourceClass) {
        return new AppImageRequest<>(glide, this, resourceClass, context);
    }

    /** Loads a URL or path. */
    @NonNull
    public ImageRequestBuilder<Drawable> v(String string) {
        return load(string);
    }

    /** Loads a drawable. */
    @NonNull
    public ImageRequestBuilder<Drawable> s(Drawable drawable) {
        return load(drawable);
    }

    /** Loads any model Glide knows (a resource id, a URL string...). */
    @NonNull
    public ImageRequestBuilder<Drawable> u(Object model) {
        return load(model);
    }

    /** Cancels the view's load and frees what it held. */
    public void l(@NonNull View view) {
        clear(view);
    }

    /** downloadOnly: the model fetched into Glide's cache, handed over as a file. */
    @NonNull
    public ImageRequestBuilder<java.io.File> n() {
        return (ImageRequestBuilder<java.io.File>) downloadOnly();
    }

    // load as the app's request, so the short options chain on it.

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }
}
