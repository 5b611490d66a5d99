/*
 * Binds liquidity-mining rewards, each row showing the shown amount and the start time as
 * month-day hour:minute.
 */
package quanolio.defi.wallet.adapter.dex;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DateUtils;

import java.util.List;

import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterLiquidityMiningBinding;
import quanolio.defi.walletsdk.model.response.lightcone.liquidityMining.GetLiquidityMiningResponse;

public class LiquidityMiningAdapter extends BaseRecyleViewAdapter<GetLiquidityMiningResponse.Reward, AdapterLiquidityMiningBinding, BaseViewHolder> {


    public LiquidityMiningAdapter(int layoutResId, @Nullable List<GetLiquidityMiningResponse.Reward> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(AdapterLiquidityMiningBinding binding, GetLiquidityMiningResponse.Reward item, BaseViewHolder holder, List list) {
        System.out.println(item);
        binding.titleText.setText(item.amountShown);
        // startAt is unboxed through longValue(), so it must be non-null for every reward.
        binding.subtitleText.setText(DateUtils.formatMillisWithPattern(item.startAt.longValue(), "MM-dd HH:mm"));

    }

}
