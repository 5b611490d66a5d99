package com.walletconnect;

/**
 * The host whose name UnsupportedNotificationHandler logs under.
 */
public class NotificationHost {
}
