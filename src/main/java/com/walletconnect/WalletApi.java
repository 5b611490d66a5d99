/*
 * Declares the HTTP endpoints the wallet client calls as one Retrofit service interface. It covers
 * exchange and vault queries, staking, AMM pools, dual investment, order placement and
 * cancellation, wallet creation and guardian approval, contacts, lucky-token packets, NFT
 * transfers, two-factor settings and market data. Each abstract method maps to one request: its
 * annotation gives the verb and relative path, and its arguments fill @Header, @Query, @QueryMap
 * and @Body slots. Retrofit builds the implementation at runtime, so the interface holds no shared
 * state and requires no call order. Most api/v3 endpoints wrap their payload in BaseResponseV3,
 * while most api/wallet endpoints return their response class directly.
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

public interface WalletApi {


    // exchange
    @GET("api/v3/exchange/tokens")
    ApiCall<BaseResponseV3<List<Token>>> getExchangeTokens(@Header("X-API-KEY") String apiKey);

    /**
     * Unlike the neighbouring exchange calls, this one sends no X-API-KEY header and no
     * parameters, so the request is the same for every caller; the token list comes back inside
     * the BaseResponseV3 envelope.
     */
    @GET("api/v3/exchange/notWithdrawContractTokens")
    ApiCall<BaseResponseV3<List<Token>>> getNotWithdrawContractTokens();

    /**
     * Decodes into the same MarketResponse model that getMixMarkets uses for api/v3/mix/markets,
     * so exchange and mixed market lists can be handled by the same code.
     */
    @GET("api/v3/exchange/markets")
    ApiCall<BaseResponseV3<MarketResponse>> getExchangeMarkets(@Header("X-API-KEY") String apiKey);

    /**
     * The API key header is the only input; passing a null key makes Retrofit leave the header out
     * entirely rather than send an empty value.
     */
    @GET("api/v3/exchange/info")
    ApiCall<BaseResponseV3<DexExchangeInfoResponse>> getExchangeInfo(@Header("X-API-KEY") String apiKey);

    /**
     * accountId is a boxed Integer, so a null argument drops the accountId query parameter instead
     * of sending a value; the balances decode as BalanceDex, the same element type
     * getVaultBalances returns.
     */
    @GET("api/v3/user/balances")
    ApiCall<BaseResponseV3<List<BalanceDex>>> getDexBalances(@Header("X-API-KEY") String apiKey, @Query("accountId") Integer accountId);

    /**
     * Vault tokens decode as TokenVault rather than the Token type used by getExchangeTokens and
     * getNotWithdrawContractTokens, so the two lists are not interchangeable.
     */
    @GET("api/v3/vault/tokens")
    ApiCall<BaseResponseV3<List<TokenVault>>> getVaultTokens(@Header("X-API-KEY") String apiKey);

    /**
     * Sends no header or parameter at all; the vault market list is requested the same way for
     * every caller.
     */
    @GET("api/v3/vault/markets")
    ApiCall<BaseResponseV3<List<MarketVault>>> getVaultMarkets();

    /**
     * accountId is a primitive long, so it is always present in the URL; an unset account of 0 is
     * sent as accountId=0 rather than being omitted.
     */
    @GET("api/v3/vault/getAvailableNft")
    ApiCall<BaseResponseV3<VaultGetAvailableNftResponse>> getVaultAvailableNft(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId);

    /**
     * Follows the same pattern as getVaultAvailableNft: the API key header plus an accountId that
     * is always sent because it is a primitive long.
     */
    @GET("api/v3/vault/account")
    ApiCall<BaseResponseV3<AccountVault>> getVaultAccount(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId);

    /**
     * Loan, join and exit each post a typed request body with both the X-API-KEY and X-API-SIG
     * headers and decode the same SubmitOrderResponse; a null body makes Retrofit reject the call
     * before anything is sent.
     */
    @POST("api/v3/vault/loan")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitVaultLoan(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body VaultLoanRequest request);

    /**
     * Takes the same header pair and returns the same response as submitVaultLoan; only the body
     * type VaultJoinRequest differs.
     */
    @POST("api/v3/vault/join")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> joinVault(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body VaultJoinRequest request);

    /**
     * Counterpart of joinVault that posts a VaultExitRequest, with the same key and signature
     * headers.
     */
    @POST("api/v3/vault/exit")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> exitVault(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body VaultExitRequest request);

    /**
     * All filters travel in the map, and each entry becomes one query parameter. Retrofit throws
     * if the map, a key or a value is null, so callers must leave unused filters out of the map
     * rather than map them to null.
     */
    @GET("api/v3/vault/getOperations")
    ApiCall<BaseResponseV3<VaultOperationsResponse>> getVaultOperations(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> map);

    /**
     * Looks up one operation by hash. The data is the nested VaultOperationsResponseData entry,
     * not the paged VaultOperationsResponse that getVaultOperations returns.
     */
    @GET("api/v3/vault/getOperationByHash")
    ApiCall<BaseResponseV3<VaultOperationsResponse.VaultOperationsResponseData>> getVaultOperationByHash(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("hash") String hash);

    /**
     * accountId is always sent. tokens is a single string query value that is dropped from the URL
     * when null.
     */
    @GET("api/v3/vault/balances")
    ApiCall<BaseResponseV3<List<BalanceDex>>> getVaultBalances(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("tokens") String tokens);

    /**
     * Needs no API key. The payload is a list of the nested VaultTokenPrice type instead of a
     * wrapper object.
     */
    @GET("api/v3/vault/tokenPrice")
    ApiCall<BaseResponseV3<List<VaultTokenPriceResponse.VaultTokenPrice>>> getVaultTokenPrices(@Query("tokenIds") String tokenIds);

    /**
     * Unlike loan, join and exit, a vault order is posted with only the key header and no
     * X-API-SIG. Its body is SubmitSwapRequest, the same type that submitTradeOrder and
     * submitOrder send.
     */
    @POST("api/v3/vault/order")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitVaultOrder(@Header("X-API-KEY") String apiKey, @Body SubmitSwapRequest request);

    /**
     * Depth parameters come only from the map, so the request carries nothing the caller did not
     * add. The result type is shared with depth, getDepth and getMixDepth.
     */
    @GET("api/v3/vault/depth")
    ApiCall<BaseResponseV3<GetDepthsResponse>> getVaultDepth(@QueryMap Map<String, Object> paramMaps);

    // stake
    @GET("api/v3/stake/products")
    ApiCall<BaseResponseV3<StakeProductInfoResponse>> getStakeProducts();

    /**
     * Posts a StakingL2Request together with the key and signature headers. It decodes the shared
     * SubmitOrderResponse, like the vault write calls.
     */
    @POST("api/v3/stake/stake")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitStake(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body StakingL2Request request);

    /**
     * Redemption decodes SingleResultVolumeResponse instead of SubmitOrderResponse, so its result
     * must be read differently from that of submitStake.
     */
    @POST("api/v3/stake/redeem")
    ApiCall<BaseResponseV3<SingleResultVolumeResponse>> redeemStake(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body StakingRedeemRequest request);

    /**
     * accountId, tokenId, limit and offset are primitives and are always sent, so a limit of 0 or
     * an offset of 0 reaches the server as a literal zero. statuses is a string that is left out
     * only when null.
     */
    @GET("api/v3/stake/user/summary")
    ApiCall<BaseResponseV3<StakingRecordResponse>> getStakingSummary(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("tokenId") long tokenId, @Query("limit") int limit, @Query("offset") int offset, @Query("statuses") String statuses);

    /**
     * Pages by limit and offset like getStakingSummary, but has no statuses filter; all four
     * numeric values are always present in the query.
     */
    @GET("api/v3/stake/user/transactions")
    ApiCall<BaseResponseV3<StakingTransactionResponse>> getStakingTransactions(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("tokenId") long tokenId, @Query("limit") int limit, @Query("offset") int offset);

    // AMM
    @GET("api/v3/amm/pools")
    ApiCall<BaseResponseV3<GetAmmMarketsResponse>> getAmmPools();

    /**
     * Returns the snapshot of every pool in one list, with no filter. getAmmBalance returns a
     * single AmmSnapShot for one pool address instead.
     */
    @GET("api/v3/amm/balances")
    ApiCall<BaseResponseV3<List<AmmSnapShot>>> getAmmBalances();

    /**
     * poolAddress selects one pool and is the only parameter; a null address drops it from the
     * URL.
     */
    @GET("api/v3/amm/balance")
    ApiCall<BaseResponseV3<AmmSnapShot>> getAmmBalance(@Query("poolAddress") String poolAddress);

    /**
     * The map is Map<String, String>, unlike most query maps here, which take Object values, so
     * every allowance parameter must already be a string when it is put in.
     */
    @GET("api/v3/eth/allowances")
    ApiCall<BaseResponseV3<GetAllowancesResponse>> getEthAllowances(@QueryMap Map<String, String> queryMap);

    /**
     * Sends no API key; owner is the only query parameter and is omitted when null.
     */
    @GET("api/v3/eth/nonce")
    ApiCall<BaseResponseV3<GetLastNonceResponse>> getEthNonce(@Query("owner") String owner);

    /**
     * Exit and join post typed bodies with only X-API-KEY and no signature. They decode the
     * pool-specific AmmExitResponse and AmmJoinResponse rather than SubmitOrderResponse.
     */
    @POST("api/v3/amm/exit")
    ApiCall<BaseResponseV3<AmmExitResponse>> exitAmmPool(@Header("X-API-KEY") String apiKey, @Body AmmExitRequest request);

    /**
     * Counterpart of exitAmmPool: the same single key header, with an AmmJoinRequest body.
     */
    @POST("api/v3/amm/join")
    ApiCall<BaseResponseV3<AmmJoinResponse>> joinAmmPool(@Header("X-API-KEY") String apiKey, @Body AmmJoinRequest request);

    /**
     * Rewards are looked up by owner string alone, with no key header.
     */
    @GET("api/v3/amm/rewards")
    ApiCall<BaseResponseV3<AmmRewardsResponse>> getAmmRewards(@Query("owner") String owner);

    /**
     * Paging and filters come entirely from the map, and the request is sent under the caller's
     * API key.
     */
    @GET("api/v3/amm/user/transactions")
    ApiCall<BaseResponseV3<AmmRecordsResponse>> getAmmUserTransactions(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> map);

    /**
     * The path sits directly under api/v3, not under the api/v3/amm prefix of the other pool
     * calls, and the request takes no parameters.
     */
    @GET("api/v3/poolsStats")
    ApiCall<BaseResponseV3<List<AmmPoolsStatusResponseData>>> getAmmPoolsStats();

    // defi dual
    @GET("api/v3/dual/index")
    ApiCall<BaseResponseV3<DualIndexResponse>> getDualIndex(@Query("baseSymbol") String baseToken, @Query("quoteSymbol") String quoteSymbol);

    /**
     * The Java parameter baseToken is sent under the query key baseSymbol. productIds is one
     * string value and is omitted when null.
     */
    @GET("api/v3/dual/prices")
    ApiCall<BaseResponseV3<DualPricesResponse>> getDualPrices(@Query("baseSymbol") String baseToken, @Query("productIds") String productIds);

    /**
     * All dual product filters travel in the map; a null key or value makes Retrofit throw before
     * the request is sent.
     */
    @GET("api/v3/dual/infos")
    ApiCall<BaseResponseV3<DualInfosResponse>> getDualInfos(@QueryMap Map<String, Object> map);

    /**
     * Takes neither account nor key, so it returns the same list of DualBalance to every caller.
     */
    @GET("api/v3/dual/balance")
    ApiCall<BaseResponseV3<List<DualBalance>>> getDualBalances();

    /**
     * Sends the key header plus accountId, which is a primitive long and is therefore always
     * present.
     */
    @GET("api/v3/dual/rewards")
    ApiCall<BaseResponseV3<DualRewordsResponse>> getDualRewards(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId);

    /**
     * Filters and paging for dual transactions come from the map and are sent under the API key.
     */
    @GET("api/v3/dual/transactions")
    ApiCall<BaseResponseV3<DualTransactionsResponse>> getDualTransactions(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> map);

    /**
     * lockTag and status are independent string filters, and each is dropped when null; accountId
     * is always present.
     */
    @GET("api/v3/dual/lockRecordAmount")
    ApiCall<BaseResponseV3<DualLockedResponse>> getDualLockedAmount(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("lockTag") String lockTag, @Query("status") String status);

    /**
     * Posts the order with only the API key. The reinvest variant below also requires X-API-SIG.
     */
    @POST("api/v3/dual/order")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitDualOrder(@Header("X-API-KEY") String apiKey, @Body OrderDualRequest request);

    /**
     * Decodes the same response as submitDualOrder, but posts an OrderDualReinvestRequest and adds
     * a signature header.
     */
    @POST("api/v3/dual/order/reinvest")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitDualReinvestOrder(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body OrderDualReinvestRequest request);

    // trade
    @GET("api/v3/mix/markets")
    ApiCall<BaseResponseV3<MarketResponse>> getMixMarkets(@Header("X-API-KEY") String apiKey);

    /**
     * Shares the btrade prefix with getCexOrders, getCexMarkets and getDepth. It posts a
     * SubmitSwapRequest with only the key header.
     */
    @POST("api/v3/btrade/order")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitTradeOrder(@Header("X-API-KEY") String apiKey, @Body SubmitSwapRequest request);

    /**
     * Sends the same body type as submitTradeOrder, but on api/v3/order and with an X-API-SIG
     * header as well.
     */
    @POST("api/v3/order")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitOrder(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body SubmitSwapRequest request);

    /**
     * A DELETE on the same path as submitOrder. It has no body, so the orders to cancel are
     * selected by query parameters taken from the map, and both the key and signature headers are
     * sent.
     */
    @DELETE("api/v3/order")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> cancelOrders(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @QueryMap Map<String, Object> map);

    /**
     * Order history for the btrade endpoint. It decodes as GetCexOrdersResponse, a different type
     * from the one getOrders returns.
     */
    @GET("api/v3/btrade/orders")
    ApiCall<BaseResponseV3<GetCexOrdersResponse>> getCexOrders(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> map);

    /**
     * Filters for the plain order endpoint come from the map; the result type differs from that of
     * getCexOrders.
     */
    @GET("api/v3/orders")
    ApiCall<BaseResponseV3<GetOrdersResponse>> getOrders(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> map);

    /**
     * Cancels by hash through query parameters with both headers. The data is a List of
     * CancelOrdersResponse, whereas cancelOrders returns a single SubmitOrderResponse.
     */
    @DELETE("api/v3/orders/byHash")
    ApiCall<BaseResponseV3<List<CancelOrdersResponse>>> cancelOrdersByHash(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @QueryMap Map<String, Object> map);

    /**
     * Trade history filters are taken from the map and sent under the API key.
     */
    @GET("api/v3/user/trades")
    ApiCall<BaseResponseV3<GetUserTradesResponse>> getUserTrades(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> map);

    /**
     * market is a string name and accountId is a primitive long; both go into the query, and
     * accountId is always sent.
     */
    @GET("api/v3/user/orderUserRateAmount")
    ApiCall<BaseResponseV3<GetTradeFeeResponse>> getOrderUserRateAmount(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("market") String market);

    /**
     * accountId and sellTokenId are primitive longs, so every request carries both, and a zero for
     * either is sent as 0.
     */
    @GET("api/v3/storageId")
    ApiCall<BaseResponseV3<GetStorageIDResponse>> getStorageId(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("sellTokenId") long sellTokenId);

    /**
     * Shares its path with getOffChainFeeByMarket. This variant sends the key header with
     * tokenSymbol, an amount string and extraType; requestType and extraType are ints and are
     * always sent, even when zero.
     */
    @GET("api/v3/user/offchainFee")
    ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFee(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("requestType") int requestType, @Query("tokenSymbol") String tokenSymbol, @Query("amount") String amount, @Query("extraType") int extraType);

    /**
     * Same endpoint as getOffChainFee, but with no key header and a market string in place of the
     * token symbol, amount and extraType. Retrofit allows both declarations because it parses each
     * method on its own.
     */
    @GET("api/v3/user/offchainFee")
    ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFeeByMarket(@Query("accountId") long accountId, @Query("requestType") int requestType, @Query("market") String market);

    /**
     * One of the few api/v3 calls whose response is not wrapped in BaseResponseV3; type is sent as
     * a string and is omitted when null.
     */
    @GET("api/v3/getAvailableBroker")
    ApiCall<GetAvailableBrokerResponse> getAvailableBrokers(@Query("type") String type);


    /**
     * As with most api/wallet calls, the response class is returned directly rather than inside
     * BaseResponseV3. limit and assetType are ints and are always sent; wallet and currency are
     * dropped when null.
     */
    @GET("api/wallet/v3/userAssets")
    ApiCall<GetUserAssetsReponse> getUserAssets(@Query("wallet") String wallet, @Query("limit") int limit, @Query("assetType") int assetType, @Query("currency") String currency);

    /**
     * offset and limit are primitive ints and always appear in the URL. tokenAddresses and network
     * are optional strings that are dropped when null.
     */
    @GET("api/wallet/v3/balances")
    ApiCall<GetEthBalancesResponse> getEthBalances(@Header("X-API-KEY") String apiKey, @Query("wallet") String wallet, @Query("tokenAddresses") String tokenAddresses, @Query("network") String network, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Activities and operation logs decode into the same GetActivitiesResponse, and each is
     * filtered only through its map.
     */
    @GET("api/wallet/v3/activities")
    ApiCall<GetActivitiesResponse> getActivities(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * Uses a different path from getActivities but the same response type and the same map-based
     * filtering.
     */
    @GET("api/wallet/v3/operationLogs")
    ApiCall<GetActivitiesResponse> getOperationLogs(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * Combines the API key header with a wallet query value.
     */
    @GET("api/wallet/v3/getAppConfigs")
    ApiCall<GetAppConfigResponse> getAppConfigs(@Header("X-API-KEY") String apiKey, @Query("wallet") String wallet);

    /**
     * action is an int and is always sent, so 0 is a real value rather than a missing one.
     */
    @GET("api/wallet/config/countries")
    ApiCall<GetCountryCodeResponse> getCountryCodes(@Query("action") int action);

    /**
     * network is the only query parameter; a null value leaves it out.
     */
    @GET("api/wallet/v3/register")
    ApiCall<GetRegisterInfoResponse> getRegisterInfo(@Query("network") String network);

    /**
     * Has no version prefix and takes no input.
     */
    @GET("api/timestamp")
    ApiCall<GetApiTimestampResponse> getTimeStamp();

    /**
     * action here is a string and is omitted when null, unlike getCountryCodes, where it is an int
     * that is always sent.
     */
    @GET("api/wallet/v3/captcha/require")
    ApiCall<CaptchaRequireResponse> getCaptchaRequireConfig(@Query("action") String action);

    /**
     * Sends only the wallet query, with no key or signature header.
     */
    @GET("api/wallet/v3/walletModules")
    ApiCall<GetWalletModulesResponse> getWalletModules(@Query("wallet") String wallet);

    /**
     * The walletOwner argument is placed in the X-API-SIG header, not in a query parameter.
     */
    @GET("api/wallet/v3/getCustomSettings")
    ApiCall<AppSettingResponse> getCustomSettings(@Header("X-API-SIG") String walletOwner, @Query("wallet") String wallet);

    /**
     * Posts the user-operation request body and decodes the paymaster response directly, with no
     * authentication header attached.
     */
    @POST("api/wallet/v3/paymaster/paymasterAndData")
    ApiCall<UseropPaymasterAndDatasResponse> getPaymasterAndData(@Body UserOpPaymasterAndDataRequest userOpPaymasterAndDataRequest);

    /**
     * Takes a string-valued query map, so every condition parameter must be converted to a string
     * before it is added.
     */
    @GET("api/wallet/v3/createWalletCondition")
    ApiCall<CheckCreateWalletConditionResponse> checkCreateWalletCondition(@QueryMap Map<String, String> paramMaps);

    /**
     * The Java parameter ownerSign is sent under the query key owner.
     */
    @GET("api/wallet/v3/task/info")
    ApiCall<GetTaskInfoResponse> getTaskInfo(@Query("wallet") String wallet, @Query("owner") String ownerSign, @Query("network") String network);

    /**
     * Decodes the same GetTaskInfoResponse as getTaskInfo, so the result of a bind can be read
     * like a task info lookup.
     */
    @POST("api/wallet/v3/task/bind")
    ApiCall<GetTaskInfoResponse> taskBind(@Body TaikotaskBindRequest request);

    /**
     * walletOwner is sent in X-API-SIG. The response type is shared with sendMetaTx,
     * officialLockOrUnlock and submitApproveRequest.
     */
    @POST("api/wallet/v3/userop/trace")
    ApiCall<SendMetaTxResponse> traceUserop(@Header("X-API-SIG") String walletOwner, @Body UseropTraceRequest uetopTraceRequest);

    /**
     * Gas settings for ENS registration decode into the same GetGasSettingResponse as
     * getGasSettings, but this call sends no key header.
     */
    @GET("api/wallet/v3/registerEnsGasSettings")
    ApiCall<GetGasSettingResponse> getRegisterEnsGasSettings(@QueryMap Map<String, Object> paramMaps);

    /**
     * Sits under the api/risk prefix; its parameters are string pairs from the map.
     */
    @GET("api/risk/v2/verifyCode")
    ApiCall<VerifyCodeResponse> verifyCode(@QueryMap Map<String, String> paramMaps);

    /**
     * Posts the same ExecuteMetaTxRequest body type as sendMetaTx, but with no header, and decodes
     * DefauleResponse instead.
     */
    @POST("api/wallet/v3/registerEns")
    ApiCall<DefauleResponse> registerEns(@Body ExecuteMetaTxRequest executeMetaTxRequest);

    /**
     * Although it is a GET with map parameters, it decodes the same response type as
     * lockCreateWalletGasSettings and activateCreateWalletGasSettings.
     */
    @GET("api/wallet/v3/createWalletTask2")
    ApiCall<LockCreateWalletGasSettingResponse> createWalletTask(@QueryMap Map<String, Object> paramMaps);

    /**
     * Sends both the key and signature headers, with wallet as the query.
     */
    @GET("api/wallet/v3/point")
    ApiCall<GetPointResponse> getPoint(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Query("wallet") String wallet);

    /**
     * Paging and filter values must be strings, because the map is Map<String, String>.
     */
    @GET("api/wallet/v3/pointRecords")
    ApiCall<GetPointRecordsResponse> getPointRecords(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @QueryMap Map<String, String> params);

    /**
     * The owner value goes into X-API-SIG-FROM, a different header name from the X-API-SIG used by
     * getContacts, addContact and deleteContact.
     */
    @POST("api/wallet/v3/importContacts")
    ApiCall<ImportContactsResponse> importContacts(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG-FROM") String walletOwner, @Body ImportContactsRequest contacts);

    /**
     * Posts a typed body with both the key and signature headers and decodes
     * UpdateUserNameResponse.
     */
    @POST("api/wallet/v3/updateUserName")
    ApiCall<UpdateUserNameResponse> updateUserName(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body UpdateUserNameRequest uodateUserNameRequest);

    /**
     * Sends no headers; only the ActivableConfirmRequest body is posted.
     */
    @POST("api/wallet/v3/activable/confirm")
    ApiCall<CommonResponse> activableConfirm(@Body ActivableConfirmRequest activableConfirmRequest);

    /**
     * The parameters for the address computation come from an Object-valued map, with no headers.
     */
    @GET("api/wallet/v3/computeWalletAddress")
    ApiCall<ComputeWalletAddressResponse> computeWalletAddress(@QueryMap Map<String, Object> paramMaps);

    /**
     * activate and lock share the LockCreateWalletGasSetting body, the X-API-SIG header and the
     * response type; only the path differs.
     */
    @POST("api/wallet/v3/activateCreateWalletGasSettings")
    ApiCall<LockCreateWalletGasSettingResponse> activateCreateWalletGasSettings(@Header("X-API-SIG") String walletOwner, @Body LockCreateWalletGasSetting lockCreateWalletGasSetting);

    /**
     * Counterpart of activateCreateWalletGasSettings that takes exactly the same parameters.
     */
    @POST("api/wallet/v3/lockCreateWalletGasSettings")
    ApiCall<LockCreateWalletGasSettingResponse> lockCreateWalletGasSettings(@Header("X-API-SIG") String walletOwner, @Body LockCreateWalletGasSetting lockCreateWalletGasSetting);

    /**
     * userPayGasCreateWallet, activateCreateWallet and createWallet all post a CreateWalletRequest
     * under X-API-SIG and decode CreateWalletResponse; the path alone selects which creation flow
     * runs.
     */
    @POST("api/wallet/v3/userPayGasCreateWallet")
    ApiCall<CreateWalletResponse> userPayGasCreateWallet(@Header("X-API-SIG") String walletOwner, @Body CreateWalletRequest createWalletRequest);

    /**
     * Has the same signature as userPayGasCreateWallet but a different path.
     */
    @POST("api/wallet/v3/activateCreateWallet")
    ApiCall<CreateWalletResponse> activateCreateWallet(@Header("X-API-SIG") String walletOwner, @Body CreateWalletRequest createWalletRequest);

    /**
     * The third creation path, sharing its body, header and response with the two above.
     */
    @POST("api/wallet/v3/createWallet")
    ApiCall<CreateWalletResponse> createWallet(@Header("X-API-SIG") String walletOwner, @Body CreateWalletRequest createWalletRequest);

    /**
     * A DELETE carries no body here, so the creation to cancel is identified through string query
     * parameters sent alongside X-API-SIG.
     */
    @DELETE("api/wallet/v3/wallet/creation")
    ApiCall<CancelCreateWalletOrderResponse> cancelCreateWallet(@Header("X-API-SIG") String walletOwner, @QueryMap Map<String, String> paramMaps);

    /**
     * Posts a QueryWalletRequest, with the owner value in X-API-SIG.
     */
    @POST("api/wallet/v3/auth/wallets")
    ApiCall<AuthWalletResponse> authWallets(@Header("X-API-SIG") String walletOwner, @Body QueryWalletRequest queryWalletRequest);

    /**
     * Takes only the key header and a body; no signature is sent.
     */
    @POST("api/wallet/v3/checkCreateWallet")
    ApiCall<CheckCreateWalletResponse> checkCreateWallet(@Header("X-API-KEY") String apiKey, @Body CheckCreateWaleltRequest checkCreateWaleltRequest);

    /**
     * ensName is sent under the query key owner. The result type is shared with resolveEns and
     * resolveEnsOnNetwork.
     */
    @GET("api/wallet/v3/resolveName")
    ApiCall<EnsAddressResponse> resolveName(@Header("X-API-KEY") String apiKey, @Query("owner") String ensName);

    /**
     * Sends the key and signature headers together with the wallet query.
     */
    @GET("api/wallet/v3/signInDetail")
    ApiCall<GetSignInDetailResponse> getSignInDetail(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Query("wallet") String wallet);

    /**
     * Sends only fullName. resolveEnsOnNetwork hits the same path with an extra network query.
     */
    @GET("api/wallet/v3/resolveEns")
    ApiCall<EnsAddressResponse> resolveEns(@Header("X-API-KEY") String apiKey, @Query("fullName") String fullName);

    /**
     * trustAddress is optional and is omitted when null, while wallet is sent with the key header.
     */
    @GET("api/wallet/v3/getWhitelist")
    ApiCall<GetWhitelistResponse> getWhitelist(@Header("X-API-KEY") String apiKey, @Query("wallet") String wallet, @Query("trustAddress") String trustAddress);

    /**
     * amount is a BigInteger, which Retrofit's built-in toString conversion writes as plain
     * decimal digits; for example, 1000000000000000000 reaches the URL as that digit string, with
     * no scaling or formatting.
     */
    @GET("api/wallet/v3/tokenPrice")
    ApiCall<HebaoTokenPriceResponse> getTokenPrice(@Header("X-API-KEY") String apiKey, @Query("token") String token, @Query("amount") BigInteger amount);

    /**
     * Sends the key header plus the wallet query.
     */
    @GET("api/wallet/v3/getDailyQuota")
    ApiCall<GetDailyLimitResponse> getDailyQuota(@Header("X-API-KEY") String apiKey, @Query("wallet") String wallet);

    /**
     * limit and intervalType are ints and are always sent; token and currency are optional
     * strings. No key header is attached.
     */
    @GET("api/wallet/v3/tokenPrices")
    ApiCall<GetTokenPricesResponse> getTokenPrices(@Query("token") String token, @Query("limit") int limit, @Query("intervalType") int intervalType, @Query("currency") String currency);

    /**
     * Posts a RewardPointRequest with both the key and signature headers.
     */
    @POST("api/wallet/v3/rewardPoint")
    ApiCall<RewardPointResponse> rewardPoint(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body RewardPointRequest rewardPointRequest);

    /**
     * Sends a search key with offset and limit. The two ints are always present, so a first page
     * of twenty is sent as offset=0&limit=20.
     */
    @GET("api/wallet/v3/tokens/search")
    ApiCall<GetWalletTokenResponse> getWalletTokens(@Query("key") String key, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Wallet lookup parameters come from the map, with the owner value in X-API-SIG.
     */
    @GET("api/wallet/v3/getWallet")
    ApiCall<GetWalletResponse> getWallet(@Header("X-API-SIG") String walletOwner, @QueryMap Map<String, Object> params);

    /**
     * Same path as getWallet with an extra filename header; a null filename drops that header,
     * which makes the request identical to getWallet.
     */
    @GET("api/wallet/v3/getWallet")
    ApiCall<GetWalletResponse> getWalletWithFilename(@Header("X-API-SIG") String walletOwner, @Header("filename") String filename, @QueryMap Map<String, Object> params);

    /**
     * offset and limit are strings here, so a null value drops them from the query instead of
     * sending a number.
     */
    @GET("api/wallet/v3/getBuyWalletAddresses")
    ApiCall<GetWalletAddressResponse> getBuyWalletAddresses(@Query("owner") String walletOwner, @Query("offset") String offset, @Query("limit") String limit);

    /**
     * Takes owner and salt as strings and sends no key or signature.
     */
    @GET("api/wallet/v3/getFreeWalletAddresses")
    ApiCall<GetWalletAddressResponse> getFreeWalletAddresses(@Query("owner") String walletOwner, @Query("salt") String salt);

    /**
     * Gas setting parameters come from the map and are sent under the key header.
     */
    @GET("api/wallet/v3/getGasSettings")
    ApiCall<GetGasSettingResponse> getGasSettings(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> maps);

    /**
     * onlyValid is a primitive boolean and is always sent as true or false. guardian and
     * protectAddress are optional strings.
     */
    @GET("api/wallet/v3/getProtects")
    ApiCall<GetProtectsResponse> getProtects(@Header("X-API-KEY") String apiKey, @Query("guardian") String guardian, @Query("onlyValid") boolean onlyValid, @Query("protectAddress") String protectAddress);

    /**
     * Looks up by guardian address under the key header.
     */
    @GET("api/wallet/v3/getGuardianApproveList")
    ApiCall<GetGuardianApproveListResponse> getGuardianApproveList(@Header("X-API-KEY") String apiKey, @Query("guardian") String guardian);

    /**
     * Posts an ApproveTxUserOpRequest body with only X-API-SIG and decodes SendMetaTxResponse.
     */
    @POST("api/wallet/v3/submitApproveRequest")
    ApiCall<SendMetaTxResponse> submitApproveRequest(@Header("X-API-SIG") String walletOwner, @Body ApproveTxUserOpRequest requestDesc);

    /**
     * Only the key header accompanies the signature body; no X-API-SIG is sent.
     */
    @POST("api/wallet/v3/submitApproveSignature")
    ApiCall<HebaoResponse> submitApproveSignature(@Header("X-API-KEY") String apiKey, @Body SubmitApproveSignatureRequest request);

    /**
     * Sends both the key and signature headers and decodes RejectApproveSignatureResponse.
     */
    @POST("api/wallet/v3/rejectApproveSignature")
    ApiCall<RejectApproveSignatureResponse> rejectApproveSignature(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body RejectApproveSignatureRequest requestDesc);

    /**
     * Decodes HebaoResponse like submitApproveSignature, but requires the signature header as
     * well.
     */
    @POST("api/wallet/v3/cancelApproveMetaTx")
    ApiCall<HebaoResponse> cancelApproveMetaTx(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body CancelApproveIdRequest requestDesc);

    /**
     * owner, wallet and approveRecordId are each optional string queries, sent alongside both
     * headers.
     */
    @GET("api/wallet/v3/getApproveDetail")
    ApiCall<GetApproveDetailResponse> getApproveDetail(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Query("owner") String owner, @Query("wallet") String wallet, @Query("approveRecordId") String approveRecordId);

    /**
     * status is a string filter that is omitted when null.
     */
    @GET("api/wallet/v3/getApproveList")
    ApiCall<GetWalletApproveListResponse> getApproveList(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Query("wallet") String wallet, @Query("status") String status);

    /**
     * Here the signature header's argument is called apiSig; the lookup parameters travel in the
     * map.
     */
    @GET("api/wallet/v3/getGuardians")
    ApiCall<GetGuardiansResponse> getGuardians(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @QueryMap Map<String, Object> map);

    /**
     * Same endpoint as resolveEns plus a network query; when network is null, the two requests are
     * identical.
     */
    @GET("api/wallet/v3/resolveEns")
    ApiCall<EnsAddressResponse> resolveEnsOnNetwork(@Header("X-API-KEY") String apiKey, @Query("fullName") String fullName, @Query("network") String network);

    /**
     * Sends no headers; the whole creation request goes in the body.
     */
    @POST("api/wallet/v3/submitL1L2CreationRequest")
    ApiCall<SubmitL1L2CreationResponse> submitL1L2CreationRequest(@Body WalletActiviteSubmitL1L2Request walletActiviteSubmitL1L2Request);

    /**
     * Sends only the wallet and owner queries, with no headers.
     */
    @GET("api/wallet/v3/checkL1L2Condition")
    ApiCall<CheckL1L2ConditionResponse> checkL1L2Condition(@Query("wallet") String wallet, @Query("owner") String owner);

    /**
     * Takes three optional string queries; any that is null is omitted.
     */
    @GET("api/wallet/v3/activable")
    ApiCall<ActivableResponse> activable(@Query("wallet") String wallet, @Query("owner") String owner, @Query("network") String network);

    /**
     * A GET with string-only query parameters. Its response type is shared with
     * lockActivateL1L2GasSettings, which posts a body instead.
     */
    @GET("api/wallet/v3/activateL1L2GasSettings")
    ApiCall<WalletActiviteLockL1L2GasResponse> activateL1L2GasSettings(@QueryMap Map<String, String> paramMaps);

    /**
     * Sends the key and signature headers plus the wallet query.
     */
    @GET("api/wallet/v3/getContacts")
    ApiCall<GetContactsResponse> getContacts(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Query("wallet") String wallet);

    /**
     * addContact and deleteContact both decode AddContactResponse under the same pair of headers.
     */
    @POST("api/wallet/v3/addContact")
    ApiCall<AddContactResponse> addContact(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body AddContactRequest contactsRequest);

    /**
     * Removes a contact by posting a DeleteContactRequest rather than by using an HTTP DELETE.
     */
    @POST("api/wallet/v3/deleteContact")
    ApiCall<AddContactResponse> deleteContact(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body DeleteContactRequest deleteContactRequest);

    /**
     * Posts to the sendMetaTx2 path with only the key header.
     */
    @POST("api/wallet/v3/sendMetaTx2")
    ApiCall<SendMetaTxResponse> sendMetaTx(@Header("X-API-KEY") String apiKey, @Body ExecuteMetaTxRequest metaTxRequest);

    /**
     * Sends no headers; the lock or unlock request is entirely in the body.
     */
    @POST("api/wallet/v3/officialLockOrUnlock")
    ApiCall<SendMetaTxResponse> officialLockOrUnlock(@Body OfficialLockUnlockRequest officialLockUnlockRequest);

    /**
     * Posts a GetDexAccountIDRequest without any header.
     */
    @POST("api/wallet/v3/dexOpenAccount")
    ApiCall<GetDexAccountIDResponse> dexOpenAccount(@Body GetDexAccountIDRequest request);

    /**
     * Its path pairs with getCustomSettings: this call posts an AppSettingRequest under both
     * headers and decodes DefauleResponse.
     */
    @POST("api/wallet/v3/setCustomSettings")
    ApiCall<DefauleResponse> setAppSettings(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG")String walletOwner, @Body AppSettingRequest appSettingQuery);

    /**
     * Takes no input; the markets come back inside BaseResponseV3.
     */
    @GET("api/v3/defi/markets")
    ApiCall<BaseResponseV3<DefiMarketsResponse>> getDefiMarkets();

    /**
     * Sends only the key header, with an OrderDefiRequest body.
     */
    @POST("api/v3/defi/order")
    ApiCall<BaseResponseV3<SubmitOrderResponse>> submitDefiOrder(@Header("X-API-KEY") String apiKey, @Body OrderDefiRequest orderDefiRequest);

    @HTTP(hasBody = true, method = "DELETE", path = "api/wallet/v3/wallet")
    ApiCall<BaseResponseV3<Hebao2FaWaysResponse>> deleteWallet(@Body HebaoDeleteAccountRequest hebaoDeleteAccountRequest);

    /**
     * The walletOwner argument is sent in X-API-KEY, not in X-API-SIG, and the request goes to the
     * risk-check path.
     */
    @POST("api/risk/v2/checkActionRisk")
    ApiCall<SendMetaTxResponse> traceUserop2(@Header("X-API-KEY") String walletOwner, @Body CheckActionRiskRequest checkActionRiskRequest);

    /**
     * Sends the key and signature headers together with the send request body.
     */
    @POST("api/v3/luckyToken/sendLuckyToken")
    ApiCall<BaseResponseV3<SendRedPacketResponse>> sendLuckyToken(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body SendRedPacketRequest submitRedPacketRequest);

    /**
     * The detail lookup parameters come from the map.
     */
    @GET("api/v3/luckyToken/user/luckyTokenDetail")
    ApiCall<BaseResponseV3<GetRedPacketDetailData>> getLuckyTokenDetail(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * accountId is a boxed Integer and is dropped when null. isNft, offset and limit are
     * primitives and are always sent, with isNft as true or false.
     */
    @GET("api/v3/luckyToken/user/balances")
    ApiCall<BaseResponseV3<List<GetRedPacketWithdrawListResponseData>>> balances(@Header("X-API-KEY") String apiKey, @Query("accountId") Integer accountId, @Query("isNft") boolean isNFT, @Query("offset") long offset, @Query("limit") int limit);

    /**
     * Sends the key header plus a long accountId, and decodes OpenRedPacketResponse rather than a
     * balances list.
     */
    @GET("api/v3/luckyToken/user/nftBalances")
    ApiCall<BaseResponseV3<OpenRedPacketResponse>> nftBalances(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId);

    /**
     * Sends only the key header, with a WithdrawRedPacketRequest body.
     */
    @POST("api/v3/luckyToken/user/withdrawals")
    ApiCall<BaseResponseV3<GetRedPacketWithdrawResponse>> withdrawalsLuckyToken(@Header("X-API-KEY") String apiKey, @Body WithdrawRedPacketRequest submitWithdrawRequest);

    /**
     * The claim history filters come from the map under the key header.
     */
    @GET("api/v3/luckyToken/user/claimHistory")
    ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> claimHistory(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * getLuckyTokens, claimedLuckyTokens and luckyTokenTargets all decode GetRedPacketsResponse
     * from map filters.
     */
    @GET("api/v3/luckyToken/user/luckyTokens")
    ApiCall<BaseResponseV3<GetRedPacketsResponse>> getLuckyTokens(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * Decodes the same response type as getLuckyTokens, on the claimed path.
     */
    @GET("api/v3/luckyToken/user/claimedLuckyTokens")
    ApiCall<BaseResponseV3<GetRedPacketsResponse>> claimedLuckyTokens(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * agents and authorizedSigners take no input, and each decodes a list of GetRpUserInfo.
     */
    @GET("api/v3/luckyToken/agents")
    ApiCall<BaseResponseV3<List<GetRpUserInfo>>> agents();

    /**
     * Has the same shape as agents, on a different path.
     */
    @GET("api/v3/luckyToken/authorizedSigners")
    ApiCall<BaseResponseV3<List<GetRpUserInfo>>> authorizedSigners();

    /**
     * The third list endpoint that decodes GetRedPacketsResponse.
     */
    @GET("api/v3/luckyToken/user/luckyTokenTargets")
    ApiCall<BaseResponseV3<GetRedPacketsResponse>> luckyTokenTargets(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * The result data is declared as Object, so callers get no typed payload from this call.
     */
    @POST("api/v3/luckyToken/submitAddTarget")
    ApiCall<BaseResponseV3<Object>> submitAddTarget(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body SubmitAddTargetRequest submitAddTargetRequest);

    /**
     * Posts an OpenRedPacketRequest with only the key header; claimBlindBox uses the same body and
     * response types.
     */
    @POST("api/v3/luckyToken/claimLuckyToken")
    ApiCall<BaseResponseV3<OpenRedPacketResponse>> scanRedEnvelope(@Header("X-API-KEY") String apiKey, @Body OpenRedPacketRequest openRedPacketRequest);

    /**
     * Decodes the same response type as getLuckyTokenDetail, on a different path.
     */
    @GET("api/v3/luckyToken/user/blindBoxDetail")
    ApiCall<BaseResponseV3<GetRedPacketDetailData>> getBlindBoxDetail(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * Decodes the same response type as claimHistory.
     */
    @GET("api/v3/luckyToken/user/claimBlindBoxHistory")
    ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> claimBlindBoxHistory(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramMaps);

    /**
     * Mirrors scanRedEnvelope's body and response on the blind box path.
     */
    @POST("api/v3/luckyToken/claimBlindBox")
    ApiCall<BaseResponseV3<OpenRedPacketResponse>> claimBlindBox(@Header("X-API-KEY") String apiKey, @Body OpenRedPacketRequest openRedPacketRequest);

    /**
     * Sends no key header. accountId is a boxed Integer and is omitted when null.
     */
    @GET("api/v3/claim/totalClaimInfo")
    ApiCall<BaseResponseV3<GetDexFeeRewardsResponse>> totalClaimInfo(@Query("accountId") Integer accountId);

    /**
     * The data is declared as Object; both the key and signature headers are required.
     */
    @POST("api/v3/claim/claim")
    ApiCall<BaseResponseV3<Object>> feeClaim(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body DexFeeClaimRequest defiFeeClaim);

    /**
     * The market trade parameters come from the map.
     */
    @GET("api/v3/trade")
    ApiCall<BaseResponseV3<GetMarketTradesResponse>> trade(@QueryMap Map<String, Object> paramMaps);

    /**
     * market is the only query parameter.
     */
    @GET("api/v3/mix/ticker")
    ApiCall<BaseResponseV3<GetTickersResponse>> tickers(@Query("market") String market);

    /**
     * The candlestick parameters come from the map. getMixCandlestick decodes the same
     * GetCandlesResponse on the mix path.
     */
    @GET("api/v3/candlestick")
    ApiCall<BaseResponseV3<GetCandlesResponse>> getCandles(@QueryMap Map<String, Object> paramMaps);

    /**
     * The NFT trade filters come from the map under the key header.
     */
    @GET("api/v3/new/user/nft/trades")
    ApiCall<BaseResponseV3<NftTradesResponse>> nftTrades(@Header("X-API-KEY") String apiKey, @QueryMap Map<String,Object> query);

    /**
     * The Java parameter marketName is sent as ammPoolMarket.
     */
    @GET("api/v3/game/rank")
    ApiCall<BaseResponseV3<GetRankingResponse>> getRank(@Query("ammPoolMarket") String marketName);

    /**
     * Returns a single nested ranklist entry instead of the whole GetRankingResponse.
     */
    @GET("api/v3/game/user/rank")
    ApiCall<BaseResponseV3<GetRankingResponse.GetRankingResponseRanklist>> getUserRank(@Query("owner") String owner, @Query("ammPoolMarket") String ammPoolMarket);

    /**
     * The depth parameters come only from the map.
     */
    @GET("api/v3/depth")
    ApiCall<BaseResponseV3<GetDepthsResponse>> depth(@QueryMap Map<String, Object> paramMaps);

    /**
     * The network is sent in a header named network, not as a query. The path is under api/v2 and
     * the response is not wrapped.
     */
    @POST("api/v2/delegator/ethCall")
    ApiCall<ETHCallResponse> ethCall(@Header("network") String network, @Body ETHCallRequest ethCallRequenst);

    /**
     * Uses the same network header as ethCall, but on a v3 path, wrapped in BaseResponseV3 with a
     * string-to-string map as its data.
     */
    @POST("api/v3/delegator/getCode")
    ApiCall<BaseResponseV3<Map<String, String>>> getCode(@Header("network") String network, @Body CheckAddressContractRequest checkAddressContractRequest);

    /**
     * Both ids are sent as strings and are dropped when null; the data is typed as
     * ETHCallResponse.
     */
    @GET("api/v3/datacenter/getNftBurnAddress")
    ApiCall<BaseResponseV3<ETHCallResponse>> getNftBurnAddress(@Query("accountId") String accountId, @Query("tokenId") String tokenId);


    /**
     * transfer and repay post the same Transfer3d6Request with the key and signature headers, and
     * both decode Submit3d6TransferResponse.
     */
    @POST("api/v3/transfer")
    ApiCall<BaseResponseV3<Submit3d6TransferResponse>> transfer(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body Transfer3d6Request transfer3d6Request);

    /**
     * Identical to transfer except that the path sits under the vault prefix.
     */
    @POST("api/v3/vault/repay")
    ApiCall<BaseResponseV3<Submit3d6TransferResponse>> repay(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body Transfer3d6Request transfer3d6Request);

    /**
     * Transactions are filtered through the map under the key header.
     */
    @GET("api/v3/user/transactions")
    ApiCall<BaseResponseV3<UserTransactionsResponse>> userTransaction(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> params);

    /**
     * Bills are filtered through the map under the key header.
     */
    @GET("api/v3/user/bills")
    ApiCall<BaseResponseV3<GetUserBillsResponse>> getUserBills(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> params);

    /**
     * Sends only the signature header, with no key.
     */
    @POST("api/v3/account")
    ApiCall<BaseResponseV3<Submit3d6TransferResponse>> postAccount(@Header("X-API-SIG") String walletOwner, @Body UpdateAccountRequest updateAccountRequest);

    /**
     * Same path and body as postAccount plus X-API-SIG-REFER; a null referSign drops that header,
     * which reduces the request to postAccount's.
     */
    @POST("api/v3/account")
    ApiCall<BaseResponseV3<Submit3d6TransferResponse>> postAccountWithRefer(@Header("X-API-SIG") String walletOwner, @Header("X-API-SIG-REFER") String referSign, @Body UpdateAccountRequest updateAccountRequest);

    /**
     * Looks up by owner, with no headers.
     */
    @GET("api/v3/account")
    ApiCall<BaseResponseV3<GetAccountResponse>> getAccount(@Query("owner") String owner);

    /**
     * Sends both the key and signature headers with the vote body.
     */
    @POST("api/wallet/v3/voteGuardianAddition")
    ApiCall<VoteGuardianResponse> voteGuardianAddition(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String walletOwner, @Body VoteGuardianAdditionRequest voteGuardianAdditionRequest);


    /**
     * reason is an int and is always sent alongside accountId.
     */
    @GET("api/v3/user/refer/statistic")
    ApiCall<BaseResponseV3<ReferStatistics>> referStatistic(@Header("X-API-KEY") String apiKey,
                                                            @Query("accountId") long accountId, @Query("reason") int reason);

    /**
     * limit is an int and offset a long, and both are always sent.
     */
    @GET("api/v3/user/refer/profit/self")
    ApiCall<BaseResponseV3<ReferSelfProfit>> selfRefer(@Header("X-API-KEY") String apiKey,
                                                       @Query("accountId") long accountId, @Query("limit") int limit, @Query("offset") long offset);

    /**
     * Takes the same paging parameters as selfRefer, on the downsides path.
     */
    @GET("api/v3/user/refer/profit/downsides")
    ApiCall<BaseResponseV3<ReferDownsidesProfit>> downsidesProfit(@Header("X-API-KEY") String apiKey,
                                                                  @Query("accountId") long accountId, @Query("limit") int limit, @Query("offset") long offset);

    /**
     * defiTransactions and defiStakeTransactions take the same kind of map and both decode
     * DefiTransactionsResponse; only the path differs.
     */
    @GET("api/v3/defi/transactions")
    ApiCall<BaseResponseV3<DefiTransactionsResponse>> defiTransactions(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> defiRequest);

    /**
     * The stake variant of defiTransactions, with the same parameters and result type.
     */
    @GET("api/v3/defi/stake/transactions")
    ApiCall<BaseResponseV3<DefiTransactionsResponse>> defiStakeTransactions(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> defiRequest);

    /**
     * Not wrapped in BaseResponseV3, although the path is under api/v3.
     */
    @GET("api/v3/defi/rewards")
    ApiCall<DefiRewardsReponse> defiInvestRewards(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId);

    /**
     * Also unwrapped, and takes no input.
     */
    @GET("api/v3/estimatedBlockTime")
    ApiCall<GetEstimatedBlockTimeResponse> getEstimatedBlockTime();

    /**
     * Sends name only. getStaticConfigForNetwork adds network on the same path.
     */
    @GET("api/wallet/staticconfig")
    ApiCall<GetStaticConfigResponse> getStaticConfig(@Query("name") String name);

    /**
     * Sends the network and wallet queries under api/wallet, without a v3 segment.
     */
    @GET("api/wallet/upgradable")
    ApiCall<CheckWalletContractUpgradeResponse> getUpgradable(@Query("network") String network, @Query("wallet") String wallet);

    /**
     * Same path as getStaticConfig; a null network reduces it to that call.
     */
    @GET("api/wallet/staticconfig")
    ApiCall<GetStaticConfigResponse> getStaticConfigForNetwork(@Query("name") String name, @Query("network") String network);

    /**
     * The int paging values and the long timeAfter are always sent. accountId is an int here,
     * unlike the long used by most account calls.
     */
    @GET("api/v3/user/collection/details")
    ApiCall<BaseResponseV3<NftCollectionResponse>> getCollectionDetails(@Header("X-API-KEY") String apiKey, @Query("accountId") int accountId, @Query("limit") int limit, @Query("offset") int offset, @Query("timeAfter") long timeAfter);

    /**
     * The signature header is the first argument and the key the second, the reverse of transfer's
     * order, so callers must pass the arguments in this order.
     */
    @POST("api/v3/nft/transfer")
    ApiCall<BaseResponseV3<Submit3d6TransferResponse>> submit3d6Transfer(@Header("X-API-SIG") String walletOwner, @Header("X-API-KEY") String apiKey,@Body NftTransferRequest nftTransferRequest);

    /**
     * Uses the same header order as submit3d6Transfer: signature first, then key.
     */
    @POST("api/v3/nft/withdrawal")
    ApiCall<BaseResponseV3<OffChainWithdrawalsResponse>> submitOffChainWithdrawals(@Header("X-API-SIG") String walletOwner, @Header("X-API-KEY") String apiKey,@Body NftWithDrawRequest nftOffChainWithDrawRequest);

    /**
     * The metadata lookup parameters come from the map under the key header.
     */
    @GET("api/v3/nft/uri/thumbnail")
    ApiCall<BaseResponseV3<GetNftMetaDataResponse>> getNftMetaData(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> defiRequest);

    /**
     * The result data is a Boolean. Only accountId is sent, with no key header.
     */
    @GET("api/v3/nft/collection/unknown")
    ApiCall<BaseResponseV3<Boolean>> judgeContract(@Query("accountId") long accountId);

    /**
     * network, wallet and guardian are optional string queries, sent under the key header.
     */
    @GET("api/wallet/v3/guardian/interdependent")
    ApiCall<GuardianInterdependentResponse> interdependent(@Header("X-API-KEY") String apiKey, @Query("network")String network, @Query("wallet") String wallet, @Query("guardian")String guardian);

    /**
     * Same path as twoFAStatus with an extra filename header; a null filename makes the two
     * requests identical.
     */
    @GET("api/wallet/v3/2fa/status")
    ApiCall<Hebao2FaStatusResponse> twoFAStatusWithFilename(@Header("filename") String filename, @Query("wallet") String wallet, @Query("network") String network);

    /**
     * Sends only the wallet and network queries.
     */
    @GET("api/wallet/v3/2fa/status")
    ApiCall<Hebao2FaStatusResponse> twoFAStatus(@Query("wallet") String wallet, @Query("network") String network);

    /**
     * Takes no input.
     */
    @GET("api/wallet/v3/2fa/config")
    ApiCall<Hebao2FaConfigResponse> twoFaConfig();

    /**
     * Posts only the request body, with no headers.
     */
    @POST("api/wallet/v3/2fa/code")
    ApiCall<Hebao2FaCodeResponse> getCodeForTwoFaWays(@Body Hebao2FaSendCodeRequest sendCodeRequest);

    /**
     * Posts only the request body, with no headers.
     */
    @POST("api/wallet/v3/2fa/google")
    ApiCall<Hebao2FaGoogleSecurityResponse> google2FaSecurity(@Body Hebao2FaGoogleSecurityRequest googleSecuritySecretRequest);

    /**
     * twoFaWays and recoverSecret both post Hebao2FaWaysRequest and decode Hebao2FaWaysResponse;
     * only the path differs.
     */
    @POST("api/wallet/v3/2fa/way")
    ApiCall<Hebao2FaWaysResponse> twoFaWays(@Body Hebao2FaWaysRequest waysRequest);

    /**
     * Uses the same body and response as twoFaWays.
     */
    @POST("api/wallet/v3/2fa/recover/secret")
    ApiCall<Hebao2FaWaysResponse> recoverSecret(@Body Hebao2FaWaysRequest recoverApiRequest);

    /**
     * Takes three string queries, each omitted when null.
     */
    @GET("api/wallet/v3/2fa/ways")
    ApiCall<Hebao2faWalletStatusResponse> getWalletStatusWithTwoFaWays(@Query("wallet") String wallet, @Query("action") String action, @Query("network") String network);


    /**
     * Posts only the registration body.
     */
    @POST("api/wallet/v3/eoaAddress")
    ApiCall<RegisterEOAWalletResponse> eoaAddress(@Body RegisterEOAWalletRequest registerEOAWalletRequest);

    /**
     * Posts only the raw transaction body.
     */
    @POST("api/wallet/v3/rawTx")
    ApiCall<EOASendRawTxResponse> rawTx(@Body EOASendRawTxRequest rawTxRequest);

    /**
     * Sends the filename header plus the body, under the api/notifier prefix.
     */
    @POST("api/notifier/v3/registerDeviceIdBatch")
    ApiCall<RegisterDeviceIdResponse> registerDeviceIdBatch(@Header("filename") String filename, @Body RegisterPushDeviceId registerPushDeviceId);

    /**
     * Takes no input and has no v3 segment.
     */
    @GET("api/wallet/getLatestVersion")
    ApiCall<GetAppVersionResponse> getLatestVersion();

    /**
     * The leading slash makes Retrofit resolve this path from the host root and discard any path
     * in the base URL, unlike every other endpoint here.
     */
    @GET("/v3/ws/key")
    ApiCall<BaseResponseV3<GetWebSocketKeyResponse>> getWebSocketKey();

    /**
     * productType is an int and is always sent; query and address are strings.
     */
    @GET("api/v3/getHmacSignature")
    ApiCall<BaseResponseV3<HmacSignatureResponse>> getHmacSignature(@Query("query")String query, @Query("address")String address,@Query("productType")int productType);

    /**
     * A GET despite its name. tokenId is an int and is always sent; lockTags is a string that is
     * omitted when null.
     */
    @GET("api/v3/user/lockSummary")
    ApiCall<BaseResponseV3<UserLockSummaryResponse>> postUserLockSummary(@Header("X-API-KEY") String apiKey , @Query("accountId") long accountId, @Query("lockTags")String lockTags, @Query("tokenId") int tokenId);

    /**
     * Its parameters come from an Object-valued map.
     */
    @GET("api/v3/datacenter/getDefiApys")
    ApiCall<BaseResponseV3<DefiApysResponse>> getDefiApys(@QueryMap Map<String, Object> paramMaps);

    /**
     * Sends the key header and returns a list of CexMarket.
     */
    @GET("api/v3/btrade/markets")
    ApiCall<BaseResponseV3<List<CexMarket>>> getCexMarkets(@Header("X-API-KEY") String apiKey);

    /**
     * The btrade depth parameters come from the map.
     */
    @GET("api/v3/btrade/depth")
    ApiCall<BaseResponseV3<GetDepthsResponse>> getDepth(@QueryMap Map<String, Object> paramMaps);

    /**
     * The mix depth parameters come from the map.
     */
    @GET("api/v3/mix/depth")
    ApiCall<BaseResponseV3<GetDepthsResponse>> getMixDepth(@QueryMap Map<String, Object> paramMaps);

    /**
     * The Java parameter currency goes to the query key token, and usd goes to the key currency,
     * so the argument names do not match the wire names.
     */
    @GET("api/v3/datacenter/getSupportTokens")
    ApiCall<BaseResponseV3<SupportTokensResponse>> getSupportTokens(@Query("token") String currency, @Query("currency") String usd);

    /**
     * Its parameters come from an Object-valued map.
     */
    @GET("api/v3/datacenter/getCmcTokenRelations")
    ApiCall<BaseResponseV3<CmcTokenRelationsResponse>> getCmcTokenRelations(@QueryMap Map<String, Object> paramMaps);

    /**
     * getTokenInfo and getTokenQuoteTrend both take string-only maps.
     */
    @GET("api/v3/datacenter/getTokenInfo")
    ApiCall<BaseResponseV3<SupportTokensInfoResponse>> getTokenInfo(@QueryMap Map<String, String> paramMaps);

    /**
     * Takes the same string-only map shape as getTokenInfo.
     */
    @GET("api/v3/datacenter/getTokenQuoteTrend")
    ApiCall<BaseResponseV3<SupportTokensQuoteTrendResponse>> getTokenQuoteTrend(@QueryMap Map<String, String> paramMaps);

    /**
     * Sends a single tokenAddress query; the data is a list.
     */
    @GET("api/v3/spi/tokenInfo")
    ApiCall<BaseResponseV3<List<GetTokenInfoResponseData>>> getSpiTokenInfo(@Query("tokenAddress") String tokenAddress);

    /**
     * The data values are Gson's LinkedTreeMap used as a raw type, so nested entries are read by
     * key rather than through a model class.
     */
    @GET("api/v3/spi/getAccountServices")
    ApiCall<BaseResponseV3<Map<String, LinkedTreeMap>>> getSpiAccountServices(@QueryMap Map<String, Object> paramMaps);

    /**
     * Decodes EnsAddressResponse2, a different type from the one resolveEns returns.
     */
    @GET("api/wallet/v3/resolveEthereumEns2")
    ApiCall<EnsAddressResponse2> resolveEthereumEns(@Header("X-API-KEY") String apiKey,
                                                    @Query("fullName") String fullName);

    /**
     * Takes no input.
     */
    @GET("api/v3/eth/gasPrice/1559")
    ApiCall<BaseResponseV3<GetGasPriceRangeResponse>> getGasPriceRange();

    /**
     * Posts a body and shares its response type with activateL1L2GasSettings.
     */
    @POST("api/wallet/v3/lockActivateL1L2GasSettings")
    ApiCall<WalletActiviteLockL1L2GasResponse> lockActivateL1L2GasSettings(@Body WalletActiviteLockL1L2GasRequest walletActiviteLockL1L2GasRequest);

    /**
     * Queries by owner. getWalletContractVersion uses wallet on a different path.
     */
    @GET("api/wallet/v3/contractVersion/owner")
    ApiCall<GetWalletContractVersion> getContractVersion(@Query("owner") String owner);

    /**
     * Sends wallet only. The OnNetwork variant adds network on the same path.
     */
    @GET("api/wallet/v3/contractVersion")
    ApiCall<GetWalletContractVersion> getWalletContractVersion(@Query("wallet") String wallet);

    /**
     * A null network reduces this call to getWalletContractVersion's request.
     */
    @GET("api/wallet/v3/contractVersion")
    ApiCall<GetWalletContractVersion> getWalletContractVersionOnNetwork(@Query("wallet") String wallet, @Query("network") String network);

    /**
     * tokenId is a long and is always sent; amount is a string.
     */
    @GET("api/v3/exchange/withdrawalAgents")
    ApiCall<BaseResponseV3<List<GetWithdrawalAgentsResponse.WithdrawalAgents>>> getWithdrawalAgents(@Query("tokenId") long tokenId, @Query("amount") String amount);

    /**
     * The signature value goes into X-API-SIG next to the key header, with an
     * OffChainWithDrawRequest body.
     */
    @POST("api/v3/user/withdrawals")
    ApiCall<BaseResponseV3<OffChainWithdrawalsResponse>> submitOffChainWithdraw(
            @Header("X-API-KEY") String apiKey,
            @Header("X-API-SIG") String eddaSignApiSig,
            @Body OffChainWithDrawRequest offChainWithdrawRequest);

    /**
     * Sends both headers and decodes ForceWithdrawResponse.
     */
    @POST("api/v3/user/forceWithdrawals")
    ApiCall<BaseResponseV3<ForceWithdrawResponse>> forceWithdraw(@Header("X-API-KEY") String apiKey, @Header("X-API-SIG") String apiSig, @Body ForceWithdrawRequest forceWithdrawRequest);

    /**
     * notRead is a primitive boolean and is always sent, so an unread-only filter cannot be left
     * unset; limit and offset are always present too.
     */
    @GET("api/v3/user/notification")
    ApiCall<BaseResponseV3<UserNotificationResponse>> getUserNotifications(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("limit") int limit, @Query("offset") long offset, @Query("notRead") boolean notRead);

    /**
     * The body is a plain Map instead of a request class, so its keys alone define the posted
     * fields; the data is declared as Object.
     */
    @POST("api/v3/user/notification/read")
    ApiCall<BaseResponseV3<Object>> postUserNotificationRead(@Header("X-API-KEY") String apiKey,@Header("X-API-SIG") String apiSig, @Body Map<String, Object> map);

    /**
     * Has the same shape as postUserNotificationRead.
     */
    @POST("api/v3/user/notification/readAll")
    ApiCall<BaseResponseV3<Object>> postUserNotificationReadAll(@Header("X-API-KEY") String apiKey,@Header("X-API-SIG") String apiSig,@Body Map<String, Object> map);

    /**
     * Sends only X-API-SIG, with no X-API-KEY header; the parameters come from the map.
     */
    @GET("api/v3/apiKey")
    ApiCall<BaseResponseV3<GetApiKeyResponse>> getApiKey(@Header("X-API-SIG") String sign,@QueryMap Map<String, Object> paramMaps);

    /**
     * Decodes the same response type as getCandles, on the mix path.
     */
    @GET("api/v3/mix/candlestick")
    ApiCall<BaseResponseV3<GetCandlesResponse>> getMixCandlestick(@QueryMap Map<String, Object> paramMaps);

    /**
     * limit and offset are boxed Integers, so a null value drops them. The user argument goes
     * under the query key address.
     */
    @GET("api/v3/user/financeIncome")
    ApiCall<BaseResponseV3<GetFinanceIncomeResponse>> getFinanceIncome(
            @Query("address") String user,
            @Query("financeType") String financeType,
            @Query("tokenAddress") String tokenAddress,
            @Query("limit") Integer limit,
            @Query("offset") Integer offset
    );

    /**
     * The headers argument is sent in the network header; the parameters come from the map.
     */
    @GET("api/v3/nft/image/status")
    ApiCall<BaseResponseV3<NftStatusResponse>> getNftImageStatus(@Header("network") String headers, @QueryMap Map<String, Object> paramMaps);

    /**
     * Uses the same network header, with a map as the body.
     */
    @POST("api/v3/nft/image/refresh")
    ApiCall<BaseResponseV3<NftStatusResponse>> postNftImageRefresh(@Header("network") String headers, @Body Map<String, Object> map);

    /**
     * Sits under api/v2 and is unwrapped. The tokenAddress argument is sent under the plural key
     * tokenAddresses.
     */
    @GET("api/v2/token/metadata")
    ApiCall<CheckAddressIsTokenResponse> getToken2Metadata(@Query("tokenAddresses") String tokenAddress, @Query("network") String network);

    /**
     * offset, limit and metadata are strings that are dropped when null. timeAfter and nonZero are
     * always sent.
     */
    @GET("api/v3/user/nft/balances")
    ApiCall<BaseResponseV3<BanlanceNftResponse>> getNftBalances(@Header("X-API-KEY") String apiKey, @Query("accountId") Integer accountId, @Query("offset") String offset, @Query("limit") String limit, @Query("metadata") String metadata, @Query("timeAfter") long timeAfter, @Query("nonZero") boolean nonZero);

    /**
     * The filters come from the map under the key header.
     */
    @GET("api/v3/user/nft/transactions")
    ApiCall<BaseResponseV3<GetUserNftTransactionsResponse>> getUserNftTransactions(@Header("X-API-KEY") String apiKey, @QueryMap Map<String, Object> paramsMap);

    /**
     * requestType and extraType are ints and are always sent.
     */
    @GET("api/v3/user/nft/offchainFee")
    ApiCall<BaseResponseV3<OffChainFeeResponse>> getNftOffChainFee(@Header("X-API-KEY") String apiKey, @Query("accountId") long accountId, @Query("requestType") int requestType, @Query("extraType") int extraType);

    /**
     * Sits under api/wallet but is wrapped in BaseResponseV3. offset and limit are strings that
     * are omitted when null.
     */
    @GET("api/wallet/v3/balances/nft")
    ApiCall<BaseResponseV3<BalanceWalletNftResponse>> getBalanceWalletNft(@Header("X-API-KEY") String apiKey, @Query("wallet") String wallet, @Query("nftTypes") String nftTypes, @Query("offset") String offset, @Query("limit") String limit, @Query("metadata") String metadata);

    /**
     * Sends the network header with tokens and currency queries; the response is unwrapped even
     * though the path is under api/v3.
     */
    @GET("api/v3/datacenter/getLatestTokenPrices")
    ApiCall<GetPriceResponse> getLatestTokenPrices(@Header("network") String headers,@Query("tokens")String tokens,@Query("currency")String currency);

    /**
     * The path already carries running=true. Retrofit keeps that static query and appends the map
     * entries after it, so a map key named running adds a second value instead of replacing it.
     */
    @GET("api/v3/sidecar/liquidityMiningConf?running=true")
    ApiCall<BaseResponseV3<List<GetLiquidityMiningConfigResponse.Config>>> liquidityMiningConfigsQuest(@QueryMap Map<String, Object> params);

    /**
     * Sends the key header plus the map; the data is a list of Reward entries.
     */
    @GET("api/v3/sidecar/liquidityMining")
    ApiCall<BaseResponseV3<List<GetLiquidityMiningResponse.Reward>>> liquidityMiningRewardQuest(@Header("X-API-KEY") String apiKey,@QueryMap Map<String, Object> params);


}
