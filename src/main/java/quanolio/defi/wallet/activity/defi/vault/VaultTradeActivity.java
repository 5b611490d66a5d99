package quanolio.defi.wallet.activity.defi.vault;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityVaultTradeBinding;
import quanolio.defi.wallet.fragment.vault.VaultTrade2Fragment;

/**
 * The vault trade screen: holds VaultTrade2Fragment, which trades the vault market chosen before
 * it opened (VaultRepository's current market) and closes the screen itself.
 */
public class VaultTradeActivity extends BaseActivity {

    public ActivityVaultTradeBinding binding;
    public VaultTrade2Fragment tradeFragment;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_trade);
        binding.getRoot().setId(View.generateViewId());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        tradeFragment = new VaultTrade2Fragment();
        getSupportFragmentManager().beginTransaction()
                .add(binding.getRoot().getId(), tradeFragment)
                .commit();
    }
}
