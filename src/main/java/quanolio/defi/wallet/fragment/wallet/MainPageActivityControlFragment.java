/*
 * Shows a transaction history screen with a token tab and, when a RemoteSettings check passes, an
 * NFT tab, switched with a sliding tab bar. initListener builds the pages and picks the title
 * prefix from showIndex. It copies extras from this fragment's own arguments into the token
 * fragment's argument Bundle and hands the same Bundle to the NFT fragment. The toolbar's left
 * button closes the host activity.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentMainpageActivityControlBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountUtils;

/**
 * Transaction list with a token tab and, when RemoteSettings allows it, an NFT tab in a ViewPager.
 */
public class MainPageActivityControlFragment extends BaseFragment {

    public FragmentMainpageActivityControlBinding binding;

    public TransactionTokenFragment tokenFragment;
    public TransactionNftFragment nftFragment;
    /**
     * Holds the token page at index 0 and, when present, the NFT page at index 1, in the same
     * order as titleList.
     */
    public List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mainpage_activity_control, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.toolbar.setOnLeftClickListener(this::onCloseClick);
    }

    @Override
    public void initListener() {
        String noneHebaoTabTitleList[] = new String[]{getString(R.string.tab_token), getString(R.string.tab_nft)};
        // Starts with both titles and is cut to the token title alone when the NFT tab is off, so
        // the title count always matches the page count.
        String[] titleList = noneHebaoTabTitleList;
        int showIndex = this.getArguments().getInt("showIndex");
        // A showIndex of 1 takes the prefix from AppResources.getLayer1Label(); any other value takes it from AppResources.getLayer2Label().
        binding.toolbar.setTitleText((showIndex == 1 ? AppResources.getLayer1Label() : AppResources.getLayer2Label()) + " " + AppResources.getString(R.string.transaction_list_title));
        fragments = new ArrayList<>();
        tokenFragment = TransactionTokenFragment.newInstance();

        // When this check is false, nftFragment stays null and only the token tab is built.
        if (!RemoteSettings.get(APP.getInstance()).C0(APP.getInstance())) {
            titleList = new String[]{getString(R.string.tab_token)};
        } else {
            nftFragment = TransactionNftFragment.newInstance();
        }

        if (this.getArguments() != null) {
            String showHash = this.getArguments().getString("extraData");

            // The extras are added to the token fragment's existing Bundle. That same Bundle
            // instance is then given to the NFT fragment, so both pages see identical keys.
            Bundle args = tokenFragment.getArguments();
            args.putString("extraData", showHash);
            args.putString("extraType", this.getArguments().getString("extraType"));
            args.putInt("showIndex", showIndex);
            // showPending defaults to false and hebaoTxType defaults to "" when the caller left
            // them out.
            args.putBoolean("showPending", this.getArguments().getBoolean("showPending", false));
            args.putString("hebaoTxType", this.getArguments().getString("hebaoTxType", ""));
            tokenFragment.setArguments(args);
            if (nftFragment != null) {
                nftFragment.setArguments(args);
            }
        }
        fragments.add(0, tokenFragment);
        if (nftFragment != null) {
            fragments.add(1, nftFragment);
        }
        // The child fragment manager makes this fragment own the pages, so they follow this
        // fragment's lifecycle rather than the activity's.
        binding.vpMainContainer.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, titleList));
        binding.slidingTabLayout.setViewPager(binding.vpMainContainer);

        binding.vpMainContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        AccountUtils.isTaikoNetwork(APP.getInstance());

    }

    private void onCloseClick(View view) {
        // Closing finishes the whole host activity, not just this fragment.
        this.getActivity().finish();
    }
}
