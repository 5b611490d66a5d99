/*
 * A static helper that builds an Android Notification.MessagingStyle.Message from its text,
 * timestamp and sender.
 */
package com.walletconnect;

import android.app.Notification;

public final class MessagingStyleFactory3 {
  public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, CharSequence sender) {
    return new Notification.MessagingStyle.Message(text, timestamp, sender);
  }
}
