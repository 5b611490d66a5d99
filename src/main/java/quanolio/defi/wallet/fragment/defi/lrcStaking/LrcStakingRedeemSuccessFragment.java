/*
 * Shows the result of a redeem. newInstance stores five preformatted strings as arguments,
 * initData copies them into their views, and the complete button asks the host
 * LrcStakingDetailActivity to close. Only the remaining-earnings row depends on its value.
 */
package quanolio.defi.wallet.fragment.defi.lrcStaking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity;
import quanolio.defi.wallet.databinding.FragmentLrcStakingRedeemSuccessBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class LrcStakingRedeemSuccessFragment extends BaseFragment {
    public FragmentLrcStakingRedeemSuccessBinding binding;
    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * The values arrive already formatted, so nothing is parsed or rounded here.
     */
    public static LrcStakingRedeemSuccessFragment newInstance(String redeem, String remainAmount, String remainEarn, String product, String time) {
        Bundle args = new Bundle();
        args.putString("redeem", redeem);
        args.putString("remainAmount", remainAmount);
        args.putString("remainEarn", remainEarn);
        args.putString("product", product);
        args.putString("time", time);
        LrcStakingRedeemSuccessFragment fragment = new LrcStakingRedeemSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses an existing binding when the view is created again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    2131493369,
                    container,
                    false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        binding.btnComplete.setText(AppResources.getString(2131886878));
        // Selected at once, because this screen has nothing to validate before the user leaves.
        binding.btnComplete.setSelected(true);
        binding.btnComplete.setOnClickListener(this::onBackClicked);
    }

    /**
     * Ignores rapid repeat taps. The cast requires that the host be LrcStakingDetailActivity.
     */
    private void onBackClicked(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        ((LrcStakingDetailActivity) getActivity()).finishWithAnimation();
    }

    @Override
    public void initData() {
        // Fails if the arguments are missing, so the fragment must be created through newInstance.
        Bundle bundle = getArguments();

        String redeem = bundle.getString("redeem");
        binding.tvRedeem.setText(redeem);

        String remainAmount = bundle.getString("remainAmount");
        binding.tvRemainAmount.setText(remainAmount);

        String remainEarn = bundle.getString("remainEarn");
        // The remaining-earnings row stays hidden unless TextChecks.isNotEmpty accepts remainEarn. The redeem form
        // passes an empty string for claimable investments.
        if (TextChecks.isNotEmpty(remainEarn)) {
            binding.layoutRemainEarn.setVisibility(View.VISIBLE);
            binding.tvRemainEarn.setText(remainEarn);
        }

        String product = bundle.getString("product");
        binding.tvProduct.setText(product);

        String time = bundle.getString("time");
        binding.tvTime.setText(time);
    }
}
