/*
 * Returns a new platform decorated-custom-view notification style each time it is called, with
 * default settings.
 */
package com.walletconnect;

import android.app.Notification;

public final class NotificationStyleFactory {

        public static Notification.DecoratedCustomViewStyle createDecoratedStyle() {
            return new Notification.DecoratedCustomViewStyle();
        }
}
