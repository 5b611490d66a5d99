/*
 * Binds one reward summary per AMM market: the market name, fee rewards for the pool's two tokens,
 * any extra rewards, and their combined fiat total. Amount precision is looked up in TokenManager
 * by token symbol.
 */
package quanolio.defi.wallet.adapter.dex;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.TextChecks;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterAllRewardsBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserAllRewardsResponseData;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.TokenManager;

public class DexAmmAllRewardsAdapter
        extends BaseRecyleViewAdapter<GetUserAllRewardsResponseData, AdapterAllRewardsBinding, BaseViewHolder> {

    /**
     * The constructor does not set this field; it is read for the currency symbol in bindItem, so
     * it must be assigned before rows are bound.
     */
    public Context context;

    public DexAmmAllRewardsAdapter(int layoutResId, @Nullable List<GetUserAllRewardsResponseData> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItem(AdapterAllRewardsBinding binding, GetUserAllRewardsResponseData item, BaseViewHolder holder, List list) {

        binding.marketText.setText(item.market);

        // The market id is split on "-". For example, "AMM-ETH-USDT" splits into [AMM, ETH, USDT],
        // so feeRewardShown[0] is paired with ETH and feeRewardShown[1] with USDT. Without a dash,
        // the else branch shows both amounts with significant-digit formatting and no symbols.
        if (TextChecks.isNotEmpty(item.market) && item.market.contains("-")) {
            binding.feeRewardsText.setText(Amounts.formatPrice(item.feeRewardShown[0], TokenManager.getPrecisionBySymbol(item.market.split("-")[1])) +" " +item.market.split("-")[1] + "" +
                    " + " + Amounts.formatPrice(item.feeRewardShown[1], TokenManager.getPrecisionBySymbol(item.market.split("-")[2])) + " " + item.market.split("-")[2]);

        } else {
            binding.feeRewardsText.setText(Amounts.formatPriceSignificant(item.feeRewardShown[0])+ " + " +  Amounts.formatPriceSignificant(item.feeRewardShown[1]));
        }
        // Extra rewards are joined as "<amount> <symbol> + ...". An empty or null list shows "--".
        if (item.extraRewards != null && item.extraRewards.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < item.extraRewards.size(); i++) {
                stringBuffer.append(Amounts.formatPrice(item.extraRewards.get(i).volumeShown, TokenManager.getPrecisionBySymbol(item.extraRewards.get(i).symbol)));
                stringBuffer.append(" " + item.extraRewards.get(i).symbol);
                if (i != item.extraRewards.size() - 1) {
                    stringBuffer.append(" + ");
                }
            }
            binding.extraRewardsText.setText(stringBuffer.toString());
        } else {
            binding.extraRewardsText.setText("--");
        }
        // The total is extraMoney plus feeMoney, rounded through plainRounded with arguments 2 and
        // 3 and prefixed with the currency symbol.
        binding.totalValueText.setText(CurrencyFormatter.getCurrencySymbol(context) + Amounts.plainRounded(Amounts.add(item.extraMoney, item.feeMoney), 2, 3));
    }
}
