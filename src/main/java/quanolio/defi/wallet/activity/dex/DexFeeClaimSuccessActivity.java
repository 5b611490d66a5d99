/*
 * Confirmation screen shown after a successful DEX fee claim. It displays the "amount" and "fee"
 * extras passed by DexFeeClaimActivity, together with the current time formatted as "yyyy-MM-dd
 * HH:mm". Both the title bar close action and the done button finish the screen with the modal
 * exit animation.
 */
package quanolio.defi.wallet.activity.dex;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.DateUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SubscriptionList;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDexFeeClaimSuccessBinding;

public class DexFeeClaimSuccessActivity extends BaseActivity{
    public ActivityDexFeeClaimSuccessBinding binding;
    public SubscriptionList subscriptions = new SubscriptionList();


    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.modal_exit);
    }

    private void onCloseClick(View view) {
        closeActivity();
    }

    private void onDoneClick(View view) {
        closeActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void initOther() {
        // The amount and fee come straight from the extras, and the time is taken when this screen
        // fills its views, not from the claim response.
        binding.amountText.setText(getIntent().getStringExtra("amount"));
        binding.feeText.setText(getIntent().getStringExtra("fee"));
        binding.timeText.setText(DateUtils.formatWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dex_fee_claim_success);
    }

    @Override
    public void initView() {
        binding.titleBar.setBackVisibility(View.GONE);
        binding.titleBar.setOnCloseListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        binding.doneButton.setText(ResourceUtils.getString(R.string.got_it));
        // The done button is set selected, in the same way the claim buttons are when enabled.
        binding.doneButton.setSelected(true);
        binding.doneButton.setOnClickListener(this::onDoneClick);
    }


}
