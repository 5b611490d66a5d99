package com.walletconnect;

/**
 * Handles a notification.
 */
public interface NotificationReceiver {
    void handleNotification(Object message);
}
