/*
 * Hosts the quotation screen: a two-page pager with the favorite DexControlChildFragment at index
 * 0 and the spot one at index 1, a tab strip and a search button. The page changes on a swipe,
 * which updates currentIndex, on a FragmentChange_Quotation event, or on an activity result that
 * carries a type. A request that arrives before the view exists is kept in pendingIndex, and
 * initData then opens page 1 if that value is not 0. The fragment registers with EventBus when its
 * view is created and unregisters in onDestroy.
 */
package quanolio.defi.wallet.fragment.dex;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.MarketDataManager;
import com.walletconnect.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexQuotationSearchActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentQuotationControlBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DexControlFragment extends BaseFragment {
    public FragmentQuotationControlBinding binding;
    // page to open once the view exists
    public int pendingIndex = 0;
    /**
     * Index of the visible page. Only onPageSelected writes it, and it starts at 0 to match the
     * pager's first page.
     */
    public int currentIndex;

    public DexControlChildFragment favoriteFragment;
    public DexControlChildFragment spotFragment;

    private void openSearch(View view) {
        getToaster().startActivity(DexQuotationSearchActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data carries no type, so it is ignored.
        if (data == null)
            return;

        if (binding == null) {
            // Without a view, any result, whatever its type, marks the spot page to open later.
            pendingIndex = 1;
        } else {
            String type = data.getStringExtra("type");
            // swap selects page 0 and spot selects page 1, each only when the other page is
            // showing, and other types do nothing. Only a spot result is passed on to
            // spotFragment.
            if ("swap".equalsIgnoreCase(type)) {
                if (currentIndex == 1) {
                    binding.viewPager.setCurrentItem(0);
                }
            } else if ("spot".equalsIgnoreCase(type)) {
                if (currentIndex == 0) {
                    binding.viewPager.setCurrentItem(1);
                }
                if (spotFragment != null) {
                    spotFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quotation_control, container, false);
        }

        // onCreateView can run again on the reused binding, and EventBus throws when the same
        // subscriber registers twice, so this check keeps registration to once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.i("DemoApp", "dex eventbus register");
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than with the view keeps events arriving while the
        // view is torn down and rebuilt.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes pager pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (base == null) return;
        if (base.type == EventBusType.DEXBalanceTicker) {
            MarketDataManager.getInstance(getActivity()).getMarketNames();
        } else if (base.type == EventBusType.FragmentChange_Quotation) {
            // Events of this type are taken to be EventBusChangeFragmentIndex, and any other class
            // would throw here.
            final EventBusChangeFragmentIndex cf = (EventBusChangeFragmentIndex) base;
            int index = cf.getChangeIndex();
            if (index < 0) {
                return;
            }

            if (binding == null) {
                // Any non-negative index is kept. initData later treats every non-zero value as
                // page 1, so an index of 2 also opens the spot page.
                pendingIndex = index;
            } else {
                // With the view built, only indexes 0 and 1 move the pager, and other indexes are
                // ignored.
                if (index == 0) {
                    if (currentIndex == 1) {
                        binding.viewPager.setCurrentItem(0);
                    }
                } else if (index == 1) {
                    if (currentIndex == 0) {
                        binding.viewPager.setCurrentItem(1);
                    }
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, both sections refresh their current page and
        // the divider height is checked once more.
        if (!hidden) {
            if (favoriteFragment != null) {
                favoriteFragment.onLoadingShown();
            }

            if (spotFragment != null) {
                spotFragment.onLoadingShown();
            }
            onInitFinished();
        }
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();

        // This cast needs the divider to sit in a RelativeLayout and the binding to exist. The
        // divider height follows the status bar height when that is positive, and the params are
        // reapplied only when the height differs, which avoids an extra layout request.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.dividerView.getLayoutParams();
        if (params != null && ResourceUtils.getStatusBarHeight(getActivity()) > 0) {
            if (params.height != ResourceUtils.getStatusBarHeight(getActivity())) {
                params.height = ResourceUtils.getStatusBarHeight(getActivity());
                binding.dividerView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void initData() {

        // Ticker loading starts each time initData runs, for the market names MarketDataManager
        // returns.
        MarketDataManager.getInstance(getActivity()).loadTickers(MarketDataManager.getInstance(getActivity()).getMarketNames(), null);

        // A stored request of any non-zero value opens the spot page, while 0 leaves the pager on
        // favorite.
        if (pendingIndex != 0) {
            binding.viewPager.setCurrentItem(1);
        }

    }

    @Override
    public void initView() {

    }

    public List<Fragment> fragments;

    @Override
    public void initListener() {
        String[] titles = new String[]{getString(R.string.favorite_trade),
                getString(R.string.spot_trade)};
        fragments = new ArrayList<>();

        favoriteFragment = DexControlChildFragment.newInstance("favorite");
        spotFragment = DexControlChildFragment.newInstance("spot");
        // Index 0 is favorite and index 1 is spot, the numbering that the events and activity
        // results rely on.
        fragments.add(0, favoriteFragment);
        fragments.add(1, spotFragment);
        // A limit of 2 covers both pages, so both stay loaded beside the visible one.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only favoriteFragment is told to show loading on a page change, whichever page
                // was selected.
                currentIndex = position;
                if (favoriteFragment != null) {
                    favoriteFragment.onLoadingShown();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.imageView.setOnClickListener(view -> openSearch(view));
    }
}
