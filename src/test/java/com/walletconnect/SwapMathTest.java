/*
 * Checks SwapMath's pool quotes, slippage bounds, pool ratios and price impact, plus
 * SlippageHelper's split, on small whole-number cases that can be worked by hand.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

/** The pool and slippage arithmetic the swap and liquidity pages quote with. */
public class SwapMathTest {

    @Test
    public void poolPaysOutAfterItsFeeAndTheInverseAsksEnoughForThat() {
        // 100 in, 30 bips fee, reserves 1000/2000: 2000 × 99.7 / 1099.7 = 181.3
        assertEquals(BigInteger.valueOf(181), SwapMath.amountOut("100", "30", "1000", "2000"));
        // Feeding amountIn's 100 back into amountOut must give the 181 asked for. Asking for the
        // whole output reserve of 2000 gives -1.
        BigInteger in = SwapMath.amountIn("181", "30", "1000", "2000");
        assertEquals(BigInteger.valueOf(100), in);
        assertEquals(BigInteger.valueOf(181), SwapMath.amountOut(in.toString(), "30", "1000", "2000"));
        assertEquals(BigInteger.ONE.negate(), SwapMath.amountIn("2000", "30", "1000", "2000"));
    }

    @Test
    public void slippageBoundsAndPoolRatio() {
        // 50 bips is 0.5%: 10000 less 0.5% is 9950, and 9950 plus 0.5% is 9999.75, which comes
        // back as 10000.
        assertEquals("9950", SwapMath.minAfterSlippage("10000", 50));
        assertEquals("10000", SwapMath.addSlippage("9950", 50));
        assertEquals("200", SwapMath.quoteForBase("100", "1000", "2000"));
        assertEquals("100", SwapMath.baseForQuote("200", "1000", "2000"));
        assertEquals(2, SlippageHelper.splitAmounts("50", java.util.List.of("1000", "2000"), "500").length);
        assertEquals("200", SlippageHelper.splitAmounts("50", java.util.List.of("1000", "2000"), "500")[1]);
    }

    @Test
    public void priceImpactIsTheFallBelowTheReferenceNeverNegative() {
        assertEquals("0.5", SwapMath.price("4", "2"));
        // A fall from 2 to 1.9 is a 5% impact. A rise to 2.1 gives 0, not a negative number.
        assertEquals("5", SwapMath.priceImpact("2", "1.9"));
        assertEquals("0", SwapMath.priceImpact("2", "2.1"));
    }
}
