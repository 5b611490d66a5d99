/*
 * Hosts a two-page pager of MarketControlChildFragment instances, "favorite" and "all", and runs a
 * repeating refresh cycle. checkRefresh reads a number of seconds from SupportTokens. At zero it
 * calls n, whose success callback re-enters checkRefresh. Otherwise it starts an RxUtils countdown
 * whose zero tick calls checkRefresh again, so the cycle continues only while the fragment is
 * resumed and not hidden. The subscription field holds the latest countdown and is cancelled in
 * onDestroy. Tab switches arrive through EventBus, and one that arrives before the binding exists
 * is kept in pendingTabIndex for initData.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.RunningSubscription;
import com.walletconnect.DebugLog;
import com.walletconnect.AppResources;
import com.walletconnect.SupportTokens;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexMarketSearchActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentQuotationControlBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.RxUtils;

public class MarketControlFragment extends BaseFragment {
    public FragmentQuotationControlBinding binding;
    /**
     * Set by onEvent only while binding is null; initData turns any nonzero value into a switch to
     * page 1.
     */
    public int pendingTabIndex = 0;
    /**
     * Latest countdown started by checkRefresh, replaced on each new wait and cancelled in
     * onDestroy if still active.
     */
    public RunningSubscription subscription;

    /**
     * Position 0 is the favorite page and position 1 the all page, matching the order of the
     * titles array in initListener.
     */
    public List<Fragment> fragments;
    public MarketControlChildFragment favoriteFragment;
    public MarketControlChildFragment allFragment;

    /**
     * Wired to the search image in initListener; passes DexMarketSearchActivity to getToaster().i.
     */
    private void openMarketSearch(View view) {
        getToaster().i(DexMarketSearchActivity.class);
    }

    // Refreshes when the countdown is already at zero, otherwise waits for it to reach zero
    public final void checkRefresh() {
        // Stops the chain while paused or hidden; onResume and onHiddenChanged(false) start it
        // again.
        if (isResumed() && !isHidden()) {
            DebugLog.error("MarketControlFragment-checkRefresh");
            int seconds = SupportTokens.get(APP.getInstance()).p();
            // Example: a value of 5 starts a 5-tick countdown, and on tick 0 onRefreshResult calls
            // checkRefresh, which reads the value again.
            if (seconds == 0) {
                DebugLog.error("MarketControlFragment-refresh");
                SupportTokens.get(APP.getInstance())
                        .n(new CompletionCallback() {
                            @Override
                            public void onSuccess() {
                                // Re-entering checkRefresh after success reads a fresh wait length
                                // instead of reusing the old one.
                                checkRefresh();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the retry waits for a fixed countdown of 10 instead
                                // of the value read from SupportTokens.
                                subscription = RxUtils.countdown(10).G(RxUtils.createSubscriber(integer -> {
                                    onRetryCountdown(integer);
                                }));
                            }

                            // Earlier ticks of the retry countdown are ignored; only 0 restarts
                            // the check.
                            private void onRetryCountdown(Integer integer) {
                                if (integer == 0) {
                                    checkRefresh();
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            } else {
                // Cancels a running countdown first so only one timer drives checkRefresh;
                // otherwise repeated calls from onResume and onHiddenChanged would stack timers
                // that each re-enter at zero.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
                subscription = RxUtils.countdown(seconds)
                        .G(RxUtils.createSubscriber(integer -> onRefreshResult(integer)));
            }
        }
    }

    /**
     * Called for every countdown tick; only the final 0 tick triggers a new check.
     */
    public final void onRefreshResult(Integer integer) {
        if (integer == 0) {
            checkRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created once, so later onCreateView calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quotation_control, container, false);
        }
        // onCreateView can run again on the same instance, and greenrobot EventBus throws when an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null)
            return;
        // Only FragmentChange_Quotation events are handled, and the cast assumes that event type
        // always carries an EventBusChangeFragmentIndex.
        if (event.type == EventBusType.FragmentChange_Quotation) {
            int changeIndex = ((EventBusChangeFragmentIndex) event).getChangeIndex();
            if (changeIndex < 0)
                return;
            if (binding != null) {
                // With a binding present only indexes 0 and 1 move the pager; any larger index is
                // ignored here.
                if (changeIndex == 0) {
                    binding.viewPager.setCurrentItem(0);
                } else if (changeIndex == 1) {
                    binding.viewPager.setCurrentItem(1);
                }
            } else {
                pendingTabIndex = changeIndex;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.error("MarketControlFragment-onHiddenChanged===" + hidden);

        // When shown again, restarts the refresh chain, notifies both child pages through
        // onParentShown and reapplies the divider height by calling onInitFinished directly.
        if (!hidden) {
            checkRefresh();
            if (favoriteFragment != null) favoriteFragment.onParentShown();
            if (allFragment != null) allFragment.onParentShown();
            onInitFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the refresh chain, which checkRefresh itself ends while the fragment is not
        // resumed.
        checkRefresh();
        DebugLog.error("MarketControlFragment-onResume===");
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // The cast requires dividerView to sit in a RelativeLayout. The height is changed only
        // when AppResources.getStatusBarHeight is positive and differs, which avoids a redundant layout pass.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) binding.dividerView.getLayoutParams();
        if (linearParams != null) {
            if (AppResources.getStatusBarHeight(getActivity()) > 0 && linearParams.height != AppResources.getStatusBarHeight(getActivity())) {
                linearParams.height = AppResources.getStatusBarHeight(getActivity());
                binding.dividerView.setLayoutParams(linearParams);
            }
        }
    }

    @Override
    public void initData() {
        // Only two pages exist, so a stored index such as 1 or 3 both select the all page.
        if (pendingTabIndex != 0) {
            binding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Titles follow the same order as the fragments list so that each tab labels its page.
        String[] titles = {getString(R.string.string_favorite), getString(R.string.string_all)};

        fragments = new ArrayList<>();
        favoriteFragment = MarketControlChildFragment.newInstance("favorite");
        allFragment = MarketControlChildFragment.newInstance("all");
        fragments.add(0, favoriteFragment);
        fragments.add(1, allFragment);
        // A limit of 2 with two pages keeps both child fragments alive while either is shown.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.imageView.setOnClickListener(view -> openMarketSearch(view));
    }
}
