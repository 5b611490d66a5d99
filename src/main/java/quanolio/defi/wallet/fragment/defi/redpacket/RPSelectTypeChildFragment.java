/*
 * Holds the pages for one outer tab, normal or blind box, in a ViewPager, each page an
 * RPSelectTypeChild2Fragment. It forwards the current page's index and type choice to
 * RPSelectTypeFragment.
 */
package quanolio.defi.wallet.fragment.defi.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter2;
import quanolio.defi.wallet.databinding.FragmentRpSelectTypeChildBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class RPSelectTypeChildFragment
        extends BaseFragment {

    public FragmentRpSelectTypeChildBinding binding;

    public int scope;

    public boolean blindBox;

    public List<RPSelectTypeChild2Fragment> pages;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_select_type_child, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        scope = getArguments().getInt("scope", 0);
        blindBox = getArguments().getBoolean("isBlindBox");
    }

    @Override
    public void initData() {
        List<String> titles = new ArrayList<>();
        titles.add(AppResources.getString(R.string.dialog_title_normal));
        titles.add(AppResources.getString(R.string.rp_scope_erc721));

        pages = new ArrayList<>();
        // Page 0 always uses balanceType 0. A second page with balanceType 1 is added only when
        // scope is not 0, while titles keeps two entries either way.
        pages.add(RPSelectTypeChild2Fragment.newInstance(scope, blindBox, 0));
        if (scope != 0) {
            pages.add(RPSelectTypeChild2Fragment.newInstance(scope, blindBox, 1));
        }

        // The limit equals the page count, so the pager keeps every page loaded instead of only
        // its neighbours.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(new ViewPageAdapter2(getChildFragmentManager(), pages, titles));
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public void initListener() {

    }

    public static RPSelectTypeChildFragment newInstance(int scope, boolean blindBox) {
        Bundle args = new Bundle();
        args.putInt("scope", scope);
        args.putBoolean("isBlindBox", blindBox);

        RPSelectTypeChildFragment fragment = new RPSelectTypeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page 0 gives 0 and any other page gives 1, so with a single page the result is always 0.
     */
    public int getSelectedTypeIndex() {
        int index = binding.viewPager.getCurrentItem();
        if (index == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Delegates to the visible page. Example: the second page in blind box mode returns 3.
     */
    public int getSelectedType() {
        return pages.get(binding.viewPager.getCurrentItem()).getSelectedType();
    }
}
