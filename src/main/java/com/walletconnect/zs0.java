package com.walletconnect;

import android.content.Context;

import java.math.BigInteger;

/**
 * The wallet's daily transfer limit under its short name. It is the same object
 * DailyLimitDataManager.getInstance hands out. f is the quota that means "no limit".
 */
public class zs0 extends DailyLimitDataManager {

    public static final BigInteger f = maxUint256;

    public zs0(Context context) {
        super(context);
    }

    public static zs0 j(Context context) {
        synchronized (DailyLimitDataManager.class) {
            if (!(instance instanceof zs0)) {
                instance = new zs0(context.getApplicationContext());
            }
            return (zs0) instance;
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
