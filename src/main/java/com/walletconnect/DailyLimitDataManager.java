/*
 * Keeps a wallet's daily spending limit in one static LimitInfo, backed by JSON storage and
 * refreshed from the guardian daily-limit API. fetchLimit asks the API either blocking or
 * asynchronously. A successful reply goes through updateLimitInfo, which merges it into the cache,
 * sets remain to currentLimit minus spent (never below zero), saves it and posts a
 * DailyLimitUpdate event. The getters fill the cache lazily through loadLimitInfo, but hasLimit
 * and requestChangeLimit read the cache as it stands. So one of the getters or a fetch must have
 * run before those two are used.
 */
package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Date;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;

import lombok.Data;
import lombok.val;

import org.greenrobot.eventbus.EventBus;

@Data
public class DailyLimitDataManager {
    /**
     * Key under which the cached LimitInfo is saved as JSON; reset and clear write null here to
     * forget it.
     */
    public static String storageKey = "quanolio:daily_limit_detail";
    /**
     * Sentinel meaning no limit is known; it seeds the placeholder LimitInfo and is the fallback
     * for remain.
     */
    public static String defaultLimit = "-1";
    public static DailyLimitDataManager instance = null;
    /**
     * A currentLimit whose decimal string equals this value is treated by hasLimit as no limit.
     */
    public static BigInteger maxUint256 = new BigInteger("340282366920938463463374607431768211455");

    /**
     * Static, so every instance shares one cache; null until loaded, fetched or after reset and
     * clear.
     */
    public static GetDailyLimitResponse.LimitInfo cachedLimitInfo;
    public Context context;

    public DailyLimitDataManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's application context is kept. Contexts passed on later calls are ignored.
     */
    public static DailyLimitDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyLimitDataManager.class) {
                if (instance == null) {
                    // The application context is stored so the long-lived singleton does not hold
                    // on to the caller's own context.
                    instance = new DailyLimitDataManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The error itself is dropped; the callback only learns that the request failed.
     */
    public static void notifyFailure(DailyLimitCallback callback, Throwable err) {
        if (callback != null) callback.onResult(false);
    }

    /** The contacts search's name for hasLimit: a daily limit is set, so trusted contacts count. */
    public boolean isEnabled() {
        return hasLimit();
    }

    public boolean hasLimit() {
        // A limit applies only to smart (contract) wallets of users for whom isNotTaikoUser is
        // true; all other users get false at once.
        boolean abstractWallet = AccountUtils.resolveSmartWallet(context);

        if (!abstractWallet) return false;

        if (!AccountManager.getInstance(context).isNotTaikoUser(context)) {
            return false;
        }

        // The cache is not loaded here, so this stays false until something fills it. For example
        // "500" gives true, while "0", "-1", an empty string or the maxUint256 string give false.
        val hasLimit = cachedLimitInfo != null
                && (!StringUtils2.isEmpty(cachedLimitInfo.currentLimit))
                && cachedLimitInfo.currentLimit.compareToIgnoreCase("-1") != 0
                && cachedLimitInfo.currentLimit.compareToIgnoreCase(maxUint256.toString()) != 0
                && !cachedLimitInfo.currentLimit.equalsIgnoreCase("0");
        return hasLimit;
    }

    public void fetchLimit(boolean sync, DailyLimitCallback callback) {

        // Returns without calling the callback at all when the wallet is not ready, so callers
        // cannot rely on always hearing back.
        if (!AccountUtils.isDexWalletReady(context)) return;

        if (!AccountManager.getInstance(context).isNotTaikoUser(context)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The sync branch takes the reply straight from the chain and handles it where it was
        // called. The other branch subscribes through E, passing replies to handleResponse and
        // errors to notifyFailure.
        if (sync) {
            val data = ApiClient.getInstance(context)
                    .getApi()
                    .getDailyLimit(AccountUtils.getContractWalletApiKey(context), AccountUtils.getContractWalletAddress(context))
                    .I(IoScheduler.io())
                    .K().c();

            // Result code 0 is the only success, the same rule handleResponse applies.
            if (data != null && data.resultInfo.code.intValue() == 0) {
                updateLimitInfo(data.limitInfo);
                if (callback != null) callback.onResult(true);
            } else {
                if (callback != null) callback.onResult(false);
            }
        } else {
            ApiClient.getInstance(context)
                    .getApi()
                    .getDailyLimit(AccountUtils.getContractWalletApiKey(context), AccountUtils.getContractWalletAddress(context))
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(response -> handleResponse(callback, response),
                            err -> notifyFailure(callback, err));
        }
    }

    public final void handleResponse(DailyLimitCallback callback, GetDailyLimitResponse data) {
        if (data != null && data.resultInfo.code.intValue() == 0) {
            updateLimitInfo(data.limitInfo);
            if (callback != null) callback.onResult(true);
            return;
        }
        if (callback != null) callback.onResult(false);
    }


    public void updateLimitInfo(GetDailyLimitResponse.LimitInfo limitInfo) {
        if (limitInfo == null) return;
        // Ensures an old cache exists so its validateTime can be carried over below.
        if (cachedLimitInfo == null) loadLimitInfo();

        cachedLimitInfo.changeToLimit = limitInfo.changeToLimit;
        cachedLimitInfo.status = limitInfo.status;

        val validateTime = cachedLimitInfo.validateTime;
        cachedLimitInfo = limitInfo;
        // Keeps a pending change deadline set by requestChangeLimit when the server reply carries
        // validateTime 0. An old value of 5000 and a new 0 keep 5000.
        if (validateTime > 0 && limitInfo.validateTime == 0) {
            cachedLimitInfo.validateTime = validateTime;
        }
        // currentLimit-spent
        if (StringUtils2.isEmpty(cachedLimitInfo.spent)) {
            cachedLimitInfo.spent = "0";
        }
        // For example, currentLimit "100" and spent "30" give remain "70", while spent "120" gives
        // "0". A non-numeric currentLimit makes BigDecimal throw NumberFormatException.
        BigDecimal remain = new BigDecimal(cachedLimitInfo.currentLimit).subtract(new BigDecimal(cachedLimitInfo.spent));
        if (remain.compareTo(BigDecimal.ZERO) < 0) remain = BigDecimal.ZERO;
        cachedLimitInfo.remain = remain.toString();
        JsonStorage.putObject(context, storageKey, cachedLimitInfo);
        // Posted after saving so subscribers reading the cache see the new values.
        EventBus.getDefault().post(new EventBusBase(EventBusType.DailyLimitUpdate));
    }

    /**
     * Tries memory first, then storage, then a placeholder built from defaultLimit, so it never
     * returns null.
     */
    public GetDailyLimitResponse.LimitInfo loadLimitInfo() {
        if (cachedLimitInfo == null) {
            cachedLimitInfo = JsonStorage.getObjectWithDefaultPrefs(context, storageKey, GetDailyLimitResponse.LimitInfo.class);
        }
        // avoid null pointer exception
        if (cachedLimitInfo == null) {
            cachedLimitInfo = GetDailyLimitResponse.LimitInfo.builder()
                    .currentLimit(defaultLimit)
                    .changeToLimit("")
                    .remain(defaultLimit)
                    .updatedAt(0L)
                    .validateTime(0L)
                    .spentTimestamp(0L)
                    .spent("0")
                    .build();
        }
        return cachedLimitInfo;
    }

    public void reset() {
        defaultLimit = "-1";
        cachedLimitInfo = null;
        JsonStorage.putObject(context, storageKey, null);
        // Refetches in the background with no callback; if the wallet is not ready nothing
        // refetches.
        fetchLimit(false, null);
    }

    public String getCurrentLimitFormatted(Context context) {
        if (cachedLimitInfo == null) loadLimitInfo();

        // The raw limit is formatted as an 18-decimal amount and then cut to six decimals; an
        // empty limit shows "0".
        val r = cachedLimitInfo == null || !StringUtils2.isNotEmpty(cachedLimitInfo.currentLimit) ? "0" : formatValue(context, cachedLimitInfo.currentLimit);
        return AddressFormatter.truncateSix(r);
    }

    public String getRemainFormatted(Context context) {
        if (cachedLimitInfo == null) loadLimitInfo();

        val currentLimit = cachedLimitInfo != null && StringUtils2.isNotEmpty(cachedLimitInfo.remain) ?
                formatValue(context, cachedLimitInfo.remain) :
                formatValue(context, defaultLimit);
        // If formatting yields an empty string, the raw sentinel "-1" is returned instead.
        val remain = StringUtils2.isEmpty(currentLimit) ? defaultLimit : currentLimit;
        return AddressFormatter.truncateSix(remain);
    }

    public String getRemainScaled(Context context) {
        if (cachedLimitInfo == null) loadLimitInfo();

        val currentLimit = cachedLimitInfo == null || StringUtils2.isEmpty(cachedLimitInfo.remain) ?
                defaultLimit :
                cachedLimitInfo.remain;
        // Unlike the other getters, this uses the raw remain without 18-decimal conversion. It
        // rounds half up to four places first, so "1.23456" becomes "1.2346".
        return StringUtils2.formatDecimal(new BigDecimal(currentLimit).setScale(4, RoundingMode.HALF_UP).toString());
    }

    public void requestChangeLimit(Context context, BigInteger to) {
        // The deadline is the current epoch milliseconds plus quotaChangePeriod; currentLimit is
        // left as it is and no event is posted.
        cachedLimitInfo.validateTime = (new Date()).getTime() + ContractHelper.quotaChangePeriod;
        cachedLimitInfo.status = GetDailyLimitResponse.LimitStatus.CHANGE_WAITING.toString();
        cachedLimitInfo.changeToLimit = to.toString();
        JsonStorage.putObject(context, storageKey, cachedLimitInfo);
    }

    public boolean isChangeWaiting() {
        // The status match ignores case, and a change counts only when a target limit is recorded.
        return cachedLimitInfo != null && StringUtils2.isNotEmpty(cachedLimitInfo.changeToLimit) && cachedLimitInfo.status.compareToIgnoreCase("CHANGE_WAITING") == 0;
    }

    public String getChangeToLimit() {
        return cachedLimitInfo != null && StringUtils2.isNotEmpty(cachedLimitInfo.changeToLimit) ? cachedLimitInfo.changeToLimit : "";
    }

    public final String formatValue(Context context, String value) {
        return AmountConverter.getInstance(context).formatAmount(18, value);
    }

    public interface DailyLimitCallback {
        void onResult(boolean success);
    }


    /** Forgets the limit of the previous wallet without asking for the new one's. */
    public void clear() {
        defaultLimit = "-1";
        cachedLimitInfo = null;
        JsonStorage.putObject(context, storageKey, null);
    }
}
