/*
 * Glide module that keeps the base module's setup and then replaces the builder's disk cache with
 * one in the app's internal cache directory.
 */
package quanolio.defi.wallet.env;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.walletconnect.BaseAppGlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class QuanolioGlideModule extends BaseAppGlideModule {

    @Override
    public void b(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Runs first, so the setDiskCache below overrides any disk cache the base call set.
        super.b(context, builder);
        // 1024 * 1024 * 1536 is 1,610,612,736 (1536 MiB). It is passed to InternalCacheDiskCacheFactory with the context.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 1536L));
    }
}
