/*
 * Keeps one shared price table, filled by load from the backend and by socket pushes through
 * onPriceChanged, and turns token amounts into fiat values from it. Each price is stored twice,
 * under its lower-cased address and its upper-cased symbol, and find picks the map by whether the
 * key starts with "0x". priceOf turns a missing or empty price, or one that fails to parse, into
 * zero, and every rate and conversion method goes through it, so an unknown token is worth 0
 * instead of failing. reinitialize empties both maps, and reset then fetches again in the currency
 * now chosen.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import quanolio.defi.walletsdk.model.response.lightcone.GetPriceResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.roomdata.Price;

/**
 * Token prices in the fiat currency the user chose, fetched from the backend's latest-prices path
 * and kept by token address and by symbol, and the fiat ("legal") values of token amounts made
 * from them. An unknown token is worth 0.
 */
public class CurrencyConverter {
    public static CurrencyConverter instance;

    public Context context;
    /**
     * Keys are lower-cased token addresses, so a mixed-case and a lower-case form of one address
     * hit the same entry.
     */
    public final Map<String, Price> byAddress = new ConcurrentHashMap<>();
    /**
     * Keys are upper-cased symbols, so "eth" and "ETH" both map to "ETH"; a later price with the
     * same symbol replaces an earlier one.
     */
    public final Map<String, Price> bySymbol = new ConcurrentHashMap<>();

    public CurrencyConverter(Context context) {
        this.context = context;
    }

    public static synchronized CurrencyConverter getInstance(Context context) {
        if (instance == null) {
            // Holds the application context when there is one, so a screen passed in is not kept
            // alive by the shared instance.
            instance = new CurrencyConverter(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    // The price table.
    public void setPrices(List<Price> prices) {
        if (prices == null) {
            return;
        }
        for (Price price : prices) {
            if (price == null) {
                continue;
            }
            // A price is put under each key it has, and one with neither address nor symbol is
            // stored nowhere. Entries are replaced, not cleared, so tokens missing from a new list
            // keep their price from the last load.
            if (price.tokenAddress != null) {
                byAddress.put(price.tokenAddress.toLowerCase(Locale.ROOT), price);
            }
            if (price.symbol != null) {
                bySymbol.put(price.symbol.toUpperCase(Locale.ROOT), price);
            }
        }
    }

    public Price find(String symbolOrAddress) {
        if (symbolOrAddress == null) {
            return null;
        }
        // A key starting with "0x" is taken as an address: "0xAbC" looks up "0xabc" in byAddress,
        // while "usdt" looks up "USDT" in bySymbol. An address key never falls back to the symbol
        // map.
        if (symbolOrAddress.startsWith("0x")) {
            return byAddress.get(symbolOrAddress.toLowerCase(Locale.ROOT));
        }
        return bySymbol.get(symbolOrAddress.toUpperCase(Locale.ROOT));
    }

    public BigDecimal priceOf(String symbolOrAddress) {
        Price price = find(symbolOrAddress);
        if (price == null || TextChecks.isEmpty(price.price)) {
            return BigDecimal.ZERO;
        }
        try {
            return Amounts.toDecimal(price.price);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public boolean hasPrice(String address) {
        // True only for a price above zero; a listed token priced at 0 counts as unpriced here,
        // while isSupported only asks whether an entry exists.
        return priceOf(address).signum() > 0;
    }

    public boolean isSupported(String address) {
        return find(address) != null;
    }

    public double getPrice(String symbol) {
        return priceOf(symbol).doubleValue();
    }

    public double getRate(String symbol) {
        return getPrice(symbol);
    }

    public double getRateBySymbol(String symbol) {
        return getPrice(symbol);
    }

    /**
     * Takes an address, but goes through the same find as the symbol forms, so a symbol works here
     * too.
     */
    public double getRateByAddress(String address) {
        return getPrice(address);
    }

    public String getPriceBySymbol(String symbol) {
        // Trailing zeros are dropped, so a price of 1.500 gives "1.5"; an unknown token gives "0".
        return priceOf(symbol).stripTrailingZeros().toPlainString();
    }

    // Fiat values of amounts, as plain number texts or doubles.
    public String convert(String symbolOrAddress, String amount) {
        if (TextChecks.isEmpty(amount)) {
            return "0";
        }
        // Exact BigDecimal product, trimmed: price 2000 times amount "0.25" gives 500.00, shown as
        // "500".
        return priceOf(symbolOrAddress).multiply(Amounts.toDecimal(amount)).stripTrailingZeros().toPlainString();
    }

    public String convertBySymbol(String symbol, String amount) {
        return convert(symbol, amount);
    }

    public String convertToLegalBySymbol(String symbol, String amount) {
        return convert(symbol, amount);
    }

    public String convertToLegal(String address, String amount) {
        return convert(address, amount);
    }

    public String toFiat(String symbol, String amount) {
        return convert(symbol, amount);
    }

    public String convertToFiat(String symbol, String amount) {
        return convert(symbol, amount);
    }

    public String convertToCurrency(String symbol, String amount) {
        return convert(symbol, amount);
    }

    public String toLegalValue(String symbol, Object amount) {
        // The amount is passed as its toString text; a null amount gives "0".
        return convert(symbol, amount == null ? null : amount.toString());
    }

    public double getLegalValue(String address, double amount) {
        // Computed in double, so unlike convert it can carry binary rounding error.
        return priceOf(address).doubleValue() * amount;
    }

    public double getLegalValueBySymbol(String symbol, double amount) {
        return priceOf(symbol).doubleValue() * amount;
    }

    /** The fiat value as a plain number, e.g. "1234.5": the vault screens round it and put the currency sign in. */
    public String formatLegalValue(String symbol, String amount) {
        return convert(symbol, amount);
    }

    // Loading.
    /** Drops every price; a changed currency makes them all stale. */
    public void reinitialize(Context context) {
        // Both maps are emptied but nothing is fetched, so until the next load every price reads
        // as zero.
        this.context = context;
        byAddress.clear();
        bySymbol.clear();
    }

    /** Drops every price and fetches them again in the currency now chosen. */
    public void reset(Context context) {
        reinitialize(context);
        fetchPrices(null);
    }

    public void refresh() {
        fetchPrices(null);
    }

    /** The prices of every token the app knows, in the chosen currency. */
    public void fetchPrices(DomainCallback callback) {
        // A null callback stays null; otherwise it is wrapped, so a plain DomainCallback receives
        // load's three completion events.
        load(callback == null ? null : new CompletionCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted();
            }
        });
    }

    public void fetchRates(CompletionCallback callback) {
        load(callback);
    }

    public void fetchDexTokenPrices(boolean force) {
        // Loads only when forced or while the symbol table is still empty, so a later call does
        // not refetch prices already held.
        if (force || bySymbol.isEmpty()) {
            load(null);
        }
    }

    public void fetchWalletTokenPrices(boolean force) {
        if (force || bySymbol.isEmpty()) {
            load(null);
        }
    }

    /**
     * A price pushed by the wallet socket. Only a push in the currency now chosen is kept; it
     * replaces the held price of that token, or adds one.
     */
    public void onPriceChanged(quanolio.defi.walletsdk.websocket.response.WebcoketPriceChangeResponse response) {
        // A push with no price, or in a currency other than the chosen one (compared ignoring
        // case), is ignored.
        if (response == null || TextChecks.isEmpty(response.price)
                || !CurrencyFormatter.getCurrent(context).getText().equalsIgnoreCase(response.currency)) {
            return;
        }
        // The held entry is looked up by token, then by symbol, changed in place and put back
        // through setPrices under its own address and symbol.
        Price price = find(response.token);
        if (price == null) {
            price = find(response.symbol);
        }
        if (price == null) {
            price = new Price();
            price.tokenAddress = response.token;
            price.symbol = response.symbol;
        }
        price.price = response.price;
        setPrices(java.util.Collections.singletonList(price));
    }

    public void load(final CompletionCallback callback) {
        // Builds a comma-separated list of every known token address, e.g. "0xa,0xb"; tokens
        // without an address are left out, and no tokens gives an empty list.
        StringBuilder tokens = new StringBuilder();
        TokenManager tokenManager = TokenManager.getInstance(context);
        if (tokenManager.tokens != null) {
            for (Token token : tokenManager.tokens) {
                if (token.getAddress() != null) {
                    if (tokens.length() > 0) {
                        tokens.append(',');
                    }
                    tokens.append(token.getAddress());
                }
            }
        }
        // The currency is read when the call is made; the request runs on the IO scheduler and its
        // answer comes back on SchedulerProvider's scheduler.
        new ContractHelper(context).getPrice(tokens.toString(), CurrencyFormatter.getCurrency(context).getText())
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<GetPriceResponse>() {
                    @Override
                    public void onNext(GetPriceResponse response) {
                        // A response with no resultInfo counts as success, and the prices are
                        // stored before the callback hears of it.
                        if (response != null && (response.resultInfo == null || response.resultInfo.isSuccessful())) {
                            setPrices(response.prices);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else if (callback != null) {
                            // A failed resultInfo is reported as an error carrying its message,
                            // and the price table is left unchanged.
                            callback.onError(new IllegalStateException(
                                    response == null ? "no prices" : response.resultInfo.message));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    }
                });
    }
}
