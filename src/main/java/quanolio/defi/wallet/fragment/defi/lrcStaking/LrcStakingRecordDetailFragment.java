/*
 * Shows one staking record passed in as JSON and lets the user start a redeem. initData parses the
 * "data" argument into a StakingInvestmentItem. It finds the token by the record's tokenId and,
 * through the token's symbol, the stake product, then fills the views from the item's prepared
 * texts and from the record. When the product is found it gives the record's share of the total
 * stake; without a token or product, that view keeps its layout text. The redeem button hands
 * control back to LrcStakingDetailActivity, either directly or after a warning dialog, depending
 * on item.claimable.
 */
package quanolio.defi.wallet.fragment.defi.lrcStaking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StakeProductCache;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import java.math.BigDecimal;
import java.math.RoundingMode;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingInvestmentAdapter;
import quanolio.defi.wallet.databinding.FragmentLrcStakingRecordDetailsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.relay.Token;
import com.walletconnect.DateFormatUtils;

public class LrcStakingRecordDetailFragment extends BaseFragment {

    public FragmentLrcStakingRecordDetailsBinding binding;
    public LrcStakingInvestmentAdapter.StakingInvestmentItem item;
    public SubscriptionList disposables = new SubscriptionList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            // Inflated only on the first call; later calls return the same root view.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lrc_staking_record_details, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.unsubscribe();
    }

    @Override
    public void initData() {
        // Parses the JSON given to newInstance; item.record is read throughout, so the JSON must
        // contain it.
        item = JsonConverter.fromJson(getArguments().getString("data"), LrcStakingInvestmentAdapter.StakingInvestmentItem.class);

        Token token = SharedTokenManager.getShared(APP.e()).u(item.record.tokenId);
        StakeProduct product = null;
        if (null != token) {
            product = StakeProductCache.getInstance(APP.e()).e(token.getSymbol());
        }

        // View names don't match their contents here: amountText gets the remaining amount and
        // valueText the product id.
        binding.amountText.setText(item.remainingAmountText);
        binding.valueText.setText(item.record.productId);
        if (null != product) {
            // Share of the product's total stake held by this record, in percent
            BigDecimal totalAmount = new BigDecimal(product.staked);
            BigDecimal currentAmount = new BigDecimal(item.record.remainAmount);
            // Example: remainAmount 250 out of staked 1000 gives 250 × 100 / 1000 = 25.0000%, kept
            // to four decimals and rounded down. The view is named timeText but holds this share.
            binding.timeText.setText(currentAmount.multiply(new BigDecimal("100")).divide(totalAmount, 4, RoundingMode.DOWN).toString() + "%");
        }

        // dateText holds the APR, or "--" when the record has none.
        if (TextChecks.isEmpty(item.record.apr)) {
            binding.dateText.setText("--");
        } else {
            binding.dateText.setText(item.record.apr + "%");
        }

        binding.statusText.setText(item.totalRewardsText);
        binding.typeText.setText(item.pendingRewardsText);
        // hashText shows the lock period through the investment-time string, while the shortened
        // record hash goes into feeText.
        binding.hashText.setText(AppResources.formatString(R.string.string_activity_investment_time, String.valueOf(item.lockDays)));
        binding.feeText.setText(Amounts.shortenAddress(item.record.hash));
        binding.noteText.setText(item.heldDaysText);
        // The held-days text uses color_state_2 when claimable and color_state_1 otherwise.
        binding.noteText.setTextColor(AppResources.getColor(item.claimable ? R.color.color_state_2 : R.color.color_state_1));
        // Stake time shown as year-month-day with 24-hour hours and minutes.
        binding.labelText.setText(DateFormatUtils.formatMillisWithPattern(item.record.stakeAt, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void initView() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Label and selected state are set in code; taps go through onRedeemClick.
        binding.confirmButton.setText(AppResources.getString(R.string.string_redeem));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onRedeemClick);
    }

    private void onRedeemClick(View view) {
        // Ignores a tap that comes too soon after the previous one, so a double tap opens the form
        // or dialog only once.
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Claimable records open the redeem form at once. Others first show a dialog whose confirm
        // opens it. Both paths cast the host to LrcStakingDetailActivity.
        if (item.claimable) {
            ((LrcStakingDetailActivity) getActivity()).addRedeemFragment();
        } else {
            new AppAlertDialog(getActivity())
                    .C(AppResources.getString(R.string.string_stake_claim_failed))
                    .p(AppResources.getString(R.string.string_stake_claim_failed_tip))
                    .y(AppResources.getString(R.string.string_redeem))
                    .x(this::onConfirmClick)
                    .show();
        }

    }

    private void onConfirmClick(View view) {
        ((LrcStakingDetailActivity) getActivity()).addRedeemFragment();
    }

    /**
     * data is the JSON form of a StakingInvestmentItem, parsed back in initData.
     */
    public static LrcStakingRecordDetailFragment newInstance(String data) {
        LrcStakingRecordDetailFragment fragment = new LrcStakingRecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
