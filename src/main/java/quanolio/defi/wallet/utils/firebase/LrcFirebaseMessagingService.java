/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications whose tap opens the app
 * with the push's action type, data JSON, wallet address and network as extras. Two entry points
 * lead to the same building logic: handleIntent takes over any raw intent that carries an
 * action_type extra, and onMessageReceived handles messages that reach the base class's dispatch
 * and contain a notification part. Both pick SplashActivity or MainActivity as the target from
 * AppStatusManager's status, wrap the launch intent in a PendingIntent and hand it to
 * NotificationHelper. The static notificationId counter is shared by both paths and gives each
 * PendingIntent its own request code.
 */
package quanolio.defi.wallet.utils.firebase;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.walletconnect.AppStatusManager;
import com.walletconnect.NotificationHelper;
import com.walletconnect.StringUtils2;

import quanolio.defi.wallet.activity.guardian.GuardianMeProtectActivity;
import quanolio.defi.wallet.activity.guardian.GuardiansActivity;
import quanolio.defi.wallet.activity.wallet.ContactsActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.websocket.response.HebaoActionType;

public class LrcFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Extra key for the push's data_json string on the launch intent; the other extras use literal
     * keys.
     */
    public static String extraDataKey = "extraData";
    /**
     * Request code for the next PendingIntent, starting at 0 and raised once per notification
     * built. Intents that differ only in extras count as equal when Android matches
     * PendingIntents, so without a fresh request code a new notification would get back the
     * earlier PendingIntent, and under FLAG_UPDATE_CURRENT its extras would be overwritten.
     */
    public static int notificationId;

    @Override
    public void handleIntent(Intent intent) {
        // Raw intents carrying an action_type extra are handled here in full and
        // super.handleIntent is not called for them, so the base class's own processing is skipped
        // for those intents. All other intents, including a null one, go to the base class. Title
        // and body are read from the gcm.notification extras in which FCM delivers the
        // notification part.
        if (intent != null && intent.getStringExtra("action_type") != null) {
            Log.i(TAG, "handleIntent---------click");
            String actionType = intent.getStringExtra("action_type");
            // Each of these is null when the push lacks the key; they are passed on as extras
            // unchanged.
            String dataJson = intent.getStringExtra("data_json");
            String walletAddress = intent.getStringExtra("wallet_address");
            String network = intent.getStringExtra("network");
            if (resolveActivityClass(actionType) == null) {
                NotificationHelper.showNotification(intent.getStringExtra("gcm.notification.title"),
                        intent.getStringExtra("gcm.notification.body"));
            } else {
                // Status 1 opens MainActivity directly and every other status routes the tap
                // through SplashActivity; apart from the target class the two branches build the
                // same intent.
                if (AppStatusManager.getInstance().getStatus() != 1) {
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.putExtra(extraDataKey, dataJson);
                    launchIntent.putExtra("extraType", actionType);
                    launchIntent.putExtra("walletAddress", walletAddress);
                    launchIntent.putExtra("network", network);
                    launchIntent.setClassName(getPackageName(), SplashActivity.class.getName());
                    // NEW_TASK is needed because a PendingIntent from a notification starts the
                    // activity outside any existing activity; CLEAR_TOP removes activities above
                    // an existing instance of the target so that instance comes to the front.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent;
                    // From Android 12 (API 31) a PendingIntent must declare FLAG_MUTABLE or
                    // FLAG_IMMUTABLE, so that branch sets FLAG_MUTABLE; older versions use
                    // FLAG_UPDATE_CURRENT, which replaces the extras of a matching existing
                    // PendingIntent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId, launchIntent,
                                PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId, launchIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    NotificationHelper.showNotificationWithIntent(intent.getStringExtra("gcm.notification.title"),
                            intent.getStringExtra("gcm.notification.body"), pendingIntent);
                } else {
                    // The component set by this constructor is replaced by the setClassName call
                    // below with the same class, so the intent stays explicit for a class in this
                    // package.
                    Intent launchIntent = new Intent(APP.getInstance().getApplicationContext(), MainActivity.class);
                    launchIntent.putExtra(extraDataKey, dataJson);
                    launchIntent.putExtra("extraType", actionType);
                    launchIntent.putExtra("walletAddress", walletAddress);
                    launchIntent.putExtra("network", network);
                    launchIntent.setClassName(getPackageName(), MainActivity.class.getName());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId, launchIntent,
                                PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId, launchIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    NotificationHelper.showNotificationWithIntent(intent.getStringExtra("gcm.notification.title"),
                            intent.getStringExtra("gcm.notification.body"), pendingIntent);
                }
            }
            // Raised after the notification is built, so the request code used above was the old
            // value: the first push uses 0 and leaves the counter at 1.
            notificationId++;
        } else {
            super.handleIntent(intent);
        }
    }

    /**
     * Compares the action type, ignoring case, with the string form of each HebaoActionType
     * constant in turn and returns the screen for the first match. Empty input and any unmatched
     * value both fall back to MainActivity. For example, a type equal to WITHDRAW in any letter
     * case gives MainPageActivityActivity, and one equal to PROTECTED_ADD_GUARDIAN_REJECTED gives
     * GuardiansActivity.
     */
    public static Class resolveActivityClass(String actionType) {
        if (StringUtils2.isEmpty(actionType)) {
            return MainActivity.class;
        }
        if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.L1_CREATED))) {
            return MainActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.L2_CREATED))) {
            return MainActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.L1_RECEIVE))) {
            return MainPageActivityActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.L1_SEND))) {
            return MainPageActivityActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.L2_RECEIVE))) {
            return MainPageActivityActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.L2_SEND))) {
            return MainPageActivityActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.DEPOSIT))) {
            return MainPageActivityActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.WITHDRAW))) {
            return MainPageActivityActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.PENDING_REQUEST))) {
            return GuardianMeProtectActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.GUARDIAN_ADDITION))) {
            return GuardianMeProtectActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.ADD_TRUST_ON_CHAIN_SUCCESS)) || actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.REMOVE_TRUST_ON_CHAIN_SUCCESS))) {
            return ContactsActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.GUARDIAN_COMMON)) || actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.PROTECTED_REQUEST_APPROVED))) {
            return GuardianMeProtectActivity.class;
        } else if (actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.PROTECTED_ADD_GUARDIAN_SUCCESS))
                || actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.PROTECTED_ADD_GUARDIAN_REJECTED)) ||
                actionType.equalsIgnoreCase(String.valueOf(HebaoActionType.PROTECTED_ADD_GUARDIAN_NONCE_FAILED))) {
            return GuardiansActivity.class;
        }
        return MainActivity.class;
    }

    public final void handleDataPayload() {
    }

    /**
     * Called when FCM issues a new registration token; the token is logged and passed to
     * sendTokenToServer.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.i(TAG, "Message onNewToken " + token);
        sendTokenToServer(token);
    }

    public final void sendTokenToServer(String token) {
        Log.i(TAG, "sendRegistrationToServer");
    }

    @Override
    public void onMessageSent(@NonNull String messageId) {
        super.onMessageSent(messageId);
        Log.i(TAG, "onMessageSent");
    }

    @Override
    public void onSendError(@NonNull String messageId, @NonNull Exception exception) {
        super.onSendError(messageId, exception);
        Log.i(TAG, "onSendError");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Handles messages the base class dispatches. A non-empty data map is logged and passed to
     * handleDataPayload. A notification part, if present, becomes a local notification built as in
     * handleIntent, with the extras read from the data map, where a missing key gives null. A
     * data-only message produces no notification here.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        Log.i(TAG, "From: " + message.getFrom());
        if (message.getData().size() > 0) {
            Log.i(TAG, "Message data payload: " + message.getData());
            handleDataPayload();
        }

        if (message.getNotification() != null) {
            Log.i(TAG, "Message Notification Body: " + message.getNotification().getBody());
            String actionType = message.getData().get("action_type");
            String dataJson = message.getData().get("data_json");
            String walletAddress = message.getData().get("wallet_address");
            String network = message.getData().get("network");
            if (resolveActivityClass(actionType) == null) {
                NotificationHelper.showNotification(message.getNotification().getTitle(),
                        message.getNotification().getBody());
            } else {
                if (AppStatusManager.getInstance().getStatus() != 1) {
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.putExtra(extraDataKey, dataJson);
                    launchIntent.putExtra("extraType", actionType);
                    launchIntent.putExtra("walletAddress", walletAddress);
                    launchIntent.putExtra("network", network);
                    launchIntent.setClassName(getPackageName(), SplashActivity.class.getName());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The post-increment passes the current counter as the request code and
                        // raises it in the same step, doing what the separate increment does in
                        // handleIntent.
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId++, launchIntent,
                                PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId++, launchIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    NotificationHelper.showNotificationWithIntent(message.getNotification().getTitle(),
                            message.getNotification().getBody(), pendingIntent);
                } else {
                    Intent launchIntent = new Intent(APP.getInstance().getApplicationContext(), MainActivity.class);
                    launchIntent.putExtra(extraDataKey, dataJson);
                    launchIntent.putExtra("extraType", actionType);
                    launchIntent.putExtra("walletAddress", walletAddress);
                    launchIntent.putExtra("network", network);
                    launchIntent.setClassName(getPackageName(), MainActivity.class.getName());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId++, launchIntent,
                                PendingIntent.FLAG_MUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(APP.getInstance().getApplicationContext(), notificationId++, launchIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    NotificationHelper.showNotificationWithIntent(message.getNotification().getTitle(),
                            message.getNotification().getBody(), pendingIntent);
                }
            }
        }
    }
}
