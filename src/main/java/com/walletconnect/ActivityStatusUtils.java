/*
 * Static helpers behind a contract wallet's guardian, protection and fee screens. Server status
 * strings become local enum ordinals, server guardian, protect and trust entries are merged into
 * stored Guardian records, and activity records become display rows. The fee check starts in
 * handlePermission and moves to a worker thread in checkProtectionFlow. It loads settings with
 * loadGasSetting and resolveGasSettings, may run an asynchronous ethCall estimate that ends in
 * finishGasEstimate, and reaches the caller through dispatchPaymentCheck. These steps share the
 * static gasResponse, selectedGasSetting, busy, counter and estimateSubscription, which
 * resetGasState clears. Readiness checks, toasts and confirmation dialogs complete the set.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity2;
import quanolio.defi.wallet.activity.guardian.GuardianApproveActivity;
import quanolio.defi.wallet.activity.wallet.WalletDetailActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.EditCodeText;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;
import quanolio.defi.walletsdk.model.eventbusData.hebao.HebaoType;
import quanolio.defi.walletsdk.model.request.guardian.AddGuardianRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.GetGasSettingRequest;
import quanolio.defi.walletsdk.model.request.guardian.RemoveGuardianRequest;
import quanolio.defi.walletsdk.model.request.guardian.VoteGuardianAdditionRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardiansResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetProtectsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWhitelistResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianServer;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import quanolio.defi.walletsdk.model.response.guardian.GuardianType;
import quanolio.defi.walletsdk.model.response.guardian.HebaoResponeCode;
import quanolio.defi.walletsdk.model.response.guardian.LockStatus;
import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;
import quanolio.defi.walletsdk.model.response.guardian.ProtectServer;
import quanolio.defi.walletsdk.model.response.guardian.ProtectStatus;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.guardian.TrustStatus;
import quanolio.defi.walletsdk.model.response.guardian.TrustsServer;
import quanolio.defi.walletsdk.model.response.guardian.VoteGuardianResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.HebaoTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.response.HebaoActionType;
import quanolio.defi.walletsdk.websocket.response.HebaoSocketResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.linusu.R;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;

// Turns an activity record into a GuardianDisplay (icon, colours, title, subtitle, detail,
// amount and fee tag) and, for off-chain records, stores the resulting status on the record.
// Guardian and protect record sync, status and fee display texts, and guardian lookups.
public class ActivityStatusUtils {

    public static long[] mHits = new long[5];

    /**
     * Maps a server wallet-lock string to a LockStatus ordinal by exact, case-sensitive
     * comparison, so "locked" in lower case is not recognised. Both UNLOCKED and CREATED count as
     * unlocked. Any unmatched string returns 0, which is the ordinal of whichever LockStatus
     * constant is declared first. A null value throws NullPointerException, because compareTo is
     * called on it.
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
     * Maps a server trust string to a TrustStatus ordinal by exact, case-sensitive comparison.
     * Five strings are recognised: NOT_TRUST, IS_TRUST, ADD_WAITING, ADD_PENDING and
     * REMOVE_WAITING. Every other string, including other spellings of these, returns 0, the
     * ordinal of the first declared constant, and a null value throws. refreshTrustStatus and the
     * whitelist socket actions feed it the status field of a trust entry.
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
     * Second stage of the fee check for the classic path, posted to the UI thread by
     * checkProtectionFlow after loadGasSetting has stored gasResponse. The overlay is hidden
     * first, so the screen is usable whatever happens next. Recovery types skip fees altogether. A
     * successful gas response goes to dispatchPaymentCheck, a failed one shows the server error
     * and calls onPositiveClick, and a null response only resets the estimate state, with no
     * callback at all.
     */
    public static void estimateGasForActivity(Activity activity, CheckPermissionData data, ActionCallbacks.DialogCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideOverlay();
        }
        // Types 26 and 27 (see isRecoveryStatus) need no fee, so the caller gets onDismissed and
        // gasResponse is never read on this path.
        if (isRecoveryStatus(data.type)) {
            if (callback != null) {
                callback.onDismissed();
            }
            return;
        }
        // isResultSuccess is null-safe on resultInfo, so a response without result info counts as
        // failed and goes to the else branch.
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
            // A null gasResponse means loadGasSetting stored nothing; only the busy flag, counter
            // and any running estimate are cleared, and the caller receives no callback in this
            // branch.
            if (gasResponse == null) {
                resetGasState();
            } else {
                resetGasState();
                // runOnUiThread runs the block at once when already on the UI thread and queues it
                // otherwise; showResultErrorAndNotify shows a toast and touches the overlay, so it
                // must run there.
                activity.runOnUiThread(() -> showResultErrorAndNotify(activity, callback, data));
            }
        }
    }

    /**
     * Reads gasResponse.resultInfo without a null check, so it may only run while the static
     * gasResponse is set. showErrorMessage picks a specific toast for known result codes and falls
     * back to the generic string; onPositiveClick then hands the permission type back so the
     * caller can end its flow.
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

    /**
     * Same sequence as showResultErrorAndNotify but with one fixed error string and no use of
     * gasResponse, so it works when no gas response exists; handlePermission uses it when no entry
     * point is configured for the user-operation path.
     */
    public static void showErrorAndNotify(Activity activity, ActionCallbacks.DialogCallback callback, CheckPermissionData data) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideOverlay();
        }
        ToastUtils.showError(ResourceUtils.getString(2131887089));
        if (callback != null) {
            callback.onPositiveClick(data.type);
        }
    }

    /**
     * Variant with a different fixed error string; notifyGasFailure routes here when
     * checkProtectionFlow throws, for example while loading the gas setting.
     */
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
     * Accepts the FeeActionAdapter that checkProtectionFlow holds and passes it on as a
     * DialogCallback, which compiles only because FeeActionAdapter is a subtype of that interface.
     */
    public static void notifyGasFailure(Activity activity, GasFeeDialogs.FeeActionAdapter callback, CheckPermissionData data) {
        showFailureAndNotify(activity, callback, data);
    }

    /**
     * Static state shared by every screen. Only one estimate flow can use it at a time.
     * loadGasSetting overwrites gasResponse and selectedGasSetting (resolveGasSettings reads and
     * mutates the response in place; selectedGasSetting is one of its gasSettings), and
     * resetGasState clears busy, counter and estimateSubscription. While gasResponse is null the
     * fee methods return 0 and "".
     */
    public static GetGasSettingResponse gasResponse = null;
    public static GetGasSettingResponse.GasSetting selectedGasSetting = null;
    /**
     * Set true by checkProtectionFlow just before requestGasEstimate. requestGasEstimate clears it
     * when it cannot start, and the estimate callbacks clear it when the result lands, so
     * checkProtectionFlow reads it right after the call to learn whether an estimate is still in
     * flight.
     */
    public static boolean busy = false;
    /**
     * The running ethCall estimate, kept so resetGasState can unsubscribe it; finishGasEstimate
     * drops the reference once a result has been delivered.
     */
    public static Subscription2 estimateSubscription;

    /**
     * Plain string holder attached to every GuardianDisplay. In describeTx only the swap case
     * fills it, and it reuses fields: fee holds the input token address, gasToken the input amount
     * in base units, data the input symbol, eighth the output token address, feeRecipient the
     * output amount, amount the output symbol, name and fifth the two formatted amounts, and
     * address the finished swap text.
     */
    public static class DetailData {
        public String address;
        public String name;
        public String amount;
        public String symbol;
        public String fee;
        public String gasPrice;
        public String gasToken;
        public String gasLimit;
        public String feeRecipient;
        public String data;
        public String callData;
        public String fifth;
        public String eighth;
        public String intentStatus;
        public String intentId;
    }

    /**
     * Set to 0 when a flow starts or resetGasState runs, and to the fixed value 109162 by the
     * estimate callbacks when the estimate failed or returned no result.
     */
    public static int counter = 0;

    /**
     * Starts an asynchronous gas estimate for the callback's call data. It builds a
     * meta-transaction from the contract wallet's address, a time-based nonce, a fixed signature
     * string and the chosen gas setting, encodes it with MetaTxModuleManager.estimateGas and sends
     * it as an ethCall to the estimate contract. The result reaches onEstimateGasResponse or
     * onEstimateGasError on the main thread. gasResponse and its gasSettings list must already be
     * loaded, since they are read without null checks.
     */
    public static void requestGasEstimate(Activity activity, ActionCallbacks.DialogCallback callback, CheckPermissionData data) {
        String Data = "";
        try {
            int type = data.type;
            // these permission types are estimated without call data
            if (type == 16 || type == 34 || type == 35 || type == 36 || type == 37 || type == 18 || type == 23
                    || type == 28 || type == 201 || type == 63 || type == 202) {
                Data = "";
            } else {
                // A null callback throws here; the empty catch below swallows it and Data stays
                // empty, so the guard that follows ends the attempt.
                Data = callback.getContent();
            }
        } catch (Exception ignored) {

        }

        // Empty call data, which includes every type in the list above, or a null callback ends
        // the attempt with busy cleared; checkProtectionFlow sees busy false and falls back to
        // estimateGasForActivity.
        if (StringUtils2.isEmpty(Data) || callback == null) {
            busy = false;
            counter = 0;
            return;
        }
        // onShown is posted to the UI thread because this method runs on the worker thread started
        // by handlePermission.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onShown();
                }
            });
        }

        // from is the contract wallet address, the same value that is passed again as the wallet
        // argument of estimateGas below.
        String from = AccountUtils.getContractWalletAddress(APP.getInstance());
        // Current wall-clock time in milliseconds, as text, serves as the nonce for this estimate
        // call.
        String nonce = "" + new Date().getTime();
        // The fee recipient comes from the network config looked up by the current network name.
        String feeRecipient = ContractRegistry.getInstance(APP.getInstance())
                .getNetworkConfig(AccountUtils.getNetworkTypeName(APP.getInstance()).toString()).feeRecipient;

        String gasToken = "";
        String gasPrice = "";
        String gasLimit = "";
        // Fixed verification gas for the estimate; the same number 80000 is the default
        // gasOverhead that prepareGasSetting and resolveGasSettings fill in.
        String verificationGas = "80000";
        String signature = "0x0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";

        NetworkConfigData.AppMetaTxConfig appMetaTxConfig = ContractRegistry.getInstance(APP.getInstance())
                .getMetaTxConfig(APP.getInstance(), AccountUtils.getNetworkTypeName(APP.getInstance()));
        // A network without a meta-transaction gas config falls back to a fixed estimate contract
        // address.
        String estimateContractAddress = (appMetaTxConfig != null && appMetaTxConfig.gasConfig != null) ? appMetaTxConfig.gasConfig.estimateContractAddress : "0xd14ad6a0F30D5197598c2BEf524FCC324BD5ee80";

        // prefer the native-token gas setting
        GetGasSettingResponse.GasSetting gs = selectedGasSetting;
        // Starts from selectedGasSetting and switches to the first zero-address setting when one
        // exists. If none exists and selectedGasSetting is null, reading gs.gasToken below throws,
        // and checkProtectionFlow's catch turns that into notifyGasFailure.
        for (int i = 0; i < gasResponse.gasSetting.gasSettings.size(); i++) {
            if (gasResponse.gasSetting.gasSettings.get(i).gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                gs = gasResponse.gasSetting.gasSettings.get(i);
                break;
            }
        }
        // Token, price and limit of the chosen setting go into the estimate request as they are.
        gasToken = gs.gasToken;
        gasPrice = gs.gasPrice;
        gasLimit = gs.gasLimit;
        MetaTxModuleManager gasManager = new MetaTxModuleManager(APP.getInstance());
        // txXData is the encoded call data that the ethCall below sends to the estimate contract.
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

        // subscribeOn moves the network call off the current thread and observeOn delivers the
        // result on the main thread; keeping the subscription lets resetGasState cancel an
        // estimate that a newer flow has replaced.
        estimateSubscription = ApiClient.getInstance(APP.getInstance()).getService().
                ethCall(AccountUtils.getContractWalletAddress(APP.getInstance()), txXData, estimateContractAddress)
                .subscribeOn(WorkSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(ethCall -> onEstimateGasResponse(appMetaTxConfig, callback, data, ethCall),
                        throwable -> onEstimateGasError(callback, data, throwable));
    }

    /**
     * Turns the estimate result into a gas limit and passes it on according to the user's gas
     * estimate mode. Mode 0 ignores the estimate, mode 1 uses it, and any other mode uses the
     * larger of the estimate and the first gas setting's configured limit. Example with
     * multiplyFactor 1.2 and addFactor 10000: an estimate of 100000 becomes 130000, and in the
     * larger-of mode with a configured limit of 150000 the result is 150000.
     */
    public static void onEstimateGasResponse(NetworkConfigData.AppMetaTxConfig appMetaTxConfig, ActionCallbacks.DialogCallback callback, CheckPermissionData data, ETHCallResponse ethCall) {
        // Cleared first: whatever happens below, the estimate is no longer in flight.
        busy = false;
        // An empty result is handled like an error: the failure value goes into counter and the
        // flow continues with no estimated limit, so the limits already loaded stay in use.
        if (ethCall == null || !StringUtils2.isNotEmpty(ethCall.result)) {
            counter = 109162;
            finishGasEstimate(callback, data, "");
            return;
        }
        // The first decoded return value is the raw gas estimate; going through toString into a
        // BigInteger keeps its full precision.
        List<Type> returnTypes = MetaTxModuleManager.decodeEstimateGas(ethCall.result);
        Type responseValue = returnTypes.get(0);
        BigInteger l = new BigInteger(responseValue.getValue().toString());
        //乘以公式获得实际的gasLimit
        if (appMetaTxConfig != null && appMetaTxConfig.gasConfig != null && StringUtils2.isNotEmpty(appMetaTxConfig.gasConfig.multiplyFactor)) {
            l = new BigDecimal(l).multiply(new BigDecimal(appMetaTxConfig.gasConfig.multiplyFactor)).add(new BigDecimal(appMetaTxConfig.gasConfig.addFactor)).toBigInteger();
        }
        Log.e("estimateGas", "预估返回limit = " + l.toString());
        // The mode is read on each call, so a setting changed mid-flow applies to the next
        // estimate that returns.
        if (WalletManager2.getInstance(APP.getInstance()).getGasEstimateMode() == 0) {
            finishGasEstimate(callback, data, "");
        }
        else if (WalletManager2.getInstance(APP.getInstance()).getGasEstimateMode() == 1) {
            finishGasEstimate(callback, data, l.toString());
        } else {
            // use the larger of the configured gasLimit and the estimate
            finishGasEstimate(callback, data, (new BigInteger(gasResponse.gasSetting.gasSettings.get(0).gasLimit).compareTo(l) > 0 ? new BigInteger(gasResponse.gasSetting.gasSettings.get(0).gasLimit) : l).toString());
        }
    }

    /**
     * A network or encoding failure takes the same path as an empty result: busy cleared, the
     * failure value set in counter, and the payment check continued with the limits already
     * loaded.
     */
    public static void onEstimateGasError(ActionCallbacks.DialogCallback callback, CheckPermissionData data, Throwable throwable) {
        busy = false;
        counter = 109162;
        finishGasEstimate(callback, data, "");
        Log.e("", "");
    }

    /**
     * Last step of the estimate path. With a non-empty limit it keeps only the layer-1 options,
     * rebuilds the option list through fetchGasSetting with that limit, and then runs
     * dispatchPaymentCheck; an empty limit goes straight to dispatchPaymentCheck. The argument
     * named gasPrice is passed on as fetchGasSetting's gasLimit. A GasEstimateBack event follows
     * so screens can refresh the fee they show.
     */
    public static void finishGasEstimate(ActionCallbacks.DialogCallback callback, CheckPermissionData data, String gasPrice) {
        // Returns silently when resetGasState or a failed load has left gasResponse null, or there
        // is no callback; no event is posted then.
        if (gasResponse == null || callback == null) {
            return;
        }
        // The subscription has already delivered its result, so the reference is dropped without
        // unsubscribing.
        estimateSubscription = null;
        try {
            if (StringUtils2.isNotEmpty(gasPrice)) {
                List<GetGasSettingResponse.GasSetting> used = new ArrayList<>();
                if (gasResponse != null || gasResponse.gasSetting != null) {
                    // Only feeType 1 entries, the ones prepareGasSetting filled, survive. Point
                    // (2) and layer-2 (3) entries are dropped here because resolveGasSettings adds
                    // them again from pointSetting and layer2Settings, so they are not listed
                    // twice.
                    for (int i = 0; i < gasResponse.gasSetting.gasSettings.size(); i++) {
                        if (gasResponse.gasSetting.gasSettings.get(i).feeType == 1) {
                            used.add(gasResponse.gasSetting.gasSettings.get(i));
                        }
                    }
                    gasResponse.gasSetting.gasSettings = used;
                }
                // fetchGasSetting changes gasResponse in place and picks a new selectedGasSetting,
                // so its return value is not needed here.
                fetchGasSetting(data, gasPrice);
            }
            // A null activity is passed because dispatchPaymentCheck does not dereference it.
            dispatchPaymentCheck(null, callback, data);
        } catch (Exception e) {
            dispatchPaymentCheck(null, callback, data);
        }
        // Posted after the payment check on both the normal and the catch path.
        EventBus.getDefault().post(new EventBusBase(EventBusType.GasEstimateBack));
    }

    /**
     * Trims the value, passes it through AccountUtils.toChecksumAddress, puts the result on the
     * clipboard and shows the success toast. The value must be an address string; a null value
     * throws on trim.
     */
    public static void copyTrimmedText(Context context, String value) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String valueStr = value.trim();
        cmb.setText(AccountUtils.toChecksumAddress(valueStr));
        ToastUtils.showSuccess(ResourceUtils.getString(2131886681));
    }

    /**
     * Copies the trimmed text unchanged with ClipboardManager.setText, which stores plain text,
     * then shows the same success toast as copyTrimmedText.
     */
    public static void copyText(Context context, String value) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(value.trim());
        ToastUtils.showSuccess(ResourceUtils.getString(2131886681));
    }

    /**
     * One-result callback for the asynchronous refresh methods: refreshGuardian and
     * fetchProtectStatus report whether the request succeeded, refreshTrustStatus whether
     * something it compared changed.
     */
    public interface BooleanCallback {
        void onResult(boolean success);
    }

    public static List<OfficialGuardian> officialGuardians = new ArrayList<>();

    /**
     * True for a guardian that is active or whose addition is pending; countPendingGuardians
     * counts with it and a null guardian returns false.
     */
    public static boolean isGuardianOrAddPending(Guardian guardian) {
        return guardian != null && (guardian.guardianStatus == GuardianStatus.isGuardian.ordinal()
                || guardian.guardianStatus == GuardianStatus.addGuardianPending.ordinal());
    }

    /**
     * guardianStatus is an Integer compared with int ordinals, so it is unboxed and a null status
     * throws NullPointerException. syncGuardianFromServer uses it to drop rejected or failed
     * protect entries.
     */
    public static boolean isAddRejectedOrNonceTooLow(Integer guardianStatus) {
        return (guardianStatus == GuardianStatus.addRejected.ordinal()
                || guardianStatus == GuardianStatus.nonceTooLow.ordinal());
    }

    /**
     * Parses the server status string first, so IS_GUARDIAN and IS_PROTECT both count, and a
     * removal that is only pending still counts as active. A null server entry returns false, but
     * a null status string throws inside parseGuardianStatus.
     */
    public static boolean isActiveGuardian(GuardianServer guardianServer) {
        if (guardianServer == null) {
            return false;
        }

        int guardianStatus = parseGuardianStatus(guardianServer.status);

        return guardianStatus == GuardianStatus.isGuardian.ordinal()
                || guardianStatus == GuardianStatus.removeGuardianPending.ordinal();
    }

    /**
     * True when AccountUtils.isRetryableCode rejects the type; resolveGasSettings offers layer-2
     * fee options only when this is false.
     */
    public static boolean isInvalidType(int type) {
        return !AccountUtils.isRetryableCode(type);
    }

    /**
     * Result of getStatusLabel: label is the text to show, or empty, and index 1 marks the reward
     * and official kinds, which describeTx shows with a special icon, colour and title.
     */
    public static class IdLabel {
        public int index;
        public String label;
    }

    /**
     * Builds a display row for one activity record in two independent passes. The first derives
     * the fee tag and feeType and empties the tag on any error. The second sets icon, colours,
     * title, subtitle, detail and amount by hebaoTxType, reading businessData JSON, the record's
     * plain fields or decoded call data; any error there yields the generic contract-call row
     * while the tag is kept. Decodes strip the 0x prefix and the 8 hex digits of the function
     * selector first. Some cases also write into data.
     */
    public static GuardianDisplay describeTx(GetActivitiesResponse.GetActivitiesResponseData data) {

        GuardianDisplay ret = new GuardianDisplay();
        ret.detail2 = new DetailData();
        // Defaults for every case that does not override them: a fixed colour, the wallet's own
        // ENS as detail, and level 0.
        ret.iconResId = ResourceUtils.getColor(2131100702);
        ret.detail = AccountUtils.getContractWalletEns(APP.getInstance());
        ret.level = 0;

        // fee tag
        try {
            // For types 1002, 1003, 1005, 1007 and 1008 the tag is gasSetting and gasUsed joined
            // as text plus the fee unit; 1004 and 1006 omit the unit. A zero or negative
            // gasSetting empties the tag, an empty one leaves it null, and a non-numeric one
            // throws into the catch below, which empties it.
            int type = data.hebaoTxType;
            if (type == 1003 || type == 1002 || type == 1005 || type == 1007 || type == 1008) {
                if (StringUtils.isNotEmpty(data.gasSetting)) {
                    if (new BigDecimal(data.gasSetting).compareTo(BigDecimal.ZERO) > 0) {
                        ret.tag = data.gasSetting + " " + data.gasUsed + " " + ResourceUtils.getFeeUnitText(false);
                    } else {
                        ret.tag = "";
                    }
                }
            } else if (type == 1006 || type == 1004) {
                if (StringUtils.isNotEmpty(data.gasSetting)) {
                    if (new BigDecimal(data.gasSetting).compareTo(BigDecimal.ZERO) > 0) {
                        ret.tag = data.gasSetting + " " + data.gasUsed;
                    } else {
                        ret.tag = "";
                    }
                }
            } else {
                // Every other type reads its fee data from JSON. feeCostType starts at 1 and isL1
                // at true; a feeCost object can override both, supply userGasPrice and
                // layer2GasToken, and carry a nested userOpFee.
                JSONObject userOpFee = null;
                int feeCostType = 1;
                String gasPrice = "";
                String gasToken = "";
                boolean isL1 = true;

                if (StringUtils.isNotEmpty(data.feeCost)) {
                    try {
                        JSONObject feeCost = new JSONObject(data.feeCost);
                        // A missing key throws JSONException and a non-integer value
                        // ClassCastException; the empty catch keeps whatever had been assigned
                        // before the failure, so some defaults may survive.
                        feeCostType = (Integer) feeCost.get("feeCostType");
                        // a smart wallet with fee type other than 2 or 3 keeps the defaults
                        if (!(AccountUtils.resolveSmartWallet(APP.getInstance()) && feeCostType != 3 && feeCostType != 2)) {
                            gasPrice = (String) feeCost.get("userGasPrice");
                            gasToken = (String) feeCost.get("layer2GasToken");
                            isL1 = false;
                        }

                        // userOpFee is stored as a JSON string inside feeCost, so it is parsed a
                        // second time.
                        if (feeCost.has("userOpFee")) {
                            userOpFee = new JSONObject(feeCost.getString("userOpFee"));
                        }
                    } catch (Exception e) {
                    }
                }

                // Accounts that are not smart wallets always show the fee in the zero-address
                // token as a layer-1 fee, whatever feeCost said.
                if (!AccountUtils.resolveSmartWallet(APP.getInstance())) {
                    gasToken = "0x0000000000000000000000000000000000000000";
                    isL1 = true;
                }

                // Spent points force the points display even when feeCost named another fee kind.
                if (data.usedPoint > 0) {
                    feeCostType = 2;
                }

                // Points: a positive usedPoint is shown directly; otherwise gasUsed × gasPrice
                // rounded up, e.g. gasUsed 21000 and gasPrice 0.0005 give 10.5, shown as 11,
                // followed by the points label. An empty gasPrice throws and the outer catch
                // empties the tag.
                if (feeCostType == 2) {
                    if (data.usedPoint > 0) {
                        ret.tag = data.usedPoint + " " + ResourceUtils.getString(2131887965);
                    } else {
                        ret.tag = new BigDecimal(data.gasUsed).multiply(new BigDecimal(gasPrice)).setScale(0, RoundingMode.UP) + " " + ResourceUtils.getString(2131887965);
                    }
                } else if (userOpFee != null &&
                        userOpFee.has("userOpFeeToken") &&
                        StringUtils.isNotEmpty(userOpFee.getString("userOpFeeToken"))) {

                    // User-operation fee, chosen when userOpFee names a non-empty fee token.
                    // userOpFeeType, when present, replaces the fee kind, and that value is what
                    // ends up in ret.feeType.
                    if (userOpFee.has("userOpFeeType")) {
                        feeCostType = userOpFee.getInt("userOpFeeType");
                    }
                    // userOpActualTokenCost is read as base 16 without a 0x prefix, e.g. "5208"
                    // gives 21000, then converted to token units with the L1 rule for the fee
                    // token's symbol. A missing cost counts as 0, and fee kind 2 adds a slash and
                    // a per-unit label.
                    String userFee = userOpFee.has("userOpActualTokenCost")
                            ? new BigInteger(userOpFee.getString("userOpActualTokenCost"), 16).toString() : "0";
                    String userFeeToken = userOpFee.has("userOpFeeToken") ? userOpFee.getString("userOpFeeToken")
                            : "0x0000000000000000000000000000000000000000";

                    String symbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(userFeeToken);
                    String gasAmount = AccountUtils.convertBalance(APP.getInstance(),
                            "L1",
                            symbol,
                            new BigDecimal(userFee)).toPlainString();

                    ret.tag = "";
                    if (feeCostType == 2) {
                        ret.tag += gasAmount + " " + symbol + " /" + ResourceUtils.getString(2131888735);
                    } else {
                        ret.tag += gasAmount + " " + symbol;
                    }
                } else {
                    // Classic gas setting: data.gasSetting must be a JSON object, or the outer
                    // catch empties the tag. Smart wallets not paying on layer 2 (kind 3) take the
                    // price, and further down the token, from it; others keep the values from
                    // feeCost. A zero or missing price empties the tag.
                    JSONObject gasSetting = new JSONObject(data.gasSetting);

                    if (AccountUtils.resolveSmartWallet(APP.getInstance()) && feeCostType != 3) {
                        gasPrice = (String) gasSetting.get("gasPrice");
                    }
                    String gasLimit = (String) gasSetting.get("gasLimit");

                    if (StringUtils.isNotEmpty(gasPrice)) {
                        if (new BigDecimal(gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                            if (AccountUtils.resolveSmartWallet(APP.getInstance()) && feeCostType != 3) {
                                gasToken = (String) gasSetting.get("gasToken");
                            }
                            String symbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(gasToken);
                            // A layer-2 gas token may be unknown to AmountConverter, so
                            // TokenManager supplies the symbol for kind 3.
                            if (StringUtils.isEmpty(symbol) && feeCostType == 3) {
                                symbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(gasToken);
                            }
                            BigDecimal transactionCost;
                            boolean isEstimateFee;

                            // Gas already used wins over the limit and gives the real fee;
                            // otherwise price × limit is an estimate. Example: gasPrice
                            // 20000000000 and gasUsed 50000 give 1000000000000000 base units,
                            // which convertBalance turns into token units on L2 for kind 3 and on
                            // L1 otherwise.
                            if (StringUtils.isNotEmpty(data.gasUsed) && new BigDecimal(data.gasUsed).compareTo(BigDecimal.ZERO) > 0) {
                                transactionCost = new BigDecimal(gasPrice).multiply(new BigDecimal(data.gasUsed));
                                isEstimateFee = false;
                            } else {
                                transactionCost = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit));
                                isEstimateFee = true;
                            }

                            BigDecimal gasAmount = AccountUtils.convertBalance(APP.getInstance(),
                                    feeCostType == 3 ? "L2" : "L1",
                                    symbol,
                                    transactionCost);

                            ret.tag = "";
                            // An estimated fee is prefixed with a label; the amount, symbol and
                            // the unit for isL1 follow.
                            if (isEstimateFee) {
                                ret.tag = ResourceUtils.getString(2131886120);
                            }
                            ret.tag += gasAmount + " " + symbol + " " + ResourceUtils.getFeeUnitText(isL1);
                        } else {
                            ret.tag = "";
                        }
                    } else {
                        ret.tag = "";
                    }
                }
                // Only this branch sets feeType, so types 1002 to 1008 keep the default 0.
                ret.feeType = feeCostType;
            }

        } catch (Exception e) {
            ret.tag = "";
        }

        // to and from start as the record's addresses and amount as "0"; the cases overwrite them
        // with values from business data or decoded call data.
        try {

            String to = data.to;
            String from = data.from;
            String amount = "0";

            switch (data.hebaoTxType) {
                // Type 0 shows a fixed icon and text; the wallet ENS default stays as detail.
                case 0:
                    ret.icon = ResourceUtils.getDrawable(2131231394);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887581);
                    return ret;

                // Token transfers. Smart wallets read token, counterparty and amount from
                // businessData when present, from the record's plain fields when there is no call
                // data, or else by decoding the call data. Other accounts use extra.erc20Transfer
                // when set, else the record's to and value; the token address always comes from
                // the record there.
                case 1:
                case 12:
                case 70:
                case 100:
                case 101: {
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        // The string "{}" counts as no business data and falls through to the
                        // call-data branches.
                        if (StringUtils.isNotEmpty(data.businessData) && !"{}".equalsIgnoreCase(data.businessData)) {
                            JSONObject transferObject = new JSONObject(data.businessData);
                            if (transferObject.has("token")) {
                                tokenAddress = transferObject.getString("token");
                            }
                            if (transferObject.has("to")) {
                                to = transferObject.getString("to");
                            }
                            if (transferObject.has("from")) {
                                from = transferObject.getString("from");
                            }
                            if (transferObject.has("amount")) {
                                amount = transferObject.getString("amount");
                            }
                        } else if (!StringUtils.isNotEmpty(data.data)) {
                            to = data.to;
                            tokenAddress = data.tokenAddress;
                            amount = data.value;
                        } else {
                            // Call-data layouts differ by network: on the Arbitrum network type
                            // token, recipient and amount are arguments 0, 1 and 2; elsewhere the
                            // token is argument 1 and the amount argument 3, and to keeps the
                            // record's value.
                            if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeTransferToken(Numeric.cleanHexPrefix(data.data).substring(8));
                                to = arrayList.get(1).toString();
                                tokenAddress = arrayList.get(0).toString();
                                amount = arrayList.get(2).getValue().toString();
                            } else {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeTransferToken(Numeric.cleanHexPrefix(data.data).substring(8));
                                arrayList.get(2).toString();
                                tokenAddress = arrayList.get(1).toString();
                                amount = arrayList.get(3).getValue().toString();
                            }
                        }
                    } else if (!StringUtils.isNotEmpty(data.extra.erc20Transfer)) {
                        to = data.to;
                        tokenAddress = data.tokenAddress;
                        amount = data.value;
                    } else {
                        GetActivitiesResponse.Erc20Transfer erc20Transfer = data.extra.erc20Transfer;
                        to = erc20Transfer.to;
                        tokenAddress = data.tokenAddress;
                        amount = erc20Transfer.amount;
                    }

                    // The symbol comes from the token address; the amount is converted from base
                    // units and formatted to the symbol's display precision by formatDownFixed.
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    String displayAmount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance()).convertAmount(tokenAddress, amount), TokenManager.getPrecisionBySymbol(displaySymbol));

                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getToLabel());
                    String subtitle;
                    String toText;

                    // Direction is decided by whether the counterparty equals the current contract
                    // wallet, ignoring case: incoming rows get a plus sign, the sender's label and
                    // no fee tag; outgoing rows get a minus sign and the recipient's label and
                    // keep the tag.
                    if (isCurrentWalletAddress(to)) {
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                        subtitle = ResourceUtils.getString(2131888031);
                        toText = formatAddressLabel(data, from, true);
                        ret.tag = "";
                        ret.amount = "+" + displayAmount + " " + displaySymbol.toUpperCase();
                        ret.title = ResourceUtils.getString(2131888027);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        subtitle = ResourceUtils.getString(2131888594);
                        toText = formatAddressLabel(data, to, true);
                        ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                        ret.title = ResourceUtils.getString(2131887603);
                    }
                    // The chosen subtitle is a one-slot format, filled with the counterparty
                    // label.
                    ret.subtitle = String.format(subtitle, toText);

                    ret.selected = true;
                    // For accounts that are not smart wallets, a contract call without an ERC-20
                    // transfer is shown as a generic contract call instead of a transfer, with the
                    // neutral colour.
                    if (!AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        GetActivitiesResponse.ExtraData extra = data.extra;
                        if (extra.isCallContract && StringUtils.isEmpty(extra.erc20Transfer)) {
                            ret.icon = ResourceUtils.getDrawable(2131231396);
                            ret.subtitle = ret.title = ResourceUtils.getString(2131887604);
                            ret.iconResId = ResourceUtils.getColor(2131100702);
                            return ret;
                        }
                    }
                    return ret;
                }

                // Guardian addition: the guardian is data.to. An address isOwnAddress recognises,
                // an official guardian stored locally or listed in the registry, gets one wording
                // and no detail; any other gets the other wording and its label as detail.
                case 2: {
                    String format = ResourceUtils.getString(2131887572);
                    String guardian = data.to;
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                case 3:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887580);
                    return ret;

                // Cancel addition always decodes the call data and takes the guardian from its
                // second argument; missing call data throws and gives the generic row.
                case 4: {
                    String guardian = new MetaTxModuleManager(APP.getInstance())
                            .decodeCancelGuardianAddition(Numeric.cleanHexPrefix(data.data).substring(8))
                            .get(1).toString();
                    String format = ResourceUtils.getString(2131887578);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                // Removal: the guardian comes from businessData's guardianAddress, from data.from
                // when the call data is an empty string, or from decoding; wallets of v2 or later
                // carry it as the first argument, older ones as the second.
                case 5: {
                    String format = ResourceUtils.getString(2131887598);
                    String guardian;
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        guardian = (String) new JSONObject(data.businessData).get("guardianAddress");
                    } else if (!StringUtils.isNotEmpty(data.data) && data.data.length() <= 10) {
                        guardian = data.from;
                    } else {
                        List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeRemoveGuardian(Numeric.cleanHexPrefix(data.data).substring(8));
                        if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            guardian = arrayList.get(0).toString();
                        } else {
                            guardian = arrayList.get(1).toString();
                        }
                    }
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                // Cancel removal: the guardian is the second argument of the decoded call, as for
                // cancel addition.
                case 7: {
                    String guardian = new MetaTxModuleManager(APP.getInstance())
                            .decodeCancelGuardianRemoval(Numeric.cleanHexPrefix(data.data).substring(8))
                            .get(1).toString();
                    String format = ResourceUtils.getString(2131887579);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                // Whitelist addition: businessData must be JSON, since new JSONObject throws
                // otherwise and yields the generic row; the trusted address comes from its
                // trustAddress or the second decoded argument.
                case 8: {
                    ret.icon = ResourceUtils.getDrawable(2131231327);
                    ret.title = ResourceUtils.getString(2131887573);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String trustAddress = businessObject.has("trustAddress")
                            ? businessObject.getString("trustAddress")
                            : new MetaTxModuleManager(APP.getInstance())
                            .decodeAddToWhitelist(Numeric.cleanHexPrefix(data.data).substring(8)).get(1).toString();
                    ret.subtitle = ret.title;
                    ret.detail = formatAddressLabel(data, trustAddress, true);
                    return ret;
                }

                // Whitelist removal, read the same way as addition, with the address label as
                // detail.
                case 9: {
                    ret.icon = ResourceUtils.getDrawable(2131231327);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887599);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    ret.detail = formatAddressLabel(data,
                            businessObject.has("trustAddress")
                                    ? businessObject.getString("trustAddress")
                                    : new MetaTxModuleManager(APP.getInstance())
                                    .decodeRemoveFromWhitelist(Numeric.cleanHexPrefix(data.data).substring(8)).get(1).toString(),
                            true);
                    return ret;
                }

                // Lock: the locked address is businessData's to or the first decoded argument.
                // When it is the current wallet the detail names data.from with one format;
                // otherwise it names the locked address with another.
                case 10: {
                    ret.icon = ResourceUtils.getDrawable(2131231479);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887584);

                    JSONObject businessData = new JSONObject(data.businessData);
                    String toAddress;
                    if (businessData.has("to")) {
                        toAddress = businessData.getString("to");
                    } else {
                        toAddress = new MetaTxModuleManager(APP.getInstance()).decodeLock(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).toString();
                    }

                    if (isCurrentWalletAddress(toAddress)) {
                        ret.detail = String.format(ResourceUtils.getString(2131887424), formatAddressLabel(data, data.from, true));
                    } else {
                        ret.detail = String.format(ResourceUtils.getString(2131887420), formatAddressLabel(data, toAddress, true));
                    }
                    return ret;
                }

                // Unlock always decodes the call data; its first argument chooses between the two
                // detail formats in the same way as the lock case.
                case 11: {
                    ret.icon = ResourceUtils.getDrawable(2131231650);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887605);

                    String fromAddress = new MetaTxModuleManager(APP.getInstance()).decodeUnLock(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).toString();

                    if (isCurrentWalletAddress(fromAddress)) {
                        ret.detail = String.format(ResourceUtils.getString(2131888678), formatAddressLabel(data, data.from, true));
                    } else {
                        ret.detail = String.format(ResourceUtils.getString(2131888674), formatAddressLabel(data, fromAddress, true));
                    }
                    return ret;
                }

                case 13: {
                    String msg = ResourceUtils.getString(2131887582);
                    ret.icon = ResourceUtils.getDrawable(2131231393);
                    ret.title = msg;
                    ret.detail = "";
                    ret.subtitle = msg;
                    return ret;
                }

                // Deposits. Smart wallets take the inner call from businessData's data, or decode
                // it from the outer call (argument 2 for v2 or later, argument 3 before). Other
                // accounts decode the raw transaction data. Any decoding failure is swallowed and
                // the record's own to, token and value remain.
                case 14:
                case 102:
                case 202: {
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.title = ResourceUtils.getString(2131888027);
                    String depositTo = data.to;
                    String tokenAddress = data.tokenAddress;
                    String value = data.value;
                    String txData = "";
                    try {
                        if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                            if (StringUtils.isNotEmpty(data.businessData)) {
                                JSONObject businessDataJsonObject = new JSONObject(data.businessData);
                                if (businessDataJsonObject.has("data")) {
                                    txData = businessDataJsonObject.getString("data");
                                }
                            } else if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract20(Numeric.cleanHexPrefix(data.data).substring(8));
                                txData = Numeric.toHexString((byte[]) arrayList.get(2).getValue());
                            } else {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                                txData = Numeric.toHexString((byte[]) arrayList.get(3).getValue());
                            }

                            // One selector gives recipient, token and value at positions 1, 2 and
                            // 3; any other inner call is read as token and value at 0 and 1 with
                            // the recipient unchanged. substring(10) drops "0x" and the 4-byte
                            // selector.
                            if (txData.startsWith("0xb1a417f4")) {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeContract3d6Deposit(txData.substring(10));
                                depositTo = arrayList.get(1).toString();
                                tokenAddress = arrayList.get(2).toString();
                                value = arrayList.get(3).getValue().toString();
                            } else {
                                List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeContractDeposit(txData.substring(10));
                                tokenAddress = arrayList.get(0).toString();
                                value = arrayList.get(1).getValue().toString();
                            }
                        } else {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeContract3d6Deposit(Numeric.cleanHexPrefix(data.extra.rawTxData.data).substring(8));
                            depositTo = arrayList.get(1).toString();
                            tokenAddress = arrayList.get(2).toString();
                            value = arrayList.get(3).getValue().toString();
                        }
                    } catch (Exception ignore) {
                    }
                    String displaySymbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    // Base units are converted by symbol, truncated toward zero to the symbol's
                    // precision and stripped of trailing zeros, e.g. 1.234567 at precision 4 shows
                    // 1.2345.
                    String displayAmount = StringUtils.stripTrailingZeros(new BigDecimal(TokenManager.getInstance(APP.getInstance()).convertAmountBySymbol(displaySymbol, value))
                            .setScale(TokenManager.getPrecisionBySymbol(displaySymbol), BigDecimal.ROUND_DOWN).toString());

                    ret.amount = displayAmount + " " + displaySymbol.toUpperCase();

                    // A deposit into the current wallet keeps the receive wording without a sign;
                    // one to another address becomes an outgoing row with a minus sign and the
                    // recipient named in the subtitle.
                    if (isCurrentWalletAddress(depositTo)) {
                        ret.subtitle = ResourceUtils.getString(2131888027);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);

                        String subtitle = ResourceUtils.getString(2131888594);
                        String address = formatAddressLabel(data, depositTo, true);

                        ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                        ret.selected = true;
                        ret.subtitle = String.format(subtitle, address);
                        ret.title = ResourceUtils.getString(2131887603);
                    }

                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    return ret;
                }

                // Withdrawal: the outer call is decoded with the older call-contract layout, its
                // fourth argument is the inner call, and after that call's selector the token and
                // amount are its first two arguments.
                case 15: {
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131888027);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getFromLabel(), ResourceUtils.getToLabel());
                    List<Type> callList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                    List<Type> withdrawList = new MetaTxModuleManager(APP.getInstance())
                            .decodeContractWithdraw(Numeric.toHexString((byte[]) callList.get(3).getValue()).substring(10));
                    String tokenAddress = withdrawList.get(0).toString();
                    String displaySymbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    ret.amount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                            .convertAmount(tokenAddress, withdrawList.get(1).getValue().toString()), TokenManager.getPrecisionBySymbol(displaySymbol)) + " "
                            + displaySymbol.toUpperCase();
                    return ret;
                }

                case 16:
                    ret.icon = ResourceUtils.getDrawable(2131231551);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887595);
                    ret.detail = AccountUtils.getContractWalletEns(APP.getInstance());
                    return ret;

                // Daily quota change: the new limit comes from businessData's limit, or from
                // decoding, argument 0 on the Arbitrum network type and argument 1 elsewhere.
                case 17: {
                    ret.icon = ResourceUtils.getDrawable(2131231355);
                    String newLimit;
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        newLimit = new JSONObject(data.businessData).getString("limit");
                    } else if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
                        newLimit = new MetaTxModuleManager(APP.getInstance()).decodeChangeDailyQuota(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).getValue().toString();
                    } else {
                        newLimit = new MetaTxModuleManager(APP.getInstance()).decodeChangeDailyQuota(Numeric.cleanHexPrefix(data.data).substring(8)).get(1).getValue().toString();
                    }
                    // The max uint256 value gets its own subtitle and an empty detail. Any other
                    // limit is formatted from 18 decimals, truncated to data.precision and
                    // followed by ETH; title copies the detail in both cases, so it is empty for
                    // the max value.
                    if (newLimit.equalsIgnoreCase(DailyLimitDataManager.maxUint256.toString())) {
                        ret.detail = "";
                        ret.subtitle = ResourceUtils.getString(2131887601);
                    } else {
                        ret.subtitle = ResourceUtils.getString(2131887600);
                        ret.detail = AddressFormatter.truncateTo(AmountConverter.getInstance(APP.getInstance()).formatWei(18, newLimit), data.precision) + " ETH";
                    }
                    ret.title = ret.detail;
                    return ret;
                }

                // Approved transfer: with token and to in businessData it is shown like a
                // transfer, its direction chosen by the recipient; without them a generic icon and
                // the title as subtitle. The detail format gets the to label twice.
                case 18: {
                    ret.title = ResourceUtils.getString(2131887577);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String subtitleText;
                    if (businessObject.has("token") && businessObject.has("to")) {
                        String tokenAddress = (String) businessObject.get("token");
                        String recipient = (String) businessObject.get("to");
                        String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                        String displayAmount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                                .convertAmount(tokenAddress, businessObject.getString("amount")), TokenManager.getPrecisionBySymbol(displaySymbol));
                        String format;
                        String address;
                        if (isCurrentWalletAddress(recipient)) {
                            ret.icon = ResourceUtils.getDrawable(2131231350);
                            ret.iconResId = ResourceUtils.getColor(2131100705);
                            format = ResourceUtils.getString(2131888031);
                            address = formatAddressLabel(data, data.from, true);
                            ret.tag = "";
                            ret.amount = "+" + displayAmount + " " + displaySymbol.toUpperCase();
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                        } else {
                            ret.icon = ResourceUtils.getDrawable(2131231583);
                            ret.iconResId = ResourceUtils.getColor(2131100708);
                            format = ResourceUtils.getString(2131888594);
                            address = formatAddressLabel(data, recipient, true);
                            ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                        }
                        subtitleText = String.format(format, address);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231396);
                        subtitleText = ResourceUtils.getString(2131887577);
                    }
                    ret.subtitle = subtitleText;
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getToLabel());
                    return ret;
                }

                // Token approval: businessData must hold both to and token, or get throws and
                // yields the generic row. The symbol is appended to the title only when known, and
                // the detail format gets the raw spender address, not a saved label.
                case 23:
                case 39: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.title = ResourceUtils.getString(2131887602);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String spender = (String) businessObject.get("to");
                    String tokenAddress = (String) businessObject.get("token");
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    if (StringUtils.isNotEmpty(displaySymbol)) {
                        ret.subtitle = ret.title + " " + displaySymbol;
                    } else {
                        ret.subtitle = ret.title;
                    }
                    ret.detail = String.format(ResourceUtils.getString(2131886287), spender);
                    return ret;
                }

                // Approval with three sources: businessData, smart-wallet call data with token at
                // 1 and spender at 2, or for other accounts raw ERC-20 approve data whose first
                // argument is the spender and whose token is the record's to.
                case 25: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    String spender = "";
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("token")) {
                            tokenAddress = businessObject.getString("token");
                        }
                        if (businessObject.has("to")) {
                            spender = businessObject.getString("to");
                        }
                    } else if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveToken(Numeric.cleanHexPrefix(data.data).substring(8));
                        tokenAddress = arrayList.get(1).toString();
                        spender = arrayList.get(2).toString();
                    } else {
                        spender = new MetaTxModuleManager(APP.getInstance()).decodeErc20ApproveToken(Numeric.cleanHexPrefix(data.extra.rawTxData.data).substring(8)).get(0).toString();
                        tokenAddress = data.to;
                    }
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    ret.subtitle = ret.title = String.format(ResourceUtils.getString(2131886308), displaySymbol);
                    ret.detail = spender;
                    return ret;
                }

                // Lock and unlock rows without call data; the detail format is filled with a fixed
                // string resource instead of an address.
                case 26:
                    ret.icon = ResourceUtils.getDrawable(2131231479);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.title = ResourceUtils.getString(2131887584);
                    ret.detail = String.format(ResourceUtils.getString(2131887424), ResourceUtils.getString(2131887839));
                    ret.subtitle = ret.title;
                    return ret;

                case 27:
                    ret.icon = ResourceUtils.getDrawable(2131231650);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.title = ResourceUtils.getString(2131887605);
                    ret.detail = String.format(ResourceUtils.getString(2131888678), ResourceUtils.getString(2131887839));
                    ret.subtitle = ret.title;
                    return ret;

                case 28:
                    ret.icon = ResourceUtils.getDrawable(2131231653);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131888692);
                    return ret;

                // Approve-then-call deposit: argument 1 is the token, 2 the target and 5 the inner
                // call, decoded as a deposit whose second argument is the amount. No sign is added
                // in either branch below.
                case 29: {
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.title = ResourceUtils.getString(2131888325);
                    List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveThenCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                    String target = arrayList.get(2).toString();
                    List<Type> depositList = new MetaTxModuleManager(APP.getInstance())
                            .decodeContractDeposit(Numeric.toHexString((byte[]) arrayList.get(5).getValue()).substring(10));
                    String tokenAddress = arrayList.get(1).toString();
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    String displayAmount = AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                            .convertAmount(tokenAddress, depositList.get(1).getValue().toString()), TokenManager.getPrecisionBySymbol(displaySymbol));
                    // A target equal to ContractAddressConfig's address, ignoring case, gets the
                    // plain subtitle; any other target is named in the subtitle.
                    if (target.compareToIgnoreCase(ContractAddressConfig.getInstance(APP.getInstance()).getAddress()) == 0) {
                        ret.subtitle = ResourceUtils.getString(2131888325);
                        ret.amount = displayAmount + " " + displaySymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    } else {
                        String toText = formatAddressLabel(data, target, true);
                        ret.subtitle = String.format(ResourceUtils.getString(2131888594), toText);
                        ret.amount = displayAmount + " " + displaySymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    }
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    return ret;
                }

                // Generic contract call: a positive native value is shown as a minus amount
                // formatted from 18 decimals with ETH and highlighted.
                case 30: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887604);
                    ret.detail = ResourceUtils.getToLabel();
                    if (StringUtils.isNotEmpty(data.value)) {
                        BigDecimal value = new BigDecimal(data.value);
                        if (value.compareTo(BigDecimal.ZERO) > 0) {
                            ret.amount = "-" + AmountConverter.getInstance(APP.getInstance()).formatWei(18, value.toString()) + " ETH";
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                        }
                    }

                    // LRC staking calls: stake, withdraw and claim
                    try {
                        List<Type> arrayList;
                        String txData;
                        if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract20(Numeric.cleanHexPrefix(data.data).substring(8));
                            txData = Numeric.toHexString((byte[]) arrayList.get(2).getValue());
                        } else {
                            arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                            txData = Numeric.toHexString((byte[]) arrayList.get(3).getValue());
                        }
                        // When the called contract, argument 1 of the outer call, is the
                        // registry's stake address, the inner selector picks one of three
                        // subtitles: the first shows a minus amount in the stake token, the second
                        // a plus amount, the third clears the amount. Any decoding error is
                        // ignored and the generic row stays.
                        if (arrayList.get(1).toString().equalsIgnoreCase(ContractRegistry.getInstance(APP.getInstance()).getLrcStakeAddress())) {
                            if (txData.startsWith("0xa694fc3a")) {
                                ret.subtitle = ResourceUtils.getString(2131887586);
                                List<Type> stakeList = new MetaTxModuleManager(APP.getInstance()).decodeLrcStake(txData.substring(10));
                                ret.amount = "-"
                                        + AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance()).formatWeiBySymbol("LRC", stakeList.get(0).getValue().toString()), TokenManager.getPrecisionBySymbol("LRC"))
                                        + " LRC";
                                ret.selected = true;
                                ret.level = ResourceUtils.getColor(2131099836);
                            } else if (txData.startsWith("0x2e1a7d4d")) {
                                ret.subtitle = ResourceUtils.getString(2131887587);
                                List<Type> withdrawList = new MetaTxModuleManager(APP.getInstance()).decodeLrcWithdraw(txData.substring(10));
                                ret.amount = "+"
                                        + AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance()).formatWeiBySymbol("LRC", withdrawList.get(0).getValue().toString()), TokenManager.getPrecisionBySymbol("LRC"))
                                        + " LRC";
                                ret.selected = true;
                                ret.level = ResourceUtils.getColor(2131099836);
                            } else if (txData.startsWith("0x4e71d92d")) {
                                ret.subtitle = ResourceUtils.getString(2131887585);
                                ret.amount = "";
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    return ret;
                }

                // Approve-then-call variant: only one inner selector is recognised, and only when
                // argument 2, the target, is the stake address; it then shows the minus stake
                // amount.
                case 31: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887604);
                    ret.detail = ResourceUtils.getToLabel();
                    List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveThenCallContract(Numeric.cleanHexPrefix(data.data).substring(8));
                    String txData = Numeric.toHexString((byte[]) arrayList.get(5).getValue());
                    if (arrayList.get(2).toString().equalsIgnoreCase(ContractRegistry.getInstance(APP.getInstance()).getLrcStakeAddress())
                            && txData.startsWith("0xa694fc3a")) {
                        ret.subtitle = ResourceUtils.getString(2131887586);
                        List<Type> stakeList = new MetaTxModuleManager(APP.getInstance()).decodeLrcStake(txData.substring(10));
                        ret.amount = "-" + AddressFormatter.formatDownFixed(AmountConverter.getInstance(APP.getInstance())
                                .formatWeiBySymbol("LRC", stakeList.get(0).getValue().toString()), TokenManager.getPrecisionBySymbol("LRC")) + " LRC";
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    }
                    return ret;
                }

                // Guardian addition read from businessData only; guardianAddress must be present,
                // or the generic row results.
                case 34: {
                    String guardian = (String) new JSONObject(data.businessData).get("guardianAddress");
                    String format = ResourceUtils.getString(2131887572);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    ret.subtitle = ret.title;
                    return ret;
                }

                // Guardian removal read from businessData only, with the same wording choice as
                // the other guardian cases.
                case 35: {
                    String guardian = (String) new JSONObject(data.businessData).get("guardianAddress");
                    String format = ResourceUtils.getString(2131887598);
                    if (isOwnAddress(APP.getInstance(), guardian)) {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887835));
                        ret.detail = "";
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231326);
                        ret.title = String.format(format, ResourceUtils.getString(2131887230));
                        ret.detail = formatAddressLabel(data, guardian, true);
                    }
                    // Also writes the guardian into data.to, so later readers of this record see
                    // the guardian as its target.
                    data.to = guardian;
                    ret.subtitle = ret.title;
                    return ret;
                }

                // Lock from business data: a missing protectAddress stays empty, which never
                // matches the current wallet, so the detail then uses the second format.
                case 36: {
                    ret.icon = ResourceUtils.getDrawable(2131231479);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887584);
                    JSONObject businessObject = new JSONObject(data.businessData);
                    String protectAddress = "";
                    if (businessObject.has("protectAddress")) {
                        protectAddress = (String) businessObject.get("protectAddress");
                    }
                    if (isCurrentWalletAddress(protectAddress)) {
                        ret.detail = String.format(ResourceUtils.getString(2131887424), formatAddressLabel(data, data.from, true));
                    } else {
                        ret.detail = String.format(ResourceUtils.getString(2131887420), formatAddressLabel(data, protectAddress, true));
                    }
                    return ret;
                }

                case 37:
                    ret.icon = ResourceUtils.getDrawable(2131231650);
                    ret.iconResId = ResourceUtils.getColor(2131100705);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887605);
                    return ret;

                // Swap: smart wallets read value and inner call from businessData, where both keys
                // are required; other accounts use the raw transaction. The selector picks a
                // decoder, then symbols and decimals are looked up and both amounts formatted into
                // the detail.
                case 40: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    ret.subtitle = ResourceUtils.getString(2131886770);
                    String value;
                    String txData;
                    if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        value = (String) businessObject.get("value");
                        txData = Numeric.cleanHexPrefix((String) businessObject.get("data"));
                    } else {
                        txData = Numeric.cleanHexPrefix(data.extra.rawTxData.data);
                        value = data.value;
                    }
                    // A positive native value fills the input side first: zero address, ETH and
                    // value as amount. value must be a decimal string; otherwise the outer catch
                    // gives the generic row.
                    if (new BigInteger(value).compareTo(BigInteger.ZERO) > 0) {
                        DetailData swap = ret.detail2;
                        swap.fee = "0x0000000000000000000000000000000000000000";
                        swap.data = "ETH";
                        swap.gasToken = value;
                    }
                    try {
                        // Uniswap router selectors
                        if (txData.startsWith("7ff36ab5")) {
                            // Two selectors share this decoder: the output token is the last path
                            // entry and argument 0 the output amount; the input side keeps what
                            // the value check set.
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactETHForTokens(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(1).getValue();
                            ret.detail2.eighth = ((Address) path.get(path.size() - 1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(0).getValue().toString();
                            ret.detail2.amount = "";
                        } else if (txData.startsWith("fb3bdb41")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactETHForTokens(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(1).getValue();
                            ret.detail2.eighth = ((Address) path.get(path.size() - 1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(0).getValue().toString();
                            ret.detail2.amount = "";
                        } else if (txData.startsWith("18cbafe5")) {
                            // Four selectors use the tokens-in decoder with the path at argument 2
                            // and path[0] as input token. 18cbafe5 and 38ed1739 read the input
                            // amount at 0 and output at 1, the other two the reverse; 18cbafe5 and
                            // 4a25d94a fix the output as ETH at the zero address.
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            DetailData swap = ret.detail2;
                            swap.eighth = "0x0000000000000000000000000000000000000000";
                            swap.feeRecipient = arrayList.get(1).getValue().toString();
                            swap.amount = "ETH";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(0).getValue().toString();
                            // Cleared so the lookup below fills the input symbol from path[0].
                            ret.detail2.data = "";
                        } else if (txData.startsWith("38ed1739")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            ret.detail2.eighth = ((Address) path.get(path.size() - 1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(1).getValue().toString();
                            DetailData swap = ret.detail2;
                            swap.amount = "";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(0).getValue().toString();
                            ret.detail2.data = "";
                        } else if (txData.startsWith("4a25d94a")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            DetailData swap = ret.detail2;
                            swap.eighth = "0x0000000000000000000000000000000000000000";
                            swap.feeRecipient = arrayList.get(0).getValue().toString();
                            swap.amount = "ETH";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(1).getValue().toString();
                            ret.detail2.data = "";
                        } else if (txData.startsWith("8803dbee")) {
                            List<Type> arrayList = new MetaTxModuleManager(APP.getInstance()).decodeUniswapSwapExactTokensForETH(txData.substring(8));
                            List<?> path = (List<?>) arrayList.get(2).getValue();
                            ret.detail2.eighth = ((Address) path.get(path.size() - 1)).getValue().toString();
                            ret.detail2.feeRecipient = arrayList.get(0).getValue().toString();
                            DetailData swap = ret.detail2;
                            swap.amount = "";
                            swap.fee = ((Address) path.get(0)).getValue().toString();
                            ret.detail2.gasToken = arrayList.get(1).getValue().toString();
                            ret.detail2.data = "";
                        }
                        TokenUniSwap fromToken;
                        int fromDecimals;
                        // Empty symbols are filled from the swap token list by address; when a
                        // symbol was already set, as for ETH, or the token is unknown, 18 decimals
                        // are assumed. Example: an amount of 1500000 for a 6-decimal token becomes
                        // 1.5.
                        if (StringUtils.isEmpty(ret.detail2.data) && (fromToken = UniswapTokenManager.getInstance(APP.getInstance())
                                .getTokenByAddress(ret.detail2.fee)) != null) {
                            ret.detail2.data = fromToken.getSymbol();
                            fromDecimals = fromToken.getDecimals();
                        } else {
                            fromDecimals = 18;
                        }
                        ret.detail2.name = AddressFormatter.formatMagnitude(AmountConverter.getInstance(APP.getInstance())
                                .formatWei(fromDecimals, ret.detail2.gasToken));
                        TokenUniSwap toToken;
                        int toDecimals;
                        if (StringUtils.isEmpty(ret.detail2.amount) && (toToken = UniswapTokenManager.getInstance(APP.getInstance())
                                .getTokenByAddress(ret.detail2.eighth)) != null) {
                            ret.detail2.amount = toToken.getSymbol();
                            toDecimals = toToken.getDecimals();
                        } else {
                            toDecimals = 18;
                        }
                        ret.detail2.fifth = AddressFormatter.formatMagnitude(AmountConverter.getInstance(APP.getInstance())
                                .formatWei(toDecimals, ret.detail2.feeRecipient));
                        // The swap format has two slots, input then output, each filled with
                        // formatted amount and symbol; the same text becomes the row's detail.
                        ret.detail2.address = String.format(ResourceUtils.getString(2131888459),
                                AddressFormatter.formatMagnitude(ret.detail2.name) + " " + ret.detail2.data,
                                AddressFormatter.formatMagnitude(ret.detail2.fifth) + " " + ret.detail2.amount);
                        ret.detail = ret.detail2.address;
                        return ret;
                    } catch (Exception e) {
                        ret.detail = ResourceUtils.getString(2131886770);
                        return ret;
                    }
                }

                // The label from businessData goes into the amount slot when non-empty; a missing
                // label key throws and gives the generic row.
                case 41: {
                    ret.icon = ResourceUtils.getDrawable(2131231349);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887596);
                    ret.detail = ResourceUtils.getToLabel();

                    String label = new JSONObject(data.businessData).getString("label");
                    if (StringUtils.isNotEmpty(label)) {
                        ret.amount = label;
                    }
                    return ret;
                }

                case 51:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = String.format(ResourceUtils.getString(2131887572), ResourceUtils.getString(2131887230));
                    return ret;

                case 52:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887580);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    // Off-chain records 52 to 60 and 62 also set data.offChainStatus: status 0
                    // becomes 1 and status 1 becomes 6, any other status leaves it untouched, and
                    // 51 never sets it. The caller's record is therefore changed by this call.
                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 53:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887597);
                    // Type 53 names data.target rather than data.to in its detail.
                    ret.detail = formatAddressLabel(data, data.target, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 54:
                    ret.icon = ResourceUtils.getDrawable(2131231440);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    ret.title = ResourceUtils.getString(2131887574);
                    ret.subtitle = ResourceUtils.getString(2131887574);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 55:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887590);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 56:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887593);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 57:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887592);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 58:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887588);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 59:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887591);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 60:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887594);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 62:
                    ret.icon = ResourceUtils.getDrawable(2131231332);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131887589);
                    ret.detail = formatAddressLabel(data, data.to, true);

                    if (data.status == 0) {
                        data.offChainStatus = 1;
                    } else if (data.status == 1) {
                        data.offChainStatus = 6;
                    }
                    return ret;

                case 63:
                case 201: {
                    String title = ResourceUtils.getString(2131888692);
                    ret.icon = ResourceUtils.getDrawable(2131231654);
                    ret.title = title;
                    ret.detail = "";
                    ret.subtitle = title;
                    return ret;
                }

                case 203:
                    ret.icon = ResourceUtils.getDrawable(2131231353);
                    ret.iconResId = ResourceUtils.getColor(2131099836);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131886478);
                    return ret;

                // NFT transfers: 302 always counts one item; 300 starts at one and, for smart
                // wallets, takes the count and possibly the recipient from businessData. A
                // smart-wallet 300 record without businessData returns the default row with only
                // the fee tag.
                case 300:
                case 302: {
                    String nftAmount;
                    if (data.hebaoTxType == 300) {
                        nftAmount = "1";
                        if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                            if (!StringUtils.isNotEmpty(data.businessData)) {
                                return ret;
                            }
                            JSONObject businessObject = new JSONObject(data.businessData);
                            // By operator precedence, (state manager not enabled and not sent by
                            // this wallet) or no dataExtract reads the flat value field; otherwise
                            // the nested dataExtract.value JSON may supply both recipient and
                            // count.
                            if (!WalletStateManager.getInstance(APP.getInstance()).isEnabled() && !isCurrentWalletAddress(data.from)
                                    || !businessObject.has("dataExtract")) {
                                if (businessObject.has("value")) {
                                    nftAmount = businessObject.getString("value");
                                }
                            } else {
                                JSONObject extract = new JSONObject(businessObject.getString("dataExtract"));
                                if (extract.has("value")) {
                                    JSONObject valueObject = new JSONObject(extract.getString("value"));
                                    if (valueObject.has("to")) {
                                        to = valueObject.getString("to");
                                    }
                                    if (valueObject.has("value")) {
                                        nftAmount = valueObject.getString("value");
                                    }
                                }
                            }
                        }
                    } else {
                        nftAmount = "1";
                    }
                    String subtitle;
                    String toText;
                    // Incoming when the recipient is the current wallet, labelled with data.from
                    // and without fee tag; otherwise outgoing with the recipient's label.
                    // describeThreshold picks one of two words depending on whether the count is
                    // above one.
                    if (isCurrentWalletAddress(to)) {
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                        ret.tag = "";
                        subtitle = ResourceUtils.getString(2131888031);
                        toText = formatAddressLabel(data, data.from, true);
                        ret.amount = "+" + nftAmount + " " + describeThreshold(nftAmount);
                        ret.title = ResourceUtils.getString(2131888027);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        subtitle = ResourceUtils.getString(2131888594);
                        toText = formatAddressLabel(data, to, true);
                        ret.amount = "-" + nftAmount + " " + describeThreshold(nftAmount);
                        ret.title = ResourceUtils.getString(2131887603);
                    }
                    ret.subtitle = String.format(subtitle, toText);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getToLabel());
                    return ret;
                }

                // Approval: without businessData only the spender, argument 0, is decoded, so the
                // symbol shown is the one for the zero address.
                case 303: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    String spender = "";
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("token")) {
                            tokenAddress = businessObject.getString("token");
                        }
                        if (businessObject.has("to")) {
                            spender = businessObject.getString("to");
                        }
                    } else {
                        spender = new MetaTxModuleManager(APP.getInstance()).decodeDappApproveToken(Numeric.cleanHexPrefix(data.data).substring(8)).get(0).toString();
                    }
                    String displaySymbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(tokenAddress);
                    ret.subtitle = ret.title = String.format(ResourceUtils.getString(2131886308), displaySymbol);
                    ret.detail = spender;
                    return ret;
                }

                // NFT deposit: smart wallets take the inner call from businessData or the outer
                // call (argument 2 for v2 or later, 3 before) and show the sixth argument of the
                // decoded deposit; other accounts show "0".
                case 304: {
                    String tokenId = "0";
                    if (AccountUtils.resolveSmartWallet(APP.getInstance())) {
                        String txData = "";
                        if (StringUtils.isNotEmpty(data.businessData)) {
                            JSONObject businessObject = new JSONObject(data.businessData);
                            if (businessObject.has("data")) {
                                txData = businessObject.getString("data");
                            }
                        } else if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                            txData = Numeric.toHexString((byte[]) new MetaTxModuleManager(APP.getInstance())
                                    .decodeDappCallContract20(Numeric.cleanHexPrefix(data.data).substring(8)).get(2).getValue());
                        } else {
                            txData = Numeric.toHexString((byte[]) new MetaTxModuleManager(APP.getInstance())
                                    .decodeDappCallContract(Numeric.cleanHexPrefix(data.data).substring(8)).get(3).getValue());
                        }
                        // substring(10) drops "0x" and the selector; the inner call must be
                        // present, or this throws and yields the generic row.
                        tokenId = new MetaTxModuleManager(APP.getInstance())
                                .decodeDepositNft(txData.substring(10)).get(5).getValue().toString();
                    }

                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.iconResId = ResourceUtils.getColor(2131100702);
                    ret.amount = tokenId + " " + describeThreshold(tokenId);
                    ret.subtitle = ResourceUtils.getString(2131886782);
                    ret.title = ResourceUtils.getString(2131887603);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    return ret;
                }

                // Amount and token come from businessData's nested dataExtract.value JSON, or from
                // tokenAddress and amountLocal at its top level; without businessData the amount
                // stays "0" and the token the zero address.
                case 501: {
                    String tokenAddress = "0x0000000000000000000000000000000000000000";
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("dataExtract")) {
                            JSONObject extract = new JSONObject(businessObject.getString("dataExtract"));
                            if (extract.has("value")) {
                                JSONObject valueObject = new JSONObject(extract.getString("value"));
                                if (valueObject.has("amount")) {
                                    amount = valueObject.getString("amount");
                                }
                                if (valueObject.has("token")) {
                                    tokenAddress = valueObject.getString("token");
                                }
                            }
                        } else {
                            if (businessObject.has("tokenAddress")) {
                                tokenAddress = businessObject.getString("tokenAddress");
                            }
                            if (businessObject.has("amountLocal")) {
                                amount = businessObject.getString("amountLocal");
                            }
                        }
                    }

                    // Decimals and precision come from TokenManager's list; an unknown token falls
                    // back to the wallet token list with precision 6, and one unknown there too
                    // gets zero decimals and an empty symbol.
                    Token t = TokenManager.getTokenByAddress(tokenAddress);
                    String displaySymbol = "";
                    int decimals;
                    int scale;
                    if (t == null) {
                        TokenWallet token = AmountConverter.getInstance(APP.getInstance()).getWalletToken(tokenAddress);
                        if (token != null) {
                            displaySymbol = token.symbol;
                            decimals = token.decimals;
                        } else {
                            decimals = 0;
                        }
                        scale = 6;
                    } else {
                        displaySymbol = t.getSymbol();
                        scale = t.getPrecision();
                        decimals = t.getDecimals();
                    }
                    // The amount is scaled by the decimals and truncated at the scale, e.g.
                    // 1234567 with 6 decimals and scale 2 gives 1.23.
                    String displayAmount = StringUtils.stripTrailingZeros(new BigDecimal(TokenManager.getInstance(APP.getInstance())
                            .weiToPlainStringByDecimals(decimals, amount)).setScale(scale, BigDecimal.ROUND_DOWN)
                            .toString());

                    ret.amount = displayAmount + " " + displaySymbol.toUpperCase();
                    ret.icon = ResourceUtils.getDrawable(2131231583);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    String subtitle = ResourceUtils.getString(2131888736);
                    // The signed value replaces the unsigned one set just above, so the row always
                    // reads as outgoing.
                    ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                    ret.subtitle = subtitle;
                    ret.title = ResourceUtils.getString(2131888736);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    return ret;
                }

                // Same display as 501 for the native token at the zero address, with the amount
                // from businessData's value.
                case 504: {
                    if (StringUtils.isNotEmpty(data.businessData)) {
                        JSONObject businessObject = new JSONObject(data.businessData);
                        if (businessObject.has("value")) {
                            amount = businessObject.getString("value");
                        }
                    }

                    Token t = TokenManager.getTokenByAddress("0x0000000000000000000000000000000000000000");
                    String displaySymbol = "";
                    int decimals;
                    int scale;
                    if (t == null) {
                        TokenWallet token = AmountConverter.getInstance(APP.getInstance())
                                .getWalletToken("0x0000000000000000000000000000000000000000");
                        if (token != null) {
                            displaySymbol = token.symbol;
                            decimals = token.decimals;
                        } else {
                            decimals = 0;
                        }
                        scale = 6;
                    } else {
                        displaySymbol = t.getSymbol();
                        scale = t.getPrecision();
                        decimals = t.getDecimals();
                    }
                    String displayAmount = StringUtils.stripTrailingZeros(new BigDecimal(TokenManager.getInstance(APP.getInstance())
                            .weiToPlainStringByDecimals(decimals, amount)).setScale(scale, BigDecimal.ROUND_DOWN)
                            .toString());

                    ret.amount = displayAmount + " " + displaySymbol.toUpperCase();
                    ret.icon = ResourceUtils.getDrawable(2131231583);
                    ret.iconResId = ResourceUtils.getColor(2131100708);
                    String subtitle = ResourceUtils.getString(2131888736);
                    ret.amount = "-" + displayAmount + " " + displaySymbol.toUpperCase();
                    ret.subtitle = subtitle;
                    ret.title = ResourceUtils.getString(2131888736);
                    ret.selected = true;
                    ret.level = ResourceUtils.getColor(2131099836);
                    return ret;
                }

                // Records whose metaTxNonce is "buy" in any case are incoming, all others
                // outgoing; value is truncated to data.precision and data.data supplies the symbol
                // text.
                case 1002:
                    if ("buy".equalsIgnoreCase(data.metaTxNonce)) {
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                        ret.title = ResourceUtils.getString(2131886441);
                        ret.amount = "+" + StringUtils.stripTrailingZeros(AddressFormatter.truncateTo(data.value,
                                data.precision)) + " " + data.data;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    } else {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        ret.title = ResourceUtils.getString(2131888319);
                        ret.amount = "-" + StringUtils.stripTrailingZeros(AddressFormatter.truncateTo(data.value,
                                data.precision)) + " " + data.data;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                    }
                    ret.subtitle = ret.title;
                    ret.detail = ResourceUtils.getEmptyText();
                    return ret;

                // The status label comes from getStatusLabel with transferType and memo; a
                // non-empty label replaces the address subtitle. Type 1008 uses
                // describeThreshold's word in place of the symbol.
                case 1003:
                case 1008: {
                    IdLabel statusLabel = getStatusLabel(data.transferType, data.memo);
                    String tokenSymbol = data.data;
                    if (data.hebaoTxType == 1008) {
                        tokenSymbol = describeThreshold(data.value);
                    }
                    if ("buy".equalsIgnoreCase(data.metaTxNonce)) {
                        ret.title = ResourceUtils.getString(2131888027);
                        if (StringUtils.isEmpty(statusLabel.label)) {
                            ret.subtitle = String.format(ResourceUtils.getString(2131888031),
                                    formatAddressLabel(data, data.from, true));
                        } else {
                            ret.subtitle = statusLabel.label;
                        }
                        ret.amount = "+" + StringUtils.stripTrailingZeros(data.value) + " " + tokenSymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                        ret.icon = ResourceUtils.getDrawable(2131231350);
                        // Incoming rows clear the fee tag except for the two lucky-token transfer
                        // types; transferType must be non-null here.
                        if (!data.transferType.equalsIgnoreCase("SEND_LUCKY_TOKEN")
                                && !data.transferType.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN")) {
                            ret.tag = "";
                        }
                        ret.iconResId = ResourceUtils.getColor(2131100705);
                    } else {
                        ret.title = ResourceUtils.getString(2131887603);
                        if (StringUtils.isEmpty(statusLabel.label)) {
                            ret.subtitle = String.format(ResourceUtils.getString(2131888594),
                                    formatAddressLabel(data, data.to, true));
                        } else {
                            ret.subtitle = statusLabel.label;
                        }
                        ret.amount = "-" + StringUtils.stripTrailingZeros(data.value) + " " + tokenSymbol;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                    }
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getFromLabel(), ResourceUtils.getFromLabel());
                    // Index 1 labels, the reward and official kinds, override icon, colour, title
                    // and subtitle last, whatever the direction.
                    if (statusLabel.index == 1) {
                        ret.icon = ResourceUtils.getDrawable(2131231524);
                        ret.iconResId = ResourceUtils.getColor(2131100710);
                        ret.subtitle = ret.title = statusLabel.label;
                    }
                    return ret;
                }

                // Only records with both addresses set and different from each other get a
                // direction; the rest stay a plain receive row without amount.
                case 1004:
                case 1006:
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.subtitle = ret.title = ResourceUtils.getString(2131888027);
                    if (StringUtils.isNotEmpty(data.to) && StringUtils.isNotEmpty(data.from)
                            && !data.from.equalsIgnoreCase(data.to)) {
                        // The incoming case returns early, so the lines after this block handle
                        // the outgoing case.
                        if (isCurrentWalletAddress(data.to)) {
                            ret.title = ResourceUtils.getString(2131888027);
                            ret.subtitle = String.format(ResourceUtils.getString(2131888031),
                                    formatAddressLabel(data, data.from, true));
                            ret.amount = "+" + StringUtils.stripTrailingZeros(data.value) + " " + data.data;
                            ret.selected = true;
                            ret.level = ResourceUtils.getColor(2131099836);
                            ret.icon = ResourceUtils.getDrawable(2131231350);
                            ret.iconResId = ResourceUtils.getColor(2131100705);
                            ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                            return ret;
                        }
                        ret.title = ResourceUtils.getString(2131887603);
                        ret.subtitle = String.format(ResourceUtils.getString(2131888594),
                                formatAddressLabel(data, data.to, true));
                        ret.amount = "-" + StringUtils.stripTrailingZeros(data.value) + " " + data.data;
                        ret.selected = true;
                        ret.level = ResourceUtils.getColor(2131099836);
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getToLabel(), ResourceUtils.getFromLabel());
                    }
                    return ret;

                // Withdrawals: the amount is unsigned by default, and type 1007 shows
                // describeThreshold's word instead of the symbol; a non-empty to that differs from
                // from turns the row outgoing with a minus sign.
                case 1005:
                case 1007:
                    ret.icon = ResourceUtils.getDrawable(2131231582);
                    ret.detail = String.format(ResourceUtils.getString(2131887394), ResourceUtils.getFromLabel(), ResourceUtils.getToLabel());
                    ret.subtitle = ResourceUtils.getString(2131888325);
                    ret.selected = true;
                    if (data.hebaoTxType == 1007) {
                        ret.amount = StringUtils.stripTrailingZeros(data.value) + " " + describeThreshold(data.value);
                    } else {
                        ret.amount = StringUtils.stripTrailingZeros(data.value) + " " + data.data;
                    }
                    if (StringUtils.isNotEmpty(data.to) && !data.to.equalsIgnoreCase(data.from)) {
                        ret.icon = ResourceUtils.getDrawable(2131231583);
                        ret.iconResId = ResourceUtils.getColor(2131100708);
                        String format = ResourceUtils.getString(2131888594);
                        String toText = formatAddressLabel(data, data.to, true);
                        ret.amount = "-" + ret.amount;
                        ret.title = ResourceUtils.getString(2131888325);
                        ret.subtitle = String.format(format, toText);
                    }
                    // FAST_WITHDRAWAL, in any case, changes the title last, so it wins over the
                    // title set above.
                    if (StringUtils.isNotEmpty(data.withdrawalType)
                            && data.withdrawalType.equalsIgnoreCase("FAST_WITHDRAWAL")) {
                        ret.title = ResourceUtils.getString(2131887583);
                    }
                    return ret;

                // Unknown types show the generic contract-call text as title, subtitle and detail,
                // the same as the catch below.
                default: {
                    ret.icon = ResourceUtils.getDrawable(2131231396);
                    String subtitle = ResourceUtils.getString(2131887604);
                    ret.title = subtitle;
                    ret.subtitle = subtitle;
                    ret.detail = subtitle;
                    return ret;
                }
            }

        } catch (Exception e) {
            // Any JSON, decoding, index or null error in the second pass ends here; the fee tag
            // from the first pass is kept.
            e.printStackTrace();
            ret.icon = ResourceUtils.getDrawable(2131231396);
            String subtitle = ResourceUtils.getString(2131887604);
            ret.title = subtitle;
            ret.subtitle = subtitle;
            ret.detail = subtitle;
            return ret;
        }
    }

    /**
     * Row model returned by describeTx. icon is a drawable, iconResId and level hold colour values
     * from ResourceUtils.getColor (level stays 0 unless a case sets it), tag is the fee text from
     * the first pass, and feeType the fee kind found there, using 2 for points and 3 for layer 2
     * as GasSetting.feeType does. detail2 is always non-null.
     */
    public static class GuardianDisplay {

        public String content;
        public Drawable icon;
        public int iconResId;
        public String title;
        public String subtitle;
        public String detail;
        public String amount;
        public boolean selected;
        public int level;
        public String tag;
        public int feeType;

        public DetailData detail2;

        /**
         * Only content gets a value; the other strings stay null until describeTx sets them, and
         * tag stays null on paths that never assign it.
         */
        public GuardianDisplay() {
            this.content = "";
        }
    }
    /**
     * Returns the feeInWei of the first layer-1 option whose symbol is ETH in any case, which may
     * itself be null; 0 when there is none or no gas response is loaded.
     */
    public static BigDecimal getEthFeeInWei() {
        if (gasResponse != null && gasResponse.gasSetting != null) {
            if (gasResponse.gasSetting.gasSettings.size() > 0) {
                for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.gasSettings) {
                    if ("ETH".equalsIgnoreCase(gasSetting.symbol)) return gasSetting.feeInWei;
                }
            }
            return new BigDecimal(0);
        }
        return new BigDecimal(0);
    }

    /**
     * Finds the displayed fee in two places: first an ETH layer-1 option with feeShown set, then
     * the first layer-2 option on the zero-address token. toPlainString avoids exponent notation,
     * so 1.5E-4 reads as 0.00015. layer2Settings must be non-null when the first loop finds
     * nothing.
     */
    public static String getEthFeeText() {
        if (gasResponse != null && gasResponse.gasSetting != null) {
            for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.gasSettings) {
                if ("ETH".equalsIgnoreCase(gasSetting.symbol) && StringUtils2.isNotEmpty(gasSetting.feeShown))
                    return gasSetting.feeShown.toPlainString();
            }
            for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.layer2Settings) {
                // only the first zero-address gas token entry is considered
                if ("0x0000000000000000000000000000000000000000".equalsIgnoreCase(gasSetting.gasToken)) {
                    if (StringUtils2.isNotEmpty(gasSetting.feeShown))
                        return gasSetting.feeShown.toPlainString();
                    break;
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Counterfactual wallets get a format filled with the app name; other wallets a fixed string.
     */
    public static String getWalletNameText() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            return String.format(ResourceUtils.getString(2131889083), ResourceUtils.getAppName());
        } else {
            return ResourceUtils.getString(2131889082);
        }
    }

    public static String getNoWalletTip() {
        return getWalletNameText();
    }

    /**
     * A format with one argument, the action being created.
     */
    public static String getCreatingTipFormat() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            return ResourceUtils.getString(R.string.wallet_creating_counter);
        } else {
            return ResourceUtils.getString(R.string.wallet_creating);
        }
    }

    /**
     * Fills the one-slot creating format with a lower-cased string resource and shows it as a
     * toast.
     */
    public static void showWalletCreatingTip(Context context) {
        ToastUtils.show(String.format(getCreatingTipFormat(), ResourceUtils.getString(2131886782).toLowerCase()));
    }

    public static String getCreateFailedTip() {
        return ResourceUtils.getString(R.string.fail_create_wallet);
    }

    /**
     * Shown by checkWalletStatus when the wallet is not created or isDexWalletReady fails; the
     * wording depends on whether the wallet is counterfactual.
     */
    public static String getAuthStatusText() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            return ResourceUtils.getString(2131889075);
        } else {
            return ResourceUtils.getString(2131889073);
        }
    }

    /**
     * Builds the explanation shown for an address on a network. Code 9999 has its own format, and
     * a retryable code on a ready wallet a second one. Anything else names the app, or on Taiko
     * another string, and appends deployNetwork's supported token symbols when the registry lists
     * any. deployNetwork is only dereferenced in that last branch, so it may be null for the first
     * two.
     */
    public static String describeNetworkAddress(String address, int code, WalletNetWorkType deployNetwork) {
        String result;
        if (code == 9999) {
            result = String.format(ResourceUtils.getString(2131886086), address);
        } else if (!isWalletNotReady() && AccountUtils.isRetryableCode(code)) {
            result = String.format(ResourceUtils.getString(2131886082), address);
        } else {
            result = String.format(ResourceUtils.getString(2131886084), ResourceUtils.getAppName(), address);
            if (deployNetwork == WalletNetWorkType.Taiko) {
                result = String.format(ResourceUtils.getString(2131886084), ResourceUtils.getString(2131888478), address);
            }
            String supportedTokens = ContractRegistry.getInstance(APP.getInstance())
                    .getSupportTokenSymbols(deployNetwork.toString());
            if (StringUtils2.isNotEmpty(supportedTokens)) {
                result += String.format(ResourceUtils.getString(2131887030), supportedTokens);
            }
        }
        return result;
    }

    /**
     * With fromSettingsCache a name saved for addressDesc replaces name when one exists; without
     * it, name is discarded. An empty result falls back to addressDesc, abbreviated by
     * abbreviateHex when isAddress and used as is otherwise.
     */
    public static String resolveDisplayName(String name, String addressDesc, boolean isAddress, boolean fromSettingsCache) {
        String affectFix;
        if (fromSettingsCache) {
            affectFix = SettingsCache.getString(APP.getInstance(), addressDesc, false);
            if (!StringUtils2.isEmpty(affectFix)) {
                name = affectFix;
            }
        } else {
            name = "";
        }

        if (StringUtils2.isEmpty(name)) {
            affectFix = isAddress ? AddressFormatter.abbreviateHex(addressDesc) : addressDesc;
        } else {
            affectFix = name;
        }

        return affectFix;
    }

    /**
     * Label order: a name saved in SettingsCache under the address, then the record's ens, then
     * the address itself, abbreviated when isAddress.
     */
    public static String formatAddressLabel(GetActivitiesResponse.GetActivitiesResponseData addr, String cachePrefix, boolean isAddress) {
        String affectFix = SettingsCache.getString(APP.getInstance(), cachePrefix, false);
        if (StringUtils2.isEmpty(affectFix)) {
            affectFix = addr.ens;
        }
        if (StringUtils2.isEmpty(affectFix)) {
            affectFix = isAddress ? AddressFormatter.abbreviateHex(cachePrefix) : cachePrefix;
        }
        return affectFix;
    }

    public static String formatActivityAddress(GetActivitiesResponse.GetActivitiesResponseData addr, String cachePrefix, boolean isAddress) {
        return formatAddressLabel(addr, cachePrefix, isAddress);
    }

    /**
     * Applies a new status to the in-memory guardian without saving it and reports whether
     * anything changed, leaving the write to the caller. Nothing happens when the status is equal.
     * Otherwise the effect time is copied when different, update time becomes now in milliseconds,
     * and the result is true. guardianEffectTime is unboxed and must be non-null when the status
     * differs.
     */
    public static boolean updateGuardianStatusIfChanged(Context context, Guardian guardian, Integer guardianStatus, Long walletTxAddedTime, Long guardianEffectTime) {
        boolean dbChanged = false;
        if (!guardian.getGuardianStatus().equals(guardianStatus)) {
            // 只有本地是 "not _", 并且链上状态是"is_guardian"才采取修改
            if (guardian.getGuardianStatus() == GuardianStatus.notGuardian.ordinal() ||
                    guardian.getGuardianStatus() == GuardianStatus.addGuardianCommitting.ordinal() ||
                    guardian.getGuardianStatus() == GuardianStatus.addGuardianPending.ordinal()) {
                // The added time is taken from walletTxAddedTime only on a move into is-guardian
                // with a positive time; walletTxAddedTime is unboxed and must be non-null in this
                // branch.
                if (guardianStatus == GuardianStatus.isGuardian.ordinal() && walletTxAddedTime > 0) {
                    if (!guardian.getGuardianAddedTime().equals(walletTxAddedTime))
                        guardian.setGuardianAddedTime(walletTxAddedTime);
                }
            }

            if (guardian.getGuardianEffectTime() != guardianEffectTime.longValue()) {
                guardian.setGuardianEffectTime(guardianEffectTime);
            }
            guardian.setGuardianStatus(guardianStatus);
            guardian.setGuardianUpdateTime(new Date().getTime());
            dbChanged = true;
        }
        return dbChanged;
    }

    /**
     * Socket-path variant of updateGuardianStatusIfChanged: only the two addition-in-progress
     * states, not notGuardian, adopt the added time, which is set even when equal, and a changed
     * guardian is saved through GuardianManager at once.
     */
    public static void updateGuardianStatus(Context context, Guardian guardian, Integer guardianStatus, Long walletTxAddedTime, Long guardianEffectTime) {
        if (!guardian.getGuardianStatus().equals(guardianStatus)) {
            if (guardian.getGuardianStatus() == GuardianStatus.addGuardianCommitting.ordinal() ||
                    guardian.getGuardianStatus() == GuardianStatus.addGuardianPending.ordinal()) {
                if (guardianStatus == GuardianStatus.isGuardian.ordinal() && walletTxAddedTime > 0) {
                    guardian.setGuardianAddedTime(walletTxAddedTime);
                }
            }

            if (guardian.getGuardianEffectTime() != guardianEffectTime.longValue()) {
                guardian.setGuardianEffectTime(guardianEffectTime);
            }
            guardian.setGuardianStatus(guardianStatus);
            guardian.setGuardianUpdateTime(new Date().getTime());
            GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
        }
    }

    /**
     * Counts stored active guardians whose status is is-guardian or add-pending; a null list from
     * GuardianManager counts as 0.
     */
    public static int countPendingGuardians(Context context) {
        List<Guardian> data = GuardianManager.getInstance(APP.getInstance()).getActiveGuardians();
        if (data == null) {
            return 0;
        }
        int count = 0;

        for (Guardian guardian : data) {
            if (isGuardianOrAddPending(guardian)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Picks one of two strings by count: empty, unparsable, zero, negative or one gives the first;
     * two or more give the second. Examples: "1" and "abc" give the first, "2" the second.
     */
    public static String describeThreshold(String guardians) {
        String result;
        if (StringUtils2.isEmpty(guardians)) {
            return ResourceUtils.getString(2131887758);
        } else {
            try {
                BigInteger bi = new BigInteger(guardians);
                if (bi.compareTo(BigInteger.ONE) > 0) {
                    result = ResourceUtils.getString(2131887765);
                } else {
                    result = ResourceUtils.getString(2131887758);
                }

            } catch (Exception exx) {
                result = ResourceUtils.getString(2131887758);
            }
            return result;
        }
    }

    /**
     * Saves only when the lock status changes, stamping the lock update time with now in
     * milliseconds; a null stored lock status throws on equals.
     */
    public static void updateLockStatus(Context context, Guardian guardian, Integer lockStatus) {
        if (!guardian.getLockStatus().equals(lockStatus)) {
            guardian.setLockStatus(lockStatus);
            guardian.setLockUpdateTime(new Date().getTime());
            GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
        }
    }

    /**
     * A guardian without a trust status is left alone, so this method never gives a record its
     * first trust status. On a change the server's update time is used when positive, else now,
     * and trustUpdateTime must be non-null; the effect time is copied as given and the record
     * saved.
     */
    public static void updateTrustStatus(Context context, Guardian guardian, Integer trustStatus, Long trustUpdateTime, Long trustEffectTime) {
        if (guardian.getTrustStatus() != null && !guardian.getTrustStatus().equals(trustStatus)) {
            guardian.setTrustStatus(trustStatus);
            if (trustUpdateTime > 0) {
                guardian.setTrustUpdateTime(trustUpdateTime);
            } else {
                guardian.setTrustUpdateTime(new Date().getTime());
            }
            guardian.setTrustEffectTime(trustEffectTime);
            GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
        }
    }

    /**
     * Counts stored guardians that are is-guardian or remove-pending, through the Guardian
     * overload of isActiveGuardian.
     */
    public static int countProtectedGuardians(Context context) {
        List<Guardian> data = GuardianManager.getInstance(APP.getInstance()).getActiveGuardians();
        if (data == null) {
            return 0;
        }
        int count = 0;

        for (Guardian datum : data) {
            if (isActiveGuardian(datum)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Values below 0.01, negative ones included, show as "< 0.01%"; others are rounded half-even
     * to two places, e.g. 12.345 becomes 12.34 and 12.355 becomes 12.36. percent must be a decimal
     * string.
     */
    public static String formatPercent(String percent) {
        if (new BigDecimal(percent).compareTo(new BigDecimal("0.01")) < 0) {
            return "< 0.01%";
        } else {
            return new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_EVEN) + "%";
        }
    }

    /**
     * Builds a vote request with the current contract wallet as wallet, accept as the answer and
     * protectedAddress as the wallet asking, sends it with the wallet's API key and returns what
     * the chained calls produce.
     */
    public static VoteGuardianResponse voteGuardianAddition(Context context, Boolean accept, String protectedAddress) {
        VoteGuardianAdditionRequest request = VoteGuardianAdditionRequest.builder()
                .accept(accept)
                .wallet(AccountUtils.getContractWalletAddress(context))
                .protectedAddress(protectedAddress)
                .build();
        ApiClient apiClient = ApiClient.getInstance(context);

        VoteGuardianResponse voteGuardianResponse = apiClient.getService()
                .voteGuardian(AccountUtils.getContractWalletApiKey(context), request)
                .I(IoScheduler.io())
                .K()
                .c();

        return voteGuardianResponse;
    }

    /**
     * Fills the one-slot format with the time from now until protectEffectTime, split by
     * DateFormatUtils.formatDuration into the four unit labels; protectEffectTime is read as
     * milliseconds because currentTimeMillis is subtracted from it.
     */
    public static String formatRemainingTime(String waitFormat, Guardian result) {
        return String.format(waitFormat,
                DateFormatUtils.formatDuration(result.protectEffectTime - System.currentTimeMillis(),
                        ResourceUtils.getString(2131886746),
                        ResourceUtils.getString(2131887296),
                        ResourceUtils.getString(2131887635),
                        ResourceUtils.getString(2131888299)));
    }

    /**
     * Only the first protect entry is applied, and only to the in-memory guardian. Nothing is
     * written to the database here. An empty protect list still reports true. A null guardian
     * reports false at once, and so does a failed request.
     */
    public static void fetchProtectStatus(Context context, Guardian guardian, final BooleanCallback callback) {
        if (guardian == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        ApiClient apiClient = ApiClient.getInstance(context);
        // The request is keyed by the guardian's address alone.
        apiClient.getService().getProtects(guardian.getGuardian())
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<GetProtectsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onNext(GetProtectsResponse getProtectStatusResponse) {
                        unsubscribe();
                        if (getProtectStatusResponse.protects.size() > 0) {
                            ProtectServer protectServer = getProtectStatusResponse.protects.get(0);
                            final Integer protectStatus = parseGuardianStatus(protectServer.status);
                            final Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                            guardian.setProtectStatus(protectStatus);
                            // confirmAfter sets both added and effect time, and only when positive
                            // and different; a null confirmAfter or txUpdatedAt throws when
                            // compared with 0.
                            if (protectServer.confirmAfter > 0 &&
                                    !protectServer.confirmAfter.equals(guardian.getProtectAddedTime())) {
                                guardian.setProtectAddedTime(protectServer.confirmAfter);
                                guardian.setProtectEffectTime(protectServer.confirmAfter);
                            }
                            if (protectServer.txUpdatedAt > 0 && !protectServer.txUpdatedAt.equals(guardian.getProtectUpdateTime())) {
                                guardian.setProtectUpdateTime(protectServer.txUpdatedAt);
                            }
                            guardian.setLockStatus(lockStatus);
                            // The lock time is recorded only when the new status is locked; any
                            // other status keeps the stored time.
                            if (lockStatus == LockStatus.locked.ordinal()) {
                                guardian.setLockUpdateTime(protectServer.lockUpdatedAt);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
    }

    /**
     * Merges one server entry into local storage, synchronized on the class so concurrent syncs
     * cannot interleave. syncOpt 0 syncs guardian status, 1 protect and lock status, 2 name and
     * address type; guardianServer is read for 0 and 2, protectServer for 1. A passed guardian is
     * updated in place; otherwise the address is looked up and a record created or updated.
     * addGuardianList, when given, gains records to show and loses ones that ended. Returns
     * whether something changed, true after creating a record.
     */
    public static synchronized boolean syncGuardianFromServer(Context context, List<Guardian> addGuardianList,
                                                 Guardian guardian, GuardianServer guardianServer, ProtectServer protectServer,
                                                 int syncOpt) {
        boolean isChanged = false;

        if (guardian != null) {
            if (syncOpt == 0) {// 只检测状态
                Integer status = parseGuardianStatus(guardianServer.status);
                // A guardian never synced, with update time null or 0, is refreshed even when its
                // status already matches.
                if (guardian.getGuardianUpdateTime() == null || guardian.getGuardianUpdateTime() == 0 ||
                        !status.equals(guardian.getGuardianStatus())) {
                    isChanged = updateGuardianStatusIfChanged(context, guardian, status,
                            guardianServer.txUpdatedAt, guardianServer.confirmAfter);
                    // 已移除的guardian 清除
                    if (status == GuardianStatus.notGuardian.ordinal()) {
                        if (addGuardianList != null) {
                            addGuardianList.remove(guardian);
                        }
                        isChanged = true;
                    }
                }
                // The interdependent flag is compared on its own and counts as a change by itself.
                if (guardianServer.isInterdependent() != guardian.isInterdependent) {
                    guardian.isInterdependent = guardianServer.isInterdependent();
                    isChanged = true;
                }
                if (isChanged) {
                    GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
                }
            } else if (syncOpt == 1) {  // 只检测鉴权状态
                Integer protectStatus = parseGuardianStatus(protectServer.status);
                Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                // Refreshes when never synced, when either status is missing or when either
                // differs; all protect fields are then overwritten, and each branch below saves
                // the record.
                if (guardian.getProtectUpdateTime() == null || guardian.getProtectUpdateTime() == 0 ||
                        guardian.getProtectStatus() == null ||
                        !guardian.getProtectStatus().equals(protectStatus) ||
                        guardian.getLockStatus() == null ||
                        !guardian.getLockStatus().equals(lockStatus)) {
                    guardian.setProtectStatus(protectStatus);
                    if (protectServer.confirmAfter > 0 && !protectServer.confirmAfter.equals(guardian.getProtectAddedTime())) {
                        guardian.setProtectAddedTime(protectServer.confirmAfter);
                        guardian.setProtectEffectTime(protectServer.confirmAfter);
                    }
                    if (protectServer.txUpdatedAt > 0 && !protectServer.txUpdatedAt.equals(guardian.getProtectUpdateTime())) {
                        guardian.setProtectUpdateTime(protectServer.txUpdatedAt);
                    }
                    guardian.setLockStatus(lockStatus);
                    if (lockStatus == LockStatus.locked.ordinal()) {
                        guardian.setLockUpdateTime(protectServer.lockUpdatedAt);
                    }
                    isChanged = true;
                    // Rejected, failed and not-protected outcomes are removed from the caller's
                    // list before the record is saved.
                    if (isAddRejectedOrNonceTooLow(protectStatus)) {
                        if (addGuardianList != null) {
                            addGuardianList.remove(guardian);
                        }
                        GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
                    } else if (isInactiveStatus(protectStatus)) {
                        if (addGuardianList != null) {
                            addGuardianList.remove(guardian);
                        }
                        GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
                    } else {
                        GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
                    }
                }
            } else if (syncOpt == 2) { // 只检测联系人信息
                // guardianServer.guardianName must be non-null, since equalsIgnoreCase is called
                // on it.
                if (guardianServer.addressType != guardian.addressType ||
                        !guardianServer.guardianName.equalsIgnoreCase(guardian.getName())) {
                    guardian.addressType = guardianServer.addressType;
                    guardian.setName(guardianServer.guardianName);
                    GuardianManager.getInstance(APP.getInstance()).updateGuardian(guardian);
                    isChanged = true;
                }
            }

            return isChanged;
        }

        // Address to look up: the guardian address for options 0 and 2, the protected address for
        // 1; any other option looks up an empty string.
        String hexAddress = "";
        if (syncOpt == 0 || syncOpt == 2) {
            hexAddress = guardianServer.guardianAddress;
        } else if (syncOpt == 1) {
            hexAddress = protectServer.protectAddress;
        }

        Guardian local = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(hexAddress);

        if (local == null) {// 本地不存在此guardian, 需要添加
            if (syncOpt == 0 || syncOpt == 2) {
                Integer status = parseGuardianStatus(guardianServer.status);
                String guardianName = guardianServer.guardianName;
                if (StringUtils2.isEmpty(guardianName) && StringUtils2.isNotEmpty(guardianServer.guardianEns)) {
                    // The ENS suffix is stripped for the display name, so "abc.quanolio.eth"
                    // becomes "abc".
                    guardianName = guardianServer.guardianEns.replace(".quanolio.eth", "");
                }
                // Missing network or owner are filled on the server object itself, so the caller
                // sees those values too.
                if (StringUtils2.isEmpty(guardianServer.network)) {
                    guardianServer.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString();
                }
                if (StringUtils2.isEmpty(guardianServer.ownerAddress)) {
                    guardianServer.ownerAddress = AccountUtils.getContractWalletAddress(APP.getInstance());
                }
                // New records start as notGuardian with added time in seconds;
                // updateGuardianStatusIfChanged then applies the server status, treating it as a
                // fresh addition, and stamps the update time in milliseconds.
                Guardian newGuardian = Guardian.builder()
                        .guardianStatus(GuardianStatus.notGuardian.ordinal())
                        .name(guardianName)
                        .guardian(guardianServer.guardianAddress)
                        .groupIndex(guardianServer.groupId)
                        .ens(guardianServer.guardianEns)
                        .guardianType(parseGuardianType(guardianServer.guardianType))
                        .guardianUpdateTime(guardianServer.updatedAt)
                        .guardianAddedTime(System.currentTimeMillis() / 1000)
                        .guardianEffectTime(guardianServer.confirmAfter)
                        .network(guardianServer.network)
                        .addressType(guardianServer.addressType)
                        .wallet(guardianServer.ownerAddress)
                        .isInterdependent(guardianServer.isInterdependent())
                        .build();
                // Server entries flagged eoa get canBeGuardian false.
                if (guardianServer.eoa) {
                    newGuardian.canBeGuardian = false;
                }
                updateGuardianStatusIfChanged(context, newGuardian, status,
                        guardianServer.txUpdatedAt, guardianServer.confirmAfter);

                // Option 0 lists only entries that are guardians in some state; option 2 lists
                // every new entry and marks it as a contact. The record is stored either way.
                if (syncOpt == 0 && newGuardian.getGuardianStatus() != GuardianStatus.notGuardian.ordinal()) {
                    if (addGuardianList != null) {
                        addGuardianList.add(newGuardian);
                    }
                } else if (syncOpt == 2) {
                    if (addGuardianList != null) {
                        addGuardianList.add(newGuardian);
                    }
                    newGuardian.contact = true;
                }
                GuardianManager.getInstance(APP.getInstance()).updateGuardian(newGuardian);
            } else {
                // A not-protected server entry creates no record and returns false.
                Integer protectStatus = parseGuardianStatus(protectServer.status);
                if (protectStatus == GuardianStatus.notGuardian.ordinal()) {
                    return false;
                }
                String protectName = protectServer.protectName;
                Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                // 获取当前登录的最精确的ENS值
                String tmpHere = AccountUtils.getContractWalletEns(context)
                        .replace(".quanolio.eth", "");
                // A missing name, or one equal to the current wallet's own ENS label, is replaced
                // by the protected wallet's ENS label; with neither, the first 10 characters of
                // the address, "0x" plus 8 hex digits, are used.
                if ((StringUtils2.isEmpty(protectName) || protectName.equalsIgnoreCase(tmpHere)) &&
                        StringUtils2.isNotEmpty(protectServer.protectEns)) {
                    protectName = protectServer.protectEns.replace(".quanolio.eth", "");
                }
                if (StringUtils2.isEmpty(protectName)) {
                    protectName = protectServer.protectAddress.substring(0, 10);
                }
                if (StringUtils2.isEmpty(protectServer.network)) {
                    protectServer.network = AccountUtils.getNetworkTypeName(APP.getInstance()).toString();
                }
                if (StringUtils2.isEmpty(protectServer.ownerAddress)) {
                    protectServer.ownerAddress = AccountUtils.getContractWalletAddress(APP.getInstance());
                }
                // Protect records start as notGuardian with both update and added time from
                // txUpdatedAt, the effect time from confirmAfter, and contact false.
                Guardian newProtect = Guardian.builder()
                        .guardianStatus(GuardianStatus.notGuardian.ordinal())
                        .protectStatus(protectStatus)
                        .name(protectName)
                        .guardian(protectServer.protectAddress)
                        .groupIndex(protectServer.groupId)
                        .ens(protectServer.protectEns)
                        .protectUpdateTime(protectServer.txUpdatedAt)
                        .protectAddedTime(protectServer.txUpdatedAt)
                        .protectEffectTime(protectServer.confirmAfter)
                        .contact(false)
                        .network(protectServer.network)
                        .wallet(protectServer.ownerAddress)
                        .build();
                newProtect.setLockStatus(lockStatus);
                if (lockStatus == LockStatus.locked.ordinal()) {
                    newProtect.setLockUpdateTime(protectServer.lockUpdatedAt);
                }
                if (newProtect.getProtectStatus() != GuardianStatus.notGuardian.ordinal()) {
                    if (addGuardianList != null) {
                        addGuardianList.add(newProtect);
                    }
                }
                GuardianManager.getInstance(APP.getInstance()).updateGuardian(newProtect);
            }
        } else {
            // An existing guardian joins the caller's list only when something changed, and is
            // saved only then.
            if (syncOpt == 0) {
                isChanged = updateGuardianStatusIfChanged(context, local, parseGuardianStatus(guardianServer.status),
                        guardianServer.txUpdatedAt, guardianServer.confirmAfter);

                if (guardianServer.isInterdependent() != local.isInterdependent) {
                    local.isInterdependent = guardianServer.isInterdependent();
                    isChanged = true;
                }

                if (isChanged) {
                    if (addGuardianList != null) {
                        addGuardianList.add(local);
                    }
                    GuardianManager.getInstance(APP.getInstance()).updateGuardian(local);
                }
                return isChanged;
            } else if (syncOpt == 1) {
                Integer status = parseGuardianStatus(protectServer.status);
                if (isAddRejectedOrNonceTooLow(status)) {
                    return false;
                }
                if (isInactiveStatus(status)) {
                    return false;
                }
                Integer lockStatus = parseLockStatus(protectServer.walletStatus);
                if (local.getProtectStatus() != null &&
                        !local.getProtectStatus().equals(status)) {
                    local.setProtectStatus(status);
                    isChanged = true;
                }
                // The stored added and update times are compared with equals, so they must be
                // non-null once the server value is positive.
                if (protectServer.confirmAfter != null && protectServer.confirmAfter > 0L
                        && !local.getProtectAddedTime().equals(protectServer.confirmAfter)) {
                    local.setProtectAddedTime(protectServer.confirmAfter);
                    local.setProtectEffectTime(protectServer.confirmAfter);
                    isChanged = true;
                }
                if (protectServer.txUpdatedAt > 0 && !local.getProtectUpdateTime().equals(protectServer.txUpdatedAt)) {
                    local.setProtectUpdateTime(protectServer.txUpdatedAt);
                    isChanged = true;
                }
                if (!local.getLockStatus().equals(lockStatus)) {
                    local.setLockStatus(lockStatus);
                    if (lockStatus == LockStatus.locked.ordinal()) {
                        local.setLockUpdateTime(protectServer.lockUpdatedAt);
                    }
                    isChanged = true;
                }
                if (isChanged) {
                    GuardianManager.getInstance(APP.getInstance()).updateGuardian(local);
                }
                // A record still notGuardian after the merge is not listed; the change flag is
                // returned as is.
                if (local.getProtectStatus() == GuardianStatus.notGuardian.ordinal()) {
                    return isChanged;
                }
                if (addGuardianList != null) {
                    addGuardianList.add(local);
                }
            } else {
                if (syncOpt == 2) { // 只关注昵称等信息
                    String guardianName = guardianServer.guardianName;
                    // Only a non-empty, differing server name replaces the local one; the record
                    // is always listed, marked as contact and saved, while the return stays false.
                    if (StringUtils2.isNotEmpty(guardianName) && !guardianName.equalsIgnoreCase(local.getName())) {
                        local.setName(guardianName);
                    }
                    if (addGuardianList != null) {
                        addGuardianList.add(local);
                    }
                    local.setContact(true);
                    GuardianManager.getInstance(APP.getInstance()).updateGuardian(local);
                }
                return isChanged;
            }
        }
        // Reached after creating a record or after listing a protect record, so it reports a
        // change.
        return true;
    }

    /**
     * Looks the gas token up in the supported-token list for the permission's network, ignoring
     * case; null when the list, the address or a match is missing. checkPermissionData.network
     * must be non-null.
     */
    public static TokenWallet findTokenWallet(CheckPermissionData checkPermissionData, String tokenAddress) {
        List<TokenWallet> tokenWallets = ContractRegistry.getInstance(APP.getInstance()).getSupportTokens(
                checkPermissionData.network.toString());
        TokenWallet tokenWallet = null;
        if (tokenWallets != null) {
            if (StringUtils2.isNotEmpty(tokenAddress)) {
                for (TokenWallet tw : tokenWallets) {
                    if (tokenAddress.equalsIgnoreCase(tw.getAddress())) {
                        tokenWallet = tw;
                        break;
                    }
                }
            }
        }
        return tokenWallet;
    }

    /**
     * Fills one layer-1 gas option in place and returns it, or returns null to drop it. The fee in
     * base units is gasLimit × gasPrice without fraction, e.g. 21000 × 30000000000 =
     * 630000000000000; feeInEther is its token value and feeShown that value rounded up to the
     * symbol's precision. It also sets needPay, balanceEnough and zero-token prices on
     * gasResponse, which must be loaded. onlyFee only decides whether an empty gasOverhead becomes
     * 80000.
     */
    public static GetGasSettingResponse.GasSetting prepareGasSetting(CheckPermissionData permData, GetGasSettingResponse.GasSetting s, boolean onlyFee) {
        // A zero gas price is only accepted for permission types 201 and 63
        if (new BigDecimal(s.gasPrice).compareTo(BigDecimal.ZERO) > 0 || permData.type == 201 || permData.type == 63) {
        } else {
            return null;
        }
        TokenWallet tokenWallet;
        String balance = "";
        // A balance sent with the option is used as given and also fills balanceShown; otherwise
        // the stored wallet balance for the token is used, and a missing one counts as 0.
        if (StringUtils2.isNotEmpty(s.balance)) {
            tokenWallet = findTokenWallet(permData, s.gasToken);
            balance = s.balance;
            BigDecimal result = TokenManager2.getInstance(APP.getInstance()).getDisplayBalance(tokenWallet, new BigDecimal(balance));
            if (result != null) {
                s.balanceShown = DecimalUtils.truncateTo(result.toPlainString(), TokenManager.getPrecisionByAddress(s.gasToken));
            }
        } else {
            tokenWallet = TokenManager2.getInstance(APP.getInstance()).getTokenByAddress(s.gasToken);
            BalanceWallet balanceWallet = BalanceDataManager.getInstance(APP.getInstance()).findWalletBalanceByAddress(s.gasToken);
            if (balanceWallet == null) {
                balance = "0";
            } else {
                balance = balanceWallet.valueString;
            }
        }
        if (tokenWallet == null) {
            return null;
        }
        // Dropped for tokens unknown to the supported list or to TokenManager2.
        if ((StringUtils2.isEmpty(s.gasOverhead) || "0".equalsIgnoreCase(s.gasOverhead)) && onlyFee) {
            s.gasOverhead = "80000";
        }
        gasResponse.needPay = true;
        s.feeType = 1;
        // toBigInteger truncates toward zero, so a fractional product such as 4.5 becomes 4.
        s.feeInWei = new BigDecimal(new BigDecimal(s.gasLimit).multiply(new BigDecimal(s.gasPrice)).toBigInteger().toString());
        s.symbol = tokenWallet.symbol;
        s.feeInEther = TokenManager2.getInstance(APP.getInstance()).getFeeInToken(tokenWallet, s.gasToken, s.feeInWei);
        s.userSetGasLimit = new BigDecimal(s.gasLimit);
        s.userSetGasPrice = new BigDecimal(s.gasPrice);
        if (StringUtils2.isNotEmpty(s.feeInEther)) {
            int precision = TokenManager.getPrecisionBySymbol(s.symbol);
            // Rounding up keeps the shown fee at or above the real one, e.g. 0.00063 at precision
            // 4 becomes 0.0007.
            BigDecimal feeShow = new BigDecimal(StringUtils2.trimNumber(s.feeInEther.setScale(precision, RoundingMode.UP).toPlainString()));
            s.feeShown = feeShow;
            s.feeShownFormat = DecimalUtils.formatUpScale(s.feeShown.toPlainString(), precision);
            s.feeShownLayer = s.feeShownFormat + " " + s.symbol;
            // Type 16 shows the fee without the layer suffix.
            if (permData.type != 16) {
                s.feeShownLayer += ResourceUtils.getFeeSuffix(true);
            }
            // Balance and fee are both in base units, and a balance equal to the fee is enough.
            // One affordable option sets the response-wide flag, and nothing here clears it.
            s.balanceEnough = new BigDecimal(balance).compareTo(s.feeInWei) >= 0;
            if (s.balanceEnough) {
                gasResponse.balanceEnough = true;
            }
        }
        // Only the native-token option copies its price figures onto the response.
        if (s.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
            gasResponse.gasPrice = s.gasPrice;
            gasResponse.avgGasPrice = s.avgGasPrice;
            gasResponse.maxGasPrice = s.maxGasPrice;
        }
        return s;
    }

    public static class ActivityItem {
        public Drawable icon;
        public int iconResId;
        public String title;
        public String subtitle;
        public String amount;
        public String time;
        public int statusColor;
        public boolean pending;
        public String hash;
        public int type;
        public ActivityDetail detail;
        public String extra = "";
    }

    public static class ActivityDetail {
        public String from;
        public String to;
        public String amount;
        public String fee;
        public String txHash;
        public String time;
        public String status;
        public String note;
        public String extra;
    }

    /**
     * Maps a transfer type to a display label and marks reward and official kinds with index 1.
     * "burn nft" as txType wins over everything; EMPTY and empty give no label. Specific OFFICIAL_
     * prefixes are tested before the bare OFFICIAL prefix, so OFFICIAL_MAKER_X gets the maker
     * label and OFFICIAL_OTHER the general one. Prefix tests are case-sensitive while equality
     * tests ignore case.
     */
    public static IdLabel getStatusLabel(String status, String txType) {
        IdLabel idLabel = new IdLabel();
        idLabel.index = 0;
        idLabel.label = "";
        if ("burn nft".equalsIgnoreCase(txType)) {
            idLabel.label = ResourceUtils.getString(2131887759);
            return idLabel;
        }
        if (!StringUtils2.isEmpty(status)) {
            if (status.compareToIgnoreCase("EMPTY") != 0) {
                if (status.equalsIgnoreCase("OFFICIAL_PROTOCOL")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887996);
                } else if (status.startsWith("OFFICIAL_MAKER")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887524);
                } else if (status.startsWith("OFFICIAL_REFERRER")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131888100);
                } else if (status.startsWith("OFFICIAL_CHANNEL")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131886539);
                } else if (status.equalsIgnoreCase("MINING_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131889135);
                } else if (status.equalsIgnoreCase("SWAP_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131888460);
                } else if (status.equalsIgnoreCase("ORDER_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887880);
                } else if (status.equalsIgnoreCase("AMM_REWARD")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131886263);
                } else if (status.equalsIgnoreCase("AMM_JOIN")) {
                    idLabel.label = ResourceUtils.getString(2131886253);
                } else if (status.equalsIgnoreCase("AMM_EXIT")) {
                    idLabel.label = ResourceUtils.getString(2131886248);
                } else if (status.equalsIgnoreCase("ADVANCE_PAY")) {
                    idLabel.label = ResourceUtils.getString(2131887972);
                } else if (status.equalsIgnoreCase("REFUND")) {
                    idLabel.label = ResourceUtils.getString(2131888103);
                } else if (status.equalsIgnoreCase("SEND_LUCKY_TOKEN")) {
                    idLabel.label = ResourceUtils.getString(2131888331);
                } else if (status.equalsIgnoreCase("WITHDRAW_LUCKY_TOKEN")) {
                    idLabel.label = ResourceUtils.getString(2131886585);
                } else if (status.equalsIgnoreCase("SEND_BACK_LUCKY_TOKEN")) {
                    idLabel.label = ResourceUtils.getString(2131888261);
                } else if (status.startsWith("OFFICIAL")) {
                    idLabel.index = 1;
                    idLabel.label = ResourceUtils.getString(2131887841);
                } else if (status.equalsIgnoreCase("DUAL_INVESTMENT")) {
                    idLabel.label = ResourceUtils.getString(2131888559);
                } else if (status.equalsIgnoreCase("L2_STAKING")) {
                    idLabel.label = ResourceUtils.getString(2131888558);
                }
            }
        }
        return idLabel;
    }

    /**
     * ok is true whenever the call returned without throwing, even if the response carries a
     * failure code; rlt is then the response, and it is null when ok is false.
     */
    public interface MetaTxCallback {
        void onMetaTxResult(SendMetaTxResponse rlt, boolean ok);
    }

    /**
     * Submits an add-guardian request for the current wallet with the given gas option. On a
     * success code for a non-official guardian type, and with gasIndex not -1, the guardian is
     * saved in SettingsCache with name, network and ENS. SettingsCache.refresh runs whenever the
     * request returns, whatever the result.
     */
    public static SendMetaTxResponse sendMetaTx(Context context, Integer type, String guardian, String ens, String name, int gasIndex, GetGasSettingResponse.GasSetting gas) {
        AddGuardianRequest req = AddGuardianRequest.builder()
                .wallet(WalletManager.getContractWalletAddress(context))
                .guardian(guardian).ens(ens)
                .guardianType(guardianTypeToString(type)).groupId(ContractHelper.defaultChainCode)
                .guardianName(name)
                .network(WalletManager.getNetworkTypeName(APP.getInstance()).toString())
                .build();
        SendMetaTxResponse result = ApiClient.getInstance(context).getService()
                .addGuardian(req, gas)
                .I(Schedulers.c())
                .K().c();
        if (result != null) {
            if (isResultSuccess(result.resultInfo) && type != GuardianType.officialGuardian.ordinal()) {
                if (gasIndex != -1) {
                    SettingsCache.saveGuardian(context, guardian, gasIndex, name, getNetworkName(), ens);
                }
            }
        }
        SettingsCache.refresh();
        return result;
    }

    /**
     * Trusted: the trust update time, or now when missing or zero, is divided by 1000 and
     * formatted as a date, so trustUpdateTime is read as milliseconds. Pending add: a countdown to
     * trustEffectTime. The committing states get fixed strings, any other state an empty string.
     * trustStatus is unboxed and must be non-null.
     */
    public static String getTrustStatusText(Context context, Guardian guardian) {
        String fmt = context.getResources().getString(2131887241);
        String text;
        if (guardian.trustStatus == TrustStatus.isTrusted.ordinal()) {
            long ts = (guardian.trustUpdateTime == null ? 0l : guardian.trustUpdateTime);
            if (ts > 0) {
                ts = guardian.trustUpdateTime;
            } else {
                ts = System.currentTimeMillis();
            }
            text = String.format(fmt, DateUtils.formatDate(ts / 1000));
        } else if (guardian.trustStatus == TrustStatus.addToWhitelistCommitting.ordinal()) {
            text = ResourceUtils.getString(2131886203);
        } else if (guardian.trustStatus == TrustStatus.addToWhitelistPending.ordinal()) {
            String timeStr = DateUtils.formatCountdown(guardian.trustEffectTime - System.currentTimeMillis(),
                    ResourceUtils.getString(2131886746), ResourceUtils.getString(2131887296), ResourceUtils.getString(2131887635), ResourceUtils.getString(2131888299));
            text = String.format(ResourceUtils.getString(2131886202), timeStr);
        } else if (guardian.trustStatus == TrustStatus.removeFromWhitelistCommitting.ordinal()) {
            text = ResourceUtils.getString(2131888126);
        } else {
            text = "";
        }
        return text;
    }

    /**
     * gasIndex -1 makes sendMetaTx skip saving the guardian to SettingsCache.
     */
    public static SendMetaTxResponse submitAddGuardianSimple(Context context, Integer type, String guardian, String ens, String name, GetGasSettingResponse.GasSetting gas) {
        return sendMetaTx(context, type, guardian, ens, name, -1, gas);
    }

    /**
     * With a guardian, asks for that address's trust entry and updates only the in-memory object
     * from the first entry. Without one, asks for all entries and updates or creates stored
     * records. The callback gets true only when the passed guardian changed or a stored record was
     * updated; new records are saved without counting. Errors, failure codes and a null list give
     * false.
     */
    public static void refreshTrustStatus(Context context, Guardian guardian,  BooleanCallback booleanCallback) {
        String guardianAddress = guardian == null ? "" : guardian.guardian;
        ApiClient.getInstance(context).getService()
                .getWhitelist(WalletManager.getContractWalletApiKey(context), WalletManager.getContractWalletAddress(context), guardianAddress)
                .I(Schedulers.c())
                .v(AndroidSchedulers.b())
                .G(new Subscriber2<GetWhitelistResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        this.unsubscribe();
                        if (booleanCallback != null) {
                            booleanCallback.onResult( false);
                        }
                    }

                    @Override
                    public void onNext(GetWhitelistResponse response) {
                        this.unsubscribe();
                        boolean updateUI = false;
                        if (response != null && (isResultSuccess(response.resultInfo))) {
                            List<TrustsServer> list = response.trusts;
                            if (list != null) {
                                // An empty list with a guardian falls to the loop below, which
                                // does nothing, and the callback reports false.
                                if (guardian != null && list.size() > 0) {
                                    TrustsServer o = response.trusts.get(0);
                                    Integer status = parseTrustStatus(o.status);
                                    if (status.compareTo(guardian.trustStatus) != 0) {
                                        guardian.trustStatus = status;
                                        // txUpdatedAt wins when positive; otherwise updatedAt
                                        // becomes the trust time.
                                        if (o.txUpdatedAt > 0) {
                                            guardian.trustUpdateTime = o.txUpdatedAt;
                                        } else {
                                            guardian.trustUpdateTime = o.updatedAt;
                                        }
                                        guardian.trustEffectTime = o.confirmAfter;
                                        updateUI = true;
                                    }
                                } else {
                                    // Without a guardian every trust entry is matched to a stored
                                    // record by address.
                                    for (TrustsServer o : response.trusts) {
                                        Guardian found = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(o.trustAddress);
                                        Integer status = parseTrustStatus(o.status);
                                        if (found != null) {
                                            if (found.trustStatus == null || found.trustStatus.compareTo(status) != 0) {
                                                found.trustStatus = status;
                                                if (o.txUpdatedAt > 0) {
                                                    found.trustUpdateTime = o.txUpdatedAt;
                                                } else {
                                                    found.trustUpdateTime = o.updatedAt;
                                                }
                                                found.trustEffectTime = o.confirmAfter;
                                                GuardianManager.getInstance(APP.getInstance()).updateGuardian(found);
                                                updateUI = true;
                                            }
                                        } else {
                                            // store a trusted address that is not yet known locally
                                            found = Guardian.builder()
                                                    .guardianStatus(GuardianStatus.notGuardian.ordinal())
                                                    .name("")
                                                    .guardian(o.trustAddress)
                                                    .trustStatus(status)
                                                    .trustUpdateTime(o.txUpdatedAt > 0 ? o.txUpdatedAt : o.updatedAt)
                                                    .trustEffectTime(o.confirmAfter)
                                                    .wallet(WalletManager.getContractWalletAddress(APP.getInstance()))
                                                    .network(WalletManager.getNetworkTypeName(APP.getInstance()).toString())
                                                    .build();
                                            GuardianManager.getInstance(APP.getInstance()).updateGuardian(found);
                                        }
                                    }
                                }
                                if (booleanCallback != null) {
                                    booleanCallback.onResult(updateUI);
                                }
                                return;
                            }
                        }
                        if (booleanCallback != null) {
                            booleanCallback.onResult( false);
                        }
                    }
                });
    }

    /**
     * Approve-token requests are tagged as meta-transaction type 23 before sending. Both branches
     * send with the static selectedGasSetting, so a fee option must have been selected. Any
     * exception, a null request included, reports (null, false).
     */
    public static void submitApproveMetaTx(Context context, ApproveTxRequest request, int gasIndex, MetaTxCallback callback) {
        try {
            SendMetaTxResponse r = null;
            if (request.approveType == WalletTransactionManager.ApproveType.APPROVE_TOKEN.ordinal()) {
                request.metaTxType = 23;
                r = ApiClient.getInstance(context).getService()
                        .approveTx(request, gasIndex, selectedGasSetting).K().c();
            } else {
                r = ApiClient.getInstance(context).getService()
                        .approveTx(request, gasIndex, selectedGasSetting).K().c();
            }
            if (callback != null) {
                callback.onMetaTxResult(r, true);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onMetaTxResult(null, false);
            }
        }
    }

    /**
     * Maps a server meta-transaction type name to a label; several names share one label, and
     * unknown names give an empty string. A null txType throws, since a switch on a String calls
     * hashCode.
     */
    public static String getMetaTxDescription(String txType) {
        String desc = "";
        switch (txType) {
            case "META_TX_LOCK_WALLET":
            case "META_TX_OFFICIAL_GUARDIAN_LOCK":
                desc = ResourceUtils.getString(2131887584);
                break;
            case "META_TX_UNLOCK_WALLET":
            case "META_TX_OFFICIAL_GUARDIAN_UNLOCK":
                desc = ResourceUtils.getString(2131887605);
                break;
            case "META_TX_ADD_GUARDIAN":
                desc = String.format(ResourceUtils.getString(2131887572), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_REMOVE_GUARDIAN":
                desc = String.format(ResourceUtils.getString(2131887598), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_CANCEL_GUARDIAN_REMOVAL":
                desc = String.format(ResourceUtils.getString(2131887579), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_CANCEL_GUARDIAN_ADDITION":
                desc = String.format(ResourceUtils.getString(2131887578), ResourceUtils.getString(2131887230));
                break;
            case "META_TX_CONFIRM_GUARDIAN_ADDITION":
                desc = ResourceUtils.getString(2131887580);
                break;
            case "META_TX_ADD_TRUST":
                desc = ResourceUtils.getString(2131887573);
                break;
            case "META_TX_REMOVE_TRUST":
                desc = ResourceUtils.getString(2131887599);
                break;
            case "META_TX_APPROVE_RECOVER":
                desc = ResourceUtils.getString(2131888057);
                break;
            // On-chain and layer-2 deposit names share one label.
            case "META_TX_DAPP_DEX_APPROVE_THEN_DEPOSIT":
            case "META_TX_DEPOSIT_TO_DEX":
            case "L2_DEPOSIT":
                desc = ResourceUtils.getString(2131886782);
                break;
            case "META_TX_WITHDRAW_FROM_DEX":
            case "L2_WITHDRAW":
                desc = ResourceUtils.getString(2131889123);
                break;
            case "META_TX_CREATE_OR_UPDATE_DEX_ACCOUNT":
                desc = ResourceUtils.getString(2131887582);
                break;
            case "META_TX_CHANGE_DAILY_QUOTA":
                desc = ResourceUtils.getString(2131886208);
                break;
            case "META_TX_UNISWAP_APPROVE_TOKEN":
            case "META_TX_COMMON_DAPP_APPROVE_TOKEN":
            case "META_TX_DAPP_APPROVE_TOKEN":
            case "META_TX_APPROVE_TOKEN_APPROVE":
                desc = ResourceUtils.getString(2131887602);
                break;
            case "META_TX_TRANSFER":
            case "META_TX_EXTERNAL_TRANSFER":
                desc = ResourceUtils.getString(2131887603);
                break;
            case "META_TX_DAPP_CALL_CONTRACT":
            case "META_TX_UNISWAP_CALL_CONTRACT":
            case "META_TX_DAPP_APPROVE_THEN_CALL_CONTRACT":
                desc = ResourceUtils.getString(2131887604);
                break;
            case "META_TX_APPROVE_TRANSFER_TRANSFER_TOKEN":
                desc = ResourceUtils.getString(2131887577);
                break;
            case "META_TX_CHANGE_MASTER_COPY":
            case "META_TX_UPGRADE_CONTRACT":
            case "OFF_CHAIN_CHANGE_MASTERCOPY":
                desc = ResourceUtils.getString(2131888692);
                break;

            case "OFF_CHAIN_APPROVE_RECOVER":
                desc = ResourceUtils.getString(2131887590);
                break;
            case "OFF_CHAIN_GUARDIAN_REJECT_ADDITION":
                desc = ResourceUtils.getString(2131887597);
                break;
            case "OFF_CHAIN_GUARDIAN_CONFIRM_ADDITION":
                desc = ResourceUtils.getString(2131887580);
                break;
            case "OFF_CHAIN_ADD_GUARDIAN":
                desc = ResourceUtils.getString(2131887572);
                break;
            case "OFF_CHAIN_APPROVE_TRANSFER":
                desc = ResourceUtils.getString(2131887593);
                break;

            case "OFF_CHAIN_APPROVE_TOKEN_APPROVAL":
                desc = ResourceUtils.getString(2131887592);
                break;
            case "OFF_CHAIN_GUARDIAN_APPROVE":
                desc = ResourceUtils.getString(2131887574);
                break;
            case "CREATE_WALLET":
                desc = ResourceUtils.getString(2131888916);
                break;
        }
        return desc;
    }

    /**
     * Points fee as gasLimit × gasPrice ÷ pointFactor ÷ 100, formatted with 0 to 2 decimals, e.g.
     * 100000 × 2 ÷ 1000 ÷ 100 = 2. BigDecimal.divide without a scale throws ArithmeticException
     * when the quotient does not terminate, such as with a pointFactor of 3.
     */
    public static String getPointGasFeeText(){
       if( gasResponse!=null && gasResponse.gasSetting !=null && gasResponse.gasSetting.pointSetting != null){
           BigDecimal feeInPoint = new BigDecimal(gasResponse.gasSetting.pointSetting.gasLimit).
                   multiply(new BigDecimal(gasResponse.gasSetting.pointSetting.gasPrice)).
                   divide(new BigDecimal(gasResponse.gasSetting.pointFactor)).
                   divide(new BigDecimal("100"));
           return  DecimalUtils.formatRange(feeInPoint.toPlainString(), 0, 2);
       }
       return "";
    }

    /**
     * Rebuilds the options with a new gas limit and the prices already stored; an empty gasPrice
     * leaves each option's price unchanged.
     */
    public static GetGasSettingResponse fetchGasSetting(CheckPermissionData data, String gasLimit){
        return buildGasSettings(data, "", gasLimit);
    }

    /**
     * Pass-through to resolveGasSettings; an empty price or limit keeps the stored value.
     */
    public static GetGasSettingResponse buildGasSettings(CheckPermissionData data, String gasPrice, String gasLimit) {
        return resolveGasSettings(data, gasPrice, gasLimit);
    }

    /**
     * Builds the list of fee options (points, layer2 tokens, gas tokens) and picks the selected one.
     */
    public static GetGasSettingResponse resolveGasSettings(CheckPermissionData permissionData,
                                                           String gasPrice,
                                                           String gasLimit) {
        // Returns null without touching any state when no gas response is loaded.
        if (gasResponse == null || gasResponse.gasSetting == null) {
            return null;
        }
        List<GetGasSettingResponse.GasSetting> settings = new ArrayList<>();
        // The action's network (a wallet this phone may not hold yet, as in a lock), else the current wallet's.
        boolean isV2Wallet = AccountUtils.isV2Supported(permissionData.network != null ? permissionData.network
                : AccountUtils.getCurrentWallet(APP.getInstance()).getNetworkType(), APP.getInstance());
        // Points are tried first unless the user turned that off; the preference defaults to true.
        boolean useFenFirst = (Boolean) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:PAY_USE_FEN_FIRST", Boolean.TRUE);
        GetGasSettingResponse.GasSetting pointSetting = gasResponse.gasSetting.pointSetting;
        if (pointSetting != null) {
            // The point option gets a fixed marker string as gasToken instead of an address.
            pointSetting.gasToken = "QuanolioFen";
            if (useFenFirst && StringUtils2.isNotEmpty(pointSetting.gasPrice)
                    && !"0".equalsIgnoreCase(pointSetting.gasPrice)) {
                gasResponse.needPay = true;
                // Inserted at index 0, so feeIndex 0 refers to points whenever they are
                // affordable.
                settings.add(0, pointSetting);
                if ((StringUtils2.isEmpty(pointSetting.gasOverhead)
                        || "0".equalsIgnoreCase(pointSetting.gasOverhead)) && isV2Wallet) {
                    pointSetting.gasOverhead = "80000";
                }
                if (StringUtils2.isNotEmpty(gasLimit)) {
                    pointSetting.gasLimit = gasLimit;
                }
                if (StringUtils2.isNotEmpty(gasPrice)) {
                    pointSetting.gasPrice = gasPrice;
                }
                // The points fee is gasLimit × gasPrice rounded up to a whole number, e.g. 90000 ×
                // 0.0001 = 9, and 90001 × 0.0001 = 9.0001 shows 10; feeInEther is then replaced by
                // that rounded value.
                pointSetting.feeInEther = new BigDecimal(pointSetting.gasLimit)
                        .multiply(new BigDecimal(pointSetting.gasPrice));
                pointSetting.feeShown = pointSetting.feeInEther.setScale(0, RoundingMode.UP);
                pointSetting.feeShownFormat = AddressFormatter.formatRounding(
                        pointSetting.feeShown.toPlainString(), 0, RoundingMode.UP);
                pointSetting.feeInEther = pointSetting.feeShown;
                pointSetting.symbol = ResourceUtils.getString(2131887965);
                pointSetting.feeType = 2;
                pointSetting.feeShownLayer = pointSetting.feeShownFormat + " " + pointSetting.symbol;
                pointSetting.userSetGasLimit = new BigDecimal(pointSetting.gasLimit);
                pointSetting.userSetGasPrice = new BigDecimal(pointSetting.gasPrice);
                // remainPoint must be a numeric string. A fee equal to the remaining points is
                // affordable, and setting feeIndex 0 here skips the token choice further down.
                BigDecimal remainPoint = new BigDecimal(gasResponse.gasSetting.remainPoint);
                if (pointSetting.feeInEther.compareTo(remainPoint) <= 0) {
                    pointSetting.balanceEnough = true;
                    gasResponse.balanceEnough = true;
                    gasResponse.feeIndex = 0;
                }
            }
        }
        // usingLayer2 is worked out again on every call by the layer-2 loop below.
        gasResponse.usingLayer2 = false;
        boolean useLayer2Token = (Boolean) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:PAY_USE_LAYER2_TOKEN", Boolean.TRUE);
        // Layer-2 options are offered only for types isRetryableCode accepts.
        if (!isInvalidType(permissionData.type)) {
            List<GetGasSettingResponse.GasSetting> layer2Settings = gasResponse.gasSetting.layer2Settings;
            if (layer2Settings != null) {
                for (GetGasSettingResponse.GasSetting setting : layer2Settings) {
                    // Free layer-2 entries are skipped, as are entries whose token TokenManager
                    // does not know.
                    if (new BigDecimal(setting.gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                        setting.feeType = 3;
                        gasResponse.needPay = true;
                        setting.layer2Broker = gasResponse.gasSetting.layer2Broker;
                        if ((StringUtils2.isEmpty(setting.gasOverhead)
                                || "0".equalsIgnoreCase(setting.gasOverhead)) && isV2Wallet) {
                            setting.gasOverhead = "80000";
                        }
                        if (StringUtils2.isNotEmpty(gasLimit)) {
                            setting.gasLimit = gasLimit;
                        }
                        if (StringUtils2.isNotEmpty(gasPrice)) {
                            setting.gasPrice = gasPrice;
                        }
                        setting.feeInWei = new BigDecimal(new BigDecimal(setting.gasLimit)
                                .multiply(new BigDecimal(setting.gasPrice)).toBigInteger().toString());
                        // Symbol and token value come from AmountConverter, with TokenManager as
                        // fallback when AmountConverter has no symbol.
                        setting.symbol = AmountConverter.getInstance(APP.getInstance()).getSymbolByAddress(setting.gasToken);
                        setting.feeInEther = AmountConverter.getInstance(APP.getInstance())
                                .toEtherAmount(AmountConverter.getInstance(APP.getInstance()).getTokenByAddress(setting.gasToken), setting.gasToken, setting.feeInWei);
                        if (StringUtils2.isEmpty(setting.symbol)) {
                            setting.symbol = TokenManager.getInstance(APP.getInstance()).getSymbolByAddress(setting.gasToken);
                            setting.feeInEther = TokenManager.getInstance(APP.getInstance())
                                    .toEtherAmount(setting.gasToken, setting.feeInWei);
                        }
                        setting.userSetGasLimit = new BigDecimal(setting.gasLimit);
                        setting.userSetGasPrice = new BigDecimal(setting.gasPrice);
                        Token token = TokenManager.getInstance(APP.getInstance()).findTokenByAddress(setting.gasToken);
                        if (token != null) {
                            setting.tokenId = token.getId().intValue();
                            if (StringUtils2.isNotEmpty(setting.feeInEther)) {
                                // Rounded up to the token's precision with trailing zeros removed,
                                // e.g. 0.123401 at precision 4 becomes 0.1235.
                                setting.feeShown = new BigDecimal(StringUtils2.removeTrailingZeros(
                                        setting.feeInEther.setScale(token.getPrecision().intValue(), RoundingMode.UP)
                                                .toPlainString()));
                                setting.feeShownFormat = AddressFormatter.formatWithPrecision(
                                        setting.feeShown.toPlainString(), token.getPrecision());
                                setting.feeShownLayer = setting.feeShownFormat + " " + setting.symbol
                                        + ResourceUtils.getLayerSuffix(false);
                                setting.balanceEnough = BalanceChecker.getInstance(APP.getInstance())
                                        .hasEnoughBalance(APP.getInstance(), setting.gasToken, setting.feeInWei);
                                // With the layer-2 preference on, the default, one affordable
                                // layer-2 option switches the response to layer-2 mode; with it
                                // off, layer-2 options are still listed but unflagged.
                                if (useLayer2Token) {
                                    if (setting.balanceEnough) {
                                        gasResponse.balanceEnough = true;
                                        gasResponse.layer2Enough = true;
                                        gasResponse.usingLayer2 = true;
                                    }
                                    gasResponse.enabledLayer2 = true;
                                }
                            }
                            settings.add(setting);
                        }
                    }
                }
            }
        }
        // With the layer-2 preference off, needPay is set false here; prepareGasSetting sets it
        // true again for any layer-1 option it keeps.
        if (gasResponse.gasSetting.gasSettings.size() > 0) {
            if (!useLayer2Token) {
                gasResponse.needPay = false;
            }
            for (GetGasSettingResponse.GasSetting setting : gasResponse.gasSetting.gasSettings) {
                if (StringUtils2.isNotEmpty(gasLimit)) {
                    setting.gasLimit = gasLimit;
                }
                if (StringUtils2.isNotEmpty(gasPrice)) {
                    setting.gasPrice = gasPrice;
                }
                // isV2Wallet is passed as prepareGasSetting's onlyFee flag, so only v2 wallets get
                // the default overhead of 80000.
                if (prepareGasSetting(permissionData, setting, isV2Wallet) != null) {
                    settings.add(setting);
                }
            }
        }
        // pick the first affordable option following the preferred fee token order
        List<String> preferredSymbols = PayTokenManager.getInstance(APP.getInstance()).getPayTokens();
        // Runs only while nothing is chosen, feeIndex below 0 as loadGasSetting leaves it. For
        // each preferred symbol in order, the first option with positive price, matching symbol
        // and enough balance wins if its kind fits the mode: 3 in layer-2 mode, 1 otherwise.
        // Points never match here, since their kind is 2.
        if (gasResponse.feeIndex < 0) {
            for (String symbol : preferredSymbols) {
                int index = 0;
                for (GetGasSettingResponse.GasSetting setting : settings) {
                    if (new BigDecimal(setting.gasPrice).compareTo(BigDecimal.ZERO) > 0
                            && setting.symbol.compareToIgnoreCase(symbol) == 0 && setting.balanceEnough) {
                        boolean usingLayer2 = gasResponse.usingLayer2;
                        if (usingLayer2 && setting.feeType == 3 || !usingLayer2 && setting.feeType == 1) {
                            gasResponse.feeIndex = index;
                            break;
                        }
                    }
                    index++;
                }
                if (gasResponse.feeIndex >= 0) {
                    break;
                }
            }
        }
        // gasSettings now holds the combined list in order: points, then layer 2, then layer 1.
        gasResponse.gasSetting.gasSettings = settings;
        if (settings.size() > 0) {
            int feeIndex = gasResponse.feeIndex;
            // Without an affordable preferred option the first entry is chosen and feeIndex set to
            // 0; with an empty list selectedGasSetting keeps its earlier value.
            if (feeIndex >= 0) {
                selectedGasSetting = gasResponse.gasSetting.gasSettings.get(feeIndex);
            } else {
                selectedGasSetting = gasResponse.gasSetting.gasSettings.get(0);
                gasResponse.feeIndex = 0;
            }
        }
        if (selectedGasSetting != null) {
            // When nothing needs paying, the user-set limit and price of the selection are set to
            // zero.
            if (gasResponse.needPay) {
                selectedGasSetting.userSetGasLimit = new BigDecimal(selectedGasSetting.gasLimit);
                selectedGasSetting.userSetGasPrice = new BigDecimal(selectedGasSetting.gasPrice);
            } else {
                selectedGasSetting.userSetGasLimit = BigDecimal.ZERO;
                selectedGasSetting.userSetGasPrice = BigDecimal.ZERO;
            }
        }
        return gasResponse;
    }

    /**
     * Counterfactual wallets get a format filled with the wallet name; others a fixed string.
     */
    public static String getWalletLockMessage() {
        if (AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            return String.format(ResourceUtils.getString(2131889105), ResourceUtils.getWalletName());
        } else {
            return ResourceUtils.getString(2131889104);
        }
    }

    /**
     * check if common status is ok
     */
    public static boolean checkWalletReady() {
        return checkWalletStatus(true);
    }

    /**
     * Dispatches a socket push by actionType, ignoring case. actionData arrives as a Gson
     * LinkedTreeMap, so each branch serialises it to JSON again and parses it into its own class.
     * Quota updates go to DailyLimitDataManager, transfers with non-zero status to TxHashHelper,
     * balance updates to BalanceChecker; guardian, whitelist and lock actions update the stored
     * record for the address and post a GuardianStatusEvent. Unknown addresses are ignored, and a
     * null actionType throws.
     */
    public static void handleHebaoSocketEvent(
            Context context,
            HebaoSocketResponse response) {
        if (response == null || StringUtils2.isEmpty(response.actionData)) {
            return;
        }
        String type = response.actionType;
        if (type.compareToIgnoreCase(HebaoActionType.DAILY_QUOTA_UPDATE) == 0) {
            // The cast needs Gson to have decoded the payload as a JSON object; an array or plain
            // value throws ClassCastException.
            LinkedTreeMap data = (LinkedTreeMap) response.actionData;
            String json = new Gson().toJson(data);
            GetDailyLimitResponse.LimitInfo limitInfo = new Gson().fromJson(json,
                    GetDailyLimitResponse.LimitInfo.class);
            DailyLimitDataManager.getInstance(context).updateLimitInfo(limitInfo);
        } else if (type.compareToIgnoreCase(HebaoActionType.TRANSFER_TX) == 0) {
            LinkedTreeMap data = (LinkedTreeMap) response.actionData;
            String json = new Gson().toJson(data);
            HebaoTxResponse.HebaoTxData txData = new Gson().fromJson(json,
                    HebaoTxResponse.HebaoTxData.class);
            // Status 0 is skipped; any other status hands the transaction hash on.
            if (txData.status != 0) {
                TxHashHelper.onTxHash(txData.txHash);
            }
        } else {
            LinkedTreeMap data = (LinkedTreeMap) response.actionData;
            String json = new Gson().toJson(data);
            HebaoSocketResponse.ActionData actionData = new Gson().fromJson(json,
                    HebaoSocketResponse.ActionData.class);
            Long txUpdatedAt = actionData.txUpdatedAt;
            Long confirmAfter = actionData.confirmAfter;
            if (type.compareToIgnoreCase(HebaoActionType.ADD_GUARDIAN) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CONFIRM_ADDITION) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CANCEL_ADDITION) == 0
                    || type.compareToIgnoreCase(HebaoActionType.REMOVE_GUARDIAN) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CONFIRM_REMOVAL) == 0
                    || type.compareToIgnoreCase(HebaoActionType.CANCEL_REMOVAL) == 0) {
                String address = actionData.guardian;
                Guardian guardian = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(address);
                if (guardian != null) {
                    Integer status = parseGuardianStatus(actionData.currentStatus);
                    updateGuardianStatus(context, guardian, status, txUpdatedAt, confirmAfter);
                    String msg = ResourceUtils.getString(2131886178);
                    if (type.compareToIgnoreCase(HebaoActionType.CANCEL_ADDITION) == 0) {
                        msg = ResourceUtils.getString(2131886469);
                    } else if (type.compareToIgnoreCase(HebaoActionType.REMOVE_GUARDIAN) == 0) {
                        String typeName = ResourceUtils.getString(2131887230);
                        msg = String.format(ResourceUtils.getString(2131887598), typeName);
                    } else if (type.compareToIgnoreCase(HebaoActionType.CANCEL_REMOVAL) == 0) {
                        String typeName = ResourceUtils.getString(2131887230);
                        msg = String.format(ResourceUtils.getString(2131887579), typeName);
                    }
                    // Posted after the stored guardian has been updated, with the parsed status
                    // and the server times.
                    EventBus.getDefault().post(
                            new GuardianStatusEvent(
                                    HebaoType.HEBAO_TYPE_GUARDIAN,
                                    address,
                                    status,
                                    txUpdatedAt,
                                    confirmAfter
                            )
                    );
                }
            } else {
                if (type.compareToIgnoreCase(HebaoActionType.ADD_WHITELIST) == 0
                        || type.compareToIgnoreCase(HebaoActionType.ADD_WHITELIST_EFFECT) == 0
                        || type.compareToIgnoreCase(HebaoActionType.REMOVE_WHIELIST) == 0) {
                    String address = actionData.trustAddress;
                    Guardian guardian = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(address);
                    if (guardian != null) {
                        // Whitelist actions parse currentStatus with the trust mapping;
                        // updateTrustStatus leaves a guardian with no trust status unchanged, yet
                        // the event is still posted.
                        Integer status = parseTrustStatus(actionData.currentStatus);
                        updateTrustStatus(context, guardian, status, txUpdatedAt, confirmAfter);
                        EventBus.getDefault().post(
                                new GuardianStatusEvent(
                                        HebaoType.HEBAO_TYPE_TRUST,
                                        address,
                                        status,
                                        txUpdatedAt,
                                        confirmAfter
                                )
                        );
                    }
                } else {
                    if (type.compareToIgnoreCase(HebaoActionType.LOCK_WALLET) == 0
                            || type.compareToIgnoreCase(HebaoActionType.LOCK_WALLET_EXPIRE) == 0
                            || type.compareToIgnoreCase(HebaoActionType.UNLOCK_WALLET) == 0) {
                        String address = actionData.protectAddress;
                        Guardian guardian = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(address);
                        if (guardian != null) {
                            // Lock actions parse currentStatus with the lock mapping and save only
                            // on a change.
                            Integer status = parseLockStatus(actionData.currentStatus);
                            updateLockStatus(context, guardian, status);
                            EventBus.getDefault().post(
                                    new GuardianStatusEvent(
                                            HebaoType.HEBAO_TYPE_LOCK,
                                            address,
                                            status,
                                            txUpdatedAt,
                                            confirmAfter
                                    )
                            );
                        }
                    } else if (type.compareToIgnoreCase(HebaoActionType.BALANCE_UPDATE) == 0) {
                        BalanceChecker.getInstance(context).findWalletBalanceByAddress(actionData.token);
                        Token token = TokenManager.getTokenByAddress(actionData.token);
                        new Intent(APP.getInstance().getApplicationContext(), WalletDetailActivity.class);
                        if (token != null) {
                            token.getSymbol();
                        }
                        // BalanceChecker receives the whole parsed action data for the balance
                        // update.
                        BalanceChecker.getInstance(context).onBalanceSocketUpdate(actionData);
                    }
                }
            }
        }
    }

    /**
     * Checks in order and stops at the first failure: wallet created or finished, a guardian
     * recovery that has reached the deposit step (smart wallets only), the DEX account ready, and
     * no upgrade pending. With showErrorMessage each failure shows its own warning toast.
     */
    public static boolean checkWalletStatus(boolean showErrorMessage) {
        if (!AccountUtils.isWalletCreatedOrFinished(APP.getInstance())) {
            if (showErrorMessage) {
                ToastUtils.showWarning(getAuthStatusText());
            }
            return false;
        }

        int state = AccountUtils.getCreateWalletSource(APP.getInstance());
        if (AccountUtils.resolveSmartWallet(APP.getInstance())
                && state == AccountUtils.WalletState.RECOVER_GUARDIAN.ordinal()) {
            int currentStep = AccountUtils.getCreateWalletStep(APP.getInstance());
            if (currentStep < AccountUtils.RecoverStep.STEP_DEPOSIT.ordinal()) {
                if (showErrorMessage) {
                    ToastUtils.showWarning(ResourceUtils.getString(2131888056));
                }
                return false;
            }
        }
        if (!AccountUtils.isDexWalletReady(APP.getInstance())) {
            if (showErrorMessage) {
                ToastUtils.showWarning(getAuthStatusText());
            }
            return false;
        }
        if (UserSettings.getInstance(APP.getInstance()).isUpgradePending()) {
            if (showErrorMessage) {
                ToastUtils.showWarning(ResourceUtils.getString(2131888701));
            }
            return false;
        }
        return true;
    }

    /**
     * The silent form of checkWalletStatus, for timers and layout choices: true while any check
     * fails, and no warning is shown.
     */
    public static boolean isWalletNotReady() {
        return !checkWalletStatus(false);
    }

    /**
     * Maps known result codes to specific error toasts and falls back to er for the rest;
     * resultInfo must be non-null. The chain is tested top to bottom, so the first matching branch
     * decides.
     */
    public static void showErrorMessage(ResultInfo resultInfo, String er) {
        if (resultInfo.code == HebaoResponeCode.REGISTER_INFO_NOT_MATCH) {
            ToastUtils.showError(ResourceUtils.getString(2131888104));
        } else if (resultInfo.code == HebaoResponeCode.EMAIL_ALREADY_REGISTERED) {
            ToastUtils.showError(ResourceUtils.getString(2131886995));
        } else if (resultInfo.code == HebaoResponeCode.PHONE_ALREADY_REGISTERED) {
            ToastUtils.showError(ResourceUtils.getString(2131887939));
        } else if (resultInfo.code == HebaoResponeCode.REQUEST_CODE_TOO_FREQUENCY) {
            // The message holds a count of seconds; multiplying by 1000 gives milliseconds for
            // formatDuration, e.g. "90" becomes 90000. A non-numeric message throws
            // NumberFormatException.
            BigInteger until = new BigInteger(resultInfo.message);
            until = until.multiply(new BigInteger("1000"));
            String duration = DateFormatUtils.formatDuration(until.longValue(),
                    ResourceUtils.getString(2131886746),
                    ResourceUtils.getString(2131887296),
                    ResourceUtils.getString(2131887635),
                    ResourceUtils.getString(2131888299));
            ToastUtils.showError(String.format(ResourceUtils.getString(2131888128), duration));
        } else if (resultInfo.code == HebaoResponeCode.SUBMIT_GAS_PRICE_TOO_LOW) {
            ToastUtils.showError(ResourceUtils.getString(2131887174));
        } else if (resultInfo.code == HebaoResponeCode.ERR_INVITE_CODE_EXCEEDED_LIMIT) {
            ToastUtils.showError(ResourceUtils.getString(2131887343));
        } else if (resultInfo.code == HebaoResponeCode.ERR_CREATE_WALLET_ENS_EXISTED) {
            ToastUtils.showError(ResourceUtils.getString(2131887018));
        } else if (resultInfo.code == HebaoResponeCode.ERR_CREATE_WALLET_WALLET_EXISTED) {
            ToastUtils.showError(ResourceUtils.getString(2131889106));
        } else if (resultInfo.code == HebaoResponeCode.ERR_PHONE_INVALID) {
            ToastUtils.showError(ResourceUtils.getString(2131887942));
        } else if (resultInfo.code == HebaoResponeCode.OUT_OF_QUOTA) {
            ToastUtils.showError(ResourceUtils.getString(2131887893));
        } else if (resultInfo.code == HebaoResponeCode.PAY_GAS_BALANCE_NOT_ENOUGH) {
            ToastUtils.showError(ResourceUtils.getString(2131886145));
        } else if (resultInfo.code == HebaoResponeCode.ERR_NO_VALID_LUCKY_TOKEN) {
            ToastUtils.showError(ResourceUtils.getString(2131888071));
        } else if (resultInfo.code == HebaoResponeCode.ERR_NO_ACCOUNT) {
            ToastUtils.showError(ResourceUtils.getString(2131887429));
        } else if (resultInfo.code == HebaoResponeCode.ERR_ALREADY_CLAIMED) {
            ToastUtils.showError(ResourceUtils.getString(2131888069));
        } else if (resultInfo.code == HebaoResponeCode.ERR_ACCOUNT_LOCKED) {
            ToastUtils.showError(ResourceUtils.getString(2131887431));
        } else if (resultInfo.code == HebaoResponeCode.ERR_LUCKY_TOKEN_INACTIVE) {
            ToastUtils.showError(ResourceUtils.getString(2131888070));
        } else if (resultInfo.code == HebaoResponeCode.ERR_LUCKY_TOKEN_CLAIMED) {
            ToastUtils.showError(ResourceUtils.getString(2131888068));
        } else if (resultInfo.code == HebaoResponeCode.ERR_SERVER_BUSY) {
            ToastUtils.showError(ResourceUtils.getString(2131888334));
        } else if (resultInfo.code == HebaoResponeCode.ERR_SPAM_USER) {
            ToastUtils.showError(ResourceUtils.getString(2131889147));
        } else if (resultInfo.code == HebaoResponeCode.ERR_INVALID_OPERATOR_SLOW_BEFORE) {
            ToastUtils.showError(ResourceUtils.getString(2131887032));
        } else if (resultInfo.code == HebaoResponeCode.ERR_INVALID_OPERATOR_FAST_BEFORE) {
            ToastUtils.showError(ResourceUtils.getString(2131887031));
        } else if (resultInfo.code == HebaoResponeCode.ERR_2FA_REQUEST_DAILY_LIMIT) {
            ToastUtils.showError(ResourceUtils.getString(2131888630));
        } else if (resultInfo.code == HebaoResponeCode.ERR_2FA_REQUEST_OVERDUE) {
            ToastUtils.showError(ResourceUtils.getString(2131888631));
        } else if (resultInfo.code == HebaoResponeCode.ERR_2FA_OPTION_SEND_CODE_MAX_TIME) {
            ToastUtils.showError(ResourceUtils.getString(2131888632));
        } else if (resultInfo.code == HebaoResponeCode.ERR_2FA_OPTION_PRE_CHECK) {
            ToastUtils.showError(ResourceUtils.getString(2131888629));
        } else if (resultInfo.code == HebaoResponeCode.ERR_2FA_BOUND_VERIFY_METHOD_COUNT_LIMIT) {
            ToastUtils.showError(ResourceUtils.getString(2131888634));
        } else if (resultInfo.code == HebaoResponeCode.ERR_2FA_OPTION_CHECK_INVALID) {
            ToastUtils.showError(ResourceUtils.getString(2131888633));
        } else if (resultInfo.code == HebaoResponeCode.ERR_OWNER_CREATE_TOO_MANY_IN_NETWORK) {
            ToastUtils.showError(ResourceUtils.getString(2131888947));
        } else if (resultInfo.code == HebaoResponeCode.ERR_PHONE_CREATE_TOO_MANY_IN_NETWORK) {
            ToastUtils.showError(ResourceUtils.getString(2131888948));
        } else if (resultInfo.code == HebaoResponeCode.ERR_EMAIL_CREATE_TOO_MANY_IN_NETWORK) {
            ToastUtils.showError(ResourceUtils.getString(2131888946));
        } else if (resultInfo.code == HebaoResponeCode.ERR_NOT_ALLOWED_REGISTER_WITH_PHONE) {
            ToastUtils.showError(ResourceUtils.getString(2131888967));
        } else if (resultInfo.code == HebaoResponeCode.ERR_NOT_ALLOWED_REGISTER_WITH_PHONE_IN_COUNTRY) {
            ToastUtils.showError(ResourceUtils.getString(2131888967));
        } else if (resultInfo.code == HebaoResponeCode.ERR_NOT_ALLOWED_REGISTER_WITH_EMAIL_PROVIDER) {
            ToastUtils.showError(ResourceUtils.getString(2131888965));
        } else if (resultInfo.code == HebaoResponeCode.ERR_EXIST_PROCESSING_UPGRADE_REQUEST) {
            ToastUtils.showError(ResourceUtils.getString(2131888701));
        } else if (resultInfo.code == HebaoResponeCode.ERR_EXIST_PROCESSING_REQUEST_WHEN_UPGRADE) {
            ToastUtils.showError(ResourceUtils.getString(2131888703));
        } else if (resultInfo.code == HebaoResponeCode.ERR_DAILY_FREE_COUNT_EXCEEDED) {
            ToastUtils.showError(ResourceUtils.getString(2131887155));
        } else if (resultInfo.code == HebaoResponeCode.ERR_FEE_AMOUNT_INVALID) {
            ToastUtils.showError(ResourceUtils.getString(2131887832));
        } else if ((resultInfo.code >= 32000 && resultInfo.code < 40000) || resultInfo.code == HebaoResponeCode.ERR_FAILED_SEND_USER_OP) {
            ToastUtils.showError(ResourceUtils.getString(2131888429) + "\n" + resultInfo.code + "-" + resultInfo.message);
        } else if (resultInfo.code == HebaoResponeCode.ERR_CREATE_WALLET_ENS_BLACKLIST) {
            ToastUtils.showError(ResourceUtils.getString(2131886409));
        } else if (resultInfo.code == HebaoResponeCode.ERR_CREATE_WALLET_ENS_BLACKLIST_START) {
            ToastUtils.showError(ResourceUtils.getStringFormat(2131886410, resultInfo.message));
        } else if (resultInfo.code == HebaoResponeCode.ERR_CREATE_WALLET_ENS_BLACKLIST_CONTAINS) {
            ToastUtils.showError(ResourceUtils.getStringFormat(2131886411, resultInfo.message));
        } else {
            ToastUtils.showError(er);
        }
    }

    /**
     * Hands the fee result to the caller through onChosen with the permission type. Recovery types
     * return before gasResponse is read; every other type reads gasResponse.needPay, so a null
     * gasResponse throws to the caller. A null activity is accepted, since it is not dereferenced.
     */
    public static void dispatchPaymentCheck(Activity activity,
                                            ActionCallbacks.DialogCallback callback,
                                            CheckPermissionData permissionData) {
        if (isRecoveryStatus(permissionData.type)) {
            if (callback != null) {
                callback.onChosen(permissionData.type);
            }
            return;
        }
        if (gasResponse.needPay) {
            if (gasResponse.balanceEnough) {
                if (callback != null) {
                    callback.onChosen(permissionData.type);
                }
            } else {
                if (callback != null) {
                    callback.onChosen(permissionData.type);
                }
            }
        } else {
            if (callback != null) {
                callback.onChosen(permissionData.type);
            }
        }
    }

    /**
     * Times of the last five calls to isMultiClick, oldest first; replaced by a fresh zero array
     * after a burst is detected.
     */
    public static long[] clickTimes = new long[5];
    public static boolean flag = false;
    public static int count = 0;

    /**
     * Ignores case so checksummed and lower-case forms of the same address match; null or empty
     * gives false.
     */
    public static boolean isCurrentWalletAddress(String address) {
        if (StringUtils2.isNotEmpty(address)) {
            String currentWallet = AccountUtils.getContractWalletAddress(APP.getInstance());
            return address.compareToIgnoreCase(currentWallet) == 0;
        }
        return false;
    }

    /**
     * True when a listed guardian is of the official type and in any state other than notGuardian;
     * the list must be non-null.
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
     * Refreshes the wallet's pending approve requests, which checkPermission reads next.
     */
    public static void syncGuardianData() {
        GuardianApprovals.getInstance(APP.getInstance()).z();
    }

    /**
     * Gate before an action runs. If the wallet is locked and the action is not type 10 or 26, a
     * waiting unlock approval (type 37) is opened instead, or an unlock is offered through
     * checkGuardianPermission and a tips dialog when the password is valid; each of these gives
     * the caller onCancel and false. Type 999 confirms at once and returns true. Everything else
     * goes through checkGuardianPermission and returns false, so true only ever means type 999.
     */
    public static boolean checkPermission(FragmentActivity activity, CheckPermissionData permissionData, GuardianPermissionHelper.Callback callback) {
        syncGuardianData();
        if (!isPendingApproveType(permissionData.type) && WalletStateManager.getInstance(activity.getApplicationContext()).isLocked()) {
            List<GetWalletApproveListResponse.ApproveMetaTxData> approveList = GuardianApprovals.getInstance(activity.getApplicationContext()).i();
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
                        // activity is cast to BaseActivity without a check, so it must be one.
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.getNavigator().putExtra("data", requestData);
                        baseActivity.getNavigator().startActivity(GuardianApproveActivity.class);
                        return false;
                    }
                }
            }
            // The first dialog text depends on permissionData.action; the next two are fixed
            // strings.
            String[] dialogTexts = new String[4];
            if (permissionData.action) {
                dialogTexts[0] = ResUtils.getString(2131886146);
            } else {
                dialogTexts[0] = ResUtils.getString(2131889051);
            }
            dialogTexts[1] = ResUtils.getString(2131889052);
            dialogTexts[2] = ResUtils.getString(2131888672);
            // The action is rewritten to type 37, so the fee check below runs for the unlock, and
            // the caller's onCancel also receives 37 instead of the original type.
            permissionData.type = 37;
            if (!SecurityManager.getInstance(APP.getInstance()).isPasswordValid()) {
                ToastUtils.showWarning(ResUtils.getString(2131888002));
                if (callback != null) {
                    callback.onCancel(permissionData.type);
                }
                return false;
            }
            // The inner callback carries the unlock: getTxData and getTypeHash supply the unlock
            // call, onConfirm shows the tips dialog, and confirming it opens the approval screen
            // with the wallet's own address and ENS as destination.
            checkGuardianPermission(activity, permissionData, new GuardianPermissionHelper.Callback() {
                @Override
                public void onCancel(int type) {
                    ((BaseActivity) activity).hideOverlay();
                }

                @Override
                public void onConfirm(int type) {
                    GuardianPermissionHelper.showTipsDialog(activity, dialogTexts, new GuardianPermissionHelper.Callback() {
                        @Override
                        public void onCancel(int type) {
                            ((BaseActivity) activity).hideOverlay();
                        }

                        @Override
                        public void onConfirm(int type) {
                            ((BaseActivity) activity).hideOverlay();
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
                                    AccountUtils.getContractWalletAddress(activity), ContractConstants.validUntil, ContractHelper.chainId));
                }
            });
            // The caller is cancelled at once while the unlock flow carries on by itself.
            if (callback != null) {
                callback.onCancel(permissionData.type);
            }
            return false;
        }
        int type = permissionData.type;
        // Type 999 skips the lock and fee checks entirely.
        if (type == 999) {
            if (callback != null) {
                callback.onConfirm(type);
            }
            return true;
        }
        checkGuardianPermission(activity, permissionData, callback);
        return false;
    }

    /**
     * Runs the action's fee and guardian check (handlePermission) for the callback's call data. A
     * go-ahead (a picked or free fee, or a recovery type) reaches onConfirm and a failure onCancel,
     * each with the action's type. A callback that is a FeeActionAdapter gives the wallet version
     * through getTitle.
     */
    public static void checkGuardianPermission(FragmentActivity activity, CheckPermissionData permissionData, GuardianPermissionHelper.Callback callback) {
        handlePermission(activity, permissionData, new GasFeeDialogs.FeeActionAdapter() {
            @Override
            public void onReject(int flag) {
                WalletScreenHelper.keepLoadedGasState();
                if (callback != null) {
                    callback.onConfirm(flag);
                }
            }

            @Override
            public void onConfirm(int flag) {
                if (callback != null) {
                    callback.onCancel(flag);
                }
            }

            @Override
            public void onDismissed() {
                onReject(permissionData.type);
            }

            @Override
            public String getTitle() {
                return callback instanceof ActionCallbacks.FeeActionAdapter ? ((ActionCallbacks.FeeActionAdapter) callback).getTitle() : "";
            }

            @Override
            public String getContent() {
                // The call data requestGasEstimate estimates with; an empty string or a null
                // callback stops the estimate there.
                return callback == null ? "" : callback.getTxData();
            }
        });
    }

    /**
     * Opens the guardian approval screen for an activity still waiting on approvals. It matches
     * the activity to a pending approval by txAwareHash, ignoring case. Returns true on a match
     * even when activity is null, in which case nothing is opened; false when the activity does
     * not qualify or nothing matches.
     */
    public static boolean openApproveForActivity(BaseActivity activity, GetActivitiesResponse.GetActivitiesResponseData activityData) {
        GetActivitiesResponse.ExtraData extra = activityData.extra;
        int hebaoTxType = activityData.hebaoTxType;
        boolean waitingApproval = false;
        if (extra != null) {
            int status = activityData.status;
            // By precedence, status 0 with local data or status 3 in any case; only the listed
            // types count as waiting then. Types 202 and 501 qualify below whatever their status.
            if (status == 0 && extra.localData || status == 3) {
                waitingApproval = hebaoTxType == 18 || hebaoTxType == 23 || hebaoTxType == 16 || hebaoTxType == 35
                        || hebaoTxType == 201 || hebaoTxType == 63 || hebaoTxType == 37;
            }
        }
        if (extra == null || (!waitingApproval && hebaoTxType != 202 && hebaoTxType != 501)) {
            return false;
        }
        for (GetWalletApproveListResponse.ApproveMetaTxData approveData : GuardianApprovals.getInstance(APP.getInstance()).i()) {
            // Approvals without txAwareHash are skipped; the activity's extra must carry its own
            // hash.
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
                // Approvals of type 18 or 23, and type 202 activities, also pass the transfer
                // target, amount and token to the screen.
                if (metaTxType == 18 || metaTxType == 23 || activityData.hebaoTxType == 202) {
                    requestData.setDestAddress(approveData.transferTo);
                    requestData.setAmount(approveData.transferAmount);
                    requestData.setTokenAddress(approveData.transferToken);
                }
                if (activity != null) {
                    activity.getNavigator().putExtra("data", requestData);
                    activity.getNavigator().startActivity(GuardianApproveActivity.class);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when a wallet exists; otherwise shows the no-wallet text as a toast and returns false.
     */
    public static boolean checkWalletExists() {
        if (!AccountUtils.hasWallet(APP.getInstance())) {
            ToastUtils.show(getNoWalletTip());
            return false;
        }
        return true;
    }

    /**
     * True for the six committing states: add, cancel addition, confirm addition, remove, cancel
     * removal and confirm removal.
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
     * Decides whether a wallet action can proceed and shows a toast for the first reason it
     * cannot: no wallet, an unusable wallet (observe-only gets its own text), a creation still
     * running or expired, a guardian recovery before its deposit step, a failed creation, or a
     * recovery-created wallet initialised but not deployed.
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
        // A wallet that was not recovery-created passes early once it is initialised and either
        // needs no deploy check or is deployed.
        if (createType != recoverCreate.ordinal() && AccountUtils.isWalletInitialized(context) && AccountUtils.hasWallet(context)
                && (!AccountUtils.needsDeployCheck(context) || AccountUtils.isWalletDeployed(context))) {
            return true;
        }
        // A create with saved create data and no completion: past its deadline it counts as no
        // wallet, before it as still creating.
        if (AccountUtils.hasPendingCreation(context) && createType != recoverCreate.ordinal()) {
            if (createType == AccountUtils.CreateType.CREATE.ordinal()) {
                if (!AccountUtils.isCreateCompleted(context) && SharedPrefsManager.getObject(context, "quanolio:WALLET_CREATE_DATA",
                        WalletCreateData.class) != null) {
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
        // Neither initialised nor deployed: a recorded failure shows the failure text, anything
        // else the creating text.
        if (!AccountUtils.isWalletInitialized(context) && !AccountUtils.isWalletDeployed(context)) {
            if (AccountUtils.isCreateFailed(context)) {
                ToastUtils.show(getCreateFailedTip());
                return false;
            }
            showWalletCreatingTip(context);
            return false;
        }
        int createStep = AccountUtils.getCreateStep(context);
        // A recovery-created wallet that is initialised but not deployed counts as no wallet;
        // other wallets fail only while their step is still the creating step.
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
        return !LocaleHelper.isFeatureEnabled(APP.getInstance());
    }

    // true when the last five calls fell within one second
    public static boolean isMultiClick() {
        // Shifts the window left and appends the current uptime, so clickTimes[0] is the time of
        // the fifth-last call.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Compared with a second uptime read. Example: calls at 0, 200, 400, 600 and 800 ms
        // trigger on the fifth; the reset to zeros means the next burst needs five new calls.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 1000L) {
            clickTimes = new long[5];
            return true;
        }
        return false;
    }

    /**
     * Exact-case mapping of server status strings to GuardianStatus ordinals; IS_PROTECT maps to
     * isGuardian, so protect entries use the same scale. Unknown strings give 0, the first
     * declared constant, and null throws.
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
     * Matches ignoring case; unknown names fall back to the user guardian type, the same as
     * COMMON. A null value throws.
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
     * Any status other than notGuardian counts, including pending, committing and rejected ones; a
     * null guardian gives false and a null status throws.
     */
    public static boolean isGuardianActive(Guardian guardian) {
        return guardian != null && (guardian.guardianStatus.intValue() != GuardianStatus.notGuardian.ordinal());
    }

    /**
     * Stricter than isGuardianActive: only is-guardian and remove-pending count.
     */
    public static boolean isActiveGuardian(Guardian guardian) {
        if (guardian == null) {
            return false;
        }
        return (guardian.guardianStatus.intValue() == GuardianStatus.isGuardian.ordinal()
                || guardian.guardianStatus.intValue() == GuardianStatus.removeGuardianPending.ordinal());
    }

    /**
     * True when the address belongs to a locally stored official guardian or the registry lists it
     * as official; describeTx uses it to choose the wording for guardian rows.
     */
    public static boolean isOwnAddress(Context context, String address) {
        Guardian guardian = GuardianManager.getInstance(APP.getInstance()).getGuardianByAddress(address);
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
     * Fixed code-to-name table for requests; 0 and any unknown code give COMMON, and a null type
     * throws on intValue.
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
     * The argument is compared, ignoring case, with each trusted guardian's address field; a null
     * list gives false.
     */
    public static boolean isGuardianNamed(Context context, String guardianName) {
        List<Guardian> guardianList = GuardianManager.getInstance(APP.getInstance()).getTrustedGuardians();
        if (guardianList != null) {
            for (Guardian guardian : guardianList) {
                if (guardian.guardian.compareToIgnoreCase(guardianName) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Types 26 and 27 skip fee handling in estimateGasForActivity and dispatchPaymentCheck.
     */
    public static boolean isRecoveryStatus(int metaTxType) {
        if (metaTxType == 26 || metaTxType == 27) {
            return true;
        }
        return false;
    }

    /**
     * Exact-case mapping of three daily-limit states; anything else gives 0 and null throws.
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

    /**
     * Replaces gasResponse with one built from DEX account balances used as fees. Each positive
     * value becomes a layer-1 option and, when its formatted value is non-zero, a layer-2 option
     * at the account's token address. selectedGasSetting becomes the first layer-2 option when any
     * exist, else the first layer-1 option; an input without a positive value leaves an empty
     * list, and get(0) throws.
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
            if (feeInWei.compareTo(BigDecimal.ZERO) <= 0) {
                continue;
            }
            setting.feeInWei = feeInWei;
            setting.gasToken = accountBalance.symbol;
            setting.symbol = accountBalance.symbol;
            // Scaled by the account's decimals and formatted to 6 places, e.g. 1234567 at 6
            // decimals is 1.234567.
            setting.feeInEther = new BigDecimal(AddressFormatter.formatUpScale(AmountConverter.getInstance(APP.getInstance())
                    .fromWei(accountBalance.getDecimal(), feeInWei).toPlainString(), 6));
            setting.feeShown = setting.feeInEther;
            setting.feeType = 1;

            layer1Items.add(setting);

            // A value that formats to zero at 6 places stays a layer-1 option only.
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
            int decimalPayFee = TokenManager.getPrecisionByAddress(settingTemp.gasToken);

            BigDecimal feeShow = new BigDecimal(settingTemp.feeInEther.toPlainString());
            settingTemp.feeShown = feeShow;
            settingTemp.feeShownFormat = AddressFormatter.formatUpScale(feeShow.toPlainString(), decimalPayFee);
            settingTemp.balanceEnough = BalanceChecker.getInstance(APP.getInstance()).hasEnoughDexBalance(APP.getInstance(), settingTemp.gasToken, settingTemp.feeInWei);

            // The response-wide flags are set as soon as one layer-2 option exists.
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
        // feeIndex is 0 here, so the first option of the chosen list is selected.
        selectedGasSetting = layer1Items.get(gasResponse.feeIndex);
        if (layer2Items.size() > 0) {
            selectedGasSetting = layer2Items.get(gasResponse.feeIndex);
        }
    }

    /**
     * Same shape as the balance-based builder, but from a map of gas-token address to fee in base
     * units, keeping only tokens the current network supports. Layer-1 options check the wallet
     * balance; layer-2 options exist only for tokens TokenManager knows and switch the response to
     * layer-2 mode only when affordable. The first option follows the map's iteration order.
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

            setting.feeInWei = new BigDecimal(entry.getValue());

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
            // A zero fee always counts as affordable, whatever the balance check returned.
            if (BigDecimal.ZERO.compareTo(setting.feeInWei) == 0) {
                setting.balanceEnough = true;
            }
            if (setting.balanceEnough) {
                gasResponse.balanceEnough = true;
            }

            layer1Items.add(setting);

            if (StringUtils2.isNullOrZero(setting.feeInEther)) {
                continue;
            }

            if (setting.feeInWei.compareTo(BigDecimal.ZERO) > 0) {
                Token token = TokenManager.getInstance(APP.getInstance()).getTokenByAddress(entry.getKey());
                if (token != null) {
                    GetGasSettingResponse.GasSetting settingTemp = GetGasSettingResponse.GasSetting.builder().build();
                    settingTemp.symbol = tokenWalletSelected.symbol;
                    settingTemp.tokenId = token.getId().intValue();
                    settingTemp.gasToken = token.getAddress();
                    settingTemp.feeInWei = setting.feeInWei;
                    settingTemp.feeInEther = setting.feeInEther;

                    int decimalPayFee = TokenManager.getPrecisionByAddress(settingTemp.gasToken);

                    BigDecimal feeShow = new BigDecimal(settingTemp.feeInEther.toPlainString());
                    settingTemp.feeShown = feeShow;
                    settingTemp.feeShownFormat = AddressFormatter.formatUpScale(feeShow.toPlainString(), decimalPayFee);
                    settingTemp.balanceEnough = BalanceChecker.getInstance(APP.getInstance()).hasEnoughDexBalance(APP.getInstance(), settingTemp.gasToken, settingTemp.feeInWei);
                    // Only an affordable layer-2 option gets kind 3 and switches the response to
                    // layer-2 mode; an unaffordable one is listed with its default kind.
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
        BalanceDataManager.getInstance(APP.getInstance()).refreshWalletBalances();
        // Wallet balances are refreshed after the options are built; selection then takes index 0
        // of the layer-2 list when it is non-empty.
        selectedGasSetting = layer1Items.get(gasResponse.feeIndex);
        if (layer2Items.size() > 0) {
            selectedGasSetting = layer2Items.get(gasResponse.feeIndex);
        }
    }

    /**
     * Types 10 and 26 may run while the wallet is locked; checkPermission does not turn them into
     * an unlock.
     */
    public static boolean isPendingApproveType(int metaTxType) {
        return metaTxType == 10 || metaTxType == 26;
    }

    /**
     * The creation source picks the toast: guardian recovery, recovery create with the app name,
     * account migration, or the general security tip.
     */
    public static void showRecoverToast(Context context) {
        int source = WalletManager.getCreateWalletSource(context);
        if (source == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()) {
            ToastUtils.show(ResourceUtils.getString(R.string.str_guardian_recover_success));
        } else if (source == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()) {
            ToastUtils.show(String.format(ResourceUtils.getString(R.string.str_guardian_create_success), ResourceUtils.getAppName()));
        } else if (source == WalletManager.CreateWalletSource.MIGRATE_ACCOUNT.ordinal()) {
            ToastUtils.show(ResourceUtils.getString(R.string.str_guardian_set_success));
        } else {
            ToastUtils.show(getSecurityTipText());
        }
    }

    /**
     * Compares one integer with ProtectStatus.notProtect's ordinal and two GuardianStatus
     * ordinals; a null status throws on unboxing.
     */
    public static boolean isInactiveStatus(Integer status) {
        return status == ProtectStatus.notProtect.ordinal() || status == GuardianStatus.addRejected.ordinal()
                || status == GuardianStatus.nonceTooLow.ordinal();
    }

    /**
     * Committing states, tested through GuardianHelper, come first; then specific labels, with the
     * three pending-type states sharing one, and every other state gets the protection-off label.
     */
    public static String getStatusText(Context context, GuardianStatus status) {
        if (GuardianHelper.isCommittingStatus(status.ordinal())) {
            return ResourceUtils.getString(R.string.guardian_status_committing);
        } else {
            if (status == GuardianStatus.notGuardian) {
                return ResourceUtils.getString(R.string.str_not_protect);
            } else if (status == GuardianStatus.isGuardian) {
                return ResourceUtils.getString(R.string.str_protection_on);
            } else if (status == GuardianStatus.addGuardianPending) {
                return ResourceUtils.getString(R.string.guardian_status_pending_e);
            } else if (status == GuardianStatus.waitingConfirm) {
                return ResourceUtils.getString(R.string.guardian_status_pending_e);
            } else if (status == GuardianStatus.removeGuardianPending) {
                return ResourceUtils.getString(R.string.guardian_status_pending_e);
            } else if (status == GuardianStatus.addRejected) {
                return ResourceUtils.getString(R.string.str_guardian_add_rejected);
            } else {
                return ResourceUtils.getString(R.string.str_protection_off);
            }
        }
    }

    /**
     * Always reads SettingsCache, and withName is passed on as the isAddress flag.
     */
    public static String buildDisplayText(String name, String label, boolean withName) {
        return resolveDisplayName(name, label, withName, true);
    }

    public static String formatAddress(String name, String label, boolean withName) {
        return buildDisplayText(name, label, withName);
    }

    /**
     * Two tables: fromContract reads guardianStatus with guardian wording, otherwise protectStatus
     * with protect wording; unlisted states keep the protection-off default.
     */
    public static String getGuardianStatusText(Context context, Guardian guardian, boolean fromContract) {
        String format = context.getResources().getString(R.string.str_guardian_effect_time_status_t);
        String statusText = ResourceUtils.getString(R.string.str_protection_off);

        if (fromContract) {
            if (guardian.guardianStatus.intValue() == GuardianStatus.notGuardian.ordinal()) {
                //normal not Guardian
                statusText = ResourceUtils.getString(R.string.str_not_guardian);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.isGuardian.ordinal()) {
                //normal is Guardian
                Long statusTime = guardian.guardianAddedTime != null && guardian.guardianAddedTime > 0
                        ? guardian.guardianAddedTime : guardian.guardianUpdateTime;
                // Prefers the added time, then the update time, then now; the value is divided by
                // 1000 before formatting, so it is read as milliseconds.
                statusTime = statusTime <= 0 ? System.currentTimeMillis() : statusTime;
                statusText = String.format(format, DateUtils.formatDateSeconds((statusTime / 1000)));
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.addGuardianCommitting.ordinal()) {
                //add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_committing_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.addGuardianPending.ordinal()) {
                //add guardian pending
                statusText = formatEffectCountdown(ResourceUtils.getString(R.string.str_guardian_pending_t), guardian);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.cancelGuardianAdditionCommitting.ordinal()) {
                //cancel add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.waitingConfirm.ordinal()) {
                //waiting confirm
                statusText = ResourceUtils.getString(R.string.str_guardian_waiting_confirmation_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.removeGuardianCommitting.ordinal()) {
                //remove guardian committing
                statusText = ResourceUtils.getString(R.string.guardian_removing_committing);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.removeGuardianPending.ordinal()) {
                //remove guardian pending
                statusText = formatEffectCountdown(ResourceUtils.getString(R.string.guardian_removing_pending_t), guardian);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.cancelGuardianRemovalCommitting.ordinal()) {
                //cancel remove guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_remove_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.addRejected.ordinal()) {
                //add guardian rejected
                statusText = ResourceUtils.getString(R.string.str_guardian_invitation_t);
            } else if (guardian.guardianStatus.intValue() == GuardianStatus.nonceTooLow.ordinal()) {
                //nonce too low
                statusText = ResourceUtils.getString(R.string.guardian_status_failed_nonce_too_low);
            }
        } else {
            // Protect branch: the active state is tested against ProtectStatus, the others against
            // GuardianStatus ordinals; the date uses protectEffectTime, or 0 when it is not
            // positive.
            if (guardian.protectStatus.intValue() == ProtectStatus.isProtect.ordinal()) {
                //normal protect
                Long statusTime = guardian.protectEffectTime <= 0 ? 0L : guardian.protectEffectTime;
                statusText = String.format(format, DateUtils.formatDateSeconds((statusTime / 1000)));
            } else if (guardian.protectStatus.intValue() == GuardianStatus.addGuardianCommitting.ordinal()) {
                //add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_committing_t);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.addGuardianPending.ordinal()) {
                //add guardian pending
                statusText = formatRemainingTime(ResourceUtils.getString(R.string.str_guardian_pending_t), guardian);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.cancelGuardianAdditionCommitting.ordinal()) {
                //cancel add guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_t);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.waitingConfirm.ordinal()) {
                //waiting confirm
                statusText = ResourceUtils.getString(R.string.guardian_waiting_1000_confirm);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.removeGuardianCommitting.ordinal()) {
                //remove guardian committing
                statusText = ResourceUtils.getString(R.string.guardian_removing_committing);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.removeGuardianPending.ordinal()) {
                //remove guardian pending
                statusText = formatRemainingTime(ResourceUtils.getString(R.string.guardian_removing_pending_t), guardian);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.cancelGuardianRemovalCommitting.ordinal()) {
                //cancel remove guardian committing
                statusText = ResourceUtils.getString(R.string.str_guardian_cancel_remove_t);
            } else if (guardian.protectStatus.intValue() == GuardianStatus.nonceTooLow.ordinal()) {
                //nonce too low
                statusText = ResourceUtils.getString(R.string.guardian_status_failed_nonce_too_low);
            }
        }

        return statusText;
    }

    /**
     * Marks an add-guardian request as committing on the protect status. A known address is
     * updated; an unknown one is stored as a new record named after the item's name or, when that
     * is empty, its ENS with the suffix removed.
     */
    public static void saveGuardianCommitting(Context context, Guardian item) {
        Guardian guardian = GuardianManager.getInstance(APP.e()).getGuardianByAddress(item.guardian);
        if (guardian == null) {
            String ens_name = item.name;
            if (StringUtils2.isEmpty(ens_name)) {
                ens_name = item.ens.replace(".wallet.example", "");
            }
            Guardian guardian_tmp = Guardian.builder().protectStatus(GuardianStatus.addGuardianCommitting.ordinal())
                    .name(ens_name).protectUpdateTime(item.protectUpdateTime).guardian(item.guardian)
                    .groupIndex(WalletTransactionService.defaultChainCode.intValue()).ens(item.ens)
                    .guardianType(item.guardianType)
                    .wallet(WalletManager.getContractWalletAddress(APP.e()))
                    .network(WalletManager.getNetworkTypeName(APP.e()).toString()).build();
            GuardianManager.getInstance(APP.e()).updateGuardian(guardian_tmp);
        } else {
            guardian.protectStatus = GuardianStatus.addGuardianCommitting.ordinal();
            guardian.protectUpdateTime = item.protectUpdateTime;
            GuardianManager.getInstance(APP.e()).updateGuardian(guardian);
        }
    }

    /**
     * Worker-thread part of the fee check. It loads the gas setting with blocking calls first. For
     * wallets of v2 or later with the new estimate enabled it starts requestGasEstimate, and if
     * busy is still set it only hides the overlay. Otherwise estimateGasForActivity runs on the UI
     * thread. Any exception ends in notifyGasFailure.
     */
    public static void checkProtectionFlow(Activity context, CheckPermissionData checkData, GasFeeDialogs.FeeActionAdapter callback) {
        try {
            loadGasSetting(context, checkData);
            if (WalletManager.isV2OrLaterWallet(context)) {
                boolean use2 = WalletManager2.getInstance(APP.e()).isNewGasEstimateEnabled();
                if (use2) {
                    // busy and counter are set before the call so requestGasEstimate's early exits
                    // can report back through busy.
                    busy = true;
                    counter = 0;
                    requestGasEstimate(context, callback, checkData);
                    // A started estimate runs the payment check from finishGasEstimate.
                    if (busy) {
                        if (context instanceof BaseActivity) {
                            context.runOnUiThread(() -> ((BaseActivity) context).hideOverlay());
                        }
                        return;
                    }
                }
            }
            // Posted only when no estimate was left running above.
            context.runOnUiThread(() -> estimateGasForActivity(context, checkData, callback));
        } catch (Exception e) {
            // Errors are reported on the UI thread because notifyGasFailure shows a toast and
            // hides the overlay.
            context.runOnUiThread(() -> notifyGasFailure(context, callback, checkData));
        }
    }

    /**
     * Copies wallet creation data into WalletManager settings: API key, ENS, source and step,
     * address, security and contact data, counterfactual flags, recovery data and contract
     * version, and stores guardians when any are given. Account sync is reset first, and the
     * wallet contract is synced right after the address and security id are written.
     */
    public static void saveWalletCreateData(WalletCreateData createData) {
        AccountSyncManager.getInstance(APP.e()).reset();
        WalletManager.setContractWalletApiKey(APP.e(), createData.getApiKey());

        //add contract ens
        String ens = createData.getEns();
        if (StringUtils2.isNotEmpty(ens)) {
            // An ENS that already contains the suffix is stored as is, any other non-empty name
            // gets it appended, and an empty one is stored as empty.
            if (ens.contains(".wallet.example")) {
                WalletManager.setContractWalletEns(APP.e(), ens);
            } else {
                WalletManager.setContractWalletEns(APP.e(), ens + ".wallet.example");
            }
        } else {
            WalletManager.setContractWalletEns(APP.e(), "");
        }

        // Source and step index the enum values, so an out-of-range number throws
        // ArrayIndexOutOfBoundsException before the later settings are written.
        WalletManager.setCreateWalletSource(APP.e(), WalletManager.CreateWalletSource.values()[createData.getWalletSource()]);
        WalletManager.setCreateWalletStep(APP.e(), WalletManager.CreateWalletStep.values()[createData.getWalletCreateStep()]);
        WalletManager.setContractWallet(APP.e(), createData.getAddress());

        WalletManager.setEmailSecurityId(APP.e(), createData.securityResult);

        WalletBootstrap.syncCurrentWalletContract();

        WalletManager.setPhoneAreaNumber(APP.e(), createData.getCountryCode());
        WalletManager.setPhoneNumber(APP.e(), createData.getPhone());
        WalletManager.setEmailAddress(APP.e(), createData.getEmail());
        WalletManager.setCreateWalletEndTime(APP.e(), createData.getEndTime());
        WalletManager.setCreateWalletPayInfo(APP.e(), createData.getPayInfo());
        WalletManager.setWalletCounterFactual(APP.e(), createData.getCounterFactual());
        WalletManager.setWalletCounterFactualCreating(APP.e(), createData.getCounterFactualContinue());
        WalletManager.setWalletSalt(APP.e(), createData.getSalt());

        WalletManager.setRecoveryApproveId(APP.e(), createData.getApproveId());
        WalletManager.setRecoverySecurityCode(APP.e(), createData.getSecurityNumber());
        WalletManager.setRecoverySigners(APP.e(), createData.getSigners());
        WalletManager.setRecoveryRequestId(APP.e(), createData.getRequestId());
        WalletManager.setRecoveryMasterCopy(APP.e(), createData.getMasterCopy());
        WalletManager.setWalletContractVersion(APP.e(), createData.getContractVersion());

        if (createData.getGuardians() != null && createData.getGuardians().size() > 0) {
            GuardianStore.saveGuardians(APP.e(), createData.getGuardians());
        }
    }

    /**
     * Returns the feeInEther of the first layer-2 option with the fixed symbol below, as plain
     * text; empty when it has no value, when no option matches or when nothing is loaded.
     */
    public static String getLayer2FeeText() {
        if (gasResponse == null || gasResponse.gasSetting == null) {
            return "";
        }

        for (GetGasSettingResponse.GasSetting setting : gasResponse.gasSetting.layer2Settings) {
            if ("USDT".equalsIgnoreCase(setting.symbol)) {
                if (StringUtils2.isNotEmpty(setting.feeInEther)) {
                    return setting.feeInEther.toPlainString();
                } else {
                    return "";
                }
            }
        }

        return "";
    }

    /**
     * Code 0 means success; a null resultInfo counts as failure, while a null code throws.
     */
    public static boolean isResultSuccess(ResultInfo resultInfo) {
        return resultInfo != null && resultInfo.code.intValue() == 0;
    }

    public static boolean isSuccess(ResultInfo resultInfo) {
        return isResultSuccess(resultInfo);
    }

    /**
     * Fetches the fee settings for the action and stores them in the static gasResponse.
     * toBlocking().first() blocks the calling thread, so it must run off the main thread. A
     * failure code is returned as is. With free uses left nothing needs paying and the first
     * option is selected at price 0. Otherwise feeIndex is set to -1 for resolveGasSettings to
     * choose, and accounts that are not smart wallets keep only the native-token option.
     */
    public static GetGasSettingResponse loadGasSetting(Context context, CheckPermissionData checkData) {
        // A missing wallet is filled in on checkData itself, so later steps see it.
        if (StringUtils2.isEmpty(checkData.wallet)) {
            checkData.wallet = WalletManager.getContractWalletAddress(context);
        }
        GetGasSettingRequest request = GetGasSettingRequest.builder()
                .wallet(checkData.wallet)
                .action(checkData.type)
                .symbol("")
                .build();
        // eoa marks requests from accounts that are not smart wallets.
        if (!WalletManager.resolveSmartWallet(context)) {
            request.eoa = true;
        }

        if (checkData.network != null) {
            request.network = checkData.network.toString();
        }
        if (StringUtils2.isNotEmpty(checkData.tokenAddress)) {
            request.depositToken = checkData.tokenAddress;
        }
        if (StringUtils2.isNotEmpty(checkData.amount)) {
            request.depositAmount = checkData.amount;
        }
        // Type 1100 queries with a plain map of wallet, ENS and optional network instead of the
        // typed request, so token, amount and the eoa flag are not sent.
        if (checkData.type == 1100) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("wallet", checkData.wallet);
            map.put("ens", checkData.ens);
            if (checkData.network != null) {
                map.put("network", checkData.network.toString());
            }
            gasResponse = ApiClient.getInstance(APP.e()).getApi().service.queryGasSettingMap(map).toBlocking().first();
        } else {
            gasResponse = ApiClient.getInstance(APP.e()).getApi().getGasSetting(request).toBlocking().first();
        }

        if (gasResponse.getResultInfo().code != 0) {
            //return error
            return gasResponse;
        } else {
            boolean originV2 = false;
            WalletNetWorkType walletNetWorkType = WalletManager.parseNetworkType(WalletManager.getNetworkTypeName(context));
            if (WalletManager.isV2Supported(walletNetWorkType, context)) {
                originV2 = true;
            }

            // A non-zero remainCount means free uses are left; resetGasState cancels any estimate
            // still running from an earlier flow.
            if (gasResponse.gasSetting.remainCount != 0) {
                //has remain count, choose the first one
                gasResponse.needPay = false;
                if (gasResponse.gasSetting.gasSettings.size() > 0) {
                    selectedGasSetting = gasResponse.gasSetting.gasSettings.get(0);
                    selectedGasSetting.userSetGasPrice = BigDecimal.ZERO;
                } else {
                    selectedGasSetting = null;
                }
                resetGasState();
            } else {
                List<GetGasSettingResponse.GasSetting> enableList = new ArrayList<>();
                //no remain count
                gasResponse.feeIndex = -1;
                // Smart wallets go to resolveGasSettings; other accounts are handled in this
                // branch.
                if (!WalletManager.resolveSmartWallet(context)) {
                    //eoa: keep only the first zero-address gas token setting
                    for (GetGasSettingResponse.GasSetting gasSetting : gasResponse.gasSetting.gasSettings) {
                        if (gasSetting.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
                            if (prepareGasSetting(checkData, gasSetting, originV2) != null) {
                                enableList.add(gasSetting);
                                selectedGasSetting = gasSetting;
                            }
                            // The loop stops at the first zero-address entry even when
                            // prepareGasSetting rejects it, which leaves an empty list.
                            break;
                        }
                    }

                    gasResponse.gasSetting.gasSettings = enableList;
                    gasResponse.feeIndex = 0;
                    return gasResponse;
                } else {
                    // Smart wallets build the full option list with the server's own limits and
                    // prices.
                    return fetchGasSetting(checkData, "");
                }
            }
        }

        return gasResponse;
    }

    /**
     * Truncates to two decimals before comparing, so 0.009 shows as 0.00% with the gray_a1 colour.
     * Bands after that: below 1 yellow_chart_item, below 3 gray_a1, below 5 green_chart_item, 5
     * and above red_chart_item. value must be a decimal string.
     */
    public static void setRateColor(TextView tv, String value) {
        String rate = new BigDecimal(value).setScale(2, BigDecimal.ROUND_DOWN).toString();
        if (new BigDecimal(rate).compareTo(BigDecimal.ZERO) <= 0) {
            tv.setText("0.00%");
            tv.setTextColor(ResourceUtils.getColor(R.color.gray_a1));
        } else {
            tv.setText(rate + "%");
            if (new BigDecimal(rate).compareTo(new BigDecimal("1")) < 0) {
                tv.setTextColor(ResourceUtils.getColor(R.color.yellow_chart_item));
            } else if (new BigDecimal(rate).compareTo(new BigDecimal("3")) < 0) {
                tv.setTextColor(ResourceUtils.getColor(R.color.gray_a1));
            } else if (new BigDecimal(rate).compareTo(new BigDecimal("5")) < 0) {
                tv.setTextColor(ResourceUtils.getColor(R.color.green_chart_item));
            } else {
                tv.setTextColor(ResourceUtils.getColor(R.color.red_chart_item));
            }
        }
    }

    /**
     * Sends a remove-guardian request for the current wallet with the given gas option;
     * toBlocking().first() blocks until the first response, so it must run off the main thread.
     */
    public static SendMetaTxResponse sendRemoveGuardianTx(Context context, String guardian, GetGasSettingResponse.GasSetting gasSetting) {
        RemoveGuardianRequest request = RemoveGuardianRequest.builder()
                .wallet(WalletManager.getContractWalletAddress(context)).guardian(guardian)
                .build();

        return ApiClient.getInstance(context).getApi().removeGuardian(request, gasSetting)
                .subscribeOn(IoScheduler.io()).toBlocking().first();
    }

    public static String getNetworkName() {
        return WalletManager.getNetworkTypeName(APP.e()).toString();
    }

    /**
     * Clears the estimate state: busy false, counter 0, and any estimate still running
     * unsubscribed so its result is not delivered. gasResponse and selectedGasSetting keep their
     * values.
     */
    public static void resetGasState() {
        busy = false;
        counter = 0;
        if (estimateSubscription != null && !estimateSubscription.isUnsubscribed()) {
            estimateSubscription.unsubscribe();
        }
        estimateSubscription = null;
    }

    public static String getSecurityTipText() {
        return WalletManager.isWalletCounterFactual(APP.e()) ? String.format(ResourceUtils.getString(R.string.str_guardian_security_tip1_tt), ResourceUtils.getAppName())
                : ResourceUtils.getString(R.string.str_guardian_security_tip2_r);
    }

    public static String getRecoverTipText() {
        return String.format(ResourceUtils.getString(R.string.str_guardian_recover_security_t), ResourceUtils.getAppName());
    }

    /**
     * Two prefix forms: everything up to and including the first colon, e.g. "abc:0x12" becomes
     * "0x12"; or, when the text has no colon and starts with the Taiko network name in any case,
     * the first five characters. Null or empty input comes back unchanged.
     */
    public static String stripNetworkPrefix(String address) {
        if (StringUtils2.isNotEmpty(address) && address.contains(":")) {
            return address.substring(address.indexOf(":") + 1);
        } else if (StringUtils2.isNotEmpty(address) && address.toLowerCase().startsWith(WalletNetWorkType.Taiko.toString().toLowerCase())) {
            return address.substring(5);
        } else {
            return address;
        }
    }

    /**
     * Entry point of the fee check. It shows the loading overlay on the UI thread, then chooses
     * the user-operation path or the classic path. It always returns false; the result reaches the
     * caller only through the callback.
     */
    public static boolean handlePermission(Activity context, CheckPermissionData checkData, GasFeeDialogs.FeeActionAdapter callback) {
        if (context instanceof BaseActivity) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) context).showDefaultOverlay();
                }
            });
        }

        // Wallets UserOpManager judges as v3 from the callback's title clear busy and use
        // UserOpGasManager, or report an error when no entry point is configured; the rest run
        // checkProtectionFlow on a new thread, since it blocks on network calls.
        if (UserOpManager.getInstance(APP.e()).isV3Version(callback.getTitle())) {
            busy = false;
            if (StringUtils2.isEmpty(UserOpManager.getInstance(APP.e()).getEntryPoint())) {
                context.runOnUiThread(() -> showErrorAndNotify(context, callback, checkData));
                return false;
            } else {
                UserOpGasManager.checkPendingOperation(context, checkData, callback);
                return false;
            }
        } else {
            new Thread(() -> checkProtectionFlow(context, checkData, callback)).start();
            return false;
        }
    }

    /**
     * Confirmation dialog that requires typing AGREE into a five-character code field; a wrong
     * entry clears the field, and a correct one dismisses the dialog and calls onAction(0). A
     * confirmText of GONE, in any case, hides the confirm button. The keyboard opens after 500 ms
     * on a one-shot Timer.
     */
    public static void showAgreeConfirmDialog(final Activity activity, String title, String content, String confirmText,
                                              String cancelText, int confirmColor,
                                              final GasFeeDialogs.FeeActionAdapter callback) {
        PopupBuilder.getInstance().with(activity).style(1).layout(R.layout.dialog_list_simple)
                .gravity(Gravity.CENTER)
                .bindView(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View pv, int position) {
                        final TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
                        final TextView tv_confirm = pv.findViewById(R.id.tv_confirm);
                        TextView tv_title = pv.findViewById(R.id.title);
                        TextView tv_content = pv.findViewById(R.id.tv_content);

                        if (StringUtils2.isNotEmpty(content)) {
                            tv_content.setVisibility(View.VISIBLE);
                        } else {
                            tv_content.setVisibility(View.GONE);
                        }
                        if (StringUtils2.isNotEmpty(confirmText)) {
                            tv_confirm.setText(confirmText);
                            // The text GONE is still set on the button before it is hidden.
                            if ("GONE".equalsIgnoreCase(confirmText)) {
                                tv_confirm.setVisibility(View.GONE);
                            }
                        }
                        if (StringUtils2.isNotEmpty(cancelText)) {
                            tv_cancel.setText(cancelText);
                        }
                        tv_confirm.setTextColor(confirmColor);
                        tv_content.setText(content);
                        tv_title.setText(title);

                        EditCodeText upload_agree_text = pv.findViewById(R.id.edit_code);
                        upload_agree_text.setInputCount(5);
                        upload_agree_text.setInputType(InputType.TYPE_CLASS_TEXT);
                        tv_confirm.setOnClickListener((v) -> {
                            // The comparison is exact and case-sensitive, so "agree" is rejected.
                            if ("AGREE".equals(upload_agree_text.getInputString())) {
                                PopupBuilder.dismiss();
                                if (callback != null) {
                                    callback.onAction(0);
                                }
                            } else {
                                upload_agree_text.clearText();
                            }
                        });
                        tv_cancel.setOnClickListener((v) -> {
                            PopupBuilder.dismiss();
                        });

                        // Timer runs its task on its own thread, so focus and keyboard are moved
                        // back to the UI thread; the timer cancels itself after its single run.
                        final Timer focusTimer = new Timer();
                        focusTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                focusTimer.cancel();
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        upload_agree_text.setFocusable(true);
                                        upload_agree_text.requestFocus();
                                        KeyboardUtil.showKeyboard(activity);
                                    }
                                });
                            }
                        }, 500);
                    }
                })
                .show();
    }

    /**
     * Same AGREE gate with fixed OK and cancel labels and the title in the red_chart_item colour;
     * a correct entry passes the confirm view to clickListener.
     */
    public static void showConfirmCodeDialog(final Activity activity, String title, final View.OnClickListener clickListener) {
        PopupBuilder.getInstance().with(activity).style(1).layout(R.layout.dialog_list_simple)
                .gravity(Gravity.CENTER)
                .bindView(new PopupBuilder.PopupViewBinder() {
                    @Override
                    public void bindView(View pv, int position) {
                        final TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
                        final TextView tv_confirm = pv.findViewById(R.id.tv_confirm);
                        TextView tv_title = pv.findViewById(R.id.title);

                        tv_title.setText(title);
                        tv_confirm.setText(ResourceUtils.getString(R.string.str_ok));
                        tv_cancel.setText(ResourceUtils.getString(R.string.cancel));
                        tv_title.setTextColor(ResourceUtils.getColor(R.color.red_chart_item));

                        EditCodeText upload_agree_text = pv.findViewById(R.id.edit_code);
                        upload_agree_text.setInputCount(5);
                        upload_agree_text.setInputType(InputType.TYPE_CLASS_TEXT);
                        tv_confirm.setOnClickListener((v) -> {
                            if ("AGREE".equals(upload_agree_text.getInputString())) {
                                PopupBuilder.dismiss();
                                if (clickListener != null) {
                                    clickListener.onClick(tv_confirm);
                                }
                            } else {
                                upload_agree_text.clearText();
                            }
                        });
                        tv_cancel.setOnClickListener((v) -> {
                            PopupBuilder.dismiss();
                        });

                        final Timer focusTimer = new Timer();
                        focusTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                focusTimer.cancel();
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        upload_agree_text.setFocusable(true);
                                        upload_agree_text.requestFocus();
                                        KeyboardUtil.showKeyboard(activity
                                        );
                                    }
                                });
                            }
                        }, 500);
                    }
                })
                .show();
    }

    /**
     * Countdown to guardianEffectTime in the guardian pending units; the effect time is read as
     * milliseconds because currentTimeMillis is subtracted from it.
     */
    public static String formatEffectCountdown(String pattern, Guardian guardian) {
        return String.format(pattern, DateUtils.formatDuration(guardian.guardianEffectTime - System.currentTimeMillis(),
                ResourceUtils.getString(R.string.str_guardian_pending_count_day_r), ResourceUtils.getString(R.string.str_guardian_pending_count_hour_r)
                , ResourceUtils.getString(R.string.str_guardian_pending_count_min_r), ResourceUtils.getString(R.string.str_guardian_pending_count_second_r)));
    }

    /**
     * Fetches the server entry for one guardian and copies status, effect time and type onto the
     * in-memory object. It is saved only when it gains an ENS it lacked. For is-guardian the added
     * time is txUpdatedAt when positive, else now. The callback reports true whenever the request
     * succeeds, even when no entry comes back.
     */
    public static void refreshGuardian(Context context, Guardian guardian, BooleanCallback callback) {
        if (guardian == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("wallet", WalletManager.getContractWalletAddress(APP.e()));
        map.put("guardian", guardian.guardian);

        ApiClient.getInstance(context).getApi().getGuardians(map)
                .subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<GetGuardiansResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onNext(GetGuardiansResponse getGuardiansResponse) {
                        unsubscribe();
                        if (getGuardiansResponse.guardianResponse.guardians.size() > 0) {
                            GuardianServer guardianServer = getGuardiansResponse.guardianResponse.guardians.get(0);
                            Integer statusInteger = parseGuardianStatus(guardianServer.status);
                            if (statusInteger == GuardianStatus.isGuardian.ordinal()) {
                                if (guardianServer.txUpdatedAt > 0) {
                                    guardian.guardianAddedTime = guardianServer.txUpdatedAt;
                                } else {
                                    guardian.guardianAddedTime = System.currentTimeMillis();
                                }
                            }

                            // confirmAfter is unboxed and must be non-null.
                            if ((guardian.guardianEffectTime != guardianServer.confirmAfter.longValue())) {
                                guardian.guardianEffectTime = guardianServer.confirmAfter;
                            }
                            guardian.guardianStatus = statusInteger;
                            guardian.guardianType = GuardianHelper.parseGuardianType(guardianServer.guardianType);
                            // Only a missing local ENS is filled, and only that case writes to the
                            // database; the other copied fields stay in memory.
                            if (StringUtils2.isEmpty(guardian.ens) && StringUtils2.isNotEmpty(guardianServer.guardianEns)) {
                                guardian.ens = guardianServer.guardianEns;
                                GuardianManager.getInstance(APP.e()).updateGuardian(guardian);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                });
    }

    public static String getDefaultTipText() {
        return ResourceUtils.getString(R.string.str_tip_getDefaultTipText_join);
    }

    /**
     * Null-safe on the response and its result info; a null code still throws on intValue.
     */
    public static <T> boolean isResponseSuccess(BaseResponseV3<T> response) {
        return response != null && response.getResultInfo() != null && response.getResultInfo().code.intValue() == 0;
    }

    public static <T> boolean isSuccess(BaseResponseV3<T> response) {
        return isResponseSuccess(response);
    }

}
