/*
 * Runs a two-page vault screen: a pager holding a home and a dashboard child fragment, a header
 * whose visibility follows the vault account status, and a timer that calls the repository's W
 * while the account is in redeem. Work arrives through EventBus events delivered on the main
 * thread and through visibility changes; these refresh the state, start polling or switch to the
 * dashboard tab. The binding is inflated once and reused. EventBus registration happens in
 * onCreateView, and onDestroy stops the timer and unregisters.
 */
package quanolio.defi.wallet.fragment.vault;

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

import com.walletconnect.DebugLog;
import com.walletconnect.AppResources;
import com.walletconnect.VaultRepository;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.vault.VaultAboutActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultOperationsActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter2;
import quanolio.defi.wallet.databinding.FragmentVaultControlBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultControlFragment extends BaseFragment {
    /**
     * Kept across view recreations, so onCreateView returns the same view tree again instead of
     * inflating a new one.
     */
    public FragmentVaultControlBinding binding;

    /**
     * Parallel to titles: titles at index i labels the page at fragments index i, and the adapter
     * receives both lists.
     */
    public List<Fragment> fragments;
    public List<String> titles;
    public ViewPageAdapter2 pagerAdapter;
    /**
     * Page chosen after setup. 0 keeps the pager's default, and any value not below the adapter
     * count is ignored.
     */
    public int initialPage = 0;
    public VaultHomeFragment homeFragment;
    public VaultDashBoardFragment dashBoardFragment;
    public int currentPage;
    /**
     * Updated only by the page listener; holds the value currentPage had before the latest
     * selection.
     */
    public int previousPage;
    public boolean needsRefresh = true;
    /**
     * Non-null exactly while a polling schedule is active, because startPolling and stopPolling
     * keep it that way.
     */
    public Timer timer;

    /**
     * Click handler for the settings icon.
     */
    private void openOperations(View view) {
        // ignore repeated clicks
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getToaster().startActivity(VaultOperationsActivity.class);
    }

    /**
     * Click handler for the back icon; it also drops fast repeated taps before opening the about
     * screen.
     */
    private void openAbout(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getToaster().startActivity(VaultAboutActivity.class);
    }

    /**
     * A no-op listener still makes the header clickable, so taps on it are consumed and do not
     * reach views beneath.
     */
    private static void ignoreClick(View view) {
    }

    /**
     * Does nothing when the repository has no account. Staking hides the header and stops polling.
     * Redeem calls f0, shows the header and polls. Any other status stops polling, hides the
     * header and calls Y(null). Status matching ignores case.
     */
    public final void refreshVaultState() {
        AccountVault account = VaultRepository.get(APP.getInstance()).t();
        if (account == null) {
            return;
        }
        if (account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_IN_STAKING)) {
            binding.headerLayout.setVisibility(View.GONE);
            stopPolling();
        } else if (account.accountStatus.equalsIgnoreCase(AccountVault.VaultAccountStatus_IN_REDEEM)) {
            VaultRepository.get(APP.getInstance()).f0();
            binding.headerLayout.setVisibility(View.VISIBLE);
            // Without this check, every refresh event would restart the timer and push the next W
            // call back by the full delay.
            if (timer == null) {
                startPolling();
            }
        } else {
            stopPolling();
            binding.headerLayout.setVisibility(View.GONE);
            VaultRepository.get(APP.getInstance()).Y(null);
        }
    }

    /**
     * The existing timer is cancelled first, so at most one schedule runs. The task runs on the
     * Timer's own background thread, not the main thread.
     */
    public final void startPolling() {
        stopPolling();
        timer = new Timer();
        // poll the vault account every 5 seconds after a 1 second delay
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("vaultAccount", "vaultaaccount timer");
                VaultRepository.get(APP.getInstance()).W();
            }
        }, 1000, 5000);
    }

    /**
     * Safe to call repeatedly. A cancelled Timer cannot be rescheduled, so the field is cleared,
     * letting the null check in refreshVaultState start a new one.
     */
    public final void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    
    
    /**
     * Index 1 is the dashboard because initData adds it second. Nothing happens when no binding
     * exists.
     */
    public void selectDashBoardTab() {
        if (binding != null) {
            binding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = (FragmentVaultControlBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_vault_control, container, false);
        }
		//注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.i("WalletApp", "dex eventbus register");
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further W calls once the fragment is gone.
        stopPolling();//stop poll
        EventBus.getDefault().unregister(this);
    }
    
  //此处接受EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventData) {
        // Null events and unlisted types are ignored. A close-submit event restarts polling even
        // if it is already running.
        if (eventData == null)
            return;
        int type = eventData.type;
        if (type == EventBusType.VAULT_ACCOUNT_REFRESH) {
            refreshVaultState();
        } else if (type == EventBusType.VAULT_ACCOUNT_CLOSE_SUBMIT) {   //close
            startPolling();
        } else if (type == EventBusType.FragmentChange_Vault) {
        	selectDashBoardTab();
        } else if (type == EventBusType.VAULT_WS_ACCOUNT) {
            //刷新用户状态
            DebugLog.error("testvault-ws==account");
            VaultRepository.get(APP.getInstance()).W();
            VaultRepository.get(APP.getInstance()).Y(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible it calls W, e0 and Y(null) on the repository, then reruns
        // onInitFinished to reapply the divider height. On hiding it calls f0.
        if (!hidden) {
            VaultRepository.get(APP.getInstance()).W();
            VaultRepository.get(APP.getInstance()).e0();
            VaultRepository.get(APP.getInstance()).Y(null);
            needsRefresh = true;
            onInitFinished();
        } else {
        	VaultRepository.get(APP.getInstance()).f0();
        }
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        // Sizes the divider to the status bar height. Layout params that are null leave the
        // divider unchanged.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.divider.getLayoutParams();
        // The height is applied only when the AppResources.getStatusBarHeight value is positive and differs, which avoids a
        // needless layout pass.
        if (params != null && AppResources.getStatusBarHeight(getActivity()) > 0) {
            if (params.height != AppResources.getStatusBarHeight(getActivity())) {
                params.height = AppResources.getStatusBarHeight(getActivity());
                binding.divider.setLayoutParams(params);
            }
        }
    }

    @Override
    public void initData() {
        // Setup order matters: the adapter is set before the tab layout is attached to the pager,
        // and the initialPage check reads the adapter's count of 2. For example, initialPage 1
        // selects the dashboard, while initialPage 2 fails 2 < 2 and is skipped.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        homeFragment = new VaultHomeFragment();
        dashBoardFragment = new VaultDashBoardFragment();
        titles.add(AppResources.getString(R.string.vault_home_tab_title));
        titles.add(AppResources.getString(R.string.vault_dashboard_tab_title));
        fragments.add(homeFragment);
        fragments.add(dashBoardFragment);
        // A limit equal to the page count keeps both child fragments alive while the user swipes
        // between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new ViewPageAdapter2(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);

        refreshVaultState();
        if (initialPage != 0 && initialPage < binding.viewPager.getAdapter().getCount()) {
            binding.viewPager.setCurrentItem(initialPage);
        }

        //获取资源信息
        VaultRepository.get(APP.getInstance()).Z();
        // Repository requests Z, a0, W and Y(null) are issued after the account state is applied
        // to the header.
        VaultRepository.get(APP.getInstance()).a0();
        VaultRepository.get(APP.getInstance()).W();
        VaultRepository.get(APP.getInstance()).Y(null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.settingsIcon.setOnClickListener(this::openOperations);
        binding.backIcon.setOnClickListener(this::openAbout);

        // Records selections: moving from page 0 to page 1 sets previousPage to 0 and currentPage
        // to 1.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            	previousPage = currentPage;
                currentPage = i;
                
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.headerLayout.setOnClickListener(p -> ignoreClick(p));
    }
}
