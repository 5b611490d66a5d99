/*
 * Binds token rows that show a name and an icon, and makes the edit and save views clickable.
 * bindItem uses a bundled icon found by the token name when there is one. Otherwise it shows the
 * default image and starts a remote load, taking the URL from the item's tag or, when that is
 * empty, from a URL built from the token address. Each bind stores the row's layout position on
 * the icon view. The load's callback reads that value back before it paints, so that view tag is
 * state shared between bind and callback.
 */
package quanolio.defi.wallet.adapter.defi;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.SimpleLoadTarget;
import com.walletconnect.LoadTransition;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter;
import quanolio.defi.wallet.databinding.LayoutUniCustomTokenItemBinding;

import org.jetbrains.annotations.NotNull;

public class UniCustomTokenAdapter extends BaseRecyleViewAdapter<TransferTokenChooseAdapter.TokenItem, LayoutUniCustomTokenItemBinding, BaseViewHolder> {
    public UniCustomTokenAdapter(int layoutResId, @Nullable List<TransferTokenChooseAdapter.TokenItem> data) {
        super(layoutResId, data);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // These ids are registered before the holder is built, so taps on the edit and save views
        // reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_edit, R.id.tv_save);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(LayoutUniCustomTokenItemBinding binding, TransferTokenChooseAdapter.TokenItem item, BaseViewHolder helper, List list) {
        binding.nameText.setText(item.name);

        // A result of 0 means no bundled icon matched this name, which sends the row down the
        // remote-load branch.
        int iconId = ResourceUtils.getIconResId(item.name);
        // remember the position so a late image load does not land on a recycled row
        final int boundPosition = helper.getLayoutPosition();
        // The tag is written before the branch, so it is also updated when a bundled icon is used.
        // A remote load still pending from an earlier bind of this view then sees a different
        // position and is dropped.
        binding.ivIcon.setTag(R.id.id_icon, boundPosition);
        if (iconId != 0) {
            binding.ivIcon.setImageResource(iconId);
        } else {
            // The default is set at once, so a recycled view does not keep the previous row's
            // image while the request is in flight.
            binding.ivIcon.setImageResource(R.mipmap.default_img);
            // An explicit URL in the item's tag wins, and the address-derived URL is used only
            // when that is empty.
            String url = item.getTag();
            if (StringUtils2.isEmpty(url)) {
                url = ResourceUtils.getIconUrl(item.address);
            }
            com.bumptech.glide.a.u(cachedContext)
                    .load(url)
                    .Y(R.mipmap.default_img)
                    .h(R.mipmap.default_img)
                    .f()
                    .into(new SimpleLoadTarget<Drawable>() {
                        @Override
                        public void h(@NonNull Drawable resource, @Nullable LoadTransition<? super Drawable> transition) {
                            // Example: the view is bound at position 3 and its request starts,
                            // then the view is rebound at position 7. The tag now reads 7, 3
                            // differs from 7, so this returns and row 7 keeps its own icon.
                            if (boundPosition != (int) binding.ivIcon.getTag(R.id.id_icon)) {
                                return;
                            }

                            binding.ivIcon.setImageDrawable(resource);
                        }

                        @Override
                        public void i(@Nullable Drawable placeholder) {
                            super.i(placeholder);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }
                    });
        }
    }
}
