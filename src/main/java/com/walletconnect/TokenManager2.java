package com.walletconnect;

import android.content.Context;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.TokenWallet;

/**
 * The current network's tokens and their unit conversions (Layer1Tokens, which holds the list) under the
 * long names the wallet code uses. Conversions by address give null for a token not in the list,
 * so callers can fall back to another converter.
 */
public class TokenManager2 extends Layer1Tokens {

    public TokenManager2(Context context) {
        super(context);
    }

    public static TokenManager2 getInstance(Context context) {
        synchronized (Layer1Tokens.class) {
            if (!(instance instanceof TokenManager2)) {
                instance = new TokenManager2(context.getApplicationContext());
            }
            return (TokenManager2) instance;
        }
    }

    /** Makes sure the token list is loaded. */
    public static void init(Context context) {
        getInstance(context);
    }

    public String getSymbol(String address) {
        return v(address);
    }

    public String getTokenSymbol(String address) {
        return v(address);
    }

    public TokenWallet getTokenByAddress(String address) {
        return s(address);
    }

    /** By address, or by symbol when no token has that address. */
    public TokenWallet getTokenWallet(String token) {
        TokenWallet wallet = s(token);
        return wallet != null ? wallet : bySymbol(token);
    }

    public TokenWallet getTokenWalletBySymbol(String symbol) {
        return bySymbol(symbol);
    }

    public void setTokenWallets(List<TokenWallet> list) {
        F(list);
    }

    /** The listed tokens as "address|SYMBOL" entries joined by commas. */
    public String getTokensData() {
        StringBuilder data = new StringBuilder();
        for (TokenWallet token : w()) {
            if (data.length() > 0) {
                data.append(',');
            }
            data.append(token.address).append('|').append(token.symbol == null ? "" : token.symbol.toUpperCase());
        }
        return data.toString();
    }

    /** Keeps the sorted balances of the current wallet in its preferences. */
    public void saveBalances(List<BalanceWallet> balances) {
        SharedPrefsManager.putValue(context, "quanolio:walletBalances", new Gson().toJson(balances));
    }

    public String valueToAmount(String symbol, String value) {
        return p(symbol, value);
    }

    public BigInteger amountToValue(String address, String amount) {
        return z(decimals(s(address)), amount).toBigInteger();
    }

    public BigDecimal convertFromWei(String address, BigDecimal wei) {
        TokenWallet token = s(address);
        return token == null ? null : wei.movePointLeft(decimals(token));
    }

    public BigDecimal toTokenAmount(String address, BigDecimal wei) {
        return convertFromWei(address, wei);
    }

    public BigDecimal fromBaseUnits(int decimals, BigDecimal value) {
        return value.movePointLeft(decimals);
    }

    public String toDisplayAmount(int decimals, String value) {
        return o(decimals, value);
    }

    public String toDecimalString(int decimals, String value) {
        return o(decimals, value);
    }

    public BigDecimal toEther(String symbol, BigDecimal wei) {
        return f(symbol, wei);
    }

    public BigDecimal getDisplayBalance(TokenWallet token, BigDecimal balance) {
        return balance.movePointLeft(decimals(token));
    }

    public BigDecimal getFeeInToken(TokenWallet token, String address, BigDecimal feeInWei) {
        return feeInWei.movePointLeft(decimals(token != null ? token : s(address)));
    }

    /** The fiat value of an amount of ether (the network's 18-decimal coin). */
    public BigDecimal toFiatValue(int decimals, String amount) {
        return L1TokenPriceManager.getInstance(context).getValue("ETH", new BigDecimal(amount));
    }
}
