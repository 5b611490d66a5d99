/*
 * Drives the wallet settings screen. It reads account state from AccountUtils and related
 * singletons to decide which header, footer and menu items show, what the name line says, and
 * which red points appear, and it maps each menu item to a screen or dialog. initListener creates
 * the view model and the restore-or-create menu. initData then draws the screen, wires every click
 * and starts observing the ENS LiveData; because it dereferences viewModel, initListener has to
 * run first. Afterwards, default EventBus events, the two observers and onResume redraw parts of
 * the screen, and most click handlers first pass DoubleTapGuard.
 */
package quanolio.defi.wallet.fragment.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.walletconnect.BottomListDialog;
import com.walletconnect.StyledText;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.LocalDataStore;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppEnvironment;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.DexAccountTags;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.PopupCard;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.DailyLimitManager;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity;
import quanolio.defi.wallet.activity.eoa.EoaWalletNameActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianManagerActivity;
import quanolio.defi.wallet.activity.guardian.SecurityOldActivity;
import quanolio.defi.wallet.activity.setting.AboutActivity;
import quanolio.defi.wallet.activity.setting.AccountDetailsActivity;
import quanolio.defi.wallet.activity.setting.InvitePeopleActivity;
import quanolio.defi.wallet.activity.setting.SystemSettingActivity;
import quanolio.defi.wallet.activity.wallet.ContactsActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.PointsActivity;
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.activity.wallet.WalletSetEnsActivity;
import quanolio.defi.wallet.databinding.FragmentSettingBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.UpdateUtil;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.viewModel.SettingFragmentViewModel;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linusu.R;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.SecurityManager;
import com.walletconnect.WalletCreateManager;

public class SettingFragment extends BaseFragment {
    /**
     * Inflated once in onCreateView and reused when the view is recreated.
     */
    public FragmentSettingBinding binding;
    /**
     * The restore-or-create menu. It is built in initEmptyState from initListener and shown by
     * onWalletBackupClick.
     */
    public BottomListDialog dialog;
    /**
     * Created in initListener. onResume allows it to be null, but initData dereferences it
     * directly.
     */
    public SettingFragmentViewModel viewModel;

    /**
     * The about red point sits on languageItem, which also opens AboutActivity and shows the
     * version name. It follows the static UpdateUtil.hasNewVersion each time this runs, from
     * initData or an UpdateAboutRedPoint event.
     */
    private void updateAboutRedPoint() {
        if (UpdateUtil.hasNewVersion) {
            binding.languageItem.setRedPointRightVisibility(View.VISIBLE);
        } else {
            binding.languageItem.setRedPointRightVisibility(View.GONE);
        }
    }


    /**
     * Returns early, leaving titleText untouched, unless DexAccountChecker.getInstance(...).q0() holds. When
     * TextChecks.isEmpty(vipLevel) holds the badge is VIP0, and "super_vip" (any case) gives SVIP. For tiers 1
     * to 4, "vip_N" matches in any case, but the "vipN" prefix is case-sensitive. For example
     * "VIP_2" and "vip2x" both give VIP2, while "VIP2" falls through to VIP0.
     */
    private void updateVipBadge() {
        if (!DexAccountChecker.getInstance(getContext()).q0()) {
            return;
        }
        // This runs from initData, from updateGuardianViews on Ethereum networks and from
        // DEXCreate events of create type 2.
        String vipLevel = DexAccountTags.getVipLevel(getContext());

        binding.titleText.setVisibility(View.VISIBLE);
        binding.titleText.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131100708), 2f));

        if (TextChecks.isEmpty(vipLevel)) {
            binding.titleText.setText("VIP0");
        } else if (vipLevel.equalsIgnoreCase("super_vip")) {
            binding.titleText.setText("SVIP");
        } else if (vipLevel.equalsIgnoreCase("vip_1") || vipLevel.startsWith("vip1")) {
            binding.titleText.setText("VIP1");
        } else if (vipLevel.equalsIgnoreCase("vip_2") || vipLevel.startsWith("vip2")) {
            binding.titleText.setText("VIP2");
        } else if (vipLevel.equalsIgnoreCase("vip_3") || vipLevel.startsWith("vip3")) {
            binding.titleText.setText("VIP3");
        } else if (vipLevel.equalsIgnoreCase("vip_4") || vipLevel.startsWith("vip4")) {
            binding.titleText.setText("VIP4");
        } else {
            binding.titleText.setText("VIP0");
        }
    }

    /**
     * feedbackItem opens guardian settings, so its red point follows whether GuardianApprovals.getInstance(...).p() is
     * above zero.
     */
    private void updateGuardianRedPoint() {
        // This runs from initListener and again on each GuardianNeedApprove event.
        if (GuardianApprovals.getInstance(getContext()).p() > 0) {
            binding.feedbackItem.setRedPointRightVisibility(View.VISIBLE);
        } else {
            binding.feedbackItem.setRedPointRightVisibility(View.GONE);
        }
    }

    private void hideSwitchRedPoint() {
        // This only hides the point. initData shows it when needsContractUpgrade holds, and a
        // NotifySwitchOpened event clears it.
        binding.backupItem.setRedPointRightVisibility(View.GONE);
    }

    /**
     * When P0 is false this starts guardian setup. When M0 holds, the ENS flow must first pass
     * WalletCreateManager.checkActionWithText. It then stops if a ".quanolio.eth" name is already shown. A stored name gets the
     * suffix added once, so "abc" becomes "abc.quanolio.eth". Any stored status other than "true"
     * also stops the flow, and only otherwise does WalletSetEnsActivity open.
     */
    private void onEnsClick(View view) {
        // The guard argument is 3 here, while most other handlers pass 11.
        if (DoubleTapGuard.isFastClick(3)) return;
        // A smart wallet on a network that fails isEthereumFamilyNetwork matches neither branch,
        // so the tap does nothing.
        if (!AccountUtils.isSmartWallet(APP.getInstance())) {
            AddGuardianActivity.startForWallet(
                    getToaster(),
                    CurrentWalletState.getCurrentWalletAddress(APP.getInstance()),
                    "walletname");
        } else if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            if (!WalletCreateManager.checkActionWithText(
                    (BaseActivity) getActivity(),
                    AppResources.getString(2131886992),
                    "SetEns")) return;
            // 查看是否已经绑定 ENS
            String ensText = binding.balanceText.getText().toString();
            String ens = AccountUtils.getContractWalletEns(APP.getInstance());
            // The shown text is checked before the stored name, so once a suffixed name is on
            // screen, further taps stop here.
            if (ensText.endsWith(".quanolio.eth")) return;
            // When a name is stored, this branch only rewrites the label and opens no screen.
            if (TextChecks.isNotEmpty(ens)) {
                String suffixEns = ens.endsWith(".quanolio.eth") ? ens : ens + ".quanolio.eth";
                binding.balanceText.setText(suffixEns);
            } else {
                String ensStatus = AccountUtils.getSettingEnsStatus(APP.getInstance());
                // Mirrors updateWalletState: a status of "true" counts as no name yet, and any
                // other value passing TextChecks.isNotEmpty counts as a name already set.
                if (!"true".equalsIgnoreCase(ensStatus) && TextChecks.isNotEmpty(ensStatus)) {
                    return;
                }
                getToaster().startActivity(WalletSetEnsActivity.class);
            }
        }
    }

    private void onAboutClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        getToaster().startActivity(AboutActivity.class);
    }

    private void onInviteClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        if (!WalletScreenHelper.checkWalletCreated()) return;
        getToaster().startActivity(InvitePeopleActivity.class);
    }

    private void onHelpClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        // The help URL is read from RemoteSettings at tap time, so the current remote value is
        // used on each tap.
        getToaster().putString("url", RemoteSettings.get(APP.getInstance()).r0());
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    private void onGuardianSettingClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        if (!WalletCreateManager.checkActionWithText(
                (BaseActivity) getActivity(),
                AppResources.getString(2131887230),
                "SetGuardian")) {
            return;
        }
        // When L0 holds, SecurityManager.showSecurityDialog handles the tap instead of the guardian manager.
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog((BaseActivity) getActivity());
            return;
        }

        getToaster().startActivity(GuardianManagerActivity.class);
    }

    private void onEnsEditClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        // Forwards the tap to balanceText's listener, so the edit icon runs onEnsClick and its own
        // fast-click check after this one.
        binding.balanceText.callOnClick();
    }

    private void onPointsClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;
        getToaster().startActivity(PointsActivity.class);
    }

    /**
     * Passed to the alert dialog's x slot, so that button runs no code of its own.
     */
    private static void onNoOpClick(View view) {
        // no-op
    }

    /**
     * Used as the alert's m action. It has no fast-click guard.
     */
    private void onWebRedirectClick(View view) {
        getToaster().putString("url", RemoteSettings.get(APP.getInstance()).P());
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    private void onReceiveClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        // A wallet that is neither created nor finished gets a warning toast and no dialog.
        if (!AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
            AppToast.showWarning(AppResources.getString(2131889073));
            return;
        }
        // This is the same three-way test used for nameText in updateWalletState. If none of the
        // three holds, a dialog offers the page from RemoteSettings.get(...).P() instead of the receive screen.
        if (AccountUtils.isCreateStepFinished(getActivity()) ||
                DexAccountChecker.getInstance(APP.getInstance()).q0() ||
                AccountUtils.isDexWalletReady(APP.getInstance())) {
            // qrcodeType is set to an empty string, and layer carries MainActivity.currentLayer as
            // read at tap time.
            getToaster().putString("qrcodeType", "");
            getToaster().putString("layer", MainActivity.currentLayer);
            getToaster().startActivity(ReceivesActivity.class);
        } else {
            // In this chain, m gets a real action (onWebRedirectClick) and x gets the no-op.
            AppAlertDialog alertDialogBuilder = new AppAlertDialog(getActivity());
            alertDialogBuilder
                    .E(View.GONE)
                    .p(AppResources.getString(2131889034))
                    .x(SettingFragment::onNoOpClick)
                    .y(AppResources.getString(2131887223))
                    .w(View.GONE)
                    .n(View.VISIBLE)
                    .m(this::onWebRedirectClick)
                    .show();
        }
    }

    private void onAccountDetailsClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;
        getToaster().startActivity(AccountDetailsActivity.class);
    }

    private void onContactsClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;
        getToaster().startActivity(ContactsActivity.class);
    }

    public static void copyAddress(View view) {
        // The copy uses the raw current address, not the checksummed form shown in nameText.
        WalletScreenHelper.copyAddressToClipboard(APP.getInstance(), CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
    }

    /**
     * Picks one of three layouts. A ready wallet (DEX ready, or created and counterfactual) gets
     * the header with its name and address and a visible receive section. A wallet that is created
     * but fails that test gets the pending layout. Anything else gets the account section, whose
     * tap opens the restore-or-create menu. Callers are initData, onResume for non-smart wallets,
     * wallet events and the ENS status observer.
     */
    private void updateWalletState() {
        if (AccountUtils.isDexWalletReady(getContext()) ||
                (AccountUtils.isWalletCreatedOrFinished(APP.getInstance()) && AccountUtils.isWalletCounterFactual(APP.getInstance()))) {
            binding.footerLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            // The stored ENS is written first and the branches below may overwrite it. Only a
            // non-empty ENS on a smart wallet keeps it, in the large 24f style.
            binding.balanceText.setText(AccountUtils.getContractWalletEns(APP.getInstance()));
            if (!TextChecks.isEmpty(binding.balanceText.getText().toString()) && AccountUtils.isSmartWallet(APP.getInstance())) {
                binding.backIcon.setVisibility(View.GONE);
                binding.balanceText.setTextSize(24f);
                binding.balanceText.setTextColor(AppResources.getColor(2131100704));
            } else if (!AccountUtils.isSmartWallet(APP.getInstance())) {
                // A non-smart wallet always gets this fixed string, in the smaller 16f style and
                // the other color.
                binding.balanceText.setText(AppResources.getString(2131886993));
                binding.balanceText.setTextSize(16f);
                binding.balanceText.setTextColor(AppResources.getColor(2131099688));
            } else if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                // 检查ens是否已经在设置中，如果有值直接显示
                String ensStatus = AccountUtils.getSettingEnsStatus(APP.getInstance());
                // "true" means no name is set and the edit prompt shows. Any other value passing
                // TextChecks.isNotEmpty is shown as the name itself.
                if (!"true".equalsIgnoreCase(ensStatus) && TextChecks.isNotEmpty(ensStatus)) {
                    binding.balanceText.setText(ensStatus);
                    binding.balanceText.setTextColor(AppResources.getColor(2131100704));
                    binding.backIcon.setVisibility(View.GONE);
                    binding.balanceText.setTextSize(24f);
                } else {
                    binding.balanceText.setText(AppResources.getString(2131886992));
                    // 添加Edit按钮
                    binding.backIcon.setVisibility(View.VISIBLE);
                    binding.balanceText.setTextSize(16f);
                    binding.balanceText.setTextColor(AppResources.getColor(2131099688));
                }
            } else {
                // Fallback when neither a name nor an ENS flow applies: the address run through
                // Amounts.shortenAddress.
                binding.balanceText.setText(Amounts.shortenAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance())));
                binding.balanceText.setTextColor(AppResources.getColor(2131100704));
                binding.balanceText.setTextSize(24f);
            }
            // The checksummed address feeds both forms of nameText. Only the full form with the
            // icon gets the copy listener.
            String address = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
            if (AccountUtils.isCreateStepFinished(getActivity()) ||
                    DexAccountChecker.getInstance(APP.getInstance()).q0() ||
                    AccountUtils.isDexWalletReady(APP.getInstance())) {
                binding.nameText.setText(StyledText.withIcon(address, 2131231389));
                binding.nameText.setOnClickListener(SettingFragment::copyAddress);
            } else {
                binding.nameText.setText(Amounts.shortenAddress(address));
            }
            binding.footerSection.setVisibility(View.VISIBLE);
        } else if (AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
            // Created but not ready: the pending layout replaces the account section. The header
            // and receive section are set INVISIBLE, so they keep their space in the layout.
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.accountSection.setVisibility(View.GONE);
            binding.pendingLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.INVISIBLE);
            binding.footerSection.setVisibility(View.INVISIBLE);
        } else {
            // No wallet: the account section shows, and tapping it opens the restore-or-create
            // menu.
            binding.accountSection.setVisibility(View.VISIBLE);
            binding.pendingLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.INVISIBLE);
            binding.footerSection.setVisibility(View.INVISIBLE);
        }
    }

    private void updateGuardianViews() {
        // The first pass here also sets backIcon. In onEvent, updateWalletState runs afterwards
        // and overrides backIcon wherever it sets it.
        if (AccountUtils.isAlwaysEnabled() &&
                (!AccountUtils.isSmartWallet(APP.getInstance()) ||
                        !AccountUtils.isWalletCreatedOrFinished(APP.getInstance()))) {
            binding.feedbackItem.setVisibility(View.GONE);
            binding.helpItem.setVisibility(View.GONE);
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.versionItem.setVisibility(View.GONE);
        } else {
            binding.feedbackItem.setVisibility(View.VISIBLE);
            binding.helpItem.setVisibility(View.VISIBLE);
            binding.backIcon.setVisibility(View.GONE);
            binding.versionItem.setVisibility(View.VISIBLE);
        }

        // On non-Ethereum networks the VIP badge is hidden outright. Otherwise updateVipBadge
        // decides it.
        if (WalletScreenHelper.isNonEthereumNetwork()) {
            binding.logoutItem.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.logoutItem.setVisibility(View.VISIBLE);
            updateVipBadge();
        }
        binding.logoutItem.setVisibility(View.GONE);

        // helpItem, which opens the invite screen, is set again here, overriding the first pass.
        // For example, a counterfactual wallet that is not DEX ready hides it even when the first
        // pass showed it.
        if (AccountUtils.isDexWalletReady(APP.getInstance()) ||
                !AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            binding.helpItem.setVisibility(View.VISIBLE);
        } else {
            binding.helpItem.setVisibility(View.GONE);
        }
    }

    public final void initEmptyState() {
        // the no-wallet section's menu, as the home's: restore a wallet from its key or create a new one
        dialog = new BottomListDialog(getActivity());
        dialog.p(java.util.Arrays.asList(AppResources.getString(quanolio.defi.wallet.R.string.btn_restore_wallet), AppResources.getString(quanolio.defi.wallet.R.string.btn_create_new_wallet)));
        // Position 0 opens the import screen and any other position opens the wallet-name screen.
        // The list has two entries, so position 1 means create.
        dialog.setOnItemClickListener(position -> getToaster().i(position == 0 ? EoaImportWalletActivity.class : EoaWalletNameActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493406, container, false);
        }
        // Registration follows inflation, so events never reach a null binding. The isRegistered
        // check avoids registering twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not onDestroyView, so events between the two still
        // update the retained binding.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (base != null) {
            // Event types not listed below are ignored.
            if (base.type == EventBusType.GuardianNeedApprove) {
                updateGuardianRedPoint();
            } else if (base.type == EventBusType.NotifySwitchOpened) {
                hideSwitchRedPoint();
            } else if (base.type == EventBusType.WalletStatusUpdate || base.type == EventBusType.WalletChange) {
                // updateGuardianViews runs before updateWalletState so that the wallet-state
                // layout is applied last.
                updateGuardianViews();
                updateWalletState();
                if (base.type == EventBusType.WalletStatusUpdate) {
                    // Only WalletStatusUpdate refreshes versionText. WalletChange leaves it as it
                    // was.
                    updateArbitrumVisibility();
                }
            } else if (base.type == EventBusType.UpdateAboutRedPoint) {
                updateAboutRedPoint();
            } else if (base.type == EventBusType.DEXCreate) {
                // DEXCreate events are cast to EventBusDexCreate to read the create type, and only
                // type 2 redraws the badge.
                if (((EventBusDexCreate) base).getCreateType() == 2) {
                    updateVipBadge();
                }
            } else if (base.type == EventBusType.Hebao2FaStatusRefresh) {
                updateTwoFactorNotice();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Smart wallets skip this redraw and are refreshed by events and the ENS observers
        // instead.
        if (!AccountUtils.isSmartWallet(APP.getInstance()) && binding != null) {
            updateWalletState();
        }
        if (viewModel != null) {
            // The ENS bind state is checked again on every resume once the view model exists.
            viewModel.checkEnsBindState();
        }
    }

    @Override
    public void initData() {
        updateAboutRedPoint();
        updateTwoFactorNotice();
        updateGuardianViews();
        // This runs after updateGuardianViews, so a non-V1 wallet hides versionItem (points) even
        // when that pass showed it.
        if (!AccountUtils.isV1Wallet(APP.getInstance())) {
            binding.versionItem.setVisibility(View.GONE);
        }
        if (AccountUtils.needsContractUpgrade(APP.getInstance())) {
            // The point goes on backupItem, which opens system settings. A NotifySwitchOpened
            // event hides it again.
            binding.backupItem.setRedPointRightVisibility(View.VISIBLE);
        }

        updateWalletState();

        // This condition is the negation of updateWalletState's first branch, and the layouts set
        // below match its other two branches.
        if (!AccountUtils.isDexWalletReady(APP.getInstance()) &&
                (!AccountUtils.isWalletCounterFactual(APP.getInstance()) ||
                        !AccountUtils.isWalletCreatedOrFinished(APP.getInstance()))) {
            if (AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.accountSection.setVisibility(View.GONE);
                binding.pendingLayout.setVisibility(View.VISIBLE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.footerSection.setVisibility(View.INVISIBLE);
            } else {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.accountSection.setVisibility(View.VISIBLE);
                binding.pendingLayout.setVisibility(View.GONE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.footerSection.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.footerLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.footerSection.setVisibility(View.VISIBLE);
        }

        binding.footerSection.setSelected(true);
        // Several items open screens unrelated to their view ids. For example, versionItem opens
        // points, languageItem opens about, helpItem opens invite, and feedbackItem opens guardian
        // settings.
        binding.balanceText.setOnClickListener(this::onEnsClick);
        binding.backIcon.setOnClickListener(this::onEnsEditClick);
        binding.versionItem.setOnClickListener(this::onPointsClick);
        binding.footerSection.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131100711), 24f));
        binding.footerSection.setOnClickListener(this::onReceiveClick);
        binding.exportItem.setOnClickListener(this::onAccountDetailsClick);
        binding.notificationItem.setOnClickListener(this::onContactsClick);
        binding.backupItem.setOnClickListener(this::onSystemSettingClick);
        // emailText leads to showClearDataDialog only when WalletScreenHelper.isSeventhTap returns
        // true.
        binding.emailText.setOnClickListener(this::onClearDataClick);
        binding.languageItem.setOnClickListener(this::onAboutClick);
        binding.helpItem.setOnClickListener(this::onInviteClick);
        binding.aboutItem.setOnClickListener(this::onHelpClick);
        binding.feedbackItem.setOnClickListener(this::onGuardianSettingClick);
        binding.accountSection.setOnClickListener(this::onWalletBackupClick);
        binding.securityItem.setOnClickListener(this::onSecurityOldClick);
        binding.versionText.setOnClickListener(this::onWhyBlockedClick);
        updateVipBadge();
        updateArbitrumVisibility();
        binding.generalSection.setOnClickListener(this::onWalletFeesClick);
        // Both observers use the fragment itself as lifecycle owner, not its view, so they stay
        // attached as long as the fragment does.
        viewModel.ensBindState.observe(this, this::onEnsChanged);
        viewModel.ensBindSuccess.observe(this, this::onEnsStatusChanged);
        viewModel.checkEnsBindState();
        // languageItem shows the version name on its right, while its red point follows
        // UpdateUtil.hasNewVersion.
        binding.languageItem.setRightText(AppEnvironment.getVersionName(getActivity()));

    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // The application-scoped AndroidViewModelFactory is used, and the view model is kept per
        // fragment across configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(APP.getInstance()))
                .get(SettingFragmentViewModel.class);
        updateGuardianRedPoint();
        initEmptyState();
        // importItem is only shown here, when the shared registry's A("ARBITRUM") holds. Nothing
        // in this class hides it again.
        if (SharedContractRegistry.getShared(APP.getInstance()).A("ARBITRUM")) {
            binding.importItem.setVisibility(View.VISIBLE);
        }
    }

    public final void onSecurityOldClick(View view) {
        // Unlike most handlers, this one has no fast-click guard. It needs only checkWalletReady.
        if (!ActivityStatusUtils.checkWalletReady()) return;

        // When ActivityStatusUtils.checkWalletStatus(false) holds, DailyLimitManager runs before SecurityOldActivity opens.
        if (ActivityStatusUtils.checkWalletStatus(false)) {
            DailyLimitManager.get(APP.getInstance()).h(false, null);
        }
        getToaster().startActivity(SecurityOldActivity.class);
    }

    public final void onClearDataClick(View view) {
        if (WalletScreenHelper.isSeventhTap()) showClearDataDialog();
    }

    /**
     * The cancel button is hidden, so confirm is the only action. Confirm closes the dialog, runs
     * lia.o and LocalDataStore.clearAll, and then posts ExitAPP.
     */
    public final void showClearDataDialog() {
        // The popup is set up with chained calls. The f callback then fills the inflated layout's
        // title, content and confirm text and attaches the confirm listener.
        PopupCard.create()
                .l(getContext())
                .h(1)
                .i(2131493295)
                .j(Gravity.CENTER)
                .e(false)
                .g(false)
                .f(new PopupCard.b() {
                    @Override
                    public void a(View view, int layoutResId) {
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView cncel = view.findViewById(R.id.cancel);
                        TextView confirm = view.findViewById(R.id.confirm);
                        cncel.setVisibility(View.GONE);
                        confirm.setText(2131887843);
                        title.setText("Clear data");
                        content.setText("Only keep the account info");
                        confirm.setOnClickListener(this::clearData);
                    }

                    private void clearData(View view) {
                        PopupCard.b();
                        // The account data is cleared with the fragment's context taken at tap
                        // time. The local store clear uses the application instance.
                        AccountUtils.clearWalletData(SettingFragment.this.getContext());
                        LocalDataStore.clearAll(APP.getInstance());
                        EventBus.getDefault().post(new EventBusBase(EventBusType.ExitAPP));
                    }
                }).k();
    }

    public final void onSystemSettingClick(View view) {
        if (DoubleTapGuard.isFastClick(11)) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;
        getToaster().startActivity(SystemSettingActivity.class);
    }

    public final void onWalletBackupClick(View view) {
        // The guard argument here is 1. The account section's tap does nothing unless
        // AccountUtils.isAlwaysEnabled returns true.
        if (DoubleTapGuard.isFastClick(1)) return;
        if (AccountUtils.isAlwaysEnabled()) {
            // Opens only when lia.Q1() holds (the menu initEmptyState made).
            dialog.show();
        }
    }

    public final void onWhyBlockedClick(View view) {
        // This URL joins RemoteSettings.B with an underscore, while the wallet_fees URL appends it directly.
        getToaster().putString("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/whyamiblocked_" + RemoteSettings.B);
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    public final void onWalletFeesClick(View view) {
        // The same e0() base and document route are used as the why-blocked link, with
        // RemoteSettings.B added directly after the name.
        getToaster().putString("url", RemoteSettings.get(APP.getInstance()).e0() + "/#/document/wallet_fees"+RemoteSettings.B);
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    public final void onEnsChanged(Boolean b) {
        // b is unboxed, so a null value would throw NullPointerException. true sets the stored
        // status text, starts the view model's timer, shows the loading bar and hides the edit
        // icon. false only hides the bar and leaves the rest to onEnsStatusChanged.
        if (b) {
            binding.balanceText.setText(AccountUtils.getSettingEnsStatus(APP.getInstance()));
            viewModel.startEnsStatusTimer();
            binding.loadingBar.setVisibility(View.VISIBLE);
            binding.backIcon.setVisibility(View.GONE);
        } else {
            binding.loadingBar.setVisibility(View.GONE);
        }
    }

    public final void updateTwoFactorNotice() {
        Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData statusData;
        statusData = AccountManager2.getInstance(APP.getInstance()).G();
        // The notice shows when fewer than three two-factor options are present. For example, two
        // options show it and three hide it, and a null response or null list also hides it.
        if (statusData != null && statusData.twoFactors != null) {
            List<Hebao2FaVeriFyOptionData> twoFactors = statusData.twoFactors;
            if (twoFactors.size() < 3) {
                binding.securityItem.setRedNoticeRightVisibility(View.VISIBLE);
            } else {
                binding.securityItem.setRedNoticeRightVisibility(View.GONE);
            }
        } else {
            binding.securityItem.setRedNoticeRightVisibility(View.GONE);
        }
    }

    /**
     * An unfinished bind clears the stored "quanolio:SETTING_ENS_STATUS" before the redraw. The
     * redraw runs in both cases.
     */
    public final void onEnsStatusChanged(Boolean finished) {
        if (!finished) {
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:SETTING_ENS_STATUS", "");
        }
        // The redraw runs after the stored status is cleared, so updateWalletState reads the
        // updated value.
        updateWalletState();
    }

    public final void updateArbitrumVisibility() {
        // versionText opens the why-blocked page and follows BackendWalletRecord's p(). This runs
        // from initData and on WalletStatusUpdate events.
        if (BackendWalletRecord.getInstance(getContext()).p()) {
            binding.versionText.setVisibility(View.VISIBLE);
        } else {
            binding.versionText.setVisibility(View.GONE);
        }
    }
}
