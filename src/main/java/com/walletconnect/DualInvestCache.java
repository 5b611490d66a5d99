/*
 * Holds shared dual-investment state behind a lazily created singleton: a balance list, a rule map
 * keyed by base and currency, and a total-rewards string. fetchRules requests balances through
 * DualInvestApi and sends the reply to handleBalancesResponse, which replaces the list and reports
 * to a DomainCallback. fetchBalances requests rewards for the current account, and
 * handleRewardsResponse sums each reward's USD value into totalRewards, then posts a DUAL_REWARDS
 * event. Static helpers build query parameter maps and compute APR and scaled products from
 * decimal strings.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualRewordsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualBalance;
import quanolio.defi.walletsdk.model.response.lightcone.invest.DualRulesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

public class DualInvestCache {
    /**
     * Shared instance returned by getInstance; reset sets it to null so that the next instance is
     * created fresh.
     */
    public static DualInvestCache instance = null;
    public static String BASE_TYPE_KEY = "DUAL_BASE";
    public static String CURRENCY_TYPE_KEY = "DUAL_CURRENCY";
    /**
     * Stays "0" until the first successful rewards reply, then holds the USD sum as a BigDecimal
     * string.
     */
    public String totalRewards = "0";

    public Context context;

    /**
     * Both collections start empty here, so getBalance returns "0" and getRule returns null before
     * any fetch has completed.
     */
    public DualInvestCache(Context context) {
        this.context = context;
        dualRules = new ArrayMap<>();
        balances = new ArrayList<>();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore their
     * argument and return the existing instance.
     */
    public static DualInvestCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DualInvestCache.class) {
                if (instance == null) {
                    instance = new DualInvestCache(context);
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the shared instance with a new one built from this context, so balances, rules and
     * totalRewards start over; any reference to the old instance keeps the old state.
     */
    public void reset(Context context) {
        instance = null;
        DualInvestCache.getInstance(context);
    }

    /**
     * Keys are base + "-" + currency, built the same way by addRule and getRule.
     */
    public Map<String, DualRulesResponse.DualRule> dualRules;
    public List<DualBalance> balances;


    /**
     * The currency argument is sent as quoteSymbol and the type argument as currency; limit is
     * fixed at 20. For strike "100", minStrike becomes "80.0" and maxStrike "120.0". A strike that
     * is not numeric throws NumberFormatException.
     */
    public static HashMap<String, Object> buildDualQueryParams(String base, String currency, String strike, String type, long startTime, long timeSpan, String dualType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("baseSymbol", base);
        params.put("quoteSymbol", currency);
        params.put("currency", type);
        params.put("startTime", startTime);
        params.put("timeSpan", timeSpan);
        params.put("dualType", dualType);
        params.put("limit", 20);
        if (StringUtils2.isNotEmpty(strike)) {
            final BigDecimal upLimit = new BigDecimal(strike).multiply(new BigDecimal("1.2"));
            final BigDecimal downLimit = new BigDecimal(strike).multiply(new BigDecimal("0.8"));
            params.put("minStrike", downLimit.toString());
            params.put("maxStrike", upLimit.toString());
        }
        return params;
    }

    public static String calculateAprNow(String deposit, long expireTs) {
        return calculateApr(deposit, expireTs, System.currentTimeMillis());
    }

    // Annualised percentage: deposit * 100 * one year in ms / remaining ms.
    public static String calculateApr(String deposit, long expireTs, long now) {
        // 100L keeps the product in long arithmetic, which gives 3,153,600,000,000. For deposit
        // "0.05" with one 365-day year (31,536,000,000 ms) left, the result is "5.00"; with half a
        // year left, it is "10.00".
        final BigDecimal days100 = new BigDecimal(100L * 365 * 24 * 60 * 60 * 1000);
        final BigDecimal i = new BigDecimal(expireTs - now);
        // When expireTs equals now, this divides by zero and throws ArithmeticException; a past
        // expiry gives a negative rate. RoundingMode.DOWN truncates toward zero at two places.
        return new BigDecimal(deposit).multiply(days100).divide(i, 2, RoundingMode.DOWN).toString();
    }

    public static String multiplyAndRound(String number, double rate, int scale) {
        // BigDecimal.valueOf takes rate's shortest decimal form, so 0.3 enters as 0.3 and "10"
        // gives "3", which formatDownScale then cuts to scale.
        return AddressFormatter.formatDownScale(new BigDecimal(number).multiply(BigDecimal.valueOf(rate)).toString(), scale);
    }

    public void fetchRules(DomainCallback callback) {
        // A reply goes to handleBalancesResponse, which replaces the balance list; a failure goes
        // to notifyError with the throwable.
        new DualInvestApi().queryBalances().I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(result -> handleBalancesResponse(callback, result), throwable -> notifyError(callback, throwable));
    }


    public void fetchBalances() {
        Account account = AccountHelper.getAccount(context);
        // No request is made without a valid account, and totalRewards keeps its last value.
        if (!AccountHelper.isValid(account)) {
            return;
        }
        // Failures are passed to ignoreError, which discards them, so totalRewards stays unchanged
        // and no event is posted.
        new DualInvestApi().queryRewards(account.apiKey, account.accountId.intValue()).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(result -> handleRewardsResponse(result), throwable -> ignoreError(throwable));
    }

    public final void handleBalancesResponse(DomainCallback callback, BaseResponseV3 result) {
        // Any other result leaves balances unchanged and reaches onError (with no throwable).
        if (result.getResultInfo() != null && result.getResultInfo().code == 0) {
            setBalances((List<DualBalance>) result.getData());
            // A null callback is allowed; the balances are still stored.
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            notifyError(callback, null);
        }
    }

    /**
     * Does nothing for a null callback; e may be null when the server returned a non-zero code.
     */
    public static void notifyError(DomainCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    /**
     * The coin match ignores case; the first matching entry's free amount is returned, and "0"
     * when nothing matches.
     */
    public String getBalance(String tokenSymbol) {
        for (DualBalance b :
                balances) {
            if (tokenSymbol.equalsIgnoreCase(b.coin)) {
                return b.free;
            }
        }
        return "0";
    }

    /**
     * Returns the internal list itself, so callers see later setBalances updates.
     */
    public List<DualBalance> getBalances() {
        return balances;
    }

    public void setBalances(List<DualBalance> balances) {
        // Clearing and refilling keeps the same list object, so references from getBalances stay
        // current.
        this.balances.clear();
        this.balances.addAll(balances);
    }

    public void addRule(DualRulesResponse.DualRule rule) {
        // A second rule with the same base and currency replaces the first.
        dualRules.put(rule.base + "-" + rule.currency, rule);
    }

    public DualRulesResponse.DualRule getRule(String base, String currency) {
        return dualRules.get(base + "-" + currency);
    }

    public String getTotalRewards() {
        return totalRewards;
    }

    public final void handleRewardsResponse(BaseResponseV3 result) {
        if (result.getResultInfo() != null && result.getResultInfo().code == 0) {
            // With no rewards the sum stays zero, and totalRewards becomes "0".
            BigDecimal totalToUsd = BigDecimal.ZERO;
            final DualRewordsResponse data = (DualRewordsResponse) result.getData();
            for (DualRewordsResponse.RewardsData rewardsData : data.rewards) {
                final Token tokenIn = TokenManager.getInstance(context).getTokenById(rewardsData.tokenOut);
                // Rewards whose token is unknown to TokenManager are skipped and add nothing to
                // the total.
                if (tokenIn == null) {
                    continue;
                }
                // The raw amount is scaled by the token's decimals, then formatted to its
                // precision before the USD conversion.
                final String plainAmount = TokenManager.weiToPlainString(tokenIn.getDecimals().intValue(), rewardsData.amountOut);
                final String inAmount = AddressFormatter.formatDownScale(plainAmount, tokenIn.getPrecision().intValue());
                final String usdValueString = CurrencyConverter.getInstance(context).convert(tokenIn.getSymbol(), inAmount);
                // A conversion result that is not numeric throws NumberFormatException here,
                // before totalRewards is updated.
                final BigDecimal usdValue = new BigDecimal(usdValueString);
                totalToUsd = totalToUsd.add(usdValue);
            }
            // The event is posted only after totalRewards is set, so a listener that reads
            // getTotalRewards sees the new sum.
            totalRewards = totalToUsd.toString();
            EventBus.getDefault().post(new EventBusBase(EventBusType.DUAL_REWARDS));
        }

    }

    /**
     * Discards the throwable, so rewards fetch failures leave no trace.
     */
    public static void ignoreError(Throwable throwable) {
    }

}
