package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The CEX-routed (block trade) markets and the one picked for the swap screen.
 */
public class CexMarketStore {

    private static CexMarketStore instance;

    private final Context context;
    private List<CexMarket> markets = new ArrayList<>();
    private CexMarket selected;

    /** Set when the swap screen should flip the picked pair once on its next setup. */
    public boolean d;

    private CexMarketStore(Context context) {
        this.context = context;
    }

    public static synchronized CexMarketStore getInstance(Context context) {
        if (instance == null) {
            instance = new CexMarketStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Reloads the markets from the backend. */
    public void c() {
        new AddressValidationApi().getCexMarkets(SharedContractRegistry.getShared(context).F(context))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onMarkets, error -> {
                });
    }

    void onMarkets(BaseResponseV3<List<CexMarket>> response) {
        if (ActivityStatusUtils.isResponseSuccess(response) && response.getData() != null) {
            l(response.getData());
        }
    }

    public List<CexMarket> d() {
        return markets;
    }

    /**
     * Replaces the markets. The picked market is kept (as its fresh copy) while a market of that
     * name still exists; otherwise the first market is picked.
     */
    public void l(List<CexMarket> list) {
        markets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        CexMarket same = selected == null ? null : g(selected.market);
        selected = same != null ? same : (markets.isEmpty() ? null : markets.get(0));
    }

    /** The picked market, or null while none is loaded. */
    public CexMarket e() {
        return selected;
    }

    public void m(CexMarket market) {
        selected = market;
    }

    /** The market of a name, with or without the "BTRADE-" prefix (case ignored), or null. */
    public CexMarket g(String name) {
        if (name == null) {
            return null;
        }
        String wanted = name.replace("BTRADE-", "");
        for (CexMarket market : markets) {
            if (market.market != null && market.market.replace("BTRADE-", "").equalsIgnoreCase(wanted)) {
                return market;
            }
        }
        return null;
    }

    /** The first market that trades a token on either side, or null. */
    public CexMarket h(String symbol) {
        for (CexMarket market : markets) {
            if (symbol != null && (symbol.equalsIgnoreCase(market.marketBase())
                    || symbol.equalsIgnoreCase(market.marketQuote()))) {
                return market;
            }
        }
        return null;
    }

    /** The tokens that trade against the given one (every token when it is empty), each once. */
    public List<String> i(String symbol) {
        List<String> tokens = new ArrayList<>();
        boolean all = symbol == null || symbol.isEmpty();
        for (CexMarket market : markets) {
            String base = market.marketBase();
            String quote = market.marketQuote();
            if (all || symbol.equalsIgnoreCase(quote)) {
                add(tokens, base);
            }
            if (all || symbol.equalsIgnoreCase(base)) {
                add(tokens, quote);
            }
        }
        return tokens;
    }

    static void add(List<String> tokens, String token) {
        if (!token.isEmpty() && !tokens.contains(token)) {
            tokens.add(token);
        }
    }
}
