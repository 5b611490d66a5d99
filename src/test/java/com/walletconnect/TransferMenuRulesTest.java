/*
 * Checks two pieces of the send/receive menu under Robolectric. One is the buy-crypto chooser
 * dialog, tapped on one of its rows. The other is ActivityRouter, whose extras are expected on the
 * first started screen but not on the second.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rules the send/receive menu rests on: the buy-crypto chooser's types and the router's extras. */
@RunWith(RobolectricTestRunner.class)
public class TransferMenuRulesTest {

    @Test
    public void purchaseChooserReportsTheTappedProviderAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        PurchaseChooserDialog chooser = new PurchaseChooserDialog(activity);
        chooser.initItems();
        // picked records each type the listener receives, so the list shows both which type was
        // reported and how many times.
        chooser.setOnItemClickListener(picked::add);
        chooser.show();

        LinearLayout items = chooser.itemsLayout;
        // Child 2 of itemsLayout must report TYPE_RAMP and dismiss the dialog with the same tap.
        quanolio.defi.wallet.Screens.tap(items.getChildAt(2));
        assertEquals(List.of(PurchaseChooserDialog.TYPE_RAMP), picked);
        assertFalse(chooser.isShowing());
    }

    @Test
    public void routerExtrasGoWithTheNextStartOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter router = new ActivityRouter(activity);
        // The three extras are set through putString, a and b, and all three are expected on the
        // first started intent.
        router.putString("from", "send");
        router.a("showIndex", 1);
        router.b("serialNo", 7L);
        router.startActivity(Activity.class);
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals("send", first.getStringExtra("from"));
        assertEquals(1, first.getIntExtra("showIndex", 0));
        assertEquals(7L, first.getLongExtra("serialNo", 0));

        // The start through h is expected to carry none of the earlier extras. Only
        // FLAG_ACTIVITY_CLEAR_TASK is masked out, so other flags may also be set.
        router.h(Activity.class);
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertNull(second.getStringExtra("from"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, second.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
