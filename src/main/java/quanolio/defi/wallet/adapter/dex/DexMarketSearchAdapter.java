/*
 * Binds token search results into rows that show the symbol, icon, price, 24-hour change and a
 * favourite image; each MarketItem is a supported token plus a selected flag. favoriteMode decides
 * which avatar view gets the icon and whether itemContainer is shown. setFavoriteMode only stores
 * the flag, so the caller must refresh the list before the new mode appears. A missing price or
 * change shows "--".
 */
package quanolio.defi.wallet.adapter.dex;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterDexMarketSearchBinding;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

import org.jetbrains.annotations.NotNull;

public class DexMarketSearchAdapter extends BaseRecyleViewAdapter<DexMarketSearchAdapter.MarketItem, AdapterDexMarketSearchBinding, BaseViewHolder> {

    /**
     * Read on every bind; changing it has no visible effect until the rows are rebound.
     */
    public boolean favoriteMode;

    public DexMarketSearchAdapter(int layoutResId, @Nullable List<MarketItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterDexMarketSearchBinding binding, MarketItem marketItem, BaseViewHolder helper, List payloads) {


        // The two visibility calls work as a pair: favourite mode hides secondAvatarImage and
        // shows itemContainer, and the other mode does the reverse.
        binding.secondAvatarImage.setVisibility(favoriteMode ? View.GONE : View.VISIBLE);
        binding.itemContainer.setVisibility(favoriteMode ? View.VISIBLE : View.GONE);

        if (favoriteMode) {
            binding.priceText.setText(marketItem.token.symbol);
            // Both branches show the same symbol and differ only in which image view receives the
            // token icon.
            AppResources.setTokenIconByAddress(binding.getRoot().getContext(), binding.avatarImage, marketItem.token.tokenAddress, marketItem.token.tokenId);
        } else {
            binding.priceText.setText(marketItem.token.symbol);
            AppResources.setTokenIconByAddress(binding.getRoot().getContext(), binding.secondAvatarImage, marketItem.token.tokenAddress, marketItem.token.tokenId);
        }

        if (TextChecks.isEmpty(marketItem.token.price)) {
            binding.symbolText.setText("--");
        } else {
            binding.symbolText.setText(marketItem.token.price);
        }

        // When TextChecks.isEmpty flags the change value, the row shows a neutral "--".
        if (TextChecks.isEmpty(marketItem.token.percentChange24H)) {
            binding.nameText.setTextColor(AppResources.colorForChange(0.0));
            binding.nameText.setText("--");
        } else {
            // Example: "3.5" gives p = 3.5, so the row gets the rising colour and a "+" prefix.
            // "-1.2" gives the falling colour with no prefix added.
            Double percent = Amounts.toDoubleOrNull(marketItem.token.percentChange24H);
            // A null from Amounts.toDoubleOrNull counts as zero, so it shows "--" in the neutral colour.
            double p = percent != null ? percent : 0;
            if (p > 0) {
                binding.nameText.setTextColor(AppResources.colorForChange(1.0));
                binding.nameText.setText("+" + Amounts.formatOrEmpty(marketItem.token.percentChange24H, 2, 2) + "%");
            } else if (p < 0) {
                binding.nameText.setTextColor(AppResources.colorForChange(-1.0));
                binding.nameText.setText(Amounts.formatOrEmpty(marketItem.token.percentChange24H, 2, 2) + "%");
            } else {
                binding.nameText.setText("--");
                binding.nameText.setTextColor(AppResources.colorForChange(0.0));
            }
        }

        // selected chooses between the favourite drawable and the not-liked drawable.
        if (marketItem.selected) {
            helper.setImageResource(R.id.action_image, R.drawable.dex_trade_favorite_);
        } else {
            helper.setImageResource(R.id.action_image, R.drawable.dex_trade_not_like_);
        }

    }

    public void setFavoriteMode(boolean favoriteMode) {
        this.favoriteMode = favoriteMode;
    }


    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Only delegates to the base adapter; no child click views are registered here.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Plain holder. token must be non-null when bound, because its fields are read in every
     * branch.
     */
    public static class MarketItem {
        public SupportTokensResponse.SupportToken token;
        public boolean selected;
    }
}
