/*
 * Shows the user's red packets in two fragments inside a ViewPager, switched by two custom tab
 * buttons. Index 0 is RedPacketMyReceiveFragment with "type" true and index 1 is
 * RedPacketMineFragment with "type" false; both get the "tab" extra. The "selector" extra picks
 * the starting page. updateTabStyles recolours the two buttons on every page change and once after
 * the starting page is set. A non-empty "type" extra hides the type header.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityRedPacketMineBinding;
import quanolio.defi.wallet.fragment.defi.RedPacketMineFragment;
import quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveFragment;

public class RedPacketMineActivity extends BaseActivity {

    public ActivityRedPacketMineBinding binding;
    public List<Fragment> fragments;
    /**
     * Holds the RedPacketMineFragment, placed at index 1 and given "type" false.
     */
    public RedPacketMineFragment sentFragment;
    public RedPacketMyReceiveFragment receivedFragment;

    /**
     * Replaced by the "type" extra in bindLayout, which is null when the extra is absent.
     */
    public String type = "";
    /**
     * Starting page index from the "selector" extra: 0 for the received fragment, 1 for the mine
     * fragment.
     */
    public int initialPage = 0;
    /**
     * Forwarded unchanged to both fragments as their "tab" argument.
     */
    public int initialTab = 0;

    private void onFirstTabClick(View v) {
        binding.viewPager.setCurrentItem(0);
    }

    private void onSecondTabClick(View v) {
        binding.viewPager.setCurrentItem(1);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initOther() {
        // Title order must match the order of the fragments list added below.
        String[] titles = {getString(2131888191), getString(2131888192)};
        fragments = new ArrayList<>();
        sentFragment = new RedPacketMineFragment();
        receivedFragment = new RedPacketMyReceiveFragment();
        Bundle retbundle = new Bundle();
        retbundle.putBoolean("type", true);
        retbundle.putInt("tab",initialTab);
        receivedFragment.setArguments(retbundle);
        Bundle sentbundle = new Bundle();
        sentbundle.putInt("tab",initialTab);
        sentbundle.putBoolean("type", false);
        sentFragment.setArguments(sentbundle);
        // Explicit indexes fix the order the tab clicks and updateTabStyles rely on: 0 is the
        // received fragment and 1 is the mine fragment.
        fragments.add(0, receivedFragment);
        fragments.add(1, sentFragment);
        binding.viewPager.setAdapter(new ViewPageAdapter(this.getSupportFragmentManager(), fragments, titles));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // ViewPager does not report a selection when the requested page is already current, for
        // example initialPage 0. So the styles are also applied directly.
        binding.viewPager.setCurrentItem(initialPage);
        updateTabStyles();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493045);
        // Without an intent, the defaults stay: type "", page 0, tab 0.
        if(getIntent() != null) {
            type = getIntent().getStringExtra("type");
            initialPage = getIntent().getIntExtra("selector",0);
            initialTab = getIntent().getIntExtra("tab",0);
        }
        // The header is hidden unless TextChecks.isEmpty holds for the "type" extra, which may be null when the
        // extra is absent.
        if (!TextChecks.isEmpty(type)) {
            binding.typeHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.firstTab.setOnClickListener(this::onFirstTabClick);
        binding.secondTab.setOnClickListener(this::onSecondTabClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Page 1 highlights the second button; any other index, including 0, highlights the first.
     * Each branch resets the other button's background, so only one looks active.
     */
    public final void updateTabStyles() {
        if(binding.viewPager.getCurrentItem() == 1) {
            binding.firstTab.setBackground(null);
            binding.firstTab.setTextColor(AppResources.getColor(2131099838));
            binding.secondTab.setBackgroundColor(AppResources.getColor(2131099844));
            binding.secondTab.setTextColor(AppResources.getColor(2131099836));
        } else {
            binding.secondTab.setBackground(null);
            binding.firstTab.setTextColor(AppResources.getColor(2131099836));
            binding.firstTab.setBackgroundColor(AppResources.getColor(2131099844));
            binding.secondTab.setTextColor(AppResources.getColor(2131099838));
        }
    }
}
