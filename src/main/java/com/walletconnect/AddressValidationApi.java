/*
 * Wraps the DexApi client in one method per endpoint, and each method turns its arguments into the
 * query map, headers or request body that the endpoint takes. The constructor builds api from
 * DexApiConfig.getApiUrl() only when that URL holds more than a bare scheme. Otherwise api stays
 * null, and each method that uses it returns emptyUrlError() instead, an ApiCall that fails with
 * an error. Several methods fill defaults or drop unset filters before sending. Some pick a mixed
 * endpoint when WalletManager.isAlwaysEnabled() is true. The static getUrl path is separate: it
 * fetches any URL with its own HTTP client and never touches api.
 */
package com.walletconnect;

import android.util.ArrayMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.model.MarketResponse;
import quanolio.defi.walletsdk.model.nft.NftCollectionResponse;
import quanolio.defi.walletsdk.model.request.defi.DexFeeClaimRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDefiRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualReinvestRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.request.defi.StakingL2Request;
import quanolio.defi.walletsdk.model.request.defi.StakingRedeemRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultExitRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultJoinRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultLoanRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmExitRequest;
import quanolio.defi.walletsdk.model.request.lightcone.AmmJoinRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CancelOrderRequest;
import quanolio.defi.walletsdk.model.request.lightcone.ForceWithdrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.GetApiKeyRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftTransferRequest;
import quanolio.defi.walletsdk.model.request.lightcone.NftWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.OffChainWithDrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.response.BanlanceNftResponse;
import quanolio.defi.walletsdk.model.response.DexExchangeInfoResponse;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.HmacSignatureResponse;
import quanolio.defi.walletsdk.model.response.SingleResultVolumeResponse;
import quanolio.defi.walletsdk.model.response.defi.StakeProductInfoResponse;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.model.response.defi.StakingTransactionResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultGetAvailableNftResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AmmRewardsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CancelOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ForceWithdrawResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAllowancesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetApiKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCexOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetEstimatedBlockTimeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetFinanceIncomeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetLastNonceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetNftMetaDataResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetRankingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserNftTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWebSocketKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWithdrawalAgentsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainWithdrawalsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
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
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.WithdrawRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserLockSummaryResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenInfoResponseData;
import quanolio.defi.walletsdk.model.response.quotation.GetTradeFeeResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TokenVault;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.apache.commons.lang3.StringUtils;

import retrofit2.http.Query;

/**
 * The only instance state is api, so a second instance shares nothing with the first and reads the
 * configured URL again when it is built.
 */
public class AddressValidationApi {

    /**
     * Null whenever the constructor rejected the URL. Because the field is public, outside code
     * can also replace or clear it, which is why each wrapper checks it on every call instead of
     * relying on the constructor's result.
     */
    public DexApi api;


    /**
     * The URL is read once, here, so later changes to the configured URL do not reach an instance
     * that already exists.
     */
    public AddressValidationApi() {
        String url = DexApiConfig.getApiUrl();
        if (StringUtils.isNotEmpty(url.replace("https://", "")) &&
                StringUtils.isNotEmpty(url.replace("http://", "")) &&
                StringUtils.isNotEmpty(url)) {
            // Reached only with a URL that passed the checks; the client built here serves every
            // instance method below.
            api = ApiFactory.create(url);
        }
    }


    /**
     * Same fetch with no extra headers; the null tells getUrlWithHeaders to keep its plain,
     * header-free request.
     */
    public static ApiCall<String> getUrl(String url) {
        return getUrlWithHeaders(url, null);
    }

    // Fetches the body of the given URL as a string, optionally sending the given headers.
    public static ApiCall<String> getUrlWithHeaders(String url, Map<String, String> headers) {

        // All the work sits in the call callback, which reports to the subscriber it is given:
        // either one string followed by completion, or one error.
        return ApiCall.f(new ApiCall.a<String>() {
            @Override
            public void call(Subscriber2<? super String> subscriber) {

                try {
                    // A fresh client is built for every fetch. The same
                    // DexApiConfig.timeoutSeconds value, in seconds, goes to three builder steps,
                    // so changing that one field changes all three.
                    AppHttpClient client = new AppHttpClient().y()
                            .g(DexApiConfig.timeoutSeconds, TimeUnit.SECONDS)
                            .Q(DexApiConfig.timeoutSeconds, TimeUnit.SECONDS)
                            .h0(DexApiConfig.timeoutSeconds, TimeUnit.SECONDS)
                            .d();

                    // This header-free request is the one sent when headers is null.
                    OkHttpRequest request = new OkHttpRequest.a()
                            .u(url)
                            .b();
                    // When headers are given, a second builder receives each key with its value
                    // and then the url, and its result replaces the request above. An empty map
                    // gives a request built from the url alone on that second builder.
                    if (headers != null) {
                        Iterator<String> it = headers.keySet().iterator();
                        OkHttpRequest.a requestBuilder = new OkHttpRequest.a();
                        String key;
                        while (it.hasNext()) {
                            key = it.next();
                            requestBuilder.a(key, headers.get(key));

                        }

                        requestBuilder.u(url);
                        request = requestBuilder.b();
                    }

                    client.a(request).w(new HttpCallback() {
                        @Override
                        public void onFailure(HttpCall call, IOException e) {
                            // The IOException is rewrapped keeping only its message, so the
                            // subscriber sees a plain Exception without the original type or stack
                            // trace.
                            subscriber.onError(new Exception(e.getMessage()));

                        }

                        @Override
                        public void onResponse(HttpCall call, CallResponse response2) throws IOException {
                            // The whole body is read into one string before anything is emitted,
                            // then completion follows. Reading can throw IOException, which this
                            // method declares rather than catches.
                            String result = response2.a().string();
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown while building the client or request, so setup
                    // errors reach the subscriber as an error instead of escaping the callback.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Like most wrappers here, it checks api first and then returns the DexApi call as is, with no
     * mapping of the response.
     */
    public ApiCall<BaseResponseV3<List<AmmSnapShot>>> getAmmSnapShots() {
        if (null == api) return emptyUrlError();
        return api.getAmmBalances();
    }


    /**
     * All four values go into one query map sent with the api key header.
     */
    public ApiCall<BaseResponseV3<UserTransactionsResponse>> getUserTransactions(String xApiKey, long accountId, int limit, int offset, String types) {
        if (null == api) return emptyUrlError();
        // A null types becomes "", so the types key is always present in the map.
        types = null == types ? "" : types;
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("limit", limit);
        param.put("offset", offset);
        param.put("types", types);
        return api.getUserTransactions(xApiKey, param);
    }


    /**
     * From apiGet only the account id and the two public key parts are sent, so apiGet must not be
     * null. The request string travels separately as the first argument.
     */
    public ApiCall<BaseResponseV3<GetApiKeyResponse>> getApiKey(String request, GetApiKeyRequest apiGet) {
        if (null == api) return emptyUrlError();
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", apiGet.getAccountId());
        param.put("publicKeyX", apiGet.getPublicKeyX());
        param.put("publicKeyY", apiGet.getPublicKeyY());
        return api.getApiKey(request, param);

    }

    /**
     * Returns whatever DexApi.isUnknownNftCollection yields for this account id; the Boolean comes
     * straight from that call.
     */
    public ApiCall<BaseResponseV3<Boolean>> isAccountReady(long accountId) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.isUnknownNftCollection(accountId);
    }

    /**
     * Takes no arguments and returns the list from getRedPacketAuthorizedSigners. Compare
     * getRpUsers, which has the same return type but calls getRedPacketAgents.
     */
    public ApiCall<BaseResponseV3<List<GetRpUserInfo>>> getRedPacketUsers() {
        if (null == api) return emptyUrlError();
        return api.getRedPacketAuthorizedSigners();
    }

    /**
     * The signature header and account id go straight to getVaultAccount.
     */
    public ApiCall<BaseResponseV3<AccountVault>> getAccountVault(String xApiSig, long accountId) {
        if (api == null) {
            return emptyUrlError();
        }

        return api.getVaultAccount(xApiSig, accountId);
    }

    /**
     * Returns the bare response type rather than a BaseResponseV3 wrapper. The generic
     * emptyUrlError fits that type just as well.
     */
    public ApiCall<GetAvailableBrokerResponse> getAvailableBroker(String xApiSig) {
        if (api == null) {
            return emptyUrlError();
        }

        return api.getAvailableBrokers(xApiSig);
    }

    /**
     * Both arguments go unchanged to getVaultAvailableNft, with no signature header.
     */
    public ApiCall<BaseResponseV3<VaultGetAvailableNftResponse>> getVaultAvailableNfts(String lrcAddress, long accountId) {
        if (api == null) {
            return emptyUrlError();
        }

        return api.getVaultAvailableNft(lrcAddress, accountId);
    }

    /**
     * memo and param go unchanged to getBlindBoxDetail. Compare getRedPacketDetailsFor, which has
     * the same return type but calls getRedPacketDetail.
     */
    public ApiCall<BaseResponseV3<GetRedPacketDetailData>> getRedPacketDetail(String memo, Map<String, Object> param) {
        if (null == api) return emptyUrlError();
        return api.getBlindBoxDetail(memo, param);
    }

    /**
     * tokens is passed as one string, unchanged and unsplit, to getVaultBalances.
     */
    public ApiCall<BaseResponseV3<List<BalanceDex>>> getDexBalances(String xApiSig, long accountId, String tokens) {
        if (null == api) return emptyUrlError();
        return api.getVaultBalances(xApiSig, accountId, tokens);
    }

    /**
     * market, interval and limit are always put, limit even when null.
     */
    public ApiCall<BaseResponseV3<GetCandlesResponse>> getCandles(String market, String interval, long start, long end, Integer limit) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("market", market);
        param.put("interval", interval);
        param.put("limit", limit);
        // A zero start or end means no bound and leaves that key out. For example, getCandles(m,
        // i, 0, 500, 100) sends market, interval, limit and end=500 only.
        if (start != 0) {
            param.put("start", start);
        }
        if (end != 0) {
            param.put("end", end);
        }
        // When WalletManager.isAlwaysEnabled() is true, the same map goes to getMixCandlesticks
        // instead of getCandlesticks.
        if (WalletManager.isAlwaysEnabled()) {
            return api.getMixCandlesticks(param);
        }
        return api.getCandlesticks(param);
    }

    /**
     * Sends market and level to getVaultDepth. getDepthsByLevel sends the same two keys to
     * getCexDepth, and getDepthsWithLimit adds a limit.
     */
    public ApiCall<BaseResponseV3<GetDepthsResponse>> getDepths(String market, Integer level) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("market", market);
        param.put("level", level);

        return api.getVaultDepth(param);
    }

    /**
     * Delegates with 0 for both start and end, so neither bound is sent. The api check here
     * repeats the one inside getCandles.
     */
    public ApiCall<BaseResponseV3<GetCandlesResponse>> getCandlesDefault(String market, String interval, Integer limit) {
        if (null == api) return emptyUrlError();
        return getCandles(market, interval, 0, 0, limit);
    }


    /**
     * Returns the list from getVaultMarkets; takes no arguments.
     */
    public ApiCall<BaseResponseV3<List<MarketVault>>> getMarketVaults() {
        if (null == api) return emptyUrlError();
        return api.getVaultMarkets();
    }

    /**
     * Builds the same map as getDepths but sends it to getCexDepth.
     */
    public ApiCall<BaseResponseV3<GetDepthsResponse>> getDepthsByLevel(String market, Integer level) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("market", market);
        param.put("level", level);

        return api.getCexDepth(param);
    }

    /**
     * The caller builds param, and it is forwarded unchanged with the signature.
     */
    public ApiCall<BaseResponseV3<VaultOperationsResponse>> getVaultOperations(String xApiSig, HashMap<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getVaultOperations(xApiSig, param);
    }

    /**
     * The key string goes straight to getCexMarkets as its only argument.
     */
    public ApiCall<BaseResponseV3<List<CexMarket>>> getCexMarkets(String public_api_key) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getCexMarkets(public_api_key);
    }


    /**
     * Looks up a single vault operation for the account by its txHash.
     */
    public ApiCall<BaseResponseV3<VaultOperationsResponse.VaultOperationsResponseData>> getVaultOperationsData(String xApiSig, Integer accountId, String txHash) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getVaultOperationByHash(xApiSig, accountId, txHash);
    }

    /**
     * hashes is sent as one string under "hashes"; any list format is up to the caller.
     */
    public ApiCall<BaseResponseV3<GetCexOrdersResponse>> getCexOrders(String xApiSig, Integer accountId, String hashes) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("hashes", hashes);
        return api.getCexOrders(xApiSig, param);
    }

    /**
     * Returns the price list from getVaultTokenPrices for the signature.
     */
    public ApiCall<BaseResponseV3<List<VaultTokenPriceResponse.VaultTokenPrice>>> getVaultTokenPrices(String xApiSig) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getVaultTokenPrices(xApiSig);
    }

    /**
     * Uses the same getCexOrders endpoint as the hash lookup above, but pages by limit and offset
     * instead of naming hashes.
     */
    public ApiCall<BaseResponseV3<GetCexOrdersResponse>> getCexOrdersPaged(String xApiSig, Integer accountId, String statuses, int limit, int offset) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("limit", limit);
        param.put("offset", offset);
        // statuses is put only when non-empty, so both null and "" mean no status filter.
        if (StringUtils.isNotEmpty(statuses)) {
            param.put("statuses", statuses);
        }
        return api.getCexOrders(xApiSig, param);
    }

    /**
     * Returns the list from getVaultTokens for the signature.
     */
    public ApiCall<BaseResponseV3<List<TokenVault>>> getTokenVaults(String xApiSig) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getVaultTokens(xApiSig);
    }

    /**
     * Returns the bare DefiRewardsReponse type rather than a BaseResponseV3 wrapper.
     */
    public ApiCall<DefiRewardsReponse> getDefiRewards(String xApiSig, long accountId) {
        if (null == api) return emptyUrlError();
        return api.getDefiRewards(xApiSig, accountId);
    }

    /**
     * Unlike the other methods, this returns the response object itself rather than an ApiCall,
     * and it returns null when api is null, so callers must check for null before use.
     */
    public BaseResponseV3<GetWebSocketKeyResponse> getWebSocketKey() {
        if (null == api) {
            return null;
        }
        // The value returned is produced by this chain through IoScheduler.c() from the
        // getWebSocketKey call.
        BaseResponseV3<GetWebSocketKeyResponse> keyResponse = api.getWebSocketKey()
                .I(IoScheduler.c())
                .K().c();
        return keyResponse;
    }

    public ApiCall<BaseResponseV3<DefiTransactionsResponse>> getDefiTransactions(String xApiSig, long accountId, int number, String types, String market) {
        if (api == null) {
            return emptyUrlError();
        }

        // A raw ArrayMap holds the values untyped. The market argument goes under the plural key
        // "markets", and number is sent as given.
        ArrayMap param = new ArrayMap();
        param.put("accountId", accountId);
        param.put("types", types);
        param.put("number", number);
        param.put("markets", market);

        // Sent to getDefiStakeTransactions, while getDefiTransactionsPaged sends its map to
        // getDefiTransactions.
        return api.getDefiStakeTransactions(xApiSig, param);
    }

    /**
     * tokenId comes before the signature, both here and in the DexApi call, unlike most methods
     * where the signature is first.
     */
    public ApiCall<BaseResponseV3<List<GetWithdrawalAgentsResponse.WithdrawalAgents>>> getWithdrawalAgents(long tokenId, String xApiSig) {
        if (null == api) return emptyUrlError();
        return api.getWithdrawalAgents(tokenId, xApiSig);
    }

    /**
     * Pages with limit and offset in place of number, and sends no market filter.
     */
    public ApiCall<BaseResponseV3<DefiTransactionsResponse>> getDefiTransactionsPaged(String xApiSig, long accountId, String types, int limit, int offset) {
        if (api == null) {
            return emptyUrlError();
        }
        ArrayMap param = new ArrayMap();
        param.put("accountId", accountId);
        param.put("types", types);
        param.put("limit", limit);
        param.put("offset", offset);
        return api.getDefiTransactions(xApiSig, param);
    }

    /**
     * Returns the list from getNotWithdrawContractTokens; takes no arguments.
     */
    public ApiCall<BaseResponseV3<List<Token>>> getTokens() {
        if (api == null) {
            return emptyUrlError();
        }

        return api.getNotWithdrawContractTokens();
    }

    /**
     * Like getDepths but also sends limit, and uses getMixDepth instead of getDepth when
     * WalletManager.isAlwaysEnabled() is true.
     */
    public ApiCall<BaseResponseV3<GetDepthsResponse>> getDepthsWithLimit(String market, Integer level, Integer limit) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("market", market);
        param.put("level", level);
        param.put("limit", limit);
        if (WalletManager.isAlwaysEnabled()) {
            return api.getMixDepth(param);
        }
        return api.getDepth(param);
    }


    /**
     * Only the account id reaches getTotalClaimInfo.
     */
    public ApiCall<BaseResponseV3<GetDexFeeRewardsResponse>> getDexFeeRewards(Integer accountId) {
        if (null == api) return emptyUrlError();
        return api.getTotalClaimInfo(accountId);
    }

    // Emits an error right away; used when no dex url is configured.
    public final <T> ApiCall<T> emptyUrlError() {
        // The type parameter lets this one method be the early return for every wrapper, whatever
        // its result type. The error is a plain Throwable carrying the message "Empty dex url",
        // not an Exception subclass.
        return ApiCall.f(new ApiCall.a<T>() {
            @Override
            public void call(Subscriber2<? super T> subscriber) {
                subscriber.onError(new Throwable("Empty dex url"));
            }
        });
    }


    /**
     * All four arguments go straight through, including targetPrecision, with no defaults applied.
     */
    public ApiCall<BaseResponseV3<UserLockSummaryResponse>> getUserLockSummary(String userId, long tokenId, String vId, int targetPrecision) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getUserLockSummary(userId, tokenId, vId, targetPrecision);
    }

    /**
     * Returns the bare response type, not a BaseResponseV3 wrapper.
     */
    public ApiCall<GetEstimatedBlockTimeResponse> getEstimatedBlockTime() {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getEstimatedBlockTime();
    }

    /**
     * The arguments keep their order (xApiSig, limit, offset, status, accountId) in the DexApi
     * call.
     */
    public ApiCall<BaseResponseV3<NftCollectionResponse>> getNftCollections(String xApiSig, int limit, int offset, int status, long accountId) {
        if (null == api) return emptyUrlError();
        return api.getNftCollectionDetails(xApiSig, limit, offset, status, accountId);
    }

    /**
     * Passes the signature alone to getExchangeInfo.
     */
    public ApiCall<BaseResponseV3<DexExchangeInfoResponse>> getDexExchangeInfo(String xApiSig) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getExchangeInfo(xApiSig);
    }

    /**
     * eckey travels as its own argument beside the request body ntf.
     */
    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> submitNftTransfer(String xApiSig, String eckey, NftTransferRequest ntf) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.transferNft(xApiSig, eckey, ntf);
    }

    /**
     * The third argument to getHmacSignature is always the constant 1, so callers cannot choose
     * it.
     */
    public ApiCall<BaseResponseV3<HmacSignatureResponse>> getHmacSignature(String signerId, String type) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getHmacSignature(signerId, type, 1);
    }

    /**
     * The EdDSA signature travels as its own argument beside the request body.
     */
    public ApiCall<BaseResponseV3<OffChainWithdrawalsResponse>> withdrawNft(String xApiSig, String xEddsaSig, NftWithDrawRequest ntf) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.withdrawNft(xApiSig, xEddsaSig, ntf);

    }

    /**
     * Returns the getEthNonce result for the given signature.
     */
    public ApiCall<BaseResponseV3<GetLastNonceResponse>> getLastNonce(String xApiSig) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getEthNonce(xApiSig);
    }

    /**
     * The request's own ecdsaSignature field is passed beside the request, so offChainWithDraw
     * must not be null.
     */
    public ApiCall<BaseResponseV3<OffChainWithdrawalsResponse>> submitOffChainWithdraw(String xApiSig, OffChainWithDrawRequest offChainWithDraw) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.submitOffChainWithdrawal(xApiSig, offChainWithDraw.ecdsaSignature, offChainWithDraw);
    }

    public ApiCall<BaseResponseV3<List<GetLiquidityMiningResponse.Reward>>> getLiquidityMiningRewards(String xApiSig, Integer accountId, String market) {
        if (api == null) {
            return emptyUrlError();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("market", market);
        // size is fixed at 120 for every call, so callers cannot choose the page size.
        param.put("size", 120);
        return api.getLiquidityMiningRewards(xApiSig, param);
    }

    /**
     * Sends to claimBlindBox, while openRedPacketAlt sends the same two arguments to
     * claimRedPacket.
     */
    public ApiCall<BaseResponseV3<OpenRedPacketResponse>> openRedPacket(String xApiSig, OpenRedPacketRequest open) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.claimBlindBox(xApiSig, open);
    }

    public ApiCall<BaseResponseV3<List<GetLiquidityMiningConfigResponse.Config>>> getLiquidityMiningConfigs() {
        if (api == null) {
            return emptyUrlError();
        }
        // The map stays empty, so no filters reach getLiquidityMiningConfigs.
        HashMap<String, Object> param = new HashMap<>();
        return api.getLiquidityMiningConfigs(param);
    }

    /**
     * Same arguments as openRedPacket but sent to claimRedPacket instead.
     */
    public ApiCall<BaseResponseV3<OpenRedPacketResponse>> openRedPacketAlt(String xApiSig, OpenRedPacketRequest open) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.claimRedPacket(xApiSig, open);
    }

    public ApiCall<BaseResponseV3<MarketResponse>> getMarket(String market) {
        if (api == null) {
            return emptyUrlError();
        }
        // Picks getMixMarkets over getExchangeMarkets when WalletManager.isAlwaysEnabled() is
        // true, passing market either way.
        if (WalletManager.isAlwaysEnabled()) {
            return api.getMixMarkets(market);
        }
        return api.getExchangeMarkets(market);
    }

    /**
     * Forwards signature, account and market unchanged to getTradeFeeRate.
     */
    public ApiCall<BaseResponseV3<GetTradeFeeResponse>> getTradeFee(String xApiSig, long accountId, String market) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getTradeFeeRate(xApiSig, accountId, market);
    }

    public ApiCall<BaseResponseV3<GetMarketTradesResponse>> getMarketTrades(String market, Integer accountId, Integer limit, Long offset) {
        if (null == api) return emptyUrlError();

        HashMap<String, Object> param = new HashMap<>();
        param.put("market", market);
        // A null limit becomes 20, so limit is always sent, while offset is sent only when given.
        param.put("limit", limit == null ? 20 : limit.intValue());
        if (offset != null) param.put("offset", offset);
        return api.getMarketTrades(param);
    }

    /**
     * header travels separately, between the signature and the body.
     */
    public ApiCall<BaseResponseV3<SendRedPacketResponse>> sendRedPacket(String xApiSig, String header, SendRedPacketRequest open) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.sendRedPacket(xApiSig, header, open);
    }

    public ApiCall<BaseResponseV3<GetFinanceIncomeResponse>> getFinanceIncome(String xApiSig, String type, String xEddsaSig, Integer limit, Integer offset) {
        if (api == null) {
            return emptyUrlError();
        }
        // This is the only wrapper here that chains IoScheduler.c() and
        // SchedulerProvider.getScheduler() onto the call before returning it.
        return api.getFinanceIncome(xApiSig, type, xEddsaSig, limit, offset)
                .I(IoScheduler.c()).v(SchedulerProvider.getScheduler());
    }

    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> updateAccount(UpdateAccountRequest updateAccountRequest, String header, String referAccountId) {
        if (null == api) return emptyUrlError();
        // A null referAccountId selects updateAccount. Any other value, even "", selects
        // updateAccountWithRefer and is passed on.
        if (null == referAccountId) {
            return api.updateAccount(header, updateAccountRequest);
        } else {
            return api.updateAccountWithRefer(header, referAccountId, updateAccountRequest);
        }
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> cancelOrder(String xApiSig, String header, CancelOrderRequest request) {
        if (api == null) {
            return emptyUrlError();
        }
        // accountId and orderHash are always sent; clientOrderId only when non-null. request must
        // not be null.
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", request.accountId);
        param.put("orderHash", request.orderHash);
        if (request.clientOrderId != null) {
            param.put("clientOrderId", request.clientOrderId);
        }

        // header comes before xApiSig in this DexApi call. The cancelOrders method below sends the
        // same map to cancelOrdersByHash.
        return api.cancelOrders(header, xApiSig, param);
    }

    /**
     * Both strings go unchanged to getGameUserRank.
     */
    public ApiCall<BaseResponseV3<GetRankingResponse.GetRankingResponseRanklist>> getRanking(String xApiSig, String comonPrivateKeyForRankApi) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getGameUserRank(xApiSig, comonPrivateKeyForRankApi);
    }

    public ApiCall<BaseResponseV3<Object>> getStorageIdByAccount(String xApiSig, long accountId, long msgId) {
        if (api == null) {
            return emptyUrlError();
        }
        // msgId goes under the key "id", next to accountId.
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("id", msgId);

        // The literal "eddsa" is passed as the second argument to markNotificationRead.
        return api.markNotificationRead(xApiSig, "eddsa", param);
    }

    public ApiCall<BaseResponseV3<List<CancelOrdersResponse>>> cancelOrders(String xApiSig, String header, CancelOrderRequest request) {
        if (api == null) {
            return emptyUrlError();
        }
        // Builds the same map, with the same optional clientOrderId rule, as cancelOrder.
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", request.accountId);
        param.put("orderHash", request.orderHash);
        if (request.clientOrderId != null) {
            param.put("clientOrderId", request.clientOrderId);
        }
        return api.cancelOrdersByHash(header, xApiSig, param);
    }


    /**
     * Both strings go unchanged to getNftBurnAddress.
     */
    public ApiCall<BaseResponseV3<ETHCallResponse>> getEthCall(@Query("accountId") String accountId, @Query("tokenId") String token) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getNftBurnAddress(accountId, token);
    }

    public ApiCall<BaseResponseV3<Object>> getEddsaKeyByNetwork(String xApiSig, long accountId, String network) {
        if (api == null) {
            return emptyUrlError();
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("network", network);
        // Sends accountId and network to markAllNotificationsRead, with the literal "eddsa" as the
        // second argument.
        return api.markAllNotificationsRead(xApiSig, "eddsa", param);
    }

    /**
     * Takes no arguments and returns the getDefiMarkets result.
     */
    public ApiCall<BaseResponseV3<DefiMarketsResponse>> getDefiMarkets() {
        if (null == api) return emptyUrlError();
        return api.getDefiMarkets();
    }

    /**
     * The caller's params map goes through unchanged.
     */
    public ApiCall<BaseResponseV3<GetNftMetaDataResponse>> getNftMetaData(String xApiSig, Map<String, Object> params) {
        if (api == null) {
            return emptyUrlError();

        }
        return api.getNftThumbnailMetadata(xApiSig, params);
    }

    /**
     * Takes no arguments and returns the getStakeProducts result.
     */
    public ApiCall<BaseResponseV3<StakeProductInfoResponse>> getStakeProducts() {

        if (api == null) {
            return emptyUrlError();
        }
        return api.getStakeProducts();
    }

    /**
     * Only the EdDSA header and the order body are sent.
     */
    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitDefiOrder(String xEddsaSig, OrderDefiRequest order) {
        if (null == api) return emptyUrlError();
        return api.submitDefiOrder(xEddsaSig, order);
    }

    /**
     * tokenB is an int here. getOffChainFeeByAccount takes it as a String and sends no signature.
     */
    public ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFee(String xApiSig, long accountId, int requestType, int tokenB) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getNftOffChainFee(xApiSig, accountId, requestType, tokenB);

    }

    public ApiCall<BaseResponseV3<StakingRecordResponse>> getStakingRecords(String xApiSig, long accountId, long poolId, int limit, int offset) {
        if (api == null) {
            return emptyUrlError();
        }
        // The status filter is fixed at "locked,partial_unlocked", and callers cannot widen it.
        return api.getStakingSummary(xApiSig, accountId, poolId, limit, offset, "locked,partial_unlocked");
    }

    /**
     * header and eddsa go as two separate arguments beside the body.
     */
    public ApiCall<BaseResponseV3<Object>> claimDexFee(String header, String eddsa, DexFeeClaimRequest request) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.claimDexFee(header, eddsa, request);
    }

    public ApiCall<BaseResponseV3<NftTradesResponse>> getNftTrades(String xApiSig, long accountId, int limit, int offset) {
        if (api == null) {
            return emptyUrlError();
        }
        // A raw ArrayMap again; metadata=true is always added to the paging keys.
        ArrayMap param = new ArrayMap();
        param.put("accountId", accountId);
        param.put("limit", limit);
        param.put("offset", offset);
        param.put("metadata", true);
        return api.getNftTrades(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<SingleResultVolumeResponse>> redeemStaking(String xApiSig, StakingRedeemRequest stakingRedeemRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The literal "eddsa" is passed as the second argument, as in the other staking and vault
        // submissions.
        return api.redeemStake(xApiSig, "eddsa", stakingRedeemRequest);
    }

    /**
     * Takes no arguments and returns the getDualBalances list.
     */
    public ApiCall<BaseResponseV3<List<DualBalance>>> getDualBalances() {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getDualBalances();
    }

    public ApiCall<BaseResponseV3<UserNotificationResponse>> getRedPacketNotifications(String xApiSig, long accountId, int limit, int offset) {
        if (api == null) {
            return emptyUrlError();
        }
        // The fifth argument is always false.
        return api.getUserNotifications(xApiSig, accountId, limit, offset, false);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitStakingL2(String xApiSig, StakingL2Request stakingRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The literal "eddsa" is passed as the second argument.
        return api.submitStake(xApiSig, "eddsa", stakingRequest);
    }

    public ApiCall<BaseResponseV3<DualIndexResponse>> getDualIndex(String xApiSig, String market) {
        if (api == null) {
            return emptyUrlError();
        }
        // Passes signature and market unchanged.
        return api.getDualIndex(xApiSig, market);
    }

    /**
     * tokenA and fee are strings passed unchanged, in contrast with getOffChainFee above.
     */
    public ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFeeWithParams(String xApiSig, long accountId, int requestType, String tokenA, String fee, int tokenB) {
        if (api == null) {
            return emptyUrlError();
        }
        return api.getOffChainFeeForToken(xApiSig, accountId, requestType, tokenA, fee, tokenB);

    }

    public ApiCall<BaseResponseV3<StakingTransactionResponse>> getStakingTransactions(String xApiSig, long accountId, long poolId, int limit, int offset) {
        if (api == null) {
            return emptyUrlError();
        }
        // The paging values go straight through, with no defaults.
        return api.getStakingTransactions(xApiSig, accountId, poolId, limit, offset);
    }

    public ApiCall<BaseResponseV3<DualInfosResponse>> getDualInfos(HashMap<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        // The caller builds the whole query map.
        return api.getDualInfos(param);
    }

    public ApiCall<BaseResponseV3<OffChainFeeResponse>> getOffChainFeeByAccount(long accountId, int requestType, String tokenB) {
        if (api == null) {
            return emptyUrlError();
        }
        // Sends no signature header, only account, request type and tokenB.
        return api.getOffChainFee(accountId, requestType, tokenB);
    }

    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> submitTransfer3d6(String xApiSig, Transfer3d6Request transfer3d6Request) {
        if (api == null) {
            return emptyUrlError();
        }
        // Like submitOffChainWithdraw, the request's own ecdsaSignature is passed beside it, so
        // transfer3d6Request must not be null.
        return api.transferFunds(xApiSig, transfer3d6Request.ecdsaSignature, transfer3d6Request);
    }

    public ApiCall<BaseResponseV3<DualLockedResponse>> getDualLocked(String xApiSig, long accountId) {
        if (api == null) {
            return emptyUrlError();
        }
        // The product types are fixed at "DUAL_BASE,DUAL_CURRENCY" and the status at "LOCKED".
        return api.getDualLockedAmount(xApiSig, accountId, "DUAL_BASE,DUAL_CURRENCY", "LOCKED");
    }

    public ApiCall<BaseResponseV3<GetRedPacketsResponse>> getRedPackets(String xApiSig, Map<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        // The caller's map goes to getClaimedRedPackets unchanged.
        return api.getClaimedRedPackets(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<AmmExitResponse>> exitAmmPool(String xApiSig, AmmExitRequest ammExitRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The exit request body is sent unchanged with the signature.
        return api.exitAmmPool(xApiSig, ammExitRequest);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitDualOrder(String xApiSig, OrderDualRequest orderDualRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The order body is sent unchanged with the signature.
        return api.submitDualOrder(xApiSig, orderDualRequest);
    }

    public ApiCall<BaseResponseV3<GetUserTradesResponse>> getUserTrades(String xApiKey, Integer accountId, String orderHash, Integer limit, Long offset) {
        if (null == api) return emptyUrlError();
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        // orderHash null becomes "", offset null becomes 0 and limit null becomes 20, so all four
        // keys are always sent.
        param.put("orderHash", orderHash == null ? "" : orderHash);
        param.put("offset", offset == null ? 0 : offset);
        param.put("limit", limit == null ? 20 : limit.intValue());
        return api.getUserTrades(xApiKey, param);
    }

    public ApiCall<BaseResponseV3<AmmJoinResponse>> joinAmmPool(String xApiSig, AmmJoinRequest ammJoinRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The join request body is sent unchanged with the signature.
        return api.joinAmmPool(xApiSig, ammJoinRequest);
    }

    public ApiCall<BaseResponseV3<DualPricesResponse>> getDualPrices(String xApiSig, String market) {
        if (api == null) {
            return emptyUrlError();
        }
        // Passes signature and market unchanged.
        return api.getDualPrices(xApiSig, market);
    }

    public ApiCall<BaseResponseV3<GetOrdersResponse>> getOrders(String xApiKey, Integer accountId, String market, String[] statuses, Long start, Long end,
                                                                Integer limit, Long offset, String side, String orderType, String extraOrderTypes) {
        if (null == api) return emptyUrlError();
        Map<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        // A null start becomes 0 and is always sent; end is sent only when given.
        param.put("start", start == null ? 0 : start);
        if (end != null) {
            param.put("end", end);
        }
        param.put("market", market);
        // limit and offset are put even when null.
        param.put("limit", limit);
        param.put("offset", offset);
        // A null or empty orderType falls back to "LIMIT_ORDER", so orderTypes is always sent.
        if (StringUtils.isEmpty(orderType)) {
            orderType = "LIMIT_ORDER";
        }
        param.put("orderTypes", orderType);
        param.put("side", side);
        // The statuses array {"processing", "waiting"} is sent as "processing,waiting", and an
        // empty array gives "". statuses must not be null, since Arrays.asList rejects a null
        // array.
        param.put("status", StringUtils.join(Arrays.asList(statuses), ","));
        // extraOrderTypes is sent only when non-empty.
        if (StringUtils.isNotEmpty(extraOrderTypes)) {
            param.put("extraOrderTypes", extraOrderTypes);
        }
        return api.getOrders(xApiKey, param);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitSwap(String xApiSig, SubmitSwapRequest swap) {
        if (api == null) {
            return emptyUrlError();
        }
        // Sent to submitTradeOrder. submitSwapEddsa sends to submitOrder with "eddsa", and
        // submitSwapAlt sends to submitVaultOrder.
        return api.submitTradeOrder(xApiSig, swap);
    }

    public ApiCall<BaseResponseV3<DualRewordsResponse>> getDualRewards(String xApiSig, long accountId) {
        if (api == null) {
            return emptyUrlError();
        }
        // Passes signature and account id unchanged.
        return api.getDualRewards(xApiSig, accountId);
    }

    public ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> getRedPacketReceive(String xApiSig, Map<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        // Sent to getBlindBoxClaimHistory, while getRedPacketReceiveList sends the same arguments
        // to getClaimHistory.
        return api.getBlindBoxClaimHistory(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitSwapEddsa(String xApiKey, SubmitSwapRequest swap) {
        if (api == null) {
            return emptyUrlError();
        }
        // Adds the literal "eddsa" as the second argument to submitOrder.
        return api.submitOrder(xApiKey, "eddsa", swap);
    }

    public ApiCall<BaseResponseV3<DualTransactionsResponse>> getDualTransactions(String xApiSig, long accountId, int limit, int offset, String settlementStatuses, String investmentStatuses) {
        // Does not check api itself; the method it delegates to does. It passes "" as the retry
        // status filter.
        return getDualTransactionsFiltered(xApiSig, accountId, limit, offset, settlementStatuses, investmentStatuses, "");
    }

    public ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> getRedPacketReceiveList(String xApiSig, Map<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        // The caller's map goes unchanged to getClaimHistory.
        return api.getClaimHistory(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitDualReinvest(String xApiSig, OrderDualReinvestRequest orderDualRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The literal "eddsa" is passed as the second argument.
        return api.submitDualReinvestOrder(xApiSig, "eddsa", orderDualRequest);
    }

    public ApiCall<BaseResponseV3<DualTransactionsResponse>> getDualTransactionsFiltered(String xApiKey, long accountId, int limit, int offset, String settlementStatuses, String investmentStatuses, String retryStatuses) {
        if (null == api) return emptyUrlError();
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        // limit is sent only when positive, offset always. With limit 0 and offset 10, the map
        // holds accountId and offset plus whichever status strings pass the checks below.
        if (limit > 0) {
            param.put("limit", limit);
        }
        param.put("offset", offset);
        // Each status string is added only when StringUtils2.hasText accepts it.
        if (StringUtils2.hasText(settlementStatuses)) {
            param.put("settlementStatuses", settlementStatuses);
        }
        if (StringUtils2.hasText(investmentStatuses)) {
            param.put("investmentStatuses", investmentStatuses);
        }
        if (StringUtils2.hasText(retryStatuses)) {
            param.put("retryStatuses", retryStatuses);
        }
        return api.getDualTransactions(xApiKey, param);
    }

    public ApiCall<BaseResponseV3<GetRedPacketDetailData>> getRedPacketDetailsFor(String xApiSig, Map<String, Object> param) {
        if (null == api) return emptyUrlError();
        // The caller's map goes unchanged to getRedPacketDetail.
        return api.getRedPacketDetail(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> exitVault(String xApiKey, VaultExitRequest stakingExitRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The literal "eddsa" is passed as the second argument.
        return api.exitVault(xApiKey, "eddsa", stakingExitRequest);
    }

    public ApiCall<BaseResponseV3<DualTransactionsResponse>> getDualTransactionsByMap(String xApiSig, Map<String, Object> param) {
        if (null == api) return emptyUrlError();
        // The caller builds the whole map; no defaults are applied.
        return api.getDualTransactions(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<OpenRedPacketResponse>> openRedPacketById(String xApiSig, long id) {
        if (null == api) return emptyUrlError();
        // The id alone, with the signature, goes to getRedPacketNftBalances.
        return api.getRedPacketNftBalances(xApiSig, id);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> joinVault(String xApiKey, VaultJoinRequest stakingRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // The literal "eddsa" is passed as the second argument.
        return api.joinVault(xApiKey, "eddsa", stakingRequest);
    }

    public ApiCall<BaseResponseV3<ForceWithdrawResponse>> forceWithdraw(String header, String signature, ForceWithdrawRequest fdrwRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // header and signature go as two separate arguments beside the body.
        return api.forceWithdraw(header, signature, fdrwRequest);
    }

    public ApiCall<BaseResponseV3<List<GetRedPacketWithdrawListResponseData>>> getRedPacketWithdrawList(String xApiSig, Integer accountId, boolean flag, long offset, int limit) {
        if (api == null) {
            return emptyUrlError();
        }
        // The arguments keep their order (accountId, flag, offset, limit) in the call.
        return api.getRedPacketBalances(xApiSig, accountId, flag, offset, limit);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> borrowVault(String xApiKey, VaultLoanRequest loanRequest) {
        if (api == null) {
            return emptyUrlError();
        }
        // Sent to submitVaultLoan with the literal "eddsa" as the second argument.
        return api.submitVaultLoan(xApiKey, "eddsa", loanRequest);
    }

    public ApiCall<BaseResponseV3<GetUserNftTransactionsResponse>> getNftTransactions(String xApiSig, HashMap<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        // The caller's map goes unchanged to getUserNftTransactions.
        return api.getUserNftTransactions(xApiSig, param);
    }

    public ApiCall<BaseResponseV3<GetRedPacketsResponse>> getRedPacketsByMap(String xApiKey, Map<String, Object> param) {
        if (null == api) return emptyUrlError();
        // The caller's map goes unchanged to getRedPacketsList.
        return api.getRedPacketsList(xApiKey, param);
    }

    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> submitTransfer3d6Eddsa(String xApiSig, Transfer3d6Request transfer3d6Request) {
        if (api == null) {
            return emptyUrlError();
        }
        // Sent to repayVault with the literal "eddsa" as the second argument.
        return api.repayVault(xApiSig, "eddsa", transfer3d6Request);
    }

    public ApiCall<BaseResponseV3<GetAccountResponse>> getAccount(String xApiSig) {
        if (null == api) return emptyUrlError();
        // The signature alone goes to getAccount.
        return api.getAccount(xApiSig);
    }

    public ApiCall<BaseResponseV3<GetStorageIDResponse>> getStorageId(String xApiKeyAssetId, long orderType, long distinct) {
        if (null == api) return emptyUrlError();
        // The three arguments go straight through to getStorageId.
        return api.getStorageId(xApiKeyAssetId, orderType, distinct);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submitSwapAlt(String xApiSig, SubmitSwapRequest swap) {
        if (api == null) {
            return emptyUrlError();
        }
        // Sends the swap body to submitVaultOrder.
        return api.submitVaultOrder(xApiSig, swap);
    }

    public ApiCall<BaseResponseV3<List<GetRpUserInfo>>> getRpUsers() {
        if (null == api) return emptyUrlError();
        // Returns the list from getRedPacketAgents.
        return api.getRedPacketAgents();
    }

    public ApiCall<BaseResponseV3<GetTickersResponse>> getTickers(String xApiKey, Integer accountId) {
        if (null == api) return emptyUrlError();
        // Only xApiKey reaches getMixTicker.
        return api.getMixTicker(xApiKey);
    }

    public ApiCall<BaseResponseV3<GetRedPacketWithdrawResponse>> withdrawRedPacket(String header, WithdrawRedPacketRequest withdrawRedPacketRequest) {
        if (null == api) return emptyUrlError();
        // header and body go straight to withdrawRedPacket.
        return api.withdrawRedPacket(header, withdrawRedPacketRequest);
    }

    public ApiCall<BaseResponseV3<GetAllowancesResponse>> getAllowances(String owner, String token) {
        if (null == api) return emptyUrlError();

        // A Map of String to String, unlike the Object-valued maps elsewhere here.
        Map<String, String> param = new HashMap<>();
        param.put("owner", owner);
        param.put("token", token);
        return api.getEthAllowances(param);
    }

    public ApiCall<BaseResponseV3<List<GetTokenInfoResponseData>>> getTokenInfos(String xApiSig) {
        if (null == api) return emptyUrlError();
        // The signature alone goes to getTokenInfo.
        return api.getTokenInfo(xApiSig);
    }

    public ApiCall<BaseResponseV3<GetAmmMarketsResponse>> getAmmMarkets() {
        if (api == null) {
            return emptyUrlError();
        }
        // Returns the getAmmPools result; takes no arguments.
        return api.getAmmPools();
    }

    public ApiCall<BaseResponseV3<List<Token>>> getTokensByIds(String xAssetId) {
        if (api == null) {
            return emptyUrlError();
        }
        // xAssetId goes unchanged to getExchangeTokens.
        return api.getExchangeTokens(xAssetId);
    }

    public ApiCall<BaseResponseV3<List<AmmPoolsStatusResponseData>>> getAmmPoolsStatus() {
        if (api == null) {
            return emptyUrlError();
        }
        // Returns the getAmmPoolsStats list; takes no arguments.
        return api.getAmmPoolsStats();
    }

    public ApiCall<BaseResponseV3<GetRankingResponse>> getRankingById(String xApiKeyAssetId) {
        if (api == null) {
            return emptyUrlError();
        }
        // The key alone goes to getGameRanking.
        return api.getGameRanking(xApiKeyAssetId);
    }

    public ApiCall<BaseResponseV3<AmmRecordsResponse>> getAmmRecords(String header, long accountId, int pageSize, int pageIndex) {
        if (null == api) return emptyUrlError();
        // Passes a null state, which getAmmRecordsFiltered turns into "".
        return getAmmRecordsFiltered(header, accountId, pageSize, pageIndex, null);
    }

    public ApiCall<BaseResponseV3<List<BalanceDex>>> getBalancesByIds(String xApiKeyAssetId, Integer accountId, Integer[] tokenId) {
        if (null == api) return emptyUrlError();
        // Only the key and the account id go to getDexBalances.
        return api.getDexBalances(xApiKeyAssetId, accountId);
    }

    public ApiCall<BaseResponseV3<AmmRecordsResponse>> getAmmRecordsFiltered(String header, long accountId, int pageSize, int pageIndex, String state) {
        if (null == api) return emptyUrlError();
        // A null state becomes "", so txStatus is always sent.
        state = state == null ? "" : state;
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        param.put("limit", pageSize);
        // pageIndex goes under "offset" exactly as given; it is not multiplied by pageSize.
        param.put("offset", pageIndex);
        param.put("txStatus", state);
        return api.getAmmUserTransactions(header, param);
    }

    public ApiCall<BaseResponseV3<GetUserBillsResponse>> getUserBills(String xApiKey, Integer accountId, Integer tokenId, Long end, Integer limit, int offset, int... billType) {
        if (null == api) return emptyUrlError();
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        // tokenId, end and limit are unboxed by these comparisons, so none may be null. tokenId 0
        // is sent and a negative one is left out; end and limit are sent only when positive.
        if (tokenId >= 0) {
            param.put("tokenId", tokenId);
        }
        if (end > 0) {
            param.put("end", end);
        }
        if (limit > 0) {
            param.put("limit", limit);
        }
        param.put("offset", offset);

        // Default bill types, used when none are given or any given type is negative
        String bt = "0,1,2,3,4,6";
        // billType {1, 3} yields "1,3". billType {1, -2, 3} stops at -2 before bt is assigned, so
        // bt keeps its default. bt changes only once every element has passed.
        if (billType.length > 0) {
            String joined = "";
            int i = 0;
            while (true) {
                if (i >= billType.length) {
                    bt = joined;
                    break;
                }
                if (billType[i] < 0) {
                    break;
                }
                joined = joined + String.valueOf(billType[i]);
                // The comma goes after each element except the last, so {2} gives "2" with no
                // trailing comma.
                if (i != billType.length - 1) {
                    joined = joined + ",";
                }
                i++;
            }
        }
        // bt cannot be empty here, since it is either the default or at least one joined number,
        // so billType is always sent.
        if (StringUtils.isNotEmpty(bt)) {
            param.put("billType", bt);
        }
        return api.getUserBills(xApiKey, param);
    }

    public ApiCall<BaseResponseV3<AmmRewardsResponse>> getAmmRewards(String header) {
        if (null == api) return emptyUrlError();
        // The header alone goes to getAmmRewards.
        return api.getAmmRewards(header);
    }

    public ApiCall<BaseResponseV3<GetUserBillsResponse>> getUserBillsByMap(String xApiKey, HashMap<String, Object> param) {
        if (api == null) {
            return emptyUrlError();
        }
        // The caller's map goes unchanged to getUserBills, skipping all the filtering that
        // getUserBills above does.
        return api.getUserBills(xApiKey, param);
    }

    public ApiCall<BaseResponseV3<AmmSnapShot>> getAmmSnapShot(String xApiSig) {
        if (null == api) return emptyUrlError();
        // The signature alone goes to getAmmBalance, which returns a single snapshot rather than
        // the list from getAmmSnapShots.
        return api.getAmmBalance(xApiSig);
    }

    public ApiCall<BaseResponseV3<BanlanceNftResponse>> getBanlanceNfts(String xApiKeyAssetId, Integer accountId, String nftDatas, String tokenAddress, String nftIdView, long orderHash, boolean isAll) {
        if (null == api) return emptyUrlError();
        // All seven arguments go straight through to getNftBalances in the same order.
        return api.getNftBalances(xApiKeyAssetId, accountId, nftDatas, tokenAddress, nftIdView, orderHash, isAll);
    }


}
