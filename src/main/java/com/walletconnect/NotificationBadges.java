/*
 * Exposes the badge manager's counts, flags and refresh calls under one-letter names and makes the
 * process-wide instance this subclass. Callers go through get, which swaps the shared
 * NotificationBadgeManager instance for a NotificationBadges, so both names reach the same state.
 */
package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;

/**
 * The notification badges (user notifications, announcements, guardian, 2FA and pending notices)
 * under their short names. It is the same object NotificationBadgeManager.getInstance hands out.
 */
public class NotificationBadges extends NotificationBadgeManager {

    public NotificationBadges(Context context) {
        super(context);
    }

    /**
     * Locking on the base class keeps two threads from each creating an instance, and the
     * application context is kept so the singleton does not hold an activity alive.
     */
    public static NotificationBadges get(Context context) {
        synchronized (NotificationBadgeManager.class) {
            // The instanceof test is false both for null and for a plain base instance, so either
            // is replaced and the cast below cannot fail.
            if (!(instance instanceof NotificationBadges)) {
                instance = new NotificationBadges(context.getApplicationContext());
            }
            return (NotificationBadges) instance;
        }
    }

    public int d() {
        return getPendingCount();
    }

    public int e() {
        return getUnhandledCount();
    }

    public UserNotificationResponse f() {
        return getNotificationResponse();
    }

    public boolean g() {
        return hasUnread();
    }

    public boolean h() {
        return isAddGuardianNoticeShow();
    }

    public boolean i() {
        return isGuardianNoticeShown();
    }

    public boolean j() {
        return isSystemNotice();
    }

    public boolean k() {
        return isPendingNotice();
    }

    public void n() {
        refreshAnnouncementCount();
    }

    public void o(BaseActivity activity) {
        refreshGuardianNotice(activity);
    }

    public void p() {
        requestNotifications();
    }

    public void q() {
        refreshPendingNotice();
    }

    public void s(boolean systemFlag) {
        setSystemFlag(systemFlag);
    }

    public void t(boolean show) {
        setAddGuardianNotice(show);
    }
}
