/*
 * Tracks ERC-4337 user operations for a contract wallet. It caches the entry point and the
 * per-entry-point nonces, keeps a list of local UserOp records in shared preferences under
 * "quanolio:USEROP_RECORDS", and runs timers that resend stale operations or pick up the
 * transaction hashes of pending dapp requests. The usual path is getInstance or reset, then
 * refresh, then loadEntryPoint, then onEntryPointResponse, then requestNonce, then
 * onNonceResponse. From there removeRecordsBelowNonce runs, then updateNonceCache, then
 * startPolling. Each method that changes records rewrites the stored list and most then call
 * updateNonceCache, which recomputes pendingNonces and may start the poll timer. The static hash
 * helpers read the static instance and chainId, so getInstance must run before they are used.
 */
package com.walletconnect;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.ETHCallRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.model.userOp.request.UserOpSendRequest;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;
import quanolio.defi.walletsdk.walletconnect.WalletConnectV1Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2Manager;
import quanolio.defi.walletsdk.walletconnect.v2.WalletConnectV2SessionRequest;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.web3j.abi.DefaultFunctionEncoder;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicBytes;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

public class ActivateStatusChecker {
    /**
     * Singleton read by the static helpers (isEntryPointV06, computeUserOpHash, requestNonce's
     * address lookup). It stays null until getInstance's constructor call returns.
     */
    public static ActivateStatusChecker instance;
    /**
     * Maps a lowercased entry point address to the on-chain nonce as hex, for example "0x1a". It
     * is written by onNonceResponse and wrapped as a synchronized map because the timer threads
     * and the response callbacks both read it.
     */
    public Map<String, String> nonces;
    /**
     * Maps a lowercased entry point address to one more than the highest nonce among local records
     * that have no metaTx. Only updateNonceCache writes it, and that method only raises values or
     * adds keys.
     */
    public Map<String, String> pendingNonces;
    /**
     * Last field of the outer user-op hash encoding; it stays 5 until setChainId changes it.
     */
    public static long chainId = 5;
    public Timer pollTimer;//polls local UserOp records
    public Timer pendingTimer;//polls pending dapp UserOp hashes
    /**
     * Volatile because the network response callbacks write it and the timer threads read it. An
     * empty string means no entry point is known, and most nonce and polling work stops on that.
     */
    public volatile String entryPoint = "";
    public Context ctx;

    /**
     * Runs updateNonceCache once on construction. When called from getInstance, instance is still
     * null at this point, so isEntryPointV06 returns false and startPolling returns at once.
     */
    public ActivateStatusChecker(Context ctx) {
        this.ctx = ctx;
        nonces = Collections.synchronizedMap(new HashMap<>());
        pendingNonces = new HashMap<>();
        updateNonceCache();
    }

    /**
     * True only when the singleton's entry point equals, ignoring case, a key of the config's
     * entrypointVersion map whose value is "V_0_6". requestNonce, startPolling and
     * canApplyActivity all stop when this is false.
     */
    public static boolean isEntryPointV06(Context context) {
        if (null == instance)
            return false;
        NetworkConfigData.App4337Config config = ContractRegistry.getInstance(context).getEip4337Config(context);
        if (null != config && StringUtils2.isNotEmpty(instance.entryPoint) && null != config.entrypointVersion) {
            for (String addr : config.entrypointVersion.keySet())
                if (addr.equalsIgnoreCase(instance.entryPoint) && "V_0_6".equalsIgnoreCase(config.entrypointVersion.get(addr)))
                    return true;
        }
        return false;
    }

    /**
     * Double-checked creation under the class lock builds a UserOpManager, which must be a subtype
     * of this class since it is stored in instance.
     */
    public static ActivateStatusChecker getInstance(Context ctx) {
        if (null == instance) {
            synchronized (ActivateStatusChecker.class) {
                if (null == instance) {
                    instance = new UserOpManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Stops the old instance's pending-hash timer before dropping it. It then builds a fresh
     * instance and runs refresh so the entry point and nonces are reloaded for the current wallet.
     */
    public static void reset(Context ctx) {
        if (null != instance)
            instance.stopPendingTxPolling();
        instance = null;
        getInstance(ctx);
        getInstance(ctx).refresh();
    }

    /**
     * Only hashes computed after this call use the new id; nonces and records already cached are
     * left untouched.
     */
    public static void setChainId(long cid) {
        chainId = cid;
    }

    //Test Function For UserOperation
    public static void sendTestUserOp(Context ctx) {
        // Builds a user operation with fixed gas values, signs its hash with the wallet
        // credentials and sends it to the bundler with the entry point as the second parameter.
        // Any exception while hashing, signing or sending is dropped.
        UserOpSendRequest request = new UserOpSendRequest();
        request.method = "eth_sendUserOperation";
        UserOperation userOperation = new UserOperation();
        userOperation.sender = WalletManager.getContractWalletAddress(ctx);
        // Uses the current time in milliseconds, written as hex, as the nonce; for example 1000 ms
        // gives "0x3e8".
        userOperation.nonce = "0x" + new BigInteger(String.valueOf(System.currentTimeMillis())).toString(16);
        userOperation.initCode = "0x";
        MetaTxModuleManager.userOpAddDeposit(userOperation.sender, "0xae404c050c3da571afefcff5b6a64af451584000", new BigInteger("10000000000"));
        MetaTxModuleManager.userOpWithdrawTo(userOperation.sender, "0xae404c050c3da571afefcff5b6a64af451584000", new BigInteger("10000000"));
        String lock = MetaTxModuleManager.userOpUnLockTokenDeposit();
        MetaTxModuleManager metaTxModuleManager = new MetaTxModuleManager(ctx);

        // The call data wraps the unlock-deposit data returned above in a contract call from the
        // wallet. The deposit and withdraw encodings made just before it are not placed in the
        // operation.
        userOperation.callData = metaTxModuleManager.dappCallContract(WalletManager.getContractWalletAddress(ctx),
                "0x1465f29D954e02006e972682952F1A9bBf4a932d",
                BigInteger.ZERO,
                lock);

        // Each gas value is a decimal string rewritten as 0x-prefixed hex; for example 100000
        // becomes "0x186a0" and 150000 becomes "0x249f0".
        userOperation.callGasLimit = "0x" + new BigInteger("100000").toString(16);
        userOperation.verificationGasLimit = "0x" + new BigInteger("150000").toString(16);
        userOperation.preVerificationGas = "0x" + new BigInteger("80000").toString(16);
        userOperation.maxFeePerGas = "0x" + new BigInteger("990816732").toString(16);
        userOperation.maxPriorityFeePerGas = "0x" + new BigInteger("4188163").toString(16);
        userOperation.paymasterAndData = "0x";
        userOperation.signature = "0x";

        try {
            // computeUserOpHash leaves the signature field out of its encoding, so the placeholder
            // "0x" set above does not affect the hash that is signed next.
            byte[] hash4337 = ActivateStatusChecker.computeUserOpHash(userOperation);
            userOperation.signature = SignMetaTransaction.signPrefixedMessage(WalletManager.loadCredentials(ctx, ""), hash4337);
            userOperation.hash = Numeric.toHexString(hash4337);

            List<Object> params = new ArrayList<>();
            params.add(userOperation);
            params.add(getInstance(ctx).getEntryPoint());
            userOperation.entryPoint = getInstance(ctx).getEntryPoint();
            request.params = params;
            // The request goes out on the IO scheduler and the result is delivered on
            // SchedulerProvider's scheduler. onSendSuccess runs inside the chain before delivery.
            UserOpSender.client
                    .sendMetaTx(request)
                    .doOnNext(ActivateStatusChecker::onSendSuccess)
                    .subscribeOn(IoScheduler.getScheduler())
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(ActivateStatusChecker::onSendResult, ActivateStatusChecker::onSendFailure);
        } catch (Exception e) {}
    }

    /**
     * Reads resultInfo.isSuccessful on any non-null result, so a non-null result with a null
     * resultInfo throws inside the stream and ends in onSendFailure.
     */
    public static void onSendSuccess(SendMetaTxResponse result) {
        if (result != null) {
            result.resultInfo.isSuccessful();
        }
    }

    public static void onSendResult(SendMetaTxResponse result) {

    }

    public static void onSendFailure(Throwable e) {

    }

    /**
     * ABI-encodes an "approvalData" call whose arguments are the V3 sign request and the dapp call
     * data as dynamic bytes. It then returns only the encoded arguments.
     */
    public static String encodeApprovalData(String[] region, String[] message, String dappTxCallData) {
        Function function = new Function(
                "approvalData",

                Arrays.asList(
                        MetaTxModuleManager.getSignRequestV3(region, message),
                        new DynamicBytes(Numeric.hexStringToByteArray(dappTxCallData))
                ),
                Collections.emptyList()
        );

        // FunctionEncoder.encode returns "0x" followed by the 8-hex-digit selector; substring(10)
        // drops those ten characters and "0x" is added back. For example, "0xabcdef12" followed by
        // the argument words becomes "0x" followed by the argument words alone.
        String ret = "0x" + FunctionEncoder.encode(function).substring(10);
        return ret;
    }

    /**
     * Same selector-free encoding as encodeApprovalData, except that the sign request is built
     * with the extra amount.
     */
    public static String encodeApprovalDataWithAmount(String[] type, String[] value, String dappTxCallData, BigInteger amount) {
        Function function = new Function(
                "approvalData",

                Arrays.asList(
                        MetaTxModuleManager.getSignRequestV3(type, value, amount),
                        new DynamicBytes(Numeric.hexStringToByteArray(dappTxCallData))
                ),
                Collections.emptyList()
        );

        String ret = "0x" + FunctionEncoder.encode(function).substring(10);
        return ret;
    }

    /**
     * Hashes with the singleton's current entry point. Calling this before getInstance
     * dereferences a null instance.
     */
    public static byte[] computeUserOpHash(UserOperation userOp) {
        return computeUserOpHashWithEntryPoint(userOp, instance.getEntryPoint());

    }

    /**
     * Computes the user operation hash in two rounds. First it keccak-hashes the ABI encoding of
     * the operation fields, with initCode, callData and paymasterAndData replaced by their own
     * keccak hashes and the signature left out. Then it keccak-hashes the ABI encoding of that
     * hash, the entry point and chainId.
     */
    public static byte[] computeUserOpHashWithEntryPoint(UserOperation userOp, String entryPoint) {
        // An empty argument falls back to the singleton's entry point. If that is empty too, the
        // address word is left out below, so the outer encoding has two 32-byte words instead of
        // three.
        if (StringUtils2.isEmpty(entryPoint)) entryPoint = instance.getEntryPoint();
        String userOpType = Hash.sha3String("userOp(address sender,uint256 nonce,bytes initCode,bytes callData,uint256 callGasLimit,uint256 verificationGasLimit,uint256 preVerificationGas,uint256 maxFeePerGas,uint256 maxPriorityFeePerGas,bytes paymasterAndData,bytes signature)");
        byte[] ret = new byte[]{};
        List<Type> typeList = new ArrayList<>();
        typeList.add(new Address(userOp.sender));
        typeList.add(new Uint256(Numeric.toBigInt(userOp.nonce)));
        // Hash.sha3 on a hex string hashes the decoded bytes, so "0x" hashes the empty byte array.
        // Each dynamic field is then stored as a uint256 holding its 32-byte hash.
        typeList.add(new Uint256(Numeric.toBigInt(Hash.sha3(userOp.initCode))));
        typeList.add(new Uint256(Numeric.toBigInt(Hash.sha3(userOp.callData))));
        typeList.add(new Uint256(Numeric.toBigInt(userOp.callGasLimit)));
        typeList.add(new Uint256(Numeric.toBigInt(userOp.verificationGasLimit)));
        typeList.add(new Uint256(Numeric.toBigInt(userOp.preVerificationGas)));
        typeList.add(new Uint256(Numeric.toBigInt(userOp.maxFeePerGas)));
        typeList.add(new Uint256(Numeric.toBigInt(userOp.maxPriorityFeePerGas)));
        typeList.add(new Uint256(Numeric.toBigInt(Hash.sha3(userOp.paymasterAndData))));
        // Round-trips through bytes so the encoded parameters carry a single 0x prefix before
        // being decoded again for hashing.
        String re = Numeric.toHexString(Numeric.hexStringToByteArray(new DefaultFunctionEncoder().encodeParameters(typeList)));
        List<Type> typeList2 = new ArrayList<>();
        typeList2.add(new Bytes32(Hash.sha3(Numeric.hexStringToByteArray(re))));
        if (StringUtils2.isNotEmpty(entryPoint))
            typeList2.add(new Address(entryPoint));
        // chainId is turned into a decimal string for BigInteger; for example 5 becomes the
        // uint256 word holding 5.
        typeList2.add(new Uint256(new BigInteger("" + chainId)));
        ret = Hash.sha3(Numeric.hexStringToByteArray(new DefaultFunctionEncoder().encodeParameters(typeList2)));
        return ret;
    }

    /**
     * Get the UserOp Records saved in SharedPref.
     *
     * @return List of UserOp Records loaded from SharedPref; an empty list means there
     * is no UserOp.
     */
    public List<ApproveTxUserOpRequest> getUserOpRecords() {
        // The list is stored newest first because saveRecord inserts at index 0.
        return SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);
    }

    /**
     * Get the Latest Nonce of an EntryPoint from the local caches.
     *
     * @return Hex String of Nonce starts with '0x', or empty when no nonce is cached
     */
    public String getLatestNonce(String from) {
        // Both caches are keyed by the lowercased entry point address, so from must be non-null;
        // any casing of the address finds the same entry. With no on-chain nonce this returns "".
        // Otherwise it returns the larger of the two values; for example, latest "0x5" and pending
        // "0x7" give "0x7", and latest "0x9" and pending "0x7" give "0x9".
        String latestCachedNonce = nonces.containsKey(from.toLowerCase()) ? nonces.get(from.toLowerCase()) : "";
        String pendingCachedNonce = pendingNonces.containsKey(from.toLowerCase()) ? pendingNonces.get(from.toLowerCase()) : "0x0";
        if (StringUtils2.isEmpty(latestCachedNonce)) return "";
        if (StringUtils2.isEmpty(pendingCachedNonce)) return latestCachedNonce;
        return Numeric.toBigInt(latestCachedNonce).compareTo(Numeric.toBigInt(pendingCachedNonce)) > 0
                ? latestCachedNonce : pendingCachedNonce;
    }

    public String getNonce(String from) {
        // Unlike getLatestNonce, this ignores local pending records and falls back to "0x0" when
        // nothing is cached.
        return nonces.containsKey(from.toLowerCase()) ? nonces.get(from.toLowerCase()) : "0x0";
    }

    /**
     * Find is there a UserOp Record contains hash.
     *
     * @param hash UserOp hash to find.
     * @return UserOp Record
     */
    public ApproveTxUserOpRequest findRecordByHash(String hash) {
        // Checks each record's current hash first and then the earlier hashes in hashOldRecords.
        // The first record that matches in list order is returned.
        List<ApproveTxUserOpRequest> localRecords = SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);
        for (int i = 0; i < localRecords.size(); i++) {
            if (StringUtils2.isNotEmpty(localRecords.get(i).userOpApproval.userOp.hash) && localRecords.get(i).userOpApproval.userOp.hash.equalsIgnoreCase(hash))
                return localRecords.get(i);
            if (localRecords.get(i).userOpApproval.hashOldRecords != null)
                for (int j = 0; j < localRecords.get(i).userOpApproval.hashOldRecords.size(); j++) {
                    if (localRecords.get(i).userOpApproval.hashOldRecords.get(j).equalsIgnoreCase(hash))
                        return localRecords.get(i);
                }
        }
        return null;
    }

    /**
     * Whether an activation can be sent now: a V3 wallet needs its entry point, which user
     * operations are sent through; older wallets need nothing here.
     */
    public boolean isActivateReady() {
        // Returns true at once when the wallet is not V3; otherwise it requires a non-empty cached
        // entry point.
        return !isV3() || StringUtils2.isNotEmpty(getEntryPoint());
    }

    public boolean isV3() {
        return isV3Version("");
    }

    /**
     * A non-empty version is V3 only if it starts with "V3" ignoring case, so "v3.1.0" gives true
     * and "V2" gives false. An empty version checks the account's contract version, or the
     * wallet's stored one when that is empty, using WalletManager.isContractVersionValid.
     */
    public boolean isV3Version(String version) {
        if (StringUtils2.isNotEmpty(version) && version.toUpperCase().startsWith("V3"))
            return true;
        if (StringUtils2.isEmpty(version)) {
            String accountWalletContractVersion = AccountManager.getInstance(ctx).getContractVersion();
            if (StringUtils2.isEmpty(accountWalletContractVersion))
                accountWalletContractVersion = WalletManager.getWalletContractVersion(ctx);
            return WalletManager.isContractVersionValid(ctx, accountWalletContractVersion);
        }
        return false;
    }

    /**
     * UserOp Hash Received Handler.
     * Once the transaction hash of a pending dapp UserOp is known, it is reported back
     * and the pending hash polling stops.
     *
     * @param response UserOp Result Response.
     */
    public final void onTxHashReceived(PendingDappTx tx, Context ctx, UserOpResponse response) {
        // Does nothing until the bundler's result carries a non-empty transactionHash;
        // response.result must therefore be a UserOperationByHashData whenever it is non-null.
        if (null != response.result && StringUtils2.isNotEmpty(((UserOperationByHashData) response.result).transactionHash)) {
            tx.e = ((UserOperationByHashData) response.result).transactionHash;

            if (StringUtils2.isNotEmpty(tx.e)) {
                // Activities are refreshed before any notification so the history can show the
                // mined operation.
                ActivityHistoryManager.getInstance(ctx).refreshActivities();
                // The record's flags decide the single notification sent. In two of the cases the
                // serialized record is posted on the event bus; otherwise the hash goes to the
                // WalletConnect v2 manager's approveSessionRequest, or else to the v1 manager's
                // approveRequest.
                if (!tx.f)
                    EventBus.getDefault().post(new EventBusStringBase(EventBusType.Walletconnect_dapp_txhash, new Gson().toJson(tx)));
                else if (tx.g) {
                    EventBus.getDefault().post(new EventBusStringBase(EventBusType.Walletconnect_dapp_txhash, new Gson().toJson(tx)));
                } else if (tx.d != null) {
                    tx.d.signMsg = tx.e;
                    WalletConnectV2Manager.getInstance((Application) ctx).approveSessionRequest(tx.d);
                } else if (tx.c != 0) {
                    WalletConnectV1Manager.getInstance().approveRequest(tx.c, tx.e);
                }
                // Clearing the stored pending entry and stopping the timer ends polling. A tick
                // already running that reads the empty value would also stop it.
                SharedPrefsManager.putValue(ctx, "quanolio:DAPP_USEROP_PENDING_HASH", "");
                stopPendingTxPolling();
            }

        }
    }

    /**
     * Fetch errors are ignored here, so the pending timer simply tries again on its next
     * five-second tick.
     */
    public static void handleError(Throwable throwable) {
    }

    /**
     * Entrypoint Request Response Handler.
     *
     * @param callback CompletionCallback instance, notified with success once the response is handled.
     * @param response call's response.
     */
    public final void onEntryPointResponse(String entryPointAddress, CompletionCallback callback, UserOpResponse response) {
        // The response result is a list of entry point address strings supported by the bundler.
        // Nothing changes unless that list is non-empty, but the callback's onSuccess runs in
        // every case.
        if (null != response && null != response.result && ((List) response.result).size() > 0) {

            // The entry point is cleared first and then taken from the config's
            // masterCopyEntrypoint mapping for the given master copy. It keeps that mapped value
            // even when the bundler does not list it, and stays "" when the config has no match.
            entryPoint = "";
            String matchedEntryPoint = "";
            NetworkConfigData.App4337Config config = ContractRegistry.getInstance(ctx).getEip4337Config(ctx);
            if (null != config) {
                for (String entrypoint : config.masterCopyEntrypoint.keySet())
                    if (entrypoint.equalsIgnoreCase(entryPointAddress))
                        matchedEntryPoint = entryPoint = config.masterCopyEntrypoint.get(entrypoint);
            }
            // When the bundler lists the mapped address under a different casing, the bundler's
            // string replaces it. For example, mapped "0xABC" and listed "0xabc" leave entryPoint
            // as "0xabc".
            for (int i = 0; i < ((List) response.result).size(); i++) {
                if (((String) ((List) response.result).get(i)).equalsIgnoreCase(matchedEntryPoint)) {
                    entryPoint = (String) ((List) response.result).get(i);
                }
            }
            // Requesting nonces needs the entry point chosen above, and the chosen value, even "",
            // is then stored so the next loadEntryPoint starts from it.
            this.refreshNonces();
            SharedPrefsManager.putValue(ctx, "quanolio:USEROP_ENTRYPOINT", entryPoint);
        }
        if (null != callback) {
            callback.onSuccess();
        }
    }

    public final void onNonceResponse(CompletionCallback callback, ETHCallResponse ethCall) {
        // The decoded nonce is a decimal string, stored as hex under the current entry point; for
        // example "26" becomes "0x1a". Local records below that nonce are then pruned.
        if (ethCall != null && StringUtils2.isNotEmpty(ethCall.result)) {
            String nonce = MetaTxModuleManager.decodeUserOpGetNonce(ethCall.result).get(0).getValue().toString();
            nonces.put(entryPoint.toLowerCase(), "0x" + new BigInteger(nonce).toString(16));
            removeRecordsBelowNonce("0x" + new BigInteger(nonce).toString(16));
            if (null != callback)
                callback.onSuccess();
        } else if (null != callback) {
            callback.onError(null);
        }
    }

    /**
     * Both error paths report onError with null, so callers never receive the original throwable.
     */
    public static void notifyEntryPointError(CompletionCallback callback, Throwable throwable) {
        if (null != callback) {
            callback.onError(null);
        }
    }

    public static void notifyNonceError(CompletionCallback callback, Throwable throwable) {
        if (null != callback) {
            callback.onError(null);
        }
    }

    public String getEntryPoint() {
        return entryPoint;
    }

    /**
     * Load the cached EntryPoint, then query the bundler for the supported EntryPoints.
     * **/
    public void loadEntryPoint(CompletionCallback callback, String masterCopyEntrypoint) {
        // The cached entry point is set at once, so getEntryPoint returns the previously stored
        // value until the bundler response replaces it.
        entryPoint = (String) SharedPrefsManager.getValue(ctx, "quanolio:USEROP_ENTRYPOINT", "");
        UserOpSender sender = new UserOpSender(ctx);
        sender.fetchSupportedEntryPoints().subscribeOn(IoScheduler.getScheduler()).observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onEntryPointResponse(masterCopyEntrypoint, callback, response),
                        throwable -> notifyEntryPointError(callback, throwable));
    }

    /**
     * Loads the EntryPoint of the current wallet's master copy (its backend record's), then its
     * nonces; with no record yet, only the nonces of the cached EntryPoint.
     */
    public void refresh() {
        // Without a backend record value the cached entry point is kept and only the nonces are
        // refreshed; otherwise the entry point is reloaded first and onEntryPointResponse then
        // refreshes the nonces.
        String masterCopy = BackendWalletRecord.getInstance(ctx).j();
        if (StringUtils2.isEmpty(masterCopy)) refreshNonces();
        else loadEntryPoint(null, masterCopy);
    }

    /**
     * Cache Nonce.
     */
    public void refreshNonces() {
        requestNonce(null);
    }

    /**
     * Returns silently when the entry point or wallet address is empty or the entry point is not
     * v0.6. In those cases the callback is never called, neither onSuccess nor onError.
     */
    public void requestNonce(CompletionCallback callback) {

        String from = WalletManager.getContractWalletAddress(instance.ctx);
        if (StringUtils2.isEmpty(this.entryPoint) || StringUtils2.isEmpty(from))
            return;
        if (!isEntryPointV06(ctx))
            return;
        String ep = this.entryPoint;
        // Builds getNonce call data for the wallet with key zero and sends it as an eth_call from
        // the wallet to the entry point.
        String data = MetaTxModuleManager.userOpGetNonce(from, BigInteger.ZERO);
        ETHCallRequest req = new ETHCallRequest();
        req.setParam(from, ep, data);
        String chainType = WalletManager.getNetworkTypeName(ctx).toString();
        // Falls back to the Ethereum network name when the wallet's network type name is empty.
        if (StringUtils.isEmpty(chainType))
            chainType = WalletNetWorkType.Ethereum.toString();
        ApiClient.getInstance(this.ctx).getClient().apiService.ethCall(chainType, req)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(response -> onNonceResponse(callback, response),
                        throwable -> notifyNonceError(callback, throwable));
    }

    /**
     * Merges one server activity into the local UserOp records. It acts only for V3 wallets,
     * activity status 0, metaType 1 with user operation data, and activities canApplyActivity
     * accepts.
     */
    public void syncActivity(GetActivitiesResponse.GetActivitiesResponseData eachRecord) {
        if(!isV3())
            return;
        if (null != eachRecord && eachRecord.status == 0 && eachRecord.extra != null && eachRecord.extra.metaType == 1
                && null != eachRecord.extra.userOperationDatas && null != eachRecord.extra.userOperationDatas.userOpData
        ) {
            if (false == canApplyActivity(eachRecord))
                return;
            List<ApproveTxUserOpRequest> sharePreRec = getUserOpRecords();
            ApproveTxUserOpRequest effectedReq = null;
            // The loop does not break, so when several records match by hash or by nonce the last
            // one in the list is used.
            for (int i = 0; i < sharePreRec.size(); i++) {
                if (sharePreRec.get(i).userOpApproval.userOp.hash.equalsIgnoreCase(eachRecord.extra.metaTxHash)
                        || sharePreRec.get(i).userOpApproval.userOp.nonce.equalsIgnoreCase(eachRecord.extra.nonce)
                )
                    effectedReq = sharePreRec.get(i);
            }
            GetGasSettingResponse.GasSetting gasSetting = null;
            // feeCost is a JSON string with a nested userOpFee JSON string. A gas setting is built
            // only when userOpFeeToken is non-empty, and any parse error is swallowed.
            if (StringUtils2.isNotEmpty(eachRecord.feeCost)) {
                try {
                    JSONObject feeGasJson = new JSONObject(eachRecord.feeCost);
                    int feeCostType = (int) feeGasJson.get("feeCostType");
                    if (feeGasJson.has("userOpFee")) {
                        String userOpFee = feeGasJson.getString("userOpFee");
                        JSONObject feeDetail = new JSONObject(userOpFee);
                        if (feeDetail.has("userOpFeeToken") && StringUtils2.isNotEmpty(feeDetail.get("userOpFeeToken"))) {
                            gasSetting = GetGasSettingResponse.GasSetting.builder().build();
                            String userOpActualTokenCost = "0x0";
                            String userOpFeeToken = "0x0000000000000000000000000000000000000000";
                            int userOpFeeType = 0;
                            if (feeDetail.has("userOpFeeType"))
                                userOpFeeType = feeDetail.getInt("userOpFeeType");
                            if (feeDetail.has("userOpActualTokenCost"))
                                userOpActualTokenCost = Numeric.toBigInt(feeDetail.getString("userOpActualTokenCost")).toString();
                            if (feeDetail.has("userOpFeeToken"))
                                userOpFeeToken = feeDetail.getString("userOpFeeToken");
                            String tokenSymbol = TokenManager2.getInstance(instance.ctx).getSymbol(userOpFeeToken);
                            gasSetting.gasToken = userOpFeeToken;
                            gasSetting.symbol = tokenSymbol;
                            gasSetting.feeInWei = new BigDecimal(userOpActualTokenCost.toString());
                        }
                    }
                } catch (Exception e) {
                }
            }
            // An activity with no local record becomes a new record built from the server's
            // operation and is saved at the front of the list through saveRecord.
            if (null == effectedReq) {
                effectedReq = new ApproveTxUserOpRequest();
                effectedReq.userOpApproval = new ApproveTxUserOpRequest.ApproveTxUserOpRequestUserOp();
                effectedReq.userOpApproval.userOp = eachRecord.extra.userOperationDatas.userOpData;
                effectedReq.userOpApproval.createAt = eachRecord.createdAt;
                effectedReq.metaTxType = eachRecord.hebaoTxType;
                effectedReq.userOpApproval.userOp.hash = eachRecord.extra.metaTxHash;
                effectedReq.userOpApproval.userOp.entryPoint = eachRecord.extra.userOperationDatas.entrypoint;
                effectedReq.userOpApproval.userOp.metaTxType = eachRecord.hebaoTxType;
                effectedReq.userOpApproval.gasSetting = gasSetting;
                // Type 203 with a replaced entry is stored as a cancel record that takes the
                // replaced activity's business data and type.
                if (eachRecord.hebaoTxType == 203 && null != eachRecord.extra && null != eachRecord.extra.replaced) {
                    effectedReq.userOpApproval.isCancel = true;
                    effectedReq.userOpApproval.businessData = eachRecord.extra.replaced.businessData;
                    effectedReq.userOpApproval.userOp.metaTxType = eachRecord.extra.replaced.hebaoTxType;
                }
                saveRecord(effectedReq);
            } else {
                // A missing parsed fee leaves the existing record's gas setting unchanged.
                if(null!=gasSetting) {
                    effectedReq.userOpApproval.gasSetting = gasSetting;
                }
                // The local callData is kept because the server's operation replaces the whole
                // userOp object on the next lines.
                String reservedCallData = effectedReq.userOpApproval.userOp.callData;
                if (eachRecord.isCancel)
                    effectedReq.userOpApproval.isCancel = true;
                effectedReq.userOpApproval.userOp = eachRecord.extra.userOperationDatas.userOpData;
                effectedReq.userOpApproval.userOp.callData = reservedCallData;
                effectedReq.userOpApproval.userOp.hash = eachRecord.extra.metaTxHash;
                effectedReq.userOpApproval.userOp.entryPoint = eachRecord.extra.userOperationDatas.entrypoint;
                effectedReq.userOpApproval.userOp.metaTxType = eachRecord.hebaoTxType;
                if (eachRecord.hebaoTxType == 203 && null != eachRecord.extra && null != eachRecord.extra.replaced) {
                    effectedReq.userOpApproval.isCancel = true;
                    effectedReq.userOpApproval.businessData = eachRecord.extra.replaced.businessData;
                    effectedReq.userOpApproval.userOp.metaTxType = eachRecord.extra.replaced.hebaoTxType;
                }
                // effectedReq is an element of sharePreRec and was changed in place, so writing
                // the list back saves the update. This branch does not call updateNonceCache.
                SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", sharePreRec);
            }
        }
    }

    public void removeByHash(String hash) {
        // Passing an empty nonce means only records whose nonce is also empty can match by nonce.
        removeByHashOrNonce(hash, "");
    }

    public void removeByHashOrNonce(String hash, String nonce) {
        removeRecord(hash, "", nonce);
    }

    /**
     * Remove Single UserOp From SharedPref;
     */
    public void removeRecord(String hash, String remoteHash, String nonce) {
        if (StringUtils2.isEmpty(hash))
            return;
        boolean needUpdateNonceCache = false;
        try {
            List<ApproveTxUserOpRequest> localRecords = SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);
            ApproveTxUserOpRequest temp = null;
            for (int i = 0; i < localRecords.size(); i++) {
                if (StringUtils2.isNotEmpty(localRecords.get(i).userOpApproval.userOp.hash)
                        && localRecords.get(i).userOpApproval.userOp.hash.equalsIgnoreCase(hash)) {
                    temp = localRecords.get(i);
                    localRecords.remove(i);
                    SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", localRecords);
                    needUpdateNonceCache = true;
                    break;
                } else if (localRecords.get(i).userOpApproval.userOp.nonce.equalsIgnoreCase(nonce)) {
                    temp = localRecords.get(i);
                    localRecords.remove(i);
                    SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", localRecords);
                    needUpdateNonceCache = true;
                    i--;
                    continue;
                }
                if (localRecords.get(i).userOpApproval.hashOldRecords != null)
                    for (int j = 0; j < localRecords.get(i).userOpApproval.hashOldRecords.size(); j++) {
                        if (localRecords.get(i).userOpApproval.hashOldRecords.get(j).equalsIgnoreCase(hash)) {
                            temp = localRecords.get(i);
                            localRecords.remove(i);
                            SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", localRecords);
                            needUpdateNonceCache = true;
                            break;
                        }
                    }
            }
            // After a removal, every remaining record whose nonce is at or below the last removed
            // record's nonce is dropped unless it has a metaTx. For example, removing nonce 0x5
            // drops a plain record at 0x4 and keeps one at 0x6.
            if (null != temp) {
                List<ApproveTxUserOpRequest> cleanRecords = new ArrayList<>();
                for (int i = 0; i < localRecords.size(); i++) {
                    if (Numeric.toBigInt(localRecords.get(i).userOpApproval.userOp.nonce).compareTo(
                            Numeric.toBigInt(temp.userOpApproval.userOp.nonce)) <= 0) {
                        if (localRecords.get(i).metaTx != null)
                            cleanRecords.add(localRecords.get(i));
                    } else {
                        cleanRecords.add(localRecords.get(i));
                    }
                }
                SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", cleanRecords);
            }
        } catch (Exception e) {

        }
        // The nonce cache is recomputed only when something was removed. Exceptions while reading
        // or parsing are swallowed before this check.
        if (needUpdateNonceCache)
            updateNonceCache();
    }

    /**
     * For each approval entry with status 3, 4 or 5, removes the first local record whose metaTx
     * has the same txAwareHash.
     */
    public void removeCompletedRecords(List<GetWalletApproveListResponse.ApproveMetaTxData> metaTxList) {
        if (null == metaTxList || metaTxList.size() == 0) return;
        List<ApproveTxUserOpRequest> userOpReqs = SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);
        boolean isModified = false;
        for (int i = 0; i < metaTxList.size(); i++) {
            if (metaTxList.get(i).approveMetaTxStatus == 3 || metaTxList.get(i).approveMetaTxStatus == 4 || metaTxList.get(i).approveMetaTxStatus == 5) {
                for (int j = 0; j < userOpReqs.size(); j++) {
                    if (userOpReqs.get(j).metaTx != null && metaTxList.get(i).txAwareHash.equalsIgnoreCase(userOpReqs.get(j).metaTx.txAwareHash)) {
                        userOpReqs.remove(j);
                        isModified = true;
                        // Setting j past the end exits the inner loop after the first removal for
                        // this entry.
                        j = userOpReqs.size() + 1;
                    }
                }
            }
        }
        // The list is written back even when unchanged; the nonce cache refresh and the change
        // event happen only after a removal.
        SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", userOpReqs);
        if (isModified) {
            updateNonceCache();
            EventBus.getDefault().post(new EventBusBase(EventBusType.USEROP_LOCAL_RECORD_CHANGE));
        }
    }

    /**
     * Keeps records whose nonce is at or above the given nonce, and lower ones only when they
     * carry a metaTx. For example, with "0x5" a plain record at 0x3 is dropped and one at 0x5 is
     * kept.
     */
    public void removeRecordsBelowNonce(String nonce) {
        if (StringUtils2.isEmpty(nonce))
            return;

        try {
            List<ApproveTxUserOpRequest> localRecords = SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);
            List<ApproveTxUserOpRequest> cleanRecords = new ArrayList<>();
            for (int i = 0; i < localRecords.size(); i++) {
                // The comparison is strict here, unlike removeRecord, which also drops records
                // equal to the removed record's nonce.
                if (Numeric.toBigInt(localRecords.get(i).userOpApproval.userOp.nonce).compareTo(Numeric.toBigInt(nonce)) < 0) {
                    if (localRecords.get(i).metaTx != null)
                        cleanRecords.add(localRecords.get(i));
                } else {
                    cleanRecords.add(localRecords.get(i));
                }
            }
            SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", cleanRecords);
        } catch (Exception e) {

        }
        updateNonceCache();
    }

    /**
     * Type 0 is ignored. The stored list is rewritten after each removal, and i-- revisits the
     * index that the next record has moved into.
     */
    public void removeRecordsByType(int type) {
        if (type == 0)
            return;
        try {
            List<ApproveTxUserOpRequest> localRecords = SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);
            for (int i = 0; i < localRecords.size(); i++) {
                if (localRecords.get(i).metaTxType == type) {
                    ApproveTxUserOpRequest temp = localRecords.get(i);
                    localRecords.remove(i);
                    SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", localRecords);
                    i--;
                }
            }
        } catch (Exception e) {

        }

        // Runs even when nothing matched or reading failed, which may restart polling through
        // updateNonceCache.
        updateNonceCache();
    }

    /**
     * Starts the stale-record timer only for a v0.6 entry point with a cached on-chain nonce. A
     * missing nonce returns without stopping an existing timer, while an empty record list stops
     * it; only one timer runs at a time.
     */
    public synchronized void startPolling() {
        if (!isEntryPointV06(ctx))
            return;
        List<ApproveTxUserOpRequest> localRecords = getUserOpRecords();
        if (null == nonces || !nonces.containsKey(entryPoint.toLowerCase()))
            return;
        if (null != localRecords && localRecords.size() > 0) {
            if (null != pollTimer)
                return;
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each tick rereads the cached nonce and the records, and stops the timer once
                    // either is gone.
                    String nonce = (null != getNonces(ActivateStatusChecker.this) &&
                            getNonces(ActivateStatusChecker.this).containsKey(getEntryPointOf(ActivateStatusChecker.this).toLowerCase())) ?
                            (String) getNonces(ActivateStatusChecker.this).get(getEntryPointOf(ActivateStatusChecker.this).toLowerCase()) : "";
                    List<ApproveTxUserOpRequest> localRecords = getUserOpRecords();
                    if (localRecords.size() == 0 || StringUtils2.isEmpty(nonce)) {
                        stopPolling();
                        return;
                    }
                    for (int i = 0; i < localRecords.size(); i++) {
                        // A record is resent only when it has no metaTx, its nonce is at or above
                        // the on-chain nonce, it uses the current entry point, and it was created
                        // more than 600000 ms (ten minutes) ago. For example, on-chain 0x4 with a
                        // record at 0x4 created eleven minutes ago qualifies, while a record at
                        // 0x3 does not.
                        if (localRecords.get(i).metaTx == null
                                && Numeric.toBigInt(nonce).compareTo(Numeric.toBigInt(localRecords.get(i).userOpApproval.userOp.nonce)) <= 0
                                && localRecords.get(i).userOpApproval.userOp.entryPoint.equalsIgnoreCase(getEntryPoint())
                                && (System.currentTimeMillis() - localRecords.get(i).userOpApproval.createAt) > 600000) {
                            ApproveTxUserOpRequest eachRec = localRecords.get(i);
                            // For cancel records the call data is set to "0x" on the record object
                            // that eachRec refers to before it is sent.
                            if (localRecords.get(i).userOpApproval.isCancel)
                                localRecords.get(i).userOpApproval.userOp.callData = "0x";
                            // The nonce is fetched again before sending, and the trace is sent
                            // only if the fresh nonce is still at or below the record's nonce. If
                            // requestNonce returns early, no callback runs and nothing is sent.
                            getInstance(getContext(ActivateStatusChecker.this)).requestNonce(new CompletionCallback() {
                                @Override
                                public void onSuccess() {
                                    if (Numeric.toBigInt(getInstance(getContext(ActivateStatusChecker.this)).getNonce(
                                            getInstance(getContext(ActivateStatusChecker.this)).getEntryPoint())).compareTo(
                                            Numeric.toBigInt(eachRec.userOpApproval.userOp.nonce)) <= 0
                                    ) {
                                        new UserOpSender(getContext(ActivateStatusChecker.this))
                                                .sendUseropTrace(eachRec.userOpApproval.userOp);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
                        }
                    }
                }
            }, 1000, 30000);
        } else
            stopPolling();
    }

    /**
     * Static accessors that the anonymous TimerTasks use to reach this instance's fields.
     */
    public static String getEntryPointOf(ActivateStatusChecker instance) {
        return instance.entryPoint;
    }

    public static Map getNonces(ActivateStatusChecker instance) {
        return instance.nonces;
    }

    public static Context getContext(ActivateStatusChecker instance) {
        return instance.ctx;
    }

    /**
     * Starts the pending-hash timer only when a pending entry is stored. It reads the preferences
     * through this.ctx and does not create a second timer while one exists.
     */
    public void startPendingTxPolling(Application ctx) {
        String pendingNonce = (String) SharedPrefsManager.getValue(this.ctx, "quanolio:DAPP_USEROP_PENDING_HASH", "");
        if (StringUtils2.isEmpty(pendingNonce)) {
            stopPendingTxPolling();
            return;
        }
        if (null != pendingTimer)
            return;
        pendingTimer = new Timer();
        pendingTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                String pendingNonce = (String) SharedPrefsManager.getValue(getContext(ActivateStatusChecker.this), "quanolio:DAPP_USEROP_PENDING_HASH", "");
                if (StringUtils2.isEmpty(pendingNonce)) {
                    stopPendingTxPolling();
                    return;
                }
                try {
                    // The stored value is the JSON form of PendingDappTx; any parse or
                    // request-setup exception stops the timer but leaves the stored value in
                    // place.
                    PendingDappTx pendingDappTx = new Gson().fromJson(pendingNonce, PendingDappTx.class);
                    long CurrentTime = TimeProvider.now();
                    // When TimeProvider.now() minus the entry's b exceeds 300000 ms (five
                    // minutes), the entry is cleared and polling stops. addPendingHash resets b to
                    // the current time.
                    if (CurrentTime - pendingDappTx.b > 300000) {
                        SharedPrefsManager.putValue(getContext(ActivateStatusChecker.this), "quanolio:DAPP_USEROP_PENDING_HASH", "");
                        stopPendingTxPolling();
                        return;
                    }
                    // Sends one bundler lookup per string in the entry's list on every five-second
                    // tick, so earlier lookups may still be running when the next ones start.
                    for (int i = 0; i < pendingDappTx.a.size(); i++) {
                        submitPendingTx(ActivateStatusChecker.this, getContext(ActivateStatusChecker.this), pendingDappTx.a.get(i), pendingDappTx);
                    }
                } catch (Exception e) {
                    stopPendingTxPolling();
                }

            }
        }, 1000, 5000);

    }

    public static void submitPendingTx(ActivateStatusChecker instance, Context ctx, String hash, PendingDappTx pendingDappTx) {
        instance.submitPending(ctx, hash, pendingDappTx);
    }

    /** Asks the bundler for the pending user operation; once it is mined, onTxHashReceived reports its hash. */
    public void submitPending(Context ctx, String hash, PendingDappTx pendingDappTx) {
        // Looks up a single hash per call, and each response is handled separately by
        // onTxHashReceived.
        new UserOpSender(ctx).fetchUserOperation(Collections.singletonList(hash))
                .E(response -> onTxHashReceived(pendingDappTx, ctx, response), ActivateStatusChecker::handleError);
    }

    /**
     * Cancelling and then nulling the field lets a later startPolling create a new timer. Both
     * methods synchronize on this instance, so a stop from the timer thread cannot interleave with
     * a start.
     */
    public synchronized void stopPolling() {
        if (null != pollTimer) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Nulling the field after cancelling lets startPendingTxPolling create a new timer next time.
     */
    public void stopPendingTxPolling() {
        if (null != pendingTimer) {
            pendingTimer.cancel();
            pendingTimer = null;
        }
    }

    /**
     * Accepts an activity only for a V3 wallet on a v0.6 entry point, with status 0, metaType 1,
     * user operation data, and when ActivityHistoryManager.shouldShow agrees.
     */
    public boolean canApplyActivity(GetActivitiesResponse.GetActivitiesResponseData eachRecord) {
        if (!isV3() || !isEntryPointV06(ctx))
            return false;
        if (null == eachRecord || !(eachRecord.status == 0)
                || null == eachRecord.extra || !(eachRecord.extra.metaType == 1)
                || null == eachRecord.extra.userOperationDatas || null == eachRecord.extra.userOperationDatas.userOpData) {
            return false;
        }
        if (false == ActivityHistoryManager.getInstance(ctx).shouldShow(eachRecord)) {
            return false;
        }
        // True when the cached on-chain nonce for the activity's entry point is at or below the
        // activity's nonce; with no cached nonce, "0x1" is used. For example, cached 0x5 accepts
        // activity nonce 0x5 and rejects 0x4, and with no cache nonce 0x0 is rejected.
        if (Numeric.toBigInt(nonces.containsKey(eachRecord.extra.userOperationDatas.entrypoint.toLowerCase()) ? nonces.get(eachRecord.extra.userOperationDatas.entrypoint.toLowerCase()) : "0x1").
                compareTo(Numeric.toBigInt(eachRecord.extra.nonce)) <= 0)
            return true;
        else
            return false;
    }

    /**
     * Save UserOp Record in SharedPref.
     *
     * @param userOpRecord UserOp Record to save
     */
    public void saveRecord(ApproveTxUserOpRequest userOpRecord) {
        // Records without an approval or userOp are ignored. An existing record with the same
        // non-empty hash is replaced, and the new record is placed first so the list stays newest
        // first.
        if (null == userOpRecord || null == userOpRecord.userOpApproval || null == userOpRecord.userOpApproval.userOp)
            return;
        List<ApproveTxUserOpRequest> localRecords;
        try {
            localRecords = SharedPrefsManager.getObjectList(ctx, "quanolio:USEROP_RECORDS", ApproveTxUserOpRequest.class);

            for (int i = 0; i < localRecords.size(); i++) {
                if (StringUtils2.isNotEmpty(localRecords.get(i).userOpApproval.userOp.hash) && localRecords.get(i).userOpApproval.userOp.hash.equalsIgnoreCase(userOpRecord.userOpApproval.userOp.hash)) {
                    localRecords.remove(i);
                    break;
                }
            }
            localRecords.add(0, userOpRecord);
        } catch (Exception e) {
            // A read or parse failure returns before saving or refreshing the nonce cache; a write
            // failure is swallowed and the cache is still refreshed.
            return;
        }
        try {
            SharedPrefsManager.putValue(ctx, "quanolio:USEROP_RECORDS", localRecords);
        } catch (Exception e) {

        }

        updateNonceCache();
    }

    public void addPendingHash(String Dapp, String hash) {
        // Only an existing pending entry is extended. When any element of its list equals Dapp
        // ignoring case, hash is appended to that list and b is set to now; the entry is then
        // rewritten either way.
        String pendingNonce = (String) SharedPrefsManager.getValue(ctx, "quanolio:DAPP_USEROP_PENDING_HASH", "");
        if (StringUtils2.isEmpty(pendingNonce) || StringUtils2.isEmpty(Dapp) || StringUtils2.isEmpty(hash))
            return;
        PendingDappTx pendingDappTx = new Gson().fromJson(pendingNonce, PendingDappTx.class);
        for (int i = 0; i < pendingDappTx.a.size(); i++) {
            if (pendingDappTx.a.get(i).equalsIgnoreCase(Dapp)) {
                pendingDappTx.a.add(hash);
                pendingDappTx.b = TimeProvider.now();
                break;
            }
        }
        SharedPrefsManager.putValue(ctx, "quanolio:DAPP_USEROP_PENDING_HASH", new Gson().toJson(pendingDappTx));
    }

    /**
     * For each record with an approval and userOp but no metaTx, computes one more than its nonce,
     * so "0x7" gives "0x8". That value is kept per lowercased entry point as a running maximum.
     */
    public final void updateNonceCache() {
        List<ApproveTxUserOpRequest> localRecords = getUserOpRecords();
        String latestNonce = "";
        for (int i = 0; i < localRecords.size(); i++) {
            if (null != localRecords.get(i).userOpApproval && null != localRecords.get(i).userOpApproval.userOp && null == localRecords.get(i).metaTx) {
                latestNonce = "0x" + Numeric.toBigInt(localRecords.get(i).userOpApproval.userOp.nonce).add(BigInteger.ONE).toString(16);
                String tempEntryPoint = localRecords.get(i).userOpApproval.userOp.entryPoint;
                // Records without their own entry point use the current one; if that is empty too,
                // the record is skipped.
                if (StringUtils2.isEmpty(tempEntryPoint)) {
                    if (StringUtils2.isNotEmpty(entryPoint))
                        tempEntryPoint = entryPoint;
                    else
                        continue;
                }
                tempEntryPoint = tempEntryPoint.toLowerCase();
                if (pendingNonces.containsKey(tempEntryPoint)
                ) {
                    if (Numeric.toBigInt(latestNonce).compareTo(Numeric.toBigInt(pendingNonces.get(tempEntryPoint))) > 0) {
                        pendingNonces.put(tempEntryPoint, latestNonce);
                    }
                } else {
                    pendingNonces.put(tempEntryPoint, latestNonce);
                }
            }
        }
        // Any stored record, even one with a metaTx, leads to startPolling, which applies its own
        // checks.
        if (localRecords.size() > 0) {
            startPolling();
        }
    }

    /**
     * Always returns false.
     */
    public boolean canApplyActivityPlaceholderNeverUsed() {
        return false;
    }

    /** Whether the wallet's layer-2 (DEX) account is activated (LayerChecker's account check). */
    public boolean isActivated() {
        return LayerChecker.getInstance(ctx).isDexEnabled();
    }
}
