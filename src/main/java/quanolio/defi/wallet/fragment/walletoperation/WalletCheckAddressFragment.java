/*
 * Lets the user pick which network deployment of one wallet address to use in a card-based create,
 * recover or lock flow, then gathers verification and guardian data before passing the filled
 * WalletCreateData to the next card. initView reads the mode from the arguments, initData fetches
 * contract versions, entries with a local registry config become selectable rows, and the confirm
 * button starts selectWallet. The main chain runs selectWallet, an optional UserOpManager wait,
 * checkWalletStatus, fetchWalletStatus, onWalletStatusLoaded, loadGuardians, onGuardiansLoaded and
 * the permission check, and ends in proceed. Later steps re-read contractVersions at
 * selectedIndex, so changing the selection while a request is pending mixes entries. Network
 * results are delivered on the SchedulerProvider scheduler, while the permission check runs on a
 * plain thread and posts UI work back with runOnUiThread.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.PopupCard;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity.WalletAction;
import quanolio.defi.wallet.databinding.FragmentCheckAddressBinding;
import quanolio.defi.wallet.databinding.ItemChooseWalletBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardiansResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.linusu.R;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.SecurityManager;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletBootstrap;

/**
 * Card fragment that ends its flow by calling notifyItemAdded with createData; every failure path
 * either shows a toast or a dialog, or calls resetCard.
 */
public class WalletCheckAddressFragment extends BaseCardFragment<BaseData> {
    /**
     * Deserialized in initView from the "data" argument, then filled in by each step (contract
     * fields, network, 2FA and guardian data) before it is passed on.
     */
    public WalletCreateData createData;
    public FragmentCheckAddressBinding binding;
    /**
     * True for RECOVER_WALLET or RECOVER_CREATE; selects request type "16" and the counterfactual
     * recovery branches.
     */
    public boolean recoverMode = false;
    /**
     * True only for LOCK_WALLET; selects request type "26" and permission type 26.
     */
    public boolean lockMode = false;
    /**
     * Read only when neither mode is set: true gives request type "0", false leaves the type as an
     * empty string.
     */
    public boolean useDefaultType = true;
    /**
     * Stays null until a successful load; holds only entries whose network has a registry config,
     * and each index equals the tag of its row.
     */
    public List<GetWalletContractVersion.WalletContractInfo> contractVersions;
    /**
     * Index into both contractVersions and the children of linearLayout; starting at 0 means the
     * first row is pre-selected.
     */
    public int selectedIndex = 0;
    /**
     * Set by runPermissionCheck to 26 in lock mode and 16 otherwise.
     */
    public int permissionType;

    @Override
    public void onCardShown() {
        // When the card is shown again, the network type is cleared and the same createData is
        // re-sent, so a later selection sets the network afresh from the chosen entry.
        super.onCardShown();
        // Guards the case where the card is shown before initView has read the arguments.
        if (createData == null) return;
        createData.setNetworkType(null);
        notifyItemAdded(createData);
    }

    @Override
    public void initData() {
        // Depends on initView having already set createData; the address is the only input to the
        // version request.
        loadContractVersions(createData.getAddress());
    }

    @Override
    public void initView() {
        // The arguments must hold a WalletCreateData under "data"; a missing bundle or entry fails
        // here.
        createData = (WalletCreateData) getArguments().getSerializable("data");
        // The stored type is compared with WalletAction ordinals, so it must hold an ordinal and
        // not another code.
        recoverMode = createData.getType() == WalletAction.RECOVER_WALLET.ordinal() || createData.getType() == WalletAction.RECOVER_CREATE.ordinal();
        lockMode = createData.getType() == WalletAction.LOCK_WALLET.ordinal();

    }

    @Override
    public void initListener() {
        binding.buttonConfirm.setText(AppResources.getString(2131886641));
        // Taps go through onContinueClick, which checks the button's selected state before any
        // work.
        binding.buttonConfirm.setOnClickListener(this::onContinueClick);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and reused, so rows already added to linearLayout survive
        // when the view is recreated.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493317, container, false);
        }

        return binding.getRoot();
    }

    /**
     * Used as the positive action of the no-guardian dialog in onGuardiansLoaded.
     */
    public final void onBackClick(View v) {
        resetCard();
    }

    private void onContinueClick(View v) {
        // Drops a repeated tap that arrives within the guard's window.
        if (DoubleTapGuard.isFastClick(1L)) return;
        // The button only becomes selected in addWalletViews after at least one row exists, so
        // this blocks confirming an empty or failed list.
        if (!binding.buttonConfirm.isSelected()) return;
        selectWallet();
    }


    /**
     * Shows loading, requests the contract versions for the address with an empty second argument
     * on the IO scheduler, and delivers the result or error on the SchedulerProvider scheduler.
     */
    public final void loadContractVersions(String wallet) {
        showLoading();
        BackendApiClient.sharedClient(getContext()).a()
                .d0()
                .r1(wallet, "")
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onContractVersionsLoaded, this::onContractVersionsError);
    }

    public final void onContractVersionsLoaded(GetWalletContractVersion resp) {
        hideLoadingView();
        // A null response, a failed result or null data all end in an error toast;
        // contractVersions keeps its previous value and no rows are added.
        if (resp == null || !ActivityStatusUtils.isResultSuccess(resp.resultInfo) || resp.data == null) {
            AppToast.showError(AppResources.getString(2131887728));
        } else {
            // Rebuilt on each success. Example: three entries where one network has no registry
            // config yield a two-entry list, so rows get tags 0 and 1.
            contractVersions = new ArrayList<>();
            for (int i = 0; i < resp.data.size(); i++) {
                /* Only networks that have a local config can be used */
                if (SharedContractRegistry.getShared(APP.e()).z(resp.data.get(i).network) != null) {
                    contractVersions.add(resp.data.get(i));
                }
            }
            // Rows are built only from the filtered list, which keeps row indices aligned with
            // contractVersions.
            addWalletViews();
        }
    }

    public final void onContractVersionsError(Throwable e) {
        hideLoadingView();
        AppToast.showError(AppResources.getString(2131887089));
    }

    private void addWalletViews() {
        // With nothing usable the button stays unselected, so onContinueClick ignores taps.
        if (contractVersions == null || contractVersions.size() == 0) return;
        for (int i = 0; i < contractVersions.size(); i++) {
            binding.linearLayout.addView(createWalletItemView(i));
        }
        // Marks the button usable; onContinueClick checks this flag.
        binding.buttonConfirm.setSelected(true);
    }

    /**
     * Every row shows the same wallet address as its title, so rows differ only by the chain
     * display name in the subtitle. The row's index is stored as the container's tag for
     * onWalletItemClick.
     */
    public final View createWalletItemView(int index) {
        ItemChooseWalletBinding b = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                2131493497, null, false);
        b.title.setText(createData.getAddress());
        String chain = contractVersions.get(index).network;
        String walletNetwork = AccountUtils.getChainDisplayName(APP.e(), chain);
        b.subtitle.setText(walletNetwork);
        // Only the row matching selectedIndex starts with its icon selected, which is row 0 on
        // first load.
        b.icon.setSelected(selectedIndex == index);
        b.container.setTag(index);
        b.container.setOnClickListener(this::onWalletItemClick);

        return b.getRoot();
    }

    public final void onWalletItemClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // The tag set in createWalletItemView is an Integer, so the cast yields the row index.
        setSelectedIndex((int) v.getTag());
    }

    /**
     * Ignores a repeat of the current index or an index past the last row. Example: with two rows,
     * index 2 is ignored because the child count 2 is not greater than 2. Otherwise the icon
     * selection moves from the old row to the new one.
     */
    public final void setSelectedIndex(int index) {
        if (selectedIndex == index || binding.linearLayout.getChildCount() <= index) {
            return;
        }
        binding.linearLayout.getChildAt(selectedIndex).findViewById(R.id.icon)
                .setSelected(false);
        binding.linearLayout.getChildAt(index).findViewById(R.id.icon)
                .setSelected(true);

        selectedIndex = index;
    }

    private void selectWallet() {
        // Protects against a stale index if the list is shorter than the selection.
        if (selectedIndex >= contractVersions.size()) return;
        // Entries the backend flags as unavailable stop here with a hint.
        if (!contractVersions.get(selectedIndex).isAvailable) {
            AppToast.showHint(AppResources.getString(2131888895));
            return;
        }

        // Stops when the same address and network pair is already known to WalletBootstrap.
        if (WalletBootstrap.isWalletDuplicate(createData.getAddress(),
                contractVersions.get(selectedIndex).network)) {
            AppToast.showHint(AppResources.getString(2131886238));
            return;
        }

        // For a counterfactual entry with walletStatus below 3, recover mode refuses the Taiko
        // network type or marks createData as counterfactual with source RECOVER_CREATE; lock mode
        // shows a dialog whose two buttons both reset the card and returns; create mode falls
        // through unchanged.
        if (contractVersions.get(selectedIndex).walletStatus < 3 && contractVersions.get(selectedIndex).isCounterFactual) {
            if (recoverMode) {
                if (contractVersions.get(selectedIndex).network.equalsIgnoreCase(WalletNetWorkType.Taiko.toString())) {
                    AppToast.showHint(AppResources.getString(2131888477));
                    return;
                } else {
                    createData.setCounterFactual(true);
                    createData.setWalletSource(CurrentWalletState.c.RECOVER_CREATE.ordinal());
                }
            } else if (lockMode) {
                new AppAlertDialog(getActivity())
                        .E(View.GONE)
                        .y(AppResources.getString(2131887843))
                        .p(AppResources.getString(2131887840))
                        .t(this::onCloseClick)
                        .x(this::onDismissClick)
                        .show();

                return;
            }
        }

        // The chosen entry's fields are copied before the UserOpManager check, because that check
        // reads the contract version and master copy from createData.
        createData.setContractVersion(contractVersions.get(selectedIndex).contractVersion);
        createData.setMasterCopy(contractVersions.get(selectedIndex).masterCopy);
        createData.setEns(contractVersions.get(selectedIndex).ens);

        // createGuardianMode is only overwritten when the entry has extra.whenNotActivate;
        // otherwise createData keeps its previous value.
        if (contractVersions.get(selectedIndex).extra != null && contractVersions.get(selectedIndex).extra.whenNotActivate != null) {
            createData.createGuardianMode = contractVersions.get(selectedIndex).extra.whenNotActivate.createGuardianMode;
        }

        // Sets the network on createData and also calls updateNetworkType with the same network
        // name, so both agree for later requests.
        createData.setNetworkType(AccountUtils.parseNetworkType(contractVersions.get(selectedIndex).network));
        AccountUtils.updateNetworkType(contractVersions.get(selectedIndex).network);
        // This loading view stays up through the UserOpManager wait and the status request; each
        // failure path or result handler hides it.
        showLoading();
        // When H returns true for the contract version, the status check waits on the v callback
        // with the master copy and runs only if TextChecks.isNotEmpty accepts z(). Otherwise it runs at once.
        if (UserOpManager.getInstance(APP.e()).H(createData.getContractVersion())) {
            UserOpManager.getInstance(APP.e()).v(new CompletionCallback() {
                @Override
                public void onError(Throwable e) {
                    // Ends the flow here; the user can confirm again to retry.
                    hideLoadingView();
                    AppToast.showError(AppResources.getString(2131887089));
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onSuccess() {
                    if(TextChecks.isNotEmpty(UserOpManager.getInstance(APP.e()).z())){
                        checkWalletStatus();
                    }else{
                        hideLoadingView();
                        AppToast.showError(AppResources.getString(2131887089));
                    }
                }
            }, createData.getMasterCopy());
        }else {
            checkWalletStatus();
        }
    }

    /**
     * Repeats the counterfactual test from selectWallet, now limited to recover mode; such entries
     * get a dialog instead of the status request, and all other entries go straight to
     * fetchWalletStatus.
     */
    public final void checkWalletStatus() {
        if (contractVersions.get(selectedIndex).walletStatus < 3 && contractVersions.get(selectedIndex).isCounterFactual && recoverMode) {
            hideLoadingView();

            // createGuardianMode 1 shows a dialog whose positive button resets the card and whose
            // other button calls the empty onIgnoreClick.
            if (contractVersions.get(selectedIndex).extra != null && contractVersions.get(selectedIndex).extra.whenNotActivate != null
                    && contractVersions.get(selectedIndex).extra.whenNotActivate.createGuardianMode == 1) {
                new AppAlertDialog(getActivity())
                        .E(View.GONE)
                        .w(View.GONE)
                        .y(AppResources.getString(2131887300))
                        .p(AppResources.getString(2131889089))
                        .t(this::onSkipClick)
                        .x(WalletCheckAddressFragment::onIgnoreClick)
                        .show();
            } else {
                // Otherwise the dialog offers resetting the card or onChangeWalletConfirmed, which
                // continues with this entry on the shorter path.
                new AppAlertDialog(getActivity())
                        .E(View.GONE)
                        .y(AppResources.getString(2131887843))
                        .p(AppResources.getString(2131888047))
                        .t(this::onRetryClick)
                        .x(this::onChangeWalletConfirmed)
                        .show();
            }
        }else{
                 fetchWalletStatus();
        }
    }

    /**
     * Like onDismissClick, onSkipClick and onRetryClick, this only resets the card; each dialog
     * button has its own named target.
     */
    public final void onCloseClick(View v) {
        resetCard();
    }

    public final void onDismissClick(View v) {
        resetCard();
    }

    public final void onSkipClick(View v) {
        resetCard();
    }

    public final void onRetryClick(View v) {
        resetCard();
    }

    /**
     * Re-copies the selected entry into createData as selectWallet does, then uses
     * fetchWalletStatusAndProceed, which ends by passing createData on instead of loading
     * guardians and checking permissions.
     */
    public final void onChangeWalletConfirmed(View v) {
        createData.setContractVersion(contractVersions.get(selectedIndex).contractVersion);
        createData.setMasterCopy(contractVersions.get(selectedIndex).masterCopy);
        createData.setEns(contractVersions.get(selectedIndex).ens);

        if (contractVersions.get(selectedIndex).extra != null && contractVersions.get(selectedIndex).extra.whenNotActivate != null) {
            createData.createGuardianMode = contractVersions.get(selectedIndex).extra.whenNotActivate.createGuardianMode;
        }
        createData.setNetworkType(AccountUtils.parseNetworkType(contractVersions.get(selectedIndex).network));
        fetchWalletStatusAndProceed(true);
    }

    /**
     * Empty handler for the secondary button of the guardian-mode dialog.
     */
    public static void onIgnoreClick(View v) {
    }


    /**
     * permissionNonce is only carried through to onGuardiansLoaded.
     */
    public final void loadGuardians(String permissionNonce) {
        Map<String, String> params = new HashMap<>();
        params.put("wallet", createData.getAddress());

        // Requires the network type set in selectWallet; upper-casing with Locale.ENGLISH keeps
        // the value independent of the device locale, e.g. "Ethereum" becomes "ETHEREUM".
        params.put("network", createData.getNetworkType().toString().toUpperCase(Locale.ENGLISH));
        BackendApiClient.sharedClient(getContext()).a()
                .W(params)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(r -> {
                    onGuardiansLoaded(permissionNonce, r);
                }, this::onGuardiansError);

    }

    public final void onGuardiansLoaded(String permissionNonce, GetGuardiansResponse resp) {
        // Only guardians accepted by WalletScreenHelper.isConfirmedServerGuardian are counted, but every guardian is added to the list.
        int activeGuardianCount = 0;
        // On a null or failed response the guardian list is left as it was and the count stays 0,
        // so the no-guardian dialog is shown.
        if (resp != null && ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
            List<Guardian> guardians = new ArrayList<>();
            for (GuardianServer g : resp.guardianResponse.guardians) {
                WalletScreenHelper.isOfficialGuardian(getContext(), g.guardianAddress);
                if (WalletScreenHelper.isConfirmedServerGuardian(g)) {
                    activeGuardianCount++;
                }

                // Status and type are stored as ordinals from WalletScreenHelper; the wallet field
                // comes from CurrentWalletState rather than createData, while the network comes
                // from createData.
                guardians.add(Guardian.builder()
                        .guardianStatus(WalletScreenHelper.guardianStatusOrdinal(g.status))
                        .name(g.guardianName)
                        .guardian(g.guardianAddress)
                        .groupIndex(g.groupId)
                        .ens(g.guardianEns)
                        .guardianUpdateTime(g.updatedAt)
                        .guardianAddedTime(g.txUpdatedAt)
                        .guardianType(WalletScreenHelper.guardianTypeOrdinal(g.guardianType))
                        .wallet(CurrentWalletState.getCurrentWalletAddress(APP.e()))
                        .network(createData.getNetworkType().toString())
                        .build());

            }
            // Replaces any guardian list createData held before.
            createData.setGuardians(guardians);
        }
        // There are three outcomes. With no active guardians, a dialog's button resets the card.
        // With fewer than TransactionServiceState.x, the tip dialog is shown. Otherwise the permission check runs.
        if (activeGuardianCount == 0) {
            new AppAlertDialog(getActivity()).E(View.GONE)
                    .w(View.GONE)
                    .y(AppResources.getString(2131887300))
                    .p(AppResources.getString(2131889089))
                    .t(this::onBackClick)
                    .x(WalletCheckAddressFragment::dismissGuardianDialog)
                    .show();
        } else if (activeGuardianCount < TransactionServiceState.x) {
            // Example: if TransactionServiceState.x were 2, a single confirmed guardian would lead
            // to the tip dialog, while two would continue to the permission check.
            hideLoadingView();
            showGuardianTipDialog();
        } else {
            // The permission check blocks, so it runs off the main thread.
            checkPermissionAsync(permissionNonce);
        }
    }

    public final void onGuardiansError(Throwable m) {
        hideLoadingView();
        // Ends the flow with a toast; the card stays on the current selection.
        AppToast.showError(getString(2131887089));
    }

    public static void dismissGuardianDialog(View v){}

    /**
     * Builds the same request as fetchWalletStatusAndProceed; the difference is the handler, which
     * here continues to loadGuardians.
     */
    public final void fetchWalletStatus() {
        String networkTypeStr = createData.getNetworkType().toString();
        // An empty network name falls back to the Ethereum enum name.
        if (TextChecks.isEmpty(networkTypeStr)) {
            networkTypeStr = WalletNetWorkType.Ethereum.name();
        }
        String type = "";
        // Request type follows the mode: "16" for recover, "26" for lock, "0" for the default
        // case, and an empty string when useDefaultType is false.
        if (recoverMode) {
            type = String.valueOf(16);
        } else if (lockMode) {
            type = String.valueOf(26);
        } else if (useDefaultType) {
            type = "0";
        }

        BackendApiClient.sharedClient(APP.e()).a().b.x1(
                createData.getAddress(),
                type,
                networkTypeStr).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(r -> onWalletStatusLoaded(r), e -> onWalletStatusError(e));

    }

    /**
     * Hides the loading view first, even though success continues into loadGuardians without
     * showing it again.
     */
    public final void onWalletStatusLoaded(Hebao2faWalletStatusResponse resp) {
        hideLoadingView();
        if (resp == null || !ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
            AppToast.showError(getString(2131887089));
        } else {
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData res = resp.data;
            Hebao2FaVeriFyOptionData veriFyData = null;
            // Type 0 means one factor, taken from oneFactor; any other value turns on 2FA and
            // precheck, and precheck can later be overridden by the action config.
            if (res.walletAuthenticationsType == 0) {
                createData.is2Fa = false;
                if (res.oneFactor != null) {
                    veriFyData = res.oneFactor;
                }
            } else {
                createData.is2Fa = true;
                createData.preCheckRequired = true;
                if (res.twoFactors != null) {
                    if (res.twoFactorActionConfig != null) {
                        createData.requireCount = res.twoFactorActionConfig.require;
                    }
                    createData.twoFactors = res.twoFactors;

                    // Picks the first entry with either an email or a phone, in list order.
                    // Example: [phone-only, email] picks the phone-only entry at index 0, since
                    // the loop stops at the first match.
                    for (int i = 0; i < resp.data.twoFactors.size(); i++) {
                        if (resp.data.twoFactors.get(i).email != null) {
                            veriFyData = resp.data.twoFactors.get(i);
                            break;

                        } else if (resp.data.twoFactors.get(i).phone != null) {
                            veriFyData = resp.data.twoFactors.get(i);
                            break;
                        }
                    }
                    // With 2FA entries but none having email or phone, the email field is set to
                    // the string "true".
                    if (veriFyData == null) {
                        createData.setEmail("true");
                    }
                }

                if (resp.data.twoFactorActionConfig != null) {
                    createData.preCheckRequired = resp.data.twoFactorActionConfig.preCheckRequired;
                }

            }
            // Within the chosen entry, email wins over phone.
            if (veriFyData != null) {
                if (veriFyData.email != null) {
                    createData.setEmail(veriFyData.email.show);
                } else if (veriFyData.phone != null) {
                    createData.setPhone(veriFyData.phone.show);//set full phone number cc + phone
                    createData.setCountryCode(veriFyData.phone.countryCode);
                    // A phone shown as "cc number" is split on spaces. Example: "+1 555" gives
                    // phone "555" and country code "+1"; parts after the second are dropped.
                    if (createData.getPhone().contains(" ")) {
                        String[] cc = createData.getPhone().split(" ");
                        createData.setPhone(cc[1]);
                        createData.setCountryCode(cc[0]);

                    }
                }
            }
            // Continues with an empty permission nonce.
            loadGuardians("");
        }
    }

    public final void onWalletStatusError(Throwable m) {
        hideLoadingView();
        AppToast.showError(getString(2131887089));
    }

    /**
     * isRecover is passed through to handleWalletStatus; errors go to onSwitchStatusError.
     */
    public final void fetchWalletStatusAndProceed(boolean isRecover) {
        String networkTypeStr = createData.getNetworkType().toString();
        if (TextChecks.isEmpty(networkTypeStr)) {
            networkTypeStr = WalletNetWorkType.Ethereum.name();
        }
        String type = "";
        if (recoverMode) {
            type = String.valueOf(16);
        } else if (lockMode) {
            type = String.valueOf(26);
        } else if (useDefaultType) {
            type = "0";
        }

        BackendApiClient.sharedClient(APP.e()).a().b.x1(
                createData.getAddress(),
                type,
                networkTypeStr).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(r -> handleWalletStatus(isRecover, r), e -> onSwitchStatusError(e));
    }

    /**
     * Fills in the 2FA and contact fields the same way as onWalletStatusLoaded, but ends by
     * passing createData on instead of loading guardians.
     */
    public final void handleWalletStatus(boolean isRecover, Hebao2faWalletStatusResponse resp) {
        hideLoadingView();
        if (resp == null || !ActivityStatusUtils.isResultSuccess(resp.resultInfo)) {
            AppToast.showError(getString(2131887089));
        } else {
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData res = resp.data;
            Hebao2FaVeriFyOptionData veriFyData = null;
            if (res.walletAuthenticationsType == 0) {
                createData.is2Fa = false;
                if (res.oneFactor != null) {
                    veriFyData = res.oneFactor;
                }
            } else {
                createData.is2Fa = true;
                createData.preCheckRequired = true;
                if (res.twoFactors != null) {
                    // In lock mode, fewer 2FA entries than the config requires shows the password
                    // reset notice and stops. Example: one entry with require 2 stops here.
                    if (lockMode && resp.data.twoFactorActionConfig != null
                            && res.twoFactors.size() < resp.data.twoFactorActionConfig.require) {
                        SecurityManager.showPwdResetNotice((BaseActivity) getActivity());
                        return;
                    }
                    if (resp.data.twoFactorActionConfig != null) {
                        createData.requireCount = resp.data.twoFactorActionConfig.require;
                    }
                    createData.twoFactors = resp.data.twoFactors;

                    for (int i = 0; i < resp.data.twoFactors.size(); i++) {
                        if (resp.data.twoFactors.get(i).email != null) {
                            veriFyData = resp.data.twoFactors.get(i);
                            break;

                        } else if (resp.data.twoFactors.get(i).phone != null) {
                            veriFyData = resp.data.twoFactors.get(i);
                            break;
                        }
                    }
                    if (veriFyData == null) {
                        createData.setEmail("true");
                    }
                }
                if (resp.data.twoFactorActionConfig != null) {
                    createData.preCheckRequired = resp.data.twoFactorActionConfig.preCheckRequired;
                }
            }
            if (veriFyData != null) {
                if (veriFyData.email != null) {
                    createData.setEmail(veriFyData.email.show);
                } else if (veriFyData.phone != null) {
                    createData.setPhone(veriFyData.phone.show);//set full phone number cc + phone
                    createData.setCountryCode(veriFyData.phone.countryCode);
                    if (createData.getPhone().contains(" ")) {
                        String[] cc = createData.getPhone().split(" ");
                        createData.setPhone(cc[1]);
                        createData.setCountryCode(cc[0]);

                    }
                }
            }
            // Recover mode with isRecover switches the type to RECOVER_CREATE before passing on;
            // every other case passes createData on unchanged.
            if (isRecover) {
                if (recoverMode) {
                    createData.setType(WalletAction.RECOVER_CREATE.ordinal());
                }
                notifyItemAdded(createData);
                notifyItemChanged();
            } else {
                notifyItemAdded(createData);
                notifyItemChanged();
            }

        }
    }


    public final void onSwitchStatusError(Throwable m) {
        hideLoadingView();
        AppToast.showError(getString(2131887089));
    }

    /**
     * Ends the flow: the next card receives createData with everything gathered so far.
     */
    public final void proceed() {
        notifyItemAdded(createData);
        notifyItemChanged();
    }


    private void checkPermissionAsync(String permissionNonce) {
        // Runs on a new plain thread; UI work after it must be posted with runOnUiThread.
        new Thread(() -> {
            runPermissionCheck();
        }).start();
    }

    public final void runPermissionCheck() {
        try {
            // Defaults to 16 and becomes 26 in lock mode, matching the request types used in
            // fetchWalletStatus.
            permissionType = 16;
            if (lockMode) {
                permissionType = 26;
            }

            CheckPermissionData data = CheckPermissionData.builder()
                    .action(true)
                    .type(permissionType)
                    .wallet(createData.getAddress())
                    .network(createData.getNetworkType())
                    .build();

            // Called with the address and network before any branch, so it runs in every mode.
            BalanceRepository.get(getContext()).N0(
                    false, createData.getAddress(), createData.getNetworkType().toString(), "");
            // Outside lock mode the flow proceeds right after the call above, without the
            // permission check.
            if (!lockMode) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        proceed();
                    }
                });
                return;
            }
            // In lock mode, when H accepts the contract version, the flow proceeds without calling
            // ActivityStatusUtils.checkPermission.
            if (UserOpManager.getInstance(APP.e()).H(createData.getContractVersion())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        proceed();
                    }
                });
                return;
            }
            // The callback supplies the values the check reads (e, d, g) and receives the failure
            // (a) or success (b) result.
            ActivityStatusUtils.checkPermission(getActivity(), data, new FeeDialogs.j() {
                @Override
                public String e() {
                    // Returns the MetaTxModuleManager lock() value only when H accepts the
                    // contract version in lock mode; otherwise an empty string.
                    if (UserOpManager.getInstance(APP.e()).H(createData.getContractVersion())
                            && isLockMode(WalletCheckAddressFragment.this)) {
                        MetaTxModuleManager metaTxModuleManager = new MetaTxModuleManager(APP.e());
                        return metaTxModuleManager.lock();
                    }
                    return "";
                }

                @Override
                public String d() {
                    return createData.getContractVersion();
                }

                @Override
                public String g() {
                    return createData.getAddress();
                }

                @Override
                public void a(int errCode) {
                    hideLoadingView();
                    AppToast.showError(getString(2131887089));
                }

                @Override
                public void b(int successCode) {
                    // Clears the stored recover contract version before continuing on the UI
                    // thread.
                    WalletPrefsStore.writeValue(getActivity(), "quanolio:recoverContractVersion", "");
                    getActivity().runOnUiThread(() -> onRetryCheck());
                }

                private void onRetryCheck() {
                    // In lock mode, a remainCount of 0 stops with an error unless H accepts the
                    // contract version; otherwise the flow proceeds.
                    if (isLockMode(WalletCheckAddressFragment.this)) {
                        if (WalletScreenHelper.c_3.gasSetting.remainCount == 0
                                && !UserOpManager.getInstance(APP.e()).H(getCreateData(WalletCheckAddressFragment.this).getContractVersion())) {
                            hideLoadingView();
                            AppToast.showError(AppResources.getString(2131887155));
                        } else {
                            proceed();
                        }
                        return;
                    }
                    hideLoadingView();

                    // Title at index 0, wallet address at index 4, network ordinal at index 5
                    String[] ss = new String[6];
                    ss[0] = AppResources.getString(2131888057);
                    ss[4] = getCreateData(WalletCheckAddressFragment.this).getAddress();
                    ss[5] = String.valueOf(getCreateData(WalletCheckAddressFragment.this).getNetworkType().ordinal());
                    // Opens the fee dialog with type 16; success proceeds, and errors are ignored.
                    ActionCallbacks.showFeeDialog(WalletCheckAddressFragment.this.getActivity(), 16,
                            ss, new FeeDialogs.j() {
                                @Override
                                public void a(int errCode) {
                                }

                                @Override
                                public void b(int successCode) {
                                    proceed();
                                }
                            });
                }
            });
        } catch (Exception e) {
            // Errors thrown on the worker thread are reported on the UI thread, and only while the
            // fragment still has an activity.
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> showPermissionError());
        }

    }

    public final void showPermissionError() {
        hideLoadingView();
        AppToast.showError(getString(2131887089));
    }


    public final void showGuardianTipDialog() {
        // Builds a centered popup from a layout resource; the callback fills in the inflated view
        // before it is shown by k().
        PopupCard.create()
                .l(getActivity())
                .h(1)
                .i(2131493295)
                .j(Gravity.CENTER)
                .f(new PopupCard.b() {
                    @Override
                    public void a(View v, int version) {
                        TextView title = (TextView) v.findViewById(R.id.title);
                        TextView content = (TextView) v.findViewById(R.id.content);
                        TextView submitBtn = (TextView) v.findViewById(R.id.submitBtn);
                        TextView cancelBtn = (TextView) v.findViewById(R.id.cancelBtn);

                        submitBtn.setText(2131887843);
                        // The cancel button is hidden, so the user can only leave through the
                        // submit button.
                        cancelBtn.setVisibility(View.GONE);
                        // Recover mode formats with TransactionServiceState.x and lock mode with TransactionServiceState.y. In create
                        // mode, neither runs and the title keeps its layout text.
                        if (isRecoverMode(WalletCheckAddressFragment.this)) {
                            title.setText(String.format(AppResources.getString(2131886480), TransactionServiceState.x));
                        } else if (isLockMode(WalletCheckAddressFragment.this)) {
                            title.setText(String.format(AppResources.getString(2131886479), TransactionServiceState.y));
                        }
                        // Only the submit button is visible. It closes the dialog with PopupCard.b, then
                        // resets the card.
                        submitBtn.setOnClickListener((vw) -> closeAndReset(vw));

                    }

                    private void closeAndReset(View v) {
                        // Closes the popup before resetCard runs.
                        PopupCard.b();
                        resetCard();
                    }
                }).k();
    }

    /**
     * Static accessors that the anonymous callbacks call to read the fragment's fields.
     */
    public static boolean isLockMode(WalletCheckAddressFragment bt) {
        return bt.lockMode;
    }

    public static boolean isRecoverMode(WalletCheckAddressFragment bt) {
        return bt.recoverMode;
    }

    public static WalletCreateData getCreateData(WalletCheckAddressFragment bt){
        return bt.createData;
    }

}
