package com.walletconnect;

import android.app.NotificationChannel;

/** Builds a notification channel (API 26 and up). */
public class NotificationChannels {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
