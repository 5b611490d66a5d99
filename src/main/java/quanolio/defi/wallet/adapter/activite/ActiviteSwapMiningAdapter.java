/*
 * Binds one row of the swap-mining ranking list. The row whose address matches currentAddress gets
 * a highlighted background. The first three list positions show a trophy image, and later rows
 * show their rank as text. Each row also shows a shortened address, the traded volume and the
 * rewards joined into one string. currentAddress must be set before rows bind, because changing it
 * later affects only rows that bind again.
 */
package quanolio.defi.wallet.adapter.activite;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DecimalUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.AdapterSwapMiningBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetRankingResponse;

/**
 * 交易挖矿排行榜适配类
 */
public class ActiviteSwapMiningAdapter extends BaseRecyleViewAdapter<GetRankingResponse.GetRankingResponseRanklist, AdapterSwapMiningBinding, BaseViewHolder> {
    /**
     * Starts as an empty string rather than null because convertBinding calls equalsIgnoreCase on
     * it. A null set through setCurrentAddress would break every bind.
     */
    public String currentAddress = "";

    public ActiviteSwapMiningAdapter(int layoutResId, @Nullable List<GetRankingResponse.GetRankingResponseRanklist> ranklists) {
        super(layoutResId, ranklists);
    }

    @Override
    public void convertBinding(AdapterSwapMiningBinding binding, GetRankingResponse.GetRankingResponseRanklist ranklist, BaseViewHolder helper, List payloads) {
        //高亮当前地址对应的排行榜
        if (currentAddress.equalsIgnoreCase(ranklist.address)) {
            // The match ignores case, so the same address written in mixed and lower case still
            // highlights. The other arguments to createShapeDrawable are passed as they stand.
            binding.itemLayout.setBackground(ResourceUtils.createShapeDrawable(0, ResourceUtils.getColor(R.color.gray800), 0x99FFE7BF,
                    1, 2, 2, 2, 2));
        } else {
            // Setting a background in both branches clears a highlight that a recycled holder may
            // still carry from another row.
            binding.itemLayout.setBackgroundColor(ResourceUtils.getColor(R.color.gray850));
        }

        //前三名奖杯
        if (helper.getLayoutPosition() == 0) {
            // The trophy choice follows layout position, not ranklist.rank, so the images go by
            // list order even if the server ranks differ.
            binding.rankImage.setVisibility(View.VISIBLE);
            binding.rankText.setVisibility(View.GONE);
            binding.rankImage.setImageResource(R.drawable.icon_no1);
        } else if (helper.getLayoutPosition() == 1) {
            binding.rankImage.setVisibility(View.VISIBLE);
            binding.rankText.setVisibility(View.GONE);
            binding.rankImage.setImageResource(R.drawable.icon_no2);
        } else if (helper.getLayoutPosition() == 2) {
            binding.rankImage.setVisibility(View.VISIBLE);
            binding.rankText.setVisibility(View.GONE);
            binding.rankImage.setImageResource(R.drawable.icon_no3);
        } else {
            // Rows from position 3 on show the server's rank text. Each branch sets the visibility
            // of both views so a recycled holder never shows the image and the text together.
            binding.rankImage.setVisibility(View.GONE);
            binding.rankText.setVisibility(View.VISIBLE);
            binding.rankText.setText(ranklist.rank);
        }
        //显示的账户地址
        binding.address.setText(DecimalUtils.shortenHex(ranklist.address));
        //显示的交易量
        if (StringUtils2.isNotEmpty(ranklist.volumeShown)) {
            // The volume is cut to 2 decimals by truncateTo. A null or empty volumeShown shows
            // "--" instead.
            binding.volume.setText(DecimalUtils.truncateTo(ranklist.volumeShown, 2));
        } else {
            binding.volume.setText("--");
        }
        //显示的奖励
        if (ranklist.rewards != null && ranklist.rewards.size() > 0) {
            // Each reward's volumeShown is cut to 2 decimals and joined with "+", so three rewards
            // A, B and C read "A+B+C".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < ranklist.rewards.size(); i++) {
                sb.append(DecimalUtils.truncateTo(ranklist.rewards.get(i).volumeShown, 2));
                // The separator is skipped after the last index, so no trailing "+" appears.
                if (i != ranklist.rewards.size() - 1) {
                    sb.append("+");
                }
            }
            binding.reward.setText(sb.toString());
        } else {
            // A null or empty rewards list shows "--".
            binding.reward.setText("--");
        }
    }

    /**
     * Only stores the address and does not refresh the list, so the caller must trigger a rebind
     * for the highlight to move.
     */
    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }
}
