package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.walletconnect.AppImageRequests;

/**
 * Glide's entry point under the short name the screens call: each method is Glide.with, and the
 * request manager it hands back is the app's AppImageRequests (GeneratedAppGlideModuleImpl makes
 * Glide build those).
 */
public final class a {

    private a() {
    }

    /** Glide.with(context) */
    @NonNull
    public static AppImageRequests u(@NonNull Context context) {
        return (AppImageRequests) Glide.with(context);
    }

    /** Glide.with(fragment), tied to the fragment's lifecycle */
    @NonNull
    public static AppImageRequests v(@NonNull Fragment fragment) {
        return (AppImageRequests) Glide.with(fragment);
    }

    /** Glide.with(activity); Glide picks the activity's lifecycle from the context */
    @NonNull
    public static AppImageRequests w(@NonNull Context context) {
        return u(context);
    }
}
