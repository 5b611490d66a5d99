/*
 * Binds swap history rows: a localized swap_details sentence built from the filled amounts and
 * symbols of both tokens, a relative time from the order's validity start, and an optional divider
 * color.
 */
package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.TokenManager;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterSwapItemBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

public class DexSwapRecordsAdapter extends BaseRecyleViewAdapter<GetOrderDetailResponse, AdapterSwapItemBinding, BaseViewHolder> {

    /**
     * 0 means no override, so the divider keeps its layout color; any other value is applied to
     * every row bound afterwards.
     */
    public int highlightColor = 0;

    public DexSwapRecordsAdapter(int layoutResId, @Nullable List<GetOrderDetailResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterSwapItemBinding binding, GetOrderDetailResponse item, BaseViewHolder holder, List list) {

        // A sell fills the two format slots base first, e.g. "1.5 LRC" then "300 ETH"; an empty or
        // any other side counts as a buy and puts the quote amount first. Each amount is rounded
        // down to its own token's precision.
        if (!StringUtils2.isEmpty(item.getSide()) && item.getSide().equalsIgnoreCase("sell")) {
            binding.firstText.setText(String.format(ResourceUtils.getString(R.string.swap_details),
                    DecimalUtils.formatDownFixed(item.getVolumes().baseFilledShown,
                            TokenManager.getPrecisionBySymbol(item.getBaseToken()))
                            + " " + item.getBaseToken(),
                    DecimalUtils.formatDownFixed(item.getVolumes().quoteFilledShown,
                            TokenManager.getPrecisionBySymbol(item.getQuoteToken())) + " " + item.getQuoteToken()));
        } else {
            binding.firstText.setText(String.format(ResourceUtils.getString(R.string.swap_details),
                    DecimalUtils.formatDownFixed(item.getVolumes().quoteFilledShown,
                            TokenManager.getPrecisionBySymbol(item.getQuoteToken())) + " " + item.getQuoteToken(),
                    DecimalUtils.formatDownFixed(item.getVolumes().baseFilledShown,
                            TokenManager.getPrecisionBySymbol(item.getBaseToken())) + " " + item.getBaseToken()));
        }

        if (highlightColor != 0) {
            binding.divider.setBackgroundColor(highlightColor);
        }

        binding.secondText.setText(DateUtils.getRelativeTime(item.getValidity().start, cachedContext));

    }

}
