package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

/**
 * The layer-1 tokens of the current network under the name the balance, gas, QR and activity
 * helpers use. The token list and the wei/unit conversions are xt8's (one shared list); this adds
 * the lookups they call and the list of tokens the wallet last held.
 */
public class TokenManager2 {

    /** The network's own coin (ETH), which has no contract. */
    public static final String NATIVE_TOKEN = "0x0000000000000000000000000000000000000000";
    private static final String TOKENS_DATA = "quanolio:WALLET_TOKENS_DATA";

    private static TokenManager2 instance;

    public final Context context;
    public final xt8 tokens;

    public TokenManager2(Context context) {
        this.context = context;
        this.tokens = xt8.n(context);
    }

    public static synchronized TokenManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager2(context.getApplicationContext());
        }
        return instance;
    }

    /** Makes sure the token list of the current network is loaded. */
    public static void init(Context context) {
        getInstance(context);
    }

    /** Takes the token list saved with the app's stored data. */
    public void setTokenWallets(List<TokenWallet> list) {
        tokens.F(list);
    }

    public TokenWallet getTokenWallet(String address) {
        return tokens.s(address);
    }

    public TokenWallet getTokenByAddress(String address) {
        return tokens.s(address);
    }

    public TokenWallet getTokenWalletBySymbol(String symbol) {
        for (TokenWallet token : tokens.w()) {
            if (token.symbol != null && token.symbol.equalsIgnoreCase(symbol)) {
                return token;
            }
        }
        return null;
    }

    /** The symbol of a token address; "" when the network has no such token. */
    public String getSymbol(String address) {
        return tokens.v(address);
    }

    public String getTokenSymbol(String address) {
        return tokens.v(address);
    }

    // Smallest unit to whole units.
    public String toDecimalString(int decimals, String wei) {
        return tokens.o(decimals, wei);
    }

    public String toDisplayAmount(int decimals, String wei) {
        return tokens.o(decimals, wei);
    }

    public BigDecimal fromBaseUnits(int decimals, BigDecimal wei) {
        return wei.movePointLeft(decimals);
    }

    public BigDecimal toEther(String symbol, BigDecimal wei) {
        return tokens.f(symbol, wei);
    }

    /** A fee in whole units of the token at address; null when the network has no such token. */
    public BigDecimal convertFromWei(String address, BigDecimal wei) {
        if (tokens.s(address) == null) {
            return null;
        }
        return tokens.g(address, wei);
    }

    public BigDecimal toTokenAmount(String address, BigDecimal wei) {
        return convertFromWei(address, wei);
    }

    /** A balance in whole units of token; null without a token. */
    public BigDecimal getDisplayBalance(TokenWallet token, BigDecimal wei) {
        if (token == null) {
            return null;
        }
        return wei.divide(token.getDecimal());
    }

    /** A fee in whole units of token, or of the token at gasToken when token is null. */
    public BigDecimal getFeeInToken(TokenWallet token, String gasToken, BigDecimal feeInWei) {
        if (token != null) {
            return feeInWei.divide(token.getDecimal());
        }
        return tokens.g(gasToken, feeInWei);
    }

    /** A raw value of the token named symbol in whole units; "" when value is not a number. */
    public String valueToAmount(String symbol, String value) {
        try {
            return tokens.p(symbol, value);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** An amount in whole units of the token at address, in its smallest unit. */
    public BigInteger amountToValue(String address, String amount) {
        return tokens.x(tokens.v(address), amount);
    }

    /**
     * The fiat value of an amount of the network's coin (ETH, whose decimals are 18); the amount
     * is already in whole units.
     */
    public BigDecimal toFiatValue(int decimals, String amount) {
        return CurrencyConverter.getInstance(context).priceOf(NATIVE_TOKEN).multiply(gu5.q(amount));
    }

    /** Keeps the tokens the wallet holds, as "address|SYMBOL" entries joined by commas. */
    public void saveBalances(List<BalanceWallet> balances) {
        StringBuilder data = new StringBuilder();
        for (BalanceWallet balance : balances) {
            if (data.length() > 0) {
                data.append(',');
            }
            data.append(balance.tokenAddress).append('|').append(balance.symbol.toUpperCase());
        }
        SharedPrefsManager.putValue(context, TOKENS_DATA, data.toString());
    }

    public String getTokensData() {
        return (String) SharedPrefsManager.getValue(context, TOKENS_DATA, "");
    }
}
