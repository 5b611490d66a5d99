/*
 * Base notification receiver whose final handleNotification ignores every message, only logging
 * that notifications are unsupported, under a tag taken from NotificationHost.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

public abstract class UnsupportedNotificationHandler implements NotificationReceiver {
  @Override
  public final void handleNotification(@Nullable Object message) {
    LogHelper.log(LOG_TAG, "Notification is not supported");
  }

  public static final String LOG_TAG = NotificationHost.class.getSimpleName();
}
