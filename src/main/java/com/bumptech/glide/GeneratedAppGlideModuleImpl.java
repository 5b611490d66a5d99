package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.walletconnect.ImageManagerFactory;

import java.util.Collections;
import java.util.Set;

import quanolio.defi.wallet.env.QuanolioGlideModule;

/**
 * The glue Glide's annotation processor writes for an app's AppGlideModule (that processor is not
 * in the build): Glide looks this class up by name on first use and so applies the app's module,
 * QuanolioGlideModule, and Glide's request managers are made by ImageManagerFactory. Manifest
 * modules are not parsed.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final QuanolioGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new QuanolioGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    ImageManagerFactory getRequestManagerFactory() {
        return new ImageManagerFactory();
    }
}
