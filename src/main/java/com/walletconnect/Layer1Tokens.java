package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.TokenWallet;

/**
 * The layer-1 tokens of the current network (as the app config lists them) and conversions
 * between a token's smallest unit (wei) and its whole units. Unknown tokens count 18 decimals.
 */
public class Layer1Tokens {

    static Layer1Tokens instance;

    public final Context context;
    private List<TokenWallet> tokens = new ArrayList<>();

    public Layer1Tokens(Context context) {
        this.context = context;
        E(context);
    }

    public static synchronized Layer1Tokens getInstance(Context context) {
        if (instance == null) {
            instance = new Layer1Tokens(context.getApplicationContext());
        }
        return instance;
    }

    /** Reloads the token list for the current network. */
    public void E(Context context) {
        List<TokenWallet> list = ContractRegistry.getInstance(context).getSupportTokens(AccountUtils.getNetworkTypeName(context));
        tokens = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Takes the token list saved with the app's stored data. */
    public void F(List<TokenWallet> list) {
        if (list != null && !list.isEmpty()) {
            tokens = new ArrayList<>(list);
        }
    }

    /** Takes the default token list built when the config names none. */
    public void G(List<TokenWallet> list) {
        F(list);
    }

    public List<TokenWallet> w() {
        return tokens;
    }

    public TokenWallet s(String address) {
        for (TokenWallet token : tokens) {
            if (token.address != null && token.address.equalsIgnoreCase(address)) {
                return token;
            }
        }
        return null;
    }

    TokenWallet bySymbol(String symbol) {
        for (TokenWallet token : tokens) {
            if (token.symbol != null && token.symbol.equalsIgnoreCase(symbol)) {
                return token;
            }
        }
        return null;
    }

    public String v(String address) {
        TokenWallet token = s(address);
        return token == null ? "" : token.symbol;
    }

    public String r(String symbol) {
        TokenWallet token = bySymbol(symbol);
        return token == null ? "" : token.address;
    }

    static int decimals(TokenWallet token) {
        return token == null || token.decimals == null ? 18 : token.decimals;
    }

    // Smallest unit to whole units.
    public String o(int decimals, String wei) {
        return new BigDecimal(wei).movePointLeft(decimals).stripTrailingZeros().toPlainString();
    }

    public String q(String address, String wei) {
        return o(decimals(s(address)), wei);
    }

    public String p(String symbol, String wei) {
        return o(decimals(bySymbol(symbol)), wei);
    }

    public String i(String symbol, BigDecimal wei) {
        return o(decimals(bySymbol(symbol)), wei.toPlainString());
    }

    public BigDecimal g(String address, BigDecimal wei) {
        return wei.movePointLeft(decimals(s(address)));
    }

    public BigDecimal m(String address, BigDecimal wei) {
        return g(address, wei);
    }

    public BigDecimal f(String symbol, BigDecimal wei) {
        return wei.movePointLeft(decimals(bySymbol(symbol)));
    }

    // Whole units to smallest unit.
    public BigDecimal z(int decimals, String amount) {
        return new BigDecimal(amount).movePointRight(decimals);
    }

    public BigInteger x(String symbol, String amount) {
        return z(decimals(bySymbol(symbol)), amount).toBigInteger();
    }
}
