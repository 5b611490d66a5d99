/*
 * Shows one staking record per row from the single layout 2131493521. Each StakingInvestmentItem
 * works out its texts once in its constructor, from the record, the current clock and the token
 * found through SharedTokenManager. convert then only copies those strings, and a colour chosen by
 * claimable, into the views. Because the held-days count reads the clock at construction, an item
 * keeps the count it had when it was built.
 */
package quanolio.defi.wallet.adapter.defi;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class LrcStakingInvestmentAdapter extends BaseQuickAdapter<LrcStakingInvestmentAdapter.StakingInvestmentItem, BaseViewHolder> {

    public LrcStakingInvestmentAdapter() {
        super(2131493521);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, StakingInvestmentItem data) {
        helper.setText(2131298674, data.record.productId);
        // An apr failing TextChecks.isEmpty shows "--"; any other value is shown as the raw string
        // with a percent sign and no number formatting.
        if (TextChecks.isEmpty(data.record.apr)) {
            helper.setText(2131298323, "--");
        } else {
            helper.setText(2131298323, data.record.apr + "%");
        }
        helper.setText(2131298291, data.remainingAmountText);
        helper.setText(2131298499, data.totalRewardsText);
        helper.setText(2131298908, data.pendingRewardsText);
        helper.setText(2131298671, data.heldDaysText);
        // The held-days text takes colour 2131100705 when claimable and 2131100708 otherwise.
        helper.setTextColor(2131298671,
                AppResources.getColor(data.claimable ? 2131100705 : 2131100708));
    }

    /**
     * Precomputes every row text; the record must be non-null, and when the token lookup returns
     * null the three amount texts stay null.
     */
    public static class StakingInvestmentItem {
        public StakingRecordResponse.StakingRecordData record;
        public long lockDays;
        public boolean claimable;


        public String remainingAmountText;
        public String totalRewardsText;
        public String pendingRewardsText;
        public String heldDaysText;

        public StakingInvestmentItem(StakingRecordResponse.StakingRecordData record) {
            this.record = record;

            long claimableTime = record.claimableTime;
            long startTime = record.stakeAt;

            long maxTime = claimableTime - startTime;
            // Counts whole lock days, truncated; for example, a gap of 2,635,200,000 ms (30.5
            // days) gives 30.
            lockDays = maxTime / 86400000L;

            long currentTime = System.currentTimeMillis();
            SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyy/MM/dd");

            // Formatting to yyyy/MM/dd in UTC and parsing back drops the time of day, so both ends
            // become UTC midnights; staking at 22:00 UTC and checking at 01:00 UTC three days
            // later gives deltaDays 3, not the 2 a raw millisecond difference would give.
            dayFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            long startDay = startTime;
            long currentDay = currentTime;
            // If a parse fails, that value keeps its raw milliseconds, and the day count falls
            // back toward plain elapsed time.
            try {
                startDay = dayFormatter.parse(dayFormatter.format(startDay)).getTime();
                currentDay = dayFormatter.parse(dayFormatter.format(currentDay)).getTime();
            } catch (Exception e) {
                // ignore
            }

            long deltaDays = (currentDay - startDay) / 86400000L;

            // Compares calendar days against truncated lock days; with lockDays 30, the record
            // becomes claimable once 30 UTC day boundaries have passed since stakeAt.
            claimable = deltaDays >= lockDays;

            // More than one day uses format 2131887529 and exactly one day uses 2131888374, each
            // with the count; zero or a negative count shows "--".
            if (deltaDays > 1) {
                heldDaysText = AppResources.formatString(2131887529, String.valueOf(deltaDays));
            } else if (deltaDays == 1) {
                heldDaysText = AppResources.formatString(2131888374, String.valueOf(deltaDays));
            } else {
                heldDaysText = "--";
            }


            var tokenManger = SharedTokenManager.getShared(APP.getInstance());
            Token token = tokenManger.u(record.tokenId);
            if (token != null) {
                String plainAmount = tokenManger.p(token.getDecimals(), record.remainAmount);
                String showAmount = Amounts.formatPrice(plainAmount, token.getPrecision());
                remainingAmountText = showAmount + " " + token.getSymbol();

                // A totalRewards failing TextChecks.isNonZero shows "--" instead of a token
                // amount; lastDayPendingRewards below follows the same rule.
                if (TextChecks.isNonZero(record.totalRewards)) {
                    String plainTotalRewards = tokenManger.p(token.getDecimals(), record.totalRewards);
                    String showTotalRewards = Amounts.formatPrice(plainTotalRewards, token.getPrecision());
                    totalRewardsText = showTotalRewards + " " + token.getSymbol();
                } else {
                    totalRewardsText = "--";
                }

                if (TextChecks.isNonZero(record.lastDayPendingRewards)) {
                    String plainPendingRewards = tokenManger.p(token.getDecimals(), record.lastDayPendingRewards);
                    String showPendingRewards = Amounts.formatPrice(plainPendingRewards, token.getPrecision());
                    pendingRewardsText = showPendingRewards + " " + token.getSymbol();
                } else {
                    pendingRewardsText = "--";
                }
            }


        }
    }
}
