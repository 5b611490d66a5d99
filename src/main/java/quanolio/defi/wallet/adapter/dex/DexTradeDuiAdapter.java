/*
 * Binds market tickers as rows showing the trading pair, the close price at the ticker's price
 * precision, and the percentage change from open to close, colored by its sign. The count set
 * through setSpecialCount decides which rows carry a label. Rows without a close show "--" as
 * price, and rows without both open and close show "--" as change.
 */
package quanolio.defi.wallet.adapter.dex;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ViewDexBalanceBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;

public class DexTradeDuiAdapter extends BaseRecyleViewAdapter<GetTickersResponse.Ticker, ViewDexBalanceBinding, BaseViewHolder> {

    public int selectedPosition = -1;
    public DexTradeDuiAdapter(int layoutResId, @Nullable List<GetTickersResponse.Ticker> data) {
        super(layoutResId, data);

    }

    @Override
    public void convertBinding(ViewDexBalanceBinding binding, GetTickersResponse.Ticker item, BaseViewHolder holder, List list) {
        // Pair text from the two symbols, e.g. "LRC/ETH".
        binding.fiatText.setText(item.getTradingPair().getBaseSymbol()+"/"+item.getTradingPair().getQuoteSymbol());

        if(StringUtils2.isEmpty(item.close)){
            binding.changeText.setText("--");
        }else{
            binding.changeText.setText(DecimalUtils.formatRange(
                    item.getClose(),
                    item.getPrecisionForPrice(),
                    item.getPrecisionForPrice()
            )+ "");

        }

        // Both values are needed because the change is divided by the open.
        if (StringUtils2.isEmpty(item.getClose()) || StringUtils2.isEmpty(item.getOpen())) {
            binding.balanceText.setText("--");
            binding.balanceText.setTextColor(ResourceUtils.colorForChange(0));
        }else{
            // The currency symbol is set only in this branch, so a row without prices keeps
            // whatever priceText already held.
            binding.priceText.setText(CurrencyFormatter.getCurrencySymbol(cachedContext));

            // e.g. open 4 and close 5 give a change of 1 > 0, so the text is "+" and (1 / 4) *
            // 100, "+25%"; a negative change keeps its own minus sign, and zero gets no plus.
            double change = DecimalUtils.parseDoubleOrZero(DecimalUtils.subtractFormatted(item.getClose(),item.getOpen()));
            binding.balanceText.setTextColor(ResourceUtils.colorForChange(change));
            if (change > 0) {
                binding.balanceText.setText("+" + DecimalUtils.multiplyFormatted(DecimalUtils.divideStrings(DecimalUtils.subtractFormatted(item.getClose(),item.getOpen()),item.getOpen()), "100") + "%");
            } else {
                binding.balanceText.setText(DecimalUtils.multiplyFormatted(DecimalUtils.divideStrings(DecimalUtils.subtractFormatted(item.getClose(),item.getOpen()),item.getOpen()), "100") + "%");
            }
        }

        // Once any count is set, row 0 gets the new_token label; this check runs first, so with a
        // count of 0 row 0 shows new_token rather than the second label.
        if((selectedPosition != -1) && (holder.getLayoutPosition() == 0)){
            binding.labelText.setVisibility(View.VISIBLE);
            binding.labelText.setText(ResourceUtils.getString(R.string.new_token));

        }else if(holder.getLayoutPosition() == selectedPosition){
            binding.labelText.setVisibility(View.VISIBLE);
            binding.labelText.setText(ResourceUtils.getString(2131887886));

        }else{
            // Every other row hides the label, which also clears it from recycled rows.
            binding.labelText.setVisibility(View.GONE);

        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The count of new-token rows at the top (-1: none): row 0 then reads new_token and the row
     * after them, the first order-book market, reads orderbook.
     */
    public void setSpecialCount(int count) {
        setSelectedPosition(count);
    }
}
