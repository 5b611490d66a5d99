/*
 * Shows the settings screen: the current wallet's avatar, a count of wallets, the version,
 * red-point hints, and click handlers that open each settings screen. The fragment registers on
 * EventBus when its view is created and unregisters in onDestroy; events delivered on the main
 * thread refresh parts of the screen or finish the host activity. refreshWalletInfo runs from
 * initData and again on every onResume once the binding exists, so the avatar, count and top
 * layout follow changes made in other screens.
 */
package quanolio.defi.wallet.fragment.setting;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppEnvironment;
import com.walletconnect.NetworkConnectivity;
import com.walletconnect.RemoteSettings;
import com.walletconnect.WalletSecurity;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.GoogleDriveBackup;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.setting.AboutActivity;
import quanolio.defi.wallet.activity.setting.SystemSecurityActivity;
import quanolio.defi.wallet.activity.setting.WalletGoogleOptionsActivity;
import quanolio.defi.wallet.activity.setting.WalletManagerActivity;
import quanolio.defi.wallet.activity.setting.WalletSettingActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity;
import quanolio.defi.wallet.activity.wallet.WalletRecoverActivity;
import quanolio.defi.wallet.databinding.FragmentProfileBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.UpdateUtil;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.WalletBootstrap;

public class ProfileFragment extends BaseFragment {
    public FragmentProfileBinding binding;


    // Compares the network's chain id with the one saved for the wallet
    private boolean isChainMismatch(WalletEntity walletEntity) {
        // Ethereum wallets are never treated as mismatched, so they always count.
        if (walletEntity.getNetworkType() == WalletNetWorkType.Ethereum) {
            return false;
        }
        long expectedChainId = SharedContractRegistry.getShared(APP.getInstance()).h(AccountUtils.getWalletNetworkName(APP.getInstance(), walletEntity));
        // The stored id comes from the wallet's own file with a default of 0, so a wallet with no
        // stored id mismatches unless the expected id is also 0.
        Long actualChainId = (Long) WalletPrefsStore.readFromFile(APP.getInstance(), walletEntity.getWalletFileName(), "quanolio:NET_WORK_CHAINID", Long.valueOf(0L));
        return expectedChainId != actualChainId.longValue();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        }
        // onCreateView can run again for the same instance, and EventBus throws if a subscriber is
        // registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, matching the once-per-instance
        // inflation of the binding.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase info) {
        if (null == info) return;
        if (info.type == EventBusType.NotifySwitchOpened) {
            hideSwitchRedPoint();
        } else if (info.type == EventBusType.WalletStatusUpdate) {
            refreshWalletInfo();
        } else if (info.type == EventBusType.UpdateAboutRedPoint) {
            updateAboutRedPoint();
        } else if (info.type == EventBusType.Hebao2FaStatusRefresh) {
            refreshGuardianStatus();
        } else if (info.type == EventBusType.GuardianNeedApprove) {
            refreshGuardianStatus();
        } else if (info.type == EventBusType.WalletChange) {
            // A wallet change closes the whole host screen instead of refreshing it.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can come before the binding exists; the refresh is skipped then.
        if (null != binding) {
            refreshWalletInfo();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The top layout is hidden when there are no valid wallets; refreshWalletInfo repeats this
        // check so it stays current after resume.
        if (AccountUtils.getValidWallets(APP.getInstance()).size() == 0) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            binding.topLayout.setVisibility(View.VISIBLE);
        }
        binding.settingOne.setRightText(AppEnvironment.getVersionName(getActivity()));
        updateAboutRedPoint();
        // Only initData can show this red point; the NotifySwitchOpened event hides it through
        // hideSwitchRedPoint.
        if (AccountUtils.needsContractUpgrade(APP.getInstance())) {
            binding.settingFive.setRedPointRightVisibility(View.VISIBLE);
        }
        if (GoogleDriveBackup.isPlayServicesAvailable()) {
            binding.settingSeven.setVisibility(View.VISIBLE);
        } else {
            binding.settingSeven.setVisibility(View.GONE);
        }
        refreshWalletInfo();
        refreshGuardianStatus();
    }

    public void refreshGuardianStatus() {
    }

    private void refreshWalletInfo() {
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());
        if (walletEntity != null) {
            // If TextChecks.isNotEmpty passes and pda.u gives an id other than -1, the value names a bundled
            // drawable. If only TextChecks.isNotEmpty passes, it is decoded as a file path. Otherwise the default
            // avatar is shown.
            String WalletName = (String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatText(walletEntity.walletAddress), "account:ACCOUNT_IMAGE", "");
            // Looked up even for an empty value, but the id is only used when the stored value is
            // non-empty.
            int iconId = WalletBootstrap.getIconResId(WalletName);
            if (TextChecks.isNotEmpty(WalletName) && iconId != -1) {
                binding.avatarImage.setImageDrawable(AppResources.getDrawable(iconId));
            } else if (TextChecks.isNotEmpty(WalletName)) {
                binding.avatarImage.setImageBitmap(BitmapFactory.decodeFile(WalletName));

            } else {
                binding.avatarImage.setImageDrawable(AppResources.getDrawable(R.drawable.walletconnect_android_default_avatar));
            }
        }
        // Counts unique wallets that pass isChainMismatch, e.g. three wallets where one
        // non-Ethereum wallet expects chain id 5 but stored 0 gives a count of 2.
        List<WalletEntity> wallets = AccountUtils.getUniqueWallets(APP.getInstance());
        int count = 0;
        for (int i = 0; i < wallets.size(); i++) {
            WalletEntity wallet = wallets.get(i);
            if (!isChainMismatch(wallet)) {
                count++;
            }
        }
        binding.settingSix.setRightText(count + "");
        if (AccountUtils.getValidWallets(APP.getInstance()).size() == 0) {
            binding.topLayout.setVisibility(View.GONE);
        } else {
            binding.topLayout.setVisibility(View.VISIBLE);
        }

    }

    public final void updateAboutRedPoint() {
        // When offline, the About red point keeps whatever visibility it had.
        if (NetworkConnectivity.isConnected(APP.getInstance())) {
            binding.settingOne.setRedPointRightVisibility(UpdateUtil.hasNewVersion ? View.VISIBLE : View.GONE);
        }
    }

    public final void hideSwitchRedPoint() {
        binding.settingFive.setRedPointRightVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        binding.settingSix.setOnClickListener(this::onWalletManagerClick);
        binding.settingFour.setOnClickListener(this::onSecurityClick);
        binding.settingFive.setOnClickListener(this::onGeneralSettingClick);
        binding.settingTwo.setOnClickListener(this::onHelpClick);
        binding.settingOne.setOnClickListener(this::onAboutClick);
        binding.topLayout.setOnClickListener(this::onSettingClick);
        binding.settingThree.setOnClickListener(this::onLockWalletClick);
        binding.settingSeven.setOnClickListener(this::onGoogleOptionsClick);
    }

    private void onWalletManagerClick(View view) {
        // Each row handler returns early when DoubleTapGuard.isFastClick reports a fast click, so
        // one tap opens one screen.
        if (DoubleTapGuard.isFastClick(11L)) return;
        getToaster().i(WalletManagerActivity.class);
    }

    private void onSecurityClick(View view) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        getToaster().i(SystemSecurityActivity.class);
    }

    private void onGeneralSettingClick(View view) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        RNContainerActivity.launch(getActivity(), "GeneralSetting", null);
    }

    private void onHelpClick(View view) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        // The help page URL comes from RemoteSettings and is passed under the key "url" before
        // DefaultWebViewActivity is targeted.
        getToaster().d("url", RemoteSettings.get(APP.getInstance()).r0());
        getToaster().i(DefaultWebViewActivity.class);
    }

    private void onAboutClick(View view) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        getToaster().i(AboutActivity.class);
    }

    private void onSettingClick(View view) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        getToaster().i(WalletSettingActivity.class);
    }

    private void onLockWalletClick(View view) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        // Locking sets up a temporary wallet and resets three stored values before the recover
        // screen opens with the LOCK_WALLET type.
        WalletBootstrap.setupTemporaryWallet();
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:DEX_3D6", false);
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", null);
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:PWD_effectiveAt", 0L);
        // The action is passed as its ordinal, so reordering WalletAction changes what the
        // receiving screen reads.
        getToaster().a("type", WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal());
        getToaster().j(WalletRecoverActivity.class);
    }

    private void onGoogleOptionsClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // Needs a ready wallet, then a security password check on AccountManager2; when that check
        // returns false, only a hint is shown and nothing opens.
        if (!ActivityStatusUtils.checkWalletReady()) return;
        WalletSecurity securityPasswordManager = AccountManager2.getInstance(APP.getInstance());
        if (!securityPasswordManager.I()) {
            AppToast.showHint(AppResources.getString(R.string.string_create_security_pwd_first));
            return;
        }
        getToaster().i(WalletGoogleOptionsActivity.class);
    }

}
