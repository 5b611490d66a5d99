/*
 * Hosts a single MarketChildFragment in a ViewPager with a matching tab: the all-tokens list when
 * the "type" argument is anything but "favorite", otherwise the favorites list. initView reads the
 * type, defaulting to "favorite", and initListener then builds the page list, the titles and the
 * adapter. Visibility changes are forwarded to whichever child page is current, which makes that
 * page clear and reload its items.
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

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentMarketControlChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class MarketControlChildFragment extends BaseFragment {

    public FragmentMarketControlChildBinding binding;
    /**
     * Built in initListener together with fragments, one entry each, so a title's index matches
     * its page.
     */
    public String[] titles;
    public List<Fragment> fragments;

    public String tabType = "favorite";

    public static MarketControlChildFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MarketControlChildFragment frg = new MarketControlChildFragment();
        frg.setArguments(args);
        return frg;
    }

    @Override
    public void onLoadingShown() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        if (null == binding) {
            binding = DataBindingUtil.inflate(
                    inflater, R.layout.fragment_market_control_child, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding != null) {
            // The cast holds because initListener adds only MarketChildFragment instances;
            // forwarding lets the child reload when this page becomes visible.
            MarketChildFragment currentFragment = (MarketChildFragment) fragments.get(binding.viewPager.getCurrentItem());
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /** The parent market tab is shown again: the current page reloads its list. */
    public void onParentShown() {
        if (binding != null && fragments != null) {
            // Passing true makes the child clear and reload its items, because its
            // setUserVisibleHint reloads whenever its binding exists.
            fragments.get(binding.viewPager.getCurrentItem()).setUserVisibleHint(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tabType = getArguments().getString("type", "favorite");
    }

    @Override
    public void initListener() {
        fragments = new ArrayList<>();
        if (!tabType.equalsIgnoreCase("favorite")) {
            titles = new String[]{AppResources.getString(R.string.btn_top_all)};
            fragments.add(MarketChildFragment.newInstance("all"));
        } else {
            titles = new String[]{AppResources.getString(R.string.btn_favorite)};
            fragments.add(MarketChildFragment.newInstance("favorite"));
        }
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

}
