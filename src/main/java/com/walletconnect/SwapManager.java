/*
 * Keeps one shared swap session holding the order being built, the user's trade history and the
 * trade direction; token and account details are inherited. buildSwapRequest stores a request,
 * prepareSignature signs it and submit sends it, and all three share submitRequest, so that order
 * is required. loadTrades and parseTrades turn positional trade rows into Trade objects and
 * rescale each size by the market's first token.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.Market;
import quanolio.defi.walletsdk.model.TradeType;
import quanolio.defi.walletsdk.model.request.lightcone.SubmitSwapRequest;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SubmitOrderResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class SwapManager extends BaseViewModel {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile SwapManager instance;

    public GetOrderDetailResponse orderDetail;
    public TradeType tradeType = TradeType.buy;
    public List<GetMarketTradesResponse.Trade> trades = new ArrayList<>();
    public SubmitSwapRequest submitRequest;

    public SwapManager(Context context) {
        super(context);
    }

    /**
     * Each row is a list of strings in the order timestamp, trade id, side, size, price, market,
     * fee; a non-string value or a short row throws. The price is rewritten in plain notation, so
     * "1E+3" becomes "1000".
     */
    public static List<GetMarketTradesResponse.Trade> parseTrades(GetUserTradesResponse response) {
        List<GetMarketTradesResponse.Trade> _trades = new ArrayList<>();
        for (int i = 0; i < response.trades.size(); i++) {
            ArrayList t = (ArrayList) response.trades.get(i);
            GetMarketTradesResponse.Trade trade =
                    GetMarketTradesResponse.Trade
                            .builder().timestamp(Long.parseLong((String) t.get(0)))
                            .tradeId(Integer.parseInt((String) t.get(1)))
                            .side((String) t.get(2))
                            .size((String) t.get(3))
                            .price((new BigDecimal((String) t.get(4))).toPlainString())
                            .market((String) t.get(5))
                            .fee((String) t.get(6))
                            .build();
            // The market name without any "AMM-" prefix, split at '-', gives the token used to
            // rescale the raw size; for example, "AMM-ETH-USDT" yields "ETH".
            trade.setSize(String.valueOf(TokenManager.getValue(trade.market.replace("AMM-", "").split("-")[0], trade.size)));
            _trades.add(trade);
        }
        return _trades;
    }

    public static SwapManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SwapManager.class) {
                if (instance == null) {
                    // The shared instance is a CurrentSwap, returned typed as SwapManager.
                    instance = new CurrentSwap(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null when no request has been built or no account is set.
     */
    @Override
    public ApiCall<BaseResponseV3<SubmitOrderResponse>> submit() {
        ApiCall apiCall = null;
        if (submitRequest != null && account != null) {
            if (WalletManager.isAlwaysEnabled()) {
                Market market = MarketDataManager.getInstance(context).findMarket(getMarketKey());
                // When that check is on, a market with status 2 gets an empty trade channel, and
                // any other or unknown market is sent as "MIXED".
                if (market != null && market.status == 2) {
                    submitRequest.tradeChannel = "";
                } else {
                    submitRequest.tradeChannel = "MIXED";
                }
            }

            DexApiClient apiClient = new DexApiClient();
            apiCall = apiClient.submitSwapEddsa(account.getApiKey(), submitRequest);
        }

        return apiCall;
    }

    /**
     * Loads credentials with the password first, which can throw before anything changes. It then
     * hashes the stored request and signs the hash with the account's private key, writing both
     * into the request that submit sends.
     */
    public void prepareSignature(String password) throws Exception {
        credentials = WalletManager.loadCredentials(context, password);
        String hashData = OrderSigner.hash(submitRequest);
        String signature = OrderSigner.sign(account.privateKey, hashData);
        submitRequest.hash = hashData;
        submitRequest.eddsaSignature = signature;
    }

    /**
     * A buy sells the quote token and buys the base token; a sell does the reverse. amountToken
     * becomes the raw amount of the bought token and priceToken that of the sold token. On a buy,
     * the amount first goes through formatUpScale with the bought token's decimals; on a sell, the
     * price goes through formatDownScale with the sold token's decimals.
     */
    public SubmitSwapRequest buildSwapRequest(TradeType tradeType, long validSince, String priceToken, String amountToken) {
        Token tokenS = Tokens.getToken(tradeType == TradeType.buy ? baseToken : quoteToken);
        Token tokenB = Tokens.getToken(tradeType == TradeType.buy ? quoteToken : baseToken);
        SubmitSwapRequest request = TransferSigner.getInstance(context)
                .buildSwap(account.getAccountId(), validSince, ContractAddressUtil.getInstance(context).getAddress(),
                        tokenB.getId(),
                        tokenS.getId(),
                        tradeType == TradeType.buy ? Tokens.toRawAmount(tokenB.getSymbol(), DecimalUtils.formatUpScale(amountToken.toString(), tokenB.getDecimals())).toString() :
                                Tokens.toRawAmount(tokenB.getSymbol(), amountToken.toString()).toString(),
                        tradeType == TradeType.buy ? Tokens.toRawAmount(tokenS.getSymbol(), priceToken.toString()).toString() :
                                Tokens.toRawAmount(tokenS.getSymbol(), DecimalUtils.formatDownScale(priceToken.toString(), tokenS.getDecimals())).toString(), "");
        request.orderType = "LIMIT_ORDER";
        submitRequest = request;
        return request;
    }

    /**
     * Clears the shared list in place and refills it using the same row parsing as parseTrades, so
     * anyone holding getTrades() sees the new contents.
     */
    public void loadTrades(GetUserTradesResponse response) {
        trades.clear();

        for (int i = 0; i < response.trades.size(); i++) {
            ArrayList t = (ArrayList) response.trades.get(i);
            GetMarketTradesResponse.Trade trade =
                    GetMarketTradesResponse.Trade
                            .builder().timestamp(Long.parseLong((String) t.get(0)))
                            .tradeId(Integer.parseInt((String) t.get(1)))
                            .side((String) t.get(2))
                            .size((String) t.get(3))
                            .price((new BigDecimal((String) t.get(4))).toPlainString())
                            .market((String) t.get(5))
                            .fee((String) t.get(6))
                            .build();
            trade.setSize(String.valueOf(TokenManager.getValue(trade.market.replace("AMM-", "").split("-")[0], trade.size)));
            trades.add(trade);
        }
    }

    public GetOrderDetailResponse getOrderDetail() {
        return orderDetail;
    }

    public List<GetMarketTradesResponse.Trade> getTrades() {
        return trades;
    }

    public String getMarketKey() {
        return baseToken + "-" + quoteToken;
    }

    /** The swap's base token, the first symbol of getMarketKey(). */
    public String getDefaultSymbol() {
        return baseToken;
    }

    public String getMarketName() {
        return baseToken + "/" + quoteToken;
    }

    /**
     * Drops the shared instance and creates a new one, so all stored session state is lost; this
     * object is left unchanged but is no longer returned by getInstance.
     */
    public void reset(Context context) {
        instance = null;
        getInstance(context);
    }

    public void setOrderDetail(GetOrderDetailResponse orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setTradeType(TradeType tradeType) {
        this.tradeType = tradeType;
    }
}
