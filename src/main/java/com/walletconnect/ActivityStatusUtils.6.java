package com.walletconnect;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity2;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import org.web3j.utils.Numeric;

/**
 * Static helpers for wallet readiness, guardian state, approval navigation and gas options. The
 * public static fields are shared across the process and are overwritten by the gas build methods.
 */
public class ActivityStatusUtils {

    /**
     * Shared by every caller of isMultiClick, so taps on different controls count toward the same
     * window.
     */
    public static long[] clickTimes = new long[5];
    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();
    public static boolean flag = false;
    public static int count = 0;

    /**
     * Compares against the current contract wallet ignoring case; a null or empty address gives
     * false.
     */
    public static boolean isCurrentWalletAddress(String address) {
        if (StringUtils2.isNotEmpty(address)) {
            String currentWallet = AccountUtils.getContractWalletAddress(APP.getInstance());
            return address.compareToIgnoreCase(currentWallet) == 0;
        }
        return false;
    }

    /**
     * Counts only official guardians whose status is not notGuardian.
     */
    public static boolean hasOfficialGuardian(Context context, List<Guardian> guardianList) {
        for (Guardian guardian : guardianList) {
            if (guardian.guardianType.intValue() == GuardianType.officialGuardian.ordinal() && isGuardianActive(guardian)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the action may proceed at once. False means it was cancelled,
     * redirected to an approval screen, or left to the callback.
     */
    public static boolean checkPermission(FragmentActivity activity, CheckPermissionData permissionData, GuardianPermissionHelper.Callback callback) {
        syncGuardianData();
        // Types accepted by isPendingApproveType (10 and 26) skip the lock check, so they can run
        // on a locked wallet. Any other type on a locked wallet becomes an unlock request.
        if (!isPendingApproveType(permissionData.type) && WalletStateManager.getInstance(activity.getApplicationContext()).isLocked()) {
            List<GetWalletApproveListResponse.ApproveMetaTxData> approveList = ApproveListManager.getInstance(activity.getApplicationContext()).getApproveList();
            if (approveList != null && approveList.size() > 0) {
                for (GetWalletApproveListResponse.ApproveMetaTxData approveData : approveList) {
                    // an unlock request is already waiting for guardian approval
                    if (approveData.metaTxType == 37) {
                        if (callback != null) {
                            callback.onCancel(permissionData.type);
                        }
                        ApproveRequestData requestData = new ApproveRequestData();
                        requestData.setApproveId(approveData.id);
                        requestData.setMetaTxType(approveData.metaTxType);
                        requestData.setSecurityNumber(approveData.securityNumber);
                        requestData.setSigners(approveData.signedRequest.signers);
                        requestData.setTime(approveData.createAt);
                        // Precondition: the activity must be a BaseActivity, or this cast throws
                        // ClassCastException.
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.getNavigator().putExtra("data", requestData);
                        baseActivity.getNavigator().startActivity(GuardianApproveActivity.class);
                        // Only the first type-37 entry is opened, and the unlock dialogs below are
                        // not shown while one is waiting.
                        return false;
                    }
                }
            }
            String[] dialogTexts = new String[4];
            if (permissionData.action) {
                dialogTexts[0] = ResUtils.getString(2131886146);
            } else {
                dialogTexts[0] = ResUtils.getString(2131889051);
            }
            dialogTexts[1] = ResUtils.getString(2131889052);
            dialogTexts[2] = ResUtils.getString(2131888672);
            // From here the request is handled as an unlock. The caller's object keeps type 37,
            // and every onCancel below reports 37 rather than the type that came in.
            permissionData.type = 37;
            if (!ConnectionChecker.getInstance(APP.getInstance()).isAvailable()) {
                ToastUtils.showWarning(ResUtils.getString(2131888002));
                if (callback != null) {
                    callback.onCancel(permissionData.type);
                }
                return false;
            }
            checkGuardianPermission(activity, permissionData, new GuardianPermissionHelper.Callback() {
                @Override
                public void onCancel(int type) {
                    DialogManager.dismissLoading();
                }

                @Override
                public void onConfirm(int type) {
                    GuardianPermissionHelper.showTipsDialog(activity, dialogTexts, new GuardianPermissionHelper.Callback() {
                        @Override
                        public void onCancel(int type) {
                            DialogManager.dismissLoading();
                        }

                        @Override
                        public void onConfirm(int type) {
                            DialogManager.dismissLoading();
                            ApproveRequestData unlockData = new ApproveRequestData();
                            unlockData.setDestAddress(AccountUtils.getContractWalletAddress(activity));
                            unlockData.setDestEns(AccountUtils.getContractWalletEns(activity));
                            unlockData.setMetaTxType(37);
                            ((BaseActivity) activity).getNavigator().putExtra("data", unlockData);
                            ((BaseActivity) activity).getNavigator().startActivity(GuardianApproveActivity2.class);
                        }
                    });
                }

                @Override
                public String getTxData() {
                    return new MetaTxModuleManager(APP.getInstance()).approvedUnLockV3();
                }

                @Override
                public String getTypeHash() {
                    return Numeric.toHexString(new MetaTxModuleManager(APP.getInstance())
                            .getUnLockTypeHash(WalletStateManager.getInstance(APP.getInstance()).getUnlockParam(),
                                    AccountUtils.getContractWalletAddress(activity), UnlockConfig.typeHashArg, GuardianConfig.typeHashExtraArg));
                }
            });
            // The caller's own callback is cancelled once the unlock flow has been handed off.
            // While the wallet is locked the original action never proceeds, and this path always
            // returns false.
            if (callback != null) {
                callback.onCancel(permissionData.type);
            }
            return false;
        }
        int type = permissionData.type;
        // Type 999 skips the guardian check and confirms immediately; this is the only path that
        // returns true.
        if (type == 999) {
            if (callback != null) {
                callback.onConfirm(type);
            }
            return true;
        }
        // The false return here is not a refusal: any outcome arrives through the callback.
        checkGuardianPermission(activity, permissionData, callback);
        return false;
    }

    public static boolean openApproveForActivity(BaseActivity activity, GetActivitiesResponse.GetActivitiesResponseData activityData) {
        GetActivitiesResponse.ExtraData extra = activityData.extra;
        int hebaoTxType = activityData.hebaoTxType;
        boolean waitingApproval = false;
        if (extra != null) {
            int status = activityData.status;
            // Only status 0 with local data, or status 3, can count as waiting. Types 202 and 501
            // are looked up below whatever their status.
            if (status == 0 && extra.localData || status == 3) {
                waitingApproval = hebaoTxType == 18 || hebaoTxType == 23 || hebaoTxType == 16 || hebaoTxType == 35
                        || hebaoTxType == 201 || hebaoTxType == 63 || hebaoTxType == 37;
            }
        }
        if (!waitingApproval && hebaoTxType != 202 && hebaoTxType != 501) {
            return false;
        }
        // Approvals are matched by txAwareHash, ignoring case. Approvals with an empty hash never
        // match, and only the first match is opened.
        for (GetWalletApproveListResponse.ApproveMetaTxData approveData : ApproveListManager.getInstance(APP.getInstance()).getApproveList()) {
            if (StringUtils2.isNotEmpty(approveData.txAwareHash) && approveData.txAwareHash.equalsIgnoreCase(activityData.extra.txAwareHash)) {
                ApproveRequestData requestData = new ApproveRequestData();
                requestData.setApproveId(approveData.id);
                requestData.setMetaTxType(approveData.metaTxType);
                requestData.setSecurityNumber(approveData.securityNumber);
                requestData.setSigners(approveData.signedRequest.signers);
                requestData.setTime(approveData.createAt);
                GetActivitiesResponse.UserOperationDatas userOperationDatas = activityData.extra.userOperationDatas;
                if (userOperationDatas != null) {
                    UserOperation userOpData = userOperationDatas.userOpData;
                    if (userOpData != null) {
                        requestData.userOpHash = userOpData.hash;
                    }
                }
                int metaTxType = approveData.metaTxType;
                // Transfer fields are copied only for approval types 18 and 23, or for an activity
                // of type 202.
                if (metaTxType == 18 || metaTxType == 23 || activityData.hebaoTxType == 202) {
                    requestData.setDestAddress(approveData.transferTo);
                    requestData.setAmount(approveData.transferAmount);
                    requestData.setTokenAddress(approveData.transferToken);
                }
                // With a null activity nothing is opened but true is still returned, so the call
                // can also just test whether a matching approval exists.
                if (activity != null) {
                    activity.getNavigator().putExtra("data", requestData);
                    activity.getNavigator().startActivity(GuardianApproveActivity.class);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean checkWalletExists() {
        if (!AccountUtils.hasWallet(APP.getInstance())) {
            ToastUtils.show(getNoWalletTip());
            return false;
        }
        return true;
    }

    /**
     * True only for the six *Committing states; pending and waiting-confirm states are excluded.
     */
    public static boolean isCommittingStatus(int status) {
        return status == GuardianStatus.addGuardianCommitting.ordinal()
                || status == GuardianStatus.cancelGuardianAdditionCommitting.ordinal()
                || status == GuardianStatus.confirmGuardianAdditionCommitting.ordinal()
                || status == GuardianStatus.removeGuardianCommitting.ordinal()
                || status == GuardianStatus.cancelGuardianRemovalCommitting.ordinal()
                || status == GuardianStatus.confirmGuardianRemovalCommitting.ordinal();
    }

    /**
     * Checks run in order, and the first failing one shows its own toast and returns false. True
     * means the wallet can be used now.
     */
    public static boolean checkWalletReady(Context context) {
        if (!AccountUtils.hasWallet(context)) {
            ToastUtils.show(getNoWalletTip());
            return false;
        }
        if (!AccountUtils.isWalletUsable(APP.getInstance())) {
            if (AccountUtils.isObserveWallet(APP.getInstance())) {
                ToastUtils.show(ResUtils.getString(2131888878));
            } else {
                ToastUtils.show(ResUtils.getString(2131889079));
            }
            return false;
        }
        int createType = AccountUtils.getWalletCreateType(context);
        AccountUtils.CreateType recoverCreate = AccountUtils.CreateType.RECOVER_CREATE;
        // Fast path: a wallet not created by recovery that is initialized, and either deployed or
        // exempt from the deploy check.
        if (createType != recoverCreate.ordinal() && AccountUtils.isWalletInitialized(context) && AccountUtils.hasWallet(context)
                && (!AccountUtils.needsDeployCheck(context) || AccountUtils.isWalletDeployed(context))) {
            return true;
        }
        if (AccountUtils.hasPendingCreation(context) && createType != recoverCreate.ordinal()) {
            if (createType == AccountUtils.CreateType.CREATE.ordinal()) {
                if (!AccountUtils.isCreateCompleted(context) && CacheUtils.getObject(context, "quanolio:WALLET_CREATE_DATA",
                        WalletCreateData.class) != null) {
                    // A creation past its deadline is reported as no wallet rather than as still
                    // creating.
                    if (AccountUtils.getCreateDeadline(context) - System.currentTimeMillis() <= 0L) {
                        ToastUtils.show(getNoWalletTip());
                        return false;
                    }
                    ToastUtils.show(String.format(getCreatingTipFormat(), ResUtils.getString(2131886782).toLowerCase()));
                    return false;
                }
            } else if (createType == AccountUtils.CreateType.RECOVER_GUARDIAN.ordinal()
                    && AccountUtils.getCreateStep(context) < AccountUtils.CreateStep.STEP_DEPOSIT.ordinal()) {
                ToastUtils.show(ResUtils.getString(2131888056));
                return false;
            }
        }
        // When the wallet is neither initialized nor deployed, a failed creation gets its own tip
        // and anything else is shown as still creating.
        if (!AccountUtils.isWalletInitialized(context) && !AccountUtils.isWalletDeployed(context)) {
            if (AccountUtils.isCreateFailed(context)) {
                ToastUtils.show(getCreateFailedTip());
                return false;
            }
            showWalletCreatingTip(context);
            return false;
        }
        int createStep = AccountUtils.getCreateStep(context);
        // A recover-created wallet that is initialized but not deployed is reported as no wallet.
        // Other wallets in that state are blocked only while the step is still CREATING.
        if (createType == recoverCreate.ordinal()) {
            if (AccountUtils.isWalletInitialized(context) && !AccountUtils.isWalletDeployed(context)) {
                ToastUtils.show(getNoWalletTip());
                return false;
            }
        } else if (AccountUtils.isWalletInitialized(context) && !AccountUtils.isWalletDeployed(context)
                && createStep == AccountUtils.CreateStep.CREATING.ordinal()) {
            showWalletCreatingTip(context);
            return false;
        }
        return true;
    }

    public static boolean isFeatureDisabled() {
        return !AppSettings.getInstance(APP.getInstance()).isFeatureEnabled(APP.getInstance());
    }

    // true when the last five calls fell within one second
    public static boolean isMultiClick() {
        // Slides the five-slot window left and appends the current time. With calls at 5000, 5200,
        // 5400, 5600 and 5800 ms, slot 0 holds 5000, which is within 1000 ms of 5800, so the fifth
        // call returns true.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 1000L) {
            // Clearing the window means five more calls are needed before the next true. Empty
            // slots hold 0, which counts as recent only during the first second of uptime.
            clickTimes = new long[5];
            return true;
        }
        return false;
    }

    /**
     * Matching is case-sensitive. An unrecognised string yields 0, and null throws
     * NullPointerException. IS_PROTECT counts as IS_GUARDIAN, and the *_WAITING strings map to the
     * Committing states.
     */
    public static Integer parseGuardianStatus(String statusValue) {
        int status = 0;
        if (statusValue.compareTo("NOT_GUARDIAN") == 0) {
            status = GuardianStatus.notGuardian.ordinal();
        } else if (statusValue.compareTo("IS_GUARDIAN") == 0 || statusValue.compareTo("IS_PROTECT") == 0) {
            status = GuardianStatus.isGuardian.ordinal();
        } else if (statusValue.compareTo("ADD_GUARDIAN_WAITING") == 0) {
            status = GuardianStatus.addGuardianCommitting.ordinal();
        } else if (statusValue.compareTo("ADD_GUARDIAN_PENDING") == 0) {
            status = GuardianStatus.addGuardianPending.ordinal();
        } else if (statusValue.compareTo("ADD_GUARDIAN_WAITING_CONFIRM") == 0) {
            status = GuardianStatus.addGuardianWaitingConfirm.ordinal();
        } else if (statusValue.compareTo("CANCEL_GUARDIAN_ADDITION_WAITING") == 0) {
            status = GuardianStatus.cancelGuardianAdditionCommitting.ordinal();
        } else if (statusValue.compareTo("CONFIRM_GUARDIAN_ADDITION_WAITING") == 0) {
            status = GuardianStatus.confirmGuardianAdditionCommitting.ordinal();
        } else if (statusValue.compareTo("REMOVE_GUARDIAN_WAITING") == 0) {
            status = GuardianStatus.removeGuardianCommitting.ordinal();
        } else if (statusValue.compareTo("REMOVE_GUARDIAN_PENDING") == 0) {
            status = GuardianStatus.removeGuardianPending.ordinal();
        } else if (statusValue.compareTo("REMOVE_GUARDIAN_WAITING_CONFIRM") == 0) {
            status = GuardianStatus.removeGuardianWaitingConfirm.ordinal();
        } else if (statusValue.compareTo("CONFIRM_GUARDIAN_REMOVAL_WAITING") == 0) {
            status = GuardianStatus.confirmGuardianRemovalCommitting.ordinal();
        } else if (statusValue.compareTo("CANCEL_GUARDIAN_REMOVAL_WAITING") == 0) {
            status = GuardianStatus.cancelGuardianRemovalCommitting.ordinal();
        } else if (statusValue.compareTo("WAITING_CONFIRM") == 0) {
            status = GuardianStatus.waitingConfirm.ordinal();
        } else if (statusValue.compareTo("REJECT_ADD") == 0) {
            status = GuardianStatus.addRejected.ordinal();
        } else if (statusValue.compareTo("NONCE_FAILED") == 0) {
            status = GuardianStatus.nonceTooLow.ordinal();
        }
        return status;
    }

    /**
     * Matching ignores case, and an unknown value becomes userGuardian, the same as COMMON.
     */
    public static int parseGuardianType(String typeValue) {
        int type = 0;
        if (typeValue.compareToIgnoreCase("OFFICIAL") == 0) {
            type = GuardianType.officialGuardian.ordinal();
        } else if (typeValue.compareToIgnoreCase("COMMON") == 0) {
            type = GuardianType.userGuardian.ordinal();
        } else if (typeValue.compareToIgnoreCase("HARDWARE") == 0) {
            type = GuardianType.hardwareGuardian.ordinal();
        } else if (typeValue.compareToIgnoreCase("METAMASK") == 0) {
            type = GuardianType.metaMaskGuardian.ordinal();
        } else if (typeValue.compareToIgnoreCase("WALLETCONNECT") == 0) {
            type = GuardianType.walletConnect.ordinal();
        } else {
            type = GuardianType.userGuardian.ordinal();
        }
        return type;
    }


    /**
     * True for every status except notGuardian, including pending, waiting and rejected ones;
     * isActiveGuardian is the stricter check.
     */
    public static boolean isGuardianActive(Guardian guardian) {
        return guardian != null && (guardian.guardianStatus.intValue() != GuardianStatus.notGuardian.ordinal());
    }

    /**
     * Only a confirmed guardian, or one whose removal is still pending, counts; a guardian still
     * being added does not.
     */
    public static boolean isActiveGuardian(Guardian guardian) {
        if (guardian == null) {
            return false;
        }
        return (guardian.guardianStatus.intValue() == GuardianStatus.isGuardian.ordinal()
                || guardian.guardianStatus.intValue() == GuardianStatus.removeGuardianPending.ordinal());
    }

    public interface MetaTxCallback {
        void onResult(SendMetaTxResponse response, boolean success);
    }

    public interface BooleanCallback {
        public void onResult(boolean result);
    }

    /**
     * A local record of an official guardian decides first; otherwise the contract registry is
     * asked.
     */
    public static boolean isOwnAddress(Context context, String address) {
        Guardian guardian = GuardianDatabase.getInstance(APP.getInstance()).getGuardianByAddress(address);
        if (guardian != null && guardian.guardianType.intValue() == GuardianType.officialGuardian.ordinal()) {
            return true;
        }
        ContractRegistry registry = ContractRegistry.getInstance(context);
        if (registry.isOfficialGuardian(address)) {
            return true;
        }
        return false;
    }

    /**
     * This round-trips with parseGuardianType only while GuardianType ordinals 0 to 4 run
     * userGuardian, officialGuardian, hardwareGuardian, metaMaskGuardian, walletConnect. Unknown
     * codes fall back to COMMON.
     */
    public static String guardianTypeToString(Integer guardianType) {
        if (guardianType.intValue() == 0) {
            return "COMMON";
        } else if (guardianType.intValue() == 1) {
            return "OFFICIAL";
        } else if (guardianType.intValue() == 2) {
            return "HARDWARE";
        } else if (guardianType.intValue() == 3) {
            return "METAMASK";
        } else if (guardianType.intValue() == 4) {
            return "WALLETCONNECT";
        } else {
            return "COMMON";
        }
    }

    /**
     * Compares the name with each trusted guardian's guardian field, ignoring case; a null list
     * gives false.
     */
    public static boolean isGuardianNamed(Context context, String guardianName) {
        List<Guardian> guardianList = GuardianDatabase.getInstance(APP.getInstance()).getTrustedGuardians();
        if (guardianList != null) {
            for (Guardian guardian : guardianList) {
                if (guardian.guardian.compareToIgnoreCase(guardianName) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isRecoveryStatus(int metaTxType) {
        if (metaTxType == 26 || metaTxType == 27) {
            return true;
        }
        return false;
    }

    /**
     * Matching is case-sensitive, and an unrecognised string yields 0.
     */
    public static Integer parseLimitStatus(String statusValue) {
        int status = 0;
        if (statusValue.compareTo("CHANGE_WAITING") == 0) {
            status = GetDailyLimitResponse.LimitStatus.CHANGE_WAITING.ordinal();
        } else if (statusValue.compareTo("CHANGE_PENDING") == 0) {
            status = GetDailyLimitResponse.LimitStatus.CHANGE_PENDING.ordinal();
        } else if (statusValue.compareTo("VALIDATED") == 0) {
            status = GetDailyLimitResponse.LimitStatus.VALIDATED.ordinal();
        }

        return status;
    }

    public static GetGasSettingResponse gasResponse = null;

    /**
     * Replaces the shared gasResponse and selectedGasSetting. It builds one layer-1 option per
     * positive balance, plus a layer-2 option when the scaled fee is non-zero.
     */
    public static void buildGasSettings(List<BalanceDexOpenAccount> balanceDexOpenAccounts) {
        List<GetGasSettingResponse.GasSetting> layer1Items = new ArrayList<>();
        List<GetGasSettingResponse.GasSetting> layer2Items = new ArrayList<>();

        gasResponse = GetGasSettingResponse.builder().build();
        gasResponse.needPay = true;
        gasResponse.feeIndex = 0;

        for (BalanceDexOpenAccount accountBalance : balanceDexOpenAccounts) {
            GetGasSettingResponse.GasSetting setting = GetGasSettingResponse.GasSetting.builder().build();
            String feeInWeiString = accountBalance.getValue();

            BigDecimal feeInWei = new BigDecimal(feeInWeiString);
            // Zero and negative balances are left out of both lists. A value that is not a number
            // throws NumberFormatException.
            if (feeInWei.compareTo(BigDecimal.ZERO) <= 0) {
                continue;
            }
            setting.feeInWei = feeInWei;
            setting.gasToken = accountBalance.symbol;
            setting.symbol = accountBalance.symbol;
            setting.feeInEther = new BigDecimal(AddressFormatter.formatUpScale(AmountConverter.getInstance(APP.getInstance())
                    .fromWei(accountBalance.getDecimal(), feeInWei).toPlainString(), 6));
            setting.feeShown = setting.feeInEther;
            setting.feeType = 1;

            layer1Items.add(setting);

            // A fee that is zero after scaling to six places stays a layer-1 option but gets no
            // layer-2 option.
            if (StringUtils2.isNullOrZero(setting.feeInEther)) {
                continue;
            }

            GetGasSettingResponse.GasSetting settingTemp = GetGasSettingResponse.GasSetting.builder().build();
            settingTemp.symbol = accountBalance.symbol;
            Token token = TokenManager.getInstance(APP.getInstance()).getTokenBySymbol(accountBalance.symbol);
            if (token != null) {
                settingTemp.tokenId = token.getId().intValue();
            }
            settingTemp.gasToken = accountBalance.getAddress();
            settingTemp.feeInWei = setting.feeInWei;
            settingTemp.feeInEther = setting.feeInEther;
            int decimalPayFee = TokenManager.getPrecisionBySymbol(settingTemp.gasToken);

            BigDecimal feeShow = new BigDecimal(settingTemp.feeInEther.toPlainString());
            settingTemp.feeShown = feeShow;
            settingTemp.feeShownFormat = AddressFormatter.formatUpScale(feeShow.toPlainString(), decimalPayFee);
            settingTemp.balanceEnough = BalanceChecker.getInstance(APP.getInstance()).hasEnoughDexBalance(APP.getInstance(), settingTemp.gasToken, settingTemp.feeInWei);

            // These flags are set for any layer-2 entry, without regard to
            // settingTemp.balanceEnough; buildGasSettingsFromFees sets them only when the DEX
            // balance suffices.
            gasResponse.balanceEnough = true;
            gasResponse.layer2Enough = true;
            gasResponse.usingLayer2 = true;
            gasResponse.enabledLayer2 = true;
            settingTemp.feeType = 3;

            layer2Items.add(settingTemp);
        }

        gasResponse.gasSetting = GetGasSettingResponse.GasSettings.builder().build();
        gasResponse.gasSetting.gasSettings = layer1Items;
        gasResponse.gasSetting.layer2Settings = layer2Items;
        // Precondition: at least one balance must be positive. Otherwise layer1Items is empty and
        // get(0) throws IndexOutOfBoundsException.
        selectedGasSetting = layer1Items.get(gasResponse.feeIndex);
        // Any layer-2 option replaces the layer-1 choice. feeIndex is always 0 here, so the first
        // entry of the chosen list is selected.
        if (layer2Items.size() > 0) {
            selectedGasSetting = layer2Items.get(gasResponse.feeIndex);
        }
    }

    public static GetGasSettingResponse.GasSetting selectedGasSetting = null;

    /**
     * Keys are gas-token addresses and values are fees in wei. Tokens missing from the network's
     * supported list are skipped. Replaces the shared gasResponse and selectedGasSetting.
     */
    public static void buildGasSettingsFromFees(Map<String, String> gasTokenList) {
        List<GetGasSettingResponse.GasSetting> layer1Items = new ArrayList<>();
        List<GetGasSettingResponse.GasSetting> layer2Items = new ArrayList<>();

        gasResponse = GetGasSettingResponse.builder().build();
        gasResponse.needPay = true;
        gasResponse.feeIndex = 0;

        List<TokenWallet> tokenWallets = ContractRegistry.getInstance(APP.getInstance()).getSupportTokens(AccountUtils.getNetworkTypeName(APP.getInstance()).toString());

        for (Map.Entry<String, String> entry : gasTokenList.entrySet()) {
            GetGasSettingResponse.GasSetting setting = GetGasSettingResponse.GasSetting.builder().build();

            String feeInWeiString = entry.getValue();
            setting.feeInWei = new BigDecimal(feeInWeiString);

            TokenWallet tokenWalletSelected = null;
            for (TokenWallet token : tokenWallets) {
                if (token.getAddress().equalsIgnoreCase(entry.getKey())) {
                    tokenWalletSelected = token;
                    break;
                }
            }
            if (tokenWalletSelected == null) {
                continue;
            }

            setting.symbol = tokenWalletSelected.symbol;
            setting.gasToken = entry.getKey();

            setting.feeInEther = new BigDecimal(AddressFormatter.formatUpScale(AmountConverter.getInstance(APP.getInstance())
                    .fromWei(tokenWalletSelected.decimals.intValue(), setting.feeInWei).toPlainString(), 6));
            setting.feeShown = setting.feeInEther;
            setting.feeType = 1;

            setting.balanceEnough = BalanceChecker.getInstance(APP.getInstance()).hasEnoughWalletBalance(APP.getInstance(), setting.gasToken, setting.feeInWei);
            // A zero fee is affordable whatever the wallet balance.
            if (BigDecimal.ZERO.compareTo(setting.feeInWei) == 0) {
                setting.balanceEnough = true;
            }
            // gasResponse.balanceEnough becomes true once any option is affordable and is never
            // set back to false here.
            if (setting.balanceEnough) {
                gasResponse.balanceEnough = true;
            }

            layer1Items.add(setting);

            if (StringUtils2.isNullOrZero(setting.feeInEther)) {
                continue;
            }

            // A layer-2 option needs a positive fee and a token that TokenManager knows by
            // address. feeType 3 and the layer-2 flags are set only when the DEX balance covers
            // the fee.
            if (setting.feeInWei.compareTo(BigDecimal.ZERO) > 0) {
                Token token = TokenManager.getInstance(APP.getInstance()).getTokenByAddress(entry.getKey());
                if (token != null) {
                    GetGasSettingResponse.GasSetting settingTemp = GetGasSettingResponse.GasSetting.builder().build();
                    settingTemp.symbol = tokenWalletSelected.symbol;
                    settingTemp.tokenId = token.getId().intValue();
                    settingTemp.gasToken = token.getAddress();
                    settingTemp.feeInWei = setting.feeInWei;
                    settingTemp.feeInEther = setting.feeInEther;

                    int decimalPayFee = TokenManager.getPrecisionBySymbol(settingTemp.gasToken);

                    BigDecimal feeShow = new BigDecimal(settingTemp.feeInEther.toPlainString());
                    settingTemp.feeShown = feeShow;
                    settingTemp.feeShownFormat = AddressFormatter.formatUpScale(feeShow.toPlainString(), decimalPayFee);
                    settingTemp.balanceEnough = BalanceChecker.getInstance(APP.getInstance()).hasEnoughDexBalance(APP.getInstance(), settingTemp.gasToken, settingTemp.feeInWei);
                    if (settingTemp.balanceEnough) {
                        gasResponse.balanceEnough = true;
                        gasResponse.layer2Enough = true;
                        gasResponse.usingLayer2 = true;
                        gasResponse.enabledLayer2 = true;
                        settingTemp.feeType = 3;
                    }
                    layer2Items.add(settingTemp);
                }
            }

        }

        gasResponse.gasSetting = GetGasSettingResponse.GasSettings.builder().build();
        gasResponse.gasSetting.gasSettings = layer1Items;
        gasResponse.gasSetting.layer2Settings = layer2Items;
        CacheManager.getInstance(APP.getInstance()).refresh();
        // Same precondition as buildGasSettings: gasTokenList must hold at least one supported
        // token, or get(0) throws.
        selectedGasSetting = layer1Items.get(gasResponse.feeIndex);
        if (layer2Items.size() > 0) {
            selectedGasSetting = layer2Items.get(gasResponse.feeIndex);
        }
    }

    /**
     * Type 26 also counts as a recovery type in isRecoveryStatus.
     */
    public static boolean isPendingApproveType(int metaTxType) {
        return metaTxType == 10 || metaTxType == 26;
    }

    public static class IdLabel {
        public int index;
        public String label;
    }

    public static class GuardianDisplay {
        public String title;
        public String subtitle;
        public String detail;
        public String tag;
        public String amount;
        public Drawable icon;
        public int iconResId;
        public int level;
        public String content = "";
        public int feeType;
        public boolean selected;
        public DetailData detail2;
    }

    public static class DetailData {
        public String name;
        public String address;
        public String amount;
        public String fee;
        public String gasToken;
        public String feeRecipient;

        public String fifth;
        public String eighth;
        public String data;
    }
}
