/*
 * Runs a multi-step card flow that recovers a smart wallet through guardians, or locks or unlocks
 * one, with each step shown as a fragment stacked in a single container. cardFragments mirrors
 * that stack: each show method appends a card, adds it to the container and hides the card beneath
 * it, and handleBack pops cards again. walletCreateData is the draft that every card's listener
 * reads, replaces or edits, and it is written to preferences under the WALLET_CREATE_DATA key so a
 * later launch can resume from it. A card's confirmation leads to a network call on a worker
 * thread or a helper callback, whose result picks the next card, hands off to WalletCreateActivity
 * or ends the flow through closeWallet. Results from the guardian picker and the second-factor
 * screen come back through onActivityResult.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.LocalDataStore;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.ActivityStack;
import com.walletconnect.l0a;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.WalletCreationFlow;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.WalletLocker;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.ChooseGuardianActivity;
import quanolio.defi.wallet.databinding.ActivityWalletRecoverBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBeforeVerificationFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCheckAddressFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateAmountFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateEnsFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SecurityManager;
import com.walletconnect.WalletBootstrap;

/**
 * Hosts the recovery and lock card flow; the lifecycle hooks initOther, initData, initView and
 * bindLayout are overridden from BaseActivity.
 */
public class WalletRecoverActivity extends BaseActivity {
    /**
     * Assigned in bindLayout; initView and refreshBottomBar dereference it, so it must be set
     * before either runs.
     */
    public ActivityWalletRecoverBinding binding;
    public ChooseGuardianFragment chooseGuardianFragment;
    /**
     * Once this is non-null, handleBack stops popping cards and closes the flow instead.
     */
    public GuardianApproveFragment guardianApproveFragment;
    public WalletCreateEnsFragment createEnsFragment;
    public WalletCheckAddressFragment checkAddressFragment;
    public WalletCreateSetPwdFragment setPwdFragment;
    /**
     * The last element is the visible card and the element at size minus two is the card hidden
     * beneath it; every show method and handleBack keep this list in step with the fragment
     * transactions.
     */
    public List<BaseCardFragment> cardFragments;
    /**
     * Set in initData to 50dp converted to pixels.
     */
    public float minOffset = 0.0F;
    public float marginPx = 0.0F;
    /**
     * The shared draft; listeners read the field each time, so a replacement from onItemAdded is
     * seen by every later step.
     */
    public WalletCreateData walletCreateData;
    public WalletVerifyFragment verifyFragment;
    public WalletBeforeVerificationFragment beforeVerificationFragment;

    /**
     * Ordinal of WalletCreateActivity.WalletAction; it selects the lock, unlock or recover
     * branches in every listener and in refreshBottomBar.
     */
    public int walletType = 0;

    /**
     * Current wallet captured when a meta transaction response arrives; finishHebao2FaRecover
     * falls back to it when the current wallet's owner no longer matches.
     */
    public WalletEntity walletEntity = null;

    /**
     * Taken from l0a after a successful meta transaction; its owner, signers, nonce, validUntil
     * and txAwareHash are read later, so finishHebao2FaRecover needs it set first.
     */
    public ApproveTxRequest approveTxRequest;

    /**
     * Restores or creates the draft, settles walletType, and either jumps straight to the approval
     * card or pushes the ENS card as the first step.
     */
    @Override
    public void initOther() {
        this.cardFragments = new ArrayList<>();

        // Returns a previously saved in-progress draft, or null when none is stored.
        this.walletCreateData = WalletPrefsStore.readObjectByPrefix(getApplicationContext(),
                "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);

        int type = getIntent().getIntExtra("type", 0);

        // A fresh draft takes its type from the intent and starts with approve id 0, which
        // finishWalletSetup later treats as not finished because only a negative id closes the
        // flow.
        if (walletCreateData == null) {
            walletCreateData = new WalletCreateData();
            walletType = type;
            walletCreateData.setType(walletType);
            walletCreateData.setApproveId(0L);
        } else {
            int oldType = walletCreateData.getType();

            // The intent type wins only when it is positive and differs from the stored one; for
            // example stored type 2 with intent type 3 gives walletType 3, while intent type 0
            // keeps 2. The draft's own type is not changed here; showVerifyFragment writes
            // walletType back into it.
            if (type > 0 && oldType != type) {
                walletType = type;
            } else {
                walletType = walletCreateData.getType();
            }
        }

        // Only the recover action inspects the step extra; lock, reset password and every other
        // action fall through to the ENS card.
        if (walletType != WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()) {
            if (walletType == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal()) {
                int addStep = 0;

                if (getIntent() != null) {
                    addStep = getIntent().getIntExtra("step", 0);
                }

                // the recovery already reached its last step: show the approval progress
                if (addStep >= CurrentWalletState.d.STEP_FINISHED.ordinal()) {
                    // The list is still empty at this point, so showGuardianApproveStep commits
                    // its card without hiding anything or animating.
                    showGuardianApproveStep();
                    return;
                }
            } else if (walletType == WalletCreateActivity.WalletAction.RESET_PASSWORD.ordinal()) {
            }
        }

        // The ENS card is always the first step when the flow is not resumed; TitleType 1 is
        // passed to every step card that sets a title type.
        createEnsFragment = new WalletCreateEnsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.walletCreateData);
        bundle.putInt("TitleType", 1);
        createEnsFragment.setArguments(bundle);

        // The transaction is begun before the listener is attached and committed once the card is
        // in the list, with no animation because there is nothing to hide.
        final FragmentTransaction ensTransaction = getSupportFragmentManager().beginTransaction();
        // Routing order on confirmation: an already recovered draft closes the flow; a missing
        // network type inserts the address check card; a counterfactual recover-create draft goes
        // to the 2FA path or WalletCreateActivity; lock or unlock with 2FA goes to the pre-check
        // or the lock transaction; everything else goes to guardian selection.
        createEnsFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<WalletCreateData>() {
            @Override
            public void onItemChanged(WalletCreateData address) {

                // onReset on this same listener calls closeWallet, so a recovered draft ends the
                // flow here.
                if (walletCreateData.getRecovered()) {
                    onReset();
                    return;
                }

                // The address check card reuses this routing minus this test, so the network type
                // is checked only once.
                if (walletCreateData.getNetworkType() == null) {
                    showCheckAddressStep();
                    return;
                }

                // Both conditions are needed: a counterfactual draft from another source, or a
                // recover-create draft that is not counterfactual, continues to the lock and
                // guardian checks below.
                if (walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()
                        && walletCreateData.getCounterFactual()
                ) {
                    if (walletCreateData.is2Fa) {

                        if (walletCreateData.preCheckRequired) {
                            showBeforeVerificationStep();
                        } else {
                            startCreateWalletThread(null);
                        }

                    } else {
                        // Without 2FA this activity finishes and the draft and its source are
                        // passed through getRouter calls that name WalletCreateActivity.
                        finish();
                        getRouter().a("source", walletCreateData.getWalletSource());
                        getRouter().c("data", walletCreateData);
                        getRouter().i(WalletCreateActivity.class);
                    }
                    return;
                }

                // Lock and unlock leave this path early only when 2FA is on; without it they fall
                // through to guardian selection like recovery.
                if (walletType == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()
                        || walletType == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal()) {

                    if (walletCreateData.is2Fa) {
                        if (walletCreateData.preCheckRequired) {
                            showBeforeVerificationStep();
                        } else {
                            sendLockUnlockMetaTx();
                        }
                        return;
                    }
                }

                // Recovery drafts are relabelled with the RECOVER_GUARDIAN source before the
                // guardians are chosen, so later checks against RECOVER_CREATE no longer match.
                if (walletType == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal()) {
                    walletCreateData.setWalletSource(CurrentWalletState.c.RECOVER_GUARDIAN.ordinal());
                }

                showChooseGuardianStep();
                refreshBottomBar();
            }

            @Override
            public void onItemRemoved(WalletCreateData address) {
                onBackPressed();
            }

            @Override
            public void onReset() {
                closeWallet();
            }

            // The card hands back an edited draft, which becomes the shared draft for all later
            // steps.
            @Override
            public void onItemAdded(WalletCreateData address) {
                walletCreateData = address;
            }
        });

        cardFragments.add(createEnsFragment);
        // Tag "0" is used for the first card; later steps use their own tags.
        ensTransaction.add(2131297790, cardFragments.get(0), "0").commit();

        refreshBottomBar();
    }

    /**
     * Pushes the address check card; its listener repeats the ENS card's routing except for the
     * network-type test.
     */
    public final void showCheckAddressStep() {
        checkAddressFragment = new WalletCheckAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", walletCreateData);
        bundle.putInt("TitleType", 1);
        checkAddressFragment.setArguments(bundle);
        checkAddressFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<WalletCreateData>() {
            @Override
            public void onItemChanged(WalletCreateData address) {

                // A recovered draft ends the flow through onReset, which calls closeWallet.
                if (walletCreateData.getRecovered()) {
                    onReset();
                    return;
                }

                // Counterfactual recover-create drafts either verify a second factor or leave for
                // WalletCreateActivity, exactly as from the ENS card.
                if (walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()
                        && walletCreateData.getCounterFactual()
                ) {
                    if (walletCreateData.is2Fa) {

                        if (walletCreateData.preCheckRequired) {
                            showBeforeVerificationStep();
                        } else {
                            startCreateWalletThread(null);
                        }

                    } else {
                        finish();
                        getRouter().a("source", walletCreateData.getWalletSource());
                        getRouter().c("data", walletCreateData);
                        getRouter().i(WalletCreateActivity.class);
                    }
                    return;
                }

                if (walletType == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()
                        || walletType == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal()) {

                    if (walletCreateData.is2Fa) {
                        if (walletCreateData.preCheckRequired) {
                            showBeforeVerificationStep();
                        } else {
                            sendLockUnlockMetaTx();
                        }
                        return;
                    }
                }

                if (walletType == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal()) {
                    walletCreateData.setWalletSource(CurrentWalletState.c.RECOVER_GUARDIAN.ordinal());
                }

                showChooseGuardianStep();
                refreshBottomBar();
            }

            @Override
            public void onItemRemoved(WalletCreateData address) {
                onBackPressed();
            }

            @Override
            public void onReset() {
                closeWallet();
            }

            @Override
            public void onItemAdded(WalletCreateData address) {
                walletCreateData = address;
            }
        });

        cardFragments.add(checkAddressFragment);
        final FragmentTransaction ensTransaction = getSupportFragmentManager().beginTransaction();
        ensTransaction.setCustomAnimations(2130772011, 2130772016);
        // The new card was already appended, so the card at size minus two is the one that was
        // visible and is now hidden.
        ensTransaction.add(2131297790, checkAddressFragment, "5").hide(cardFragments.get(cardFragments.size() - 2)).commit();
        refreshBottomBar();
    }

    /**
     * Pushes the guardian selection card; lock passes 36 as its type and every other action 16,
     * the same 16 that showGuardianApproveStep uses as the meta transaction type.
     */
    private void showChooseGuardianStep() {
        chooseGuardianFragment = new ChooseGuardianFragment();
        Bundle bundle = new Bundle();
        if (walletType == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()) {
            bundle.putInt("type", 36);
        } else {
            bundle.putInt("type", 16);
        }
        // The draft is attached only when present, under "createData" rather than the "data" key
        // the other cards use.
        if (walletCreateData != null) {
            bundle.putSerializable("createData", walletCreateData);
        }
        bundle.putInt("TitleType", 1);
        chooseGuardianFragment.setArguments(bundle);
        chooseGuardianFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<TransferData>() {
            @Override
            public void onItemChanged(TransferData transferData) {
                // The picker returns the chosen signers as one comma-separated string, which
                // replaces the draft's signers before any check.
                walletCreateData.setSigners(transferData.signers);

                if (walletCreateData.is2Fa) {
                    boolean signerHasOfficial = false;
                    // Stops at the first signer that matches an official guardian in the draft's
                    // guardian list; for signers "0xA,0xB" where only 0xB is official, the flag
                    // turns true on the second entry.
                    for (String signer : walletCreateData.getSigners().split(",")) {
                        Guardian guardian = findGuardianByAddress(signer);
                        if (guardian != null
                                && guardian.guardianType.intValue() == GuardianType.officialGuardian.ordinal()) {
                            signerHasOfficial = true;
                            break;
                        }
                    }

                    // an official guardian is chosen but not enough second factors are set up
                    if (walletCreateData.twoFactors != null && signerHasOfficial
                            && walletCreateData.requireCount > walletCreateData.twoFactors.size()) {
                        // For example requireCount 2 with one configured factor shows the notice
                        // and leaves the user on this card; a null twoFactors list skips the check
                        // altogether.
                        SecurityManager.showPwdResetNotice(WalletRecoverActivity.this);
                        return;
                    }

                    // With 2FA, the pre-check card comes first when the draft requires it;
                    // otherwise the guardian meta transaction is sent at once with mode 0.
                    if (walletCreateData.preCheckRequired) {
                        showBeforeVerificationStep();
                    } else {
                        sendMetaTxRequest(0);
                    }
                } else {
                    // Without 2FA the flow moves to the local verification card instead of sending
                    // anything.
                    showVerifyFragment();
                }

                refreshBottomBar();
            }

            @Override
            public void onItemRemoved(TransferData transferData) {
                onBackPressed();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onItemAdded(TransferData transferData) {

            }
        });

        cardFragments.add(chooseGuardianFragment);
        final FragmentTransaction guardianTransaction = getSupportFragmentManager().beginTransaction();
        guardianTransaction.setCustomAnimations(2130772011, 2130772016);
        guardianTransaction.add(2131297790, chooseGuardianFragment, "2").hide(cardFragments.get(cardFragments.size() - 2)).commit();
        refreshBottomBar();
    }

    /**
     * Pushes the pre-check card; on confirmation it sends one of three requests: wallet creation
     * for a counterfactual recover-create draft, the guardian meta transaction for actions other
     * than lock and unlock, or the lock transaction for lock and unlock.
     */
    public final void showBeforeVerificationStep() {
        beforeVerificationFragment = new WalletBeforeVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", walletCreateData);
        beforeVerificationFragment.setArguments(bundle);
        beforeVerificationFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<WalletCreateData>() {
            @Override
            public void onItemChanged(WalletCreateData address) {
                if (walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()
                        && walletCreateData.getCounterFactual()) {
                    startCreateWalletThread(null);
                } else if (walletType != WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()
                        && walletType != WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal()) {
                    sendMetaTxRequest(0);
                } else {
                    sendLockUnlockMetaTx();
                }
            }

            @Override
            public void onItemRemoved(WalletCreateData address) {
                onBackPressed();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onItemAdded(WalletCreateData address) {
                walletCreateData = address;
            }
        });

        cardFragments.add(beforeVerificationFragment);
        final FragmentTransaction beforeTransaction = getSupportFragmentManager().beginTransaction();
        beforeTransaction.setCustomAnimations(2130772011, 2130772016);
        // Unlike the other steps this transaction also shows the new card explicitly, and no
        // TitleType is passed.
        beforeTransaction.add(2131297790, beforeVerificationFragment, "9").show(beforeVerificationFragment)
                .hide(cardFragments.get(cardFragments.size() - 2)).commit();
        refreshBottomBar();
    }

    /**
     * Every shown caller passes null as the extra data.
     */
    public final void startCreateWalletThread(CreateWalletRequest.ExtraData data) {
        new Thread(() -> createWalletInBackground(data)).start();

    }

    /**
     * Runs on the worker thread started by startCreateWalletThread; anything touching views is
     * posted back with runOnUiThread.
     */
    public final void createWalletInBackground(CreateWalletRequest.ExtraData data) {
        try {

            // The address is passed only when TextChecks.isNotEmpty accepts it. Otherwise an empty string is
            // passed.
            AccountServices.getInstance(APP.getInstance())
                    .r(true, "", "", TextChecks.isNotEmpty(walletCreateData.getAddress()) ? walletCreateData.getAddress() : "");

            // When d() returns false, an alert is shown with the message from i("register"), and
            // the flow goes no further.
            if (!AccountServices.getInstance(APP.getInstance()).d()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideOverlay();

                        String code = AccountServices.getInstance(APP.getInstance())
                                .i("register");

                        // Falls back to a fixed message when the error code for "register" is
                        // rejected by TextChecks.isEmpty.
                        String errorMessage = TextChecks.isEmpty(code) ? AppResources.getString(2131887745) : code;
                        new AppAlertDialog(WalletRecoverActivity.this)
                                .C(errorMessage).w(8).y(AppResources.getString(2131886641)).show();
                    }
                });
                return;
            }

            // Success continues on the UI thread because checkWalletLimitAndCreate shows toasts
            // and changes the overlay.
            runOnUiThread(() -> checkWalletLimitAndCreate(data));
        } catch (Exception e) {
            // Any exception in the calls above ends with the generic creation error toast, shown
            // on the UI thread.
            e.printStackTrace();
            runOnUiThread(() -> showCreateError());
        }
    }

    /**
     * Shared error end for wallet creation: removes the overlay and shows one fixed message.
     */
    public final void showCreateError() {
        hideOverlay();

        AppToast.showError(getString(2131886691));
    }

    /**
     * Runs the AccountUtils.recoverWallet gate unless the draft is a counterfactual continuation
     * from a source other than RECOVER_CREATE. For example continue true with source
     * RECOVER_CREATE still runs the gate, while continue true with another source skips straight
     * to creation.
     */
    public final void checkWalletLimitAndCreate(CreateWalletRequest.ExtraData data) {
        if (!walletCreateData.getCounterFactualContinue() || walletCreateData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()
        ) {
            WalletInfo walletUuid = WalletInfo.builder()
                    .smartWallet(true)
                    .networkType(walletCreateData.getNetworkType()).build();

            try {
                // A false result or an exception stops creation with the same error toast; only
                // the false result logs funnel step "1".
                if (!AccountUtils.recoverWallet(APP.getInstance(), false, walletUuid)) {
                    FunnelAnalytics.logCreateWalletStep("1");
                    hideOverlay();

                    AppToast.showError(getString(2131886691));
                    return;
                }
            } catch (Exception e) {
                hideOverlay();
                AppToast.showError(getString(2131886691));
                e.printStackTrace();
                return;
            }
        }
        startCounterFactualCreate(data);
    }

    /**
     * Shows the overlay, fetches the wallet contract version for the draft's address on a new
     * thread, then passes the chosen factory to WalletCreationFlow.
     */
    public final void startCounterFactualCreate(CreateWalletRequest.ExtraData data) {
        showOverlay();

        WalletCreationFlow.get(APP.getInstance()).L();

        // Set before the worker starts, so a later pass through checkWalletLimitAndCreate treats
        // the draft as a continuation.
        walletCreateData.setCounterFactualContinue(true);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The chain's result is read on this worker thread and cast to
                // GetWalletContractVersion.
                GetWalletContractVersion result = (GetWalletContractVersion) BackendApiClient.sharedClient(APP.getInstance()).a().d0()
                        .w(walletCreateData.getAddress())
                        .I(IoScheduler.io())
                        .K()
                        .c();

                // A null or failed result, or one with no entries, ends in notifyQueryFailed on
                // the UI thread.
                if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)
                        && result.data.size() != 0) {
                    // Defaults to the first entry; with several entries the one whose network
                    // matches the draft's network type, ignoring case, replaces it. For entries
                    // for networks X and Y and a draft on Y, the second is used; if none matches,
                    // the first stays and createGuardianMode is left unchanged.
                    GetWalletContractVersion.WalletContractInfo walletContractInfo = result.data.get(0);
                    if (result.data.size() > 1) {
                        for (GetWalletContractVersion.WalletContractInfo contractInfo : result.data) {
                            if (contractInfo.network.equalsIgnoreCase(walletCreateData.getNetworkType().toString())) {

                                // createGuardianMode is copied only from the matching entry, and
                                // only when both extra and whenNotActivate are present.
                                if (contractInfo.extra != null) {
                                    if (contractInfo.extra.whenNotActivate != null) {
                                        walletCreateData.createGuardianMode = contractInfo.extra.whenNotActivate.createGuardianMode;
                                    }
                                }

                                walletContractInfo = contractInfo;
                                break;
                            }
                        }
                    }

                    // The factory comes from the chosen entry; the callback below handles the
                    // outcome.
                    WalletCreationFlow.get(APP.getInstance()).v(walletCreateData, walletContractInfo.walletFactory,
                            data,
                            new WalletCreationFlow.c() {
                                @Override
                                public void a() {
                                    hideOverlay();
                                }

                                @Override
                                public BaseActivity b() {
                                    return WalletRecoverActivity.this;
                                }

                                @Override
                                public void c(CreateWalletResponse response) {

                                    hideOverlay();

                                    // The request built by the flow supplies the request id stored
                                    // on the draft.
                                    CreateWalletRequest createWalletRequest =
                                            WalletCreationFlow.get(APP.getInstance()).s();

                                    if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {

                                        // Only an action result equal to TransactionServiceState.C
                                        // moves on; any other successful result leaves the user on
                                        // the current card with the overlay removed.
                                        if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {

                                            if (response.data.securityResult != null) {
                                                walletCreateData.securityResult = response.data.securityResult;
                                            }

                                            // When a second factor is still to be verified, the
                                            // draft is marked verified for the counter account;
                                            // either way it keeps the request id.
                                            if (response.data.twoFactorInfo != null && response.data.twoFactorInfo.getStatus() == Hebao2FaData.Status_TO_VERIFY_2FA) {
                                                walletCreateData.setCounterAccountVerified(true);
                                                walletCreateData.setRequestId(createWalletRequest.requestId);
                                            } else {
                                                walletCreateData.setRequestId(createWalletRequest.requestId);
                                                if (!walletCreateData.getCounterFactualContinue()) {
                                                    walletCreateData.setAddress("");
                                                    walletCreateData.setSalt("");
                                                }
                                            }

                                            // The activity finishes before the draft and its
                                            // source are passed through getRouter calls naming
                                            // WalletCreateActivity.
                                            finish();

                                            getRouter().a("source", walletCreateData.getWalletSource());
                                            getRouter().c("data", walletCreateData);
                                            getRouter().i(WalletCreateActivity.class);
                                        }
                                    } else {
                                        // These two result codes log funnel step "2" and show a
                                        // message chosen by whether the draft carries a phone
                                        // number.
                                        if (response != null && response.resultInfo != null && (response.resultInfo.code.intValue() == 109130
                                                    || response.resultInfo.code.intValue() == 109146)) {

                                            FunnelAnalytics.logCreateWalletStep("2");
                                            if (TextChecks.isNotEmpty(walletCreateData.getPhone())) {
                                                AppToast.showError(getString(2131887939));
                                            } else {
                                                AppToast.showError(getString(2131886995));
                                            }

                                        } else {
                                            // Every other failure logs step "3", plus "3-"
                                            // followed by the code when one is known.
                                            FunnelAnalytics.logCreateWalletStep("3");
                                            if (response != null && response.resultInfo != null) {
                                                FunnelAnalytics.logCreateWalletStep("3-" + response.resultInfo.code);
                                                WalletScreenHelper.showResultError(response.resultInfo,
                                                        getString(2131887180));
                                            } else {
                                                AppToast.showError(getString(2131887180));
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    runOnUiThread(() -> notifyQueryFailed());
                }
            }

            // Declared on the anonymous worker and called only through runOnUiThread, because it
            // touches the overlay and toasts.
            public final void notifyQueryFailed() {
                hideOverlay();
                AppToast.showError(AppResources.getString(2131887089));
            }
        }).start();
    }

    /**
     * Works out whether an official guardian is among the signers, stamps the draft, and pushes
     * the verification card.
     */
    private void showVerifyFragment() {
        String hebaoOfficialGuardian = walletCreateData.getSigners();

        boolean signerHasOfficial = true;

        // Lock and unlock look up the whole signers string as one address; an unknown guardian
        // counts as official, and a known non-official one shows a warning and closes the flow.
        if (walletType == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()
                || walletType == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal()) {
            Guardian guardian = GuardianContactStore.get(APP.getInstance()).j(hebaoOfficialGuardian);

            signerHasOfficial = guardian == null || guardian.guardianType.intValue() == GuardianType.officialGuardian.ordinal();

            if (!signerHasOfficial) {

                AppToast.showWarning(AppResources.getString(2131887818));

                closeWallet();
                return;
            }
        } else {
            // Other actions split the signers and check each against the draft's guardians;
            // unknown addresses do not count, so signers "0xA,0xB" with no official guardian leave
            // the flag false.
            String[] guardians = hebaoOfficialGuardian.split(",");
            signerHasOfficial = false;
            for (String item : guardians) {
                Guardian g = findGuardianByAddress(item);
                if (g != null && g.guardianType.intValue() == GuardianType.officialGuardian.ordinal()) {
                    signerHasOfficial = true;
                    break;
                }
            }
        }

        // When no official guardian signs, the draft's guardians are stored through
        // WalletScreenHelper before verification.
        if (!signerHasOfficial) {
            WalletScreenHelper.storeRecoveredGuardians(APP.getInstance(), walletCreateData.getGuardians());
        }

        verifyFragment = new WalletVerifyFragment();
        // The only place where walletType is written back into the draft, so an intent type that
        // overrode the stored type in initOther reaches the saved data here.
        walletCreateData.setType(walletType);
        walletCreateData.setSignerHasOfficialGuardian(signerHasOfficial);
        Bundle verifyBundle = new Bundle();
        verifyBundle.putSerializable("data", walletCreateData);
        verifyBundle.putInt("TitleType", 1);
        verifyFragment.setArguments(verifyBundle);
        verifyFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<WalletCreateData>() {
            @Override
            public void onItemChanged(WalletCreateData address) {
                if (address != null)
                    walletCreateData = address;
                WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", walletCreateData);
                walletCreateData.setApiKey("0x0000000000000000000000000000000000000000");
                if (walletType == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal()) {
                    walletCreateData.setWalletSource(CurrentWalletState.c.RECOVER_GUARDIAN.ordinal());
                }

                // Marks the draft as at the deposit step before the wallet is switched.
                walletCreateData.setWalletCreateStep(CurrentWalletState.d.STEP_DEPOSIT.ordinal());

                finishWalletSetup();

                refreshBottomBar();
            }

            @Override
            public void onItemRemoved(WalletCreateData address) {
                onBackPressed();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onItemAdded(WalletCreateData address) {

            }
        });

        cardFragments.add(verifyFragment);

        final FragmentTransaction verifyTransaction = getSupportFragmentManager().beginTransaction();
        verifyTransaction.setCustomAnimations(2130772011, 2130772016);
        verifyTransaction.add(2131297790, verifyFragment, "3").hide(cardFragments.get(cardFragments.size() - 2)).commit();

        refreshBottomBar();
    }

    /**
     * Linear scan of the draft's guardians with a case-insensitive address match; the first match
     * wins and null means none. The draft's guardian list must not be null.
     */
    public final Guardian findGuardianByAddress(String address) {
        for (Guardian item : this.walletCreateData.getGuardians()) {
            if (address.equalsIgnoreCase(item.guardian)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Shows the overlay, stamps a request id and sends the guardian meta transaction through l0a;
     * the callback decides between verification, the pending second factor and the direct result
     * handler.
     */
    public final void sendMetaTxRequest(int requestMode) {
        showOverlay();

        // The id is the draft address followed by the current milliseconds in decimal; for address
        // "0xab" at millisecond 1234 it is "0xab1234".
        String signId = walletCreateData.getAddress() + BigInteger.valueOf(new Date().getTime()).toString();
        walletCreateData.setRequestId(signId);

        l0a.n(APP.getInstance()).y();
        l0a.n(APP.getInstance()).h(walletCreateData,
                0,
                new l0a.b() {
            @Override
            public BaseActivity b() {
                return WalletRecoverActivity.this;
            }

            @Override
            public void a() {
                hideOverlay();
            }

            @Override
            public void c(SendMetaTxResponse response) {

                hideOverlay();

                // Captured before the result is checked, so finishHebao2FaRecover has a fallback
                // wallet even on later paths.
                walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());

                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    // Set only on success; every later read of approveTxRequest comes after this
                    // point.
                    approveTxRequest = l0a.n(APP.getInstance()).m();

                    // When the meta transaction was already sent, this callback does nothing
                    // further.
                    if (!response.data.isSentMetaTx) {
                        // Action result C: a pending second factor goes straight to
                        // handleSendMetaTxResult with the source relabelled; otherwise the
                        // signature fields and display contacts are copied and the verification
                        // card is shown.
                        if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {

                            if (response.data.securityResult != null) {
                                walletCreateData.securityResult = response.getData().securityResult;
                            }

                            if (response.data.twoFactorInfo != null
                                    && response.data.twoFactorInfo.getStatus() == Hebao2FaData.Status_TO_VERIFY_2FA) {
                                walletCreateData.setApiKey("0x0000000000000000000000000000000000000000");
                                walletCreateData.setWalletSource(CurrentWalletState.c.RECOVER_GUARDIAN.ordinal());
                                handleSendMetaTxResult(response);
                                return;
                            } else {
                                // These three values from the request are carried on the draft for
                                // the later steps.
                                walletCreateData.validUntil = approveTxRequest.validUntil;
                                walletCreateData.nonce = approveTxRequest.nonce;
                                walletCreateData.txAwareHash = approveTxRequest.txAwareHash;
                                // take phone and email from the verify options for display

                                if (response.data.twoFactorInfo != null
                                        && response.data.twoFactorInfo.twoFactorOptions != null
                                        && response.data.twoFactorInfo.twoFactorOptions.verifyOptions != null) {

                                    List<Hebao2FaVerifyOption> verificationOptions =
                                            response.data.twoFactorInfo.twoFactorOptions.verifyOptions;
                                    // When several options carry a phone or an email, the last one
                                    // wins for each.
                                    for (int i = 0 ; i < verificationOptions.size() ; i++) {
                                        if (verificationOptions.get(i).verifyOption.phone!=null) {
                                            walletCreateData.setPhone(verificationOptions.get(i).verifyOption.phone.show);
                                            walletCreateData.setCountryCode(verificationOptions.get(i).verifyOption.phone.countryCode);
                                        }

                                        if (verificationOptions.get(i).verifyOption.email!=null) {
                                            walletCreateData.setEmail(verificationOptions.get(i).verifyOption.email.show);
                                        }
                                    }
                                }
                            }

                            showVerifyFragment();
                        } else {
                            // Any other action result records the approve id, security number and
                            // signers from the response and request, then moves to the result
                            // handler without a verification card.
                            walletCreateData.securityResult = response.getData().securityResult;
                            walletCreateData.setApproveId(response.data.approveRecordId);
                            walletCreateData.setSecurityNumber(response.data.securityNumber);
                            walletCreateData.setSigners(approveTxRequest.signers);
                            walletCreateData.setApiKey("0x0000000000000000000000000000000000000000");
                            handleSendMetaTxResult(response);
                        }
                    }
                } else {
                    // Shows the response's error with a fixed fallback, or only the fallback when
                    // there is no response.
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo,
                                getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                }
            }
        });
    }

    /**
     * Acts only on responses whose meta transaction is not yet sent. If the wallet is not disabled
     * it acts at once; if it is disabled, a set-password card is pushed first and its confirmation
     * runs the same branch.
     */
    public final void handleSendMetaTxResult(SendMetaTxResponse response) {

        if (!response.data.isSentMetaTx) {
            TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult);
        }

        // Action result C is passed to l0a.C with the network type string, or "" when the type is
        // null; any other result goes to finishHebao2FaRecover with no result. Either way this
        // method returns without pushing a card.
        if (!AccountUtils.isWalletDisabled(APP.getInstance())) {
            if (!response.data.isSentMetaTx) {
                if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {

                    String networkType = walletCreateData.getNetworkType() != null ? walletCreateData.getNetworkType().toString() : "";
                    l0a.n(APP.getInstance())
                            .C(response, networkType,
                                    new l0a.b() {
                        @Override
                        public BaseActivity b() {
                            return WalletRecoverActivity.this;
                        }

                        @Override
                        public void a() {
                            // Failure from l0a.C is shown only as a hint; the flow stays where it
                            // is.
                            AppToast.showHint(AppResources.getString(2131887089));
                        }

                        @Override
                        public void c(SendMetaTxResponse response) {

                        }
                    });

                } else {
                    finishHebao2FaRecover(null);
                }
            }
            return;
        }

        // Reached only for a disabled wallet; this card cannot be left with back, because
        // handleBack returns early whenever it is on top.
        setPwdFragment = new WalletCreateSetPwdFragment();
        Bundle setPasswordBundle = new Bundle();
        setPasswordBundle.putSerializable("data", walletCreateData);
        setPasswordBundle.putInt("TitleType", 1);
        setPwdFragment.setArguments(setPasswordBundle);
        setPwdFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<WalletCreateData>() {
            @Override
            public void onItemChanged(WalletCreateData address) {

                // Uses the response captured from the enclosing call, not anything the card passes
                // back.
                if (!response.data.isSentMetaTx) {
                    if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {
                        String networkType = walletCreateData.getNetworkType() != null ? walletCreateData.getNetworkType().toString() : "";
                        l0a.n(APP.getInstance())
                                .C(response, networkType,
                                        new l0a.b() {
                            @Override
                            public BaseActivity b() {
                                return WalletRecoverActivity.this;
                            }

                            @Override
                            public void a() {
                                AppToast.showHint(AppResources.getString(2131887089));
                            }

                            @Override
                            public void c(SendMetaTxResponse response) {

                            }
                        });
                    } else {
                        finishHebao2FaRecover(null);
                    }
                }
            }

            @Override
            public void onItemRemoved(WalletCreateData address) {
                onBackPressed();
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onItemAdded(WalletCreateData address) {
                walletCreateData = address;
            }
        });

        cardFragments.add(setPwdFragment);
        final FragmentTransaction pwdTransaction = getSupportFragmentManager().beginTransaction();
        pwdTransaction.setCustomAnimations(2130772011, 2130772016);
        pwdTransaction.add(2131297790, setPwdFragment, "6").hide(cardFragments.get(cardFragments.size() - 2)).commit();
        refreshBottomBar();
    }

    /**
     * Converts the 50dp offset into pixels for this screen.
     */
    @Override
    public void initData() {
        minOffset = DensityUtil.dp2px(this, 50.0F);
    }

    /**
     * Shows the overlay and sends the lock or unlock transaction for the draft through
     * WalletLocker; the callback either finishes into the locking screen or falls back to
     * verification.
     */
    public final void sendLockUnlockMetaTx() {
        showOverlay();

        WalletLocker.c(APP.getInstance()).i();

        WalletLocker.c(APP.getInstance()).e(walletCreateData, true, new WalletLocker.a() {
            @Override
            public BaseActivity b() {
                return WalletRecoverActivity.this;
            }

            @Override
            public void a() {
                hideOverlay();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                hideOverlay();
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {

                    WalletLocker.c(APP.getInstance()).d();

                    // A transaction already sent, or action result D, counts as done: a warning, a
                    // BackendWalletRecord update, closing this flow and routing to
                    // WalletLockingActivity.
                    if (response.data.isSentMetaTx
                            || TransactionServiceState.D.equalsIgnoreCase(response.data.actionResult)) {
                        AppToast.showWarning(getString(2131888435));
                        BackendWalletRecord.getInstance(APP.getInstance()).A(true);
                        closeWallet();

                        getRouter().h(WalletLockingActivity.class);
                    } else {
                        // The security result is kept whenever the response carries one.
                        if (response.data.securityResult != null) {
                            walletCreateData.securityResult = response.data.securityResult;
                        }

                        // Verification is shown only when no second factor is pending; with one
                        // pending, this callback shows nothing more.
                        if (response.data.twoFactorInfo == null
                                || response.data.twoFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA) {
                            showVerifyFragment();
                        }
                    }
                } else {
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo,
                                getString(2131887089));
                    } else {
                        AppToast.showError(getString(2131887089));
                    }
                }
            }
        });
    }

    /**
     * Every terminal path ends here: the current wallet is released through WalletBootstrap before
     * finishing, and the exit animation is applied last.
     */
    public void closeWallet() {
        WalletBootstrap.releaseCurrentWallet();

        finish();

        overridePendingTransition(0, 2130772067);
    }

    /**
     * Completes a recovery confirmed by a second factor: clears masked contact details, rebinds
     * the wallet to the draft's contract address, persists the draft, switches to the wallet, then
     * closes or shows the approval card.
     */
    public final void finishHebao2FaRecover(Hebao2FaResultData result) {
        showOverlay();

        // clear phone and email when they are only masked values
        if (TextChecks.isNotEmpty(walletCreateData.getPhone())
                && walletCreateData.getPhone().contains("**")) {
            // Values containing "**" are masked display copies; for example a phone shown as
            // "12**34" is cleared together with its country code.
            walletCreateData.setPhone("");
            walletCreateData.setCountryCode("");
        }

        if (TextChecks.isNotEmpty(walletCreateData.getEmail())
                && walletCreateData.getEmail().contains("**")) {
            walletCreateData.setEmail("");
        }

        WalletEntity currentWallet = AccountUtils.getCurrentWallet(APP.getInstance());

        // The current wallet is kept only if its owner matches the approving request's owner,
        // ignoring case; otherwise the wallet captured in sendMetaTxRequest is tried, and if
        // neither matches the flow shows an error and closes.
        if (currentWallet == null || !currentWallet.owner.equalsIgnoreCase(approveTxRequest.owner)) {
            if (walletEntity != null && walletEntity.owner.equalsIgnoreCase(approveTxRequest.owner)) {
                currentWallet = walletEntity;
            } else {
                currentWallet = null;
            }
        }

        if (currentWallet == null) {
            AppToast.showError(AppResources.getString(2131887089));

            closeWallet();
            return;
        }

        // The wallet's file name is derived from the draft address and network, and the wallet is
        // saved before switching to it.
        currentWallet.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(),
                walletCreateData.getAddress(), walletCreateData.getNetworkType().toString()));

        currentWallet.setContractAddress(walletCreateData.getAddress());
        AccountUtils.saveWallet(APP.getInstance(), currentWallet);
        AccountUtils.setContractWalletApiKey(APP.getInstance(), "0x0000000000000000000000000000000000000000");

        // A null result saves the draft unchanged; a sent meta transaction sets approve id -1 and
        // the deposit step; an unsent one copies the approve id and security number from the
        // result. Each case writes both the preference copy and ActivityStatusUtils.
        if (result != null) {
            if (result.isSentMetaTx) {
                walletCreateData.setApproveId(-1L);
                walletCreateData.setWalletCreateStep(CurrentWalletState.d.STEP_DEPOSIT.ordinal());
                walletCreateData.setApiKey("0x0000000000000000000000000000000000000000");

                WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", walletCreateData);
                ActivityStatusUtils.saveWalletCreateData(walletCreateData);
            } else {
                walletCreateData.setApproveId(result.approveRecordId);
                walletCreateData.setSecurityNumber(result.securityNumber);
                walletCreateData.setApiKey("0x0000000000000000000000000000000000000000");
                WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", walletCreateData);
                ActivityStatusUtils.saveWalletCreateData(walletCreateData);
            }
        } else {
            WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", walletCreateData);
            ActivityStatusUtils.saveWalletCreateData(walletCreateData);
        }

        // Stored as "true" here, whereas finishWalletSetup stores "false" under the same key.
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID",
                SharedContractRegistry.getShared(APP.getInstance()).h(walletCreateData.getNetworkType().toString()));

        // onError delegates to onSuccess, so a failed switch still saves guardians and moves the
        // flow on.
        WalletBootstrap.switchToWallet(currentWallet, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess() {
                hideOverlay();

                if (walletCreateData.getGuardians() != null &&
                        walletCreateData.getGuardians().size() > 0) {
                    // save and update guardians

                    LocalDataStore.saveGuardians(APP.getInstance(), walletCreateData.getGuardians());

                    GuardianContactStore.get(APP.getInstance()).t(walletCreateData.getGuardians());
                }

                // A sent transaction closes the flow; otherwise the approval card shows guardian
                // progress.
                if (result != null && result.isSentMetaTx) {
                    WalletRecoverActivity.this.setResult(0);

                    closeWallet();
                } else {
                    showGuardianApproveStep();
                }

                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            }

            @Override
            public void onError(Throwable err) {
                onSuccess();
            }
        });
    }

    /**
     * Completes the non-2FA path after verification: clears masked contacts, rebinds and saves the
     * current wallet, persists the draft, switches to the wallet, then closes or shows the
     * approval card.
     */
    public final void finishWalletSetup() {
        showOverlay();

        // clear phone and email when they are only masked values
        if (TextChecks.isNotEmpty(walletCreateData.getPhone())
                && walletCreateData.getPhone().contains("**")) {
            walletCreateData.setPhone("");
            walletCreateData.setCountryCode("");
        }

        if (TextChecks.isNotEmpty(walletCreateData.getEmail())
                && walletCreateData.getEmail().contains("**")) {
            walletCreateData.setEmail("");
        }

        // Unlike finishHebao2FaRecover, the current wallet is used without an owner check.
        WalletEntity currentWallet = AccountUtils.getCurrentWallet(APP.getInstance());

        currentWallet.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(),
                walletCreateData.getAddress(), walletCreateData.getNetworkType().toString()));

        currentWallet.setContractAddress(walletCreateData.getAddress());
        AccountUtils.saveWallet(APP.getInstance(), currentWallet);

        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "false");
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID", SharedContractRegistry.getShared(APP.getInstance()).h(walletCreateData.getNetworkType().toString()));
        // Saves the draft after the api key, source and step edits made by the verification
        // listener.
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", walletCreateData);
        ActivityStatusUtils.saveWalletCreateData(walletCreateData);

        WalletBootstrap.switchToWallet(currentWallet, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess() {

                if (walletCreateData.getGuardians() != null &&
                        walletCreateData.getGuardians().size() > 0) {
                    // save and update guardians

                    LocalDataStore.saveGuardians(APP.getInstance(), walletCreateData.getGuardians());
                    GuardianContactStore.get(APP.getInstance()).t(walletCreateData.getGuardians());
                }

                // A negative approve id closes the flow; for example -1 closes it, while 0 from a
                // fresh draft shows the approval card.
                if (walletCreateData.getApproveId() < 0L) {
                    WalletRecoverActivity.this.setResult(0);

                    closeWallet();
                } else {

                    showGuardianApproveStep();
                }

                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            }

            // A failed switch takes the same path as success.
            @Override
            public void onError(Throwable err) {
                onSuccess();
            }
        });
    }

    /**
     * Wires the title bar's back and close buttons through the double-tap guards below.
     */
    @Override
    public void initView() {
        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        binding.titleView.setLeftButton(v -> onBackClick(v));
        binding.titleView.setRightButton(2131231368,
                v -> onCloseClick(v));
    }

    /**
     * Pushes the approval progress card, built from the recovery values stored through
     * AccountUtils rather than from the draft, and marks the create step finished before
     * committing.
     */
    public final void showGuardianApproveStep() {
        guardianApproveFragment = new GuardianApproveFragment();
        Bundle bundle = new Bundle();
        ApproveRequestData data = new ApproveRequestData();
        data.setApproveId(AccountUtils.getRecoveryApproveId(APP.getInstance()));
        data.setMetaTxType(16);
        data.setSecurityNumber(AccountUtils.getRecoverySecurityCode(APP.getInstance()));
        data.setSigners(AccountUtils.getRecoverySigners(APP.getInstance()));
        data.setTime("" + System.currentTimeMillis());
        data.setRequestId(AccountUtils.getRecoveryRequestId(APP.getInstance()));
        data.setMasterCopy(AccountUtils.getRecoveryMasterCopy(APP.getInstance()));
        bundle.putSerializable("data", data);
        bundle.putInt("TitleType", 1);
        guardianApproveFragment.setArguments(bundle);

        // Confirming or removing this card closes the flow; removal also records the finished step
        // again.
        guardianApproveFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<TransferData>() {
            @Override
            public void onItemChanged(TransferData address) {

                refreshBottomBar();
                WalletRecoverActivity.this.setResult(0);
                closeWallet();
            }

            @Override
            public void onItemRemoved(TransferData address) {
                WalletRecoverActivity.this.setResult(0);
                closeWallet();
                CurrentWalletState.setCreateStep(APP.getInstance(), CurrentWalletState.d.STEP_FINISHED);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onItemAdded(TransferData address) {

            }
        });

        AccountUtils.setContractWalletApiKey(APP.getInstance(), "0x0000000000000000000000000000000000000000");
        // The step is recorded as finished before the card is shown, whichever path led here.
        CurrentWalletState.setCreateStep(APP.getInstance(), CurrentWalletState.d.STEP_FINISHED);
        cardFragments.add(guardianApproveFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(2131297790, guardianApproveFragment, "4");
        // When this is the only card, as on the resume path from initOther, nothing is hidden and
        // no animation is set.
        if (cardFragments.size() >= 2) {
            transaction.setCustomAnimations(2130772011, 2130772016);
            transaction.hide(cardFragments.get(cardFragments.size() - 2)).commit();
        } else {
            transaction.commit();
        }
        refreshBottomBar();
    }

    /**
     * Pops the top card unless it refuses back navigation; once the approval card exists, or only
     * one card is left, back closes the flow instead.
     */
    public void handleBack(WalletCreateData newData) {
        if (cardFragments.size() > 0) {

            BaseCardFragment fragment = cardFragments.get(cardFragments.size() - 1);

            // A disabled amount or set-password card ignores back.
            if ((fragment instanceof WalletCreateAmountFragment || fragment instanceof WalletCreateSetPwdFragment)
                    && !fragment.isCardEnabled()) {
                return;
            }

            // The set-password card never pops, enabled or not.
            if (fragment instanceof WalletCreateSetPwdFragment) {
                return;
            }

            // The approval card handles back itself only while MainActivity.isRunning is true;
            // otherwise the checks below apply.
            if (fragment instanceof GuardianApproveFragment
                    && MainActivity.isRunning) {
                ((GuardianApproveFragment) fragment).handleBackPressed();
                return;
            }
        }

        if (cardFragments.size() > 1 && guardianApproveFragment == null) {

            // A set-password card directly beneath the top is dropped from the list only, so back
            // reveals the card below it. For [ENS, Guardian, SetPwd, X], SetPwd is dropped,
            // Guardian is shown, X is removed, and the list ends as [ENS, Guardian].
            if (cardFragments.get(cardFragments.size() - 2) instanceof WalletCreateSetPwdFragment) {
                cardFragments.remove(cardFragments.size() - 2); // remove fragment from list
            }

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2130772011, 2130772016)
                    .show(cardFragments.get(cardFragments.size() - 2));
            ft.remove(cardFragments.get(cardFragments.size() - 1)).commit();
            BaseCardFragment preFragment = cardFragments.get(cardFragments.size() - 1);
            cardFragments.remove(preFragment); // remove fragment from list
            // The revealed card is told it is visible again after the list is trimmed.
            cardFragments.get(cardFragments.size() - 1).onCardShown();

            refreshBottomBar();

        } else {
            closeWallet();
        }
    }

    /**
     * Inflates the screen layout and keeps the data binding used by initView and refreshBottomBar.
     */
    @Override
    public void bindLayout() {
        binding = (ActivityWalletRecoverBinding) DataBindingUtil.setContentView(this, 2131493104);
    }

    /**
     * Sets the title and header from the type of the top card; each call first resets the shared
     * visibility, then the matching branch overrides it. An empty or null list leaves everything
     * unchanged.
     */
    private void refreshBottomBar() {

        if (cardFragments != null && cardFragments.size() != 0) {
            BaseCardFragment fragment = cardFragments.get(cardFragments.size() - 1);
            binding.textView1.setVisibility(View.GONE);
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setRightVisibility(View.VISIBLE);

            if (fragment instanceof WalletCreateEnsFragment) {
                binding.titleView.setLeftVisibility(View.GONE);
                if (walletType == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal()) {
                    binding.textView2.setText(AppResources.getString(2131888057));
                } else {
                    binding.textView2.setText(AppResources.getString(2131887417));
                }
            } else if (fragment instanceof WalletVerifyFragment) {
                // The verification card hides both the header block and the title bar.
                binding.linearLayout.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);
            } else if (fragment instanceof ChooseGuardianFragment) {
                binding.textView2.setText(AppResources.getString(2131886575));
                binding.textView1.setVisibility(View.VISIBLE);
                binding.textView1.setText(AppResources.getString(2131889090));
                binding.titleView.setLeftVisibility(View.VISIBLE);
            } else if (fragment instanceof GuardianApproveFragment) {
                // The approval card has no back button, in step with handleBack closing instead of
                // popping once it exists.
                binding.titleView.setLeftVisibility(View.GONE);
                binding.textView2.setText(AppResources.getString(2131887817));
            } else if (fragment instanceof WalletCreateSetPwdFragment) {
                binding.titleView.setLeftVisibility(View.GONE);
                // The set-password card hides both title buttons, leaving no way out from the
                // title bar.
                binding.titleView.setRightVisibility(View.GONE);
                binding.textView2.setText(AppResources.getString(2131888348));
            } else if (fragment instanceof WalletBeforeVerificationFragment) {
                binding.titleView.setLeftVisibility(View.VISIBLE);
                binding.textView2.setText(AppResources.getString(2131888841));
                if (walletType == WalletCreateActivity.WalletAction.RECOVER_WALLET.ordinal()) {
                    binding.textView1.setText(AppResources.getString(2131889091));
                } else {
                    binding.textView1.setText(AppResources.getString(2131888845));
                }
                binding.textView1.setVisibility(View.VISIBLE);
            } else if (fragment instanceof WalletCheckAddressFragment) {
                binding.titleView.setLeftVisibility(View.VISIBLE);
                // The address check card hides the close button and shows back only.
                binding.titleView.setRightVisibility(View.GONE);
                if (walletType == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()
                        || walletType == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal()) {
                    binding.textView2.setText(AppResources.getString(2131887006));
                } else {
                    binding.textView2.setText(AppResources.getString(2131888057));
                }
            } else {
                // Any other card type falls back to the recovery header with no back button.
                binding.titleView.setLeftVisibility(View.GONE);
                binding.textView2.setText(AppResources.getString(2131888057));
            }
        }
    }

    /**
     * Repeated taps within the DoubleTapGuard window are dropped, so one tap pops at most one
     * card.
     */
    private void onBackClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        onBackPressed();
    }

    /**
     * Guarded the same way as back, then ends the whole flow.
     */
    private void onCloseClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        closeWallet();

    }

    /**
     * Handles two independent results: signers from the guardian picker, and the outcome of
     * second-factor verification under result code 11.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signers chosen in the picker are wrapped in TransferData and passed to the top card.
        if (data != null && resultCode == ChooseGuardianActivity.resultCode) {
            if (cardFragments != null && cardFragments.size() >= 1) {
                TransferData transData = new TransferData();
                transData.signers = data.getStringExtra("signers");
                cardFragments.get(cardFragments.size() - 1).onCardDataSet(transData);
            }
        }

        if (resultCode == 11 && data != null) {
            Hebao2FaResultData twoResult = (Hebao2FaResultData) data.getSerializableExtra("data");
            // Action result D finishes the flow: lock and unlock go to the locking screen, and
            // recovery goes to finishHebao2FaRecover with this result.
            if (twoResult != null && TransactionServiceState.D.equalsIgnoreCase(twoResult.actionResult)) {
                if (walletType == WalletCreateActivity.WalletAction.LOCK_WALLET.ordinal()
                        || walletType == WalletCreateActivity.WalletAction.UNLOCK_WALLET.ordinal()) {
                    AppToast.showWarning(getString(2131888435));
                    BackendWalletRecord.getInstance(APP.getInstance()).A(true);
                    closeWallet();
                    getRouter().h(WalletLockingActivity.class);
                } else {
                    finishHebao2FaRecover(twoResult);
                }
            } else {
                // Status "finish", ignoring case, closes the flow; any other status shows a fixed
                // message and leaves the current card in place.
                if ("finish".equalsIgnoreCase(data.getStringExtra("status"))) {
                    closeWallet();
                } else {

                    AppToast.showMessage(AppResources.getString(2131887089));

                }
            }
        }
    }

    /**
     * Calls ActivityStack with this activity after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().f(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * System back goes through handleBack, so it pops cards instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        handleBack(walletCreateData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityStack is called with this activity before the base onCreate runs.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

    }

}
