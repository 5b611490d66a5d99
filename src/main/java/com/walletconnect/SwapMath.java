package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Swap and liquidity arithmetic on raw integer amounts, and the slippage each trading page keeps
 * (SlippageHelper stores it): x/b the liquidity pages, B/t the swap, y/k the CEX swap, D/w the
 * vault trade.
 */
public class SwapMath {

    static final BigInteger WHOLE = new BigInteger(SlippageHelper.denominator);

    /** An amount grossed up for slippage: amount × 10000 / (10000 − slippage), rounded down. */
    public static String addSlippage(String amount, int slippageBips) {
        return new BigInteger(amount).multiply(WHOLE).divide(WHOLE.subtract(BigInteger.valueOf(slippageBips))).toString();
    }

    /** The least an amount may come to after slippage: amount × (10000 − slippage) / 10000, rounded down. */
    public static String minAfterSlippage(String amount, int slippageBips) {
        return new BigInteger(amount).multiply(WHOLE.subtract(BigInteger.valueOf(slippageBips))).divide(WHOLE).toString();
    }

    /** The quote amount that goes into a pool with baseAmount at the pool's ratio: base × quoteReserve / baseReserve. */
    public static String quoteForBase(String baseAmount, String baseReserve, String quoteReserve) {
        return new BigInteger(baseAmount).multiply(new BigInteger(quoteReserve)).divide(new BigInteger(baseReserve)).toString();
    }

    /** The base amount that goes into a pool with quoteAmount at the pool's ratio: quote × baseReserve / quoteReserve. */
    public static String baseForQuote(String quoteAmount, String baseReserve, String quoteReserve) {
        return new BigInteger(quoteAmount).multiply(new BigInteger(baseReserve)).divide(new BigInteger(quoteReserve)).toString();
    }

    /**
     * What a constant-product pool pays out for amountIn after its fee:
     * out = reserveOut × in' / (reserveIn + in'), in' = amountIn × (10000 − fee) / 10000, rounded down.
     */
    public static BigInteger amountOut(String amountIn, String feeBips, String reserveIn, String reserveOut) {
        BigInteger in = new BigInteger(amountIn).multiply(WHOLE.subtract(new BigInteger(feeBips)));
        BigInteger denominator = new BigInteger(reserveIn).multiply(WHOLE).add(in);
        return denominator.signum() == 0 ? BigInteger.ZERO : new BigInteger(reserveOut).multiply(in).divide(denominator);
    }

    /**
     * What must go into a constant-product pool for it to pay out amountOut after its fee:
     * in = reserveIn × out × 10000 / ((reserveOut − out) × (10000 − fee)) + 1; −1 when the pool
     * holds no more than amountOut.
     */
    public static BigInteger amountIn(String amountOut, String feeBips, String reserveIn, String reserveOut) {
        BigInteger out = new BigInteger(amountOut);
        BigInteger left = new BigInteger(reserveOut).subtract(out);
        if (left.signum() <= 0) return BigInteger.ONE.negate();
        BigInteger numerator = new BigInteger(reserveIn).multiply(out).multiply(WHOLE);
        return numerator.divide(left.multiply(WHOLE.subtract(new BigInteger(feeBips)))).add(BigInteger.ONE);
    }

    /** The least the swap's amount may come to under the swap page's saved slippage (see n). */
    public static String minSwapAmount(String amount) {
        return minAfterSlippage(amount, getSwapSlippage(AppResources.getContext()));
    }

    /** The price of base in quote: quote / base. */
    public static String price(String baseAmount, String quoteAmount) {
        return new BigDecimal(quoteAmount).divide(new BigDecimal(baseAmount), 18, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /** How far a price fell below the reference, in percent: (reference − price) / reference × 100, never below 0. */
    public static String priceImpact(String referencePrice, String price) {
        BigDecimal reference = new BigDecimal(referencePrice);
        BigDecimal impact = reference.subtract(new BigDecimal(price)).multiply(BigDecimal.valueOf(100)).divide(reference, 18, RoundingMode.DOWN);
        return impact.signum() < 0 ? "0" : impact.stripTrailingZeros().toPlainString();
    }

    public static void saveSwapSlippage(Context context, int bips) {
        SlippageHelper.saveSlippage(context, "swap", bips);
    }

    public static int getSwapSlippage(Context context) {
        return SlippageHelper.getSlippage(context, "swap");
    }

    public static void saveCexSlippage(Context context, int bips) {
        SlippageHelper.saveSlippage(context, "cex", bips);
    }

    public static int getCexSlippage(Context context) {
        return SlippageHelper.getSlippage(context, "cex");
    }

    public static void saveVaultSlippage(Context context, int bips) {
        SlippageHelper.saveSlippage(context, "vault", bips);
    }

    public static int getVaultSlippage(Context context) {
        return SlippageHelper.getSlippage(context, "vault");
    }
}
