/*
 * Holds a pager of DexQuotationSpotFragment pages for one section, chosen by the type argument.
 * newInstance stores the type, initView reads it back with favorite as the default, and
 * initListener builds the pages. The favorite type gives one page with the tab strip and divider
 * hidden. Any other type gives four pages titled ETH, USD*, BTC and LRC, each created with its own
 * title, and onLoadingShown forwards to whichever page is on screen.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.DensityUtil;
import com.walletconnect.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentDexControlChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class DexControlChildFragment extends BaseFragment {
    public FragmentDexControlChildBinding binding;

    public String type = "favorite";

    /**
     * The type goes into the arguments so initView can read it back, including after the fragment
     * is recreated.
     */
    public static DexControlChildFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        DexControlChildFragment pageFragment = new DexControlChildFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onLoadingShown() {
        // Only the binding is checked, so initListener must also have built fragments. The cast
        // holds because every page added is a DexQuotationSpotFragment, and the current item
        // indexes fragments in the same order.
        if (binding != null) {
            ((DexQuotationSpotFragment) fragments.get(binding.viewPager.getCurrentItem())).onLoadingShown();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dex_control_child, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        type = getArguments().getString("type", "favorite");
    }

    public String[] titles;
    public List<Fragment> fragments;

    @Override
    public void initListener() {
        fragments = new ArrayList<>();
        // The match ignores case, so FAVORITE counts as favorite. Every other value, such as spot,
        // builds the market tabs.
        boolean spot = !type.equalsIgnoreCase("favorite");

        if (!spot) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
            titles = new String[1];
            titles[0] = ResourceUtils.getString(R.string.favorite_trade);
            // The single page is created with the literal favorite rather than a market title.
            fragments.add(DexQuotationSpotFragment.newInstance("favorite"));
        } else {
            titles = new String[]{"ETH", "USD*", "BTC", "LRC"};
            fragments = new ArrayList<>();
            for (int k = 0; k < titles.length; k++) {
                // Page and tab share the index k, so tab 2 is the BTC page, created with BTC.
                fragments.add(DexQuotationSpotFragment.newInstance(titles[k]));
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles[k]));
            }

            binding.tabLayout.setDrawTextViewBackground(true);
            binding.tabLayout.setTextViewBackgroundColor(ResourceUtils.getColor(R.color.background));
            binding.tabLayout.setmTabTextSize(DensityUtil.sp2px(getActivity(), 14.0F));
        }

        // The same titles array feeds the adapter, so page titles match the tab texts.
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
