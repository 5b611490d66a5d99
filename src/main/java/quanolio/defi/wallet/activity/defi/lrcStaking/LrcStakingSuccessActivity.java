/*
 * Shows a staking success summary built from five string intent extras: amount, product, days,
 * time and hash. It offers two exits: closing, or handing LrcStakingInvestmentActivity to the
 * router's j and then closing.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityLrcStakingSuccessBinding;

public class LrcStakingSuccessActivity extends BaseActivity {
    public ActivityLrcStakingSuccessBinding binding;

    public SubscriptionList subscriptions = new SubscriptionList();


    private void closeActivity() {
        finish();
        // Passing 0 as the enter animation together with activity_close_exit plays only the exit
        // animation for this screen.
        overridePendingTransition(0, R.anim.activity_close_exit);
    }

    private void onCloseClick(View view) {
        closeActivity();
    }

    private void onViewInvestmentsClick(View view) {
        // isFastClick drops a repeated tap, so the investment screen is not requested twice.
        if (DoubleTapGuard.isFastClick()) return;

        getRouter().j(LrcStakingInvestmentActivity.class);
        closeActivity();
    }


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lrc_staking_success);
    }

    @Override
    public void initView() {
        binding.titleView.f(View.GONE);
        binding.titleView.h(this::onCloseClick);
    }

    @Override
    public void initData() {
        binding.viewInvestmentsButton.setText(AppResources.getString(R.string.view_investments));
        binding.viewInvestmentsButton.setSelected(true);
        binding.viewInvestmentsButton.setOnClickListener(this::onViewInvestmentsClick);
    }

    @Override
    public void initOther() {
        // A missing extra comes back as null. TextView.setText treats null as empty text, so the
        // row shows blank instead of failing.
        String amount = getIntent().getStringExtra("amount");
        String product = getIntent().getStringExtra("product");
        String days = getIntent().getStringExtra("days");
        String time = getIntent().getStringExtra("time");
        String hash = getIntent().getStringExtra("hash");

        binding.amountText.setText(amount);
        binding.productText.setText(product);
        binding.daysText.setText(days);
        binding.timeText.setText(time);
        binding.hashText.setText(hash);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribed after super.onDestroy, when the screen is torn down.
        subscriptions.unsubscribe();
    }

}
