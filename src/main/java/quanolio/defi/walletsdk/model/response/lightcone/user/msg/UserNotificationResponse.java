/*
 * Holds a user's notifications with unread and total counts as bare public fields. Neither class
 * overrides equals, so two instances are equal only when they are the same object.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user.msg;

import java.util.List;

public class UserNotificationResponse {
    public int notRead;
    public int totalNum;
    public List<NotificationsDTO> notifications;

    public static class NotificationsDTO {
        public long createAt;
        public long id;
        public String message;
        public int messageType;
        public String network;
        public boolean read;
        public String redirectionContext;
        public String walletAddress;
    }
}
