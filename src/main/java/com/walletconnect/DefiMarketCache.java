/*
 * Keeps one app-wide, in-memory map from DeFi market type to that type's markets, filled from a
 * single server request and read by the lookup methods. loadMarkets fetches the list.
 * handleMarketsResponse rebuilds the map, fills in each market's base and quote symbols, reports
 * success to the optional callback and posts a DEFI_MARKETS event. Lookups see the map as it was
 * last filled, so before the first successful load they return false, null or "0". The static
 * helpers use only their arguments.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse.Market;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

// Caches DeFi markets grouped by market type.
public class DefiMarketCache {
    public Context context;
    public Map<String, List<Market>> marketsByType;


    /**
     * volatile, so the double-checked creation in getInstance makes a fully built instance visible
     * to other threads.
     */
    public static volatile DefiMarketCache instance;

    /**
     * Only the first caller's context is used, and only its application context is kept.
     */
    public static DefiMarketCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DefiMarketCache.class) {
                if (instance == null) {
                    instance = new DefiMarketCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public DefiMarketCache(Context context) {
        this.context = context;
        this.marketsByType = new ArrayMap<>();
    }

    public void load() {
        loadMarkets(null);
    }

    public void loadMarkets(CompletionCallback callback) {
        // When the DEX is not ready, nothing is fetched and the callback is never called.
        if (WalletManager.isNotDexReady(context))
            return;
        DexApiClient client = new DexApiClient();
        var defiMarkets = client.getDefiMarkets();
        // On a successful stream the callback gets onSuccess from handleMarketsResponse and then
        // onCompleted.
        defiMarkets.subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(
                        res -> handleMarketsResponse(callback, res),
                        e -> notifyError(callback, e),
                        () -> notifyCompleted(callback)
                );
    }

    public final void handleMarketsResponse(CompletionCallback callback, BaseResponseV3 res) {
        // Missing result info counts as success. A failure calls onError with null and leaves the
        // previous map as it was.
        if (res.getResultInfo() != null && !res.getResultInfo().isSuccessful()) {
            if (callback != null)
                callback.onError(null);
            return;
        }

        // The map is rebuilt on every response, so markets missing from the new list disappear.
        marketsByType.clear();
        for (Market market : ((DefiMarketsResponse) res.getData()).markets) {
            List<Market> marketsOfType = marketsByType.get(market.type);
            if (marketsOfType == null) {
                marketsOfType = new ArrayList<>();
                marketsByType.put(market.type, marketsOfType);
            }

            //解析并填充market的baseToken和quoteToken等基本属性
            try {
                // For LIDO, ROCKETPOOL and CIAN, the name splits as base-quote, so "A-B" gives
                // base A and quote B. For PIONEX, token ids are looked up first, with name parts 1
                // and 2 as fallback, so "X-A-B" gives A and B. A name with too few parts throws,
                // the exception is caught, and the market is still added without base and quote.
                // Other types are added unchanged.
                switch (market.type) {
                    case "LIDO":
                    case "ROCKETPOOL":
                    case "CIAN":
                        String[] symbol = market.market.split("-");
                        market.base = symbol[0];
                        market.quote = symbol[1];
                        break;
                    case "PIONEX":
                        //按id取得token symbol，取不到就按market名字拆开
                        Token baseToken = TokenManager.getInstance(context).getTokenById(market.baseTokenId);
                        Token quoteToken = TokenManager.getInstance(context).getTokenById(market.quoteTokenId);
                        if (baseToken != null && quoteToken != null) {
                            market.base = baseToken.getSymbol();
                            market.quote = quoteToken.getSymbol();
                        } else {
                            symbol = market.market.split("-");
                            market.base = symbol[1];
                            market.quote = symbol[2];
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            marketsOfType.add(market);
        }

        if (callback != null)
            callback.onSuccess();

        // Posted after the callback, once the new map is in place.
        EventBus.getDefault().post(new EventBusBase(EventBusType.DEFI_MARKETS));
    }

    /**
     * True when tokenId equals the base token id of any LIDO or ROCKETPOOL market.
     */
    public boolean isStakingTokenId(int tokenId) {
        List<Market> markets = getMarketsByTypes("LIDO", "ROCKETPOOL");
        if (markets == null || markets.size() == 0) {
            return false;
        }

        for (Market m : markets) {
            if (tokenId == m.baseTokenId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares, ignoring case, with the base symbol filled in by handleMarketsResponse.
     */
    public boolean isStakingBase(String token) {
        List<Market> markets = getMarketsByTypes("LIDO", "ROCKETPOOL");
        if (markets == null || markets.size() == 0) {
            return false;
        }

        for (Market m : markets) {
            if (m.base.equalsIgnoreCase(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps BTC and WBTC to WBTC and maps USDC, USDT and USD to USDT, with case-sensitive matching.
     * Other symbols pass through, and a null symbol throws, because a switch on a null String
     * does.
     */
    public static String normalizeTokenSymbol(String symbol) {
        switch (symbol) {
            case "BTC":
            case "WBTC":
                return "WBTC";
            case "USDC":
            case "USDT":
            case "USD":
                return "USDT";
        }
        return symbol;
    }

    public boolean isCianTokenId(int tokenId) {
        List<Market> markets = getMarketsByTypes("CIAN");
        if (markets == null || markets.size() == 0) {
            return false;
        }

        for (Market m : markets) {
            if (tokenId == m.baseTokenId) {
                return true;
            }
        }
        return false;
    }

    public boolean isCianBase(String token) {
        List<Market> markets = getMarketsByTypes("CIAN");
        if (markets == null || markets.size() == 0) {
            return false;
        }

        for (Market m : markets) {
            if (m.base.equalsIgnoreCase(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first match, searching LIDO, then ROCKETPOOL, then CIAN markets.
     */
    public Market findStakingMarketByTokenId(int tokenId) {
        List<Market> markets = getMarketsByTypes("LIDO", "ROCKETPOOL", "CIAN");
        if (markets == null || markets.size() == 0) {
            return null;
        }

        for (Market m : markets) {
            if (tokenId == m.baseTokenId) {
                return m;
            }
        }
        return null;
    }


    //取得market的限价
    public String getLimitAmount(String baseToken, String baseTokenAlias, String baseTokenSymbol, String quoteToken, String side) {
        //取得market
        Market market = findPionexMarketByPair(baseToken, baseTokenAlias, baseTokenSymbol, quoteToken);
        if (market != null) {
            // A side equal to BASE_TYPE_KEY, ignoring case, uses the base token and
            // baseLimitAmount; any other side uses the quote token and quoteLimitAmount.
            Token token = TokenManager.findTokenBySymbol(DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(side) ? baseToken : quoteToken);
            if (token != null) {
                //先格式化，再根据投资币种精度取小数点位
                String amount = DualInvestCache.BASE_TYPE_KEY.equalsIgnoreCase(side) ? market.baseLimitAmount : market.quoteLimitAmount;
                // The raw limit is converted from its smallest unit by symbol and then scaled to
                // the token's precision.
                String value = TokenManager.getInstance(context).formatWeiBySymbolOrEmpty(token.getSymbol(), amount);
                return DecimalUtils.formatUpScale(value, token.getPrecision());
            }
        }
        // "0" when either the market or the token is not found.
        return "0";
    }

    public Market findStakingMarketByBase(String token) {
        List<Market> markets = getMarketsByTypes("LIDO", "ROCKETPOOL", "CIAN");
        if (markets == null || markets.size() == 0) {
            return null;
        }

        for (Market m : markets) {
            if (m.base.equalsIgnoreCase(token)) {
                return m;
            }
        }
        return null;
    }

    public Market findPionexMarketByMarket(String defiMarket) {
        List<Market> markets = getMarketsByTypes("PIONEX");
        if (markets == null || markets.size() == 0) {
            return null;
        }

        for (Market m : markets) {
            if (defiMarket.equalsIgnoreCase(m.market)) {
                return m;
            }
        }
        return null;
    }

    /**
     * All four must match, ignoring case: base against base, alias against quoteAlias, symbol
     * against currency and quote against quote.
     */
    public Market findPionexMarketByPair(String baseToken, String baseTokenAlias, String baseTokenSymbol, String quoteToken) {
        List<Market> markets = getMarketsByTypes("PIONEX");
        if (markets == null || markets.size() == 0) {
            return null;
        }
        for (Market m : markets) {
            if (baseToken.equalsIgnoreCase(m.base) && baseTokenAlias.equalsIgnoreCase(m.quoteAlias) &&
                    baseTokenSymbol.equalsIgnoreCase(m.currency) && quoteToken.equalsIgnoreCase(m.quote)) {
                return m;
            }
        }
        return null;
    }


    /**
     * Never returns null. The result joins the lists in argument order, and an unknown type adds
     * nothing.
     */
    public List<Market> getMarketsByTypes(String... marketTypes) {
        List<Market> markets = new ArrayList<>();
        for (String type : marketTypes) {
            List<Market> marketsOfType = marketsByType.get(type);
            if (marketsOfType != null) {
                markets.addAll(marketsOfType);
            }
        }
        return markets;
    }

    public Market findMarketByName(String defiMarket, String... marketTypes) {
        List<Market> markets = getMarketsByTypes(marketTypes);
        if (markets != null && markets.size() > 0) {
            for (Market m : markets) {
                if (m.market.equalsIgnoreCase(defiMarket)) {
                    return m;
                }
            }
        }
        return null;
    }


    /**
     * Maps a few names, ignoring case, to fixed link keys; any other name gives an empty string.
     */
    public static String getRiskKnowledgeUrl(String tokenName) {
        if ("WSTETH-ETH".equalsIgnoreCase(tokenName)) {
            return "quanolio:LIDO_RISK_KNOW";
        }
        if ("RETH-ETH".equalsIgnoreCase(tokenName)) {
            return "quanolio:ROCKET_RISK_KNOW";
        }

        if (TokenConstants.LRC_TOKEN_SYMBOL.equalsIgnoreCase(tokenName)) {
            return "quanolio:LRC_STAKING_RISK_KNOW";
        }
        if ("BTRADE-".equalsIgnoreCase(tokenName)) {
            return "quanolio:CEX_RISK_KNOW";
        }
        if ("CIETH-ETH".equalsIgnoreCase(tokenName)) {
            return "quanolio:CIAN_RISK_KNOW";
        }

        return "";
    }

    public static void notifyError(CompletionCallback callback, Throwable e) {
        if (null != callback) callback.onError(e);
    }

    public static void notifyCompleted(CompletionCallback callback) {
        if (null != callback) callback.onCompleted();
    }

    /**
     * These helpers test bits 0, 1 and 3. For example, flags 9 (binary 1001) has bits 0 and 3 set,
     * so isFlag1Set and isFlag8Set are true and isFlag2Set is false.
     */
    public static boolean isFlag1Set(int flags) {
        return ((flags >> 0) & 1) == 1;
    }

    public static boolean isFlag2Set(int flags) {
        return ((flags >> 1) & 1) == 1;
    }

    public static boolean isFlag8Set(int flags) {
        return ((flags >> 3) & 1) == 1;
    }

    /**
     * Matching ignores case, and null gives false.
     */
    public static boolean isStableCoin(String symbol) {
        return "usdt".equalsIgnoreCase(symbol) || "usdc".equalsIgnoreCase(symbol);
    }

}
