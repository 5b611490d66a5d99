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
        assertEquals("1,234.5678", gu5.p("1234.567891", 4));
        assertEquals("1234.5678", gu5.s("1234.567891", 4));
        assertEquals("0.0002", gu5.z("0.00012", 4));
        assertEquals("1,000.01", gu5.w("1000.001", 2));
        assertEquals("1.5", gu5.p("1.50000", 6));
        assertEquals("0", gu5.p("-0.00001", 2));
        assertEquals("1,234.50", gu5.F("1234.5", 2));
        assertEquals("2.35", gu5.v("2.345", 2));
        assertEquals("1.23", DecimalUtils.formatDownFixed("1.2399", 2));
    }

    @Test
    public void arithmeticOnShownTexts() {
        assertEquals("1500.5", gu5.a("1,500", "0.5"));
        assertEquals("7.5", gu5.c0("10", "2.5"));
        assertEquals("0.25", gu5.d("1", "4"));
        assertEquals("0", gu5.d("1", "0"));
        assertEquals("25.00", gu5.T(gu5.d(gu5.c0("125", "100"), "100"), "100"));
        assertEquals("83.333", gu5.n("83.33399", 0, 0, 3, RoundingMode.DOWN));
        assertEquals("15", gu5.e0("20", "5"));
        assertEquals("2.5", gu5.O("2.5", "1"));
        assertEquals("1", gu5.P("2.5", "1"));
        assertEquals(null, gu5.g("abc"));
        assertEquals(0.0, gu5.U("abc"), 0);
    }

    @Test
    public void addressesAreShortenedToHeadAndTail() {
        String address = "0x1234567890abcdef1234567890abcdef12345678";
        assertEquals("0x1234...5678", gu5.i(address));
        assertEquals("0x1234...5678", gu5.I(address));
        assertEquals("alice", gu5.I("alice"));
        assertEquals("0x12", gu5.i("0x12"));
    }

    @Test
    public void emptyChecks() {
        assertTrue(qf8.c(null));
        assertTrue(qf8.c(""));
        assertTrue(qf8.c("null"));
        assertFalse(qf8.c(" "));
        assertTrue(StringUtils2.isBlank(" "));
        assertFalse(qf8.e("0.00"));
        assertTrue(qf8.e("0.01"));
        assertTrue(qf8.e("memo"));
        assertEquals("0.00042", qf8.g("0.000420000"));
        assertTrue(StringUtils2.isPositive("1,000"));
        assertFalse(StringUtils2.isNumber("1.2.3"));
    }
}
