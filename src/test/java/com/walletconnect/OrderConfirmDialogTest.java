/*
 * Shows OrderConfirmDialog twice, once with the stop above the last price and once below. It
 * checks the bound texts, and through one shared event list it checks that confirm and cancel
 * reach the ConfirmListener in order.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;

/** The stop-limit order's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmDialogTest {

    /**
     * Builds, binds and shows a fresh dialog in its own activity; every listener call is appended
     * to events, so calls from both dialogs land in one ordered list.
     */
    private OrderConfirmDialog show(boolean stopAboveLastPrice, List<String> events) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderConfirmDialog dialog = new OrderConfirmDialog(activity)
                .bind("Buy LRC", "LRC-USDT", true, "0.30 USDT", "0.28 USDT", "100 LRC", stopAboveLastPrice)
                .setListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        events.add("confirm");
                    }

                    @Override
                    public void cancel() {
                        events.add("cancel");
                    }
                });
        dialog.show();
        return dialog;
    }

    @Test
    public void stopTriggersOnTheSideOfTheLastPriceAndConfirmPlacesTheOrder() {
        List<String> events = new ArrayList<>();
        OrderConfirmDialog above = show(true, events);
        // The stop price gets the ≥ prefix when stopAboveLastPrice is true and ≤ when it is false;
        // the limit price and the market are shown as given.
        assertEquals("≥ 0.30 USDT", ((TextView) above.findViewById(R.id.tv_stop_price)).getText().toString());
        assertEquals("0.28 USDT", ((TextView) above.findViewById(R.id.tv_limit_price)).getText().toString());
        assertEquals("LRC-USDT", ((TextView) above.findViewById(R.id.tv_market)).getText().toString());
        Screens.tap(above.findViewById(R.id.tv_confirm));
        assertFalse(above.isShowing());

        OrderConfirmDialog below = show(false, events);
        assertEquals("≤ 0.30 USDT", ((TextView) below.findViewById(R.id.tv_stop_price)).getText().toString());
        // After cancel, only the events list is checked, not whether this dialog closed.
        Screens.tap(below.findViewById(R.id.tv_cancel));

        assertEquals(List.of("confirm", "cancel"), events);
    }
}
