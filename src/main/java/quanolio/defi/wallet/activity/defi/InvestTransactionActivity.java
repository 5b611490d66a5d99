/*
 * Tabbed history of investment transactions, with five fragments paged in a ViewPager and labelled
 * by a sliding tab strip. In order, the pages are AMM, DeFi, dual investment, LRC mining, and a
 * second DeFi page for ETH.
 */
package quanolio.defi.wallet.activity.defi;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityInvestTransactionBinding;
import quanolio.defi.wallet.fragment.defi.DefiTransactionFragment;
import quanolio.defi.wallet.fragment.defi.DualTransactionFragment;
import quanolio.defi.wallet.fragment.defi.LrcTransactionFragment;
import quanolio.defi.wallet.fragment.dex.AmmTransactionFragment;

public class InvestTransactionActivity extends BaseActivity {
    public ActivityInvestTransactionBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_transaction);
    }

    @Override
    public void initView() {
        binding.titleView.e(v -> onBackClick(v));

    }

    @Override
    public void initData() {

        // fragments and titles are parallel lists, so every add to one needs a matching add to the
        // other at the same position. Otherwise the tab labels drift from their pages.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        fragments.add(new AmmTransactionFragment());
        titles.add(AppResources.getString(R.string.amm_title));

        fragments.add(new DefiTransactionFragment());
        titles.add(AppResources.getString(R.string.defi));

        fragments.add(new DualTransactionFragment());
        titles.add(AppResources.getString(R.string.dual_investment));

        fragments.add(new LrcTransactionFragment());
        titles.add(AppResources.getString(R.string.lrc_mining));

        // The last page reuses DefiTransactionFragment. Only its "type" argument of 1 sets it
        // apart from the second page, which is created with no arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        Fragment item = new DefiTransactionFragment();
        item.setArguments(bundle);
        fragments.add(item);
        titles.add(AppResources.getString(R.string.defi_for_eth));

        binding.viewPager.setAdapter(new ViewPageAdapter(this.getSupportFragmentManager(), fragments, titles.toArray(new String[titles.size()])));
        // setViewPager is called after setAdapter, so the pager already holds all five pages and
        // their titles when the tab strip is attached.
        binding.slidingTabLayout.setViewPager(binding.viewPager);

    }

    private void onBackClick(View v) {
        this.finish();
    }

}
