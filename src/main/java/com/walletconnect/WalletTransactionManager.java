/*
 * Builds and submits meta-transaction approval requests for token approvals, nonce transfers,
 * generic approve requests and smart-wallet creation. The request being built is kept in one
 * shared approveTxRequest on a single lazily created instance. Each prepare method fills that
 * request only when none is pending, and otherwise mainly refreshes its security id. It then
 * derives a verify mode and goes through submitApproveTx to sendApproveRequest. Responses pass
 * through onApproveResponse, which may open the 2FA screen before the ActivityCallback is told.
 * Call reset between unrelated flows, because a pending request is reused as it stands.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletModulesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;

public class WalletTransactionManager {

    public Context context;
    /**
     * The request under construction. It outlives each call until reset, so a retry after 2FA
     * resends the same request id and fields.
     */
    public ApproveTxRequest approveTxRequest;
    public TransferData transferData;
    public ApproveRequestData approveRequestData;
    public WalletCreateData walletCreateData;
    /**
     * Holds -1 when no type is pending, otherwise 2020 or 2023. It is set in sendApproveRequest
     * and read back in handleTwoFactorResponse.
     */
    public int pendingMetaTxType = -1;


    public static WalletTransactionManager instance;

    public WalletTransactionManager(Context context) {
        super();
        this.context = context;
    }

    /**
     * Double-checked creation. The context from the first call is kept, and contexts passed on
     * later calls are ignored.
     */
    public static WalletTransactionManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (WalletTransactionManager.class)
            {
                if (instance == null) {
                    instance = new WalletTransactionManager(ctx);
                }
            }
        }

        return instance;
    }


    /**
     * Returns true only when the response, its data and its twoFactorInfo are all non-null,
     * actionResult matches ContractHelper.challengeType ignoring case, and the 2FA status is
     * TO_VERIFY_2FA. Any other response, including null, gives false.
     */
    public static boolean isTwoFactorRequired(SendMetaTxResponse resp) {
        if (resp != null && resp.data != null && resp.data.twoFactorInfo != null
                       &&
               ContractHelper.challengeType.equalsIgnoreCase(resp.data.actionResult)
                       &&
            resp.data.twoFactorInfo.getStatus() == Hebao2FaData.Status_TO_VERIFY_2FA) {
            return true;
        }
        return false;
    }


    /**
     * The throwable is not inspected. A non-null callback only gets onFailure.
     */
    public static void handleApproveError(ActivityCallback callback, Throwable error) {
          if (callback!= null) {
              callback.onFailure();
          }
    }

    /**
     * These failure handlers dereference the callback and its activity without a null check and
     * touch UI. In this class they are reached through runOnUiThread from the wallet-creation
     * thread.
     */
    public static void onApproveFailed(ActivityCallback callback) {
        callback.getActivity().hideOverlay();
        ToastUtils.show(ResourceUtils.getString(R.string.setting_biometric_prompt_loop_fail));
    }

    /**
     * Uses its own version-failure message, whereas the approve, modules and create handlers all
     * show the same prompt string.
     */
    public static void onVersionFailed(ActivityCallback callback) {
        callback.getActivity().hideOverlay();
        ToastUtils.show(ResourceUtils.getString(R.string.wallet_version_fail));
    }

    public static void onModulesFailed(ActivityCallback callback) {
        callback.getActivity().hideOverlay();
        ToastUtils.show(ResourceUtils.getString(R.string.setting_biometric_prompt_loop_fail));
    }

    public static void onCreateFailed(ActivityCallback callback) {
        callback.getActivity().hideOverlay();
        ToastUtils.show(ResourceUtils.getString(R.string.setting_biometric_prompt_loop_fail));
    }

    /**
     * The 2FA handling runs first. onResponse is then called with the same response whatever that
     * handling did, so one callback can receive both onFailure and onResponse.
     */
    public final void onApproveResponse(boolean checkTwoFactor, ActivityCallback callback, SendMetaTxResponse resp) {
        if (checkTwoFactor) {
            handleTwoFactorResponse(resp, callback);
        }
        if (callback != null) {
            callback.onResponse(resp);
        }
    }

    /**
     * Does nothing when no request is pending. Callers must run a prepare method or
     * createWalletInternal first.
     */
    public final void sendApproveRequest(List<Hebao2FaVerifyOption> options, int verifyMode, GetGasSettingResponse.GasSetting gasSetting,
                                    ActivityCallback callback, boolean checkTwoFactor) {
        if (approveTxRequest == null) {
            return;
        }

        // The pending type is cleared on every send, so only a 2020 or 2023 request from this send
        // can be restored later on the 2FA path.
        pendingMetaTxType = -1;



        // If either extra or its twoFactorRequest is missing, both are replaced, and
        // preCheckOptions starts empty. An existing twoFactorRequest keeps the preCheckOptions
        // that a prepare method seeded.
        if (approveTxRequest.extra == null || approveTxRequest.extra.twoFactorRequest == null) {
            approveTxRequest.extra = new ApproveTxRequest.ApproveTxRequestExtra();
            approveTxRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();
            approveTxRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
        }
        // A null options list becomes an empty list, so verifyOptions is never left null on a sent
        // request.
        if (options != null) {
            approveTxRequest.extra.twoFactorRequest.verifyOptions = options;
        } else {
            approveTxRequest.extra.twoFactorRequest.verifyOptions = new ArrayList<>();
        }

        // Type 2020 takes its destination from transferData.to, so transferData must be set first.
        // For example, prepareNonceApprove stores it before calling here.
        if (approveTxRequest.metaTxType == 2020) {
            approveTxRequest.transferTo = transferData.to;
            pendingMetaTxType = 2020;
        } else if (approveTxRequest.metaTxType == 2023) {
            pendingMetaTxType = 2023;
        }

        // The result lambda goes to onApproveResponse and the error lambda goes to
        // handleApproveError. Both carry this call's checkTwoFactor flag and callback.
        ApiClient.getInstance(context).getRepository().prepareApproveTx(approveTxRequest, verifyMode, gasSetting)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onApproveResponse(checkTwoFactor, callback, response)
                    , error -> handleApproveError(callback, error)
                );
    }


    /**
     * Stores transferData for later sends. A fresh request is filled as a token approval, while a
     * pending one only takes the new securityId.
     */
    public void prepareApproveToken(TransferData transferData, boolean from2FA, int verifyMode, ActivityCallback callback) {
        String contractAddress = AccountUtils.getContractWalletAddress(context);

        this.transferData = transferData;

        // Once built, the request stays as it is until reset. Calling this again with different
        // transferData changes nothing but securityId.
        if (approveTxRequest == null) {
            approveTxRequest = ApproveTxRequest.builder().build();

            approveTxRequest.owner = "";
            approveTxRequest.from = contractAddress;
            approveTxRequest.token = transferData.getTokenAddress();
            approveTxRequest.transferTo = transferData.approveTo;
            approveTxRequest.memo = transferData.getMemo();
            approveTxRequest.amount = transferData.approveValue;
            // The -1 limit keeps trailing empty strings, so "a,b," gives ["a","b",""] and an empty
            // string gives [""].
            approveTxRequest.signersInData = transferData.signers.split(",", -1);
            approveTxRequest.walletConnectId = transferData.getWalletConnectId();
            // The request id is the contract address followed by the current time in milliseconds.
            // For example, address A at time 123 gives "A123".
            approveTxRequest.requestId = contractAddress + BigInteger.valueOf(new Date().getTime()).toString();
            approveTxRequest.approveId = transferData.getApproveId();
            approveTxRequest.txAwareHash = transferData.getTxAwareHash();
            approveTxRequest.nonce = transferData.nonce;
            approveTxRequest.validUntil = transferData.validUntil;
            // Token approvals always start as meta-transaction type 23. prepareNonceApprove forces
            // the same value when it reuses an APPROVE_TOKEN request.
            approveTxRequest.metaTxType = 23;
            approveTxRequest.logdata = "";
            approveTxRequest.signersInData = transferData.signers.split(",", -1);
            approveTxRequest.data = "";
            approveTxRequest.ens = AccountUtils.getContractWalletEns(context);
            approveTxRequest.securityId = "";
            // Sent as the ordinal: APPROVE_TOKEN is 1 and Nonce is 0.
            approveTxRequest.approveType = ApproveType.APPROVE_TOKEN.ordinal();
            approveTxRequest.walletConnectId = transferData.getWalletConnectId();

            // Without 2FA, the phone number and its area code are attached when a phone is stored.
            // Otherwise the email address is attached.
            if (!transferData.is2Fa) {
                String phone = AccountUtils.getPhoneNumber(context);
                if (StringUtils2.isNotEmpty(phone)) {
                    approveTxRequest.phoneNumber = phone;
                    approveTxRequest.countryCode = AccountUtils.getPhoneAreaNumber(context);
                } else {
                    approveTxRequest.email = AccountUtils.getEmailAddress(context);
                }
            }

            // A chosen 2FA factor seeds preCheckOptions. sendApproveRequest keeps this list
            // because twoFactorRequest is already present.
            if (transferData.twoFactorChoose != null) {
                approveTxRequest.extra = new ApproveTxRequest.ApproveTxRequestExtra();
                approveTxRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();
                approveTxRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
                approveTxRequest.extra.twoFactorRequest.preCheckOptions.add(transferData.twoFactorChoose);
            }
        } else {
            // When a request is reused, securityId is copied even if it is null or empty, unlike
            // prepareNonceApprove, which turns an empty value into "".
            approveTxRequest.securityId = transferData.securityId;
        }

        // A mode of -1 means derive it. A positive approveId gives 2, otherwise from2FA gives 1,
        // otherwise 0. For example, approveId 7 gives 2 whatever from2FA is, and approveId 0 with
        // from2FA true gives 1.
        if (verifyMode == -1) {
            verifyMode = approveTxRequest.approveId > 0 ? 2 : from2FA ? 1 : 0;
        }

        submitApproveTx(null, verifyMode, ActivityStatusUtils.selectedGasSetting, callback);
    }

    /**
     * Same as prepareApproveToken with the verify mode left for derivation.
     */
    public void prepareApproveTokenAuto(TransferData transferData, boolean from2FA, ActivityCallback callback) {
        prepareApproveToken(transferData, from2FA, -1, callback);
    }

    /**
     * Runs on the thread started by createWalletAsync and reads walletCreateData set there.
     * Failure paths post their UI handlers with runOnUiThread and return early.
     */
    public final void createWalletInternal(int verifyMode, ActivityCallback callback) {
        try {
            String contractAddress = walletCreateData.getAddress();

            String requestId = contractAddress + BigInteger.valueOf(new Date().getTime()).toString();
            // Unlike the prepare methods, this split drops trailing empty strings, so "a,b," gives
            // ["a","b"].
            String[] signers = walletCreateData.getSigners().split(",");


            // Mode 0 builds a new request from walletCreateData. Any other mode reuses the request
            // left by an earlier call and only updates securityId and signers.
            if (verifyMode == 0) {
                walletCreateData.setRequestId(requestId);
                String contractVersion = ApiCallbacks.getInstance(APP.getInstance()).getContractVersion();
                boolean isV1 = false;

                // An approveId of 0 or less means the contract version is fetched here. Otherwise
                // the version already stored in walletCreateData decides whether the contract is
                // V1, and it must be non-null.
                if (walletCreateData.getApproveId() <= 0) {
                    // With no local owner wallet stored, one is recovered as a smart wallet on the
                    // creation data's network. If recovery fails, the flow stops with the
                    // approve-failure prompt.
                    if (StringUtils2.isEmpty(AccountUtils.getWalletAddress(APP.getInstance()))) {
                        walletCreateData.getEns().replace(".quanolio.eth", "");
                        WalletInfo account = WalletInfo.builder().smartWallet(true).networkType(walletCreateData.getNetworkType()).build();
                        if (!AccountUtils.recoverWallet(context, false, account)) {
                            callback.getActivity().runOnUiThread(() -> onApproveFailed(callback));

                            return;
                        }
                    }

                    // The contract version lookup must succeed and return at least one entry.
                    // Otherwise the flow stops with the version-failure prompt.
                    GetWalletContractVersion gt = ApiClient.getInstance(APP.getInstance()).getRepository().getApi().getWalletContractVersion(contractAddress).I(IoScheduler.io()).K().c();
                    if (gt != null && ActivityStatusUtils.isResultSuccess(gt.resultInfo) && gt.data.size() > 0) {
                        // prefer the entry that matches the current network
                        GetWalletContractVersion.WalletContractInfo latestContract = gt.data.get(0);
                        // If no entry matches the current network name, the first entry stays
                        // selected.
                        if (gt.data.size() > 1) {
                            for (GetWalletContractVersion.WalletContractInfo wci : gt.data) {
                                if (wci.network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance()).toString())) {
                                    latestContract = wci;
                                    break;
                                }
                            }
                        }

                        walletCreateData.setContractVersion(latestContract.contractVersion);
                        walletCreateData.setMasterCopy(latestContract.masterCopy);
                        contractVersion = latestContract.contractVersion;
                        // An ARBITRUM entry overrides the network type in walletCreateData. That
                        // type later replaces the request's networkType.
                        if ("ARBITRUM".equalsIgnoreCase(latestContract.network)) {
                            walletCreateData.setNetworkType(WalletNetWorkType.Arbitrum);
                        }
                        // For a V1 contract, the wallet modules are fetched and applied to the
                        // repository before the request is built. A failed module lookup stops the
                        // flow. The isV1 flag sends isContractV20 as false.
                        if (latestContract.contractVersion.startsWith("V1")) {
                            isV1 = true;
                            GetWalletModulesResponse getWalletModulesResponse = ApiClient.getInstance(context).getRepository().service.getWalletModules(contractAddress).I(IoScheduler.io()).K().c();
                            if (getWalletModulesResponse == null || !ActivityStatusUtils.isResultSuccess(getWalletModulesResponse.resultInfo)) {
                                callback.getActivity().runOnUiThread(() -> onModulesFailed(callback));
                                return;
                            }
                            ApiClient.getInstance(context).getRepository().applyWalletModules(getWalletModulesResponse.modules);
                        }

                    } else {
                        callback.getActivity().runOnUiThread(() -> onVersionFailed(callback));
                        return;
                    }
                } else if (walletCreateData.getContractVersion().startsWith("V1")) {
                    isV1 = true;
                }

                // Checked again after any recovery above, because the owner address is required by
                // the builder below.
                if (StringUtils2.isEmpty(AccountUtils.getWalletAddress(APP.getInstance()))) {
                    callback.getActivity().runOnUiThread(() -> onApproveFailed(callback));
                    return;
                }

                // Replaces any pending request outright. The new request gets meta-transaction
                // type 16 and an empty securityId, and its networkType comes from the current
                // network name unless overridden below.
                approveTxRequest =
                        ApproveTxRequest
                                .builder()
                                .approveId(walletCreateData.getApproveId())
                                .from(contractAddress)
                                .owner(AccountUtils.getWalletAddress(context))
                                .ens(walletCreateData.getEns())
                                .requestId(walletCreateData.getRequestId())
                                .validUntil(walletCreateData.validUntil)
                                .nonce(walletCreateData.nonce)
                                .txAwareHash(walletCreateData.txAwareHash)
                                .securityId("")
                                .metaTxType(16)
                                .networkType(AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())).ordinal())
                                .newMasterCopy(walletCreateData.getMasterCopy())
                                .isContractV20(!isV1)
                                .contractVersion(contractVersion)
                                .build();
                if (walletCreateData.getNetworkType() != null) {
                    approveTxRequest.networkType = walletCreateData.getNetworkType().ordinal();
                }
                // A fresh extra and twoFactorRequest are created here, so sendApproveRequest keeps
                // them. preCheckOptions is filled only for a 2FA flow with a chosen factor.
                approveTxRequest.extra = new ApproveTxRequest.ApproveTxRequestExtra();
                approveTxRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();

                // Without 2FA, the phone number and country code from the creation data are sent,
                // or the email address when no phone is given.
                if (!walletCreateData.is2Fa) {
                    if (StringUtils2.isNotEmpty(walletCreateData.getPhone())) {
                        approveTxRequest.phoneNumber = walletCreateData.getPhone();
                        approveTxRequest.countryCode = walletCreateData.getCountryCode();
                    } else {
                        approveTxRequest.email = walletCreateData.getEmail();
                    }
                } else {
                    if (walletCreateData.twoFactorChoose != null) {
                        approveTxRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
                        approveTxRequest.extra.twoFactorRequest.preCheckOptions.add(walletCreateData.twoFactorChoose);
                    }
                }

            } else {
                // When mode is not 0 and no request is pending, the dereference below throws. The
                // catch block then reports onCreateFailed.
                if (walletCreateData.securityResult != null) {
                    approveTxRequest.securityId = walletCreateData.securityResult.securityId;
                }
            }

            approveTxRequest.signersInData = signers;

            // A positive approveId forces mode 2. checkTwoFactor is false here, so creation
            // responses go straight to onResponse without the 2FA screen.
            sendApproveRequest(null, approveTxRequest.getApproveId() > 0 ? 2 : verifyMode,
                    ActivityStatusUtils.selectedGasSetting, callback, false);
        } catch (Exception e) {
            // Catches exceptions thrown while building or starting the request on this thread.
            // Errors delivered later by the repository go to handleApproveError instead.
            callback.getActivity().runOnUiThread(() -> onCreateFailed(callback));
        }
    }

    public ApproveTxRequest getApproveTxRequest() {
        return approveTxRequest;
    }

    /**
     * Stores transferData and builds a nonce-type request when none is pending. A pending request
     * only gets its securityId refreshed.
     */
    public void prepareNonceApprove(TransferData transferData, boolean from2FA, int verifyMode, ActivityCallback callback) {

        this.transferData = transferData;
        String contractAddress = AccountUtils.getContractWalletAddress(APP.getInstance());
        if (approveTxRequest == null) {
            approveTxRequest = ApproveTxRequest.builder().build();
            approveTxRequest.requestId = contractAddress + BigInteger.valueOf(new Date().getTime()).toString();
            approveTxRequest.owner = "";
            approveTxRequest.from = contractAddress;
            // The meta-transaction type comes from transferData, unlike prepareApproveToken's
            // fixed 23.
            approveTxRequest.metaTxType = this.transferData.metaTxType;
            approveTxRequest.logdata = "";
            // The resolved address is written back into transferData, so later reads see it too.
            if (StringUtils2.isEmpty(this.transferData.tokenAddress)) {
                // resolve the missing token address from the token
                this.transferData.tokenAddress = AmountConverter.getInstance(APP.getInstance()).getTokenAddress(this.transferData.token);
                approveTxRequest.token = this.transferData.tokenAddress;
            } else {
                approveTxRequest.token = this.transferData.tokenAddress;
            }
            approveTxRequest.transferTo = this.transferData.to;
            approveTxRequest.memo = this.transferData.memo;
            approveTxRequest.approveId = transferData.getApproveId();
            approveTxRequest.txAwareHash = transferData.getTxAwareHash();
            approveTxRequest.nonce = transferData.nonce;
            approveTxRequest.validUntil = transferData.validUntil;
            // A preformatted value string is used as the amount as it stands. Otherwise the
            // human-readable amount is converted into token units for the token.
            if (StringUtils2.isNotEmpty(transferData.value)) {
                approveTxRequest.amount = this.transferData.value;
            } else {
                approveTxRequest.amount = AmountConverter.getInstance(APP.getInstance()).toTokenUnits(this.transferData.token, this.transferData.amount).toString();
            }
            approveTxRequest.signersInData = this.transferData.signers.split(",", -1);
            approveTxRequest.data = "";
            approveTxRequest.ens = AccountUtils.getContractWalletEns(APP.getInstance());
            approveTxRequest.securityId = "";
            approveTxRequest.approveType = ApproveType.Nonce.ordinal();
            approveTxRequest.walletConnectId = this.transferData.getWalletConnectId();
            if (!this.transferData.is2Fa) {
                String phone = AccountUtils.getPhoneNumber(APP.getInstance());
                if (StringUtils2.isNotEmpty(phone)) {
                    approveTxRequest.phoneNumber = phone;
                    approveTxRequest.countryCode = AccountUtils.getPhoneAreaNumber(APP.getInstance());
                } else {
                    approveTxRequest.email = AccountUtils.getEmailAddress(APP.getInstance());
                }
            }
            if (this.transferData.twoFactorChoose != null) {
                approveTxRequest.extra = new ApproveTxRequest.ApproveTxRequestExtra();
                approveTxRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();
                approveTxRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
                approveTxRequest.extra.twoFactorRequest.preCheckOptions.add(this.transferData.twoFactorChoose);
            }
            // A missing exchange address is sent as "" rather than null.
            if (StringUtils2.isNotEmpty(this.transferData.exChangeAddress)) {
                approveTxRequest.exChangeAddress = this.transferData.exChangeAddress;
            } else {
                approveTxRequest.exChangeAddress = "";
            }


            // Only type 202 carries transferData.data. Every other type keeps data as "".
            if (approveTxRequest.metaTxType == 202) {
                approveTxRequest.data = this.transferData.data;
            }



        } else {
            if (StringUtils2.isEmpty(this.transferData.securityId)) {
                approveTxRequest.securityId = "";
            } else {
                approveTxRequest.securityId = this.transferData.securityId;
            }
        }
        // This applies to a pending request with approveType APPROVE_TOKEN, such as one left by
        // prepareApproveToken. Its type is set back to 23 even though this method's own requests
        // are Nonce.
        if (approveTxRequest.approveType == ApproveType.APPROVE_TOKEN.ordinal()) {
            approveTxRequest.metaTxType = 23;
        }

        if (verifyMode == -1) {
            verifyMode = approveTxRequest.approveId > 0 ? 2 : from2FA ? 1 : 0;
        }
        // Verify mode is derived with the same rule as prepareApproveToken before sending.
        submitApproveTx(null, verifyMode, ActivityStatusUtils.selectedGasSetting, callback);
    }

    public void prepareNonceApproveAuto(TransferData transferData, boolean from2FA, ActivityCallback callback) {
        prepareNonceApprove(transferData, from2FA, -1, callback);
    }

    /**
     * walletCreateData and context are left as they are. Only the approval flow state is cleared,
     * so the next prepare call builds a new request.
     */
    public void reset() {
        this.approveTxRequest = null;
        this.transferData = null;
        this.approveRequestData = null;
        pendingMetaTxType = -1;
    }


    /**
     * Used to resend the pending request with the 2FA options the user chose. It dereferences
     * approveTxRequest, so a request must be pending. The mode is 2 when approveId is positive,
     * otherwise 1.
     */
    public void approveWithOptions(List<Hebao2FaVerifyOption> options, ActivityCallback callback) {
        submitApproveTx(options, approveTxRequest.approveId > 0 ? 2 : 1, ActivityStatusUtils.selectedGasSetting, callback);
    }

    /**
     * Does nothing unless isTwoFactorRequired holds. The 2FA data is tied to the pending request's
     * id and wallet address, and applyFactorInfo fills its options and required count.
     */
    public void handleTwoFactorResponse(SendMetaTxResponse sendMetaTxResponse, ActivityCallback callback) {
        if (isTwoFactorRequired(sendMetaTxResponse)) {
            Hebao2FaData data = new Hebao2FaData(APP.getInstance());
            data.actionType = Hebao2FaData.VerifyMetaTx;
            data.clientRequestId = approveTxRequest.requestId;
            data.wallet = approveTxRequest.from;

            AccountManager2.getInstance(APP.getInstance()).applyFactorInfo(sendMetaTxResponse.data.twoFactorInfo, data, null);
            // The flow continues when verifyOptions is null or holds at least requireCount
            // entries. For example, requireCount 2 with one option goes to the else branch.
            if (data.verifyOptions == null || data.verifyOptions.size() >= data.requireCount) {
                if (callback != null) {
                    BaseActivity activity = callback.getActivity();
                    if (activity != null) {
                        // Puts back the type recorded by sendApproveRequest before the 2FA screen
                        // opens. Other types leave the request's metaTxType unchanged.
                        if (pendingMetaTxType == 2020) {
                            approveTxRequest.metaTxType = 2020;
                        } else if (pendingMetaTxType == 2023) {
                            approveTxRequest.metaTxType = 2023;
                        }
                        activity.getRouter().putExtra("data", data);
                        // The 2FA screen receives the data under the key "data" and is started
                        // with request code 10.
                        activity.getRouter().startActivityForResult(Hebao2FaActivity.class, 10);
                    }
                }
            } else {
                // With too few verify options, the callback gets onFailure and, when an activity
                // is available, the password-reset notice is shown.
                if (callback != null) {
                    callback.onFailure();
                }
                if (callback != null && callback.getActivity() != null) {
                    AccountManager2.showPwdResetNotice(callback.getActivity());
                }
            }
        }
    }

    // the network is passed on to the 2FA screen
    public void handleTwoFactorResponseWithNetwork(SendMetaTxResponse sendMetaTxResponse, String network, ActivityCallback callback) {
        if (isTwoFactorRequired(sendMetaTxResponse)) {
            Hebao2FaData data = new Hebao2FaData(APP.getInstance());
            data.actionType = Hebao2FaData.VerifyMetaTx;
            data.clientRequestId = approveTxRequest.requestId;
            data.wallet = approveTxRequest.from;
            data.network = network;

            AccountManager2.getInstance(APP.getInstance()).applyFactorInfo(sendMetaTxResponse.data.twoFactorInfo, data, null);
            if (data.verifyOptions == null || data.verifyOptions.size() >= data.requireCount) {
                if (callback != null) {
                    BaseActivity activity = callback.getActivity();
                    if (activity != null) {
                        activity.getRouter().putExtra("data", data);
                        activity.getRouter().startActivityForResult(Hebao2FaActivity.class, 10);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
                if (callback != null && callback.getActivity() != null) {
                    AccountManager2.showPwdResetNotice(callback.getActivity());
                }
            }
        }
    }

    /**
     * Always sends with checkTwoFactor true, so these sends can open the 2FA screen.
     */
    public final void submitApproveTx(List<Hebao2FaVerifyOption> options, int verifyMode, GetGasSettingResponse.GasSetting gasSetting,
                                 ActivityCallback callback) {
        sendApproveRequest(options, verifyMode, gasSetting, callback, true);
    }

    /**
     * The creation data is stored before the thread starts, and createWalletInternal reads it from
     * that thread. Each call starts a new thread.
     */
    public void createWalletAsync(WalletCreateData walletCreateData, int verifyMode, ActivityCallback callback) {
        this.walletCreateData = walletCreateData;
        Thread createWalletThread = new Thread(() -> createWalletInternal(verifyMode, callback));
        createWalletThread.start();
    }

    /**
     * Stores the approve request data. A fresh request is filled from it, while securityId and
     * metaTxType are refreshed from the data on every call, including reuse of a pending request.
     */
    public void prepareApproveRequest(ApproveRequestData approveRequest, boolean from2FA, int verifyMode, ActivityCallback callback) {

        this.approveRequestData = approveRequest;

        String contractAddress = AccountUtils.getContractWalletAddress(context);

        if (approveTxRequest == null) {
            approveTxRequest = ApproveTxRequest.builder().build();

            approveTxRequest.approveId = approveRequestData.getApproveId();
            approveTxRequest.txAwareHash = approveRequestData.getTxAwareHash();

            approveTxRequest.owner = "";
            approveTxRequest.from = contractAddress;
            approveTxRequest.signersInData = approveRequestData.getSigners().split(",", -1);

            // The supplied request id is kept when present. An empty one is replaced by the
            // contract address followed by the current time in milliseconds.
            approveTxRequest.requestId = approveRequestData.getRequestId();
            if (StringUtils2.isEmpty(approveTxRequest.requestId)) {
                approveTxRequest.requestId = contractAddress + BigInteger.valueOf(new Date().getTime()).toString();
            }

            approveTxRequest.owner = "";
            approveTxRequest.from = contractAddress;
            approveTxRequest.transferTo = approveRequestData.getDestAddress();

            approveTxRequest.data = "";
            approveTxRequest.ens = AccountUtils.getContractWalletEns(context);
            approveTxRequest.securityId = "";
            approveTxRequest.validUntil = approveRequestData.validUntil;
            // The master copy from the request data is passed through as newMasterCopy.
            approveTxRequest.newMasterCopy = approveRequestData.masterCopy;

            if (!approveRequestData.is2Fa) {
                String phone = AccountUtils.getPhoneNumber(context);
                if (StringUtils2.isNotEmpty(phone)) {
                    approveTxRequest.phoneNumber = phone;
                    approveTxRequest.countryCode = AccountUtils.getPhoneAreaNumber(context);
                } else {
                    approveTxRequest.email = AccountUtils.getEmailAddress(context);
                }
            }

            if (approveRequestData.twoFactorChoose != null) {
                approveTxRequest.extra = new ApproveTxRequest.ApproveTxRequestExtra();
                approveTxRequest.extra.twoFactorRequest = new Hebao2FaRequestInfo();
                approveTxRequest.extra.twoFactorRequest.preCheckOptions = new ArrayList<>();
                approveTxRequest.extra.twoFactorRequest.preCheckOptions.add(approveRequestData.twoFactorChoose);
            }
        }


        // An empty or missing security id is sent as "".
        if (StringUtils2.isEmpty(approveRequestData.getSecurityId())) {
            approveTxRequest.securityId = "";
        } else {
            approveTxRequest.securityId = approveRequestData.getSecurityId();
        }

        // Set on every call, so a reused request takes the type carried by the latest request
        // data.
        approveTxRequest.metaTxType = approveRequestData.getMetaTxType();

        if (verifyMode == -1) {
            verifyMode = approveTxRequest.approveId > 0 ? 2 : from2FA ? 1 : 0;
        }

        submitApproveTx(null, verifyMode, ActivityStatusUtils.selectedGasSetting, callback);

    }

    /**
     * Same as prepareApproveRequest with the verify mode left for derivation.
     */
    public void prepareApproveRequestAuto(ApproveRequestData approveRequest, boolean from2FA, ActivityCallback callback) {
        prepareApproveRequest(approveRequest, from2FA, -1, callback);
    }

    /**
     * Gives the manager an activity for UI and navigation, plus result hooks. onResponse carries
     * the raw repository response, and onFailure carries no detail.
     */
    public interface ActivityCallback {
        BaseActivity getActivity();
        void onResponse(SendMetaTxResponse sendMetaTxResponse);
        void onFailure();
    }

    /**
     * Only the ordinals are sent as approveType, so the order of these constants matters: Nonce is
     * 0 and APPROVE_TOKEN is 1.
     */
    public enum ApproveType {
        Nonce, APPROVE_TOKEN
    }
}
