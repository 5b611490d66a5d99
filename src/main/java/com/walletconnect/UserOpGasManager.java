package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.UserOpGasSpeedUpActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.model.MixRecord;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.ETHCallRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetGasPriceRangeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.relay.BalanceGasTank;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.model.userOp.request.UserOpPaymasterAndDataRequest;
import quanolio.defi.walletsdk.model.userOp.response.UserOpGasResponseData;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UseropPaymasterAndDatasResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.apache.commons.lang3.StringUtils;
import org.web3j.abi.datatypes.Type;
import org.web3j.utils.Numeric;

public class UserOpGasManager {

    /**
     * Non-null only while a refresh schedule runs; startRefreshTimer refuses to start a second
     * schedule while it is set, and stopRefreshTimer cancels it and sets it back to null.
     */
    public static Timer refreshTimer;
    /**
     * Working copy built by refresh passes (onGasPriceRange) and by applyManualGas;
     * applySelectedGasSetting publishes it as ActivityStatusUtils.gasResponse, so it must be
     * non-null before that call runs.
     */
    public static GetGasSettingResponse gasSettingResponse;
    /**
     * Receiver of refresh results. startRefreshTimer, setCallback, applyManualGas and
     * applyGasEstimate set it, while stopRefreshTimer and reset clear it; onGasPriceRange drops
     * any response that arrives while it is null, and the timer task stops itself when it finds it
     * null.
     */
    public static ActionCallbacks.DialogCallback callback;
    /**
     * Kept for the timer path, where onGasPriceRange, buildPaymasterOptions and applyGasFactors
     * have no parameter carrying the operation type; startUserOp and startRefreshTimer set it.
     */
    public static CheckPermissionData permissionData;
    /**
     * Mirror of the operation being priced, holding hex fee and gas fields for paymaster requests.
     * startUserOp creates it only for non-guardian types and sets it to null for guardian types;
     * onUserOpResponse clears it when the first estimate finishes without a paymaster request.
     */
    public static UserOperation userOp;
    /**
     * Volatile because the Timer thread reads it; while true, timer ticks, refresh passes and
     * paymaster steps return early without changing shared state.
     */
    public static volatile boolean paused=false;
    /**
     * Volatile for the same reason as paused; the timer task clears it and skips that one fetch
     * when it finds it set, and canSubmitUserOp reports its current value.
     */
    public static volatile boolean forceRefresh=false;
    /**
     * Last pending record found by loadPendingRecord, or null; onPendingRecordClick picks the
     * dialog or the fallback page from it.
     */
    public static MixRecord pendingRecord;
    /**
     * Comma-separated address list passed to the gas estimate; for type 16 its entry count plus
     * one sets the per-guardian extra gas multiplier in both factor passes.
     */
    public static String guardianList = "";
    /**
     * Membership test over a fixed set of twelve type codes; shouldSkipGasTank tests the same
     * twelve codes, so editing one list changes guardian extra gas and nonce handling but not gas
     * tank skipping, or the reverse.
     */
    public static boolean isGuardianTx(int type){
        boolean isGuardianTx=false;
        if (type==37||type==34||type==36||type==16||type==35||type==18||type==23||type==28||type==201||type==63||type==202||type==2023) {
                    isGuardianTx=true;
                }
        return isGuardianTx;
    }
    /**
     * Opens the view matching pendingRecord: records with a non-zero type, or flagged
     * activitiesNewDialog, get a dialog, and type 0 records are read as activity data. With no
     * record, or for activity tx types 303 and 304 that the approve flow does not claim, it opens
     * the main page at index 1 with the pending list shown.
     */
    public static void onPendingRecordClick(BaseActivity activity, View view) {
        if (null!=UserOpGasManager.pendingRecord) {
            // The type 1 test sits inside this branch, so a type 1 record with fakeActivityData
            // gets the detail dialog and never reaches PendingTransactionDialog.
            if (pendingRecord.type != 0 || pendingRecord.activitiesNewDialog) {
                if (pendingRecord.type == 1 && pendingRecord.fakeActivityData != null) {
                    new TransactionDetailDialog(activity, pendingRecord).show();
                    return;
                }
                new PendingTransactionDialog(activity, pendingRecord).show();
                return;
            }
            // Only type 0 records without activitiesNewDialog get here, and the cast assumes their
            // data holds GetActivitiesResponseData.
            GetActivitiesResponse.GetActivitiesResponseData data = (GetActivitiesResponse.GetActivitiesResponseData) (pendingRecord.data);
            // When the approve flow opens for this activity, nothing else is shown.
            if (ActivityStatusUtils.openApproveForActivity(activity, data))
                return;
            // tx types 303 and 304 fall through to the pending list on the main page
            if (data.hebaoTxType != 303 && data.hebaoTxType != 304) {
                new TransactionDetailDialog(activity, pendingRecord).show();
                return;
            }
        }
        // Router extras are put before start so that the opened page can read showIndex and
        // showPending.
        activity.getRouter().putInt("showIndex", 1);
        activity.getRouter().putBoolean("showPending", true);
        activity.getRouter().start(MainPageActivityActivity.class);
    }
    /**
     * A successful response builds paymaster options into the given response. On failure the pass
     * still completes, but onSuccess is sent only when that response is the published gasResponse,
     * so a failed refresh pass reports nothing and the old options stay in place.
     */
    public static void onPaymasterResponse(GetGasSettingResponse response,ActionCallbacks.DialogCallback callback,CheckPermissionData data, UseropPaymasterAndDatasResponse response1) {
        if (response1.resultInfo.isSuccessful()) {
            Log.e("","");
            buildPaymasterOptions(response1.data.feeTokenWithDatas,response,callback);
        } else {
            if (callback!=null&&response==ActivityStatusUtils.gasResponse)
                callback.onSuccess(data.type);
            Log.e("","");
        }
    }
    /**
     * Same completion rule as the failure branch of onPaymasterResponse: only the initial
     * estimate, found by identity with ActivityStatusUtils.gasResponse, reports onSuccess.
     */
    public static void onPaymasterError(ActionCallbacks.DialogCallback callback,GetGasSettingResponse response,CheckPermissionData data,Throwable throwable) {
        if (callback!=null&&response==ActivityStatusUtils.gasResponse)
            callback.onSuccess(data.type);
        Log.e("","");
    }
    /**
     * Timer refresh handler. It drops the result once refreshing has stopped or paused, derives
     * the three tier totals, ends early if the standard price equals the published one, and
     * otherwise builds a fresh gasSettingResponse from the new prices and the current gas limits.
     */
    public static void onGasPriceRange(BaseResponseV3 response) {
        if (callback == null || refreshTimer == null)
            return;
        if (paused)
            return;
        // With fewer than three tiers nothing is changed. Each tier is a pair of base and priority
        // fee, and its total is their sum; for example slow [30, 2] gives slowGasPrice 32, and the
        // three priority fees are also collected into maxPriorityFeePerGasList.
        if (((GetGasPriceRangeResponse) (response.getData())).ranges.size() >= 3) {
            BigInteger slowGasPriceBig = new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(0).get(0));
            slowGasPriceBig = slowGasPriceBig.add(new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(0).get(1)));
            ((GetGasPriceRangeResponse) (response.getData())).slowGasPrice = slowGasPriceBig.toString();

            BigInteger standGasPriceBig = new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(1).get(0));
            standGasPriceBig = standGasPriceBig.add(new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(1).get(1)));
            ((GetGasPriceRangeResponse) (response.getData())).standardGasPrice = standGasPriceBig.toString();

            BigInteger fastGasPriceBig = new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(2).get(0));
            fastGasPriceBig = fastGasPriceBig.add(new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(2).get(1)));
            ((GetGasPriceRangeResponse) (response.getData())).fastGasPrice = fastGasPriceBig.toString();

            ((GetGasPriceRangeResponse) (response.getData())).maxPriorityFeePerGas = ((GetGasPriceRangeResponse) (response.getData())).ranges.get(1).get(1).toString();
            ((GetGasPriceRangeResponse) (response.getData())).maxPriorityFeePerGasList = new ArrayList<>();
            ((GetGasPriceRangeResponse) (response.getData())).maxPriorityFeePerGasList.add(((GetGasPriceRangeResponse) (response.getData())).ranges.get(0).get(1));
            ((GetGasPriceRangeResponse) (response.getData())).maxPriorityFeePerGasList.add(((GetGasPriceRangeResponse) (response.getData())).ranges.get(1).get(1));
            ((GetGasPriceRangeResponse) (response.getData())).maxPriorityFeePerGasList.add(((GetGasPriceRangeResponse) (response.getData())).ranges.get(2).get(1));
            // An equal standard price means nothing to recompute, so the pass ends before any
            // shared state changes.
            if (ActivityStatusUtils.gasResponse != null && ActivityStatusUtils.gasResponse.gasPrice.equalsIgnoreCase(((GetGasPriceRangeResponse) (response.getData())).standardGasPrice))
                return;

            // Gas limits come from the current first GasSetting, so a refresh changes only prices;
            // verificationGasLimit is read from its gasLimit field, which applyGasEstimate filled
            // from verificationGasLimit.
            UserOpGasResponseData result = new UserOpGasResponseData();
            result.callGasLimit = ActivityStatusUtils.gasResponse.gasSetting.gasSettings.get(0).callGasLimit;
            result.preVerificationGas = ActivityStatusUtils.gasResponse.gasSetting.gasSettings.get(0).preVerificationGas;
            result.verificationGasLimit = ActivityStatusUtils.gasResponse.gasSetting.gasSettings.get(0).gasLimit;

            // A new, empty response is built so the published gasResponse stays intact until
            // applySelectedGasSetting swaps this one in; because it is a different object, later
            // steps report onGasRefreshed rather than onSuccess.
            gasSettingResponse = GetGasSettingResponse.builder().build();

            // The mirror takes the standard total and standard priority fee in hex, or the fast
            // total and fast priority fee when the current selection has fast set; for example a
            // standard total of 32 is stored as 0x20.
            if (userOp != null) {
                userOp.maxFeePerGas = "0x" + new BigInteger(((GetGasPriceRangeResponse) (response.getData())).standardGasPrice).toString(16);
                userOp.maxPriorityFeePerGas = "0x" + new BigInteger(((GetGasPriceRangeResponse) (response.getData())).maxPriorityFeePerGas).toString(16);
                if (ActivityStatusUtils.selectedGasSetting != null && ActivityStatusUtils.selectedGasSetting.fast) {
                    userOp.maxFeePerGas = "0x" + new BigInteger(((GetGasPriceRangeResponse) (response.getData())).fastGasPrice).toString(16);
                    userOp.maxPriorityFeePerGas = "0x" + new BigInteger(((GetGasPriceRangeResponse) (response.getData())).ranges.get(2).get(1)).toString(16);
                }
            }
            // A true result means the pass ended without a paymaster request; when one was sent,
            // buildPaymasterOptions finishes the pass instead.
            if (applyGasEstimate(permissionData, ((GetGasPriceRangeResponse) (response.getData())), result, callback, gasSettingResponse)) {
                // Checked again so that a pause set since the first check keeps the rebuilt
                // response from being published.
                if (paused)
                    return;

                applySelectedGasSetting();
                if (callback != null)
                    callback.onGasRefreshed();
            }
        }
    }

    /**
     * Refresh failures are ignored; the schedule keeps running and the next tick requests the
     * price range again.
     */
    public static void onGasPriceError(Throwable throwable) {

    }

    /**
     * Continues startUserOp after the nonce read: the decoded nonce is written as hex into the
     * first list element and ContractConstants.nonce, and then sendUserOp runs. A null or empty
     * result instead marks gasResponse with code 404, shows the generic error and reports
     * onFailed.
     */
    public static void onNonceResponse(List list,Activity activity, CheckPermissionData permissionData, ApproveTxUserOpRequest approveTxUserOpRequest, ActionCallbacks.DialogCallback callback,ETHCallResponse response1) {
        if (response1!=null&& TextUtil.isNotEmpty(response1.result)) {
            List<Type> result = MetaTxModuleManager.decodeUserOpGetNonce(response1.result);
            String nonce = result.get(0).getValue().toString();
            UserOperation userOperation = (UserOperation) list.get(0);
            // The chained assignment keeps the shared nonce and the operation's nonce equal; for
            // example a decoded 26 is stored as 0x1a.
            ContractConstants.nonce = userOperation.nonce = "0x" + new BigInteger(nonce).toString(16);
            list.set(0, userOperation);
            sendUserOp(list, activity, permissionData, approveTxUserOpRequest, callback);
        } else {
            ActivityStatusUtils.gasResponse.resultInfo = ResultInfo.builder().code(404).message("Error").build();
            ToastUtils.show(ResourceUtils.getString(R.string.send_error_message));
            if (callback != null)
                callback.onFailed(permissionData.type);
        }
    }

    /**
     * Same outcome as an empty nonce result: gasResponse gets code 404, the generic error is
     * shown, and onFailed receives the operation type.
     */
    public static void onNonceError(ActionCallbacks.DialogCallback callback,CheckPermissionData permissionData,Throwable throwable) {
        ActivityStatusUtils.gasResponse.resultInfo = ResultInfo.builder().code(404).message("Error").build();
        ToastUtils.show(ResourceUtils.getString(R.string.send_error_message));
        if (callback != null)
            callback.onFailed(permissionData.type);
        Log.e("-","");
    }

    /**
     * Combiner for the join in sendUserOp; first holds the price range response and second holds
     * the gas estimate.
     */
    public static Pair pairResponses(BaseResponseV3 gasResponse, UserOpResponse userOpResponse) {
        return Pair.create(gasResponse, userOpResponse);
    }

    /**
     * Handles the joined price range and gas estimate. It fails when the estimate is missing, the
     * price request was not successful, or the estimate has no result; otherwise it raises tiers
     * for speed-up, converts gas limits to decimal, applies wallet factors and builds the first
     * GasSetting into the published gasResponse.
     */
    public static void onUserOpResponse(Activity activity,ApproveTxUserOpRequest approveTxUserOpRequest,CheckPermissionData permissionData,ActionCallbacks.DialogCallback callback,Pair response) {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).hideOverlay();
        if (response.second == null || !((BaseResponseV3) (response.first)).getResultInfo().isSuccessful() || ((UserOpResponse) (response.second)).result == null) {
            // This one error code with this message prefix gets its own toast; every other failure
            // uses the generic message.
            if (response.second != null && ((UserOpResponse) (response.second)).error != null && ((UserOpResponse) (response.second)).error.code == -32500 && ((UserOpResponse) (response.second)).error.message.startsWith("AA21")) {
                ToastUtils.show(ResourceUtils.getString(R.string.send_error_message_ten));
            } else
                ToastUtils.show(ResourceUtils.getString(R.string.send_error_message));
            // Code 404 on gasResponse marks the estimate as failed for every reader of that
            // response.
            ActivityStatusUtils.gasResponse.resultInfo = ResultInfo.builder().code(404).message("Error").build();
            if (callback != null)
                callback.onFailed(permissionData.type);
            return;
        }
        // Same three-tier rule as in onGasPriceRange; with fewer tiers the derived fields such as
        // standardGasPrice stay as the server sent them.
        if (((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.size() >= 3) {
            // Only a speed-up or cancel passes an existing operation, and its old fees set floors
            // of 1.2 times the old base fee and 1.2 times the old priority fee.
            if (approveTxUserOpRequest != null && approveTxUserOpRequest.userOpApproval != null && approveTxUserOpRequest.userOpApproval.userOp != null) {
                BigInteger currentMaxFeePerGasBig = Numeric.toBigInt(approveTxUserOpRequest.userOpApproval.userOp.maxFeePerGas);
                BigInteger currentPriorityFeePerGasBig = Numeric.toBigInt(approveTxUserOpRequest.userOpApproval.userOp.maxPriorityFeePerGas);
                String currentMaxFee = currentMaxFeePerGasBig.toString();
                String currentPriorityFee = currentPriorityFeePerGasBig.toString();
                // The old base fee is the old max fee minus the old priority fee; for example max
                // 0x64 (100) and priority 0xa (10) give base 90, so the floors are 108 and 12.
                String currentBaseFee = new BigInteger(currentMaxFee).subtract(new BigInteger(currentPriorityFee)).toString();
                BigDecimal currentBaseFeeL = new BigDecimal(currentBaseFee);
                currentBaseFeeL = currentBaseFeeL.multiply(new BigDecimal("1.2"));
                BigDecimal currentPriorityFeeL = new BigDecimal(currentPriorityFee);
                currentPriorityFeeL = currentPriorityFeeL.multiply(new BigDecimal("1.2"));
                // The standard base fee is raised to the floor only when it is below it, rounded
                // up to a whole number.
                if (new BigDecimal(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(0)).compareTo(currentBaseFeeL) < 0) {
                    ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).set(0, currentBaseFeeL.setScale(0, RoundingMode.UP).toBigInteger().toString());
                }
                // The fast base is always reset to 1.2 times the possibly raised standard base,
                // whatever the server sent for fast; for example standard 108 gives 129.6, rounded
                // up to 130.
                List<String> fast = ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(2); //fast
                fast.set(0, new BigDecimal(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(0)).multiply(new BigDecimal("1.2")).setScale(0, RoundingMode.UP).toBigInteger().toString());
                // The standard and fast priority fees are each raised to the floor when below it;
                // the slow tier is never adjusted.
                if (new BigDecimal(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(1)).compareTo(currentPriorityFeeL) < 0) {
                    ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).set(1, currentPriorityFeeL.setScale(0, RoundingMode.UP).toBigInteger().toString());
                }
                if (new BigDecimal(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(2).get(1)).compareTo(currentPriorityFeeL) < 0) {
                    ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(2).set(1, currentPriorityFeeL.setScale(0, RoundingMode.UP).toBigInteger().toString());
                }
            }
            // Tier totals are computed after the floors, so they include any raised values.
            BigInteger slowGasPriceBig = new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(0).get(0));
            slowGasPriceBig = slowGasPriceBig.add(new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(0).get(1)));
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).slowGasPrice = slowGasPriceBig.toString();

            BigInteger standGasPriceBig = new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(0));
            standGasPriceBig = standGasPriceBig.add(new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(1)));
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).standardGasPrice = standGasPriceBig.toString();

            BigInteger fastGasPriceBig = new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(2).get(0));
            fastGasPriceBig = fastGasPriceBig.add(new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(2).get(1)));
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).fastGasPrice = fastGasPriceBig.toString();

            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).maxPriorityFeePerGas = ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(1).toString();
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).maxPriorityFeePerGasList = new ArrayList<>();
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).maxPriorityFeePerGasList.add(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(0).get(1));
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).maxPriorityFeePerGasList.add(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(1).get(1));
            ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).maxPriorityFeePerGasList.add(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).ranges.get(2).get(1));
        }

        // The mirror takes the standard total and standard priority fee in hex for any later
        // paymaster request.
        if (userOp != null) {
            userOp.maxFeePerGas = "0x" + new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).standardGasPrice).toString(16);
            userOp.maxPriorityFeePerGas = "0x" + new BigInteger(((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())).maxPriorityFeePerGas).toString(16);
        }

        // applyGasFactors reads the raw estimate values into the mirror before the lines below
        // rewrite result as decimal strings.
        UserOpGasResponseData result = (UserOpGasResponseData) ((UserOpResponse) response.second).result;
        // Applies the deduct-from-paymaster factors to the mirror only; result keeps the raw
        // estimate and receives the deduct-from-wallet factors below.
        applyGasFactors(result);
        // Numeric.toBigInt parses hex strings, so these lines turn the estimate into decimal
        // strings for the BigDecimal math; for example 0x5208 becomes 21000.
        result.callGasLimit = Numeric.toBigInt(result.callGasLimit).toString();
        result.verificationGasLimit = Numeric.toBigInt(result.verificationGasLimit).toString();
        result.preVerificationGas = Numeric.toBigInt(result.preVerificationGas).toString();


        // Wallet factors apply only when every level of the config is present; a missing level
        // leaves the decimal estimate unchanged.
        NetworkConfigData.App4337Config app4337Config = AppConfigManager.getInstance(APP.getInstance()).getEip4337Config(APP.getInstance());
        if (app4337Config != null) {
            NetworkConfigData.App4337ConfigGas app4337ConfigGas = app4337Config.gasConfigs;
            if (app4337ConfigGas != null) {
                NetworkConfigData.App4337ConfigGasSendUseropData app4337ConfigGasSendUseropData = app4337ConfigGas.sendUserOp;
                if (app4337ConfigGasSendUseropData != null) {
                    NetworkConfigData.App4337ConfigGasData app4337ConfigGasData = app4337ConfigGasSendUseropData.deductFromWallet;
                    if (app4337ConfigGasData != null) {
                        // Each factor string is a comma list indexed 0 for call gas, 1 for
                        // verification gas and 2 for pre-verification gas, so each needs at least
                        // three entries for the indexing below.
                        String[] multiplyArray = app4337ConfigGasData.outerMultiplyFactors.split(",");
                        String[] extraTenArray = app4337Config.gasConfigs.sendUserOp.deductFromWallet.outerAddFactors.split(",");
                        String[] extraOneArray = app4337Config.gasConfigs.sendUserOp.deductFromWallet.innerAddFactors.split(",");
                        BigDecimal callGasLimitB = new BigDecimal(result.callGasLimit);
                        // Each field goes through inner add, then multiply, then outer add, and an
                        // empty or "0" entry skips that step; for example call gas 100000 with
                        // inner 5000, multiply 1.5 and outer 10000 gives (100000 + 5000) * 1.5 +
                        // 10000 = 167500.
                        if (TextUtil.isNotEmpty(extraOneArray[0]) && (!extraOneArray[0].equalsIgnoreCase("0"))) {
                            callGasLimitB = callGasLimitB.add(new BigDecimal(extraOneArray[0]));
                        }
                        if (TextUtil.isNotEmpty(multiplyArray[0]) && (!multiplyArray[0].equalsIgnoreCase("0"))) {
                            callGasLimitB = callGasLimitB.multiply(new BigDecimal(multiplyArray[0]));
                        }
                        if (TextUtil.isNotEmpty(extraTenArray[0]) && (!extraTenArray[0].equalsIgnoreCase("0"))) {
                            callGasLimitB = callGasLimitB.add(new BigDecimal(extraTenArray[0]));
                        }
                        BigDecimal verificationGasLimitB = new BigDecimal(result.verificationGasLimit);
                        if (TextUtil.isNotEmpty(extraOneArray[1]) && (!extraOneArray[1].equalsIgnoreCase("0"))) {
                            verificationGasLimitB = verificationGasLimitB.add(new BigDecimal(extraOneArray[1]));
                        }
                        // Guardian types add singleGuardianExtraGas once per counted guardian
                        // before the multiply step, counting active guardians plus one, or for
                        // type 16 the guardianList entries plus one; for example extra 20000 with
                        // three listed addresses adds 20000 * 4 = 80000.
                        if(isGuardianTx(permissionData.type)) {
                            if(TextUtil.isNotEmpty(app4337Config.gasConfigs.singleGuardianExtraGas) && (!app4337Config.gasConfigs.singleGuardianExtraGas.equalsIgnoreCase("0"))) {
                                int num = GuardianManager.getInstance(APP.getInstance()).getActiveGuardians().size() + 1;
                                if (permissionData.type == 16) {
                                    num = UserOpGasManager.guardianList.split(",").length + 1;
                                }
                                verificationGasLimitB = verificationGasLimitB.add(new BigDecimal(app4337Config.gasConfigs.singleGuardianExtraGas).multiply(new BigDecimal("" + num)));
                            }
                        }
                        if(TextUtil.isNotEmpty(multiplyArray[1]) && (!multiplyArray[1].equalsIgnoreCase("0"))) {
                            verificationGasLimitB = verificationGasLimitB.multiply(new BigDecimal(multiplyArray[1]));
                        }
                        if(TextUtil.isNotEmpty(extraTenArray[1]) && (!extraTenArray[1].equalsIgnoreCase("0"))) {
                            verificationGasLimitB = verificationGasLimitB.add(new BigDecimal(extraTenArray[1]));
                        }
                        BigDecimal preVerificationGasLimitB = new BigDecimal(result.preVerificationGas);
                        if (TextUtil.isNotEmpty(extraOneArray[2]) && (!extraOneArray[2].equalsIgnoreCase("0"))) {
                            preVerificationGasLimitB = preVerificationGasLimitB.add(new BigDecimal(extraOneArray[2]));
                        }
                        if (TextUtil.isNotEmpty(multiplyArray[2]) && (!multiplyArray[2].equalsIgnoreCase("0"))) {
                            preVerificationGasLimitB = preVerificationGasLimitB.multiply(new BigDecimal(multiplyArray[2]));
                        }
                        if (TextUtil.isNotEmpty(extraTenArray[2]) && (!extraTenArray[2].equalsIgnoreCase("0"))) {
                            preVerificationGasLimitB = preVerificationGasLimitB.add(new BigDecimal(extraTenArray[2]));
                        }
                        // toBigInteger drops any fraction a decimal multiply factor leaves, so
                        // 167500.5 becomes 167500.
                        result.verificationGasLimit = verificationGasLimitB.toBigInteger().toString();
                        result.preVerificationGas = preVerificationGasLimitB.toBigInteger().toString();
                        result.callGasLimit = callGasLimitB.toBigInteger().toString();
                    }
                }
            }
        }




        // A fresh, empty selection is installed before applyGasEstimate so its identity check can
        // replace it with the first setting; its fast flag is false, so the standard price is
        // used.
        ActivityStatusUtils.selectedGasSetting = GetGasSettingResponse.GasSetting.builder().build();
        // The first estimate is written into the published gasResponse itself. A true result means
        // no paymaster request is pending, so the mirror is cleared and onSuccess sent; otherwise
        // the paymaster callbacks report completion later.
        if (applyGasEstimate(permissionData, ((GetGasPriceRangeResponse) (((BaseResponseV3) (response.first)).getData())), result, callback, ActivityStatusUtils.gasResponse)) {
            userOp=null;
            if (callback != null)
                callback.onSuccess(permissionData.type);
        }
    }

    /**
     * Error path of the joined request: the overlay is hidden, gasResponse is marked with code
     * 404, the generic error is shown and onFailed receives the type.
     */
    public static void onUserOpError(Activity activity,ActionCallbacks.DialogCallback callback,CheckPermissionData permissionData,Throwable throwable) {

        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).hideOverlay();
        ActivityStatusUtils.gasResponse.resultInfo = ResultInfo.builder().code(404).message("Error").build();
        ToastUtils.show(ResourceUtils.getString(R.string.send_error_message));
        if (callback != null)
            callback.onFailed(permissionData.type);
        Log.e("userop","--");
    }
    /**
     * One refresh tick, called from the timer task: it requests the price range and routes the
     * answer to onGasPriceRange and any error to onGasPriceError.
     */
    public static void fetchGasPrice() {
        ContractHelper contractHelper = ApiClient.getInstance(APP.getInstance()).getContractHelper();
        contractHelper.getGasPriceRange().I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onGasPriceRange(response), throwable -> onGasPriceError(throwable));
    }

    /**
     * Applies a user-entered fee pair: price feeds maxFeePerGas and limit feeds
     * maxPriorityFeePerGas as hex, e.g. 2000000000 becomes 0x77359400. The paymaster request works
     * on a Gson deep copy of gasResponse, so buildPaymasterOptions takes its refresh branch.
     * Without a mirror, a non-zero tank balance or both values, it only sends onGasRefreshed.
     */
    public static void applyManualGas(String price, String limit, ActionCallbacks.DialogCallback callback) {
        boolean paid = GasTankManager.getInstance(APP.getInstance()).hasNonZeroBalance();
        if (userOp!=null&&paid&&!TextUtil.isEmpty(price)&&!TextUtil.isEmpty(limit)) {
            gasSettingResponse = new Gson().fromJson(new Gson().toJson(ActivityStatusUtils.gasResponse), GetGasSettingResponse.class);
            UserOpGasManager.callback = callback;
            userOp.maxFeePerGas = "0x" + new BigInteger(price).toString(16);
            userOp.maxPriorityFeePerGas = "0x" + new BigInteger(limit).toString(16);
            requestPaymasterData(permissionData, callback, gasSettingResponse);
        } else {
            if (callback != null)
                callback.onGasRefreshed();
        }
    }
    /**
     * Publishes gasSettingResponse as ActivityStatusUtils.gasResponse, carrying over usingLayer2
     * and feeIndex from the response it replaces. With usingLayer2, the gas tank option at
     * feeIndex is selected when it exists, else the first gasSetting; for example feeIndex 2 with
     * only two tank options falls back to gasSettings[0].
     */
    public static void applySelectedGasSetting() {
        if (ActivityStatusUtils.gasResponse.usingLayer2) {
            if (gasSettingResponse.gasSetting.gasTankSettings.size() > ActivityStatusUtils.gasResponse.feeIndex)
                ActivityStatusUtils.selectedGasSetting = gasSettingResponse.gasSetting.gasTankSettings.get(ActivityStatusUtils.gasResponse.feeIndex);
            else
                ActivityStatusUtils.selectedGasSetting = gasSettingResponse.gasSetting.gasSettings.get(0);
        } else
            ActivityStatusUtils.selectedGasSetting = gasSettingResponse.gasSetting.gasSettings.get(0);

        gasSettingResponse.usingLayer2 = ActivityStatusUtils.gasResponse.usingLayer2;
        gasSettingResponse.feeIndex = ActivityStatusUtils.gasResponse.feeIndex;
        // The new response's balanceEnough follows the chosen option only, replacing any value set
        // while the options were built.
        gasSettingResponse.balanceEnough = ActivityStatusUtils.selectedGasSetting.balanceEnough;
        ActivityStatusUtils.gasResponse = gasSettingResponse;
    }

    /**
     * Reads the operation's current nonce from the entry point before sending. The sender defaults
     * to the contract wallet unless the callback gives one, and a non-empty user operation hash
     * replaces the zero nonce key with getNonceKey(hash). list must hold the UserOperation at
     * index 0 and the entry point address at index 1.
     */
    public static void fetchNonceThenSend(List<Object> list,final Activity activity, CheckPermissionData permissionData, ApproveTxUserOpRequest approveTxUserOpRequest, ActionCallbacks.DialogCallback callback) {
        String myWalletAddress = AccountUtils.getContractWalletAddress(APP.getInstance());
        if(TextUtil.isNotEmpty(callback.getSenderAddress())){
            myWalletAddress=callback.getSenderAddress();
        }
        String ep = (String) list.get(1);
        String hash = callback.getUserOpHash();
        Log.e("userophash","     hash = "+hash);
        String nonceHex = MetaTxModuleManager.userOpGetNonce(myWalletAddress, BigInteger.ZERO);
        if(TextUtil.isNotEmpty(hash)){
            nonceHex = MetaTxModuleManager.userOpGetNonce(myWalletAddress,getNonceKey(hash));
        }

        ETHCallRequest req = new ETHCallRequest();
        req.setParam(myWalletAddress, ep, nonceHex);
        // An empty network name falls back to Ethereum.
        String networkType = AccountUtils.getNetworkTypeName(APP.getInstance()).toString();
        if (StringUtils.isEmpty(networkType))
            networkType = WalletNetWorkType.Ethereum.toString();
        ContractHelper contractHelper = new ContractHelper(APP.getInstance());
        contractHelper.api.ethCall(networkType, req).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onNonceResponse(list,activity, permissionData, approveTxUserOpRequest, callback,response), throwable -> onNonceError(callback, permissionData, throwable));
    }

    /**
     * Stops the timer, which also clears callback, and clears the per-operation fields;
     * forceRefresh and pendingRecord are left as they are.
     */
    public static void reset() {
        stopRefreshTimer();
        paused = false;
        permissionData = null;
        callback = null;
        userOp = null;
        gasSettingResponse = null;
        guardianList = "";
    }

    public static void setCallback(ActionCallbacks.DialogCallback callback) {
        UserOpGasManager.callback = callback;
    }

    /**
     * Unpauses and sets forceRefresh; the next tick clears the flag and skips its fetch, so the
     * following fetch comes one interval later.
     */
    public static void requestForceRefresh() {
        paused = false;
        forceRefresh = true;
    }


    /**
     * Only clears the pause; ticks skipped while paused are not repeated.
     */
    public static void resumeRefresh() {
        paused = false;
    }



    /**
     * Starts at most one repeating task, first run 12 seconds after the call and then every 12
     * seconds, only with a published gasResponse, a callback, and noRefreshPrice unset (speedUp
     * sets it). Storing callback and permissionData here lets the timer path reach them later.
     */
    public static void startRefreshTimer(CheckPermissionData permissionData, ActionCallbacks.DialogCallback callback) {
        if (ActivityStatusUtils.gasResponse == null || callback == null)
            return;
        if (refreshTimer != null || permissionData.noRefreshPrice)
            return;

        UserOpGasManager.callback = callback;
        UserOpGasManager.permissionData = permissionData;
        refreshTimer = new Timer();
        // The task body runs on the Timer's own thread, which is why paused and forceRefresh are
        // volatile.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A missing callback or gasResponse ends the schedule from inside the task.
                if (UserOpGasManager.getCallback() != null && ActivityStatusUtils.gasResponse != null) {
                    if (paused)
                        return;
                    if (forceRefresh) {
                        forceRefresh = false;
                        return;
                    }
                    UserOpGasManager.fetchGasPrice();
                } else {
                    stopRefreshTimer();
                }
            }
        }, 12 * 1000, 12 * 1000);
    }

    /**
     * Pausing keeps the timer alive; ticks and passes already running return early until
     * resumeRefresh or requestForceRefresh clears the flag.
     */
    public static void pauseRefresh() {
        paused = true;
    }

    /**
     * Clearing callback as well means a price response already on its way is dropped by the first
     * check in onGasPriceRange.
     */
    public static void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        callback = null;
    }

    /**
     * Joins the price range request and the gas estimate for list through BaseObservable.zipFirst
     * with pairResponses, then hands the Pair to onUserOpResponse or an error to onUserOpError;
     * guardianList goes into the estimate, so it must be set before this call.
     */
    public static void sendUserOp(List<Object> list,Activity activity, CheckPermissionData permissionData, ApproveTxUserOpRequest approveTxUserOpRequest, ActionCallbacks.DialogCallback callback) {
        ContractHelper contractHelper = ApiClient.getInstance(APP.getInstance()).getContractHelper();
        BaseObservable.zipFirst(contractHelper.getGasPriceRange(), new ContractConstants(APP.getInstance()).estimateGas(list, guardianList), (gasResponse, userOpResponse) -> pairResponses(gasResponse, userOpResponse)).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onUserOpResponse(activity,approveTxUserOpRequest,permissionData,callback,response), throwable -> onUserOpError(activity,callback,permissionData,throwable));
    }
    /**
     * Reports forceRefresh as it stands; the timer clears it on its next tick.
     */
    public static boolean canSubmitUserOp(){
        return forceRefresh;
    }
    public static ActionCallbacks.DialogCallback getCallback() {
        return callback;
    }

    public static boolean isPaused() {
        return paused;
    }



    /**
     * Unlike requestForceRefresh, this leaves paused as it is.
     */
    public static void setForceRefresh(boolean forceRefresh) {
        UserOpGasManager.forceRefresh = forceRefresh;
    }
    /**
     * Delegates to startUserOp, whose result is always false; the outcome arrives through the
     * callback.
     */
    public static boolean submitUserOp(Activity activity, CheckPermissionData permissionData, ApproveTxUserOpRequest approveTxUserOpRequest, ActionCallbacks.DialogCallback callback) {
        return startUserOp(activity, permissionData, approveTxUserOpRequest, callback);
    }

    /**
     * Fills gasSettingResponse1 with one GasSetting from the price tiers and gas limits, fee being
     * the sum of the three limits times the standard price. It returns true when the pass is done
     * (null input, unknown token, or no paymaster request, in which case the timer is started) and
     * false when a paymaster request was sent.
     */
    public static boolean applyGasEstimate(CheckPermissionData permissionData,GetGasPriceRangeResponse currentPrice, UserOpGasResponseData result, ActionCallbacks.DialogCallback callback,GetGasSettingResponse gasSettingResponse1) {

        // The response starts marked failed and becomes code 0 only when both inputs are present;
        // with a null input it keeps code 404.
        gasSettingResponse1.resultInfo = ResultInfo.builder().code(404).message("Error").build();
        if (currentPrice == null || result == null) {
            return true;
        } else {
            GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
            gasSettingResponse1.resultInfo.code = 0;
            gasSettingResponse1.gasSetting = GetGasSettingResponse.GasSettings.builder().build();
            gasSettingResponse1.gasSetting.gasSettings = new ArrayList<>();
            gasSettingResponse1.gasSetting.gasSettings.add(gasSetting);

            String currentPriceStr =  new BigInteger(currentPrice.standardGasPrice).toString();
            gasSetting.gasPrice = currentPriceStr;
            gasSetting.avgGasPrice = new BigInteger(currentPrice.slowGasPrice).toString();
            gasSetting.maxGasPrice = new BigInteger(currentPrice.fastGasPrice).toString();
            gasSetting.maxPriorityFeePerGas=new BigInteger(currentPrice.maxPriorityFeePerGas).toString();
            gasSetting.maxPriorityFeePerGasList=currentPrice.maxPriorityFeePerGasList;
            gasSetting.gasLimit =  result.verificationGasLimit.toString();
            gasSetting.callGasLimit = result.callGasLimit.toString();
            gasSetting.preVerificationGas = result.preVerificationGas.toString();
            gasSetting.gasOverhead = "0";
            // maxGas sums verification, call and pre-verification limits, e.g. 100000 + 167500 +
            // 50000 = 317500; feeInWei is that times the standard price, so at 32 it is 10160000.
            String maxGas = new BigInteger(gasSetting.gasLimit).add(new BigInteger(gasSetting.callGasLimit)).add(new BigInteger(gasSetting.preVerificationGas)).toString();
            gasSetting.maxGasLimit = maxGas;
            // gasToken is fixed to this address, so this method always builds a single option, and
            // getTokenByAddress decides whether the network knows that token.
            gasSetting.gasToken = "0x0000000000000000000000000000000000000000";
            TokenWallet tokenWallet=AmountConverter.getInstance(APP.getInstance()).getTokenByAddress(gasSetting.gasToken);
            String balance="0";
            BalanceWallet balanceWallet=BalanceChecker.getInstance(APP.getInstance()).findWalletBalanceByAddress(gasSetting.gasToken);
            if(balanceWallet!=null){
                balance=balanceWallet.valueString;
            }
            if(tokenWallet==null){//return when token doesn't exist for this network
                return true;
            }
            // needPay and feeType 1 are set only after the token is found.
            gasSettingResponse1.needPay = true;
            gasSetting.feeType = 1;


            gasSetting.feeInWei = new BigDecimal(new BigDecimal(maxGas).multiply(new BigDecimal(gasSetting.gasPrice)).toBigInteger().toString());
            gasSetting.symbol = tokenWallet.symbol;
            gasSetting.feeInEther = AmountConverter.getInstance(APP.getInstance()).toEtherAmount(tokenWallet,gasSetting.gasToken,gasSetting.feeInWei);
            gasSetting.userSetGasLimit = new BigDecimal(gasSetting.gasLimit);
            gasSetting.userSetGasPrice = new BigDecimal(gasSetting.gasPrice);
            // The fast flag is carried over from the current selection, so a fast choice keeps the
            // fast price in userSetGasPrice after each rebuild, while feeInWei still uses the
            // standard price.
            if (ActivityStatusUtils.selectedGasSetting != null && ActivityStatusUtils.selectedGasSetting.fast) {
                gasSetting.userSetGasPrice = new BigDecimal(gasSetting.maxGasPrice);
                gasSetting.fast = true;
            } else
                gasSetting.fast = false;
            // The shown fee is rounded up to the token's precision; balanceEnough compares the
            // wallet balance string with feeInWei, and any affordable option marks the whole
            // response as balanceEnough.
            if (TextUtil.isNotEmpty(gasSetting.feeInEther)) {
                int decimals = TokenManager.getPrecisionBySymbol(gasSetting.symbol);
                gasSetting.feeShown=new BigDecimal(TextUtil.stripZeros(gasSetting.feeInEther.setScale(decimals,RoundingMode.UP).toPlainString()));
                gasSetting.feeShownFormat=AddressFormatter.formatUpScale(gasSetting.feeShown.toPlainString(),decimals);
                gasSetting.feeShownLayer = gasSetting.feeShownFormat + " " + gasSetting.symbol;
                gasSetting.balanceEnough = new BigDecimal(balance).compareTo(gasSetting.feeInWei) >= 0;
                if (gasSetting.balanceEnough) {
                    gasSettingResponse1.balanceEnough = true;
                }

            }
            // gasToken was set to this same address above, so this copy of the prices into the
            // response always runs.
            if(gasSetting.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000")){
                gasSettingResponse1.gasPrice=gasSetting.gasPrice;
                gasSettingResponse1.maxPriorityFeePerGas=gasSetting.maxPriorityFeePerGas;
                gasSettingResponse1.avgGasPrice = gasSetting.avgGasPrice;
                gasSettingResponse1.maxGasPrice = gasSetting.maxGasPrice;
            }

            // The selection changes here only for the published response; refresh passes leave it
            // to applySelectedGasSetting.
            if (gasSettingResponse1 == ActivityStatusUtils.gasResponse) {
                ActivityStatusUtils.selectedGasSetting = gasSetting;
            }
            // The paymaster path needs all of these: a type outside shouldSkipGasTank, a non-zero
            // tank balance, a mirror with verificationGasLimit, and the userop_gas_tank feature;
            // gas tank placeholders are appended only for types outside shouldSkipGasTank.
            boolean paid = GasTankManager.getInstance(APP.getInstance()).hasNonZeroBalance();
            if(shouldSkipGasTank(permissionData.type))
                paid=false;
            else
                gasSettingResponse1.gasSetting.gasTankSettings = appendGasTanks(APP.getInstance(), gasSettingResponse1.gasSetting.gasTankSettings);
            // Only applyGasFactors gives the mirror its gas limits, so guardian types, whose
            // mirror is null, never take the paymaster path.
            if (userOp==null||TextUtil.isEmpty(userOp.verificationGasLimit))
                paid = false;
            if (AccountManager.getInstance(APP.getInstance()).isFeatureEnabled("userop_gas_tank") && paid) {
                UserOpGasManager.callback = callback;
                // The false return below leaves reporting to onPaymasterResponse, onPaymasterError
                // or buildPaymasterOptions.
                requestPaymasterData(permissionData, callback, gasSettingResponse1);
            } else {
                startRefreshTimer(permissionData, callback);
                return true;
            }

        }
        return false;
    }

    /**
     * Rebuilds gasTankSettings from the paymaster answer: an entry for the tank of the fixed
     * gasToken address when its balance parses, one entry per known fee token with its fee
     * converted through valueOfEth, then placeholders from appendGasTanks. For the published
     * response it selects the first affordable option and sends onSuccess; for a refresh copy it
     * publishes and sends onGasRefreshed.
     */
    public static void buildPaymasterOptions(Map<String,UseropPaymasterAndDatasResponse.UseropPaymasterFormData> paymasterMap,GetGasSettingResponse gasSettingResponse1,ActionCallbacks.DialogCallback callback) {
        if (paused)
            return;
        String multiplyStr=null;
        NetworkConfigData.App4337Config app4337Config = AppConfigManager.getInstance(APP.getInstance()).getEip4337Config(APP.getInstance());
        if (app4337Config != null) {
            NetworkConfigData.App4337ConfigGas app4337ConfigGas = app4337Config.gasConfigs;
            if (app4337ConfigGas != null) {
                if(TextUtil.isNotEmpty(app4337Config.gasConfigs.paymasterShowCostMultiplyFactors)&& (!app4337Config.gasConfigs.paymasterShowCostMultiplyFactors.equalsIgnoreCase("0"))) {
                    multiplyStr = app4337Config.gasConfigs.paymasterShowCostMultiplyFactors;
                }

            }
        }
        // Without a usable config the factors default to 1 for call gas, 3 for verification gas
        // and 1 for pre-verification gas.
        if(multiplyStr==null) {
            multiplyStr = "1,3,1";
        }

        String[] multiply = multiplyStr.split(",");


        Iterator<String> iterator = paymasterMap.keySet().iterator();
        gasSettingResponse1.gasSetting.gasTankSettings = new ArrayList<>();
        BalanceGasTank eth = GasTankManager.getInstance(APP.getInstance()).getTank("0x0000000000000000000000000000000000000000");
        // The tank entry is a Gson deep copy of the first gasSetting with feeType 5, so it keeps
        // that setting's prices and feeInWei; any balance of zero or more adds it, and
        // balanceEnough is then judged against feeInWei.
        if (eth != null && TextUtil.isNotEmpty(eth.valueString) && new BigDecimal(eth.valueString).compareTo( BigDecimal.ZERO)>=0) {
            GetGasSettingResponse.GasSetting gasSetting = new Gson().fromJson(new Gson().toJson(gasSettingResponse1.gasSetting.gasSettings.get(0)), GetGasSettingResponse.GasSetting.class);
            gasSetting.feeType = 5;
            gasSetting.balanceEnough = new BigDecimal(eth.valueString).compareTo(gasSetting.feeInWei) >= 0;
            if ( gasSetting.balanceEnough) {
                gasSettingResponse1.balanceEnough = true;
            }
            gasSettingResponse1.gasSetting.gasTankSettings.add(gasSetting);
        }
        // Map keys are token addresses and become gasToken; prices and limits are read from the
        // mirror, so it must be non-null for every entry.
        while (iterator.hasNext()) {
            String key = iterator.next();
            UseropPaymasterAndDatasResponse.UseropPaymasterFormData content = paymasterMap.get(key);
            GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
            // All three price fields take maxFeePerGas, so slow, standard and fast coincide for
            // paymaster options.
            String currentPriceStr = Numeric.toBigInt(userOp.maxFeePerGas).toString();
            gasSetting.gasPrice = currentPriceStr;
            gasSetting.avgGasPrice = currentPriceStr;
            gasSetting.maxGasPrice = currentPriceStr;
            gasSetting.maxPriorityFeePerGas=Numeric.toBigInt(userOp.maxPriorityFeePerGas).toString();
            gasSetting.maxPriorityFeePerGasList=new ArrayList<>();

            gasSetting.gasLimit = Numeric.toBigInt(userOp.verificationGasLimit.toString()).toString();
            gasSetting.callGasLimit = Numeric.toBigInt(userOp.callGasLimit).toString();
            gasSetting.preVerificationGas = Numeric.toBigInt(userOp.preVerificationGas).toString();
            gasSetting.gasOverhead = "0";
            // maxGasLimit weights each limit by its factor, e.g. verification 100000, call 167500,
            // pre-verification 50000 with 1,3,1 gives 167500 + 300000 + 50000 = 517500; a factor
            // list not of length three falls back to verification times 3 plus the other two.
            if(multiply.length==3) {
                gasSetting.maxGasLimit = new BigDecimal(gasSetting.gasLimit).multiply(new BigDecimal(multiply[1])).toBigInteger().add(new BigDecimal(gasSetting.callGasLimit).multiply(new BigDecimal(multiply[0])).toBigInteger()).add(new BigDecimal(gasSetting.preVerificationGas).multiply(new BigDecimal(multiply[2])).toBigInteger()).toString();
            }else{
                gasSetting.maxGasLimit = new BigDecimal(gasSetting.gasLimit).multiply(new BigDecimal("3")).toBigInteger().add(new BigInteger(gasSetting.callGasLimit)).add(new BigInteger(gasSetting.preVerificationGas)).toString();
            }
            String maxGas = gasSetting.maxGasLimit;
            gasSetting.gasToken = key;
            TokenWallet tokenWallet=AmountConverter.getInstance(APP.getInstance()).getTokenByAddress(gasSetting.gasToken);
            BalanceGasTank tank = GasTankManager.getInstance(APP.getInstance()).getTank(key);
            String balance="0";
            if(tank!=null){
                balance=tank.valueString;
            }
            if(tokenWallet==null){//skip when the token is unknown
                continue;
            }
            gasSetting.feeType = 5;

            // The token fee is maxGas times price, then times 10^8 and divided by the token's
            // valueOfEth, rounded up to a whole number; e.g. 517500 at price 32 is 16560000, and
            // with valueOfEth 0x2faf080 (50000000) it becomes 33120000.
            gasSetting.feeInWei = new BigDecimal(new BigDecimal(maxGas).multiply(new BigDecimal(gasSetting.gasPrice)).toBigInteger().toString());
            gasSetting.feeInWei = gasSetting.feeInWei.multiply(new BigDecimal("100000000")).divide(new BigDecimal(Numeric.toBigInt(content.valueOfEth)), RoundingMode.UP);

            // Each option carries its own paymasterAndData and validUntil, taken from the response
            // entry for that token.
            gasSetting.paymasterAndData = content.paymasterAndData;
            gasSetting.paymasterAndDataValidUntil = content.validUntil;
            gasSetting.symbol = tokenWallet.symbol;

            gasSetting.feeInEther = AmountConverter.getInstance(APP.getInstance()).toEtherAmount(tokenWallet,gasSetting.gasToken,gasSetting.feeInWei);

            gasSetting.userSetGasLimit = new BigDecimal(gasSetting.gasLimit);
            gasSetting.userSetGasPrice = new BigDecimal(gasSetting.gasPrice);
            if (ActivityStatusUtils.selectedGasSetting != null && ActivityStatusUtils.selectedGasSetting.fast) {
                gasSetting.userSetGasPrice = new BigDecimal(gasSetting.maxGasPrice);
                gasSetting.fast = true;
            } else
                gasSetting.fast = false;
            // balance is this token's tank balance, "0" when no tank is found, so such an option
            // counts as affordable only at zero fee.
            if (TextUtil.isNotEmpty(gasSetting.feeInEther)) {
                int decimals = TokenManager.getPrecisionBySymbol(gasSetting.symbol);
                gasSetting.feeShown=new BigDecimal(TextUtil.stripZeros(gasSetting.feeInEther.setScale(decimals,RoundingMode.UP).toPlainString()));
                gasSetting.feeShownFormat=AddressFormatter.formatUpScale(gasSetting.feeShown.toPlainString(),decimals);
                gasSetting.feeShownLayer = gasSetting.feeShownFormat + " " + gasSetting.symbol;
                gasSetting.balanceEnough = new BigDecimal(balance).compareTo(gasSetting.feeInWei) >= 0;
                if (gasSetting.balanceEnough) {
                    gasSettingResponse1.balanceEnough = true;
                }

            }
            gasSettingResponse1.gasSetting.gasTankSettings.add(gasSetting);
        }
        // Fee tokens missing from the response are appended as zero-fee placeholders whose
        // balanceEnough is false.
        gasSettingResponse1.gasSetting.gasTankSettings = appendGasTanks(APP.getInstance(), gasSettingResponse1.gasSetting.gasTankSettings);

        // Identity decides the mode: the published response means this is the initial estimate.
        if (gasSettingResponse1 == ActivityStatusUtils.gasResponse) {
            // The first affordable option wins and turns on usingLayer2 with its index; if none is
            // affordable, the selection made by applyGasEstimate stays and usingLayer2 is not set
            // here.
            for (int i = 0; i < gasSettingResponse1.gasSetting.gasTankSettings.size(); i++) {
                if (gasSettingResponse1.gasSetting.gasTankSettings.get(i).balanceEnough) {
                    ActivityStatusUtils.selectedGasSetting = gasSettingResponse1.gasSetting.gasTankSettings.get(i);
                    ActivityStatusUtils.gasResponse.feeIndex = i;
                    ActivityStatusUtils.gasResponse.balanceEnough = true;
                    ActivityStatusUtils.gasResponse.usingLayer2 = true;
                    break;
                }
            }
            // Refreshing starts only after the options exist, and onSuccess follows.
            startRefreshTimer(permissionData, callback);
            if (callback != null)
                callback.onSuccess(permissionData.type);
        } else {
            // A pause set while the paymaster request was on its way drops the refreshed options.
            if (paused)
                return;

            applySelectedGasSetting();
            if (callback != null)
                callback.onGasRefreshed();
        }
    }
    /**
     * Copies the raw estimate into the mirror, then applies the deduct-from-paymaster factors to
     * it with the same inner add, multiply, outer add order as the wallet factors in
     * onUserOpResponse. With no mirror it returns at once, so guardian types skip it; result
     * itself is never changed.
     */
    public static void applyGasFactors(UserOpGasResponseData result) {
        if(userOp==null)
            return;
        // The raw values go in first, so without a deduct-from-paymaster config the mirror still
        // holds the unadjusted limits.
        userOp.callGasLimit = result.callGasLimit.toString();
        userOp.verificationGasLimit = result.verificationGasLimit.toString();
        userOp.preVerificationGas = result.preVerificationGas.toString();
        NetworkConfigData.App4337Config app4337Config = AppConfigManager.getInstance(APP.getInstance()).getEip4337Config(APP.getInstance());
        if (app4337Config != null) {
            NetworkConfigData.App4337ConfigGas app4337ConfigGas = app4337Config.gasConfigs;
            if (app4337ConfigGas != null) {
                NetworkConfigData.App4337ConfigGasSendUseropData app4337ConfigGasSendUseropData = app4337ConfigGas.sendUserOp;
                if (app4337ConfigGasSendUseropData != null) {
                    NetworkConfigData.App4337ConfigGasData app4337ConfigGasData = app4337ConfigGasSendUseropData.deductFromPaymaster;
                    if (app4337ConfigGasData != null) {
                        String[] multiplyArray = app4337ConfigGasData.outerMultiplyFactors.split(",");
                        String[] extraTenArray = app4337Config.gasConfigs.sendUserOp.deductFromPaymaster.outerAddFactors.split(",");
                        String[] extraOneArray = app4337Config.gasConfigs.sendUserOp.deductFromPaymaster.innerAddFactors.split(",");
                        BigDecimal callGasLimitB = new BigDecimal(Numeric.toBigInt(userOp.callGasLimit));
                        if (TextUtil.isNotEmpty(extraOneArray[0]) && (!extraOneArray[0].equalsIgnoreCase("0"))) {
                            callGasLimitB = callGasLimitB.add(new BigDecimal(extraOneArray[0]));
                        }
                        if (TextUtil.isNotEmpty(multiplyArray[0]) && (!multiplyArray[0].equalsIgnoreCase("0"))) {
                            callGasLimitB = callGasLimitB.multiply(new BigDecimal(multiplyArray[0]));
                        }
                        if (TextUtil.isNotEmpty(extraTenArray[0]) && (!extraTenArray[0].equalsIgnoreCase("0"))) {
                            callGasLimitB = callGasLimitB.add(new BigDecimal(extraTenArray[0]));
                        }
                        BigDecimal verificationGasLimitB = new BigDecimal(Numeric.toBigInt(userOp.verificationGasLimit));
                        if (TextUtil.isNotEmpty(extraOneArray[1]) && (!extraOneArray[1].equalsIgnoreCase("0"))) {
                            verificationGasLimitB = verificationGasLimitB.add(new BigDecimal(extraOneArray[1]));
                        }
                        // The guardian check reads the static permissionData, which startUserOp
                        // sets before any estimate is requested.
                        if(isGuardianTx(permissionData.type)) {
                            if(TextUtil.isNotEmpty(app4337Config.gasConfigs.singleGuardianExtraGas) && (!app4337Config.gasConfigs.singleGuardianExtraGas.equalsIgnoreCase("0"))) {
                                int num = GuardianManager.getInstance(APP.getInstance()).getActiveGuardians().size() + 1;
                                if (permissionData.type == 16) {
                                    num = UserOpGasManager.guardianList.split(",").length + 1;
                                }
                                verificationGasLimitB = verificationGasLimitB.add(new BigDecimal(app4337Config.gasConfigs.singleGuardianExtraGas).multiply(new BigDecimal("" + num)));
                            }
                        }

                        if(TextUtil.isNotEmpty(multiplyArray[1]) && (!multiplyArray[1].equalsIgnoreCase("0"))) {
                            verificationGasLimitB = verificationGasLimitB.multiply(new BigDecimal(multiplyArray[1]));
                        }
                        if(TextUtil.isNotEmpty(extraTenArray[1]) && (!extraTenArray[1].equalsIgnoreCase("0"))) {
                            verificationGasLimitB = verificationGasLimitB.add(new BigDecimal(extraTenArray[1]));
                        }
                        BigDecimal preVerificationGasLimitB = new BigDecimal(Numeric.toBigInt(userOp.preVerificationGas));
                        if (TextUtil.isNotEmpty(extraOneArray[2]) && (!extraOneArray[2].equalsIgnoreCase("0"))) {
                            preVerificationGasLimitB = preVerificationGasLimitB.add(new BigDecimal(extraOneArray[2]));
                        }
                        if (TextUtil.isNotEmpty(multiplyArray[2]) && (!multiplyArray[2].equalsIgnoreCase("0"))) {
                            preVerificationGasLimitB = preVerificationGasLimitB.multiply(new BigDecimal(multiplyArray[2]));
                        }
                        if (TextUtil.isNotEmpty(extraTenArray[2]) && (!extraTenArray[2].equalsIgnoreCase("0"))) {
                            preVerificationGasLimitB = preVerificationGasLimitB.add(new BigDecimal(extraTenArray[2]));
                        }
                        // Results are stored as 0x-prefixed hex, e.g. 80000 becomes 0x13880, which
                        // buildPaymasterOptions reads back with Numeric.toBigInt.
                        userOp.verificationGasLimit = "0x"+verificationGasLimitB.toBigInteger().toString(16);
                        userOp.preVerificationGas = "0x"+preVerificationGasLimitB.toBigInteger().toString(16);
                        userOp.callGasLimit = "0x"+callGasLimitB.toBigInteger().toString(16);
                    }
                }
            }
        }
    }


    /**
     * Re-prices an existing pending operation for speed-up or cancel by running startUserOp with
     * the old request, which raises fees to at least 1.2 times the old ones and, for non-guardian
     * types, reuses the old nonce. noRefreshPrice keeps the refresh timer from starting. A cancel
     * sends call data 0x in place of the old call data.
     */
    public static void speedUp(BaseActivity activity,ApproveTxUserOpRequest meta,boolean isCancel/*cancel or speed up*/, DomainCallback callback){
        if(meta==null||meta.userOpApproval==null||meta.userOpApproval.userOp==null)
            return;
        activity.showDefaultOverlay();

        ActivityStatusUtils.selectedGasSetting=null;
        ActivityStatusUtils.gasResponse= GetGasSettingResponse.builder().build();
        CheckPermissionData permissionData = CheckPermissionData.builder().action(true).type(meta.metaTxType).build();
        permissionData.noRefreshPrice = true;
        // The inline callback hides the overlay on both outcomes; on failure it shows the generic
        // error, on success it notifies the caller first.
        startUserOp(activity, permissionData, meta, new ActionCallbacks.DialogCallback() {
            @Override
            public void onFailed(int tag) {

                activity.hideOverlay();
                ToastUtils.show(ResourceUtils.getString(R.string.send_error_message));
            }

            @Override
            public void onSuccess(int tag) {

                activity.hideOverlay();
                if(callback!=null)
                {
                    callback.onSuccess();
                }
                // The router extras pass the old operation's hash and the cancel flag to the
                // speed-up screen.
                activity.getRouter().putString("hash",meta.userOpApproval.userOp.hash);
                activity.getRouter().putBoolean("isCancel",isCancel);
                activity.getRouter().start(UserOpGasSpeedUpActivity.class);
            }

            @Override
            public String getCallData() {
                if(isCancel)
                    return "0x";
                else
                    return meta.userOpApproval.userOp.callData;
            }
        });
    }
    /**
     * Scans stored user operation records, keeps the last one without a metaTx as pendingRecord,
     * and when any exists refreshes activities, shows an alert whose confirm opens that record,
     * and reports onPendingFound; otherwise it reports onNoPending. Exceptions during the scan are
     * swallowed, keeping whatever was found before them.
     */
    public static void loadPendingRecord(BaseActivity activity, GasTokenPicker.PickerCallback callback) {
        pendingRecord = null;
        List<ApproveTxUserOpRequest> requestList=null;
        ApproveTxUserOpRequest meta0 = null;
        Boolean pendingGuardianOps=false;
        String hash0 = "0";
        requestList=ActivateStatusChecker.getInstance(APP.getInstance()).getUserOpRecords();
        try {
            if (requestList!=null&&requestList.size()!=0) {
                for (int i = 0; i < requestList.size(); i++) {
                    // Only records without a metaTx count; when several exist, the last one in the
                    // list becomes meta0.
                    if (requestList.get(i).metaTx == null) {
                        pendingGuardianOps = true;
                        meta0 = requestList.get(i);
                        if (ActivityStatusUtils.selectedGasSetting != null && new BigInteger(ActivityStatusUtils.selectedGasSetting.gasPrice).compareTo(Numeric.toBigInt(requestList.get(i).userOpApproval.userOp.maxFeePerGas)) > 0) {
                            hash0 = requestList.get(i).userOpApproval.userOp.hash;
                        }
                    }
                }
            }
        }catch (Exception e){}

        if (meta0 != null) {
            final GetActivitiesResponse.GetActivitiesResponseData dataTemp = (meta0.metaTx==null? ActivityHistoryManager.buildUserOpActivity(meta0):ActivityHistoryManager.buildMetaTxActivity(meta0));
            try{
                // If building the record throws, the exception is logged and pendingRecord stays
                // null; the alert still shows, and its confirm then falls through to the main page
                // pending list.
                pendingRecord = new MixRecord(ActivityRepository.fillPrecision(dataTemp,activity));
            }catch (Exception e){
                Logger.logException(e);
            }

        }
        // With a null activity no alert is shown, and onNoPending is reported even when pending
        // records exist.
        if (activity != null && pendingGuardianOps) {
            ActivityHistoryManager.getInstance(APP.getInstance()).refreshActivities();
            // setCancelVisibility(8) passes the value of View.GONE.
            new AlertDialogBuilder(activity).setTitle(ResourceUtils.getString(R.string.alert)).setMessage(ResourceUtils.getString(R.string.pending_speed_up)).setConfirmText(ResourceUtils.getString(R.string.stay)).setCancelVisibility(8).setOnConfirmClick(v -> {
                onPendingRecordClick(activity, v);
            }).show();
            if(callback!=null)
                callback.onPendingFound(0);
        }else{
            if(callback!=null)
                callback.onNoPending(0);
        }
    }

    /**
     * Submits the operation only when loadPendingRecord finds no pending record; otherwise it
     * hides the overlay on the UI thread and reports onFailed. It always returns false, and the
     * real outcome arrives through dialogCallback.
     */
    public static boolean checkPendingOperation(Activity activity, CheckPermissionData permissionData, ActionCallbacks.DialogCallback dialogCallback) {
        loadPendingRecord((BaseActivity)activity, new GasTokenPicker.PickerCallback() {
            @Override
            public void onPendingFound(int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity)activity).hideOverlay();
                    }
                });

                if(dialogCallback!=null)
                    dialogCallback.onFailed(permissionData.type);
            }

            @Override
            public void onNoPending(int i) {
                // null is passed as the request, so this is always a fresh operation and never a
                // speed-up.
                submitUserOp(activity,permissionData,null,dialogCallback);
            }
        });
        return false;
    }
    /**
     * Resets the shared state, builds a placeholder UserOperation with sender, nonce, callData
     * from the callback and fixed fee placeholders, and puts it in list with the entry point.
     * Guardian types get nonce 0x0, a guardianList and no mirror, and when isEntryPointV06 holds
     * they read the nonce first; other types get a mirror copy and are sent at once.
     */
    public static boolean startUserOp(Activity activity,CheckPermissionData permissionData, ApproveTxUserOpRequest approveTxUserOpRequest, ActionCallbacks.DialogCallback callback){
        reset();
        ContractConstants.nonce = "";
        UserOperationRpc.f = BigInteger.ZERO;
        // Set again right after reset cleared it, because applyGasFactors and the timer path read
        // the static copy.
        UserOpGasManager.permissionData = permissionData;
        List<Object> list = new ArrayList<>();
        UserOperation userOperation=new UserOperation();
        // Uses the same sender override rule as fetchNonceThenSend, so the operation and the nonce
        // read name the same address.
        userOperation.sender = AccountUtils.getContractWalletAddress(APP.getInstance());
        if(TextUtil.isNotEmpty(callback.getSenderAddress())){
            userOperation.sender=callback.getSenderAddress();
        }
        boolean userOpSpeedUp=false;
        // With isEntryPointV06, non-guardian operations take the stored latest nonce, or the old
        // operation's nonce on speed-up; otherwise a new non-guardian operation uses the current
        // time in milliseconds, written as hex, as its nonce.
        if(ActivateStatusChecker.isEntryPointV06(APP.getInstance())) {
            if (isGuardianTx(permissionData.type)) {
                userOperation.nonce = "0x0";
                ContractConstants.nonce = "0x0";
            } else {
                if (approveTxUserOpRequest == null) {
                    userOperation.nonce = ActivateStatusChecker.getInstance(APP.getInstance()).getLatestNonce(ActivateStatusChecker.getInstance(APP.getInstance()).getEntryPoint());
                } else {
                    userOperation.nonce = approveTxUserOpRequest.userOpApproval.userOp.nonce;
                    userOpSpeedUp=true;
                }
            }
        }else{
            if(isGuardianTx(permissionData.type)) {
                userOperation.nonce = "0x0";
                ContractConstants.nonce = "0x0";
            }else{
                if(approveTxUserOpRequest==null) {
                    userOperation.nonce = "0x" + new BigInteger(String.valueOf(System.currentTimeMillis())).toString(16);
                }else{
                    userOperation.nonce = approveTxUserOpRequest.userOpApproval.userOp.nonce;
                }
            }
        }
        // An empty nonce, such as no stored latest nonce, fails at once with the generic error and
        // onFailed.
        if(TextUtil.isEmpty(userOperation.nonce)){
            ToastUtils.show(ResourceUtils.getString(R.string.send_error_message));
            callback.onFailed(permissionData.type);
            return false;
        }
        // The shared nonce is synced to the chosen value; onNonceResponse may overwrite both
        // later.
        ContractConstants.nonce=userOperation.nonce;
        userOperation.initCode = "0x";
        userOperation.callData = callback.getCallData();
        userOperation.callGasLimit = "0x0";
        // Fee fields hold fixed placeholders for the estimate request; real fees go into the
        // mirror once the price tiers arrive.
        userOperation.maxFeePerGas = "0xff";
        userOperation.maxPriorityFeePerGas = "0xff";
        userOperation.paymasterAndData = "0x";
        userOperation.signature = "0x";
        list.add(userOperation);
        // Index 1 is the entry point address, which fetchNonceThenSend casts to String and passes
        // to the eth call.
        list.add(ActivateStatusChecker.getInstance(APP.getInstance()).getEntryPoint());
        // Clearing the selection and installing a fresh gasResponse gives the identity checks a
        // new target for this operation.
        ActivityStatusUtils.selectedGasSetting = null;
        ActivityStatusUtils.gasResponse = GetGasSettingResponse.builder().build();
        // Addresses from the callback take priority; otherwise guardian types build the list from
        // the wallet address followed by each active guardian, so a wallet with two guardians
        // gives three entries.
        UserOpGasManager.guardianList=callback.getGuardianAddresses();
        if(isGuardianTx(permissionData.type)) {
            if(TextUtil.isEmpty(UserOpGasManager.guardianList)) {
                List<Guardian> guardians = GuardianManager.getInstance(APP.getInstance()).getActiveGuardians();
                int threshhold = (guardians.size() + 1) / 2;
                UserOpGasManager.guardianList = AccountUtils.getWalletAddress(APP.getInstance());
                for (int i = 0; i < guardians.size(); i++) {
                    UserOpGasManager.guardianList += ",";
                    UserOpGasManager.guardianList += guardians.get(i).guardian;
                }
            }
            UserOpGasManager.userOp = null;
            UserOperationRpc.f = BigInteger.valueOf(ContractHelper.currentTimeSeconds() + ContractHelper.thirtyDaySeconds);
            if (userOpSpeedUp==false&&ActivateStatusChecker.isEntryPointV06(APP.getInstance())) {
                fetchNonceThenSend(list, activity, permissionData, approveTxUserOpRequest, callback);
            } else {
                sendUserOp(list, activity, permissionData, approveTxUserOpRequest, callback);
            }
        } else {
            // Non-guardian operations get a mirror with the same identity fields; onUserOpResponse
            // and applyGasFactors fill its fees and gas limits later.
            UserOpGasManager.userOp = new UserOperation();
            UserOpGasManager.userOp.nonce = userOperation.nonce;
            UserOpGasManager.userOp.callData = userOperation.callData;
            UserOpGasManager.userOp.sender = userOperation.sender;
            UserOpGasManager.userOp.initCode = userOperation.initCode;
            UserOpGasManager.userOp.paymasterAndData = "0x";
            UserOpGasManager.userOp.signature = "0x";
            sendUserOp(list, activity, permissionData, approveTxUserOpRequest, callback);
        }
        return false;

    }
    /**
     * Requests paymaster data for each gas tank token whose balance string is not "0", sending the
     * mirror as userOp. With no such token, or no mirror with verificationGasLimit, the pass ends
     * at once, with onSuccess only for the published response. While paused it does nothing.
     */
    public static void requestPaymasterData(CheckPermissionData permissionData,ActionCallbacks.DialogCallback callback,GetGasSettingResponse gasSettingResponse1) {
        if(paused)
            return;
        if (userOp!=null&&!TextUtil.isEmpty(userOp.verificationGasLimit))
        {
            UserOpPaymasterAndDataRequest paymasterAndDataRequest = new UserOpPaymasterAndDataRequest();

            paymasterAndDataRequest.feeTokens = new ArrayList<>();
            List<BalanceGasTank> tanks = GasTankManager.getInstance(APP.getInstance()).getTanks();
            for (int i = 0; i < tanks.size(); i++) {

                if (!"0".equalsIgnoreCase(tanks.get(i).valueString))
                    paymasterAndDataRequest.feeTokens.add(tanks.get(i).tokenAddress);
            }
            if (paymasterAndDataRequest.feeTokens.size() == 0)
            {
                if (callback!=null&&gasSettingResponse1==ActivityStatusUtils.gasResponse)
                    callback.onSuccess(permissionData.type);
                return;
            }
            paymasterAndDataRequest.network = AccountUtils.getNetworkTypeName(APP.getInstance());
            paymasterAndDataRequest.owner = AccountUtils.getWalletAddress(APP.getInstance());
            paymasterAndDataRequest.userOp = userOp;

            ContractHelper contractHelper = ApiClient.getInstance(APP.getInstance()).getContractHelper();
            contractHelper.api.getPaymasterAndData(paymasterAndDataRequest).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> onPaymasterResponse(gasSettingResponse1,callback,permissionData,response), throwable -> onPaymasterError(callback,gasSettingResponse1,permissionData,throwable));
        }
        else {
            if (callback!=null&&gasSettingResponse1==ActivityStatusUtils.gasResponse)
                callback.onSuccess(permissionData.type);
            return;
        }
    }
    /**
     * Reads the hash as an unsigned big-endian integer and drops its low 64 bits, so a 32-byte
     * hash leaves a 192-bit key; for example a hash whose value is 2^64 + 5 gives key 1.
     */
    public static BigInteger getNonceKey(String hash) {
        BigInteger nonceKey = new BigInteger(1, Numeric.hexStringToByteArray(hash)).shiftRight(64);
        return nonceKey;
    }
    /**
     * True for exactly the twelve codes isGuardianTx lists and false for every other code; for
     * those codes applyGasEstimate leaves gas tank placeholders out and never takes the paymaster
     * path.
     */
    public static boolean shouldSkipGasTank(int type) {
        boolean shouldSkip=true;
        if (type==37||type==34||type==36||type==16||type==35||type==18||type==23||type==28||type==201||type==63||type==202||type==2023) {
            shouldSkip=true;
        }else{
            shouldSkip=false;
        }
        return shouldSkip;
    }
    /**
     * Appends one zero-fee placeholder for each configured fee token not already present in
     * gasSettings, matched without case, creating the list when it is null. Matched tokens are
     * blanked only in the local split array. Placeholders are marked fast with balanceEnough
     * false, and a token neither symbol lookup finds is dropped.
     */
    public static List<GetGasSettingResponse.GasSetting> appendGasTanks(Context context,List<GetGasSettingResponse.GasSetting> gasSettings){
        if(gasSettings==null){
            gasSettings=new ArrayList<>();
        }
        // getFeeTokens gives a comma list; an empty entry from the split is passed over by the
        // empty check below.
        String[] gasTokens= GasTankManager.getInstance(context).getFeeTokens().split(",");
        for (int i = 0; i < gasTokens.length; i++) {//if there are gasTokens listed in gas estimate, remove them.
            for (int j = 0; j < gasSettings.size(); j++) {
                if(gasTokens[i].equalsIgnoreCase(gasSettings.get(j).gasToken))
                    gasTokens[i]="";
            }
        }
        for (int i = 0; i < gasTokens.length; i++) {
            if(TextUtil.isEmpty(gasTokens[i]))
                continue;
            GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
            gasSetting.gasPrice = gasSetting.avgGasPrice = gasSetting.maxGasPrice = gasSetting.maxPriorityFeePerGas = "0";
            gasSetting.maxPriorityFeePerGasList=new ArrayList<>();
            gasSetting.gasOverhead = gasSetting.gasLimit = gasSetting.callGasLimit = gasSetting.preVerificationGas = "0";
            gasSetting.gasToken = gasTokens[i];
            gasSetting.userSetGasPrice = new BigDecimal(gasSetting.maxGasPrice);
            gasSetting.fast = true;
            gasSetting.feeShown=gasSetting.feeInEther = BigDecimal.ZERO;
            gasSetting.feeShownFormat="0";
            gasSetting.feeShownLayer = "--";
            gasSetting.balanceEnough = false;
            gasSetting.balance = "0";
            gasSetting.balanceShown = "0";
            gasSetting.symbol= AmountConverter.getInstance(context).findSymbol(gasSetting.gasToken);
            if(TextUtil.isEmpty(gasSetting.symbol))
                gasSetting.symbol=TokenManager.getInstance(context).getSymbolByAddress(gasSetting.gasToken);
            if(!TextUtil.isEmpty(gasSetting. symbol)) {
                gasSetting.feeType = 5;
                gasSettings.add(gasSetting);
            }
        }
        return gasSettings;

    }
}
