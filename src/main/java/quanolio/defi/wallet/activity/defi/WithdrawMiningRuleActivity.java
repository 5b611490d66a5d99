/*
 * Shows the mining rule layout, the page WithdrawMiningActivity's rule button opens; it has no
 * data or loading of its own, and closing it only finishes the activity.
 */
package quanolio.defi.wallet.activity.defi;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityMiningRuleBinding;

public class WithdrawMiningRuleActivity extends BaseActivity {
    public ActivityMiningRuleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mining_rule);
        // The handler is attached right after setContentView, since the binding does not exist any
        // earlier.
        binding.titleView.e(this::onCloseClick);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public final void onCloseClick(View view) {
        finish();
    }
}
