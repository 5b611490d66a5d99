/*
 * Binds market token rows. Each MarketTokenItem's token supplies the symbol, an icon looked up by
 * token address and id, a market cap line, a price line and a 24-hour change badge. A missing
 * value is rendered as "--", so every column always shows something. The price text is colored by
 * the parsed change. The badge picks its text and background from the change once it is formatted
 * to two decimals. Selected position, context and category sit in public fields with setters, and
 * convertBinding reads none of them.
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
import quanolio.defi.wallet.databinding.ItemTokenSingleBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import com.walletconnect.CurrencyFormatter;

public class MarketChildAdapter extends BaseRecyleViewAdapter<MarketChildAdapter.MarketTokenItem, ItemTokenSingleBinding, BaseViewHolder> {
    /**
     * -1 marks that no row is selected; setSelectedPosition stores any int without checking
     * bounds.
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

    public MarketChildAdapter(int layoutResId, @Nullable List<MarketTokenItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(ItemTokenSingleBinding binding, MarketTokenItem item, BaseViewHolder helper, List payloads) {
        SupportTokensResponse.SupportToken token = item.token;
        binding.valueText.setText(token.symbol);
        AppResources.setTokenIconByAddress(binding.getRoot().getContext(), binding.tokenIcon, token.tokenAddress, token.tokenId);

            // Market cap is gated by TextChecks.isNonZero, while price and change below are gated by TextChecks.isEmpty. When
            // TextChecks.isNonZero is false the cell shows "--".
            if(TextChecks.isNonZero(token.marketCap)){
                // The cap is formatted with zero decimals as both bounds and prefixed with the
                // currency symbol that CurrencyFormatter returns for the app instance.
                binding.subtitleText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatOrEmpty(token.marketCap,0,0));
            } else {
                binding.subtitleText.setText("--");
            }

            if (TextChecks.isEmpty(token.price)) {
                binding.amountText.setText("--");
            }  else {
                binding.amountText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + TextChecks.priceText(token.price));
            }


            if (TextChecks.isEmpty(token.percentChange24H)) {
                binding.titleText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                binding.titleText.setText("--");
                binding.amountText.setTextColor(AppResources.colorForChange(0.0));
            } else {
                Double os = Amounts.toDoubleOrNull(token.percentChange24H);
                // A change string that is non-empty but does not parse yields null and is treated
                // as 0, which gives a neutral price color and the "0.00%" badge.
                double o = os != null ? os : 0;
                // The color uses the raw parsed value, before the rounding check below. A small
                // negative change whose two-decimal text is "-0.00" therefore still colors the
                // price as negative while the badge turns neutral.
                binding.amountText.setTextColor(AppResources.colorForChange(o));
                String displayPercentChange24H = Amounts.formatOrEmpty(token.percentChange24H,2,2);
                // A change that rounds to zero is shown as no change
                if(displayPercentChange24H.equals("-0.00")||displayPercentChange24H.equals("0.00")){
                    o = 0;
                    displayPercentChange24H = "0.00";
                }
                if (o > 0) {
                    binding.titleText.setBackgroundResource(AppResources.backgroundForChange(1.0));
                    binding.titleText.setText("+" + displayPercentChange24H + "%");
                } else if (o < 0) {
                    binding.titleText.setBackgroundResource(AppResources.backgroundForChange(-1.0));
                    binding.titleText.setText(displayPercentChange24H + "%");
                } else {
                    // Prints the literal "0.00%" rather than displayPercentChange24H, which also
                    // covers an unparseable change whose formatted text may not be zero.
                    binding.titleText.setText("0.00%");
                    binding.titleText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                }
                if(displayPercentChange24H.equals("0.00")){
                    binding.titleText.setBackgroundResource(AppResources.backgroundForChange(0.0));
                }
            }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Row model holding the token to display and a selected flag.
     */
    public static class MarketTokenItem {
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
