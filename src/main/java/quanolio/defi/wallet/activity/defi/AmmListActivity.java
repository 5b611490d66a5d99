/*
 * Shows the AMM investment list by hosting an InvestAmmFragment in the container. The title bar
 * has an action that opens the all-rewards screen. An optional "symbol" extra is passed through to
 * the fragment under the same key.
 */
package quanolio.defi.wallet.activity.defi;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.AmmAllRewardsActivity;
import quanolio.defi.wallet.databinding.ActivityAmmPoolBinding;
import quanolio.defi.wallet.fragment.defi.InvestAmmFragment;

public class AmmListActivity extends BaseActivity {
    public ActivityAmmPoolBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        // onPreInit runs here, before setContentView creates the binding that the later setup
        // methods use.
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amm_pool);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleView.e(v -> onBackClick(v)).r(AppResources.getString(R.string.update_rewards), AppResources.getColor(R.color.common_purple), v -> {
            openAllRewards(v);
        });

        String symbol = getIntent().getStringExtra("symbol");
        Fragment baseFragment = new InvestAmmFragment();
        // The fragment gets arguments only when the symbol is non-empty. A missing or empty extra
        // leaves the fragment with no arguments at all.
        if (TextChecks.isNotEmpty(symbol)) {
            Bundle bundle = new Bundle();
            bundle.putString("symbol", symbol);
            baseFragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, baseFragment).commit();
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void openAllRewards(View v) {
        getRouter().i(AmmAllRewardsActivity.class);
    }
}
