/*
 * First step of sending a red packet: a tab bar with normal and blind box tabs, each backed by an
 * RPSelectTypeChildFragment in a ViewPager. Two listeners keep the tab bar and the pager on the
 * same index. On confirm, the type and index come from the current outer page, which reads them
 * from its own current inner page. They are passed with scope and nftData to the hosting
 * activity's pushSendFragment.
 */
package quanolio.defi.wallet.fragment.defi.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.AppResources;
import com.walletconnect.TabSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RPSendExclusiveActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RPSendPublicActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentRpSelectTypeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class RPSelectTypeFragment
        extends BaseFragment {

    public FragmentRpSelectTypeBinding binding;

    public int scope;

    public String nftData;

    public List<RPSelectTypeChildFragment> pages;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_select_type, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        scope = getArguments().getInt("scope", 0);
        nftData = getArguments().getString("nftData");
    }

    @Override
    public void initData() {
        String[] tabs = new String[]{
                AppResources.getString(R.string.tab_normal),
                AppResources.getString(R.string.rp_blind_box)
        };

        pages = new ArrayList<>();
        // Index 0 is normal and index 1 is blind box, matching the order of tabs, so the pager
        // position doubles as the tab position.
        pages.add(RPSelectTypeChildFragment.newInstance(scope, false));
        pages.add(RPSelectTypeChildFragment.newInstance(scope, true));

        // Keeps both outer pages loaded.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), pages, tabs));
        binding.tabLayout.setTabData(tabs);

        binding.tabLayout.setOnTabSelectListener(new TabSelectAdapter() {
            @Override
            public void a(int position) {

            }

            // Moves the pager to the chosen tab; the other callback is left empty.
            @Override
            public void b(int position) {
                binding.viewPager.setCurrentItem(position);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the highlighted tab, so both stay on the same index.
                binding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListener() {
        // Scope 2 shows a four-step title and the exclusive tip instead of the normal one; other
        // scopes show a two-step title.
        if (scope == 2) {
            binding.tvTitle.append(" 1/4:");
            binding.tvTip.setVisibility(View.GONE);
            binding.tvExclusiveTip.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.append(" 1/2:");
        }
        // Next starts out selected because each inner page selects its first option by default.
        binding.btnNext.setSelected(true);
        binding.btnNext.setOnClickListener(this::onConfirmClick);
    }

    public static RPSelectTypeFragment newInstance(int scope, String nftData) {
        Bundle args = new Bundle();
        args.putInt("scope", scope);
        args.putString("nftData", nftData);

        RPSelectTypeFragment fragment = new RPSelectTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onConfirmClick(View view) {
        // Any host that is not RPSendPublicActivity is cast to RPSendExclusiveActivity, so only
        // these two hosts work.
        if (getActivity() instanceof RPSendPublicActivity) {
            ((RPSendPublicActivity) getActivity()).pushSendFragment(scope, getSelectedType(), getSelectedTypeIndex(), nftData);
        } else {
            ((RPSendExclusiveActivity) getActivity()).pushSendFragment(scope, getSelectedType(), getSelectedTypeIndex(), nftData);
        }
    }

    /**
     * Example: the blind box tab showing its second inner page gives index 1 and type 3.
     */
    private int getSelectedTypeIndex() {
        return pages.get(binding.viewPager.getCurrentItem()).getSelectedTypeIndex();
    }

    private int getSelectedType() {
        return pages.get(binding.viewPager.getCurrentItem()).getSelectedType();
    }
}
