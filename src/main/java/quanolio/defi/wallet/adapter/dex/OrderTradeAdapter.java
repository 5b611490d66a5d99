/*
 * Binds trade rows with the price formatted to pricePrecision decimals, the size formatted with
 * sizePrecision and a month/day plus hours:minutes timestamp. Both precisions start at 6 and can
 * be replaced through their setters, which affect only rows bound afterwards.
 */
package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import com.walletconnect.DateFormatUtils;

public class OrderTradeAdapter extends BaseQuickAdapter<GetMarketTradesResponse.Trade, BaseViewHolder> {

    public int pricePrecision = 6;

    public int sizePrecision = 6;


    public OrderTradeAdapter(int layoutResId, @Nullable List<GetMarketTradesResponse.Trade> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, GetMarketTradesResponse.Trade item) {
        // A null trade returns early, so a recycled view keeps whatever text it last showed.
        if (item == null) {
            return;
        }

        helper.setText(R.id.small_margin_bottom, Amounts.formatOrEmpty(item.price, pricePrecision, pricePrecision));
        helper.setText(R.id.progress_percent,
                Amounts.formatPrice(item.size, sizePrecision));
        helper.setText(R.id.reason,
                DateFormatUtils.formatWithPattern(item.timestamp, "MM/dd HH:mm"));

    }

    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
    }

    public void setSizePrecision(int sizePrecision) {
        this.sizePrecision = sizePrecision;
    }
}
