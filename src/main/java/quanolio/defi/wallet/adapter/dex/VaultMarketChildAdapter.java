package quanolio.defi.wallet.adapter.dex;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.gu5;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.xq0;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemVaultTokenCmcBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

/**
 * Vault variant of the token row: symbol, icon, price and 24h change, with no market cap.
 * selectedPosition starts at -1 when no row is selected.
 */
public class VaultMarketChildAdapter extends BaseRecyleViewAdapter<VaultMarketChildAdapter.VaultTokenItem, ItemVaultTokenCmcBinding, BaseViewHolder> {
    public int selectedPosition = -1;
    public Context context;
    public String category = "favorite";

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public VaultMarketChildAdapter(int layoutResId, @Nullable List<VaultTokenItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(ItemVaultTokenCmcBinding binding, VaultTokenItem item, BaseViewHolder helper, List payloads) {
        SupportTokensResponse.SupportToken token = item.token;
        binding.changeText.setText(token.symbol);
        pd7.Q(binding.getRoot().getContext(), binding.tokenIcon, token.tokenAddress, token.tokenId);


        // When qf8.c flags the price, it shows "--" instead of a currency-prefixed value.
        if (qf8.c(token.price)) {
            binding.priceText.setText("--");
        } else {
            binding.priceText.setText(xq0.d(APP.getInstance()) + qf8.a(token.price));
        }


        if (qf8.c(token.percentChange24H)) {
            binding.symbolText.setBackgroundResource(pd7.e(0.0));
            binding.symbolText.setText("--");
            binding.priceText.setTextColor(pd7.f(0.0));
        } else {
            // A null parse result counts as a change of 0.
            Double os = gu5.g(token.percentChange24H);
            double o = os != null ? os : 0;
            // The price color comes from the unrounded value, so it is set before the zero snap
            // below.
            binding.priceText.setTextColor(pd7.f(o));
            String displayPercentChange24H = gu5.l(token.percentChange24H, 2, 2);
            // A change that rounds to zero is shown as no change
            if (displayPercentChange24H.equals("-0.00") || displayPercentChange24H.equals("0.00")) {
                o = 0;
                displayPercentChange24H = "0.00";
            }
            // Only a strictly positive change gets a "+" prefix. The negative text already carries
            // its minus sign.
            if (o > 0) {
                binding.symbolText.setBackgroundResource(pd7.e(1.0));
                binding.symbolText.setText("+" + displayPercentChange24H + "%");
            } else if (o < 0) {
                binding.symbolText.setBackgroundResource(pd7.e(-1.0));
                binding.symbolText.setText(displayPercentChange24H + "%");
            } else {
                binding.symbolText.setText("0.00%");
                binding.symbolText.setBackgroundResource(pd7.e(0.0));
            }
            if (displayPercentChange24H.equals("0.00")) {
                binding.symbolText.setBackgroundResource(pd7.e(0.0));
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Row model. selected is carried with the item but is not read in this adapter.
     */
    public static class VaultTokenItem {
        public SupportTokensResponse.SupportToken token;
        public boolean selected;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
