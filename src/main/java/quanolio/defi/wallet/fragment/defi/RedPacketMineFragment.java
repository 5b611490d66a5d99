/*
 * Shows three tabbed pages in a ViewPager, each a RedPacketMineChildNftFragment whose two boolean
 * arguments choose its list: neither flag, isNft, or isBlindBox. initView reads the starting tab
 * from the "tab" argument. initListener builds the pages, attaches them and their titles to the
 * pager, links the tab strip, and then moves to that tab.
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

public class RedPacketMineFragment extends BaseFragment {

    /**
     * Created on the first onCreateView only; later calls return the same root view instead of
     * inflating again.
     */
    public FragmentRedPacketMineBinding binding;

    /**
     * The page to open first. Only values from 1 to the page count minus one move the pager;
     * anything else leaves it on the first page.
     */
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
        // Bundle.getInt returns 0 when "tab" is absent, which keeps the first page.
        tabIndex = getArguments().getInt("tab");
    }

    @Override
    public void initListener() {

        // The titles are in the same order as the three pages added below.
        String[] tabs = new String[]{AppResources.getString(2131888535), AppResources.getString(2131887765), AppResources.getString(2131888150)};
        List<Fragment> fragments = new ArrayList<>();

        Fragment fragment = new RedPacketMineChildNftFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNft", false);
        bundle.putBoolean("isBlindBox", false);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        Fragment nft = new RedPacketMineChildNftFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isNft", true);
        bundle2.putBoolean("isBlindBox", false);
        nft.setArguments(bundle2);
        fragments.add(nft);

        Fragment blindBox = new RedPacketMineChildNftFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isNft", false);
        bundle3.putBoolean("isBlindBox", true);
        blindBox.setArguments(bundle3);
        fragments.add(blindBox);


        // A limit equal to the page count (3) keeps every page alive once created, so switching
        // tabs does not rebuild their views.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, tabs));
        binding.tabLayout.setViewPager(binding.viewPager);

        // Index 0 needs no call, since the pager already starts there. For example, tab 2 selects
        // the third page, while tab 3 or -1 is ignored.
        if (tabIndex > 0 && tabIndex < fragments.size()) {
            binding.viewPager.setCurrentItem(tabIndex);
        }

    }


}
