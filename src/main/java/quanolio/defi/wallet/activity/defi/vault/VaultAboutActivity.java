/*
 * Shows vault information as a two-page pager with tabs: an intro page from VaultOverviewFragment
 * and a FAQ page from VaultFaqFragment, titled from string resources. bindLayout sets binding from
 * the data-binding layout. initView and initData both read binding, so they depend on bindLayout
 * having run first. initView makes the title bar's back action finish the screen, and initData
 * builds the pages and attaches the tab strip. initOther does nothing.
 */
package quanolio.defi.wallet.activity.defi.vault;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter2;
import quanolio.defi.wallet.databinding.ActivityVaultNoticeBinding;
import quanolio.defi.wallet.fragment.vault.VaultFaqFragment;
import quanolio.defi.wallet.fragment.vault.VaultOverviewFragment;

public class VaultAboutActivity extends BaseActivity {

    public ActivityVaultNoticeBinding binding;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_notice);
    }

    @Override
    public void initView() {
        binding.titleView.setBackListener(v -> onBackClick(v));
    }

    @Override
    public void initData() {
        // Pages and titles are added in matching pairs, so index 0 holds the intro page with its
        // title and index 1 the FAQ page with its title.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        fragments.add(new VaultOverviewFragment());
        titles.add(AppResources.getString(R.string.intro));

        fragments.add(new VaultFaqFragment());
        titles.add(AppResources.getString(R.string.faq));

        binding.noticePager.setAdapter(new ViewPageAdapter2(getSupportFragmentManager(), fragments, titles));
        // This runs after setAdapter, so the pager already holds both pages when the tab layout is
        // attached.
        binding.slidingTabLayout.setViewPager(binding.noticePager);
    }

    @Override
    public void initOther() {

    }
}
