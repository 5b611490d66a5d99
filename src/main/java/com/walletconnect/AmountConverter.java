package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;

import quanolio.defi.walletsdk.model.response.TokenWallet;

/**
 * The layer-1 token conversions under the names the transaction, gas and activity helpers use;
 * TokenManager2 and Layer1Tokens (which holds the one token list) do the work. It is the same object
 * TokenManager2.getInstance and Layer1Tokens.getInstance hand out.
 */
public class AmountConverter extends TokenManager2 {

    public AmountConverter(Context context) {
        super(context);
    }

    public static AmountConverter getInstance(Context context) {
        synchronized (Layer1Tokens.class) {
            if (!(instance instanceof AmountConverter)) {
                AmountConverter shared = new AmountConverter(context.getApplicationContext());
                if (instance != null) {
                    shared.F(instance.w());
                }
                instance = shared;
            }
            return (AmountConverter) instance;
        }
    }

    public String getTokenAddress(String symbol) {
        return r(symbol);
    }

    public TokenWallet getWalletToken(String address) {
        return s(address);
    }

    public String getSymbolByAddress(String address) {
        return v(address);
    }

    public String findSymbol(String address) {
        return v(address);
    }

    // Smallest unit to whole units.
    public String formatWei(int decimals, String wei) {
        return o(decimals, wei);
    }

    public String formatAmount(int decimals, String wei) {
        return o(decimals, wei);
    }

    public String toPlainAmount(int decimals, String wei) {
        return o(decimals, wei);
    }

    public BigDecimal fromWei(int decimals, BigDecimal wei) {
        return fromBaseUnits(decimals, wei);
    }

    public String convertAmount(String address, String wei) {
        return q(address, wei);
    }

    public String formatWeiBySymbol(String symbol, String wei) {
        return p(symbol, wei);
    }

    public BigDecimal toEtherAmount(TokenWallet token, String gasToken, BigDecimal feeInWei) {
        return getFeeInToken(token, gasToken, feeInWei);
    }

    // Whole units to smallest unit.
    public BigInteger toTokenUnits(String symbol, String amount) {
        return x(symbol, amount);
    }
}
