package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.invest.DualBalance;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualRulesResponse;

/**
 * The dual-investment cache under its short name: the same object DualInvestCache.getInstance
 * hands out once k has run. e and f are the two dual types (invest the base coin, invest the
 * quote currency).
 */
public class SharedDualInvestCache extends DualInvestCache {
    public static final String e = "DUAL_BASE";
    public static final String f = "DUAL_CURRENCY";

    public SharedDualInvestCache(Context context) {
        super(context);
    }

    public static SharedDualInvestCache getShared(Context context) {
        synchronized (DualInvestCache.class) {
            if (!(instance instanceof SharedDualInvestCache)) {
                instance = new SharedDualInvestCache(context.getApplicationContext());
            }
            return (SharedDualInvestCache) instance;
        }
    }

    /** Reloads the dual balances; callback (may be null) hears of success or error. */
    public void r(CompletionCallback callback) {
        fetchRules(callback);
    }

    /** Reloads the total rewards; DUAL_REWARDS is posted once they are in. */
    public void s() {
        fetchBalances();
    }

    public String i(String symbol) {
        return getBalance(symbol);
    }

    public List<DualBalance> j() {
        return getBalances();
    }

    public void u(List<DualBalance> balances) {
        setBalances(balances);
    }

    public void v(DualRulesResponse.DualRule rule) {
        addRule(rule);
    }

    public DualRulesResponse.DualRule l(String base, String currency) {
        return getRule(base, currency);
    }

    /** The total dual rewards in USD, "0" until loaded. */
    public String m() {
        return getTotalRewards();
    }
}
