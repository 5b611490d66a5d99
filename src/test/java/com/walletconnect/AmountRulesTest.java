/*
 * Pins the number rules screens format amounts by. Balances are cut down to the token's precision,
 * and fees are rounded up at that precision. Arithmetic runs on shown texts that may carry
 * grouping commas, and text that is not a number gives 0 or null. Addresses shrink to a head and a
 * tail, and the empty checks treat "null" as empty.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.RoundingMode;

import org.junit.Test;

/** The amount, address and empty-text rules every screen shows its numbers by. */
public class AmountRulesTest {

    @Test
    public void amountsAreCutToTokenPrecisionDownForBalancesUpForFees() {
        // 1234.567891 cut to 4 decimals is 1234.5678, then grouped with a comma; the plain form
        // below drops the grouping.
        assertEquals("1,234.5678", Amounts.formatAmount("1234.567891", 4));
        assertEquals("1234.5678", Amounts.plainAmount("1234.567891", 4));
        // Fees round up: 0.00012 at 4 decimals becomes 0.0002, and 1000.001 at 2 becomes 1,000.01.
        assertEquals("0.0002", Amounts.plainFee("0.00012", 4));
        assertEquals("1,000.01", Amounts.formatFee("1000.001", 2));
        assertEquals("1.5", Amounts.formatAmount("1.50000", 6));
        // -0.00001 at 2 decimals is zero and must show as "0", with no sign.
        assertEquals("0", Amounts.formatAmount("-0.00001", 2));
        assertEquals("1,234.50", Amounts.formatFiat("1234.5", 2));
        // A price of 2.345 at 2 decimals becomes 2.35 rather than being cut to 2.34, while
        // formatDownFixed below cuts 1.2399 to 1.23.
        assertEquals("2.35", Amounts.plainPrice("2.345", 2));
        assertEquals("1.23", DecimalUtils.formatDownFixed("1.2399", 2));
    }

    @Test
    public void arithmeticOnShownTexts() {
        // The grouping comma in "1,500" is removed before adding, giving 1500.5.
        assertEquals("1500.5", Amounts.add("1,500", "0.5"));
        assertEquals("7.5", Amounts.subtract("10", "2.5"));
        assertEquals("0.25", Amounts.divide("1", "4"));
        // Division by zero yields "0" rather than an error.
        assertEquals("0", Amounts.divide("1", "0"));
        // Traced: 125 − 100 = 25, 25 / 100 = 0.25, and 0.25 × 100 gives "25.00" with two fixed
        // decimals.
        assertEquals("25.00", Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract("125", "100"), "100"), "100"));
        assertEquals("83.333", Amounts.formatWithMode("83.33399", 0, 0, 3, RoundingMode.DOWN));
        assertEquals("15", Amounts.subtractRaw("20", "5"));
        assertEquals("2.5", Amounts.maxOf("2.5", "1"));
        assertEquals("1", Amounts.minOf("2.5", "1"));
        // The two parses differ only on bad input: one gives null and the other gives 0.0.
        assertEquals(null, Amounts.toDoubleOrNull("abc"));
        assertEquals(0.0, Amounts.toDouble("abc"), 0);
    }

    @Test
    public void addressesAreShortenedToHeadAndTail() {
        String address = "0x1234567890abcdef1234567890abcdef12345678";
        // A 42-character address keeps its first six and last four characters around "..."; a
        // four-character one is left as it is.
        assertEquals("0x1234...5678", Amounts.shortenAddress(address));
        assertEquals("0x1234...5678", Amounts.shortenIfAddress(address));
        assertEquals("alice", Amounts.shortenIfAddress("alice"));
        assertEquals("0x12", Amounts.shortenAddress("0x12"));
    }

    @Test
    public void emptyChecks() {
        assertTrue(TextChecks.isEmpty(null));
        assertTrue(TextChecks.isEmpty(""));
        // The literal text "null" counts as empty, but a single space does not; only isBlank
        // treats that space as empty.
        assertTrue(TextChecks.isEmpty("null"));
        assertFalse(TextChecks.isEmpty(" "));
        assertTrue(StringUtils2.isBlank(" "));
        assertFalse(TextChecks.isNonZero("0.00"));
        assertTrue(TextChecks.isNonZero("0.01"));
        assertTrue(TextChecks.isNonZero("memo"));
        assertEquals("0.00042", TextChecks.stripZeros("0.000420000"));
        assertTrue(StringUtils2.isPositive("1,000"));
        assertFalse(StringUtils2.isNumber("1.2.3"));
    }
}
