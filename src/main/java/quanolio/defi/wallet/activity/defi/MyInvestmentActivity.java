/*
 * Hosts InvestBalanceFragment in a single-fragment layout and does no view setup or data loading
 * of its own.
 */
package quanolio.defi.wallet.activity.defi;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActSingleFragmentBinding;
import quanolio.defi.wallet.fragment.defi.InvestBalanceFragment;

public class MyInvestmentActivity extends BaseActivity {
    private ActSingleFragmentBinding binding;


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492919);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // replace swaps out whatever the container holds and tags the fragment
        // "investOverviewFragment" so it can be found by tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new InvestBalanceFragment(), "investOverviewFragment").commit();
    }

    @Override
    public void initOther() {

    }
}
