/*
 * Declares backend calls for Retrofit, mostly as default methods that pass their arguments to a
 * method inherited from WalletApi and return the call that method builds. Those callee names are
 * not declared here, so each one resolves to the supertype. Only two members carry their own HTTP
 * annotation, and Retrofit builds those directly. The interface holds no state. The parameter
 * order of the delegate, not of the wrapper, decides which string reaches which header or field,
 * and one wrapper swaps two of its arguments on the way. Several wrappers reuse an inherited name
 * with a different parameter list, and Java chooses the target by argument types.
 */
package com.walletconnect;

import com.google.gson.internal.LinkedTreeMap;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.model.MarketResponse;
import quanolio.defi.walletsdk.model.NftStatusResponse;
import quanolio.defi.walletsdk.model.nft.NftCollectionResponse;
import quanolio.defi.walletsdk.model.request.RegisterPushDeviceId;
import quanolio.defi.walletsdk.model.request.contact.AddContactRequest;
import quanolio.defi.walletsdk.model.request.contact.DeleteContactRequest;
import quanolio.defi.walletsdk.model.request.contact.ImportContactsRequest;
import quanolio.defi.walletsdk.model.request.contact.UpdateUserNameRequest;
import quanolio.defi.walletsdk.model.request.defi.DexFeeClaimRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDefiRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualReinvestRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.request.defi.StakingL2Request;
import quanolio.defi.walletsdk.model.request.defi.StakingRedeemRequest;
import quanolio.defi.walletsdk.model.request.defi.TaikotaskBindRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultExitRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultJoinRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultLoanRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.request.guardian.CancelApproveIdRequest;
import quanolio.defi.walletsdk.model.request.guardian.CheckActionRiskRequest;
import quanolio.defi.walletsdk.model.request.guardian.CheckCreateWaleltRequest;
import quanolio.defi.walletsdk.model.request.guardian.ExecuteMetaTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.GetDexAccountIDRequest;
import quanolio.defi.walletsdk.model.request.guardian.OfficialLockUnlockRequest;
import quanolio.defi.walletsdk.model.request.guardian.RejectApproveSignatureRequest;
import quanolio.defi.walletsdk.model.request.guardian.RewardPointRequest;
import quanolio.defi.walletsdk.model.request.guardian.SubmitApproveSignatureRequest;
import quanolio.defi.walletsdk.model.request.guardian.UseropTraceRequest;
import quanolio.defi.walletsdk.model.request.guardian.VoteGuardianAdditionRequest;
import quanolio.defi.walletsdk.model.request.lightcone.ActivableConfirmRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmExitRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmJoinRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.EOASendRawTxRequest;
import quanolio.defi.walletsdk.model.request.lightcone.ForceWithdrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.request.lightcone.NftTransferRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.OffChainWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.QueryWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.RegisterEOAWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteLockL1L2GasRequest;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteSubmitL1L2Request;
import quanolio.defi.walletsdk.model.response.BalanceWalletNftResponse;
import quanolio.defi.walletsdk.model.response.BanlanceNftResponse;
import quanolio.defi.walletsdk.model.response.DefauleResponse;
import quanolio.defi.walletsdk.model.response.DexExchangeInfoResponse;
import quanolio.defi.walletsdk.model.response.ETHCallRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.HmacSignatureResponse;
import quanolio.defi.walletsdk.model.response.SingleResultVolumeResponse;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;
import quanolio.defi.walletsdk.model.response.defi.StakeProductInfoResponse;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.model.response.defi.StakingTransactionResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultGetAvailableNftResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.guardian.AddContactResponse;
import quanolio.defi.walletsdk.model.response.guardian.CancelCreateWalletOrderResponse;
import quanolio.defi.walletsdk.model.response.guardian.CheckCreateWalletResponse;
import quanolio.defi.walletsdk.model.response.guardian.CheckWalletContractUpgradeResponse;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse2;
import quanolio.defi.walletsdk.model.response.guardian.GetApproveDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetDexAccountIDResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardianApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardiansResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetProtectsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletTokenResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWhitelistResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.guardian.RejectApproveSignatureResponse;
import quanolio.defi.walletsdk.model.response.guardian.RewardPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.guardian.UpdateUserNameResponse;
import quanolio.defi.walletsdk.model.response.guardian.VoteGuardianResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ActivableResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AmmRewardsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AppSettingRequest;
import quanolio.defi.walletsdk.model.response.lightcone.AppSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AuthWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CancelOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CaptchaRequireResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckAddressIsTokenResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckCreateWalletConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckL1L2ConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CmcTokenRelationsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CommonResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ComputeWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.DefiApysResponse;
import quanolio.defi.walletsdk.model.response.lightcone.EOASendRawTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ForceWithdrawResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAllowancesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetApiKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetApiTimestampResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppVersionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCexOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetEstimatedBlockTimeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetFinanceIncomeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetGasPriceRangeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetLastNonceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetNftMetaDataResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetRankingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetRegisterInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTaskInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletModulesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWebSocketKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWithdrawalAgentsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.HebaoDeleteAccountRequest;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainWithdrawalsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterDeviceIdResponse;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterEOAWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitL1L2CreationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensQuoteTrendResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.model.response.lightcone.VerifyCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmExitResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmJoinResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmPoolsStatusResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.AccountVault;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualLockedResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualRewordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.lightcone.guardian.GuardianInterdependentResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaSendCodeRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DefiRewardsReponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualBalance;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualIndexResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualInfosResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualPricesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.liquidityMining.GetLiquidityMiningConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.liquidityMining.GetLiquidityMiningResponse;
import quanolio.defi.walletsdk.model.response.lightcone.nft.NftTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetDexFeeRewardsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawListResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SendRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SendRedPacketResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SubmitAddTargetRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.WithdrawRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserLockSummaryResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferDownsidesProfit;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferSelfProfit;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferStatistics;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenInfoResponseData;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetUserAssetsReponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.GetEthBalancesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.model.userOp.request.UserOpPaymasterAndDataRequest;
import quanolio.defi.walletsdk.model.userOp.response.UseropPaymasterAndDatasResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The DEX and wallet backend as AddressValidationApi and ContractHelper call it: WalletApi's
 * endpoints, some under the names those callers use (each of those calls the WalletApi method of
 * the same endpoint) and a few with their own query shape on the same path.
 */
public interface DexApi extends WalletApi {

    /**
     * apiKey and wallet go to getAppConfigs in the same order, and the call that method returns is
     * handed back unchanged.
     */
    default ApiCall<GetAppConfigResponse> getAppConfig(String apiKey, String wallet) {
        return getAppConfigs(apiKey, wallet);
    }

    /**
     * The params map goes to userTransaction by reference; the wrapper neither copies it nor adds
     * keys, so every query value is the caller's to set.
     */
    default ApiCall<BaseResponseV3<UserTransactionsResponse>> getUserTransactions(String apiKey, Map<String, Object> params) {
        return userTransaction(apiKey, params);
    }

    /**
     * No api key is involved: judgeContract receives only the account id, and its Boolean answer
     * comes back inside BaseResponseV3.
     */
    default ApiCall<BaseResponseV3<Boolean>> isUnknownNftCollection(long accountId) {
        return judgeContract(accountId);
    }

    /**
     * Takes no arguments; this and getRedPacketAgents both return lists of GetRpUserInfo and
     * differ only in the endpoint they call.
     */
    default ApiCall<BaseResponseV3<List<GetRpUserInfo>>> getRedPacketAuthorizedSigners() {
        return authorizedSigners();
    }

    /**
     * Same element type as getRedPacketAuthorizedSigners, but the list comes from agents.
     */
    default ApiCall<BaseResponseV3<List<GetRpUserInfo>>> getRedPacketAgents() {
        return agents();
    }

    /**
     * The map goes straight to getCandles. Both this method and getMixCandlesticks return
     * GetCandlesResponse, so one parser serves both sources.
     */
    default ApiCall<BaseResponseV3<GetCandlesResponse>> getCandlesticks(Map<String, Object> params) {
        return getCandles(params);
    }

    /**
     * Same map shape and same response type as getCandlesticks, sent to getMixCandlestick instead.
     */
    default ApiCall<BaseResponseV3<GetCandlesResponse>> getMixCandlesticks(Map<String, Object> params) {
        return getMixCandlestick(params);
    }

    /** The CEX (btrade) order book. */
    default ApiCall<BaseResponseV3<GetDepthsResponse>> getCexDepth(Map<String, Object> params) {
        // The params map is forwarded untouched to getDepth, so every query key comes from the
        // caller.
        return getDepth(params);
    }

    default ApiCall<DefiRewardsReponse> getDefiRewards(String apiKey, long accountId) {
        // The reply is DefiRewardsReponse itself and is not wrapped in BaseResponseV3 as most
        // replies in this interface are.
        return defiInvestRewards(apiKey, accountId);
    }

    default ApiCall<BaseResponseV3<DefiTransactionsResponse>> getDefiStakeTransactions(String apiKey, Map<String, Object> params) {
        // Returns the same DefiTransactionsResponse type as getDefiTransactions below but calls
        // defiStakeTransactions; the map is forwarded as given.
        return defiStakeTransactions(apiKey, params);
    }

    default ApiCall<BaseResponseV3<DefiTransactionsResponse>> getDefiTransactions(String apiKey, Map<String, Object> params) {
        // The api key and map go to defiTransactions in the same order.
        return defiTransactions(apiKey, params);
    }

    default ApiCall<BaseResponseV3<GetDexFeeRewardsResponse>> getTotalClaimInfo(Integer accountId) {
        // The id is an Integer rather than an int, so a null reaches totalClaimInfo as null
        // instead of failing to unbox here.
        return totalClaimInfo(accountId);
    }

    default ApiCall<BaseResponseV3<UserLockSummaryResponse>> getUserLockSummary(String apiKey, long accountId, String lockTags, int tokenId) {
        // The four arguments keep their order in postUserLockSummary: key, account id, lock tags,
        // token id.
        return postUserLockSummary(apiKey, accountId, lockTags, tokenId);
    }

    /** NftCache fills AddressValidationApi.getNftCollections as (key, accountId, limit, offset, timeAfter). */
    default ApiCall<BaseResponseV3<NftCollectionResponse>> getNftCollectionDetails(String apiKey, int accountId, int limit, int offset, long timeAfter) {
        // All five values keep their positions in getCollectionDetails, with timeAfter passed on
        // as a long.
        return getCollectionDetails(apiKey, accountId, limit, offset, timeAfter);
    }

    /** AddressValidationApi.submitNftTransfer hands on the signature first, then the api key. */
    default ApiCall<BaseResponseV3<Submit3d6TransferResponse>> transferNft(String ecdsaSignature, String apiKey, NftTransferRequest request) {
        // The ECDSA signature comes first both here and in submit3d6Transfer, so the two strings
        // pass straight through; if the call site swapped them, the key would be sent as the
        // signature.
        return submit3d6Transfer(ecdsaSignature, apiKey, request);
    }

    default ApiCall<BaseResponseV3<OffChainWithdrawalsResponse>> withdrawNft(String apiKey, String eddsaSignature, NftWithDrawRequest request) {
        // The order flips here: this method takes apiKey first, while submitOffChainWithdrawals
        // takes the EdDSA signature first. For example, withdrawNft(k, s, r) calls
        // submitOffChainWithdrawals(s, k, r).
        return submitOffChainWithdrawals(eddsaSignature, apiKey, request);
    }

    default ApiCall<BaseResponseV3<OffChainWithdrawalsResponse>> submitOffChainWithdrawal(String apiKey, String ecdsaSignature, OffChainWithDrawRequest request) {
        // Unlike withdrawNft, nothing is swapped: submitOffChainWithdraw receives apiKey and then
        // the ECDSA signature, in this method's own order.
        return submitOffChainWithdraw(apiKey, ecdsaSignature, request);
    }

    default ApiCall<BaseResponseV3<List<GetLiquidityMiningResponse.Reward>>> getLiquidityMiningRewards(String apiKey, Map<String, Object> params) {
        // The rewards query needs the api key, while the configs query below is sent with the map
        // alone.
        return liquidityMiningRewardQuest(apiKey, params);
    }

    default ApiCall<BaseResponseV3<List<GetLiquidityMiningConfigResponse.Config>>> getLiquidityMiningConfigs(Map<String, Object> params) {
        // No api key; the map is the only argument to liquidityMiningConfigsQuest.
        return liquidityMiningConfigsQuest(params);
    }

    default ApiCall<BaseResponseV3<OpenRedPacketResponse>> claimRedPacket(String apiKey, OpenRedPacketRequest request) {
        // The request goes to scanRedEnvelope unchanged, and the reply has the same
        // OpenRedPacketResponse type that getRedPacketNftBalances returns.
        return scanRedEnvelope(apiKey, request);
    }

    default ApiCall<BaseResponseV3<GetTradeFeeResponse>> getTradeFeeRate(String apiKey, long accountId, String market) {
        // Key, account id and market go to getOrderUserRateAmount in that order.
        return getOrderUserRateAmount(apiKey, accountId, market);
    }

    default ApiCall<BaseResponseV3<GetMarketTradesResponse>> getMarketTrades(Map<String, Object> params) {
        // No api key: the map is trade's only argument.
        return trade(params);
    }

    default ApiCall<BaseResponseV3<SendRedPacketResponse>> sendRedPacket(String apiKey, String ecdsaSignature, SendRedPacketRequest request) {
        // apiKey comes first and the ECDSA signature second, the same order sendLuckyToken takes.
        return sendLuckyToken(apiKey, ecdsaSignature, request);
    }

    default ApiCall<BaseResponseV3<Submit3d6TransferResponse>> updateAccount(String ecdsaSignature, UpdateAccountRequest request) {
        // No api key is passed: postAccount receives only the ECDSA signature and the request.
        return postAccount(ecdsaSignature, request);
    }

    default ApiCall<BaseResponseV3<Submit3d6TransferResponse>> updateAccountWithRefer(String ecdsaSignature, String referSignature, UpdateAccountRequest request) {
        // The referrer's signature is inserted second, and the account's ECDSA signature stays
        // first, matching postAccountWithRefer.
        return postAccountWithRefer(ecdsaSignature, referSignature, request);
    }

    default ApiCall<BaseResponseV3<GetRankingResponse.GetRankingResponseRanklist>> getGameUserRank(String owner, String ammPoolMarket) {
        // The owner comes before the pool market, in the order getUserRank expects; the reply type
        // is the nested ranklist type of GetRankingResponse.
        return getUserRank(owner, ammPoolMarket);
    }

    default ApiCall<BaseResponseV3<GetRankingResponse>> getGameRanking(String ammPoolMarket) {
        // Takes only the market and returns the whole GetRankingResponse that contains ranklist
        // entries of the type getGameUserRank returns.
        return getRank(ammPoolMarket);
    }

    default ApiCall<BaseResponseV3<Object>> markNotificationRead(String apiKey, String apiSig, Map<String, Object> body) {
        // apiSig travels as its own argument next to apiKey, and the body map is forwarded as
        // given; the reply's data is typed only as Object.
        return postUserNotificationRead(apiKey, apiSig, body);
    }

    default ApiCall<BaseResponseV3<Object>> markAllNotificationsRead(String apiKey, String apiSig, Map<String, Object> body) {
        // Takes the same three arguments as markNotificationRead, sent to
        // postUserNotificationReadAll instead.
        return postUserNotificationReadAll(apiKey, apiSig, body);
    }

    default ApiCall<BaseResponseV3<GetNftMetaDataResponse>> getNftThumbnailMetadata(String apiKey, Map<String, Object> params) {
        // The key and map go to getNftMetaData in the same order.
        return getNftMetaData(apiKey, params);
    }

    default ApiCall<BaseResponseV3<Object>> claimDexFee(String apiKey, String ecdsaSignature, DexFeeClaimRequest request) {
        // Key, signature and request go to feeClaim in order; the reply's data is typed as Object,
        // so only the wrapper's fields have a fixed shape.
        return feeClaim(apiKey, ecdsaSignature, request);
    }

    default ApiCall<BaseResponseV3<NftTradesResponse>> getNftTrades(String apiKey, Map<String, Object> params) {
        // The map goes to nftTrades with the api key ahead of it.
        return nftTrades(apiKey, params);
    }

    default ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFeeForToken(String apiKey, long accountId, int requestType, String tokenSymbol, String amount, int extraType) {
        // All six arguments keep their order. Java tells this apart from the three-argument
        // getOffChainFee further down by the parameter list, and that overload sends no api key.
        return getOffChainFee(apiKey, accountId, requestType, tokenSymbol, amount, extraType);
    }

    default ApiCall<BaseResponseV3<Submit3d6TransferResponse>> transferFunds(String apiKey, String ecdsaSignature, Transfer3d6Request request) {
        // apiKey comes before the ECDSA signature, as transfer takes them.
        return transfer(apiKey, ecdsaSignature, request);
    }

    default ApiCall<BaseResponseV3<Submit3d6TransferResponse>> repayVault(String apiKey, String signature, Transfer3d6Request request) {
        // Sends the same Transfer3d6Request type as transferFunds and receives the same response
        // type, but through repay.
        return repay(apiKey, signature, request);
    }

    default ApiCall<BaseResponseV3<GetRedPacketsResponse>> getClaimedRedPackets(String apiKey, Map<String, Object> params) {
        // Returns the same GetRedPacketsResponse type as getRedPacketsList but calls
        // claimedLuckyTokens.
        return claimedLuckyTokens(apiKey, params);
    }

    default ApiCall<BaseResponseV3<GetRedPacketsResponse>> getRedPacketsList(String apiKey, Map<String, Object> params) {
        // The key and map go to getLuckyTokens in the same order.
        return getLuckyTokens(apiKey, params);
    }

    default ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> getBlindBoxClaimHistory(String apiKey, Map<String, Object> params) {
        // Blind-box history and getClaimHistory below share GetRedPacketReceiveResponse, so one
        // reader can handle both lists.
        return claimBlindBoxHistory(apiKey, params);
    }

    default ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> getClaimHistory(String apiKey, Map<String, Object> params) {
        // Sends the same arguments as getBlindBoxClaimHistory, to claimHistory instead.
        return claimHistory(apiKey, params);
    }

    default ApiCall<BaseResponseV3<GetRedPacketDetailData>> getRedPacketDetail(String apiKey, Map<String, Object> params) {
        // The map is forwarded untouched to getLuckyTokenDetail.
        return getLuckyTokenDetail(apiKey, params);
    }

    default ApiCall<BaseResponseV3<OpenRedPacketResponse>> getRedPacketNftBalances(String apiKey, long accountId) {
        // Returns the OpenRedPacketResponse type, the same type claimRedPacket returns, from
        // nftBalances.
        return nftBalances(apiKey, accountId);
    }

    default ApiCall<BaseResponseV3<List<GetRedPacketWithdrawListResponseData>>> getRedPacketBalances(String apiKey, Integer accountId, boolean isNft, long offset, int limit) {
        // isNft, offset and limit follow in balances' own order, with offset as a long and limit
        // as an int; the Integer id may be null.
        return balances(apiKey, accountId, isNft, offset, limit);
    }

    default ApiCall<BaseResponseV3<GetRedPacketWithdrawResponse>> withdrawRedPacket(String apiKey, WithdrawRedPacketRequest request) {
        // The withdrawal request goes to withdrawalsLuckyToken unchanged.
        return withdrawalsLuckyToken(apiKey, request);
    }

    /** Every market's ticker. */
    @GET("api/v3/mix/ticker")
    ApiCall<BaseResponseV3<GetTickersResponse>> getMixTicker(@Header("X-API-KEY") String apiKey);

    /**
     * The network comes first and the body map second, as postNftImageRefresh takes them; no api
     * key is sent.
     */
    default ApiCall<BaseResponseV3<NftStatusResponse>> refreshNftImage(String network, Map<String, Object> body) {
        return postNftImageRefresh(network, body);
    }

    /**
     * No key or header argument: only the request goes to rawTx, and its reply is not wrapped in
     * BaseResponseV3.
     */
    default ApiCall<EOASendRawTxResponse> sendRawTx(EOASendRawTxRequest request) {
        return rawTx(request);
    }

    /**
     * Like sendRawTx, this takes only the request, here forwarded to eoaAddress.
     */
    default ApiCall<RegisterEOAWalletResponse> registerEoaWallet(RegisterEOAWalletRequest request) {
        return eoaAddress(request);
    }

    /**
     * Passes the meta-transaction request to registerEns and returns its DefauleResponse.
     */
    default ApiCall<DefauleResponse> registerEnsName(ExecuteMetaTxRequest request) {
        return registerEns(request);
    }

    /**
     * This takes a Map of String to String rather than Object, so only string values can be put
     * into the query.
     */
    default ApiCall<WalletActiviteLockL1L2GasResponse> getL1L2GasSettings(Map<String, String> params) {
        return activateL1L2GasSettings(params);
    }

    /**
     * Same delegate as getActivityRecords further down: both names call getActivities with the
     * same two arguments.
     */
    default ApiCall<GetActivitiesResponse> getWalletActivities(String apiKey, Map<String, Object> params) {
        return getActivities(apiKey, params);
    }

    /**
     * Passes fullName as the second argument to resolveEns; getEnsAddress below returns the same
     * EnsAddressResponse type through resolveName instead.
     */
    default ApiCall<EnsAddressResponse> resolveEnsName(String apiKey, String fullName) {
        return resolveEns(apiKey, fullName);
    }

    /**
     * Takes no arguments and returns getLatestVersion's call.
     */
    default ApiCall<GetAppVersionResponse> getLatestAppVersion() {
        return getLatestVersion();
    }

    /**
     * Key, owner, wallet and status go to getApproveList in this order.
     */
    default ApiCall<GetWalletApproveListResponse> getWalletApproveList(String apiKey, String walletOwner, String wallet, String status) {
        return getApproveList(apiKey, walletOwner, wallet, status);
    }

    /**
     * The key and owner precede the settings request, as in setAppSettings.
     */
    default ApiCall<DefauleResponse> setCustomSettings(String apiKey, String walletOwner, AppSettingRequest request) {
        return setAppSettings(apiKey, walletOwner, request);
    }

    /**
     * Takes no arguments; this range reply comes wrapped in BaseResponseV3, while
     * getLatestAppVersion's reply is not.
     */
    default ApiCall<BaseResponseV3<GetGasPriceRangeResponse>> getGasPriceEip1559() {
        return getGasPriceRange();
    }

    /**
     * Key, owner and wallet go to getPoint in order.
     */
    default ApiCall<GetPointResponse> getGuardianPoints(String apiKey, String walletOwner, String wallet) {
        return getPoint(apiKey, walletOwner, wallet);
    }

    /**
     * The data is a map of Gson LinkedTreeMap values with no fixed type, so callers read fields by
     * key rather than through a model class.
     */
    default ApiCall<BaseResponseV3<Map<String, LinkedTreeMap>>> getAccountServices(Map<String, Object> params) {
        return getSpiAccountServices(params);
    }

    /**
     * This string map picks the inherited map-taking getTokenInfo, not the getTokenInfo(String)
     * overload declared below.
     */
    default ApiCall<BaseResponseV3<SupportTokensInfoResponse>> getSupportTokenInfo(Map<String, String> params) {
        return getTokenInfo(params);
    }

    /**
     * The owner and params go to cancelCreateWallet in the same order.
     */
    default ApiCall<CancelCreateWalletOrderResponse> cancelWalletCreation(String walletOwner, Map<String, String> params) {
        return cancelCreateWallet(walletOwner, params);
    }

    /**
     * The network comes first and the contract request second; the data is a map of strings.
     */
    default ApiCall<BaseResponseV3<Map<String, String>>> getContractCode(String network, CheckAddressContractRequest request) {
        return getCode(network, request);
    }

    /**
     * The string params map goes to checkCreateWalletCondition unchanged.
     */
    default ApiCall<CheckCreateWalletConditionResponse> getCreateWalletCondition(Map<String, String> params) {
        return checkCreateWalletCondition(params);
    }

    /**
     * Retrofit builds this request itself: a GET carrying the key in the X-API-KEY header and
     * owner, wallet and verifyCode as query parameters, any of which is left out when its value is
     * null.
     */
    @GET("api/wallet/v3/guardian/interdependent")
    ApiCall<GuardianInterdependentResponse> getGuardianInterdependency(@Header("X-API-KEY") String apiKey, @Query("owner") String owner, @Query("wallet") String wallet, @Query("verifyCode") String verifyCode);

    /**
     * The owner and creation request go to userPayGasCreateWallet in the same order.
     */
    default ApiCall<CreateWalletResponse> createWalletPayingGas(String walletOwner, CreateWalletRequest request) {
        return userPayGasCreateWallet(walletOwner, request);
    }

    /**
     * Overloads the six-argument getOffChainFee: no api key, token or amount, just account id,
     * request type and market, sent to getOffChainFeeByMarket.
     */
    default ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFee(long accountId, int requestType, String market) {
        return getOffChainFeeByMarket(accountId, requestType, market);
    }

    /**
     * A single String argument selects this overload; the address goes to getSpiTokenInfo and the
     * reply holds a list.
     */
    default ApiCall<BaseResponseV3<List<GetTokenInfoResponseData>>> getTokenInfo(String tokenAddress) {
        return getSpiTokenInfo(tokenAddress);
    }

    /** The wallet's custom settings (the counterpart of setCustomSettings). */
    default ApiCall<AppSettingResponse> getStaticConfig(String walletOwner, String wallet) {
        // The owner and wallet go to getCustomSettings, and the reply is an AppSettingResponse.
        return getCustomSettings(walletOwner, wallet);
    }

    /**
     * Same call as getWalletActivities: identical arguments, same getActivities target.
     */
    default ApiCall<GetActivitiesResponse> getActivityRecords(String apiKey, Map<String, Object> params) {
        return getActivities(apiKey, params);
    }

    /**
     * Unlike resolveEnsName, this sends the owner to resolveName, though both return
     * EnsAddressResponse.
     */
    default ApiCall<EnsAddressResponse> getEnsAddress(String apiKey, String owner) {
        return resolveName(apiKey, owner);
    }

    /**
     * Passes the request to google2FaSecurity unchanged.
     */
    default ApiCall<Hebao2FaGoogleSecurityResponse> getGoogleSecurity(Hebao2FaGoogleSecurityRequest request) {
        return google2FaSecurity(request);
    }

    /**
     * queryVerifyWays and requestTwoFactorWays below both call twoFaWays with the same request.
     */
    default ApiCall<Hebao2FaWaysResponse> queryVerifyWays(Hebao2FaWaysRequest request) {
        return twoFaWays(request);
    }

    /**
     * Same target and argument as queryVerifyWays.
     */
    default ApiCall<Hebao2FaWaysResponse> requestTwoFactorWays(Hebao2FaWaysRequest request) {
        return twoFaWays(request);
    }

    /**
     * The request goes to getCodeForTwoFaWays; the code response type differs from the ways
     * response.
     */
    default ApiCall<Hebao2FaCodeResponse> sendVerifyCode(Hebao2FaSendCodeRequest request) {
        return getCodeForTwoFaWays(request);
    }

    /**
     * Takes no arguments; the config is read from twoFaConfig.
     */
    default ApiCall<Hebao2FaConfigResponse> getTwoFactorConfig() {
        return twoFaConfig();
    }

    /**
     * The wallet and network go to twoFAStatus in this order.
     */
    default ApiCall<Hebao2FaStatusResponse> getTwoFactorStatus(String wallet, String network) {
        return twoFAStatus(wallet, network);
    }

    /**
     * Adds a filename ahead of wallet and network, in the order twoFAStatusWithFilename takes
     * them.
     */
    default ApiCall<Hebao2FaStatusResponse> getTwoFactorStatusForWallet(String filename, String wallet, String network) {
        return twoFAStatusWithFilename(filename, wallet, network);
    }

    /**
     * Wallet, action and network keep their order in getWalletStatusWithTwoFaWays.
     */
    default ApiCall<Hebao2faWalletStatusResponse> getWalletStatus(String wallet, String action, String network) {
        return getWalletStatusWithTwoFaWays(wallet, action, network);
    }

    /**
     * Here offset and limit are Strings rather than numbers, and all six values go to
     * getBalanceWalletNft in the same order.
     */
    default ApiCall<BaseResponseV3<BalanceWalletNftResponse>> getWalletNftBalances(String apiKey, String wallet, String nftTypes, String offset, String limit, String metadata) {
        return getBalanceWalletNft(apiKey, wallet, nftTypes, offset, limit, metadata);
    }

    /** The gas settings of an ENS registration (wallet, ens, network). */
    default ApiCall<GetGasSettingResponse> queryGasSettingMap(Map<String, Object> params) {
        // The map goes to getRegisterEnsGasSettings unchanged.
        return getRegisterEnsGasSettings(params);
    }

    /**
     * The request goes to dexOpenAccount, and the reply carries the DEX account id.
     */
    default ApiCall<GetDexAccountIDResponse> getDexAccountId(GetDexAccountIDRequest request) {
        return dexOpenAccount(request);
    }

    /**
     * Locks gas for the L1/L2 activation through lockActivateL1L2GasSettings, returning the same
     * response type as getL1L2GasSettings.
     */
    default ApiCall<WalletActiviteLockL1L2GasResponse> lockL1L2Gas(WalletActiviteLockL1L2GasRequest request) {
        return lockActivateL1L2GasSettings(request);
    }

    /**
     * The activation request goes to submitL1L2CreationRequest unchanged.
     */
    default ApiCall<SubmitL1L2CreationResponse> submitL1L2Creation(WalletActiviteSubmitL1L2Request request) {
        return submitL1L2CreationRequest(request);
    }

    /**
     * The owner comes first and the trace request second, in traceUserop's order.
     */
    default ApiCall<SendMetaTxResponse> postUseropTrace(String walletOwner, UseropTraceRequest request) {
        return traceUserop(walletOwner, request);
    }

    /**
     * Passes the confirmation request to activableConfirm.
     */
    default ApiCall<CommonResponse> confirmActivable(ActivableConfirmRequest request) {
        return activableConfirm(request);
    }

    /**
     * This and lockContinueCreateGasSetting take the same owner and request types but call
     * different endpoints: lockCreateWalletGasSettings here.
     */
    default ApiCall<LockCreateWalletGasSettingResponse> lockCreateGasSetting(String walletOwner, LockCreateWalletGasSetting request) {
        return lockCreateWalletGasSettings(walletOwner, request);
    }

    /**
     * Same arguments as lockCreateGasSetting, sent to activateCreateWalletGasSettings instead.
     */
    default ApiCall<LockCreateWalletGasSettingResponse> lockContinueCreateGasSetting(String walletOwner, LockCreateWalletGasSetting request) {
        return activateCreateWalletGasSettings(walletOwner, request);
    }

    /**
     * Takes only a map and returns the same LockCreateWalletGasSettingResponse type as the two
     * lock calls above, through createWalletTask.
     */
    default ApiCall<LockCreateWalletGasSettingResponse> queryCreateGasSetting(Map<String, Object> params) {
        return createWalletTask(params);
    }
}
