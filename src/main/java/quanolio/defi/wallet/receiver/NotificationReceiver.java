/*
 * Turns a broadcast that carries a pending transaction into a high-priority notification, which
 * reopens MainActivity when tapped. onReceive reads the transaction from the "pending_tx" extra
 * and builds a launcher-style intent wrapped in a PendingIntent. On Android O and later it creates
 * the channel before posting. The notification is posted under a fixed id.
 */
package quanolio.defi.wallet.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.walletconnect.NotificationChannels;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.walletsdk.model.response.relay.TransactionW;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TransactionW tx = (TransactionW) intent.getSerializableExtra("pending_tx");
        // A broadcast without a TransactionW under "pending_tx" is ignored.
        if (tx == null) return;
        String desc = context.getString(R.string.success_peding_tx);
        String title = tx.getTxHash();
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_quanolio);
        // Sending MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED brings the app's task forward the
        // way a launcher tap would.
        Intent nfIntent = new Intent(Intent.ACTION_MAIN);
        nfIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        nfIntent.setClass(context, MainActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent intentAction = PendingIntent.getActivity(context,
                (int) SystemClock.uptimeMillis(), nfIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        String id = "my_channel_01";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id);
        builder.setLargeIcon(largeIcon)
                .setTicker(context.getString(R.string.notification_tx_success_title))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(desc)
                .setContentText(title)
                .setAutoCancel(true)
                .setContentIntent(intentAction);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O. Creating one again with an existing id does
                // not duplicate it, and the id matches the builder's channel id.
                NotificationChannel notificationChannel = NotificationChannels.create(id,
                        context.getString(R.string.tx_channel), NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Id 1 is fixed, so each new notification replaces the one still showing.
            notificationManager.notify(1, builder.build());
        }
    }
}
