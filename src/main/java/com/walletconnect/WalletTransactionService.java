package com.walletconnect;

import android.content.Context;

import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.VoteGuardianAdditionRequest;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.guardian.VoteGuardianResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;

/**
 * ContractHelper under the name the balance loader, the user-operation code and ApiClient use:
 * the same wallet calls and the same shared state (pendingSync, the validity periods). Its
 * backend API is reachable under each name its callers give it (service, walletService,
 * lightcone...): they are all the one DexApi.
 */
public class WalletTransactionService extends ContractHelper {
    /** How long a queued wallet creation may wait when the app config gives no limit. */
    public static long defaultEnqueueMillis = 600 * 1000L;

    public final DexApi service;
    public final DexApi walletService;
    public final DexApi lightcone;
    public final DexApi ensApi;
    public final DexApi guardianApi;
    public final DexApi apiService;

    public WalletTransactionService(Context context) {
        super(context);
        service = api;
        walletService = api;
        lightcone = api;
        ensApi = api;
        guardianApi = api;
        apiService = api;
    }

    public DexApi getWalletService() {
        return api;
    }

    public DexApi getLightconeService() {
        return api;
    }

    public DexApi getContractService() {
        return api;
    }

    public DexApi getActivityApi() {
        return api;
    }

    public DexApi getWalletApi() {
        return api;
    }

    /** The X-API-SIG of a request: method, URL and body signed together (signQueryParams). */
    public String signRequest(String method, String url, String body, String walletId) {
        return signQueryParams(method, url, body, walletId);
    }

    public ApiCall<SendMetaTxResponse> sendUpdateAccountMetaTx(UpdateAccountRequest request, String approvedHash, GetGasSettingResponse.GasSetting gasSetting) {
        return updateAccount(request, approvedHash, gasSetting);
    }

    public ApiCall<VoteGuardianResponse> voteGuardian(String electors, VoteGuardianAdditionRequest request) {
        return voteGuardianAddition(electors, request);
    }

    public ApiCall<SendMetaTxResponse> approveTx(ApproveTxRequest request, int step, GetGasSettingResponse.GasSetting gasSetting) {
        return prepareApproveTx(request, step, gasSetting);
    }
}
