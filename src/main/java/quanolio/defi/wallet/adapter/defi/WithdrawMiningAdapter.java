/*
 * Shows finance income records as mining revenue rows with a fixed icon, a fixed title and the
 * status view hidden; only the amount and the time change from record to record.
 */
package quanolio.defi.wallet.adapter.defi;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterOperationRecordBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetFinanceIncomeResponse;

public class WithdrawMiningAdapter extends BaseRecyleViewAdapter<GetFinanceIncomeResponse.FinanceIncome, AdapterOperationRecordBinding, BaseViewHolder> {
    public WithdrawMiningAdapter(int layoutResId, @Nullable List<GetFinanceIncomeResponse.FinanceIncome> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterOperationRecordBinding binding, GetFinanceIncomeResponse.FinanceIncome item, BaseViewHolder helper, List list) {
        binding.ivIcon.setImageResource(R.drawable.ic_lrc);
        // The status view is hidden on every bind, because income records carry no status.
        binding.statusView.setVisibility(View.GONE);
        binding.tvTitle.setText(ResourceUtils.getString(R.string.text_revenue_mining));
        // The amount is truncated to two decimals, given a "+" sign and a fixed LRC suffix,
        // whatever token the record holds.
        binding.tvAmount.setText("+" + DecimalUtils.truncateTo(item.amount, 2) + " LRC");

        // createAt is rendered as a time relative to now, using the adapter's cachedContext.
        binding.tvTime.setText(DateUtils.getRelativeTime(item.createAt, cachedContext));
    }

}
