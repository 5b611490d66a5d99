package quanolio.defi.wallet.activity.defi.veth;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityVethStakeMainpageBinding;

/**
 * The vETH staking main page, opened from the L1 DeFi tiles. Its layout
 * (activity_veth_stake_mainpage) holds no views the code reaches, so the page only shows it.
 */
public class VETHStakeActivity extends BaseActivity {

    public ActivityVethStakeMainpageBinding binding;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_veth_stake_mainpage);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
    }
}
