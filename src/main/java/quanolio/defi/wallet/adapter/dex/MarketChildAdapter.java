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
import quanolio.defi.wallet.databinding.ItemTokenSingleBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

/**
 * Binds one token row in the market list: symbol, icon, market cap, price and 24h change.
 * selectedPosition starts at -1 when no row is selected.
 */
public class MarketChildAdapter extends BaseRecyleViewAdapter<MarketChildAdapter.MarketTokenItem, ItemTokenSingleBinding, BaseViewHolder> {
    public int selectedPosition = -1;
    public Context context;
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
        pd7.Q(binding.getRoot().getContext(), binding.tokenIcon, token.tokenAddress, token.tokenId);

            // Market cap is gated by qf8.e, while price and change below are gated by qf8.c. When
            // qf8.e is false the cell shows "--".
            if(qf8.e(token.marketCap)){
                binding.subtitleText.setText(xq0.d(APP.getInstance()) + gu5.l(token.marketCap,0,0));
            } else {
                binding.subtitleText.setText("--");
            }

            if (qf8.c(token.price)) {
                binding.amountText.setText("--");
            }  else {
                binding.amountText.setText(xq0.d(APP.getInstance()) + qf8.a(token.price));
            }


            if (qf8.c(token.percentChange24H)) {
                binding.titleText.setBackgroundResource(pd7.e(0.0));
                binding.titleText.setText("--");
                binding.amountText.setTextColor(pd7.f(0.0));
            } else {
                // A null parse result is treated as a change of 0, so the text color falls back to
                // the neutral value.
                Double os = gu5.g(token.percentChange24H);
                double o = os != null ? os : 0;
                // The price color uses the unrounded value, set before the zero snap below. A tiny
                // change can still color the price while the badge reads 0.00%.
                binding.amountText.setTextColor(pd7.f(o));
                String displayPercentChange24H = gu5.l(token.percentChange24H,2,2);
                // A change that rounds to zero is shown as no change
                if(displayPercentChange24H.equals("-0.00")||displayPercentChange24H.equals("0.00")){
                    o = 0;
                    displayPercentChange24H = "0.00";
                }
                // Only a strictly positive change gets a "+" prefix. The negative text already
                // carries its own minus sign.
                if (o > 0) {
                    binding.titleText.setBackgroundResource(pd7.e(1.0));
                    binding.titleText.setText("+" + displayPercentChange24H + "%");
                } else if (o < 0) {
                    binding.titleText.setBackgroundResource(pd7.e(-1.0));
                    binding.titleText.setText(displayPercentChange24H + "%");
                } else {
                    binding.titleText.setText("0.00%");
                    binding.titleText.setBackgroundResource(pd7.e(0.0));
                }
                if(displayPercentChange24H.equals("0.00")){
                    binding.titleText.setBackgroundResource(pd7.e(0.0));
                }
            }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Row model. selected is carried with the item but is not read in this adapter.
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
