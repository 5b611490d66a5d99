package com.walletconnect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** A second tap with the same key inside the window is dropped; another key or a later tap is not. */
@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    @Test
    public void repeatTapInsideTheWindowIsDropped() {
        assertFalse(DoubleTapGuard.isFastClick(1L));
        assertTrue(DoubleTapGuard.isFastClick(1L));
        assertFalse(DoubleTapGuard.isFastClick(2L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(DoubleTapGuard.WINDOW_MILLIS));
        assertFalse(ClickGuard.isFastClick(2L));
        ShadowSystemClock.advanceBy(Duration.ofMillis(DoubleTapGuard.WINDOW_MILLIS - 1));
        assertTrue(ClickUtils.isFastDoubleClick(2L));
    }
}
