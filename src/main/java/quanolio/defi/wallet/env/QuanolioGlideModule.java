package quanolio.defi.wallet.env;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.walletconnect.jf;
import com.walletconnect.kv3;

public class QuanolioGlideModule extends jf {

    @Override
    public void b(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.b(context, builder);
        // 1024 * 1024 * 1536 is 1,610,612,736 (1536 MiB). It is passed to kv3 with the context.
        builder.setDiskCache(new kv3(context, 1024 * 1024 * 1536L));
    }
}
