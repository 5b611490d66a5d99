package com.walletconnect;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.LockStatus;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;

import org.greenrobot.eventbus.EventBus;
import org.web3j.abi.datatypes.Type;

public class ActivityStatusUtils {

    public static long[] mHits = new long[5];

    /**
     * Maps server lock strings to LockStatus ordinals, so the results depend on the enum's
     * declaration order. A null value throws; an unrecognised value returns 0, the same integer as
     * the constant with ordinal 0.
     */
    public static Integer parseLockStatus(String value) {
        if (value.compareTo("UNLOCKED") == 0 ||
                value.compareTo("CREATED") == 0)
            return LockStatus.unLocked.ordinal();

        if (value.compareTo("LOCKED") == 0)
            return LockStatus.locked.ordinal();

        if (value.compareTo("LOCK_WAITING") == 0)
            return LockStatus.lockCommitting.ordinal();

        if (value.compareTo("UNLOCK_WAITING") == 0)
            return LockStatus.unlockCommitting.ordinal();

        return 0;
    }

    /**
     * Same scheme as parseLockStatus, against TrustStatus ordinals. Unknown strings fall back to 0
     * and null throws.
     */
    public static Integer parseTrustStatus(String value) {
        if (value.compareTo("NOT_TRUST") == 0) {
            return TrustStatus.notTrusted.ordinal();
        }

        if (value.compareTo("IS_TRUST") == 0)
            return TrustStatus.isTrusted.ordinal();

        if (value.compareTo("ADD_WAITING") == 0)
            return TrustStatus.addToWhitelistCommitting.ordinal();

        if (value.compareTo("ADD_PENDING") == 0)
            return TrustStatus.addToWhitelistPending.ordinal();

        if (value.compareTo("REMOVE_WAITING") == 0)
            return TrustStatus.removeFromWhitelistCommitting.ordinal();

        return 0;
    }

    /**
     * Recovery types end at once with onDismissed. A null gasResponse only resets state and calls
     * nothing on the callback. A failed result shows its error on the UI thread. A payment-check
     * exception still reports onPositiveClick.
     */
    public static void estimateGasForActivity(Activity activity, CheckPermissionData data, ActionCallbacks.DialogCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideOverlay();
        }
        if (isRecoveryStatus(data.type)) {
            if (callback != null) {
                callback.onDismissed();
            }
            return;
        }
        if (gasResponse != null && isResultSuccess(gasResponse.resultInfo)) {
            try {
                dispatchPaymentCheck(activity, callback, data);
            } catch (Exception e) {
                resetGasState();
                if (callback != null) {
                    callback.onPositiveClick(data.type);
                }
            }
        } else {
            if (gasResponse == null) {
                resetGasState();
            } else {
                resetGasState();
                activity.runOnUiThread(() -> showResultErrorAndNotify(activity, callback, data));
            }
        }
    }

    /**
     * Reads the shared gasResponse when it runs, not when it was scheduled.
     */
    public static void showResultErrorAndNotify(Activity activity, ActionCallbacks.DialogCallback callback, CheckPermissionData data) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideOverlay();
        }
        showErrorMessage(gasResponse.resultInfo, ResourceUtils.getString(2131887089));
        if (callback != null) {
            callback.onPositiveClick(data.type);
        }
    }

    public static void showErrorAndNotify(Activity activity, ActionCallbacks.DialogCallback callback, CheckPermissionData data) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideOverlay();
        }
        ToastUtils.showError(ResourceUtils.getString(2131887089));
        if (callback != null) {
            callback.onPositiveClick(data.type);
        }
    }

    public static void showFailureAndNotify(Activity activity, ActionCallbacks.DialogCallback callback, CheckPermissionData data) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideOverlay();
        }
        ToastUtils.showError(ResourceUtils.getString(2131887091));
        if (callback != null) {
            callback.onPositiveClick(data.type);
        }
    }

    /**
     * Static state shared by every screen. Only one estimate flow can use it at a time.
     */
    public static GetGasSettingResponse gasResponse = null;
    public static GetGasSettingResponse.GasSetting selectedGasSetting = null;
    public static boolean busy = false;
    public static Subscription2 estimateSubscription;

    public static class DetailData {
        public String address;
        public String amount;
        public String fee;
        public String gasPrice;
        public String gasToken;
        public String gasLimit;
        public String callData;
        public String intentStatus;
        public String intentId;
    }

    public static int counter = 0;

    public static void requestGasEstimate(Activity activity, ActionCallbacks.DialogCallback callback, CheckPermissionData data) {
        String Data = "";
        try {
            int type = data.type;
            // these permission types are estimated without call data
            if (type == 16 || type == 34 || type == 35 || type == 36 || type == 37 || type == 18 || type == 23
                    || type == 28 || type == 201 || type == 63 || type == 202) {
                Data = "";
            } else {
                // A null callback throws here, and the catch leaves Data empty.
                Data = callback.getContent();
            }
        } catch (Exception ignored) {

        }

        // Every type listed above leaves Data empty, so those types also stop here, as does a null
        // callback. busy and counter are cleared, and no callback method runs.
        if (StringUtils2.isEmpty(Data) || callback == null) {
            busy = false;
            counter = 0;
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onShown();
                }
            });
        }

        String from = AccountUtils.getContractWalletAddress(APP.getInstance());
        // The current time in milliseconds serves as the nonce, so each estimate call gets a
        // different one.
        String nonce = "" + new Date().getTime();
        String feeRecipient = ContractRegistry.getInstance(APP.getInstance())
                .getNetworkConfig(AccountUtils.getNetworkTypeName(APP.getInstance()).toString()).feeRecipient;

        String gasToken = "";
        String gasPrice = "";
        String gasLimit = "";
        String verificationGas = "80000";
        String signature = "0x0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";

        NetworkConfigData.AppMetaTxConfig appMetaTxConfig = ContractRegistry.getInstance(APP.getInstance())
                .getMetaTxConfig(APP.getInstance(), AccountUtils.getNetworkTypeName(APP.getInstance()));
        // The fixed address is used only when the network config has no gas config.
        String estimateContractAddress = (appMetaTxConfig != null && appMetaTxConfig.gasConfig != null) ? appMetaTxConfig.gasConfig.estimateContractAddress : "0xd14ad6a0F30D5197598c2BEf524FCC324BD5ee80";

        // prefer the native-token gas setting
        GetGasSettingResponse.GasSetting gs = selectedGasSetting;
        // gasResponse must be non-null here. If no setting uses the zero-address token,
        // selectedGasSetting is used, and it must then be non-null.
        for (int i = 0; i < gasResponse.gasSetting.gasSettings.size(); i++) {
            if (gasResponse.gasSetting.gasSettings.get(i).gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                gs = gasResponse.gasSetting.gasSettings.get(i);
                break;
            }
        }
        gasToken = gs.gasToken;
        gasPrice = gs.gasPrice;
        gasLimit = gs.gasLimit;
        MetaTxModuleManager gasManager = new MetaTxModuleManager(APP.getInstance());
        String txXData = gasManager.estimateGas(
                AccountUtils.getContractWalletAddress(APP.getInstance()),
                from,
                nonce,
                gasToken,
                gasPrice,
                gasLimit,
                verificationGas,
                feeRecipient,
                true,
                Data,
                signature);

        // The call runs on the io scheduler, and both handlers run on the main thread.
        estimateSubscription = ApiClient.getInstance(APP.getInstance()).getService().
                ethCall(AccountUtils.getContractWalletAddress(APP.getInstance()), txXData, estimateContractAddress)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(ethCall -> onEstimateGasResponse(appMetaTxConfig, callback, data, ethCall),
                        throwable -> onEstimateGasError(callback, data, throwable));
    }

    public static void onEstimateGasResponse(NetworkConfigData.AppMetaTxConfig appMetaTxConfig, ActionCallbacks.DialogCallback callback, CheckPermissionData data, ETHCallResponse ethCall) {
        busy = false;
        if (ethCall == null || !StringUtils2.isNotEmpty(ethCall.result)) {
            counter = 109162;
            finishGasEstimate(callback, data, "");
            return;
        }
        List<Type> returnTypes = MetaTxModuleManager.decodeEstimateGas(ethCall.result);
        // decodeEstimateGas must return at least one value, or get(0) throws.
        Type responseValue = returnTypes.get(0);
        BigInteger l = new BigInteger(responseValue.getValue().toString());
        //乘以公式获得实际的gasLimit
        if (appMetaTxConfig != null && appMetaTxConfig.gasConfig != null && StringUtils2.isNotEmpty(appMetaTxConfig.gasConfig.multiplyFactor)) {
            // Applies estimate × multiplyFactor + addFactor, then truncates. For example, 100000 ×
            // 1.2 + 20000 = 140000. When multiplyFactor is set, addFactor must also parse as a
            // number.
            l = new BigDecimal(l).multiply(new BigDecimal(appMetaTxConfig.gasConfig.multiplyFactor)).add(new BigDecimal(appMetaTxConfig.gasConfig.addFactor)).toBigInteger();
        }
        Log.e("estimateGas", "预估返回limit = " + l.toString());
        // Mode 0 ignores the estimate. Mode 1 passes it through as is. Any other mode takes the
        // larger of the first setting's gasLimit and the estimate. For example, 150000 against
        // 140000 gives 150000.
        if (WalletAccountManager.getInstance(APP.getInstance()).getGasEstimateMode() == 0) {
            finishGasEstimate(callback, data, "");
        }
        else if (WalletAccountManager.getInstance(APP.getInstance()).getGasEstimateMode() == 1) {
            finishGasEstimate(callback, data, l.toString());
        } else {
            // use the larger of the configured gasLimit and the estimate
            finishGasEstimate(callback, data, (new BigInteger(gasResponse.gasSetting.gasSettings.get(0).gasLimit).compareTo(l) > 0 ? new BigInteger(gasResponse.gasSetting.gasSettings.get(0).gasLimit) : l).toString());
        }
    }

    public static void onEstimateGasError(ActionCallbacks.DialogCallback callback, CheckPermissionData data, Throwable throwable) {
        busy = false;
        counter = 109162;
        finishGasEstimate(callback, data, "");
        Log.e("", "");
    }

    /**
     * The gasPrice parameter receives the gas limit string from its callers. An empty string skips
     * any change to the settings. Returns without posting the event when gasResponse or callback
     * is null.
     */
    public static void finishGasEstimate(ActionCallbacks.DialogCallback callback, CheckPermissionData data, String gasPrice) {
        if (gasResponse == null || callback == null) {
            return;
        }
        estimateSubscription = null;
        try {
            if (StringUtils2.isNotEmpty(gasPrice)) {
                List<GetGasSettingResponse.GasSetting> used = new ArrayList<>();
                if (gasResponse != null || gasResponse.gasSetting != null) {
                    for (int i = 0; i < gasResponse.gasSetting.gasSettings.size(); i++) {
                        if (gasResponse.gasSetting.gasSettings.get(i).feeType == 1) {
                            used.add(gasResponse.gasSetting.gasSettings.get(i));
                        }
                    }
                    // Replaces the shared settings list, keeping only feeType 1. Later reads of
                    // gasResponse see this filtered list.
                    gasResponse.gasSetting.gasSettings = used;
                }
                fetchGasSetting(data, gasPrice);
            }
            dispatchPaymentCheck(null, callback, data);
        } catch (Exception e) {
            // The payment check is retried once with the same arguments if anything above threw.
            dispatchPaymentCheck(null, callback, data);
        }
        // Posted after every completed estimate, whether it succeeded or failed.
        EventBus.getDefault().post(new EventBusBase(EventBusType.GasEstimateBack));
    }

    /**
     * Trims the value and converts it to a checksum address before copying it. A null value
     * throws.
     */
    public static void copyTrimmedText(Context context, String value) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String valueStr = value.trim();
        cmb.setText(AccountUtils.toChecksumAddress(valueStr));
        ToastUtils.showSuccess(ResourceUtils.getString(2131886681));
    }

    public static void copyText(Context context, String value) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(value.trim());
        ToastUtils.showSuccess(ResourceUtils.getString(2131886681));
    }

    public interface BooleanCallback {
        void callback(boolean status);
    }

    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();

    public static boolean isGuardianOrAddPending(Guardian guardian) {
        return guardian != null && (guardian.guardianStatus == GuardianStatus.isGuardian.ordinal()
                || guardian.guardianStatus == GuardianStatus.addGuardianPending.ordinal());
    }

    /**
     * The Integer is unboxed, so null throws.
     */
    public static boolean isAddRejectedOrNonceTooLow(Integer guardianStatus) {
        return (guardianStatus == GuardianStatus.addRejected.ordinal()
                || guardianStatus == GuardianStatus.nonceTooLow.ordinal());
    }

    /**
     * A guardian with a pending removal still counts as active. Null is never active.
     */
    public static boolean isActiveGuardian(GuardianServer guardianServer) {
        if (guardianServer == null) {
            return false;
        }

        int guardianStatus = parseGuardianStatus(guardianServer.status);

        return guardianStatus == GuardianStatus.isGuardian.ordinal()
                || guardianStatus == GuardianStatus.removeGuardianPending.ordinal();
    }

    public static boolean isInvalidType(int type) {
        return !AccountUtils.isRetryableCode(type);
    }
}
