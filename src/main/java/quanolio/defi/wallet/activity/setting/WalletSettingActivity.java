/*
 * Hosts SettingFragment in the act_container layout. The binding is set in bindLayout and the
 * fragment placed in initData; the other two hooks do nothing.
 */
package quanolio.defi.wallet.activity.setting;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActContainerBinding;
import quanolio.defi.wallet.fragment.setting.SettingFragment;

/**
 * The settings hub opened from the profile and the account settings: SettingFragment in the
 * screen's container.
 */
public class WalletSettingActivity extends BaseActivity {

    public ActContainerBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_container);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // replace swaps out any fragment the container already holds instead of stacking a second
        // SettingFragment on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingFragment()).commit();
    }
}
