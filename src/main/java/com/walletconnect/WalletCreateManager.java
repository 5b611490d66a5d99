/*
 * Drives activation of a contract wallet's dex account, with an optional layer-1 deploy, and gates
 * other features on how far that activation has got. The static check methods test the network,
 * security center, backup, wallet, contract upgrade and activation state in a fixed order. The
 * first failing check shows a toast or dialog and returns false, so callers proceed only on true.
 * The instance side is a singleton whose packetData is saved to shared preferences after each
 * server step. Its flow runs ensureAccount, then lockActivateGasSettings (status 1), then
 * submitL1L2Creation (status 2), then a 60-second timer that calls checkWalletCondition until the
 * status is 0, 4, 5 or 6. Each status change posts a WalletPacketStatusUpdate event, so screens
 * refresh from getPacketData.
 */
package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.activity.wallet.WalletActivatePacketActivity;
import quanolio.defi.wallet.activity.wallet.WalletGetGasSettingActivity;
import quanolio.defi.wallet.activity.wallet.WalletUpgradeContractActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.SignedBody;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.GetDexAccountIDRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteLockL1L2GasRequest;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteSubmitL1L2Request;
import quanolio.defi.walletsdk.model.response.guardian.GetDexAccountIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckL1L2ConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitL1L2CreationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * The static gates never take an instance as a parameter; each reaches the shared state through
 * getInstance(APP.getContext()), so they see the same packetData as the running flow.
 */
public class WalletCreateManager {

    /**
     * Built lazily by getInstance; reset sets it to null and immediately builds a fresh one, so
     * callers that read it again after a reset get a new object.
     */
    public static WalletCreateManager instance;

    public DexApiClient apiService;
    /**
     * Saved progress of one create or activate job. Its status value decides the gate results and
     * whether polling continues. Network callbacks check it for null because reset clears it while
     * requests can still be in flight.
     */
    public WalletCreatePacketData packetData;

    /**
     * The context given to the first getInstance call; later calls with other contexts do not
     * replace it.
     */
    public Context context;
    /**
     * Passed unchanged as the timestamp of the update-account request in
     * buildUpdateAccountRequest, and stored on the account rebuilt in onFetchAccountResponse.
     */
    public int timeStamp = 1899273791;
    /**
     * Non-null only while a poll timer is scheduled. startStatusPolling returns early when it is
     * set, so at most one timer runs per manager. The timer task or reset clears it.
     */
    public Timer pollTimer = null;

    /**
     * True from the moment startActivateFlow calls ensureAccount until either callback branch
     * runs, so a second tap on Activate in that window does nothing.
     */
    public boolean busy = false;

    /**
     * Static so only one success dialog can be open across all activities; its dismiss listener
     * clears it so the next showSuccessDialog call can show a new one.
     */
    public static CreateWalletDialog statusDialog = null;

    /**
     * Cached dex account. lockActivateGasSettings, startStatusPolling and
     * buildUpdateAccountRequest load it from storage when it is null; ensureAccount and
     * onFetchAccountResponse overwrite it.
     */
    public Account account;

    /**
     * Restores the last saved job from preferences. When nothing is saved, a fresh
     * WalletCreatePacketData is used, so packetData is non-null right after construction.
     */
    public WalletCreateManager(Context context) {
        this.context = context;
        apiService = new DexApiClient();
        packetData = SharedPrefsManager.getObjectByPrefix(context, "quanolio:WALLET_CREATE_PACKET_DATA", WalletCreatePacketData.class);
        if (packetData == null) {
            packetData = new WalletCreatePacketData();
        }
    }

    //对外直接显示弹窗
    public static boolean checkAndPrompt(BaseActivity activity, String content1, String content2) {
        // Passes bSubmit true, so the security-center and backup checks always run on this path.
        return checkAndPromptGuarded(activity, content1, content2, true);
    }

    public static boolean checkAndPromptSimple(BaseActivity activity, String content1) {
        // Same as checkAndPrompt with an empty second text.
        return checkAndPrompt(activity, content1, "");
    }

    //对外的解耦接口
    public static boolean checkAction(BaseActivity activity, String content1) {
        // Dialogs are shown and bSubmit is true; the result is the one from checkActionState.
        return checkActionWithFlag(activity, content1, "", true);
    }

    public static boolean checkActionWithText(BaseActivity activity, String content1, String content2) {
        return checkActionWithFlag(activity, content1, content2, true);
    }

    // The same checks under the names the trading, liquidity and 2FA settings screens use.
    public static boolean checkAccountReady(BaseActivity activity, String content1) {
        // Alias of checkAction; same checks and same result.
        return checkAction(activity, content1);
    }

    /**
     * Alias of checkActionWithText.
     */
    public static boolean checkWalletReady(BaseActivity activity, String content1, String content2) {
        return checkActionWithText(activity, content1, content2);
    }

    /**
     * Lets the caller pass showDialog false to get the same result without any dialog, though
     * toasts still appear.
     */
    public static boolean confirmRecovered(BaseActivity activity, String content1, String content2, boolean showDialog) {
        return checkActionWithFlag(activity, content1, content2, showDialog);
    }

    public static boolean checkActionWithFlag(BaseActivity activity, String content1, String content2, boolean showDialog) {
        // Fixes bSubmit to true, so only checkActionWithOptions callers can skip the security and
        // backup checks.
        return checkActionWithOptions(activity, content1, content2, showDialog, true);
    }

    public static boolean checkActionWithOptions(BaseActivity activity, String content1, String content2, boolean showDialog, boolean bSubmit) {
        // nodialog false means the inactive-account toast is shown when the wallet source rules it
        // out.
        return checkActionState(activity, content1, content2, showDialog, bSubmit, false);
    }

    /**
     * Variant keyed on DexAccountManager.getDexStatus() rather than isDexActivated, with no
     * contract-upgrade check, and its dialogs always show. Checks run in order and the first
     * failure returns false after showing feedback. The order is network, security and backup
     * (when bSubmit), current wallet, ENS, then dex status.
     */
    public static boolean checkAndPromptGuarded(BaseActivity activity, String content1, String content2, boolean bSubmit) {
        // The network check comes first, so an unsupported network blocks even a wallet that is
        // otherwise ready.
        if (!WalletManager.isNetworkSupported(APP.getContext())) {
            ToastUtils.show(ResourceUtils.getString(R.string.create_pack_no_lr));
            return false;
        }
        //检查安全中心
        if (bSubmit) {

            // A pending security-center item opens its dialog instead of a toast.
            if (WalletManager.isSecurityCenterPending(APP.getContext())) {
                SecurityManager.showSecurityDialog(activity);
                return false;
            }

            if (!SecurityManager.getInstance(APP.getContext()).isBackedUp()) {
                ToastUtils.showError(ResourceUtils.getString(R.string.not_backup));
                return false;
            }
        }

        // When the current wallet is not ready, the toast depends on whether another wallet
        // exists: switch when one does, import when none does.
        if (!WalletManager.isCurrentWalletReady(APP.getContext())) {
            if (WalletManager.hasOtherWallet(APP.getContext())) {
                ToastUtils.show(ResourceUtils.getString(R.string.switch_wallet));
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.need_import_wallet));
            }

            return false;
        }

        // ENS is required only when both the ENS check flag and dex support are on; either one off
        // skips this test.
        if (WalletManager.isEnsCheckEnabled(APP.getContext())) {
            if (WalletManager2.getInstance(APP.getContext()).isDexEnabled(APP.getContext())) {
                if (!DomainManager.getInstance(APP.getContext()).hasEns()) {
                    ToastUtils.showWarning(ResourceUtils.getString(R.string.no_ens));
                    return false;
                }
            }
        }

        // Dex status 0 is the not-yet-activated branch; every path inside it returns false,
        // including the one that offers activation.
        if (DexAccountManager.getInstance(APP.getContext()).getDexStatus() == 0) {

            // Any nonzero stored retry count blocks with a warning. With packet creation enabled,
            // the message names both layers joined by "&"; otherwise it is a generic wait text.
            if (getInstance(APP.getContext()).getCreateRetryCount() != 0) {
                String wtext;
                if (WalletManager.isPacketCreateEnabled(APP.getContext())) {
                    wtext = String.format(ResourceUtils.getString(R.string.create_pack_fail), ResourceUtils.getLayer1Name() + "&" + ResourceUtils.getLayer2Name());
                } else {
                    wtext = ResourceUtils.getString(R.string.create_wallet_wait);
                }
                new AlertDialogBuilder(activity)
                        .setTitle(ResourceUtils.getString(R.string.warning))
                        .setMessage(wtext)
                        .setLeftVisibility(8)
                        .setRightText(ResourceUtils.getString(R.string.ok))
                        .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                        .show();

                return false;
            }

            // Job statuses are consulted only once the packet-started flag has been saved by a
            // successful fee lock; before that, the code falls through to the source check.
            if (getInstance(APP.getContext()).isCreatePacketStarted()) {
                int status = getInstance(APP.getContext()).getStatus();
                if (status == 2 || status == 3) {
                    String wtext;
                    if (WalletManager.isPacketCreateEnabled(APP.getContext())) {
                        // Job type 2 also deploys on layer 1, so its failure text names both
                        // layers; other job types name only layer 2.
                        if (getInstance(APP.getContext()).getPacketData().jobType == 2) {
                            wtext = String.format(ResourceUtils.getString(R.string.create_pack_fail), ResourceUtils.getLayer1Name() + "&" + ResourceUtils.getLayer2Name());
                        } else {
                            wtext = String.format(ResourceUtils.getString(R.string.create_pack_fail), ResourceUtils.getLayer2Name());
                        }
                    } else {
                        wtext = ResourceUtils.getString(R.string.create_wallet_wait);
                    }
                    new AlertDialogBuilder(activity)
                            .setTitle(ResourceUtils.getString(R.string.warning))
                            .setMessage(wtext)
                            .setLeftVisibility(8)
                            .setRightText(ResourceUtils.getString(R.string.ok))
                            .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .show();
                    return false;
                } else if (status == 6) {
                    // Status 6 offers the help page through the right button; the left button only
                    // shows the help text.
                    new AlertDialogBuilder(activity)
                            .setTitle(ResourceUtils.getString(R.string.dex_create_balance_negative))
                            .setMessage(ResourceUtils.getString(R.string.dex_create_balance_negative_guide))
                            .setLeftText(ResourceUtils.getString(R.string.safe_help))
                            .setLeftTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .setRightText(ResourceUtils.getString(R.string.learn_more))
                            .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .setRightClickListener(view -> openCreateHelpPage(activity, view))
                            .show();
                    return false;
                }
            }

            // Only wallets whose create source is CREATE or MIGRATE_ACCOUNT reach the activation
            // prompt; any other source gets the dex status message and false.
            if (WalletManager.getCreateSource(APP.getContext()) == WalletManager.CreateWalletSource.CREATE.ordinal() ||
                    WalletManager.getCreateSource(APP.getContext()) == WalletManager.CreateWalletSource.MIGRATE_ACCOUNT.ordinal()) {

            } else {
                ToastUtils.showError(DexAccountManager.getInstance(APP.getContext()).getStatusMessage());
                return false;
            }

            StringUtils2.isNotEmpty(content2);

            // The 14sp size span covers the last content1.length() characters of text. For
            // example, a 40-character text with content1 "Trade" sets the span on characters 35 to
            // 40.
            String text = String.format(ResourceUtils.getString(R.string.need_activate_account), ResourceUtils.getLayer2Name(), content1);
            new AlertDialogBuilder(activity)
                    .setTitle(ResourceUtils.getString(R.string.activate_account_title))
                    .setSpannedMessage(HtmlUtils.setSizeSpan(text, DensityUtil2.sp2px(activity, 14), text.length() - content1.length(), text.length()))
                    .setLeftTextColor(ResourceUtils.getColor(R.color.text_red_color))
                    .setLeftText(ResourceUtils.getString(R.string.safe_help))
                    .setRightText(ResourceUtils.getString(R.string.activate))
                    .setRightClickListener(view -> startCreateFlow(activity, view))
                    .show();

            return false;
        } else if (DexAccountManager.getInstance(APP.getContext()).isDexReady() == false) {
            ToastUtils.showError(DexAccountManager.getInstance(APP.getContext()).getStatusMessage());
            return false;
        } else {
            // Dex ready but a packet job was started: the action stays blocked until the success
            // info has been stored under its preference key. Until then, each attempt opens the
            // success dialog, which showSuccessDialog keeps to one instance.
            if (getInstance(APP.getContext()).isCreatePacketStarted()) {
                String value = (String) SharedPrefsManager.getValue(activity, "quanolio:WALLET_CREATE_P_SUCCESS_INFO", "");
                //检查钱包创建情况
                if (StringUtils2.isEmpty(value)) {
                    showSuccessDialog(activity);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks run in this order: network, security and backup (when bSubmit), current wallet,
     * pending contract upgrade, activation state, then the success info. showDialog switches off
     * the warning and activation dialogs but not the toasts; nodialog switches off only the
     * inactive-account toast.
     */
    public static boolean checkActionState(BaseActivity activity, String content1, String content2, boolean showDialog, boolean bSubmit, boolean nodialog) {

        if (!WalletManager.isNetworkSupported(APP.getContext())) {
            ToastUtils.show(ResourceUtils.getString(R.string.create_pack_no_lr));
            return false;
        }

        //检查安全中心
        if (bSubmit) {

            if (WalletManager.isSecurityCenterPending(APP.getContext())) {
                SecurityManager.showSecurityDialog(activity);
                return false;
            }

            if (!SecurityManager.getInstance(APP.getContext()).isBackedUp()) {
                ToastUtils.showError(ResourceUtils.getString(R.string.not_backup));
                return false;
            }
        }

        if (!WalletManager.isCurrentWalletReady(APP.getContext())) {
            if (WalletManager.hasOtherWallet(APP.getContext())) {
                ToastUtils.show(ResourceUtils.getString(R.string.switch_wallet));
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.need_import_wallet));
            }

            return false;
        }

        //看下合约升级事件
        if (UserSettings.getInstance(APP.getContext()).isUpgradePending()) {

            if (showDialog) {

                // A request time of 0 only shows the notice. Any other value opens the upgrade
                // screen with isWaitApprove true.
                if (UserSettings.getInstance(APP.getContext()).getUpgradeRequestTime() == 0) {
                    if (showDialog) {
                        new AlertDialogBuilder(activity)
                                .setMessage(ResourceUtils.getString(R.string.notice_upgrade))
                                .setLeftVisibility(8)
                                .setRightText(ResourceUtils.getString(R.string.ok))
                                .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                                .show();
                    }
                } else {
                    activity.getRouter().putBoolean("isWaitApprove", true);
                    activity.getRouter().startActivity(WalletUpgradeContractActivity.class);
                }
            }
            return false;
        }

        // Not activated: the job status and create source decide the feedback, and this branch
        // returns true only for status 4 with success info saved.
        if (!WalletManager.isDexActivated(APP.getContext())) {

            int status = getInstance(APP.getContext()).getStatus();
            int source = WalletManager.getCreateSource(APP.getContext());

            // A guardian recovery that has not reached STEP_DEPOSIT cannot continue; the
            // recovery-not-signed toast shows.
            if (WalletManager.isGuardianMode(APP.getContext()) && source == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()) {
                if (WalletManager.getCreateStep(APP.getContext()) < WalletManager.CreateWalletStep.STEP_DEPOSIT.ordinal()) {
                    ToastUtils.show(ResourceUtils.getString(R.string.guardian_recovery_not_sign));

                    return false;
                }
            }

            // && binds tighter than ||, so this reads (source is neither CREATE nor
            // MIGRATE_ACCOUNT) OR dex ready. Either case blocks with the inactive message. For
            // example, a RECOVER_GUARDIAN source past the deposit step stops here.
            if (WalletManager.getCreateSource(APP.getContext()) != WalletManager.CreateWalletSource.CREATE.ordinal() &&
                    WalletManager.getCreateSource(APP.getContext()) != WalletManager.CreateWalletSource.MIGRATE_ACCOUNT.ordinal() ||
                    DexAccountManager.getInstance(APP.getContext()).isDexReady()) {

                if (nodialog == false) {
                    ToastUtils.show(GuardianHelper.getInactiveMessage());
                }
                return false;
            }

            // A nonzero retry count blocks before the status is looked at, so it wins over
            // statuses 2, 3, 4 and 6.
            if (getInstance(APP.getContext()).getCreateRetryCount() != 0) {
                String wtext;
                if (WalletManager.isPacketCreateEnabled(APP.getContext())) {
                    wtext = String.format(ResourceUtils.getString(R.string.create_pack_fail), ResourceUtils.getLayer1Name() + "&" + ResourceUtils.getLayer2Name());
                } else {
                    wtext = ResourceUtils.getString(R.string.create_wallet_wait);
                }
                if (showDialog) {
                    new AlertDialogBuilder(activity)
                            .setTitle(ResourceUtils.getString(R.string.warning))
                            .setMessage(wtext)
                            .setLeftVisibility(8)
                            .setRightText(ResourceUtils.getString(R.string.ok))
                            .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .show();
                }

                return false;
            }

            // Statuses 2 and 3 show the failure-or-wait warning. The layer names depend on jobType
            // in the same way as in checkAndPromptGuarded.
            if (status == 2 || status == 3) {
                String wtext;
                if (WalletManager.isPacketCreateEnabled(APP.getContext())) {
                    if (getInstance(APP.getContext()).getPacketData().jobType == 2) {
                        wtext = String.format(ResourceUtils.getString(R.string.create_pack_fail), ResourceUtils.getLayer1Name() + "&" + ResourceUtils.getLayer2Name());
                    } else {
                        wtext = String.format(ResourceUtils.getString(R.string.create_pack_fail), ResourceUtils.getLayer2Name());
                    }
                } else {
                    wtext = ResourceUtils.getString(R.string.create_wallet_wait);
                }

                if (showDialog) {
                    new AlertDialogBuilder(activity)
                            .setTitle(ResourceUtils.getString(R.string.warning))
                            .setMessage(wtext)
                            .setLeftVisibility(8)
                            .setRightText(ResourceUtils.getString(R.string.ok))
                            .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .show();
                }

                return false;
            } else if (status == 6) {
                // Unlike checkAndPromptGuarded, this guide text is formatted with the layer-1
                // name.
                if (showDialog) {
                    new AlertDialogBuilder(activity)
                            .setTitle(ResourceUtils.getString(R.string.dex_create_balance_negative))
                            .setMessage(ResourceUtils.formatString(R.string.dex_create_balance_negative_guide, ResourceUtils.getLayer1Name()))
                            .setLeftText(ResourceUtils.getString(R.string.safe_help))
                            .setLeftTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .setRightText(ResourceUtils.getString(R.string.learn_more))
                            .setRightTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .setRightClickListener(view -> openHelpPageFromDialog(activity, view))
                            .show();
                }

                return false;
            } else if (status == 4) {
                String value = (String) SharedPrefsManager.getValue(activity, "quanolio:WALLET_CREATE_P_SUCCESS_INFO", "");
                //检查钱包创建情况
                if (StringUtils2.isEmpty(value)) {
                    showSuccessDialog(activity);
                    return false;
                }

                return true;
            } else {

                StringUtils2.isNotEmpty(content2);

                // Any other status, such as 0, 1 or 5, offers activation. The right button runs
                // startCreateFlowFromDialog, which uses job type 2.
                if (showDialog) {
                    String text = String.format(ResourceUtils.getString(R.string.need_activate_account), ResourceUtils.getLayer1Name(), content1);
                    new AlertDialogBuilder(activity)
                            .setTitle(ResourceUtils.getString(R.string.activate_account_title))
                            .setSpannedMessage(HtmlUtils.setSizeSpan(text, DensityUtil2.sp2px(activity, 14), text.length() - content1.length(), text.length()))
                            .setLeftTextColor(ResourceUtils.getColor(R.color.text_red_color))
                            .setLeftText(ResourceUtils.getString(R.string.safe_help))
                            .setRightText(ResourceUtils.getString(R.string.activate))
                            .setRightClickListener(view -> startCreateFlowFromDialog(activity, view))
                            .show();
                }
            }

            return false;
        } else {
            // Activated wallet: the same success-info check as status 4, applied only when a
            // packet job was started.
            if (getInstance(APP.getContext()).isCreatePacketStarted()) {
                String value = (String) SharedPrefsManager.getValue(activity, "quanolio:WALLET_CREATE_P_SUCCESS_INFO", "");
                //检查钱包创建情况
                if (StringUtils2.isEmpty(value)) {
                    showSuccessDialog(activity);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Double-checked creation. The lock is DexAccountManager.class, not this class. Only the first
     * caller's context is kept.
     */
    public static WalletCreateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DexAccountManager.class) {
                if (instance == null) {
                    instance = new WalletCreateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 检测合约是否更新
     *
     * @param activity
     */
    public static void checkContractVersion(BaseActivity activity) {
        //网络缓慢可能出现网络假死，获取不到数据。所以这里显示loading层，在网络获取成功或者失败时都隐藏loading
        activity.showDefaultOverlay();
        // The overlay shown above is hidden in both onContractVersionLoaded and onVersionError, so
        // a slow or failed request does not leave it on screen.
        ApiClient.getInstance(APP.getContext()).getClient().api.getWalletContractVersion(
                WalletManager.getContractWalletAddress(APP.getContext()))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onContractVersionLoaded(activity, response),
                        error -> onVersionError(activity, error));
    }

    /**
     * Scans the entries for the first one whose network matches the current network name, ignoring
     * case. owncheck becomes whether that entry's owner matches the local wallet address.
     * createfrom becomes false when the wallet equals its createWalletFromInfo.fromWallet. With an
     * unsuccessful response or no matching entry, both stay true, so the activation screen opens
     * with canCounterFactual true.
     */
    public static void onContractVersionLoaded(BaseActivity activity, GetWalletContractVersion response) {
        activity.hideOverlay();
        boolean owncheck = true;
        boolean createfrom = true;
        if (null != response && null != response.resultInfo && response.resultInfo.code == 0) {
            for (int i = 0; i < response.data.size(); i++) {
                if (response.data.get(i).network.equalsIgnoreCase(WalletManager.getNetworkTypeName(APP.getContext()))) {
                    if (response.data.get(i).extra != null && response.data.get(i).extra.createWalletFromInfo != null &&
                            response.data.get(i).wallet.equalsIgnoreCase(response.data.get(i).extra.createWalletFromInfo.fromWallet)) {
                        createfrom = false;
                    }
                    owncheck = response.data.get(i).owner.equalsIgnoreCase(WalletManager.getWalletAddress(APP.getContext()));

                    // Saves the server's guardian mode for a not-yet-activated wallet;
                    // buildCreateWalletRequest later reads it, with 0 when nothing was saved.
                    if (response.data.get(i).extra != null && response.data.get(i).extra.whenNotActivate != null) {
                        SharedPrefsManager.putValue(APP.getContext(), "quanolio:CREATE_WALLET_GUARDIAN_MODE",
                                response.data.get(i).extra.whenNotActivate.createGuardianMode);
                    }
                    // Only the first matching network entry counts; later entries are ignored.
                    break;
                }
            }
        }

        // An owner mismatch keeps the user off the activation screen and shows the import-wallet
        // text instead.
        if (owncheck) {
            activity.getRouter().putBoolean("progressing", false);
            activity.getRouter().putBoolean("canCounterFactual", createfrom);
            activity.getRouter().startActivity(WalletActivatePacketActivity.class);
        } else {
            new AlertDialogBuilder(activity)
                    .setRightText(ResourceUtils.getString(R.string.got_it))
                    .setMessage(ResourceUtils.getString(R.string.need_import_wallet))
                    .setLeftVisibility(8)
                    .show();
        }
    }

    public static void onVersionError(BaseActivity activity, Throwable error) {
        activity.hideOverlay();
        //这里提示错误信息
        ToastUtils.showError(ResourceUtils.getString(R.string.net_error));
    }

    /**
     * 下载钱包各种状态信息， L1，L2 balance. status
     */
    public void checkWalletCondition() {
        // Fire-and-forget refresh; onCheckConditionResponse still updates, saves and broadcasts
        // packetData.
        checkWalletConditionWithCallback(null);
    }

    /**
     * Queries the layer-1 and layer-2 condition for the contract wallet and its owner. Only an
     * exception thrown while building the call reaches the catch; request failures arrive through
     * onCheckConditionError.
     */
    public void checkWalletConditionWithCallback(final CompletionCallback callback) {

        try {
            Log.i("newCreate", "checkWalletCondition   status = " + packetData.status);

            ApiClient.getInstance(APP.getContext()).getClient().api.checkL1L2Condition(
                    WalletManager.getContractWalletAddress(context),
                    WalletManager.getWalletAddress(context))
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(response -> onCheckConditionResponse(callback, response),
                            error -> onCheckConditionError(callback, error));
            Log.i("--", "--");
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(ex);
            }
            Log.i("--", "--");
        }
    }


    /**
     * 获取dex账户ID，adderss -> accountId
     */
    public void fetchDexAccountId(final CompletionCallback callback) {
        if (!WalletManager2.getInstance(APP.getContext()).isDexEnabled(APP.getContext())) {
            return;
        }

        GetDexAccountIDRequest request = GetDexAccountIDRequest.builder()
                .wallet(WalletManager.getContractWalletAddress(context))
                .build();

        ApiClient.getInstance(context).getClient().api.getDexAccountId(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onDexAccountIdResponse(callback, response),
                        error -> onDexAccountIdError(callback, error));
    }

    /**
     * On success, a stored account with a nonzero id is kept as is. Otherwise a new one is saved
     * with the returned id, nonce 0 and an empty publicKeyX. An unsuccessful result calls
     * onError(null).
     */
    public static void onDexAccountIdResponse(final CompletionCallback callback, GetDexAccountIDResponse response) {
        if (response.resultInfo.isSuccessful()) {

            Account account = AccountUtils.getAccount(APP.getContext());

            if (account == null || account.accountId == null || account.accountId == 0) {
                account = Account.builder()
                        .accountId(response.getData().accountId)
                        .address(WalletManager.getContractWalletAddress(APP.getContext()))
                        .publicKeyX("")
                        .timeStamp(new Date().getTime())
                        .accountNonce(BigInteger.valueOf(0))
                        .build();
                account.setAccountId(response.getData().accountId);

                AccountUtils.saveAccount(APP.getContext(), account);
            }

            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onError(null);
            }
        }
    }

    public static void onDexAccountIdError(final CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * The callback runs before the log line, and the log reads error.getMessage().
     */
    public static void onDexAccountError(final CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
        Log.i("newCreatedex", "dex openaccount error- " + error.getMessage());
    }

    /**
     * Looks the account up by contract wallet address. On success onAccountFetched saves it; on an
     * unsuccessful result it falls back to fetchDexAccountId.
     */
    public void fetchAccountWithCallback(final CompletionCallback callback) {

        // When dex is disabled the callback gets onError(null), so a waiting startActivateFlow
        // clears busy and hides its overlay.
        if (!WalletManager2.getInstance(APP.getContext()).isDexEnabled(APP.getContext())) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        new DexApiClient()
                .getAccount(WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onAccountFetched(callback, response),
                        error -> onDexAccountError(callback, error));
    }

    /**
     * data is cast to GetAccountResponse. An existing account with a nonzero id is not replaced,
     * but the returned tags are saved on every successful fetch.
     */
    public void onAccountFetched(final CompletionCallback callback, BaseResponseV3 response) {
        if (response.getResultInfo().isSuccessful()) {
            Account account = AccountUtils.getAccount(APP.getContext());

            if (account == null || account.accountId == null || account.accountId == 0) {
                account = Account.builder()
                        .accountId(((GetAccountResponse) response.getData()).accountId)
                        .address(WalletManager.getContractWalletAddress(APP.getContext()))
                        .publicKeyX("")
                        .timeStamp(new Date().getTime())
                        .accountNonce(((GetAccountResponse) response.getData()).accountNonce)
                        .build();
                account.setAccountId(((GetAccountResponse) response.getData()).accountId);

                AccountUtils.saveAccount(APP.getContext(), account);
            }

            AccountUtils.saveTags(APP.getContext(), ((GetAccountResponse) response.getData()).tags);

            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // The guardian lookup is the fallback, and it receives the same callback, so the
            // caller still gets exactly one outcome unless dex is disabled there.
            fetchDexAccountId(callback);
        }
    }

    /**
     * 更新账户信息，adderss -> accountId之间的关系是固定的
     */
    public void fetchAccount(final CompletionCallback callback) {

        // Reached from submitL1L2Creation when the cached account lacks an id or nonce; a
        // successful response comes back to submission.
        new DexApiClient()
                .getAccount(WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onFetchAccountResponse(callback, response),
                        error -> onFetchAccountError(callback, error));
    }

    /**
     * A response with an account id replaces the cached account outright. The keys and private key
     * are left empty, the timestamp comes from the timeStamp field, and the freeze flag is copied.
     * The account is saved, then submitL1L2Creation is called again with it.
     */
    public void onFetchAccountResponse(final CompletionCallback callback, BaseResponseV3 response) {
        if (null != response && null != ((GetAccountResponse) response.getData()).accountId) {
            account = Account.builder()
                    .accountId(Long.valueOf(((GetAccountResponse) response.getData()).accountId.intValue()).intValue())
                    .address(WalletManager.getContractWalletAddress(context))
                    .publicKeyX("")
                    .publicKeyY("")
                    .accountNonce(((GetAccountResponse) response.getData()).accountNonce)
                    .timeStamp(this.timeStamp)
                    .privateKey("")
                    .isFreeze(((GetAccountResponse) response.getData()).isFreeze)
                    .build();

            AccountUtils.saveAccount(context, account);
            submitL1L2Creation(callback);
        } else if (callback != null) {
            callback.onError(null);
        }
    }

    public static void onFetchAccountError(final CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }


    /**
     * 调用api 锁定当前的L1，L2费用设置
     */
    public void lockActivateGasSettings(final CompletionCallback callback) {
        // Falls back to the stored account; with none there is nothing to lock against, so the
        // callback gets onError(null).
        if (account == null) {
            account = AccountUtils.getAccount(context);
        }

        if (account == null) {
            // 需要检查account是否为null
            if (callback != null) {
                callback.onError(null);
            }

            return;
        }

        Log.i("newCreate", "lockActivateL1L2GasSettings   status = " + packetData.status);

        // The lock is keyed by contract wallet, owner, dex account id and network name; the
        // response fixes the fees and order id used by the later submission.
        WalletActiviteLockL1L2GasRequest request = WalletActiviteLockL1L2GasRequest.builder()
                .wallet(WalletManager.getContractWalletAddress(context))
                .owner(WalletManager.getWalletAddress(context))
                .dexAccountId(account.accountId)
                .network(WalletManager.getNetworkTypeName(APP.getContext()).toString())
                .build();

        ApiClient.getInstance(APP.getContext()).getClient().api.lockL1L2Gas(request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onLockGasResponse(callback, response),
                        error -> onLockGasError(callback, error));
    }

    /**
     * On success it sets the packet-started flag read by isCreatePacketStarted, copies the lock
     * results and sets status 1. It then normalizes fees before saving, so the stored copy already
     * holds the display amounts. Finally it broadcasts and refreshes the condition before
     * reporting success.
     */
    public void onLockGasResponse(final CompletionCallback callback, WalletActiviteLockL1L2GasResponse response) {
        if (response.resultInfo.isSuccessful()) {

            SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET", "true");
            packetData.lockInfo = response.data.lockInfo;
            packetData.gasLimit = response.data.gasLimit;
            packetData.status = 1;
            packetData.createWalletData = response.data.createWalletData;
            packetData.orderid = response.data.orderid;
            packetData.layer2FeeReceipt = response.data.layer2FeeReceipt;
            packetData.recommendedGasPrice = response.data.recommendedGasPrice;

            normalizeLockFee();

            SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET_DATA", packetData);
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletPacketStatusUpdate));

            // This refresh runs its own request; its outcome can overwrite lockInfo and
            // createWalletData later through onCheckConditionResponse.
            checkWalletCondition();
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(null);
        }

        Log.i("newCreate", "lockActivateL1L2GasSettings  back status = " + packetData.status);
    }

    /**
     * The throwable is dropped; callers see onError(null) for both transport errors and
     * unsuccessful results.
     */
    public void onLockGasError(final CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(null);
        }

        Log.i("newCreate", "lockActivateL1L2GasSettings error  status = " + packetData.status);
    }

    /**
     * 提交以上锁定的设置到二层服务器，二层的合约账户以及tradingAccount
     */
    public void submitL1L2Creation(final CompletionCallback callback) {

        try {

            // feeIndex selects the entry of lockFee.l2 used for the update-account fee, so a
            // negative index means no fee has been chosen yet.
            if (packetData != null && packetData.feeIndex >= 0) {
                if (account != null && account.accountId != null && account.accountNonce != null && account.accountId != 0) {

                    WalletActiviteSubmitL1L2Request submitRequest = WalletActiviteSubmitL1L2Request.builder().build();
                    submitRequest.createData = new WalletActiviteSubmitL1L2Request.WalletActiviteSubmitL1L2RequestCreateData();

                    UpdateAccountRequest updateRequest = buildUpdateAccountRequest();
                    // A failed update request throws to the catch below, which reports the error and
                    // submits nothing. A null create request below leaves that part out but still submits.
                    if (updateRequest != null) {
                        submitRequest.createData.l2 = new WalletActiviteSubmitL1L2Request.WalletActiviteSubmitL1L2RequestCreateDataL2();
                        submitRequest.createData.l2.updateAccountData = JsonUtil.toJson(updateRequest);
                        if (StringUtils2.isNotEmpty(updateRequest.recommenderAccountId)) {
                            String url;
                            // A base URL ending in a slash loses it, so the signed path has a
                            // single slash before /api/v3/account.
                            if (QuanolioApiConfig.getApiUrl().endsWith("/")) {
                                url = QuanolioApiConfig.getApiUrl().substring(0, QuanolioApiConfig.getApiUrl().length() - 1);
                            } else {
                                url = QuanolioApiConfig.getApiUrl();
                            }

                            // The signature covers POST, the full account URL and the exact JSON
                            // string sent as updateAccountData, so that string must not be changed
                            // after signing.
                            submitRequest.createData.l2.xApiSigRefer = ApiClient.getInstance(context).getClient().signRequest("POST", url + "/api/v3/account", submitRequest.createData.l2.updateAccountData, "");
                            submitRequest.createData.l2.dexApiEndpoint = url;
                        }
                    }

                    // Only job type 2 carries layer-1 data: the signed create-wallet payload and,
                    // when present, its layer-2 fee transfer.
                    if (packetData.jobType == 2) {
                        submitRequest.createData.l1 = new WalletActiviteSubmitL1L2Request.WalletActiviteSubmitL1L2RequestCreateDataL1();

                        CreateWalletRequest createRequest = buildCreateWalletRequest();
                        if (createRequest != null) {

                            submitRequest.createData.l1.createWalletData = createRequest.data;

                            if (createRequest.extra != null) {
                                submitRequest.createData.l1.layer2Transfer = createRequest.extra.layer2Transfer;
                            }
                        }
                    }

                    submitRequest.wallet = WalletManager.getContractWalletAddress(context);
                    submitRequest.owner = WalletManager.getWalletAddress(context);
                    // The order id comes from the fee lock, tying this submission to the fees
                    // locked earlier.
                    submitRequest.orderId = packetData.orderid;

                    ApiClient.getInstance(APP.getContext()).getClient().api.submitL1L2Creation(submitRequest)
                            .subscribeOn(IoScheduler.io())
                            .observeOn(SchedulerProvider.getScheduler())
                            .subscribe(response -> onSubmitCreationResponse(callback, response),
                                    error -> onSubmitError(callback, error));
                    return;
                }

                fetchAccount(callback);
                return;
            }

            if (callback != null) {
                callback.onError(null);
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(ex);
            }
            Log.i("--", "--");
        }
    }

    /**
     * Success moves the job to status 2, saves it, reports success, broadcasts, then starts
     * polling. An unsuccessful result leaves the status unchanged.
     */
    public void onSubmitCreationResponse(final CompletionCallback callback, SubmitL1L2CreationResponse response) {
        if (response.resultInfo.isSuccessful()) {
            packetData.status = 2;
            SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET_DATA", packetData);

            if (callback != null) {
                callback.onSuccess();
            }
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletPacketStatusUpdate));
            startStatusPolling();
        } else {
            if (callback != null) {
                callback.onError(null);
            }
        }
        Log.i("--", "--");
    }

    //检查状态
    public void startStatusPolling() {

        if (DexAccountManager.getInstance(APP.getContext()).isDexReady()) {
            return;
        }

        if (packetData == null || packetData.status == 5 ||
                packetData.status == 6 ||
                packetData.status == 0 ||
                packetData.status == 4) {
            return;
        }

        if (account == null) {
            account = AccountUtils.getAccount(context);
        }

        if (account == null) {
            return;
        }

        // 启动checkcondition 定时器
        if (pollTimer != null) {
            return;
        }

        pollTimer = new Timer();

        pollTimer.schedule(new TimerTask() {
            // Runs on the Timer's own thread. The fields are copied to locals first because reset
            // can null them at any moment, and the task cancels itself once the status becomes 0,
            // 4, 5 or 6.
            public void run() {

                WalletCreatePacketData data = packetData;
                Timer timer = pollTimer;
                if (data == null || data.status == 5 ||
                        data.status == 6 ||
                        data.status == 0 ||
                        data.status == 4) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    pollTimer = null;
                } else {
                    Log.i("newCreate", "timer run status = " + data.status);
                    checkWalletCondition();
                }

            }
        }, 1000, 60000);

    }

    /**
     * Status 5 discards all lock data by replacing packetData with a fresh object that keeps only
     * status 5. Other statuses refresh lockInfo from lockTime and createWalletData, recompute fees
     * and keep polling for 1, 2 and 3. The callback gets onSuccess even when resultInfo is
     * unsuccessful.
     */
    public void onCheckConditionResponse(final CompletionCallback callback, CheckL1L2ConditionResponse response) {
        if (packetData == null) return; // this manager was reset (wallet switched) while the check was in flight
        if (response.resultInfo.isSuccessful()) {
            //表明发生了不可预料的失败情况，回归到初始状态，重新创建预算
            if (response.data.status == 5) {
                packetData = new WalletCreatePacketData();
            } else {
                packetData.lockInfo = response.data.lockTime;
                packetData.createWalletData = response.data.createWalletData;
                normalizeLockFee();

                if (response.data.status == 2 ||
                        response.data.status == 3 ||
                        response.data.status == 1) {
                    // startStatusPolling reads packetData.status before the new status is assigned
                    // below, and it returns at once when a timer already exists.
                    startStatusPolling();
                }
            }
            int oldstatus = packetData.status;
            packetData.status = response.data.status;

            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletPacketStatusUpdate));
            // Saved after the broadcast; listeners that read getPacketData see the new status
            // straight away, since it was assigned in memory first.
            SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET_DATA", packetData);
        }

        if (callback != null) {
            callback.onSuccess();
        }

        Log.i("newCreate", "checkWalletCondition back  status = " + packetData.status);
    }

    public void onCheckConditionError(final CompletionCallback callback, Throwable error) {
        if (packetData == null) return; // this manager was reset (wallet switched) while the check was in flight
        if (callback != null) {
            callback.onError(error);
        }

        Log.i("newCreate", "checkWalletCondition  error status = " + packetData.status);
    }


    /**
     * Rebuilds lockFee.l1 so that it keeps only tokens listed in lockFee.total, ordered as in
     * total, with addresses compared ignoring case. For example, total [B, A] and l1 {a: 5, c: 7}
     * become {a: 5}. When total is null, l1 is left as it is. Afterwards the display amounts are
     * filled in and feeEnough is recomputed.
     */
    public void normalizeLockFee() {
        if (packetData != null && packetData.createWalletData != null && packetData.createWalletData.lockFee != null) {
            if (packetData.createWalletData.lockFee.l1 != null) {

                Map<String, String> l1map = new LinkedHashMap<>();
                if (packetData.createWalletData.lockFee.total != null) {
                    for (int i = 0; i < packetData.createWalletData.lockFee.total.size(); i++) {

                        for (Map.Entry<String, String> entry : packetData.createWalletData.lockFee.l1.entrySet()) {
                            if (entry.getKey().equalsIgnoreCase(packetData.createWalletData.lockFee.total.get(i).address)) {
                                l1map.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    packetData.createWalletData.lockFee.l1 = l1map;
                }
                // l1Shown is rebuilt from scratch each time, so repeated calls do not add
                // duplicate rows.
                packetData.createWalletData.lockFee.l1Shown = new ArrayList<>();

                for (Map.Entry<String, String> entry : packetData.createWalletData.lockFee.l1.entrySet()) {
                    String tokenId = entry.getKey();
                    String amount = entry.getValue();
                    WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee offchainFee = new WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee();
                    offchainFee.address = tokenId;
                    offchainFee.fee = amount;
                    Token token = TokenManager.getTokenByAddress(tokenId);
                    if (token != null) {
                        offchainFee.symbol = token.getSymbol();
                        offchainFee.tokenId = token.getId();
                        offchainFee.feeShown = TokenManager.weiToPlainString(token.getDecimals(), amount);
                    } else {
                        offchainFee.symbol = "";
                        offchainFee.tokenId = 0;
                        offchainFee.feeShown = "0";
                    }
                    packetData.createWalletData.lockFee.l1Shown.add(offchainFee);
                }
            }

            // l2 and total entries are updated in place; only feeShown changes, and the raw fee is
            // kept for the balance comparison.
            if (packetData.createWalletData.lockFee.l2 != null) {
                for (int i = 0; i < packetData.createWalletData.lockFee.l2.size(); i++) {

                    WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee offchainFee = packetData.createWalletData.lockFee.l2.get(i);
                    Token token = TokenManager.getTokenByAddress(offchainFee.address);
                    if (token != null) {
                        offchainFee.feeShown = TokenManager.weiToPlainString(token.getDecimals(), offchainFee.fee);
                    } else {
                        offchainFee.feeShown = "0";
                    }
                }
            }

            if (packetData.createWalletData.lockFee.total != null) {
                for (int i = 0; i < packetData.createWalletData.lockFee.total.size(); i++) {

                    WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee offchainFee = packetData.createWalletData.lockFee.total.get(i);
                    Token token = TokenManager.getTokenByAddress(offchainFee.address);
                    if (token != null) {
                        offchainFee.feeShown = TokenManager.weiToPlainString(token.getDecimals(), offchainFee.fee);
                    } else {
                        offchainFee.feeShown = "0";
                    }
                }
            }

            updateFeeEnough();
        }
    }

    /**
     * True only after a successful fee lock has stored the flag; a missing value reads as an empty
     * string and gives false.
     */
    public boolean isCreatePacketStarted() {
        String status = (String) SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_PACKET", "");
        return "true".equalsIgnoreCase(status);
    }

    /**
     * Sets packetData.feeEnough to true when at least one fee token can pay its fee from its
     * available balance. Job type 1 checks lockFee.l2, job type 2 checks lockFee.total, and any
     * other job type leaves it false. Missing lockInfo also leaves it false.
     */
    public void  updateFeeEnough()
    {
        packetData.feeEnough = false;
        boolean ret = false;
        List<WalletActiviteLockL1L2GasResponse.WalletActiviteOffchainFee> targetObjects = null;
        if (packetData == null || packetData.createWalletData == null || packetData.createWalletData.lockFee == null || packetData.lockInfo == null) {
            return;
        }

        if (packetData != null && packetData.createWalletData != null && packetData.createWalletData.lockFee != null) {
            if (packetData.jobType == 1) //只做激活的话
            {
                targetObjects = packetData.createWalletData.lockFee.l2;
            } else if (packetData.jobType == 2) //激活并部署的话
            {
                targetObjects = packetData.createWalletData.lockFee.total;
            }
        }

        if (targetObjects != null && targetObjects.size() > 0) {
            ret = false;
            for (int i = 0; i < targetObjects.size(); i++) {

                // In status 2, only the fee token already chosen in feeTokenAddress is checked;
                // the other entries keep their previous flags.
                if (getStatus() == 2) {
                    if (targetObjects.get(i).address.equalsIgnoreCase(packetData.feeTokenAddress) == false) {
                        continue;
                    }
                }
                BalanceDex balance = BalanceDataManager.getInstance(context).getBalance(targetObjects.get(i).address);
                targetObjects.get(i).feeEnough = false;
                // An empty or "0" balance sets feeEnough false with no shortfall text, so the
                // screen cannot show a shortfall for a token the user does not hold.
                if (balance != null && StringUtils2.isNotEmpty(balance.balance) && !"0".equalsIgnoreCase(balance.balance)) {

                    BigDecimal validAmount = new BigDecimal(balance.balance).subtract(new BigDecimal(balance.frozenAmount));
                    // An available amount equal to the fee is enough. Balance 100, frozen 20, fee
                    // 80 leaves 80 available, which is enough. With frozen 30 the shortfall is 10.
                    if (validAmount.compareTo(new BigDecimal(targetObjects.get(i).fee)) >= 0) {
                        targetObjects.get(i).feeSubBalance = "";
                        targetObjects.get(i).feeSubBalanceShown = "";
                        targetObjects.get(i).feeEnough = true;
                    } else {
                        targetObjects.get(i).feeSubBalance = new BigDecimal(targetObjects.get(i).fee).subtract(validAmount).toPlainString();
                        // The shortfall is first kept as a raw amount, for example fee 80 minus 70
                        // available gives 10. The display copy is then formatted by symbol and
                        // rounded up to the balance precision.
                        targetObjects.get(i).feeSubBalanceShown = DecimalUtils.formatUpScale(TokenManager.formatWeiBySymbol(targetObjects.get(i).symbol, targetObjects.get(i).feeSubBalance), balance.getPrecision());
                    }
                } else {
                    targetObjects.get(i).feeSubBalance = "";
                    targetObjects.get(i).feeSubBalanceShown = "";
                }

                // The result is an OR over the entries. For example, token A short by 5 and token
                // B with 1 to spare give true.
                if (ret == true || targetObjects.get(i).feeEnough == true) {
                    ret = true;
                }
            }
        }

        packetData.feeEnough = ret;
    }

    /**
     * Builds and signs the layer-1 create-wallet request for job type 2. Any exception yields
     * null, which submitL1L2Creation treats as no l1 payload.
     */
    public CreateWalletRequest buildCreateWalletRequest() {
        try {

            String recover = WalletManager.getWalletAddress(context);
            CreateWalletRequest request = CreateWalletRequest.builder()
                    .from(WalletManager.getContractWalletAddress(context))
                    .owner(recover)
                    .ens("")
                    .ensRegisterReverse(true)
                    .build();

            request.network = WalletManager.getNetworkTypeName(APP.getContext()).toString();

            request.authentication = new CreateWalletRequest.CreateWalletAuthentication();

            // A stored phone number takes priority; otherwise the email is used, both in the
            // request and in its authentication block.
            if (StringUtils2.isNotEmpty(WalletManager.getPhoneNumber(context))) {
                request.phoneNumber = WalletManager.getPhoneNumber(context);
                request.countryCode = WalletManager.getPhoneAreaNumber(context);
                request.authentication.phoneNumber = WalletManager.getPhoneNumber(context);
                request.authentication.countryCode = WalletManager.getPhoneAreaNumber(context);
            } else {
                request.email = WalletManager.getEmailAddress(context);
                request.authentication.email = WalletManager.getEmailAddress(context);
            }

            request.walletType = AccountManager.getInstance(APP.getContext()).getWalletType();
            String feetoken = "";
            String layer2fee = "";
            // The gas token is the first l1 fee key that matches feeTokenAddress, ignoring case;
            // its amount becomes the layer-2 fee signed in the transfer below. With no match, both
            // stay empty.
            for (Map.Entry<String, String> entry : packetData.createWalletData.lockFee.l1.entrySet()) {
                String tokenAddress = entry.getKey();
                if (tokenAddress.equalsIgnoreCase(packetData.feeTokenAddress)) {
                    feetoken = entry.getKey();
                    layer2fee = entry.getValue();
                    break;
                }
            }

            request.gasLimit = packetData.gasLimit;
            request.gasToken = feetoken;
            request.maxFeeAmount = "0";
            request.inviteCode = "";
            request.extra = new CreateWalletRequest.ExtraData();
            // default cost type
            request.extra.feeCostType = 3;
            request.continueCreate = true;

            request.from = WalletManager.getContractWalletAddress(APP.getContext());

            // The stored wallet salt is preferred; the wallet info's salt fills in only when it is
            // empty.
            request.salt = WalletManager.getWalletSalt(APP.getContext());
            if (StringUtils2.isEmpty(request.salt)) {
                request.salt = AccountManager.getInstance(context).getWalletInfo().salt;
            }

            request.authentication.createGuardianMode = (Integer) SharedPrefsManager.getValue(APP.getContext(), "quanolio:CREATE_WALLET_GUARDIAN_MODE", 0);

            String emSeed = AccountManager.getInstance(APP.getContext()).getEncryptedSeed();
            ContractHelper contractHelper = new ContractHelper(context);
            // Signing is done with the encrypted seed and returns the request that is sent; later
            // fields are set on that returned object, not on the original.
            CreateWalletRequest createWalletRequest = contractHelper.signCreateWallet(request, emSeed);

            createWalletRequest.layer2FeeReceipt = packetData.layer2FeeReceipt;

            // Cost type 3 is set above, so the transfer is built unless signing returned different
            // extra data. It pays layer2fee of the gas token from the contract wallet to the fee
            // receipt, and the approval is attached as JSON.
            if (createWalletRequest.extra != null && createWalletRequest.extra.feeCostType != null && createWalletRequest.extra.feeCostType == 3) {
                Account account = AccountUtils.getAccount(context);
                Token token = TokenManager.getInstance(context).findTokenByAddress(createWalletRequest.gasToken);

                TransferSigner.getInstance(context).buildTransfer3d6V2(account.accountId, 1, createWalletRequest.from, createWalletRequest.layer2FeeReceipt, layer2fee, "",
                        "0", token.getId(), token.getId());
                // The order store is cleared between building the transfer and approving it.
                OrderStore.getInstance(context).clear();

                createWalletRequest.extra.layer2Transfer = JsonSerializer.toJSONString(TransferSigner.getInstance(context).approveTransferV2());
            }

            return createWalletRequest;
        } catch (Exception ex) {
            Log.i("--", "--");
            return null;
        }
    }

    /**
     * Generates the dex key pair with nonce zero and puts the public key and signer private key on
     * the cached account, without saving it. It builds the update-account request and attaches the
     * owner's ECDSA signature over its meta-transaction hash. Exceptions are rethrown as
     * RuntimeException so that submitL1L2Creation reports them.
     */
    public UpdateAccountRequest buildUpdateAccountRequest() {

        try {

            if (account == null) {
                account = AccountUtils.getAccount(context);
            }
            PoseidonSigner signer = new PoseidonSigner();
            PublicKey pk = DexAccountManager.getInstance(APP.getContext()).generateKeyPair(BigInteger.ZERO);
            BigInteger pkX = BaseSigner.toBigInteger(pk.x);
            BigInteger pkY = BaseSigner.toBigInteger(pk.y);

            account.setPublicKeyX(pkX.toString());
            account.setPublicKeyY(pkY.toString());
            account.setPrivateKey(OrderSigner.privateKey);

            // The fee comes from lockFee.l2 at feeIndex. An index past the end throws, and the
            // catch below passes that on, so the submission fails instead of going out without l2 data.
            UpdateAccountRequest request = DexAccountManager.getInstance(APP.getContext()).buildUpdateAccountRequest(pkX, pkY, account.accountId, account.accountNonce, timeStamp, packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).tokenId, packetData.createWalletData.lockFee.l2.get(packetData.feeIndex).fee.toString());

            String referer = (String) SharedPrefsManager.getValue(APP.getContext(), "quanolio:create_wallet_referral", "");
            if (StringUtils2.isNotEmpty(referer)) {
                request.recommenderAccountId = referer;
            }

            //签名

            MetaTxModuleManager metaTxModuleManager = new MetaTxModuleManager(APP.getContext());

            // The hash is bound to ContractHelper.chainId and is sent in hex as hashApproved next
            // to the signature.
            byte[] rawdata = metaTxModuleManager.getUpdateAccountHash(request, ContractHelper.chainId);

            String sk = WalletManager.getPrivateKey(context, "");
            SignedBody signature = SignHelper.sign(sk, rawdata);
            request.hashApproved = Numeric.toHexString(rawdata);

            Sign.SignatureData signatureData = signature.getSig();

            // The signature hex is laid out as r with 0x, then s and v without prefix. For
            // example, v 27 adds "1b" and v 28 adds "1c". The one-byte signature type, two hex
            // digits, follows unless skipSignatureType is set.
            String ecdsa = Numeric.toHexString(signatureData.getR());
            ecdsa += Numeric.toHexStringNoPrefix(signatureData.getS());
            ecdsa += Numeric.toHexStringNoPrefix(new BigInteger(signatureData.getV()));
            if (WalletManager.skipSignatureType(context) == false) {
                ecdsa += Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()), 2);
            }
            // In guardian mode without an owner key, the signature is left empty.
            if (WalletManager.isGuardianMode(APP.getContext()) && !WalletManager.hasOwnerKey(APP.getContext())) {
                request.ecdsaSignature = "";
            } else {
                request.ecdsaSignature = ecdsa;
            }

            return request;
        } catch (Exception ex) {
            Log.i("", "");
            throw new RuntimeException(ex);
        }
    }

    /**
     * Clearing packetData first makes in-flight condition callbacks on this old instance return
     * early. The poll timer is cancelled, and a new singleton is built that reloads the saved job
     * from preferences.
     */
    public void reset() {
        packetData = null;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        instance = null;
        WalletCreateManager.getInstance(APP.getContext());
    }

    /**
     * Replaces the job with an empty one and stores an empty string under the job key. The
     * packet-started flag and any running timer are left as they are.
     */
    public void clearPacketData() {
        packetData = null;
        packetData = new WalletCreatePacketData();

        SharedPrefsManager.putValue(context, "quanolio:WALLET_CREATE_PACKET_DATA", "");
    }

    public static void onSubmitError(final CompletionCallback callback, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }

        Log.i("--", "--");
    }

    /**
     * 0 while packetData is null, the same value as a job that has not started.
     */
    public int getStatus() {
        if (packetData != null) {
            return packetData.status;
        }

        return 0;
    }

    /**
     * Reads a stored int with 0 as default; both gates block on any nonzero value.
     */
    public int getCreateRetryCount() {
        return (Integer) SharedPrefsManager.getValue(context, "quanolio:WALLET_CREATE_PACKET12", 0);
    }

    /**
     * Shows only when no dialog is tracked; the dismiss listener clears the static field.
     */
    public static void showSuccessDialog(BaseActivity activity) {
        if (statusDialog == null) {
            statusDialog = new CreateWalletDialog(activity);
            statusDialog.setOnDismissListener(dialog -> clearStatusDialog(dialog));

            statusDialog.show();
        }
    }

    public static void clearStatusDialog(DialogInterface dialog) {
        statusDialog = null;
    }

    /**
     * 确认dex账户存在后，继续检查状态或者锁定费用设置
     *
     * @param callback
     */
    public void ensureAccount(final CompletionCallback callback) {

        account = AccountUtils.getAccount(context);
        if (account != null && account.accountId != null && account.accountId != 0) {
            // Statuses 0 and 5 mean there is nothing to resume, so a new fee lock starts.
            if (packetData.status != 0 && packetData.status != 5) {
                //表示在上一步提交dex激活后没有离线，重走一遍checkCondition 流程
                checkWalletConditionWithCallback(callback);
                return;
            }
            lockActivateGasSettings(callback);
            return;
        }

        // Only success re-enters ensureAccount. Errors, including onError(null) when dex is
        // disabled, go straight to the caller.
        fetchAccountWithCallback(new CompletionCallback() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable ex) {
                if (callback != null) {
                    callback.onError(ex);
                }
            }

            @Override
            public void onSuccess() {
                ensureAccount(callback);
            }
        });
    }

    public WalletCreatePacketData getPacketData() {
        return packetData;
    }

    /**
     * 打开帮助页面
     *
     * @param activity
     * @param v
     */
    public static void openHelpPageFromDialog(BaseActivity activity, View v) {
        // Opens the help URL from WalletManager2 in the generic web view screen.
        activity.getRouter().putString("url", WalletManager2.getInstance(APP.getContext()).getHelpUrl());
        activity.getRouter().startActivity(DefaultWebViewActivity.class);
    }

    /**
     * 第一步 先创建钱包
     *
     * @param activity
     * @param v
     */
    public static void startCreateFlowFromDialog(BaseActivity activity, View v) {
        // With packet creation on, activation starts as job type 2, which adds the layer-1 data;
        // otherwise WalletVersionChecker's create path runs.
        if (WalletManager.isPacketCreateEnabled(APP.getContext())) {
            getInstance(APP.getContext()).startActivate(activity, 2);
        } else {
            WalletVersionChecker.getInstance(APP.getContext()).startCreate(activity, null);
        }
    }

    /**
     * 打开dex创建失败常见问题的GUI
     *
     * @param activity
     * @param v
     */
    public static void openCreateHelpPage(BaseActivity activity, View v) {
        // Same target as openHelpPageFromDialog.
        activity.getRouter().putString("url", WalletManager2.getInstance(APP.getContext()).getHelpUrl());
        activity.getRouter().startActivity(DefaultWebViewActivity.class);
    }

    /**
     * 第一步 先创建钱包
     *
     * @param activity
     * @param v
     */
    public static void startCreateFlow(BaseActivity activity, View v) {
        // The same choice as startCreateFlowFromDialog, but with job type 1.
        if (WalletManager.isPacketCreateEnabled(APP.getContext())) {
            getInstance(APP.getContext()).startActivate(activity, 1);
        } else {
            WalletVersionChecker.getInstance(APP.getContext()).startCreate(activity, null);
        }
    }

    /**
     * 第一步 先创建钱包
     *
     * @param activity
     * @param jobType
     */
    public void startActivate(final BaseActivity activity, final int jobType) {
        // A null callback makes startActivateFlow open the activation screen on success.
        startActivateFlow(activity, jobType, null);
    }

    /**
     * Needs a stored account; without one, the dex manager is reset and a network error shows.
     * Otherwise GuardianHelper checks permission type 13 with an adapter whose getContent builds
     * the update-account transaction.
     */
    public static void activateL2Dex(BaseActivity activity) {
        Log.i("newCreatedex", "showDexCreateDexStepTWoDialog 1111");
        Account account = AccountUtils.getAccount(APP.getContext());
        if (account == null) {
            DexAccountManager.getInstance(APP.getContext()).reset();
            ToastUtils.showError(ResourceUtils.getString(R.string.net_error));
            return;
        }
        activity.showDefaultOverlay();

        GuardianHelper.checkPermissionAndApprove(activity, CheckPermissionData.builder()
                .action(true)
                .type(13)
                .build(), new GasFeeDialogs.FeeActionAdapter() {
            @Override
            public void onConfirm(int fee) {
                activity.hideOverlay();
                ToastUtils.showMessage(ResourceUtils.getString(R.string.net_error));
            }

            @Override
            public void onReject(int fee) {
                activity.hideOverlay();
                if (GuardianHelper.gasResponse.balanceEnough) {
                    WalletScreenHelper.keepLoadedGasState(); // the gas setting card shows the fee options WalletScreenHelper keeps
                    DexAccountManager.getInstance(APP.getContext()).setActivateTime(System.currentTimeMillis());
                    activity.getRouter().putBoolean("activateL2", true);
                    activity.getRouter().startActivity(WalletGetGasSettingActivity.class);
                } else {
                    activity.getRouter().putString("address", WalletVersionChecker.getInstance(APP.getContext()).getAddress());
                    activity.getRouter().putString("amount", scaleValue(GuardianHelper.selectedGasSetting.feeInEther.toPlainString()));
                    activity.getRouter().putBoolean("recommend", true);
                    activity.getRouter().putBoolean("activateL2", true);
                    activity.getRouter().startActivity(ReceivesActivity.class);
                }
            }

            @Override
            public String getContent() {
                // Keys are derived from the account's current nonce. The update request uses a
                // fixed timestamp and a zero fee with token id 0. Its hash is wrapped by
                // create3d6Account and then by dappCallContract to the module address with zero
                // value.
                PoseidonSigner signer = new PoseidonSigner();
                BigInteger nonce = account.accountNonce;
                PublicKey pk = DexAccountManager.getInstance(APP.getContext()).generateKeyPair(nonce);
                BigInteger pkX = BaseSigner.toBigInteger(pk.x);
                BigInteger pkY = BaseSigner.toBigInteger(pk.y);

                UpdateAccountRequest request = DexAccountManager.getInstance(APP.getContext()).buildUpdateAccountRequest(pkX, pkY, account.getAccountId(), nonce, 1899273791L, 0L, "0");
                byte[] meta = new MetaTxModuleManager(APP.getContext()).getUpdateAccountHash(DexAccountManager.getInstance(APP.getContext()).getUpdateAccountRequest(), ContractHelper.chainId);
                String txData = new MetaTxModuleManager(APP.getContext()).create3d6Account(WalletManager.getContractWalletAddress(APP.getContext()), Numeric.toHexString(meta));
                txData = new MetaTxModuleManager(APP.getContext()).dappCallContract(WalletManager.getContractWalletAddress(APP.getContext()),
                        ContractAddressUtil.getInstance(APP.getContext()).getModuleAddress(), BigInteger.ZERO, txData);
                return txData;
            }
        });
    }

    /**
     * Multiplies by 1.5 and formats, for example 0.02 becomes 0.03. On any exception the input
     * text is returned unchanged.
     */
    public static String scaleValue(String text) {
        try {
            return StringUtils2.formatNumber(DecimalUtils.multiplyStrings(text, "1.5"));
        } catch (Exception ex) {

        }
        return text;
    }

    /**
     * 是否把激活操作放到接受主动点击的界面去
     *
     * @param activity
     * @param jobType
     * @param callback
     */
    public void startActivateFlow(final BaseActivity activity, final int jobType, CompletionCallback callback) {
        //检查当前的状态
        if (activity != null && busy == false && packetData.status != 6) {
            if (UserSettings.getInstance(APP.getContext()).checkUpgrade(activity, false, true)) {
                return;
            }

            if (WalletManager.isDexActivated(APP.getContext()) && DexAccountManager.getInstance(APP.getContext()).isL2ActivationPending() && ActivateStatusChecker.getInstance(APP.getContext()).isActivateReady()) {
                activateL2Dex(activity);
                return;
            }

            // busy is set before the overlay, and both callback branches clear it and hide the
            // overlay, so the flow cannot get stuck busy after a reported outcome.
            busy = true;

            activity.showDefaultOverlay();

            ensureAccount(new CompletionCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable ex) {
                    activity.hideOverlay();
                    busy = false;
                    ToastUtils.showWarning(ResourceUtils.getString(R.string.net_error));
                }

                @Override
                public void onSuccess() {
                    activity.hideOverlay();
                    busy = false;
                    // With no callback, fee sufficiency is recomputed and the activation screen
                    // opens with the jobType; otherwise the caller decides what comes next.
                    if (callback == null) {
                        updateFeeEnough();
                        activity.getRouter().putInt("jobType", jobType);
                        activity.getRouter().open(WalletActivatePacketActivity.class);
                    } else {
                        callback.onSuccess();
                    }
                }
            });
        }
    }

}
