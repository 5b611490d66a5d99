/*
 * Checks whether notifications are allowed and, when they are not, nudges the user toward the
 * app's notification settings on a growing schedule. A prompt count and a last-check time are kept
 * in SharedPrefsManager. maybeShowNotificationPrompt uses them to decide when
 * isNotificationEnabledOrPrompt may show a dialog, and that dialog's button opens the settings
 * screen through onSettingsButtonClick. The two show methods post notifications on the "lrc"
 * channel unless the static notificationsEnabled switch is off.
 */
package com.walletconnect;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import quanolio.defi.wallet.utils.firebase.LrcFirebaseMessagingService;
import quanolio.defi.wallet.view.APP;

public class NotificationHelper {

    public static boolean notificationsEnabled = true;

    /**
     * Prompts only while the count is below 3, and only after a wait that depends on the count:
     * none, then 3 days, then 10 days. For example, with a count of 1 and a last check 2 days ago,
     * diff stays under the 3-day wait and nothing happens.
     */
    public static void maybeShowNotificationPrompt(Activity activity) {
        int notifictionNotifyCount = (Integer) SharedPrefsManager.getValue(
            APP.getInstance(), "NOTIFICATION_NOTICE_COUNT",
            0);
        if (notifictionNotifyCount < 3) {
            long savedTime =
                (Long) SharedPrefsManager.getValue(APP.getInstance(),
                    "NOTIFICATION_LASTEST_CHECK_TIME",
                    0L);
            // A count of 0 keeps a wait of 0, and with no saved time (0) diff is positive, so the
            // first call prompts at once.
            long config = 0;
            switch (notifictionNotifyCount) {
                case 0:
                    config = 0;
                    break;
                case 1:
                    config = 3 * 24 * 60 * 60 * 1000L; //per 3 day
                    break;
                case 2:
                    config = 10 * 24 * 60 * 60 * 1000L; //per 10 day
                    break;
            }
            long diff = System.currentTimeMillis() - savedTime;
            if (diff > config) {

                if (NotificationHelper.isNotificationEnabledOrPrompt(activity, true)) {

                    // Storing 4 fails the count < 3 check, so once notifications are found enabled
                    // the prompt never runs again.
                    SharedPrefsManager.putValue(APP.getInstance(), "NOTIFICATION_NOTICE_COUNT", 4);

                } else {
                    // Each refusal adds one to the count and restarts the wait. After the third
                    // refusal the count reaches 3 and prompting stops.
                    SharedPrefsManager.putValue(APP.getInstance(), "NOTIFICATION_NOTICE_COUNT",
                        notifictionNotifyCount + 1);
                    SharedPrefsManager.putValue(APP.getInstance(), "NOTIFICATION_LASTEST_CHECK_TIME",
                        System.currentTimeMillis());
                }
            }
        }

    }

    /**
     * Returns whether notifications are enabled. When they are not and prompt is true, it also
     * shows a dialog whose button leads to the settings screen.
     */
    public static boolean isNotificationEnabledOrPrompt(Activity activity, boolean prompt) {

        if (!NotificationHelper.areNotificationsEnabled(activity)) {

            if (prompt) {
                DialogHelper.showContentDialog(activity, v -> {
                    onSettingsButtonClick(activity, v);
                });
            }
            return false;
        }

        return true;
    }

    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // IMPORTANCE_NONE means the user has blocked the app's notifications, so any other
            // importance counts as enabled.
            return notificationManager.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(
                Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // Before API 26 the OP_POST_NOTIFICATION app op is queried via reflection
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());

                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                    Integer.TYPE, String.class);
                Field opPostNotificationValue =
                    appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is a static field, so the argument to Field.get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)
                    == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure is logged and the method reports enabled, so no prompt
            // follows.
            return true;
        }
    }

    public static void onSettingsButtonClick(Activity activity, View view) {

        openAppNotificationSettings(activity);
        // Closes the prompt popup after the settings screen has been launched.
        PopupBuilder.dismiss();

    }

    public static void showNotification(String title, String content) {
        // When the static switch is off, the method returns before any channel or notification is
        // created.
        if (!notificationsEnabled) { return; }
        NotificationManager notificationManager =
            (NotificationManager) APP.getInstance().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "lrc";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On Android 8 and above a channel is required. Creating one with an existing id does
            // not add a duplicate, so calling this each time is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "lrc", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notification =
            new NotificationCompat.Builder(APP.getInstance().getApplicationContext(),
                NOTIFICATION_CHANNEL_ID);

        notification.setContentTitle(title).setContentText(content).setOnlyAlertOnce(false)
            .setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(2131689512).setColor(ResourceUtils.getColor(2131100702)).setOngoing(false)
            .setWhen(System.currentTimeMillis());

        Notification notification1 = notification.build();
        // A random id usually keeps each notification separate instead of replacing an earlier
        // one.
        notificationManager.notify(new Random().nextInt(), notification1);
    }

    public static void showNotificationWithIntent(String title, String content,
                                                 PendingIntent intent) {
        if (!notificationsEnabled) { return; }

        NotificationManager notificationManager =
            (NotificationManager) APP.getInstance().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "lrc";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "lrc", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notification =
            new NotificationCompat.Builder(APP.getInstance().getApplicationContext(),
                NOTIFICATION_CHANNEL_ID);
        
        notification.setContentTitle(title)
            .setContentText(content)
            .setOnlyAlertOnce(false)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(2131689512)
            .setColor(ResourceUtils.getColor(2131100702))
            .setOngoing(false)
            .setWhen(System.currentTimeMillis());

        if (intent != null) {
            notification.setContentIntent(intent);
        }

        Notification notification1 = notification.build();

        // The id shared with LrcFirebaseMessagingService means a later post with the same id
        // replaces the earlier notification.
        notificationManager.notify(LrcFirebaseMessagingService.notificationId, notification1);
    }



    /**
     * Opens this app's details page in system settings in a new task. Any Throwable, such as a
     * missing settings activity, is swallowed, so the method fails silently.
     */
    public static void openAppNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } catch (Throwable e) {

        }

    }



}
