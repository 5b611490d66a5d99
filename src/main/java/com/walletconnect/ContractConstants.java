/*
 * Builds, signs and submits account-abstraction user operations over JSON-RPC, and keeps a local
 * record of each one through UserOpManager. Static fields hold state that every instance shares:
 * the endpoint URL, its client, a cached nonce and the last loaded credentials. The constructor or
 * setRpcUrl must therefore create the client before any RPC call. Each send method writes gas
 * fields as 0x-prefixed hex, hashes the operation with an empty signature, signs that hash and
 * sends it. The lambda given to g then passes the response to an on* method, which on success
 * saves or replaces the record for that hash.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.request.guardian.UseropTraceRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.model.userOp.request.UserOpByHashRequest;
import quanolio.defi.walletsdk.model.userOp.request.UserOpRequest;
import quanolio.defi.walletsdk.model.userOp.request.UserOpSendRequest;
import quanolio.defi.walletsdk.model.userOp.response.UserOpGasResponseData;
import quanolio.defi.walletsdk.model.userOp.response.UserOpResponse;
import quanolio.defi.walletsdk.model.userOp.response.UserOperationByHashData;

import org.apache.commons.lang3.StringUtils;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;

public class ContractConstants {
    /**
     * Base endpoint URL. setRpcUrl keeps it ending in a slash and rebuilds client whenever the URL
     * changes.
     */
    public static String rpcUrl = "http://203.0.113.1:3000/rpc/";
    public static Credentials credentials ;
    /**
     * RPC client shared by every instance. It is null until the constructor or setRpcUrl creates
     * it, and each RPC method here reads it without a null check.
     */
    public static UserOpService client;
    /**
     * Cached nonce. It stays empty until sendUserOperation derives one from the clock; after that,
     * each later sendUserOperation and approveMetaTx call reuses it.
     */
    public static String nonce = "";
    public static BigInteger zero = BigInteger.ZERO;
    /** The nonce of the user operation being signed, hex ("0x0" for a new account). */
    public static String currentNonce = "";
    /** Until when (seconds) signed approvals are valid; zero when not set. */
    public static BigInteger validUntil = BigInteger.ZERO;
    public Context context;
    public static void logSendResult(SendMetaTxResponse sendTransactionResponse) {
        Log.e("-", "");
        if (sendTransactionResponse.resultInfo.isSuccessful()) {
        }
    }

    public static void logError(Throwable throwable) {
        Log.e("-", "");
    }

    /**
     * Null or empty input is ignored, and so is a URL equal to the stored one when case is
     * ignored. The stored value always ends in a slash, so passing the same URL without one counts
     * as a change: the client is dropped and rebuilt for the same address.
     */
    public static void setRpcUrl(String rpcUrl) {
        if (StringUtils.isNotEmpty(rpcUrl)) {
            if (!rpcUrl.equalsIgnoreCase(ContractConstants.rpcUrl)) {
                // The client is cleared first, so if the new URL fails the check below, no client
                // for the old URL is left in place.
                client = null;
                ContractConstants.rpcUrl = rpcUrl;
                if (!rpcUrl.endsWith("/")) {
                    ContractConstants.rpcUrl = ContractConstants.rpcUrl + "/";
                }
                if (StringUtils.isNotEmpty(ContractConstants.rpcUrl.replace("https://", ""))
                        && StringUtils.isNotEmpty(ContractConstants.rpcUrl.replace("http://", ""))
                        && StringUtils.isNotEmpty(ContractConstants.rpcUrl)) {
                    client = RpcClientFactory.create(ContractConstants.rpcUrl);
                }
            }
        }
    }

    /**
     * Creates the shared client only when none exists, so later instances reuse the client of the
     * first one. The context is kept for UserOpManager, storage and credential loading.
     */
    public ContractConstants(Context context) {
        if (StringUtils.isNotEmpty(rpcUrl.replace("https://", ""))
                && StringUtils.isNotEmpty(rpcUrl.replace("http://", ""))
                && StringUtils.isNotEmpty(rpcUrl)) {
            if (client == null) {
                client = RpcClientFactory.create(rpcUrl);
            }
        }
        this.context = context;
    }
    /**
     * If loading fails, the error is printed, the shared credentials are cleared and an
     * IllegalStateException is thrown.
     */
    public final Credentials loadCredentials() {
        try {
            credentials = WalletManager.loadCredentials(context,"");
        } catch (Exception e) {
            e.printStackTrace();
            credentials = null;
            throw new IllegalStateException("Failed to load wallet credentials", e);
        }
        // The loaded credentials are also kept in the static credentials field, replacing those of
        // any earlier load.
        return credentials;
    }

    /**
     * Asks the endpoint which entry points it supports. The request carries no params.
     */
    public BaseObservable<UserOpResponse<List<String>>> fetchSupportedEntryPoints() {
        UserOpRequest userOpRequest = new UserOpRequest();
        userOpRequest.method = "eth_supportedEntryPoints";
        return client.getUserOpHashes(userOpRequest);
    }

    public BaseObservable<UserOpResponse<UserOperationByHashData>> fetchUserOperation(List<String> params) {
        UserOpByHashRequest userOpRequest = new UserOpByHashRequest();
        userOpRequest.method = "eth_getUserOperationByHash";
        userOpRequest.params = params;
        return client.getUserOpByHash(userOpRequest);
    }

    /**
     * Changes the first element of params, which must be a UserOperation or a ClassCastException
     * follows. Its signature is overwritten with a fixed value, so any signature it carried is
     * lost.
     */
    public BaseObservable<UserOpResponse<UserOpGasResponseData>> estimateGas(List<Object> params, String signatures) {
        UserOpSendRequest userOpRequest = new UserOpSendRequest();
        userOpRequest.method = "eth_estimateUserOperationGas";
        UserOperation op = (UserOperation) params.get(0);
        op.signature = "0x0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
        // With signers, for example "a,b", the two signer entries are paired with two copies of
        // the fixed value and encoded together with the op's own fixed signature. A null or empty
        // signatures argument leaves the plain fixed value.
        if (StringUtils.isNotEmpty(signatures)) {
            String[] signers = signatures.split(",");
            String[] dummySignatures = new String[signers.length];
            for (int i = 0; i < signers.length; i++) {
                dummySignatures[i] = "0x0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
            }
            op.signature = UserOpManager.encodeApprovalData(signers, dummySignatures, op.signature);
        }
        userOpRequest.params = params;
        return client.estimateUserOpGas(userOpRequest);
    }

    /**
     * Stores the record found under userOpHash again with a new createAt time. If there is no
     * record, nothing is done; res is not read.
     */
    public final void refreshApproval(String userOpHash, SendMetaTxResponse res) {
        String id = userOpHash;
        ApproveTxUserOpRequest approvalRecord = UserOpManager.getInstance(context).findRecordByHash(id);
        if (approvalRecord == null)
            return;
        UserOpManager.getInstance(context).removeByHash(id);
        approvalRecord.userOpApproval.createAt = System.currentTimeMillis();
        UserOpManager.getInstance(context).saveRecord(approvalRecord);
    }

    /**
     * Called with the RPC response of sendUserOperation; a null or failed response changes
     * nothing. On success it posts a trace, sets the pending-sync flag and stores a fresh record
     * for the op.
     */
    public final void onUserOpSent(UserOperation userOp, int metaTxType, GetGasSettingResponse.GasSetting gasSetting,
                              SendMetaTxResponse res) {
        if (res != null && res.resultInfo.isSuccessful()) {
            sendUseropTrace(userOp);
            WalletTransactionService.pendingSync = true;
            // The hash computed before sending is replaced by the hash string the endpoint
            // returned in result.
            userOp.hash = res.result;
            userOp.metaTxType = metaTxType;
            ApproveTxUserOpRequest.ApproveTxUserOpRequestUserOp approveTxUserOpRequectUserOp = new ApproveTxUserOpRequest.ApproveTxUserOpRequestUserOp();
            ApproveTxUserOpRequest requestWrapper = new ApproveTxUserOpRequest();
            requestWrapper.userOpApproval = approveTxUserOpRequectUserOp;
            requestWrapper.userOpApproval.userOp = userOp;
            requestWrapper.userOpApproval.createAt = System.currentTimeMillis();
            requestWrapper.userOpApproval.gasSetting = gasSetting;
            requestWrapper.metaTxType = metaTxType;
            UserOpManager.getInstance(context).saveRecord(requestWrapper);
        }
    }

    /**
     * Handles the response of approveMetaTx. Only a successful response whose actionResult is
     * PASS, compared ignoring case, is recorded. request.authentication must be non-null, which
     * approveMetaTx ensures.
     */
    public final void onMetaTxApproved(UserOperation userOp, ApproveTxUserOpRequest request, ApproveTxRequest metaTxWrapper, SendMetaTxResponse res) {
        if (res != null && res.resultInfo.isSuccessful()) {
            if ("PASS".equalsIgnoreCase(res.data.actionResult)) {
                WalletTransactionService.pendingSync = true;
                // Writes the op hash and the user-op flag into the response object itself. The
                // approve record id from the response goes into the stored authentication.
                res.data.txHash = userOp.hash;
                res.data.isUserOp = true;
                request.metaTx = metaTxWrapper;
                request.authentication.approveId = res.data.approveRecordId;
                request.userOpApproval.createAt = System.currentTimeMillis();
                UserOpManager.getInstance(context).saveRecord(request);
            }
        }
    }
    /**
     * Handles the response of sendSignedUserOp. Here userId carries the hash the op had before
     * re-signing, while userOp.hash already holds the new one.
     */
    public final void onUserOpSubmitted(UserOperation userOp, String userId,
                                   GetGasSettingResponse.GasSetting gasSetting, boolean isCancel,
                                   String oriCallData, byte[] userOpHash, SendMetaTxResponse res) {
        if (res != null && res.resultInfo.isSuccessful()) {
            sendUseropTrace(userOp);
            WalletTransactionService.pendingSync = true;
            // The record for the old hash is taken out. If none existed, a new empty record is
            // built so the replacement is still stored.
            ApproveTxUserOpRequest approvalRecord = UserOpManager.getInstance(this.context).findRecordByHash(userId);
            UserOpManager.getInstance(this.context).removeByHash(userId);
            if (approvalRecord == null) {
                approvalRecord = new ApproveTxUserOpRequest();
                approvalRecord.userOpApproval = new ApproveTxUserOpRequest.ApproveTxUserOpRequestUserOp();
            }
            if (approvalRecord.userOpApproval.hashOldRecords == null)
                approvalRecord.userOpApproval.hashOldRecords = new ArrayList<>();
            // The old hash is appended to hashOldRecords, so the record lists every hash it
            // replaced.
            approvalRecord.userOpApproval.hashOldRecords.add(userId);
            approvalRecord.userOpApproval.userOp = userOp;
            approvalRecord.userOpApproval.createAt = System.currentTimeMillis();
            approvalRecord.userOpApproval.gasSetting = gasSetting;
            approvalRecord.metaTxType = userOp.metaTxType;
            // A cancel was signed with callData "0x". The stored op gets back the callData it had
            // before cancelling.
            if (isCancel) {
                approvalRecord.userOpApproval.isCancel = true;
                approvalRecord.userOpApproval.userOp.callData = oriCallData;
            }

            UserOpManager.getInstance(this.context).saveRecord(approvalRecord);
            // Links the old hash to the new hash of the re-signed op.
            UserOpManager.getInstance(this.context).addPendingHash(userId, userOp.hash);
            // Only these two metaTxType values update the comma-separated entries stored under
            // this JsonStorage key.
            if (approvalRecord.metaTxType == 25 || approvalRecord.metaTxType == 303) {
                // Append the new hash to the stored approve id entry that matches the old hash
                String key = "quanolio:APPROVEIDS";
                String approveIds = (String) JsonStorage.getValue(this.context, key, "");
                String[] approveIdArray = approveIds.split(",");
                String filterCurrentOld = "";
                // Picks the last entry whose lower-cased text contains userId. userId itself is
                // not lower-cased, so it must already be lower case to match. For example, the
                // stored value "a-0xab,c" with userId "0xab" selects "a-0xab".
                for (int j = 0; j < approveIdArray.length; j++) {
                    String one = approveIdArray[j].toLowerCase();
                    if (one.contains(userId)) {
                        filterCurrentOld = approveIdArray[j];
                    }
                }

                if (StringUtils.isNotEmpty(filterCurrentOld)) {
                    // Every occurrence of the matched entry gets "-" plus the new hash appended,
                    // so "a-0xab" becomes "a-0xab-0xcd". With no match, the stored value is left
                    // as it was.
                    approveIds = approveIds.replace(filterCurrentOld, filterCurrentOld + "-" + Numeric.toHexString(userOpHash));
                    JsonStorage.putValue(this.context, key, approveIds);
                }
            }
        }
    }

    /**
     * Handles the response of resubmitApproval. userId is the hash before re-signing,
     * metaTxWrapper is the metaTx that resubmitApproval detached before submitting, and
     * oldOriCallData is the callData before cancelling.
     */
    public final void onMetaTxSubmitted(UserOperation userOp, ApproveTxUserOpRequest request, ApproveTxRequest metaTxWrapper, String userId,
                                   boolean isCancel, String oldOriCallData, SendMetaTxResponse res) {

        if (res != null && res.resultInfo.isSuccessful()) {
            if ("PASS".equalsIgnoreCase(res.data.actionResult)) {
                WalletTransactionService.pendingSync = true;
                res.data.txHash = userOp.hash;
                res.data.isUserOp = true;
                // Reattaches the metaTx so the saved record keeps the signers, signatures and
                // validUntil that a later resubmitApproval reads.
                request.metaTx = metaTxWrapper;
                request.authentication.approveId = res.data.approveRecordId;
                request.userOpApproval.createAt = System.currentTimeMillis();
                if (request.userOpApproval.hashOldRecords == null)
                    request.userOpApproval.hashOldRecords = new ArrayList<>();
                request.userOpApproval.hashOldRecords.add(userId);

                // The record for the old hash is removed before request, which holds the re-signed
                // op, is saved.
                UserOpManager.getInstance(context).removeByHash(userId);
                if (isCancel) {
                    request.userOpApproval.userOp.callData = oldOriCallData;
                    request.userOpApproval.isCancel = true;
                }

                UserOpManager.getInstance(context).saveRecord(request);
            }
        }
    }

    /**
     * Sends the stored op again as it is, without re-signing or changing gas. Its hash is captured
     * before sending, so the callback refreshes the record stored under that hash.
     */
    public BaseObservable<SendMetaTxResponse> resendUserOperation(UserOperation userOp) {
        Log.e("userop", "resendUserOperation");
        UserOpSendRequest userOpRequest = new UserOpSendRequest();
        userOpRequest.method = "eth_sendUserOperation";
        List<Object> params = new ArrayList<>();
        params.add(userOp);
        params.add(UserOpManager.getInstance(context).getEntryPoint());
        userOp.entryPoint = UserOpManager.getInstance(context).getEntryPoint();
        userOpRequest.params = params;
        String userOpHash = userOp.hash;

        return
                client.sendMetaTx(userOpRequest).g((SendMetaTxResponse s) -> refreshApproval(userOpHash, s));
    }

    /**
     * Builds and signs a fresh op for address with callData. Signing happens synchronously here,
     * so if credentials cannot be loaded, IllegalStateException is thrown before anything is sent.
     */
    public BaseObservable<SendMetaTxResponse> sendUserOperation(int metaTxType, String address,
                                                            String callDataSrc, String callData, GetGasSettingResponse.GasSetting gasSetting) {
        // Build user op request
        UserOpSendRequest userOpRequest = new UserOpSendRequest();
        userOpRequest.method = "eth_sendUserOperation";

        // Init user op
        UserOperation userOp = new UserOperation();
        userOp.sender = address;

        // Reuse the cached nonce, or create one from the current time
        userOp.nonce = nonce;
        // Nonce example: if the clock reads 255 ms, the cached nonce becomes "0xff". Once it is
        // set, every later call reuses it.
        if (StringUtils.isEmpty(userOp.nonce)) {
            nonce = "0x" + new BigInteger(String.valueOf(System.currentTimeMillis())).toString(16);
            userOp.nonce = nonce;
        }

        userOp.initCode = "0x";
        userOp.callData = callData;

        // gasSetting is updated in place: a missing user-set price or limit defaults to gasPrice
        // or gasLimit, and the caller sees those values afterwards. toBigInteger drops any
        // fraction, so a user-set price of 1.9 becomes "0x1".
        if (gasSetting != null) {
            if (gasSetting.userSetGasPrice == null) {
                gasSetting.userSetGasPrice = new BigDecimal(gasSetting.gasPrice);
            }
            if (gasSetting.userSetGasLimit == null) {
                gasSetting.userSetGasLimit = new BigDecimal(gasSetting.gasLimit);
            }
            // callGasLimit, preVerificationGas and maxPriorityFeePerGas must be decimal integer
            // strings; anything else throws NumberFormatException.
            userOp.callGasLimit = "0x" + new BigInteger(gasSetting.callGasLimit).toString(16);
            userOp.verificationGasLimit = "0x" + gasSetting.userSetGasLimit.toBigInteger().toString(16);
            userOp.preVerificationGas = "0x" + new BigInteger(gasSetting.preVerificationGas).toString(16);
            userOp.maxFeePerGas = "0x" + gasSetting.userSetGasPrice.toBigInteger().toString(16);
            userOp.maxPriorityFeePerGas = "0x" + new BigInteger(gasSetting.maxPriorityFeePerGas).toString(16);
        } else {
            // Default gas values when no gas setting is given
            userOp.callGasLimit = "0x" + new BigInteger("100000").toString(16);
            userOp.verificationGasLimit = "0x" + new BigInteger("100000").toString(16);
            userOp.preVerificationGas = "0x" + new BigInteger("80000").toString(16);
            userOp.maxFeePerGas = "0x" + BigInteger.ZERO.toString(16);
            userOp.maxPriorityFeePerGas = "0x" + BigInteger.ZERO.toString(16);
        }

        userOp.paymasterAndData = "0x";
        if (gasSetting != null && StringUtils.isNotEmpty(gasSetting.paymasterAndData)) {
            userOp.paymasterAndData = gasSetting.paymasterAndData;
        }
        // The signature must be "0x" while hashing, so the hash covers every field except the
        // signature, which is then computed from that hash.
        userOp.signature = "0x";
        byte[] userOpHash = UserOpManager.computeUserOpHash(userOp);
        // The hash is signed as a prefixed message with freshly loaded credentials.
        String signer = SignMetaTransaction.signPrefixedMessage(loadCredentials(), userOpHash);
        userOp.signature = signer;
        userOp.hash = Numeric.toHexString(userOpHash);
        // Set params
        List<Object> params = new ArrayList<>();
        params.add(userOp);
        // The entry point goes into params as the second JSON-RPC argument and also onto the op
        // for the stored record.
        params.add(UserOpManager.getInstance(context).getEntryPoint());
        userOp.entryPoint = UserOpManager.getInstance(context).getEntryPoint();
        userOpRequest.params = params;

        // Send user op
        return client.sendMetaTx(userOpRequest).g((SendMetaTxResponse s) -> onUserOpSent(userOp, metaTxType, gasSetting, s));
    }

    /**
     * Posts a trace of the op with the network name, wallet address and entry point. Nothing is
     * returned; the outcome only goes to logSendResult or logError through the two lambdas, so
     * callers never wait on it.
     */
    public final void sendUseropTrace(UserOperation userOperation) {
        Log.e("userop", "sendUseropTrace");
        UseropTraceRequest useropTraceRequest = new UseropTraceRequest();
        useropTraceRequest.userOp = userOperation;
        useropTraceRequest.network = WalletManager.getNetworkTypeName(context);
        useropTraceRequest.owner = WalletManager.getWalletAddress(context);
        useropTraceRequest.entrypoint = UserOpManager.getInstance(context).getEntryPoint();

        ApiClient.getInstance(context).getApiHolder()
                .api.postUseropTrace("", useropTraceRequest)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E((SendMetaTxResponse sendTransactionResponse) -> {
                    logSendResult(sendTransactionResponse);
                }, e -> {
                    logError(e);
                });
    }

    /**
     * Builds an approval op from approveTx and submits it through WalletTransactionService instead
     * of the RPC client. twoFactorRequest is copied only when extra is present.
     */
    public BaseObservable<SendMetaTxResponse> approveMetaTx(ApproveTxRequest approveTx) {
        ApproveTxUserOpRequest approveTxUserOp = new ApproveTxUserOpRequest();
        approveTxUserOp.authentication = new ApproveTxUserOpRequest.ApproveTxUserOpRequestAuthentication();
        approveTxUserOp.authentication.approveId = approveTx.approveId;
        approveTxUserOp.authentication.email = approveTx.email;
        approveTxUserOp.authentication.phone = approveTx.phone;
        approveTxUserOp.authentication.securityId = approveTx.securityId;
        approveTxUserOp.authentication.requestId = approveTx.requestId;
        approveTxUserOp.authentication.owner = approveTx.owner;
        if (approveTx.extra != null) {
            approveTxUserOp.authentication.twoFactorRequest = approveTx.extra.twoFactorRequest;
        }
        approveTxUserOp.network = WalletManager.getNetworkTypeName(context);
        approveTxUserOp.metaTxType = approveTx.metaTxType;
        UserOpSendRequest userOpRequest = new UserOpSendRequest();
        userOpRequest.method = "eth_sendUserOperation";

        // Init user op
        UserOperation userOp = new UserOperation();
        userOp.sender = approveTx.from;
        // The cached nonce is used as it is; unlike in sendUserOperation, an empty value is not
        // replaced here.
        userOp.nonce = nonce;
        userOp.initCode = "0x";
        userOp.callData = approveTx.data;
        // The gas fields of approveTx must be decimal integer strings; for example, "21000"
        // becomes "0x5208".
        userOp.callGasLimit = "0x" + new BigInteger(approveTx.callGasLimit).toString(16);
        userOp.verificationGasLimit = "0x" + new BigInteger(approveTx.gasLimit).toString(16);
        userOp.preVerificationGas = "0x" + new BigInteger(approveTx.preVerificationGas).toString(16);
        userOp.maxFeePerGas = "0x" + new BigInteger(approveTx.gasPrice).toString(16);
        userOp.maxPriorityFeePerGas = "0x" + new BigInteger(approveTx.maxPriorityFeePerGas).toString(16);
        userOp.paymasterAndData = "0x";
        userOp.signature = "0x";
        // computeUserOpHash takes no entry point argument, and the entry point is set on the op
        // only after hashing.
        byte[] userOpHash = UserOpManager.computeUserOpHash(userOp);
        String signer = SignMetaTransaction.signPrefixedMessage(loadCredentials(), userOpHash);
        // The owner's signature is combined with the other signers' signatures and validUntil.
        // split with limit -1 keeps trailing empty entries, so "a,b," gives three elements and
        // both lists keep their positions.
        String sig = UserOpManager.encodeApprovalDataWithAmount(
                approveTx.signers.split(",", -1),
                approveTx.signatures.split(",", -1),
                signer,
                approveTx.validUntil
        );
        userOp.hash = Numeric.toHexString(userOpHash);
        userOp.signature = sig;
        userOp.validUntil = approveTx.validUntil.toString();
        userOp.entryPoint = UserOpManager.getInstance(context).getEntryPoint();
        approveTxUserOp.userOpApproval = new ApproveTxUserOpRequest.ApproveTxUserOpRequestUserOp();
        approveTxUserOp.userOpApproval.memo = approveTx.memo;
        approveTxUserOp.userOpApproval.userOp = userOp;

        return new WalletTransactionService(context).submitApproveTxUserOp(approveTxUserOp)
                .g((SendMetaTxResponse s) -> onMetaTxApproved(userOp, approveTxUserOp, approveTx, s));
    }

    /**
     * Re-signs an earlier op with new gas values, optionally as a cancel. Unlike in
     * sendUserOperation, gasSetting must be non-null; it is updated in place with defaults for the
     * user-set price and limit.
     */
    public BaseObservable<SendMetaTxResponse> sendSignedUserOp(GetGasSettingResponse.GasSetting gasSetting, UserOperation preUserOp, boolean isCancel) {
        if (gasSetting.userSetGasPrice == null) {
            gasSetting.userSetGasPrice = new BigDecimal(gasSetting.gasPrice);
        }
        if (gasSetting.userSetGasLimit == null) {
            gasSetting.userSetGasLimit = new BigDecimal(gasSetting.gasLimit);
        }
        preUserOp.callGasLimit = "0x" + new BigInteger(gasSetting.callGasLimit).toString(16);
        preUserOp.verificationGasLimit = "0x" + gasSetting.userSetGasLimit.toBigInteger().toString(16);
        preUserOp.preVerificationGas = "0x" + new BigInteger(gasSetting.preVerificationGas).toString(16);
        preUserOp.maxFeePerGas = "0x" + gasSetting.userSetGasPrice.toBigInteger().toString(16);
        preUserOp.maxPriorityFeePerGas = "0x" + new BigInteger(gasSetting.maxPriorityFeePerGas).toString(16);
        preUserOp.signature = "0x";
        preUserOp.paymasterAndData = "0x";
        if (StringUtils.isNotEmpty(gasSetting.paymasterAndData)) {
            preUserOp.paymasterAndData = gasSetting.paymasterAndData;
        }

        // The original callData is kept before a cancel replaces it with "0x", so
        // onUserOpSubmitted can restore it in the stored record.
        String oldCallData = preUserOp.callData;
        if (isCancel) {
            preUserOp.callData = "0x";
        }

        // Hashed against the op's own entry point rather than the default one.
        byte[] userOpHash = UserOpManager.computeUserOpHashWithEntryPoint(preUserOp, preUserOp.entryPoint);
        preUserOp.signature = SignMetaTransaction.signPrefixedMessage(loadCredentials(), userOpHash);

        // Set params
        UserOpSendRequest userOpRequest = new UserOpSendRequest();
        List<Object> params = new ArrayList<>();
        params.add(preUserOp);
        // The op's entry point is sent when it has one; otherwise the default from UserOpManager
        // is used.
        if (StringUtils.isNotEmpty(preUserOp.entryPoint)) {
            params.add(preUserOp.entryPoint);
        } else {
            params.add(UserOpManager.getInstance(context).getEntryPoint());
        }
        // The previous hash is captured before it is overwritten. It is handed to
        // onUserOpSubmitted as userId so the old record can be found and retired.
        String old = preUserOp.hash;
        preUserOp.hash = Numeric.toHexString(userOpHash);
        userOpRequest.params = params;
        userOpRequest.method = "eth_sendUserOperation";
        // Send user op
        return client.sendMetaTx(userOpRequest)
                .g((SendMetaTxResponse s) -> onUserOpSubmitted(preUserOp, old, gasSetting, isCancel, oldCallData, userOpHash, s));
    }

    /**
     * Resubmits a stored approval with new fee values, which must be decimal integer strings. The
     * stored op is changed in place. approveTxUserOpSrc.metaTx must be non-null, because its
     * signers, signatures, validUntil and memo are read.
     */
    public BaseObservable<SendMetaTxResponse> resubmitApproval(String maxFeePerGas, String maxPriorityFeePerGas,
                                                           ApproveTxUserOpRequest approveTxUserOpSrc, boolean isCancel, boolean isPaymaster) {

        UserOperation userOp = approveTxUserOpSrc.userOpApproval.userOp;
        userOp.maxFeePerGas = "0x" + new BigInteger(maxFeePerGas).toString(16);
        userOp.maxPriorityFeePerGas = "0x" + new BigInteger(maxPriorityFeePerGas).toString(16);
        userOp.signature = "0x";
        String origin = userOp.callData;
        // A cancel signs callData "0x", while origin keeps the original callData for
        // onMetaTxSubmitted.
        if (isCancel) {
            userOp.callData = "0x";
        }

        byte[] userOpHash = UserOpManager.computeUserOpHashWithEntryPoint(userOp, userOp.entryPoint);
        String oldOriHash = userOp.hash;
        String signer = SignMetaTransaction.signPrefixedMessage(loadCredentials(), userOpHash);

        String sig = UserOpManager.encodeApprovalDataWithAmount(
                approveTxUserOpSrc.metaTx.signers.split(",", -1),
                approveTxUserOpSrc.metaTx.signatures.split(",", -1),
                signer,
                approveTxUserOpSrc.metaTx.validUntil
        );
        userOp.hash = Numeric.toHexString(userOpHash);
        userOp.signature = sig;
        List<String> oldRecords = approveTxUserOpSrc.userOpApproval.hashOldRecords;
        // A new userOpApproval replaces the old one and carries over only the memo, the op and the
        // list of earlier hashes.
        approveTxUserOpSrc.userOpApproval = new ApproveTxUserOpRequest.ApproveTxUserOpRequestUserOp();
        approveTxUserOpSrc.userOpApproval.memo = approveTxUserOpSrc.metaTx.memo;
        approveTxUserOpSrc.userOpApproval.userOp = userOp;
        approveTxUserOpSrc.userOpApproval.hashOldRecords = oldRecords;
        approveTxUserOpSrc.metaType = 1;

        // metaTx is detached for the submit and passed to onMetaTxSubmitted, which reattaches it
        // on success. After a failed or non-PASS response, it stays null on approveTxUserOpSrc.
        ApproveTxRequest old = approveTxUserOpSrc.metaTx;
        approveTxUserOpSrc.metaTx = null;
        return new WalletTransactionService(context).submitApproveTxUserOp(approveTxUserOpSrc)
                .g((SendMetaTxResponse s) -> onMetaTxSubmitted(userOp, approveTxUserOpSrc, old, oldOriHash, isCancel, origin, s));

    }

    /** The gas estimate of a user operation signed by the given signers (estimateGas). */
    public BaseObservable<UserOpResponse<UserOpGasResponseData>> estimateUserOp(List<Object> params, String signatures) {
        return estimateGas(params, signatures);
    }
}
