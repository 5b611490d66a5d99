/*
 * Calls NotificationReceiver.onReceive directly twice: first with a TransactionW under
 * "pending_tx", then with no extras. It then reads the posted notifications back through the
 * NotificationManager's shadow.
 */
package quanolio.defi.wallet.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.walletsdk.model.response.relay.TransactionW;

/** The pending-transaction broadcast posts one notification whose tap opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void aPendingTransactionIsNotified() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TransactionW tx = new TransactionW();
        tx.txHash = "0x5e1f";
        Intent broadcast = new Intent(app, NotificationReceiver.class).putExtra("pending_tx", tx);
        new NotificationReceiver().onReceive(app, broadcast);
        // A broadcast with no extra must post nothing, which the count of one checks.
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class));

        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Looks the notification up by id 1, so the receiver must post under that id.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(app.getString(R.string.success_peding_tx), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("0x5e1f", n.extras.getString(Notification.EXTRA_TEXT));
        // The content intent's saved intent names the activity a tap would start.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
