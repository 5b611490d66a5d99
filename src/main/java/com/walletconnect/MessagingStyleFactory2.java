/*
 * Wraps the platform constructor of a notification messaging-style message that takes a Person
 * sender rather than a plain name.
 */
package com.walletconnect;

import android.app.Notification;
import android.app.Person;

public final class MessagingStyleFactory2 {
  /**
   * Builds a message with the given text, timestamp and sender; this Person-based constructor
   * exists on Android API level 28 and above.
   */
  public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, Person user) {
    return new Notification.MessagingStyle.Message(text, timestamp, user);
  }
}
