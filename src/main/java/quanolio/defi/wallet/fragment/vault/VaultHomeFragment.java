/*
 * Shows the vault home screen: two market tabs in a view pager plus one header entry point that
 * depends on the vault account state. After the view is built, initData fills the pager and runs
 * refreshVaultStatus, which picks which of the two header views is visible. Events from the
 * default EventBus re-run that status check or call the refresh layout's x. The header views, the
 * logo and pull-to-refresh are wired in initListener. Account checks always go through
 * AccountStore and a non-empty apiKey before the VaultRepository is used.
 */
package quanolio.defi.wallet.fragment.vault;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.VaultOpenNoticeDialog;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.OnAgreeListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultOpenPositionActivity;
import quanolio.defi.wallet.activity.dex.DexMarketSearchActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentVaultHomeBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.dex.VaultMarketChildFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.WalletCreateManager;

public class VaultHomeFragment extends BaseFragment {
    /**
     * Holds the two market child fragments, watchlist at index 0 and all markets at index 1; it is
     * rebuilt on every initData call.
     */
    public List<Fragment> fragments;
    public FragmentVaultHomeBinding binding;

    /**
     * Exactly one of radiusTextView and tvAmount ends up visible. radiusTextView is shown when
     * there is no valid account, no API key, or an UNDEFINED or FREE vault status; tvAmount is
     * shown for any other status.
     */
    private void refreshVaultStatus() {
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account) || TextChecks.isEmpty(account.apiKey)) {
            binding.radiusTextView.setVisibility(View.VISIBLE);
            binding.tvAmount.setVisibility(View.GONE);
            return;
        }
        // A null vault leaves both views as they were, so the last state shown stays until a
        // VAULT_ACCOUNT_REFRESH event arrives with data.
        AccountVault accountVault = VaultRepository.get(APP.getInstance()).t();
        if (accountVault == null) {
            return;
        }
        // Status matching ignores case, so "free" and "FREE" both count as having no open
        // position.
        if (accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_UNDEFINED) ||
                accountVault.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_FREE)) {
            binding.radiusTextView.setVisibility(View.VISIBLE);
            binding.tvAmount.setVisibility(View.GONE);
        } else {
            binding.radiusTextView.setVisibility(View.GONE);
            binding.tvAmount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leads to the open-position screen through up to three gates: a fast-click guard,
     * WalletCreateManager.checkAndPrompt (returning false stops here), then a stored notice flag.
     */
    private void openVaultPosition(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        if (!WalletCreateManager.checkAndPrompt((BaseActivity) getActivity(), AppResources.getString(R.string.launchDapp_hint), "LaunchDApp")) {
            return;
        }

        // An empty or missing stored value means the notice dialog comes first, and the activity
        // is launched only from the listener passed to the dialog; any non-empty value launches it
        // directly.
        String hasShownHint = (String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:VAULT_OPEN_NOTICE", "");
        if (TextChecks.isEmpty(hasShownHint)) {
            VaultOpenNoticeDialog dialog = new VaultOpenNoticeDialog(getActivity());
            dialog.o(new OnAgreeListener() {
                @Override
                public void a() {
                    VaultOpenPositionActivity.launch((BaseActivity) getActivity());
                }
            }).show();
        } else {
            VaultOpenPositionActivity.launch((BaseActivity) getActivity());
        }
    }

    /**
     * Requires this fragment to be a child of VaultControlFragment; any other parent makes the
     * cast throw ClassCastException.
     */
    private void openControlPanel(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }

        ((VaultControlFragment) getParentFragment()).selectDashBoardTab();
    }

    /**
     * Opens DexMarketSearchActivity with an isVault flag set to true, after the per-view
     * fast-click check.
     */
    private void openMarketSearch(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        getToaster().put("isVault", true);
        getToaster().open(DexMarketSearchActivity.class);
    }

    /**
     * Index 0 selects the watchlist page and 1 the all-markets page, following the order set up in
     * initData.
     */
    public void selectTab(int index) {
        binding.viewPager.setCurrentItem(index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept on the fragment and reused when the view is recreated, so the
        // inflated layout survives while the fragment instance does.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_home, container, false);
        }
        // EventBus rejects registering the same subscriber twice, so the check stops a second
        // onCreateView from throwing; the registration lasts until onDestroy.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
            Log.i("QuanolioWallet", "dex eventbus register");
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        // VAULT_MARKET_REFRESH makes the same x call on the refresh layout that the pull listener
        // makes when there is no usable account.
        if (event.type == EventBusType.VAULT_MARKET_REFRESH) {
            binding.refreshLayout.x();
            return;
        }
        if (event.type == EventBusType.VAULT_ACCOUNT_REFRESH) {
            refreshVaultStatus();
            return;
        }

    }

    @Override
    public void initData() {
        // The titles array must match the order of fragments: "favorite" sits under the watchlist
        // title and "all" under all markets.
        String[] titles = new String[]{getString(R.string.my_watchlist), getString(R.string.all_markets)};

        fragments = new ArrayList<>();
        VaultMarketChildFragment favorites = VaultMarketChildFragment.newInstance("favorite");
        VaultMarketChildFragment all = VaultMarketChildFragment.newInstance("all");

        fragments.add(favorites);
        fragments.add(all);

        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, titles));
        // The limit equals the page count (2), so neither market page is destroyed when the user
        // swipes between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(binding.viewPager);
        refreshVaultStatus();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.refreshLayout.e(false);
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // Without a valid account and API key, the listener only calls x on the layout and
                // skips the repository; with one, it calls the repository's Z, a0 and W in that
                // order.
                Account account = AccountStore.getAccount(APP.getInstance());
                if (!AccountStore.isValid(account) || TextChecks.isEmpty(account.apiKey)) {
                    binding.refreshLayout.x();
                    return;
                }
                VaultRepository.get(APP.getInstance()).Z();
                VaultRepository.get(APP.getInstance()).a0();
                VaultRepository.get(APP.getInstance()).W();
            }
        });

        binding.radiusTextView.setOnClickListener(v -> {
            openVaultPosition(v);
        });

        binding.tvAmount.setOnClickListener(v -> {
            openControlPanel(v);
        });

        binding.ivLogo.setOnClickListener(v -> {
            openMarketSearch(v);
        });
    }

}
