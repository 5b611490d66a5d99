/*
 * Uses the same tabbed pager layout as RedPacketMineFragment, with one
 * RedPacketMyReceiveChildFragment page followed by two RedPacketMyReceiveNftFragment pages. Of
 * those two, only the last is given isBlindBox. The starting tab comes from the "tab" argument
 * read in initView and is applied in initListener after the adapter and tab strip are set.
 */
package quanolio.defi.wallet.fragment.defi;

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
import quanolio.defi.wallet.databinding.FragmentRedPacketMineBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class RedPacketMyReceiveFragment extends BaseFragment {

    /**
     * Created on the first onCreateView only; later calls return the same root view.
     */
    public FragmentRedPacketMineBinding binding;

    public int tabIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_red_packet_mine, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A missing "tab" key reads as 0, which keeps the first page.
        tabIndex = getArguments().getInt("tab");
    }

    @Override
    public void initListener() {

        String[] tabs = new String[]{AppResources.getString(2131888535), AppResources.getString(2131887765), AppResources.getString(2131888150)};
        List<Fragment> fragments = new ArrayList<>();

        Fragment fragment = new RedPacketMyReceiveChildFragment();
        Bundle bundle = new Bundle();
        // The bundle has no isNft key, so the child's getBoolean("isNft") reads false.
        fragment.setArguments(bundle);
        fragments.add(fragment);

        Fragment nft = new RedPacketMyReceiveNftFragment();
        Bundle bundle2 = new Bundle();
        // Empty arguments; this page differs from the next only by the isBlindBox flag the next
        // one sets.
        nft.setArguments(bundle2);
        fragments.add(nft);

        Fragment blindBox = new RedPacketMyReceiveNftFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isBlindBox", true);
        blindBox.setArguments(bundle3);
        fragments.add(blindBox);

        // Set to 3 to match the three pages added above, so every page stays alive once created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, tabs));
        binding.tabLayout.setViewPager(binding.viewPager);

        // Tab 0 or an out-of-range value leaves the pager on its first page; tab 1 or 2 selects
        // the second or third.
        if (tabIndex > 0 && tabIndex < fragments.size()) {
            binding.viewPager.setCurrentItem(tabIndex);
        }

    }


}
