/*
 * Extends ContractHelper and adds aliases: every short-named method forwards its arguments to one
 * inherited ContractHelper call and returns that call's result, adding no logic of its own. The
 * six DexApi fields and the five getters all lead to the api field from ContractHelper, and b
 * wraps that same object in a WalletEndpoints built once per instance. Because the class inherits
 * rather than wraps ContractHelper, the inherited calls share one set of state with each other.
 * Some members alias in two hops, as t through signRequest to signQueryParams.
 */
package com.walletconnect;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import quanolio.defi.walletsdk.model.NftStatusResponse;
import quanolio.defi.walletsdk.model.request.contact.ImportContactsRequest;
import quanolio.defi.walletsdk.model.request.defi.DappCallRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcClaimRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcStakingRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcWithdrawRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTokenRequest;
import quanolio.defi.walletsdk.model.request.guardian.CancelApproveIdRequest;
import quanolio.defi.walletsdk.model.request.guardian.GetGasSettingRequest;
import quanolio.defi.walletsdk.model.request.guardian.TransferTokenRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.request.lightcone.QueryWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.RegisterEnsRequest;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteLockL1L2GasRequest;
import quanolio.defi.walletsdk.model.response.DefauleResponse;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.CancelCreateWalletOrderResponse;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetApproveDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardiansResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AuthWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckCreateWalletConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CmcTokenRelationsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.EOASendRawTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppVersionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterEOAWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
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
 * lightcone...): they are all the one DexApi. The short-named members are the wallet calls
 * under the names the screens use on BackendApiClient.sharedClient(ctx).a(); each calls the ContractHelper member of the
 * same job, and b (d0()) is the backend's endpoints under their short names.
 */
public class WalletTransactionService extends ContractHelper {
    /** How long a queued wallet creation may wait when the app config gives no limit. */
    public static long defaultEnqueueMillis = 600 * 1000L;

    /**
     * All six fields alias one object, copied from api in the constructor; being final, they keep
     * that object even if api is later reassigned.
     */
    public final DexApi service;
    public final DexApi walletService;
    public final DexApi lightcone;
    public final DexApi ensApi;
    public final DexApi guardianApi;
    public final DexApi apiService;
    /**
     * Built over the same api, so its endpoints and the direct ContractHelper calls share one
     * client; d0 returns this instance.
     */
    public final WalletEndpoints b;

    public WalletTransactionService(Context context) {
        // Must run first: the assignments below read api after ContractHelper's constructor has
        // run, and whatever api holds at that moment is what all seven fields capture.
        super(context);
        service = api;
        walletService = api;
        lightcone = api;
        ensApi = api;
        guardianApi = api;
        apiService = api;
        b = new WalletEndpoints(api);
    }

    /**
     * Unlike the fields, these getters read api on every call, so they follow any later change to
     * it; all five return the same object.
     */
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
        // The four arguments go to signQueryParams in the same order.
        return signQueryParams(method, url, body, walletId);
    }

    public ApiCall<SendMetaTxResponse> sendUpdateAccountMetaTx(UpdateAccountRequest request, String approvedHash, GetGasSettingResponse.GasSetting gasSetting) {
        // approvedHash and gasSetting pass through unchanged, so any check on them happens in
        // updateAccount.
        return updateAccount(request, approvedHash, gasSetting);
    }

    public ApiCall<VoteGuardianResponse> voteGuardian(String electors, VoteGuardianAdditionRequest request) {
        // electors comes first, matching voteGuardianAddition's parameter order.
        return voteGuardianAddition(electors, request);
    }

    public ApiCall<SendMetaTxResponse> approveTx(ApproveTxRequest request, int step, GetGasSettingResponse.GasSetting gasSetting) {
        // step is passed on as is; what each step value selects is decided in prepareApproveTx.
        return prepareApproveTx(request, step, gasSetting);
    }

    public WalletEndpoints d0() {
        return b;
    }

    /** Reads the module addresses again (after the wallet was created or its master copy changed). */
    public void H0() {
        // Nothing guards repeated calls; each one runs loadModuleConfig again.
        loadModuleConfig();
    }

    public ApiCall<RegisterEOAWalletResponse> B0() {
        // Takes no arguments, so everything the registration needs comes from ContractHelper's own
        // state.
        return registerEoaWallet();
    }

    /** One approval by its record id. */
    public ApiCall<GetApproveDetailResponse> H(String approveRecordId) {
        return getApproveDetail(approveRecordId);
    }

    public ApiCall<CheckCreateWalletConditionResponse> o(String wallet) {
        return checkCreateWalletCondition(wallet);
    }

    public ApiCall<GetSignInDetailResponse> f0() {
        return getSignInDetail();
    }

    /**
     * The LinkedHashMap type keeps the caller's insertion order of the parameters; the map itself
     * is handed on, not copied.
     */
    public ApiCall<GetPointRecordsResponse> a0(LinkedHashMap<String, String> params) {
        return getPointRecords(params);
    }

    public ApiCall<GetGasSettingResponse> V(GetGasSettingRequest request) {
        return getGasSetting(request);
    }

    public ApiCall<GetContactsResponse> L(String walletType) {
        return getContacts(walletType);
    }

    public ApiCall<AuthWalletResponse> h(QueryWalletRequest request) {
        return queryWallet(request);
    }

    public ApiCall<BaseResponseV3<CmcTokenRelationsResponse>> K(int cmcTokenId, String tokenAddress) {
        // K takes cmcTokenId then tokenAddress while i0 takes tokenAddress first; each matches its
        // target's order, so the two are easy to mix up.
        return getCmcTokenRelations(cmcTokenId, tokenAddress);
    }

    public ApiCall<BaseResponseV3<SupportTokensInfoResponse>> i0(String tokenAddress, int cmcTokenId, String currency) {
        return getSupportTokensInfo(tokenAddress, cmcTokenId, currency);
    }

    public ApiCall<GetTokenPricesResponse> j0(String token, int limit, int intervalType, String currency) {
        // limit and intervalType pass through untouched; any range check on them belongs to
        // getTokenPrices.
        return getTokenPrices(token, limit, intervalType, currency);
    }

    /** The wallet's activities, merged as getActivities does. */
    public ApiCall<GetActivitiesResponse> E(String apiKey, Map<String, Object> params) {
        return getActivities(apiKey, params);
    }

    public ApiCall<SendMetaTxResponse> u0(LrcClaimRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        // u0, v0 and w0 share one shape, an LRC request plus the gas setting, each going to its
        // own ContractHelper call.
        return claimLrc(request, gasSetting);
    }

    public ApiCall<SendMetaTxResponse> v0(LrcStakingRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        return stakeLrc(request, gasSetting);
    }

    public ApiCall<SendMetaTxResponse> w0(LrcWithdrawRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        return withdrawLrc(request, gasSetting);
    }

    /** The address an ENS name resolves to. */
    public ApiCall<EnsAddressResponse> R(String ens) {
        return resolveEns(ens);
    }

    /** The code at the address ("0x" for an externally owned account). */
    public ApiCall<BaseResponseV3<Map<String, String>>> n(CheckAddressContractRequest request) {
        return checkAddressContract(request);
    }

    /** Asks the server to refresh the NFT's image. */
    public ApiCall<BaseResponseV3<NftStatusResponse>> A0(String tokenAddress, String nftId, String network, String nftType) {
        // A0 and x0 take identical arguments but call different ContractHelper methods; swapping
        // them changes which request is made.
        return getNftStatus(tokenAddress, nftId, network, nftType);
    }

    /** The NFT image's refresh status. */
    public ApiCall<BaseResponseV3<NftStatusResponse>> x0(String tokenAddress, String nftId, String network, String nftType) {
        return getNftStatusByContract(tokenAddress, nftId, network, nftType);
    }

    public ApiCall<GetGuardiansResponse> W(Map<String, String> params) {
        // Unlike the other members, W copies params into a new HashMap first, so getGuardians gets
        // a mutable map of its own and changes on either side do not reach the other.
        return getGuardians(new HashMap<>(params));
    }

    /** The X-API-SIG of a request (see signRequest). */
    public String t(String method, String url, String body, String walletId) {
        // Goes through signRequest rather than straight to signQueryParams, so overriding
        // signRequest in a subclass also changes t.
        return signRequest(method, url, body, walletId);
    }

    public ApiCall<ImportContactsResponse> q0(String apiKey, String apiSig, ImportContactsRequest request) {
        // apiKey and apiSig come from the caller; nothing here computes the signature, which t or
        // signRequest can supply.
        return importContacts(apiKey, apiSig, request);
    }

    public ApiCall<CancelCreateWalletOrderResponse> l(LockCreateWalletGasSetting setting, String creationType) {
        // creationType is passed through as given alongside the gas setting.
        return cancelCreateWalletOrder(setting, creationType);
    }

    public ApiCall<SendMetaTxResponse> e(ApproveTokenRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        return approveToken(request, gasSetting);
    }

    /** A raw transaction signed with the owner key (an empty nonce takes the next one). */
    public ApiCall<EOASendRawTxResponse> B(String nonce, String to, String value, String data, GetGasSettingResponse.GasSetting gasSetting) {
        return sendEoaRawTx(nonce, to, value, data, gasSetting);
    }

    public ApiCall<SendMetaTxResponse> R0(TransferTokenRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        return transferToken(request, gasSetting);
    }

    public ApiCall<SendMetaTxResponse> x(DappCallRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        return dappCall(request, gasSetting);
    }

    public ApiCall<DefauleResponse> C0(RegisterEnsRequest request, GetGasSettingResponse.GasSetting gasSetting) {
        return registerEns(request, gasSetting);
    }

    public ApiCall<WalletActiviteLockL1L2GasResponse> D(WalletActiviteLockL1L2GasRequest request) {
        // Returns the lock-gas response for the request as given; nothing is cached here.
        return getWalletActivateLockGas(request);
    }

    public ApiCall<HebaoResponse> k(CancelApproveIdRequest request) {
        return cancelApprove(request);
    }

    public ApiCall<CreateWalletResponse> v(CreateWalletRequest request, boolean operation, boolean payingGas) {
        // v and w differ only in updateOwner: v calls the three-argument createWallet overload,
        // leaving that value to ContractHelper, while w passes it explicitly.
        return createWallet(request, operation, payingGas);
    }

    public ApiCall<CreateWalletResponse> w(CreateWalletRequest request, boolean operation, boolean payingGas, boolean updateOwner) {
        return createWallet(request, operation, payingGas, updateOwner);
    }

    /** eth_call of data from the wallet to the contract (allowance, approve-all checks). */
    public ApiCall<ETHCallResponse> C(String from, String data, String to) {
        // Parameter order is from, data, to, the same as ethCall.
        return ethCall(from, data, to);
    }

    public ApiCall<GetAppVersionResponse> G() {
        return getAppVersion();
    }
}
