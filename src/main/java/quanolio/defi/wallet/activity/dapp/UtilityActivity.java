/*
 * Hosts one fragment chosen from the "type" intent extra. It uses the layer-2 fragment when the
 * extra matches MainActivity.layer2Tag, and otherwise a layer-1 screen picked by the current
 * network.
 */
package quanolio.defi.wallet.activity.dapp;

import androidx.databinding.DataBindingUtil;


import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.ActUtilityBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.defi.DappFragment;
import quanolio.defi.wallet.fragment.defi.DefiLayer1Fragment;
import quanolio.defi.wallet.fragment.defi.DefiLayer2Fragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountUtils;

public class UtilityActivity extends BaseActivity {
    public ActUtilityBinding binding;

    public String type;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_utility);

    }

    @Override
    public void initView() {
        // initData calls a method on type, so a non-null "type" extra is a precondition for
        // starting this activity.
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }

    }

    @Override
    public void initData() {
        BaseFragment baseFragment;
        // The match ignores case. For any other value, non-Ethereum-family networks get the
        // generic DappFragment and Ethereum-family networks get DefiLayer1Fragment.
        if (type.equalsIgnoreCase(MainActivity.layer2Tag)) {
            baseFragment = new DefiLayer2Fragment();
        } else {
            if (!AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                baseFragment = new DappFragment();
            } else {
                baseFragment = new DefiLayer1Fragment();
            }
        }
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, baseFragment).commit();

    }

}
