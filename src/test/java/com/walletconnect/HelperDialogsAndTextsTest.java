/*
 * Drives BottomListDialog and AppAlertDialog inside a bare Robolectric activity, finds rows and
 * buttons by their text or fields, and taps them through Screens. It then checks DateFormatUtils'
 * countdown and duration strings. The dialog tests record callbacks into lists, so both the order
 * and the number of calls are asserted.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import quanolio.defi.wallet.Screens;

@RunWith(RobolectricTestRunner.class)
public class HelperDialogsAndTextsTest {

    /**
     * Depth-first search from view for the first TextView whose text equals text exactly, visiting
     * children in index order; it returns null when no view matches, so callers that chain on the
     * result fail with a NullPointerException if the row is absent.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The password-type menu: the stored type is marked, a tap picks a row, reports it and closes. */
    @Test
    public void pickOneListReportsTheTappedRowAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomListDialog menu = new BottomListDialog(activity);
        menu.p(Arrays.asList("difficult", "easy"));
        menu.q(1);
        List<Integer> picked = new ArrayList<>();
        menu.setOnItemClickListener(picked::add);
        menu.show();
        // Before any tap, i() is expected to report the row passed to q, and the matching row view
        // is expected to be selected.
        assertEquals(1, menu.i());
        assertTrue(findText(menu.getWindow().getDecorView(), "easy").isSelected());

        // Tapping row 0 must pass 0 to the listener, move i() to 0 and dismiss the menu.
        Screens.tap(findText(menu.getWindow().getDecorView(), "difficult"));

        assertEquals(Arrays.asList(0), picked);
        assertEquals(0, menu.i());
        assertFalse(menu.isShowing());
    }

    /** A confirm dialog (delete wallet, remove contact): confirm closes it and runs the action once. */
    @Test
    public void alertConfirmClosesAndRunsItsAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AppAlertDialog dialog = new AppAlertDialog(activity).C("Remove").p("Remove this contact?").w(View.GONE)
                .y("Sure").x(v -> calls.add("confirm")).t(v -> calls.add("cancel"))
                .B("Don't remind me again", v -> calls.add(v.isSelected() ? "ticked" : "unticked"));
        dialog.show();
        assertEquals(View.GONE, dialog.leftButton.getVisibility());

        // Two taps on checkView toggle its selected state on and then off, so the B callback sees
        // it ticked, then unticked; the cancel callback must never fire.
        Screens.tap(dialog.checkView);
        Screens.tap(dialog.checkView);
        Screens.tap(dialog.rightButton);

        assertEquals(Arrays.asList("ticked", "unticked", "confirm"), calls);
        assertFalse(dialog.isShowing());
    }

    /** Countdowns (2FA resend, wallet creation lock) and remaining times, as the screens show them. */
    @Test
    public void countdownAndDurationTexts() {
        // formatHms leaves out the hour field below one hour: 125 s is 2 min 5 s, and 3725 s is 1
        // h 2 min 5 s.
        assertEquals("00:59", DateFormatUtils.formatHms(59));
        assertEquals("02:05", DateFormatUtils.formatHms(125));
        assertEquals("01:02:05", DateFormatUtils.formatHms(3725));
        long hour = 3600_000L;
        // Only the largest unit, rounded half up by the next one; "s" dropped for one.
        assertEquals("2 days", DateFormatUtils.formatDuration(37 * hour, " days", " hours", " minutes", " seconds"));
        // 2.5 hours rounds up to 3 because 30 minutes is half of the next unit; 37 hours above is
        // 1 day 13 hours, which rounds to 2 days.
        assertEquals("3 hours", DateFormatUtils.formatDuration(2 * hour + 30 * 60_000L, " days", " hours", " minutes", " seconds"));
        assertEquals("1 minute", DateFormatUtils.formatDuration(40_000L, " days", " hours", " minutes", " seconds"));
        // Durations under a minute, including zero, are expected to read 1 minute.
        assertEquals("1 minute", DateFormatUtils.formatDuration(0, " days", " hours", " minutes", " seconds"));
    }
}
