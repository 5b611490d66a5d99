/*
 * Stand-in for the DEX backend's user notifications (not the real service): the list of an account's
 * notifications, newest first, and marking one or all of a network's read; each needs the account's
 * apiKey in X-API-KEY. State: BackendState.userNotifications. Also the app update check and its download
 * (BackendState.latestVersion), and the push devices of each wallet (BackendState.pushDevices).
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendState.AccountInfo;
import stubs.backend.BackendState.UserNotification;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

public class NotificationRoutes {

    static void register(StubBackend b) {
        BackendState s = b.state;
        registerUpdate(b);
        // push registration: the device id (FCM token) each wallet listed is to be sent to
        b.route("POST", "api/notifier/v3/registerDeviceIdBatch", r -> {
            JsonObject body = r.json().getAsJsonObject();
            String device = body.get("deviceId").getAsString();
            body.getAsJsonArray("walletInfos").forEach(w -> s.pushDevices.computeIfAbsent(
                    w.getAsJsonObject().get("address").getAsString().toLowerCase(), k -> new java.util.concurrent.CopyOnWriteArraySet<>()).add(device));
            return true;
        });
        b.route("GET", "api/v3/user/notification", r -> list(s, r));
        b.route("POST", "api/v3/user/notification/read", r -> {
            JsonObject body = r.json().getAsJsonObject();
            AccountInfo a = keyed(s, r, body.get("accountId").getAsInt());
            for (UserNotification n : s.userNotifications) {
                if (n.accountId == a.accountId && n.id == body.get("id").getAsLong()) {
                    n.read = true;
                    return null;
                }
            }
            throw new ApiError(404, "no notification " + body.get("id"));
        });
        b.route("POST", "api/v3/user/notification/readAll", r -> {
            JsonObject body = r.json().getAsJsonObject();
            AccountInfo a = keyed(s, r, body.get("accountId").getAsInt());
            String network = body.has("network") ? body.get("network").getAsString() : "";
            for (UserNotification n : s.userNotifications) {
                if (n.accountId == a.accountId && (network.isEmpty() || network.equalsIgnoreCase(n.network))) {
                    n.read = true;
                }
            }
            return null;
        });
    }

    /** The update check and the release's download (the APK's bytes stand in as a JSON string). */
    static void registerUpdate(StubBackend b) {
        BackendState s = b.state;
        b.route("GET", "api/wallet/getLatestVersion", r -> new StubBackend.Raw(StubBackend.envelope(0, "SUCCESS",
                StartRoutes.map("version", s.latestVersion, "force", s.latestForce, "updateContent", s.latestNotes,
                        "url", b.baseUrl() + BackendState.APK_PATH, "updateAt", System.currentTimeMillis()))));
        b.route("GET", BackendState.APK_PATH, r -> new StubBackend.Raw("PK apk " + s.latestVersion));
    }

    static AccountInfo keyed(BackendState s, Request r, int accountId) {
        AccountInfo a = s.accountById(accountId);
        if (a == null || !a.apiKey.equals(r.header("X-API-KEY"))) {
            throw new ApiError(StartRoutes.CODE_BAD_API_KEY, "invalid apiKey");
        }
        return a;
    }

    static Object list(BackendState s, Request r) {
        AccountInfo a = keyed(s, r, Integer.parseInt(r.q("accountId")));
        boolean unreadOnly = "true".equalsIgnoreCase(r.q("notRead"));
        List<UserNotification> mine = new ArrayList<>();
        int unread = 0;
        for (UserNotification n : s.userNotifications) {
            if (n.accountId != a.accountId) continue;
            if (!n.read) unread++;
            if (!unreadOnly || !n.read) mine.add(0, n);
        }
        int offset = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int limit = r.q("limit") == null ? 20 : Integer.parseInt(r.q("limit"));
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < mine.size() && i < offset + limit; i++) {
            UserNotification n = mine.get(i);
            page.add(StartRoutes.map("id", n.id, "createAt", n.createAt, "message", n.message, "messageType", n.messageType,
                    "network", n.network, "read", n.read, "redirectionContext", "", "walletAddress", a.owner));
        }
        return StartRoutes.map("notRead", unread, "totalNum", mine.size(), "notifications", page);
    }
}
