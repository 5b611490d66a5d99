package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.gu5;
import com.walletconnect.kw0;
import com.walletconnect.o05;
import com.walletconnect.pd7;
import com.walletconnect.ut8;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;

/**
 * Recent trades list. Price and size precision are looked up once from the first bound row and
 * then reused, so all rows are assumed to be the same market.
 */
public class MarketHistoryAdapter extends BaseQuickAdapter<GetMarketTradesResponse.Trade, BaseViewHolder> {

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
        // Any side other than "BUY", including null, gets the negative color.
        if ("BUY".equalsIgnoreCase(item.side)) {
            helper.setTextColor(R.id.small_margin_bottom, pd7.f(1.0));
        } else {
            helper.setTextColor(R.id.small_margin_bottom, pd7.f(-1.0));
        }

        // Zero means "not yet looked up". If the lookup itself returns 0, it repeats for every
        // row.
        if (pricePrecision == 0) {
            pricePrecision = o05.I(APP.getInstance()).L(item.market);
        }
        helper.setText(R.id.small_margin_bottom, gu5.l(item.price, pricePrecision, pricePrecision));
        if (item.market.contains("-")) {
            if (sizePrecision == 0) {
                // Base symbol taken from the market name, for example "AMM-LRC-ETH" becomes
                // "LRC-ETH" and then "LRC".
                sizePrecision = ut8.A(item.market.replace("AMM-", "").split("-")[0]);
            }

            helper.setText(R.id.progress_percent, gu5.p(item.size, sizePrecision));
        } else {
            helper.setText(R.id.progress_percent, item.size);

        }
        helper.setText(R.id.reason,
                kw0.e(item.timestamp, "HH:mm:ss"));

    }

    /**
     * Call when switching market so the next bound row reloads both precisions.
     */
    public void reset(){
        pricePrecision = 0;
        sizePrecision = 0;
    }

}
