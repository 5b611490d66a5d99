/*
 * Shows whether a wallet is bound for the Taiko task, and lets the user either start binding or
 * copy the bound address. loadTaskInfo requests task info for the current wallet address, the
 * owner key address and the network name. onTaskInfoLoaded keeps the bindWallet part in
 * bindWalletInfo, and updateBindState switches between the bind button and the wallet row. The
 * request runs in initData and again for each TaikoTaskConfigRefresh event. The EventBus
 * registration follows the view: it is added in onCreateView and removed in onDestroyView.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.TaikoTaskBindWalletActivity;
import quanolio.defi.wallet.databinding.FragmentMainPageTaikoTaskBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTaskInfoResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class TaikoTaskFragment extends BaseFragment {
    /**
     * Inflated only while null, so a recreated view reuses the same binding.
     */
    public FragmentMainPageTaikoTaskBinding binding;

    /**
     * Null until a successful response carries info. A later successful response without info
     * keeps the previous value.
     */
    public GetTaskInfoResponse.TaskInfoResponseDataBind bindWalletInfo;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_taiko_task, container, false);
        }

        // Paired with the unregister in onDestroyView, so events are handled only while a view
        // exists.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase == null) {
            return;
        }

        // Only TaikoTaskConfigRefresh reloads; every other event type is ignored.
        if (eventBusBase.type == EventBusType.TaikoTaskConfigRefresh) {
            loadTaskInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to visible triggers RemoteSettings's s1. The binding check skips this before the view
        // exists.
        if (!hidden && binding != null) {
            RemoteSettings.get(APP.getInstance()).s1();
        }
    }


    @Override
    public void initData() {
        // The bind button starts selected, and it is labeled after loadTaskInfo has been called.
        binding.bindWalletButton.setSelected(true);
        loadTaskInfo();

        binding.bindWalletButton.setText(AppResources.getString(R.string.string_taiko_bing_wallet_label));
    }

    public final void updateBindState() {
        // The wallet row replaces the bind button only when info exists and TextChecks.isNotEmpty accepts walelt.
        if (bindWalletInfo != null && TextChecks.isNotEmpty(bindWalletInfo.walelt)) {
            binding.bindWalletButton.setVisibility(View.GONE);
            binding.walletLayout.setVisibility(View.VISIBLE);
            // The address gets a trailing space before the copy_copy drawable is passed to StyledText.withIcon.
            binding.walletText.setText(StyledText.withIcon(bindWalletInfo.walelt+" ", R.drawable.copy_copy));
        } else {
            binding.bindWalletButton.setVisibility(View.VISIBLE);
            binding.walletLayout.setVisibility(View.GONE);
        }
    }


    public static void logError(Throwable e) {
        // Used as the error callback of loadTaskInfo; it logs an empty tag and message, so a
        // failed request leaves the displayed state unchanged.
        Log.e("", "");
    }

    private void loadTaskInfo() {
        // The request takes the current wallet address, the owner key address and the network type
        // name as a string.
        BackendApiClient.sharedClient(APP.getInstance()).a().b.S0(
                        CurrentWalletState.getCurrentWalletAddress(APP.getInstance()),
                        CurrentWalletState.getOwnerKeyAddress(APP.getInstance()),
                        AccountUtils.getNetworkTypeName(APP.getInstance()).toString()
                ).I(IoScheduler.io()).v(SchedulerProvider.getScheduler())
                .E(response -> onTaskInfoLoaded(response), e -> logError(e));
    }

    public final void onTaskInfoLoaded(GetTaskInfoResponse response) {
        // An unsuccessful result changes nothing. A successful one re-renders even when info is
        // null, using whatever bindWalletInfo already holds.
        if (response.resultInfo.isSuccessful()) {
            if (response.data.info != null) {
                bindWalletInfo = response.data.info.bindWallet;
            }
            updateBindState();
        }
        Log.e("", "");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Each click is routed to a method that first checks DoubleTapGuard.
        binding.bindWalletButton.setOnClickListener(v -> onBindWalletClick(v));
        binding.walletLayout.setOnClickListener(v -> onWalletClick(v));
    }

    private void onBindWalletClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Passes TaikoTaskBindWalletActivity.class to getToaster().i.
        getToaster().i(TaikoTaskBindWalletActivity.class);
    }

    private void onWalletClick(View v) {
        // This guard passes 1L, unlike the bind button's guard, which takes no argument.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (bindWalletInfo != null) {
            // A tap passes the bound wallet address to WalletScreenHelper.copyAddressToClipboard. It does nothing while no wallet info
            // has loaded.
            WalletScreenHelper.copyAddressToClipboard(APP.getInstance(), bindWalletInfo.walelt);
        }
    }

}
