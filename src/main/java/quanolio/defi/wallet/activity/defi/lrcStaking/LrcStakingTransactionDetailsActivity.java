/*
 * Shows one LRC staking record. initOther parses the "data" extra from JSON into a
 * StakingTransactionItem and fills the rows from it. Some rows are revealed depending on the
 * record's stakingType and fee text. Back taps are debounced and finish the screen with the close
 * animation.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingTransactionAdapter;
import quanolio.defi.wallet.databinding.ActivityLrcStakingRecordDetailsBinding;
import com.walletconnect.DateFormatUtils;

public class LrcStakingTransactionDetailsActivity extends BaseActivity {
    public ActivityLrcStakingRecordDetailsBinding binding;

    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Set in initOther and null before it runs.
     */
    public LrcStakingTransactionAdapter.StakingTransactionItem item;

    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_close_exit);
    }

    private void onBackClick(View view) {
        // isFastClick with argument 1L drops a tap that comes too soon after the previous one.
        if (DoubleTapGuard.isFastClick(1L)) return;
        closeActivity();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_staking_record_details);
    }

    @Override
    public void initView() {
        binding.titleView.f(View.GONE);
        binding.titleView.h(this::onBackClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initOther() {
        String data = getIntent().getStringExtra("data");
        // If fromJson yields null, or an item without data, the field reads below throw.
        item = JsonConverter.fromJson(data, LrcStakingTransactionAdapter.StakingTransactionItem.class);

        binding.addressText.setText(item.typeLabel);
        binding.amountText.setText(item.amountText);
        // createdAt is formatted with the pattern yyyy-MM-dd HH:mm, for example 2000-01-31 09:05.
        binding.feeText.setText(DateFormatUtils.formatMillisWithPattern(item.data.createdAt, "yyyy-MM-dd HH:mm"));

        // equalsIgnoreCase makes "Claim" and "claim" match. A null stakingType throws here. Types
        // other than claim and redeem leave the remark as the layout sets it.
        if (item.data.stakingType.equalsIgnoreCase("claim")) {
            binding.remarkText.setText(AppResources.getString(R.string.claim_success));
        } else if (item.data.stakingType.equalsIgnoreCase("redeem")) {
            binding.remarkText.setText(AppResources.getString(R.string.string_withdraw_success));
        }

        // subscribe and redeem records reveal hashRow, which holds productId, and timeRow, whose
        // typeText holds the shortened hash. Claim records keep both rows as the layout sets them.
        if (item.data.stakingType.equalsIgnoreCase("subscribe") ||
                item.data.stakingType.equalsIgnoreCase("redeem")) {
            binding.hashRow.setVisibility(View.VISIBLE);
            binding.hashText.setText(item.data.productId);
            binding.timeRow.setVisibility(View.VISIBLE);
            binding.typeText.setText(Amounts.shortenAddress(item.data.hash));
        }

        // The fee row is shown only when TextChecks.isNotEmpty accepts feeText.
        if (TextChecks.isNotEmpty(item.feeText)) {
            binding.timeText.setText(item.feeText);
            binding.statusRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

}
