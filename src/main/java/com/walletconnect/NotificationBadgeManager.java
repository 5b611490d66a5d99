/*
 * Holds the app's notification badge state in one process-wide instance: the unread announcement
 * count, the last system-message response, and flags for guardian, add-guardian, system and
 * pending notices. Each refresh or setter recomputes one part from preferences, other managers or
 * a network call, and stores it. It posts an EventBus event only when the value changes, so
 * listeners redraw badges without repeated events. hasUnread and getUnhandledCount read only the
 * stored state, so they reflect only the refreshes already run.
 */
package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;

// 消息通知状态
public class NotificationBadgeManager {

    public static NotificationBadgeManager instance;
    public Context context;

    /**
     * Lazy creation with a double check under the class lock. The context of the first call is
     * kept, and later contexts are ignored until reset clears the instance.
     */
    public static NotificationBadgeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationBadgeManager.class) {
                if (instance == null) {
                    instance = new NotificationBadgeManager(context);
                }
            }
        }
        return instance;
    }

    // 运营广播
    public int unreadAnnouncementCount;
    // 系统消息
    public UserNotificationResponse notificationResponse;
    // 守护人提醒
    public boolean guardianNoticeFlag;
    // 添加守护人提醒
    public boolean addGuardianNoticeFlag;
    // 系统消息
    public boolean systemFlag;
    // 待处理
    public boolean pendingNoticeFlag;
    public int pendingNoticeCount;

    public int getPendingCount() {
        return pendingNoticeCount;
    }

    /**
     * Counts how many of the four flags are set, so the result is 0 to 4. For example, system and
     * pending set gives 2. pendingNoticeCount is not added in.
     */
    public int getUnhandledCount() {
        int count = 0;
        if (systemFlag) {
            count++;
        }
        if (guardianNoticeFlag) {
            count++;
        }
        if (addGuardianNoticeFlag) {
            count++;
        }
        if (pendingNoticeFlag) {
            count++;
        }
        return count;
    }

    public UserNotificationResponse getNotificationResponse() {
        return notificationResponse;
    }

    public boolean hasUnread() {
        // Unread announcements or unread system messages decide first; otherwise any set flag
        // counts as unread.
        if (unreadAnnouncementCount > 0 || (notificationResponse != null && notificationResponse.notRead > 0)) {
            return true;
        }
        return getUnhandledCount() > 0;
    }

    public boolean isAddGuardianNoticeShow() {
        return addGuardianNoticeFlag;
    }

    public boolean isGuardianNoticeShown() {
        return guardianNoticeFlag;
    }

    public boolean isSystemNotice() {
        return systemFlag;
    }

    public boolean isPendingNotice() {
        return pendingNoticeFlag;
    }

    /**
     * Error handler for requestNotifications. Failures are dropped, and the previous response
     * stays in place.
     */
    public static void ignoreError(Throwable e) {
    }

    /**
     * Only an OK response replaces the stored one. The event is posted on every success, even when
     * the data is unchanged.
     */
    public final void onNotificationResponse(BaseResponseV3 resp) {
        if (GuardianHelper.isResponseOk(resp)) {
            notificationResponse = (UserNotificationResponse) resp.getData();
            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNREAD_COUNT_REFRESH));
        }
    }


    public void refreshAnnouncementCount() {
        int count = 0;
        GetStaticConfigResponse.StaticConfigData configData = WalletManager2.getInstance(APP.getInstance()).getPublicNotification();
        // With no config or no announcements, the count stays 0.
        if (configData != null && configData.announcement != null && configData.announcement.size() > 0) {
            // Read ids are stored as one comma-separated string, and each announcement whose uid
            // matches one of them, ignoring case, is subtracted. For example, 3 announcements with
            // two of their uids stored gives 1.
            String ids = (String) SharedPrefsManager.getValue(context, "quanolio:OFFICIAL_RADE_NOTICE",
                    "");
            String[] idArr = ids.split(",");
            int result = configData.announcement.size();
            for (GetStaticConfigResponse.AnnouncementData announcement : configData.announcement) {
                for (int i = 0; i < idArr.length; i++) {
                    if (idArr[i].equalsIgnoreCase(announcement.uid)) {
                        result--;
                        break;
                    }
                }
            }
            // Each announcement is subtracted at most once, so result already lies between 0 and
            // the announcement count.
            count = result >= 0 ? result : 0;
        }

        if (unreadAnnouncementCount != count) {
            unreadAnnouncementCount = count;

            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_ANNOUNCEMENT_UNREAD_COUNT_REFRESH));
        }
    }


    public void refreshGuardianNotice(BaseActivity activity) {
        boolean show = false;

        // Only when checkActionState passes for the SetGuardian action is the status consulted;
        // otherwise show stays false.
        if (WalletCreateManager.checkActionState(activity, ResourceUtils.getString(2131887230), "SetGuardian", false, true, true)) {
            int status = GuardianSafetyLevel.getInstance(APP.getInstance()).r();
            // 状态为 1 时直接提醒；状态 2~4 时仅在提醒未被关闭时提醒
            if (status == 1 || status > 1 && status < 5
                    && (int) SharedPrefsManager.getValue(activity, "quanolio:guardian_notice_close", 0) == 0) {
                // For example, status 1 always shows. Status 3 with the close preference set to 1
                // leaves show false, and status 5 never shows.
                show = true;
            }
        }

        if (guardianNoticeFlag != show) {
            guardianNoticeFlag = show;

            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_REFRESH));
        }
    }

    /**
     * No request is made without a valid current account. The reply arrives later through
     * onNotificationResponse.
     */
    public void requestNotifications() {
        Account account = AccountUtils.getCurrentAccount(context);
        if (!AccountUtils.isValid(account)) {
            return;
        }
        new DexApiClient().getRedPacketNotifications(account.apiKey, account.accountId.intValue(), 1, 0)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onNotificationResponse, NotificationBadgeManager::ignoreError);
    }

    public void refreshPendingNotice() {
        int count = ActivityHistoryManager.getInstance(APP.getInstance()).getPendingCount();
        long lastPendingId = (long) SharedPrefsManager.getValue(context,
                "quanolio:PENDING_NOTICE_LAST_ID", 0L);
        long latestId = ActivityHistoryManager.getInstance(APP.getInstance()).getLatestId();
        // A pending notice shows only when items are pending and the newest id is above the last
        // one recorded. For example, count 2, latest id 10 and stored id 10 gives false.
        boolean flag = count > 0 && latestId > lastPendingId;

        // Both the count and the flag are compared, so a change in the count alone still posts
        // both events.
        if (pendingNoticeCount != count || pendingNoticeFlag != flag) {
            pendingNoticeCount = count;
            pendingNoticeFlag = flag;

            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_REFRESH));
            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_MAIN_REFRESH));
        }
    }

    /**
     * Clears the shared instance and builds a new one from the given context. Code still holding
     * the old object keeps its old state.
     */
    public void reset(Context context) {
        instance = null;
        getInstance(context);
    }

    // setter

    public void setSystemFlag(boolean systemFlag) {
        // Like the refresh methods, this posts only when the flag actually changes.
        if (this.systemFlag != systemFlag) {
            this.systemFlag = systemFlag;

            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_REFRESH));
        }
    }

    public void setAddGuardianNotice(boolean show) {
        // A request to show is replaced by the stored preference, which defaults to true. A
        // request to hide always hides.
        if (show) {
            show = (boolean) SharedPrefsManager.getValue(context, "quanolio:ADD_GUARDIAN_NOTICE_SHOW", Boolean.TRUE);
        }

        if (addGuardianNoticeFlag != show) {
            addGuardianNoticeFlag = show;

            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_REFRESH));
            EventBus.getDefault().post(new EventBusBase(EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_MAIN_REFRESH));
        }
    }

    public NotificationBadgeManager(Context context) {
        this.context = context;
    }
}
