/*
 * Wraps the Notification.MessagingStyle constructor that takes a Person, returning a new style on
 * each call.
 */
package com.walletconnect;

import android.app.Notification;
import android.app.Person;

/**
 * Factory for creating MessagingStyle objects.
 */
public final class MessagingStyleFactory {
    public static Notification.MessagingStyle createMessagingStyle(Person person) {
        return new Notification.MessagingStyle(person);
    }
}
