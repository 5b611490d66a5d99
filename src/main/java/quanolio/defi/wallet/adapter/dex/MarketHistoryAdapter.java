/*
 * Binds recent market trades. Each row's price is colored by trade side, and the price and size
 * are formatted with precisions that are looked up from the market once and cached in fields. The
 * time is shown as hours, minutes and seconds. reset() clears both caches so that the next bound
 * row looks them up again.
 */
package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.TokenManager;

public class MarketHistoryAdapter extends BaseQuickAdapter<GetMarketTradesResponse.Trade, BaseViewHolder> {

    /**
     * 0 means not yet looked up, so a lookup that itself returns 0 is repeated on every bind.
     */
    public int sizePrecision = 0;
    public int pricePrecision = 0;


    public MarketHistoryAdapter(int layoutResId, @Nullable List<GetMarketTradesResponse.Trade> data) {
        super(layoutResId, data);

    }


    @Override
    public void convert(BaseViewHolder helper, GetMarketTradesResponse.Trade item) {
        if (item == null) {
            return;
        }
        if ("BUY".equalsIgnoreCase(item.side)) {
            helper.setTextColor(R.id.small_margin_bottom, AppResources.colorForChange(1.0));
        } else {
            helper.setTextColor(R.id.small_margin_bottom, AppResources.colorForChange(-1.0));
        }

        if (pricePrecision == 0) {
            // Taken from the first trade bound after construction or reset; all later rows reuse
            // that value.
            pricePrecision = DexMarkets.get(APP.getInstance()).L(item.market);
        }
        helper.setText(R.id.small_margin_bottom, Amounts.formatOrEmpty(item.price, pricePrecision, pricePrecision));
        if (item.market.contains("-")) {
            if (sizePrecision == 0) {
                // The base symbol is the text before the first "-" once "AMM-" is removed:
                // "AMM-AAA-BBB" becomes "AAA-BBB", then "AAA". A market without "-" skips this and
                // shows the raw size.
                sizePrecision = TokenManager.getPrecisionBySymbol(item.market.replace("AMM-", "").split("-")[0]);
            }

            helper.setText(R.id.progress_percent, Amounts.formatAmount(item.size, sizePrecision));
        } else {
            helper.setText(R.id.progress_percent, item.size);

        }
        helper.setText(R.id.reason,
                DateFormatUtils.formatWithPattern(item.timestamp, "HH:mm:ss"));

    }

    public void reset(){
        pricePrecision = 0;
        sizePrecision = 0;
    }

}
