/*
 * Holds the shared list of tokens, kept sorted by upper-cased symbol, and converts amounts between
 * base units and whole tokens. loadTokens fetches the list through DexApiClient. onTokensLoaded
 * filters it and fills defaults, sorts a new copy, swaps it in and stores it in the local
 * database. Symbol lookups rely on that order for a binary search, while address and id lookups
 * scan the list. Most static helpers go through the instance field, so getInstance must have run
 * first. A symbol or address lookup that finds the list empty starts a load instead of waiting.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.room.LrcDataBase;

import org.web3j.utils.Convert;

public class TokenManager {
    public Context context;
    public static volatile TokenManager instance;
    /**
     * Swapped for a new list by onTokensLoaded, setTokens and resetTokens. Only sortTokens()
     * reorders the current list in place.
     */
    public volatile CopyOnWriteArrayList<Token> tokens;
    /**
     * Stops loadTokens from starting a second request while one is outstanding. Both callbacks
     * clear it.
     */
    public boolean loading = false;

    /**
     * Double-checked creation under the class lock. Because the field is volatile, the second
     * check sees a fully built object. The context of the first caller is kept.
     */
    public static TokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(context);
                }
            }
        }

        return instance;
    }



    /**
     * An unknown address falls back to precision 6, the same default that onTokensLoaded gives
     * tokens without one.
     */
    public static int getPrecisionByAddress(String address) {
        Token token = getTokenByAddress(address);
        if (token == null) {
            return 6;
        }
        return token.getPrecision();
    }

    /** The display precision of the symbol's token (getPrecisionBySymbol). */
    public static int getPrecision(String symbol) {
        return getPrecisionBySymbol(symbol);
    }

    /** The precision a fee of the symbol's token is shown with (getPrecisionBySymbol). */
    public static int getShortPrecision(String symbol) {
        return getPrecisionBySymbol(symbol);
    }

    public static int getPrecisionBySymbol(String symbol) {
        Token token = findTokenBySymbol(symbol);
        if (token == null) {
            return 6;
        }
        return token.getPrecision();
    }

    public static String weiToPlainString(int decimals, String wei) {
        return instance.weiToPlainStringByDecimals(decimals, wei);
    }

    /**
     * Divides the wei amount by 10^decimals. For example, decimals 6 and "2500000" give 2.5. A
     * parse or division failure gives 0.0.
     */
    public static Double weiToDouble(int decimals, String wei) {
        try {
            return Convert.toWei(wei, Convert.Unit.WEI).divide(pow10(decimals)).doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Multiplies by 10^precision. For example, precision 2 and "1.5" give "150.0". An amount that
     * does not parse gives "".
     */
    public static String toTokenUnits(final int precision, final String amount) {
        try {
            BigDecimal base = pow10(precision);
            return new BigDecimal(amount).multiply(base).toPlainString();
        } catch (Exception ex) {
        }
        return "";
    }

    public static String formatWeiBySymbol(String symbol, String wei) {
        return instance.formatWeiBySymbolOrEmpty(symbol, wei);
    }

    public static Double getValue(String symbol, String wei) {
        return instance.getValueBySymbol(symbol, wei);
    }

    /**
     * A token whose decimal is zero returns the wei value unscaled; otherwise the amount is
     * divided by the token's decimal. A null token gives null.
     */
    public static Double convertWeiByToken(Token token, String wei) {
        Double ret = null;
        if (token != null) {
            BigDecimal weiAmount = Convert.toWei(wei, Convert.Unit.WEI);
            BigDecimal decimal = token.getDecimal();
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                return weiAmount.doubleValue();
            }
            ret = weiAmount.divide(decimal).doubleValue();
        }
        return ret;
    }

    public static String getAddress2(String symbol) {
        return instance.findAddressBySymbol(symbol);
    }

    public static Token getTokenByAddress(String address) {
        return instance.findTokenByAddress(address);
    }

    public static Token lookupTokenBySymbol(String symbol) {
        return instance.getTokenBySymbol(symbol);
    }

    public static Token findTokenBySymbol(String symbol) {
        return instance.getTokenBySymbol(symbol);
    }


    /**
     * Exp 0 or negative gives 1.
     */
    public static BigDecimal pow10(int exp) {
        // Built by repeated multiplication, so the value stays exact with scale 0. For example, 3
        // gives 1000.
        BigDecimal value = BigDecimal.ONE;
        for (int i = 0; i < exp; i++) {
            value = value.multiply(BigDecimal.TEN);
        }
        return value;
    }

    public TokenManager(Context context) {
        this.context = context;
        tokens = new CopyOnWriteArrayList<Token>();

    }

    /**
     * A case-insensitive linear scan that returns "" when no token has the address.
     */
    public String getSymbolByAddress(String address) {
        String result = "";
        for (Token token : tokens) {
            if (token.getAddress().equalsIgnoreCase(address)) {
                result = token.getSymbol();
                break;
            }
        }
        return result;
    }

    /**
     * Scales a whole-token amount up by the token's decimal and drops any fraction. For example,
     * decimal 100 and "1.239" give 123. An unknown symbol gives 0, and a zero decimal parses the
     * amount directly as an integer.
     */
    public BigInteger toBaseAmount(String symbol, String amount) {
        Token token = getTokenBySymbol(symbol);
        if (token == null) {
            return new BigInteger("0");
        }

        if (token.getDecimal().compareTo(BigDecimal.ZERO) == 0) {
            return new BigInteger(amount);
        }

        return new BigDecimal(amount).multiply(token.getDecimal()).toBigInteger();

    }

    /**
     * Matches addresses ignoring case. An empty address or an empty list gives false without a
     * scan.
     */
    public boolean hasToken(String address) {
        if (StringUtils2.isEmpty(address) || tokens == null || tokens.size() == 0) {
            return false;
        }
        for (int i = 0; i < tokens.size(); i++) {
            if (tokens.get(i).getAddress().equalsIgnoreCase(address))
                return true;
        }
        return false;
    }

    /**
     * Clears loading first. It then keeps only non-null, enabled tokens that have a symbol, and
     * fills in their defaults.
     */
    public final void onTokensLoaded(BaseResponseV3 resp) {
        loading = false;
        if (resp.getResultInfo().code == 0) {
            if (resp.getData() != null) {
                CopyOnWriteArrayList<Token> loaded = new CopyOnWriteArrayList<Token>();
                for (int i = 0; i < ((List<Token>) resp.getData()).size(); i++) {
                    Token token = ((List<Token>) resp.getData()).get(i);
                    if (token != null && !StringUtils2.isEmpty(token.getSymbol())&&token.getEnabled()) {
                        // A missing precision defaults to 6, which matches the fallback of the
                        // precision getters.
                        if (token.getPrecision() == null) {
                            token.setPrecision(6);
                        }
                        if (token.getOrderAmount() != null) {
                            token.setMinOrderAmount(token.getOrderAmount().minimum);
                            token.setMaxOrderAmount(token.getOrderAmount().maximum);
                            token.setDustOrderAmount(token.getOrderAmount().dust);
                        }

                        if (token.getLuckyTokenAmounts() != null) {
                            token.setMaxLuckyTokenAmount(token.getLuckyTokenAmounts().maximum);
                            token.setMinLuckyTokenAmount(token.getLuckyTokenAmounts().minimum);
                        } else {
                            token.setMinLuckyTokenAmount("0");
                            token.setMaxLuckyTokenAmount("0");
                        }
                        // Each token is tagged with the network name that is current at load time.
                        token.setNetwork(WalletManager.getNetworkTypeName(context).toString());
                        loaded.add(token);
                    }
                }


                // binarySearchSymbol needs this order; on an unsorted list, symbol lookups can
                // miss tokens that are present.
                sortTokens(loaded);
                // Put in place only once sorted: searches on other threads never meet a partial list.
                synchronized (this) {
                    tokens = loaded;
                }

                Log.i("xiazai", "token 下载price");
                // Stores the list in the local database after the swap.
                LrcDataBase.getInstance(context).nftBalanceDao().insertAll(tokens);

            }
        }
    }

    /**
     * Clearing loading lets the next lookup on an empty list retry the fetch.
     */
    public final void onTokensLoadError(Throwable e) {
        loading = false;
        Log.i("loadTokens ", "error " + e.getMessage());
    }

    /**
     * Does nothing while a load is outstanding or while WalletManager.isNotDexReady returns true.
     * Otherwise it requests tokens with an empty id string.
     */
    public void loadTokens() {
        if (loading) return;
        if (WalletManager.isNotDexReady(context)) return;
        loading = true;
        Log.i("xiazaitoken", "下载token");
        new DexApiClient().getTokensByIds("")
                .I(IoScheduler.io())
                .v(IoScheduler.io())
                .E(this::onTokensLoaded, this::onTokensLoadError);
    }

    public void resetTokens(Context context) {
        tokens = new CopyOnWriteArrayList<>();
    }

    public void reinitialize(Context context) {
        resetTokens(context);
    }

    public void fetchTokens() {
        loadTokens();
    }

    public void setTokens(List<Token> tokens2) {
        // Appends the given non-null tokens to a copy of the current list without removing
        // duplicates, re-sorts the copy and swaps it in. It then starts a fetch whose successful
        // result replaces the merged list.
        if (tokens2 == null) return;
        synchronized (this) {
            CopyOnWriteArrayList<Token> merged = new CopyOnWriteArrayList<Token>(this.tokens);
            for (Token token : tokens2) {
                if (token != null) merged.add(token);
            }
            sortTokens(merged);
            tokens = merged;
        }
        Log.i("xiazaitoken", "下载token  setTokens ");
        loadTokens();
    }

    public final void sortTokens() {
        sortTokens(tokens);
    }

    /**
     * Orders by upper-cased symbol with the same comparison binarySearchSymbol uses, so the two
     * must change together. Collections.sort is stable, so equal symbols keep their relative
     * order.
     */
    public final void sortTokens(List<Token> tokens) {
        Collections.sort(tokens, new Comparator<Token>() {
            @Override
            public int compare(Token o1, Token o2) {
                int val = o1.getSymbol().toUpperCase().compareTo(o2.getSymbol().toUpperCase());
                if (val > 0) return 1;
                if (val < 0) return -1;
                return 0;
            }
        });
    }

    /**
     * Returns the index of a token whose symbol equals the input ignoring case, or -1. Symbols
     * outside the range from the first to the last token are rejected before the loop. A null
     * entry or an empty symbol met at the midpoint ends the search with -1. With duplicate
     * symbols, any one of them may be returned.
     */
    public final int binarySearchSymbol(String symbol) {
        if (tokens == null || tokens.size() == 0 || StringUtils2.isEmpty(symbol)) {
            return -1;
        }
        int low = 0;
        int high = tokens.size() - 1;
        if (tokens.get(0).getSymbol().toUpperCase().compareTo(symbol.toUpperCase()) > 0
                || tokens.get(high).getSymbol().toUpperCase().compareTo(symbol.toUpperCase()) < 0) {
            return -1;
        }

        while (low <= high) {
            // For example, with tokens A, B, C, D, E and a search for d: middle 2 (C) sorts below
            // d, so low becomes 3, and middle 3 matches D.
            int middle = (low + high) / 2;
            if (tokens.get(middle) == null) return -1;

            if (StringUtils2.isEmpty(tokens.get(middle).getSymbol())) {
                return -1;
            }

            int val = tokens.get(middle).getSymbol().toUpperCase().compareTo(symbol.toUpperCase());
            if (val == 0) {
                return middle;
            }
            if (val > 0) {
                high = middle - 1;
            } else if (val < 0) {
                low = middle + 1;
            }
        }

        return -1;
    }

    //得到code的地址
    public String findAddressBySymbol(String symbol) {
        Token token;
        String address = "";
        // The fetch runs asynchronously, so this call still scans whatever list is in place and
        // returns "" when no symbol matches.
        if (tokens == null || tokens.size() == 0) {
            Log.i("xiazaitoken", "下载token  getAddress ");
            loadTokens();
        }

        token = null;
        for (Token t : tokens) {
            if (t.getSymbol().equalsIgnoreCase(symbol)) {
                token = t;
                break;
            }
        }

        if (token != null) {
            address = token.getAddress();
        }

        return address;
    }

    /**
     * Any parse or conversion failure gives 0.0, while an unknown symbol gives null from
     * convertToValue.
     */
    public Double getValueBySymbol(String symbol, String wei) {
        try {
            BigDecimal weiAmount = Convert.toWei(wei, Convert.Unit.WEI);
            return convertToValue(symbol, weiAmount);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Scales the same way as convertWeiByToken, but looks the token up by symbol; it gives null
     * when the token is not found.
     */
    public Double convertToValue(String symbol, BigDecimal weiAmount) {
        Token token = getTokenBySymbol(symbol);
        Double ret = null;
        if (token != null) {
            BigDecimal decimal = token.getDecimal();
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                return weiAmount.doubleValue();
            }
            ret = weiAmount.divide(decimal).doubleValue();
        }
        return ret;
    }

    /**
     * Looks the token up by address. It gives null when the token is unknown, and the amount
     * unchanged when the token's decimal is zero.
     */
    public BigDecimal convertByAddress(String address, BigDecimal weiAmount) {
        Token token = findTokenByAddress(address);
        BigDecimal ret = null;
        if (token != null) {
            BigDecimal decimal = token.getDecimal();
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                return weiAmount;
            }
            ret = weiAmount.divide(decimal);
        }
        return ret;

    }

    /**
     * The symbol counterpart of convertByAddress, which fromWei tries first.
     */
    public BigDecimal convertBySymbol(String symbol, BigDecimal weiAmount) {
        Token token = getTokenBySymbol(symbol);
        BigDecimal ret = null;
        if (token != null) {
            BigDecimal decimal = token.getDecimal();
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                return weiAmount;
            }
            ret = weiAmount.divide(decimal);
        }
        return ret;
    }


    /**
     * Scales like convertBySymbol, then rounds away from zero to 4 decimal places, so 1.23401
     * becomes 1.2341. The text then goes through StringUtils2.formatDecimal before it is parsed
     * back.
     */
    public BigDecimal convertRounded(String symbol, BigDecimal weiAmount) {
        Token token = getTokenBySymbol(symbol);
        BigDecimal result = null;
        if (token != null) {
            BigDecimal d = token.getDecimal();
            if (d.compareTo(BigDecimal.ZERO) != 0) {
                result = weiAmount.divide(d);
            } else {
                result = weiAmount;
            }
            result = result.setScale(4, BigDecimal.ROUND_UP);
            result = new BigDecimal(StringUtils2.formatDecimal(result.toPlainString()));
        }
        return result;
    }

    /**
     * For example, decimals 18 and "1500000000000000000" give "1.5". Malformed input gives "".
     */
    public String weiToPlainStringByDecimals(int decimals, String wei) {
        try {
            return Convert.toWei(wei, Convert.Unit.WEI).divide(pow10(decimals)).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An unknown symbol also ends in the catch, so it returns "" just like a parse failure does.
     */
    public String formatWeiBySymbolOrEmpty(String symbol, String wei) {
        try {
            Token token = getTokenBySymbol(symbol);
            BigDecimal weiAmount = Convert.toWei(wei, Convert.Unit.WEI);
            BigDecimal decimal = token.getDecimal();
            if (decimal.compareTo(BigDecimal.ZERO) == 0) {
                return weiAmount.toPlainString();
            }

            return weiAmount.divide(decimal).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The amount in wei as a plain string in whole tokens (weiToPlainStringByDecimals). */
    public String formatAmount(Integer decimals, String wei) {
        return weiToPlainStringByDecimals(decimals, wei);
    }

    public String formatWeiByDecimals(Integer decimals, String wei) {
        return weiToPlainStringByDecimals(decimals, wei);
    }

    /** The wei amount of the symbol's token in whole tokens, "" when unknown (formatWeiBySymbolOrEmpty). */
    public String convertAmount(String symbol, String wei) {
        return formatWeiBySymbolOrEmpty(symbol, wei);
    }

    /** The wei amount in whole tokens of the token named by symbol or address, null when unknown. */
    public BigDecimal fromWei(String token, BigDecimal wei) {
        // The symbol lookup wins. The address lookup runs only when it returns null, which also
        // happens when the list is empty.
        BigDecimal amount = convertBySymbol(token, wei);
        return amount != null ? amount : convertByAddress(token, wei);
    }

    /** The token of the id (getTokenById). */
    public Token getToken(int id) {
        return getTokenById(id);
    }

    /**
     * 通过token id 获取token
     */
    public Token getTokenById(long id) {
        // A linear scan that compares each token id's int value with the long argument, and gives
        // null when none matches.
        Token result = null;
        for (Token token : tokens) {
            if (token.getId() != null && token.getId().intValue() == id) {
                result = token;
                break;
            }
        }
        return result;
    }

    /**
     * 通过token地址获取token
     *
     * @param address token地址
     */
    public Token findTokenByAddress(String address) {
        if (StringUtils2.isEmpty(address)) {
            return null;
        }

        Token token = null;
        for (Token t : tokens) {
            // Both sides are lower-cased, so an address matches whatever its letter case. Tokens
            // without an address are skipped.
            if (StringUtils2.isNotEmpty(t.getAddress()) && t.getAddress().toLowerCase().equals(address.toLowerCase())) {
                token = t;
                break;
            }
        }
        return token;
    }

    /**
     * On an empty list it starts a load and returns null at once. Otherwise it searches under the
     * instance lock, the same lock that setTokens and onTokensLoaded hold while swapping the list.
     */
    public Token getTokenBySymbol(final String symbol) {
        if (tokens == null || tokens.size() == 0) {
            Log.i("xiazaitoken", "下载token  getTokenBySymbol ");
            loadTokens();
            return null;
        }

        int idx;
        synchronized (this) {
            try {
                idx = binarySearchSymbol(symbol);
            } catch (Exception e) {
                // 出错时重试一次
                idx = binarySearchSymbol(symbol);
            }
            return idx >= 0 ? tokens.get(idx) : null;
        }
    }



    /** The wei amount of the symbol's token in whole tokens, "" when unknown (convertAmount). */
    public String convertAmountBySymbol(String symbol, String wei) {
        return convertAmount(symbol, wei);
    }

    /** The fee in wei of the token named by symbol or address in whole tokens (fromWei). */
    public BigDecimal toEtherAmount(String token, BigDecimal wei) {
        return fromWei(token, wei);
    }
}
