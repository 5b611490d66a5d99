package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

/** Glide's AppGlideModule under its short name: b() is where a module applies its options. */
public class BaseAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        b(context, builder);
    }

    public void b(@NonNull Context context, @NonNull GlideBuilder builder) {
    }
}
