/*
 * Binds vault token rows with the token symbol in changeText, an icon looked up by address and id,
 * the price in priceText and the 24-hour change badge in symbolText. An empty price or change
 * shows "--". Otherwise the price text is colored by the parsed change, and the badge picks its
 * sign, text and background from the change formatted to two decimals. Selected position, context
 * and category are stored in public fields with setters.
 */
package quanolio.defi.wallet.adapter.dex;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemVaultTokenCmcBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import com.walletconnect.CurrencyFormatter;

public class VaultMarketChildAdapter extends BaseRecyleViewAdapter<VaultMarketChildAdapter.VaultTokenItem, ItemVaultTokenCmcBinding, BaseViewHolder> {
    /**
     * -1 marks that no row is selected; setSelectedPosition stores any int without checking it.
     */
    public int selectedPosition = -1;
    public Context context;
    /**
     * Stays "favorite" until setCategory replaces it.
     */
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
        AppResources.setTokenIconByAddress(binding.getRoot().getContext(), binding.tokenIcon, token.tokenAddress, token.tokenId);


        // When TextChecks.isEmpty flags the price, it shows "--" instead of a currency-prefixed value.
        if (TextChecks.isEmpty(token.price)) {
            binding.priceText.setText("--");
        } else {
            // The currency symbol comes from CurrencyFormatter for the app instance and is placed
            // before the text that TextChecks.priceText returns.
            binding.priceText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + TextChecks.priceText(token.price));
        }


        if (TextChecks.isEmpty(token.percentChange24H)) {
            binding.symbolText.setBackgroundResource(AppResources.backgroundForChange(0.0));
            binding.symbolText.setText("--");
            binding.priceText.setTextColor(AppResources.colorForChange(0.0));
        } else {
            Double os = Amounts.toDoubleOrNull(token.percentChange24H);
            // A non-empty change that does not parse becomes 0, so the price color is neutral and
            // the badge reads "0.00%".
            double o = os != null ? os : 0;
            // The color is taken before the rounding check. A small negative change whose
            // two-decimal text is "-0.00" therefore gives a negatively colored price beside a
            // neutral "0.00%" badge.
            binding.priceText.setTextColor(AppResources.colorForChange(o));
            String displayPercentChange24H = Amounts.formatOrEmpty(token.percentChange24H, 2, 2);
            // A change that rounds to zero is shown as no change
            if (displayPercentChange24H.equals("-0.00") || displayPercentChange24H.equals("0.00")) {
                o = 0;
                displayPercentChange24H = "0.00";
            }
            // After the reset above, o is non-zero only when the two-decimal text is non-zero, so
            // the sign branches never print a zero value.
            if (o > 0) {
                binding.symbolText.setBackgroundResource(AppResources.backgroundForChange(1.0));
                binding.symbolText.setText("+" + displayPercentChange24H + "%");
            } else if (o < 0) {
                binding.symbolText.setBackgroundResource(AppResources.backgroundForChange(-1.0));
                binding.symbolText.setText(displayPercentChange24H + "%");
            } else {
                // Always the literal "0.00%", independent of displayPercentChange24H.
                binding.symbolText.setText("0.00%");
                binding.symbolText.setBackgroundResource(AppResources.backgroundForChange(0.0));
            }
            if (displayPercentChange24H.equals("0.00")) {
                binding.symbolText.setBackgroundResource(AppResources.backgroundForChange(0.0));
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Row model holding the token and a selected flag.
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
