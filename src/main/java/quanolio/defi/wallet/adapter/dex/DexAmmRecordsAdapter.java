/*
 * Binds AMM transaction records: backgrounds alternate by row, an icon or label marks the
 * transaction type, the two transferred amounts form one line, and the creation time is shown
 * relative to now.
 */
package quanolio.defi.wallet.adapter.dex;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterAmmRecordsBinding;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.TokenManager;

public class DexAmmRecordsAdapter
        extends BaseRecyleViewAdapter<AmmRecordsResponse.AmmRecordsResponseTransaction, AdapterAmmRecordsBinding, BaseViewHolder> {
    public DexAmmRecordsAdapter(int layoutResId, @Nullable List<AmmRecordsResponse.AmmRecordsResponseTransaction> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterAmmRecordsBinding binding, AmmRecordsResponse.AmmRecordsResponseTransaction item, BaseViewHolder holder, List list) {

        // Striping uses the layout position: odd rows get theme_white and even rows get
        // theme_little_white, following on-screen order.
        if (holder.getLayoutPosition() % 2 != 0) {
            binding.itemLayout.setBackgroundColor(AppResources.getColor(R.color.theme_white));
        } else {
            binding.itemLayout.setBackgroundColor(AppResources.getColor(R.color.theme_little_white));
        }
        // Type matching ignores case. AMM_EXIT shows exitView, and typeText is set INVISIBLE so it
        // still keeps its space. AMM_JOIN shows the confirm label, and any other type shows
        // amm_transition.
        if ("AMM_EXIT".equalsIgnoreCase(item.txType)) {
            binding.exitView.setVisibility(View.VISIBLE);
            binding.typeText.setVisibility(View.INVISIBLE);
        } else if ("AMM_JOIN".equalsIgnoreCase(item.txType)) {
            binding.exitView.setVisibility(View.INVISIBLE);
            binding.typeText.setVisibility(View.VISIBLE);
            binding.typeText.setText(AppResources.getString(R.string.confirm));
        } else {
            binding.exitView.setVisibility(View.INVISIBLE);
            binding.typeText.setVisibility(View.VISIBLE);
            binding.typeText.setText(AppResources.getString(R.string.amm_transition));
        }
        // At least two transfers are needed. The text reads "<amount0> <symbol0>", then the
        // confirm_sell string, then "<amount1> <symbol1>", each amount at its symbol's precision.
        // Further transfers are ignored, and fewer than two show "--".
        if (item.transfers != null && item.transfers.size() > 1) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(Amounts.formatAmount(item.transfers.get(0).actualAmountShowdown, TokenManager.getPrecisionBySymbol(item.transfers.get(0).tokenSymbol))).append(" ")
                    .append(item.transfers.get(0).tokenSymbol)
                    .append(AppResources.getString(R.string.confirm_sell))
                    .append(Amounts.formatAmount(item.transfers.get(1).actualAmountShowdown, TokenManager.getPrecisionBySymbol(item.transfers.get(1).tokenSymbol))).append(" ")
                    .append(item.transfers.get(1).tokenSymbol);
            binding.amountText.setText(stringBuffer.toString());
        } else {
            binding.amountText.setText("--");
        }
        // createdAt is shown as a relative time through DateFormatUtils, using the adapter's
        // context.
        binding.timeText.setText(DateFormatUtils.getRelativeTime(item.createdAt, getContext()));
    }
}
