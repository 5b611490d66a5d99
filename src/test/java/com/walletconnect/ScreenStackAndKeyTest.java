/*
 * Checks two separate helpers under Robolectric. One is the app's stack of open screens, which is
 * filled with two bare activities and then closed all at once. The other reads byte arrays and
 * BigIntegers as little-endian numbers.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenStackAndKeyTest {

    /** Restarting after a language change or a logout closes every open screen (kf.d().c()). */
    @Test
    public void closingAllScreensFinishesEachAndEmptiesTheStack() {
        // Two plain activities are enough here, because only their finishing flag is checked and
        // no layout is needed.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack stack = ActivityStack.getInstance();
        stack.a(first);
        stack.a(second);
        // The repeated add is part of the case: the assertion two lines down expects a single
        // f(second) call to be enough for b() to yield first.
        stack.a(second);
        assertSame(second, stack.b());
        stack.f(second);
        assertSame(first, stack.b());
        stack.a(second);

        stack.c();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(stack.b());
    }

    /** The layer-2 key hash reads the packed point's 32-byte word in reverse byte order. */
    @Test
    public void keyValuesAreReadLittleEndian() {
        // Byte i weighs 256^i, so {1, 2} reads as 1 + 2·256 = 513. {0xff, 0} reads as 255: the
        // high zero byte adds nothing, and 0xff is not taken as a sign.
        assertEquals(BigInteger.valueOf(0x0201), LittleEndianNumber.fromLittleEndian(new byte[]{1, 2}));
        assertEquals(BigInteger.valueOf(255), LittleEndianNumber.fromLittleEndian(new byte[]{(byte) 0xff, 0}));
        // A BigInteger is read as a 32-byte word. ONE sits in the last byte, which becomes the
        // highest weight, 256^31 = 2^248, and the next line checks the reverse.
        assertEquals(BigInteger.ONE.shiftLeft(248), LittleEndianNumber.fromLittleEndian(BigInteger.ONE));
        assertEquals(BigInteger.ONE, LittleEndianNumber.fromLittleEndian(BigInteger.ONE.shiftLeft(248)));
    }
}
