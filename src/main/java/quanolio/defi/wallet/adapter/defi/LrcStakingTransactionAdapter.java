/*
 * Lists staking transactions from one layout, 2131493522. Every text is worked out in the
 * StakingTransactionItem constructor, and convert only writes typeLabel, time, amountText and the
 * productId. The constructor maps stakingType to a label and turns updatedAt into relative text
 * through DateFormatUtils. It also converts raw amounts into token units through
 * SharedTokenManager.
 */
package quanolio.defi.wallet.adapter.defi;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.util.List;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.defi.StakingTransactionResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;

public class LrcStakingTransactionAdapter extends BaseQuickAdapter<LrcStakingTransactionAdapter.StakingTransactionItem, BaseViewHolder> {

    public LrcStakingTransactionAdapter(List<StakingTransactionItem> items) {
        super(2131493522, items);
    }


    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, StakingTransactionItem data) {
        viewHolder.setText(2131298249, data.typeLabel);
        viewHolder.setText(2131299165, data.time);
        viewHolder.setText(2131298391, data.amountText);
        viewHolder.setText(2131298726, data.data.productId);
    }

    public static class StakingTransactionItem {
        public StakingTransactionResponse.TransactionsData data;

        public String typeLabel;
        public String time;
        public String amountText;
        public String feeText;

        public StakingTransactionItem(StakingTransactionResponse.TransactionsData data) {
            this.data = data;

            time = DateFormatUtils.getRelativeTime(data.updatedAt, APP.getInstance());

            // Switching on a String needs a non-null stakingType; any value other than the three
            // cases leaves typeLabel null.
            switch (data.stakingType) {
                case "subscribe":
                    typeLabel = AppResources.getString(2131888431);
                    break;
                case "claim":
                    typeLabel = AppResources.getString(2131886584);
                    break;
                case "redeem":
                    typeLabel = AppResources.getString(2131888072);
                    break;
            }

            var tokenManger = SharedTokenManager.getShared(APP.getInstance());

            // When the token lookup returns null, amountText stays null.
            Token token = tokenManger.u(data.tokenId);
            if (token != null) {
                String plainAmount = tokenManger.p(token.getDecimals(), data.amount);
                String showAmount = Amounts.formatPrice(plainAmount, token.getPrecision());
                amountText = showAmount + " " + token.getSymbol();
            }

            // Only claim rows compute feeText, and only when feeAmount passes TextChecks.isNonZero
            // and the fee token is found; the fee goes through Amounts.formatFee rather than
            // formatPrice, and unlike the switch above this match ignores case.
            if (data.stakingType.equalsIgnoreCase("claim")) {
                if (TextChecks.isNonZero(data.feeAmount)) {
                    Token feeToken = tokenManger.u(data.feeTokenId);
                    if (feeToken != null) {
                        String plainFeeAmount = tokenManger.p(feeToken.getDecimals(), data.feeAmount);
                        String showFeeAmount = Amounts.formatFee(plainFeeAmount, feeToken.getPrecision());
                        feeText = showFeeAmount + " " + feeToken.getSymbol();
                    }
                }
            }
        }
    }
}
