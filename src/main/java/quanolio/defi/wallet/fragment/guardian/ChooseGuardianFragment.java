/*
 * Lets the user pick which confirmed guardians sign a wallet action and stores the chosen
 * addresses, sorted and comma-joined, as the signers of either the upgrade data or the transfer
 * data. initData reads the fragment arguments, builds the guardian list, pre-selects and locks
 * guardians already named in the "signers" argument, and derives the threshold from the guardian
 * count and the type. toggleGuardian changes the shared isSelected flags, and updateConfirmButton
 * selects the confirm button once enough guardians are chosen. onConfirmClick acts only while that
 * button is selected, so initData must run before any click. For type 16 it goes through
 * startRecovery and a fee dialog before submitTransfer hands the transfer data on.
 */
package quanolio.defi.wallet.fragment.guardian;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.UserOperationRpc;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.wallet.ApproveListAdapter;
import quanolio.defi.wallet.databinding.FragmentChooseGuardiansBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.RecyclerViewBugLayoutManager;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletUpgradeContractData;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

import org.web3j.utils.Numeric;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.LocaleHelper;
import com.walletconnect.UserOpManager;

public class ChooseGuardianFragment extends BaseCardFragment<BaseData> {
    public FragmentChooseGuardiansBinding binding;
    public List<Guardian> guardians = new ArrayList<>();
    public ApproveListAdapter adapter;
    /**
     * Set only in initData, from the size of the filtered guardian list, and used there to compute
     * threshold.
     */
    public int guardianCount = 0;
    public int threshold = 0;
    /**
     * Read from the "type" argument; 16 counts as recovery and 36 as upgrade, and the value also
     * picks the guardian source and decides which signer rules apply.
     */
    public int type = 0;
    public WalletCreateData createData;
    public WalletUpgradeContractData upgradeData;
    public TransferData transferData = null;

    public int mode = 1;

    /**
     * Position of the last toggled row, or -1 before any tap; only upgrade mode reads it, to clear
     * the previous pick.
     */
    public int selectedIndex = -1;

    private void onConfirmClick(View view) {

        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // The button's selected state is the gate: updateConfirmButton turns it on only when the
        // selected count reaches threshold.
        if (!binding.buttonConfirm.isSelected()) {
            return;
        }
        // Collects the addresses of the selected guardians, including locked ones that were
        // pre-selected from the signers argument.
        List<String> signers = new ArrayList<>();
        for (Guardian guardian : guardians) {
            if (guardian.isSelected) {
                if (guardian.guardianType == GuardianType.officialGuardian.ordinal()) {
                    // the official guardian may only sign when no unsupported 2FA setup blocks it
                    boolean allowed;
                    // For types other than 16 and 36, the official guardian is allowed when
                    // AccountManager2's F() result is null or when its twoFactorStatus is
                    // non-zero.
                    if (type != 16 && type != 36) {
                        allowed = AccountManager2.getInstance(APP.e()).F() == null || AccountManager2.getInstance(APP.e()).F().twoFactorStatus != 0;
                    } else if (!createData.is2Fa) {
                        allowed = true;
                    } else {
                        List<Hebao2FaVeriFyOptionData> twoFactors = createData.twoFactors;
                        allowed = twoFactors != null && twoFactors.size() != 0;
                    }
                    if (!allowed) {
                        new AppAlertDialog(getActivity()).w(8)
                                .y(AppResources.getString(R.string.notice))
                                .C(AppResources.getString(R.string.text_security_buttom))
                                .p(AppResources.getString(R.string.text_social_verification))
                                .t(view1 -> onFirstButtonClick(view1))
                                .x(view1 -> onSecondButtonClick(view1))
                                .show();
                        // Returning here abandons the whole confirm, so no signers are stored on
                        // either data object.
                        return;
                    }
                }
                signers.add(guardian.guardian);
            }
        }
        // Except for types 16 and 26, the owner key address joins the signers before sorting, so
        // it takes its numeric place among them.
        if (type != 16 && type != 26) {
            signers.add(CurrentWalletState.getOwnerKeyAddress(getContext()));
        }

        // signers are ordered by their numeric address value
        Collections.sort(signers, new Comparator<String>() {
            @Override
            public int compare(String address1, String address2) {
                try {
                    BigInteger addr1 = new BigInteger(Numeric.cleanHexPrefix(address1), 16);
                    BigInteger addr2 = new BigInteger(Numeric.cleanHexPrefix(address2), 16);
                    return addr1.compareTo(addr2);
                } catch (Exception e){
                    return 0;
                }
            }
        });

        String[] addressArr = new String[signers.size()];
        signers.toArray(addressArr);

        // upgradeData takes precedence when present; otherwise transferData, which initData always
        // creates, receives the signers.
        if (upgradeData != null) {
            upgradeData.signers = TextChecks.join(addressArr, ",");
            this.notifyItemAdded(upgradeData);
            this.notifyItemChanged(upgradeData);
        } else {
            transferData.signers = TextChecks.join(addressArr, ",");
            // Recovery first loads the wallet and checks permission through startRecovery; every
            // other type submits at once.
            if (type == 16) {
                startRecovery("");
            } else {
                submitTransfer();
            }
        }
    }

    private static void onFirstButtonClick(View view) {

    }

    private static void onSecondButtonClick(View view) {

    }

    /**
     * Hands transferData on in the same order used for upgradeData: notifyItemAdded first, then
     * notifyItemChanged.
     */
    private void submitTransfer() {
        this.notifyItemAdded(transferData);
        this.notifyItemChanged(transferData);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Each time the card is shown, any signers stored on upgradeData from an earlier pass are
        // cleared and pushed again through notifyItemAdded.
        if (upgradeData != null) {
            upgradeData.signers = "";
            this.notifyItemAdded(upgradeData);
        }
    }

    /**
     * Needs createData to be set, because the network, address, contract version and master copy
     * all come from it.
     */
    public final void startRecovery(String pwd) {
        WalletInfo info = WalletInfo.builder().smartWallet(true).networkType(
                createData.getNetworkType()).build();
        try {
            // A false result shows the restore-failed toast and stops; any exception is rethrown
            // unchecked and ends the flow.
            boolean importRes = AccountUtils.loadOrImportWallet(getActivity(), false, false, info);
            if (!importRes) {
                AppToast.showError(AppResources.getString(R.string.restoreFailed));
                return;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The permission check always uses type 16 with action set, for createData's wallet
        // address and network.
        CheckPermissionData checkPermissionData = CheckPermissionData.builder()
                .action(true).type(16)
                .wallet(createData.getAddress()).network(createData.getNetworkType()).build();

        ActivityStatusUtils.checkPermission(getActivity(), checkPermissionData, new FeeDialogs.j() {

            @Override
            public String d() {
                return createData.getContractVersion();
            }

            @Override
            public String e() {
                // Both recovery payloads are built only when UserOpWallet accepts the contract version.
                // Otherwise an empty string is sent. They use an empty signer array.
                if (UserOpManager.getInstance(APP.e()).H(createData.getContractVersion()))
                    return new MetaTxModuleManager(APP.e()).recoverV3(new String[0], CurrentWalletState.getOwnerKeyAddress(APP.e()));
                else
                    return "";
            }

            @Override
            public String f() {
                if (UserOpManager.getInstance(APP.e()).H(createData.getContractVersion())) {
                    byte[] recoverHash = new MetaTxModuleManager(APP.e()).getRecoverWalletHash(true, createData.getMasterCopy(), createData.getAddress(), UserOperationRpc.f, CurrentWalletState.getOwnerKeyAddress(APP.e()), TransactionServiceState.A, "2.0.0", new String[0]);
                    return Numeric.toHexString(recoverHash);
                } else {
                    return "";
                }
            }

            @Override
            public String g() {
                return createData.getAddress();
            }

            @Override
            public String h() {
                // Returns the joined signers, so onConfirmClick must have filled
                // transferData.signers before recovery starts.
                return transferData.signers;
            }

            @Override
            public void b(int alertId) {
                // Clears the stored recover contract version to an empty string, then posts the
                // dialog to the UI thread because it touches views.
                WalletPrefsStore.writeValue(getActivity(), "quanolio:recoverContractVersion", "");
                getActivity().runOnUiThread(() -> {
                    showRecoverDialog();
                });

            }

            private void showRecoverDialog() {
                hideLoadingView();
                // Only entries 0, 4 and 5 are filled; entries 1 to 3 stay null, and entry 5 is the
                // network type's ordinal as a string.
                String[] params = new String[6];
                params[0] = AppResources.getString(R.string.recoverConfirm);
                params[4] = createData.getAddress();
                params[5] = String.valueOf(createData.getNetworkType().ordinal());
                ActionCallbacks.showFeeDialog(getActivity(), 16, params,
                        new FeeDialogs.j() {
                            @Override
                            public void a(int alertId) {

                            }

                            @Override
                            public void b(int alertId) {
                                // Confirming the fee dialog submits transferData, which already
                                // carries the signers.
                                submitTransfer();
                            }

                        });

            }

            @Override
            public void a(int alertId) {
                // Hides the loading view and shows the submit-failed toast, posted to the UI
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                        AppToast.showError(getString(R.string.submitFailed));
                    }
                });
            }
        });
    }


    /**
     * Orders guardians oldest first by added time; a1's added time must be non-null, or compareTo
     * throws.
     */
    public static int compareByAddedTime(Guardian a1, Guardian a2) {
        return (a1.getGuardianAddedTime().compareTo(a2.getGuardianAddedTime()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing binding is kept, so a re-created view shows the same view tree and its
        // state.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_choose_guardians,
                    container,
                    false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.buttonConfirm.setText(AppResources.getString(R.string.ok));
        binding.buttonConfirm.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    public void initData() {

        // A new TransferData is created on each initData call, so signers from an earlier pass are
        // not carried over.
        transferData = new TransferData();
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            String signers = getArguments().getString("signers");
            // A "createData" argument is preferred; the "data" upgrade argument is read only when
            // no WalletCreateData is present.
            if (getArguments().getSerializable("createData") instanceof WalletCreateData) {
                createData = (WalletCreateData) getArguments().getSerializable("createData");
            } else if (getArguments().getSerializable("data") instanceof WalletUpgradeContractData) {
                upgradeData = (WalletUpgradeContractData) getArguments().getSerializable("data");
            }
            RecyclerViewBugLayoutManager layoutManager = new RecyclerViewBugLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);

            adapter = new ApproveListAdapter(R.layout.item_raw_address, guardians);
            adapter.setApproveMode(true);
            // A blank footer 110 dp high adds empty space after the last guardian row.
            TextView guestView = new TextView(APP.e());
            guestView.setHeight(DensityUtil.dp2px(APP.e(), 110.0F));
            adapter.addFooterView(guestView);

            List<Guardian> guardianList;

            // For recovery and upgrade, createData's guardians are used when createData names
            // another wallet than the current one, or when it holds any guardians; otherwise the
            // stored guardian contacts are used.
            if (type == 16 || type == 36) {
                if (createData != null && TextChecks.isNotEmpty(createData.getAddress()) && !createData.getAddress().equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.e()))) {
                    guardianList = createData.getGuardians();
                } else if (createData != null && createData.getGuardians() != null && createData.getGuardians().size() > 0){
                    guardianList = createData.getGuardians();
                }else{
                    guardianList = GuardianContactStore.get(APP.e()).f();
                }
            } else {
                guardianList = GuardianContactStore.get(APP.e()).f();
            }
            // Only guardians accepted by WalletScreenHelper.isConfirmedGuardian are offered.
            for (Guardian guardian : guardianList) {
                if (WalletScreenHelper.isConfirmedGuardian(guardian)) {
                    guardians.add(guardian);
                }
            }
            Collections.sort(guardians, (g1, g2) -> compareByAddedTime(g1, g2));

            // With no confirmed guardians, a dialog appears after 1000 ms, and the return skips
            // attaching the adapter, so no list is shown.
            if (guardians.size() == 0) {
                showLoading();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                        AppAlertDialog builder = new AppAlertDialog(getActivity());
                        // One dialog handler calls resetCard and the other calls
                        // notifyItemRemoved.
                        builder.E(8)
                                .w(8)
                                .y(AppResources.getString(R.string.notice))
                                .p(AppResources.getString(R.string.no_reset_error1))
                                .t(view -> onResetClick(view))
                                .x(view -> onRemoveClick(view))
                                .show();
                    }

                    void onRemoveClick(View view) {
                        notifyItemRemoved();
                    }

                    void onResetClick(View view) {
                        resetCard();
                    }
                }, 1000L);
                return;
            }
            int activeGuardianCount = 0;
            for (Guardian guardian : guardians) {
                if (TextChecks.isNotEmpty(signers)) {
                    // guardians already among the signers stay selected and locked
                    if (signers.contains(guardian.guardian.toLowerCase()) || signers.contains(AccountUtils.toChecksumAddress(guardian.guardian))) {
                        guardian.notEdit = true;
                        guardian.isSelected = true;
                        activeGuardianCount++;
                    }
                } else {
                    // Only when signers is empty are all flags reset; with a non-empty signers
                    // text, unmatched guardians keep the flags they arrived with.
                    guardian.notEdit = false;
                    guardian.isSelected = false;
                }
            }
            this.guardianCount = guardians.size();

            // threshold must be set before updateConfirmButton, which reads it both for the label
            // and for the gate.
            threshold = calcThreshold(guardianCount);

            updateConfirmButton(activeGuardianCount);

            adapter.setList(guardians);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> toggleGuardian(adapter, view, position));


        } else {
            // Without arguments nothing is loaded and the card is reset.
            resetCard();
        }
    }

    /**
     * Recounts the selection from the flags rather than keeping a running total, so locked
     * pre-selected guardians are counted too.
     */
    public final void updateSelectionCount() {
        int selectedCount = 0;
        for (Guardian guardian : guardians) {
            if (guardian.isSelected) {
                selectedCount++;
            }
        }
        updateConfirmButton(selectedCount);
    }

    /**
     * Upgrade always needs 1. Recovery needs a strict majority, so 4 guardians need 4/2+1 = 3 and
     * 5 need 3. Other types need half rounded up, so 4 need 2 and 5 need 3.
     */
    public final int calcThreshold(int count) {
        if (isUpgradeType())
            return 1;
        else if (isRecoveryType())
            return count / 2 + 1;
        else
            return (count + 1) / 2;
    }

    public final boolean isRecoveryType() {
        return type == 16;
    }

    public final boolean isUpgradeType() {
        return type == 36;
    }

   public final void toggleGuardian(BaseQuickAdapter adapter, View view, int position) {
        Guardian guardian = guardians.get(position);
        // Locked guardians taken from the signers argument cannot be toggled.
        if (guardian.notEdit){
            return;
        }
        guardian.isSelected = !guardian.isSelected;
        adapter.notifyItemChanged(position, "checked");
        // only one guardian can be selected for an upgrade
        if (isUpgradeType()) {
            // In upgrade mode, tapping row 2 and then row 5 clears row 2; locked rows never become
            // selectedIndex, so they stay selected beside the new pick.
            if (selectedIndex >= 0 && position != selectedIndex) {
                guardians.get(selectedIndex).isSelected = false;
                adapter.notifyItemChanged(selectedIndex, "checked");
            }
        }
        // Updated even when the tap deselects the row, so the next tap elsewhere tries to clear a
        // row that is already off.
        selectedIndex = position;
        updateSelectionCount();
    }

    /**
     * The text must hold a format placeholder for threshold. For a threshold of 1, a trailing "s"
     * is dropped unless LocaleHelper.isFeatureEnabled holds for the context.
     */
    public final void updateConfirmButton(int activeGuardianCount) {
        String text = AppResources.getString(R.string.chooseGuardians);
        if (threshold == 1 && !LocaleHelper.isFeatureEnabled(getContext()) && text.endsWith("s")) {
            text = text.substring(0, text.length() - 1);
        }
        binding.textView.setText(String.format(text, threshold));
        // Both branches select the button once the count reaches threshold; with a threshold of 3,
        // two selected guardians leave it unselected.
        if (isUpgradeType() && activeGuardianCount >= threshold) {
            binding.buttonConfirm.setSelected(true);
        } else if (activeGuardianCount >= threshold) {
            binding.buttonConfirm.setSelected(true);
        } else {
            binding.buttonConfirm.setSelected(false);

        }
    }
}
