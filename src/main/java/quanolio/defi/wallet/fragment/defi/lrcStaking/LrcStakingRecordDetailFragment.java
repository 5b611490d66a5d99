package quanolio.defi.wallet.fragment.defi.lrcStaking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.da8;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.kw0;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.qi0;
import com.walletconnect.ut8;
import com.walletconnect.ww;
import com.walletconnect.y94;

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

/**
 * Shows one staking record, passed as a string under "data" and turned into a
 * StakingInvestmentItem.
 */
public class LrcStakingRecordDetailFragment extends BaseFragment {

    public FragmentLrcStakingRecordDetailsBinding binding;
    public LrcStakingInvestmentAdapter.StakingInvestmentItem item;
    public qi0 disposables = new qi0();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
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
        item = y94.a(getArguments().getString("data"), LrcStakingInvestmentAdapter.StakingInvestmentItem.class);

        // The product is found through the token's symbol. If the token is unknown, the share line
        // is left unset.
        Token token = ut8.o(APP.e()).u(item.record.tokenId);
        StakeProduct product = null;
        if (null != token) {
            product = da8.d(APP.e()).e(token.getSymbol());
        }

        binding.amountText.setText(item.remainingAmountText);
        binding.valueText.setText(item.record.productId);
        if (null != product) {
            // Share of the product's total stake held by this record, in percent
            BigDecimal totalAmount = new BigDecimal(product.staked);
            BigDecimal currentAmount = new BigDecimal(item.record.remainAmount);
            // The share is rounded down to 4 places, so remainAmount 250 with staked 1000 shows
            // "25.0000%". staked must be non-zero, since divide throws ArithmeticException on
            // zero.
            binding.timeText.setText(currentAmount.multiply(new BigDecimal("100")).divide(totalAmount, 4, RoundingMode.DOWN).toString() + "%");
        }

        if (qf8.c(item.record.apr)) {
            binding.dateText.setText("--");
        } else {
            binding.dateText.setText(item.record.apr + "%");
        }

        binding.statusText.setText(item.totalRewardsText);
        binding.typeText.setText(item.pendingRewardsText);
        binding.hashText.setText(pd7.O(R.string.string_activity_investment_time, String.valueOf(item.lockDays)));
        binding.feeText.setText(gu5.i(item.record.hash));
        binding.noteText.setText(item.heldDaysText);
        // The held-days text takes one of two colours, depending on whether the record is
        // claimable.
        binding.noteText.setTextColor(pd7.i(item.claimable ? R.color.color_state_2 : R.color.color_state_1));
        binding.labelText.setText(kw0.c(item.record.stakeAt, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void initView() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        binding.confirmButton.setText(pd7.K(R.string.string_redeem));
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::onRedeemClick);
    }

    private void onRedeemClick(View view) {
        if (ww.a()) {
            return;
        }
        // Claimable records open the redeem form at once. Others first show a dialog whose confirm
        // opens it. Both paths cast the host to LrcStakingDetailActivity.
        if (item.claimable) {
            ((LrcStakingDetailActivity) getActivity()).addRedeemFragment();
        } else {
            new gm1(getActivity())
                    .C(pd7.K(R.string.string_stake_claim_failed))
                    .p(pd7.K(R.string.string_stake_claim_failed_tip))
                    .y(pd7.K(R.string.string_redeem))
                    .x(this::onConfirmClick)
                    .show();
        }

    }

    private void onConfirmClick(View view) {
        ((LrcStakingDetailActivity) getActivity()).addRedeemFragment();
    }

    /**
     * data is the string that initData converts back into the record.
     */
    public static LrcStakingRecordDetailFragment newInstance(String data) {
        LrcStakingRecordDetailFragment fragment = new LrcStakingRecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
