package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;

/**
 * The wallet's daily transfer limit under its short name. It is the same object
 * DailyLimitDataManager.getInstance hands out. f is the quota that means "no limit".
 */
public class DailyLimitManager extends DailyLimitDataManager {

    public static final BigInteger f = maxUint256;

    public DailyLimitManager(Context context) {
        super(context);
    }

    public static DailyLimitManager get(Context context) {
        synchronized (DailyLimitDataManager.class) {
            if (!(instance instanceof DailyLimitManager)) {
                instance = new DailyLimitManager(context.getApplicationContext());
            }
            return (DailyLimitManager) instance;
        }
    }

    public boolean n() {
        return hasLimit();
    }

    public void h(boolean sync, DailyLimitCallback callback) {
        fetchLimit(sync, callback);
    }

    /** What is left of today's limit, as a plain number rounded to four places. */
    public String l(Context context) {
        return getRemainScaled(context);
    }
}
