package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceGasTank;

/**
 * The gas tank under its short name. It is the same object GasTankManager.getInstance hands out.
 */
public class GasTank extends GasTankManager {

    public GasTank(Context context) {
        super(context);
    }

    public static GasTank get(Context context) {
        synchronized (GasTankManager.class) {
            if (!(instance instanceof GasTank)) {
                instance = new GasTank(context.getApplicationContext());
            }
            return (GasTank) instance;
        }
    }

    /** The tank of one token, or null. */
    public BalanceGasTank d(String tokenAddress) {
        return getTank(tokenAddress);
    }

    public List<BalanceGasTank> e() {
        return getTanks();
    }

    /** The paymaster: deposits to the tank go to it and withdrawals come from it. */
    public String f() {
        return getPaymasterAddress();
    }

    /** The tank's total value in the legal currency. */
    public double g() {
        return getTotalLegalValue();
    }

    /** The fee tokens as "a,b,...". */
    public String h() {
        return getFeeTokens();
    }

    /** Whether the tank holds ETH, so ETH gas can be paid from it. */
    public boolean j() {
        return hasEthBalance();
    }

    public boolean l(String tokenAddress) {
        return isTokenLocked(tokenAddress);
    }

    public void r() {
        refreshDepositInfo();
    }
}
