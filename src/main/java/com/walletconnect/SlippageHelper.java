package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.List;

/**
 * The slippage the user allows on the liquidity pages, in bips (50 = 0.5%), kept on the device,
 * and the pool-share arithmetic of removing liquidity. Amounts are raw integer strings.
 */
public class SlippageHelper {

    /** Bips in one whole: slippage and fees are parts of it. */
    public static final String denominator = "10000";

    public static final int DEFAULT_SLIPPAGE = 50;

    static final String PREFS = "slippage";

    /** The saved slippage of a page (its key), or the default. */
    public static int getSlippage(Context context, String key) {
        return prefs(context).getInt(key, DEFAULT_SLIPPAGE);
    }

    public static void saveSlippage(Context context, String key, int bips) {
        prefs(context).edit().putInt(key, bips).apply();
    }

    public static int getSlippage(Context context) {
        return getSlippage(context, "amm");
    }

    public static void saveSlippage(Context context, int bips) {
        saveSlippage(context, "amm", bips);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Splits an amount of LP tokens into the pool's tokens in proportion to the reserves:
     * lpAmount × reserve / lpSupply for each, rounded down. An empty supply gives zeros.
     */
    public static String[] splitAmounts(String lpAmount, List<String> reserves, String lpSupply) {
        String[] amounts = new String[reserves.size()];
        BigInteger supply = new BigInteger(lpSupply);
        for (int i = 0; i < reserves.size(); i++) {
            amounts[i] = supply.signum() == 0 ? "0"
                    : new BigInteger(lpAmount).multiply(new BigInteger(reserves.get(i))).divide(supply).toString();
        }
        return amounts;
    }
}
