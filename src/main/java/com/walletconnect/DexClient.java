/*
 * Gives screens short-named methods for backend requests on top of the inherited DexApiClient.
 * Nearly every method forwards its arguments unchanged to one inherited request method and returns
 * the ApiCall that method builds. A few differ: Z fixes one argument, h copies its map, and
 * getStaticFile is static and resolves its URL first. The inner Endpoints object in field a calls
 * the inherited api interface directly. Before each call it checks that api is set, returning
 * emptyUrlError() when it is null.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.model.request.defi.OrderDualReinvestRequest;
import quanolio.defi.walletsdk.model.request.defi.OrderDualRequest;
import quanolio.defi.walletsdk.model.request.defi.StakingL2Request;
import quanolio.defi.walletsdk.model.request.defi.StakingRedeemRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultExitRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultJoinRequest;
import quanolio.defi.walletsdk.model.request.defi.VaultLoanRequest;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6Request;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.HmacSignatureResponse;
import quanolio.defi.walletsdk.model.response.SingleResultVolumeResponse;
import quanolio.defi.walletsdk.model.response.defi.StakingRecordResponse;
import quanolio.defi.walletsdk.model.response.defi.StakingTransactionResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultOperationsResponse;
import quanolio.defi.walletsdk.model.response.defi.VaultTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAllowancesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetCexOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetEstimatedBlockTimeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetFinanceIncomeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetNftMetaDataResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWithdrawalAgentsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.Submit3d6TransferResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualLockedResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.MarketVault;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualIndexResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualInfosResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualPricesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SubmitAddTargetRequest;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserLockSummaryResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.refer.ReferStatistics;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The DEX client under the short name most screens create (new DexClient()): DexApiClient, with each
 * short member calling the DexApiClient / AddressValidationApi member of the same request.
 * Field a is the backend interface for the few endpoints the screens call on it directly.
 */
public class DexClient extends DexApiClient {

    /**
     * Endpoints is an inner (non-static) class, so this instance reads the api field of the
     * DexClient that owns it. The field is final, so there is one Endpoints per client and it is
     * never replaced.
     */
    public final Endpoints a = new Endpoints();

    /** The body of url as a string (language config, referral banners); a static site's file from the site in use. */
    public static ApiCall<String> getStaticFile(String url) {
        // Being static, this needs no client instance. The url is first passed through
        // QuanolioApiConfig.onStaticSite, and getUrl then builds the call for the string that
        // comes back.
        return getUrl(QuanolioApiConfig.onStaticSite(url));
    }

    /** The broker that receives transfers of the given type ("2" red packet fee, "4" vault). */
    public ApiCall<GetAvailableBrokerResponse> D(String type) {
        // The type string is passed on as given, with no check against the listed values.
        return getAvailableBroker(type);
    }

    /** Vault order book. */
    public ApiCall<BaseResponseV3<GetDepthsResponse>> F0(String market, int level) {
        // F0 and H take the same market and level arguments but reach different request methods:
        // getDepths here and getDepthsByLevel in H. Swapping them queries the other order book.
        return getDepths(market, level);
    }

    public ApiCall<BaseResponseV3<List<MarketVault>>> G0() {
        // Takes no arguments, so the request carries no account or key.
        return getMarketVaults();
    }

    public ApiCall<BaseResponseV3<GetCandlesResponse>> G(String market, String interval, int limit) {
        // Goes through getCandlesDefault, with interval and limit passed unchanged.
        return getCandlesDefault(market, interval, limit);
    }

    /** CEX (btrade) order book. */
    public ApiCall<BaseResponseV3<GetDepthsResponse>> H(String market, int level) {
        return getDepthsByLevel(market, level);
    }

    public ApiCall<BaseResponseV3<VaultOperationsResponse>> H0(String apiKey, HashMap params) {
        // params is a raw HashMap, so its entry types are not checked here.
        return getVaultOperations(apiKey, params);
    }

    public ApiCall<BaseResponseV3<List<CexMarket>>> I(String publicApiKey) {
        // Uses a public API key, not the account apiKey that most other methods take.
        return getCexMarkets(publicApiKey);
    }

    /** One vault operation by its hash. */
    public ApiCall<BaseResponseV3<VaultOperationsResponse.VaultOperationsResponseData>> I0(String apiKey, Integer accountId, String hash) {
        // accountId is a boxed Integer here, so a null value is forwarded rather than rejected.
        return getVaultOperationsData(apiKey, accountId, hash);
    }

    /** CEX orders by hash. */
    public ApiCall<BaseResponseV3<GetCexOrdersResponse>> J(String apiKey, Integer accountId, String hashes) {
        // The hashes arrive as one String and are forwarded untouched, so the caller must do any
        // joining of several hashes.
        return getCexOrders(apiKey, accountId, hashes);
    }

    /** Vault prices of the given token ids. */
    public ApiCall<BaseResponseV3<List<VaultTokenPriceResponse.VaultTokenPrice>>> J0(String tokenIds) {
        // tokenIds is a single String passed as is; the caller must format the id list.
        return getVaultTokenPrices(tokenIds);
    }

    public ApiCall<BaseResponseV3<DefiTransactionsResponse>> M(String apiKey, long accountId, int number, String types, String market) {
        // Unlike the Integer accountId of J or I0, this method takes a primitive long.
        return getDefiTransactions(apiKey, accountId, number, types, market);
    }

    /** Fast-withdrawal agents able to pay out amount of the token. */
    public ApiCall<BaseResponseV3<List<GetWithdrawalAgentsResponse.WithdrawalAgents>>> M0(long tokenId, String amount) {
        // amount stays a String, so no decimal conversion or scaling happens here.
        return getWithdrawalAgents(tokenId, amount);
    }

    /** Locked amounts of the token under the given comma-separated lock tags. */
    public ApiCall<BaseResponseV3<UserLockSummaryResponse>> Q0(String apiKey, long accountId, String lockTags, int tokenId) {
        // lockTags is forwarded as one String; the caller builds the comma-separated list.
        return getUserLockSummary(apiKey, accountId, lockTags, tokenId);
    }

    public ApiCall<GetEstimatedBlockTimeResponse> R() {
        // Takes no arguments and returns the call without the BaseResponseV3 wrapper.
        return getEstimatedBlockTime();
    }

    public ApiCall<BaseResponseV3<HmacSignatureResponse>> T(String query, String address) {
        // Forwards the query and address as given; no signing is done in this class.
        return getHmacSignature(query, address);
    }

    public ApiCall<BaseResponseV3<GetFinanceIncomeResponse>> Z(String address, String tokenAddress, int limit, int offset) {
        // The second argument of getFinanceIncome is fixed to an empty string, so callers cannot
        // set it. tokenAddress, limit and offset follow in that order.
        return getFinanceIncome(address, "", tokenAddress, limit, offset);
    }

    /** Marks one notification read. */
    public ApiCall<BaseResponseV3<Object>> a1(String apiKey, long accountId, long id) {
        // Forwards apiKey, accountId and id unchanged to getStorageIdByAccount and returns its
        // call.
        return getStorageIdByAccount(apiKey, accountId, id);
    }

    public ApiCall<BaseResponseV3<ETHCallResponse>> b0(String accountId, String tokenId) {
        // Both ids are Strings here, while most other methods take numeric ids.
        return getEthCall(accountId, tokenId);
    }

    /** Marks every notification of the network read. */
    public ApiCall<BaseResponseV3<Object>> b1(String apiKey, long accountId, String network) {
        // Forwards apiKey, accountId and network unchanged to getEddsaKeyByNetwork and returns its
        // call.
        return getEddsaKeyByNetwork(apiKey, accountId, network);
    }

    public ApiCall<BaseResponseV3<GetNftMetaDataResponse>> c0(String apiKey, Map params) {
        // params is a raw Map, passed through without copying.
        return getNftMetaData(apiKey, params);
    }

    /** Fee of an NFT (red packet) transfer. */
    public ApiCall<BaseResponseV3<OffChainFeeResponse>> d0(String apiKey, long accountId, int requestType, int extraType) {
        // d0 and g0 both ask for an off-chain fee. d0 sends only requestType and extraType, while
        // g0 also sends the token and amount.
        return getOffChainFee(apiKey, accountId, requestType, extraType);
    }

    public ApiCall<BaseResponseV3<StakingRecordResponse>> d1(String apiKey, long accountId, long tokenId, int limit, int offset) {
        // Uses limit and offset paging, as the other list methods of this class do.
        return getStakingRecords(apiKey, accountId, tokenId, limit, offset);
    }

    public ApiCall<BaseResponseV3<SingleResultVolumeResponse>> e1(String apiKey, StakingRedeemRequest request) {
        // Both e1 and f1 pass the request object through; building and signing it happen before
        // the call.
        return redeemStaking(apiKey, request);
    }

    public ApiCall<BaseResponseV3<UserNotificationResponse>> f0(String apiKey, long accountId, int limit, int offset) {
        // Pages with limit and offset over getRedPacketNotifications.
        return getRedPacketNotifications(apiKey, accountId, limit, offset);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> f1(String apiKey, StakingL2Request request) {
        // Returns a SubmitOrderResponse, the same response type as the dual and vault submissions.
        return submitStakingL2(apiKey, request);
    }

    /** Dual investment index price of base against quote. */
    public ApiCall<BaseResponseV3<DualIndexResponse>> g(String base, String quote) {
        // Takes no key or account, so it reads public data only.
        return getDualIndex(base, quote);
    }

    /** Fee of a token transfer of amount, in the fee token (extraType 1: the token itself). */
    public ApiCall<BaseResponseV3<OffChainFeeResponse>> g0(String apiKey, long accountId, int requestType, String token, String amount, int extraType) {
        // The amount is a String, as in M0.
        return getOffChainFeeWithParams(apiKey, accountId, requestType, token, amount, extraType);
    }

    public ApiCall<BaseResponseV3<StakingTransactionResponse>> g1(String apiKey, long accountId, long tokenId, int limit, int offset) {
        // Takes the same arguments as d1 but goes to getStakingTransactions.
        return getStakingTransactions(apiKey, accountId, tokenId, limit, offset);
    }

    public ApiCall<BaseResponseV3<DualInfosResponse>> h(Map<String, Object> params) {
        // getDualInfos takes a HashMap, so params is copied into a new one. The copy is made at
        // call time, so later changes to the caller's map are not seen. A null params throws
        // NullPointerException from the HashMap constructor.
        return getDualInfos(new HashMap<>(params));
    }

    /** A transfer signed with its ECDSA signature. */
    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> h1(String apiKey, Transfer3d6Request request) {
        // Reaches the same method as the inherited submitTransfer. q1, by contrast, uses
        // submitTransfer3d6Eddsa.
        return submitTransfer3d6(apiKey, request);
    }

    public ApiCall<BaseResponseV3<DualLockedResponse>> i(String apiKey, long accountId) {
        // Needs only the key and account id.
        return getDualLocked(apiKey, accountId);
    }

    /** Red packets the account claimed. */
    public ApiCall<BaseResponseV3<GetRedPacketsResponse>> i0(String apiKey, Map<String, Object> params) {
        // The params map is forwarded as is, with no copy, unlike h.
        return getRedPackets(apiKey, params);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> j(String apiKey, OrderDualRequest request) {
        // The order request is passed through unchanged to submitDualOrder.
        return submitDualOrder(apiKey, request);
    }

    /** Fills of one order. */
    public ApiCall<BaseResponseV3<GetUserTradesResponse>> j0(String apiKey, Integer accountId, String orderHash, Integer limit, Long offset) {
        // limit and offset are boxed, so nulls reach getUserTrades as they are.
        return getUserTrades(apiKey, accountId, orderHash, limit, offset);
    }

    public ApiCall<BaseResponseV3<DualPricesResponse>> k(String base, String productIds) {
        // productIds is a single String.
        return getDualPrices(base, productIds);
    }

    public ApiCall<BaseResponseV3<GetOrdersResponse>> k0(String apiKey, Integer accountId, String market, String[] statuses, Long start, Long end,
                                                         Integer limit, Long offset, String side, String orderType, String extraOrderTypes) {
        // All eleven arguments are forwarded in the same order. Every boxed one, and the statuses
        // array, may be null and is passed on as is.
        return getOrders(apiKey, accountId, market, statuses, start, end, limit, offset, side, orderType, extraOrderTypes);
    }

    /** Blind boxes the account claimed. */
    public ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> l0(String apiKey, Map<String, Object> params) {
        // l0 and m0 share one response type but reach getRedPacketReceive and
        // getRedPacketReceiveList respectively.
        return getRedPacketReceive(apiKey, params);
    }

    public ApiCall<BaseResponseV3<DualTransactionsResponse>> m(String apiKey, long accountId, int limit, int offset, String settlementStatuses, String investmentStatuses) {
        // n takes these same arguments plus retryStatuses and goes to getDualTransactionsFiltered.
        return getDualTransactions(apiKey, accountId, limit, offset, settlementStatuses, investmentStatuses);
    }

    /** Red packets the account received. */
    public ApiCall<BaseResponseV3<GetRedPacketReceiveResponse>> m0(String apiKey, Map<String, Object> params) {
        // The params map is not copied.
        return getRedPacketReceiveList(apiKey, params);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> m1(String apiKey, OrderDualReinvestRequest request) {
        // Reinvest requests go to submitDualReinvest, not to submitDualOrder as in j.
        return submitDualReinvest(apiKey, request);
    }

    public ApiCall<BaseResponseV3<DualTransactionsResponse>> n(String apiKey, long accountId, int limit, int offset, String settlementStatuses, String investmentStatuses, String retryStatuses) {
        // The three status filters are Strings forwarded without parsing.
        return getDualTransactionsFiltered(apiKey, accountId, limit, offset, settlementStatuses, investmentStatuses, retryStatuses);
    }

    public ApiCall<BaseResponseV3<GetRedPacketDetailData>> n0(String apiKey, Map<String, Object> params) {
        // Goes to getRedPacketDetailsFor with the map as given.
        return getRedPacketDetailsFor(apiKey, params);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> n1(String apiKey, VaultExitRequest request) {
        // n1, o1 and p1 each take a different vault request type and return a SubmitOrderResponse.
        return exitVault(apiKey, request);
    }

    public ApiCall<BaseResponseV3<DualTransactionsResponse>> o(String apiKey, HashMap<String, Object> params) {
        // A map-based variant of m and n, with the caller supplying every filter.
        return getDualTransactionsByMap(apiKey, params);
    }

    /** The amount of opened red packets of the account. */
    public ApiCall<BaseResponseV3<OpenRedPacketResponse>> o0(String apiKey, long accountId) {
        // Only apiKey and accountId are sent.
        return openRedPacketById(apiKey, accountId);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> o1(String apiKey, VaultJoinRequest request) {
        // The join request is passed unchanged to joinVault.
        return joinVault(apiKey, request);
    }

    public ApiCall<BaseResponseV3<SubmitOrderResponse>> p1(String apiKey, VaultLoanRequest request) {
        // The loan request is passed unchanged to borrowVault.
        return borrowVault(apiKey, request);
    }

    /** Red packets by sender, status and mode. */
    public ApiCall<BaseResponseV3<GetRedPacketsResponse>> q0(String apiKey, Map<String, Object> params) {
        // The params map is forwarded unchanged to getRedPacketsByMap.
        return getRedPacketsByMap(apiKey, params);
    }

    /** Vault repayment transfer. */
    public ApiCall<BaseResponseV3<Submit3d6TransferResponse>> q1(String apiKey, Transfer3d6Request request) {
        // Shares its request type with h1 but calls submitTransfer3d6Eddsa.
        return submitTransfer3d6Eddsa(apiKey, request);
    }

    /** The DEX account of the owner address. */
    public ApiCall<BaseResponseV3<GetAccountResponse>> r(String owner) {
        // Takes only an owner address, with no key.
        return getAccount(owner);
    }

    /** The next storage id of the account for the sold token. */
    public ApiCall<BaseResponseV3<GetStorageIDResponse>> r0(String apiKey, long accountId, long sellTokenId) {
        // The id that comes back is tied to the sold token, so a storage id fetched for one token
        // is not for use with another.
        return getStorageId(apiKey, accountId, sellTokenId);
    }

    /** Vault swap order. */
    public ApiCall<BaseResponseV3<SubmitOrderResponse>> r1(String apiKey, SubmitSwapRequest request) {
        // Goes to submitSwapAlt.
        return submitSwapAlt(apiKey, request);
    }

    public ApiCall<BaseResponseV3<GetAllowancesResponse>> t(String owner, String token) {
        // Forwards owner and token as given.
        return getAllowances(owner, token);
    }

    public ApiCall<BaseResponseV3<AmmRecordsResponse>> w(String apiKey, long accountId, int limit, int offset) {
        // Pages AMM records with limit and offset.
        return getAmmRecords(apiKey, accountId, limit, offset);
    }

    public ApiCall<BaseResponseV3<List<BalanceDex>>> w0(String apiKey, Integer accountId, Integer[] tokenIds) {
        // The inherited getDexBalances narrows a long account id with (int). w0 already takes an
        // Integer and an Integer[], so nothing is narrowed here.
        return getBalancesByIds(apiKey, accountId, tokenIds);
    }

    /** The backend endpoints the screens call through field a. */
    public final class Endpoints {

        /** Referral statistics of one reason (1 referrals, 9 trades). */
        public ApiCall<BaseResponseV3<ReferStatistics>> U2(String apiKey, long accountId, int reason) {
            // When api is null, emptyUrlError() supplies the returned call instead of
            // dereferencing null. Each of the three methods makes this check before its call.
            if (api == null) {
                return emptyUrlError();
            }
            // reason is forwarded as a plain int; the values listed above are not checked.
            return api.referStatistic(apiKey, accountId, reason);
        }

        /** Red packets the account may claim (luckyTokenTargets). */
        public ApiCall<BaseResponseV3<GetRedPacketsResponse>> T1(String apiKey, Map<String, Object> params) {
            // This is the same null guard as U2.
            if (api == null) {
                return emptyUrlError();
            }
            // The params map goes to luckyTokenTargets uncopied.
            return api.luckyTokenTargets(apiKey, params);
        }

        /** Adds claimers to an exclusive red packet. */
        public ApiCall<BaseResponseV3<Object>> q3(String apiKey, String apiSig, SubmitAddTargetRequest request) {
            // This is the same null guard as U2.
            if (api == null) {
                return emptyUrlError();
            }
            // apiSig is sent along with apiKey. It must be computed for this request before the
            // call, since nothing here builds it.
            return api.submitAddTarget(apiKey, apiSig, request);
        }
    }
}
