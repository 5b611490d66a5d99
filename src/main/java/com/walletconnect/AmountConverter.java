package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;

import quanolio.defi.walletsdk.model.response.TokenWallet;

/**
 * The layer-1 token conversions under the name the transaction, gas and activity helpers use;
 * TokenManager2 (over xt8's one token list) holds them.
 */
public class AmountConverter extends TokenManager2 {

    private static AmountConverter instance;

    public AmountConverter(Context context) {
        super(context);
    }

    public static synchronized AmountConverter getInstance(Context context) {
        if (instance == null) {
            instance = new AmountConverter(context.getApplicationContext());
        }
        return instance;
    }

    public String getTokenAddress(String symbol) {
        return tokens.r(symbol);
    }

    public TokenWallet getWalletToken(String address) {
        return getTokenWallet(address);
    }

    public String getSymbolByAddress(String address) {
        return getSymbol(address);
    }

    public String findSymbol(String address) {
        return getSymbol(address);
    }

    // Smallest unit to whole units.
    public String formatWei(int decimals, String wei) {
        return toDisplayAmount(decimals, wei);
    }

    public String formatAmount(int decimals, String wei) {
        return toDisplayAmount(decimals, wei);
    }

    public String toPlainAmount(int decimals, String wei) {
        return toDisplayAmount(decimals, wei);
    }

    public BigDecimal fromWei(int decimals, BigDecimal wei) {
        return fromBaseUnits(decimals, wei);
    }

    public String convertAmount(String address, String wei) {
        return tokens.q(address, wei);
    }

    public String formatWeiBySymbol(String symbol, String wei) {
        return tokens.p(symbol, wei);
    }

    public BigDecimal toEtherAmount(TokenWallet token, String gasToken, BigDecimal feeInWei) {
        return getFeeInToken(token, gasToken, feeInWei);
    }

    // Whole units to smallest unit.
    public BigInteger toTokenUnits(String symbol, String amount) {
        return tokens.x(symbol, amount);
    }
}
