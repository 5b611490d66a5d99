/*
 * Hosts two tabs of DEX order records, open orders and deal records, each backed by its own
 * DexOrderRecordsFragment in a ViewPager linked to a TabLayout. The title bar's refresh icon opens
 * a dialog on whichever tab is currently shown.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityMarketRecordsBinding;
import quanolio.defi.wallet.fragment.dex.DexOrderRecordsFragment;

public class DexOrderRecordsActivity extends BaseActivity {

    public ActivityMarketRecordsBinding binding;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initOther() {
        String[] titles = new String[2];
        titles[0] = getString(R.string.open_order);
        titles[1] = getString(R.string.deal_record);
        fragments = new ArrayList<>();
        Fragment fragment = new DexOrderRecordsFragment();
        Bundle bundle = new Bundle();
        // Only the first tab's fragment gets a "type" argument of 0; the second fragment is
        // created without arguments.
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        fragments.add(0, fragment);
        fragments.add(1, new DexOrderRecordsFragment());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The titles array gives the tab labels, in the same order as the fragments list.
        binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_market_records);
    }

    @Override
    public void initView() {
        binding.titleView.setBackClickListener(this::onBackClick);
        binding.titleView.setRightIcon(R.drawable.ic_refresh_icon, this::onRefreshClick);
    }

    @Override
    public void initData() {
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRefreshClick(View view) {
        // Looks up the fragment by the pager's current index and casts it, which works because
        // both pages are DexOrderRecordsFragment instances.
        Fragment currentFragment = fragments.get(binding.viewPager.getCurrentItem());
        ((DexOrderRecordsFragment) currentFragment).showOrderDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
