package quanolio.defi.wallet.activity.activite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.NotificationPermission;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.PointsManager;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.NotificationBadges;
import com.walletconnect.DoubleTapGuard;

import java.util.Timer;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.setting.AnnouncementActivity;
import quanolio.defi.wallet.activity.setting.NotificationActivity;
import quanolio.defi.wallet.activity.setting.SystemNoticeActivity;
import quanolio.defi.wallet.activity.wallet.PointsActivity;
import quanolio.defi.wallet.databinding.ActivityMainNotificationBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.RewardPointRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.RewardPointResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.msg.UserNotificationResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.LocaleHelper;
import com.walletconnect.SchedulerProvider;

/**
 * Hub screen linking to notifications, system notices and announcements. It also shows a points
 * and sign-in area when the lia checks in initData pass, and refreshes its counts on EventBus
 * events.
 */
public class MainNotificationActivity extends BaseActivity {

    public ActivityMainNotificationBinding binding;

    private void onBackClick(View view) {
        finish();
    }
    private void onPointsClick(View view) {
        if (!ActivityStatusUtils.checkWalletReady()) {
            return;
        }
        getRouter().i(PointsActivity.class);
    }


    public Timer refreshTimer;
    public GetSignInDetailResponse.GetSignInDetailResponseData signInDetail;
    public int continuousDays = 0;
    public GetPointResponse.GetPointData pointData;
    public boolean pointsListenerAdded = false;
    public boolean signInFetched = false;
    public long lastUpdateTime = 0;

    private void onNotificationClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        getRouter().i(NotificationActivity.class);
    }

    private void onSystemNoticeClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        getRouter().i(SystemNoticeActivity.class);
    }

    private void onAnnouncementClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        getRouter().i(AnnouncementActivity.class);
    }

    private void onDismissNoticeClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        // Stored under the same key that onResume reads, so the banner stays hidden on later
        // visits.
        WalletPrefsStore.writeValue(this, "NOTIFICATION_PUSH_NOT_NOTICE", true);
        binding.pushNoticeLayout.setVisibility(View.GONE);
    }

    private void onOpenSettingsClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens this app's page in system settings, where notification permission can be turned
        // on.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public final void fetchSignInDetail() {
        BackendApiClient.sharedClient(this)
                .a()
                .f0()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(response -> {
                    onSignInDetailLoaded(response);
                }, e -> {
                    onSignInDetailError(e);
                });
    }

    /**
     * Only called once, from showRewardAmount. Each callback reloads pointData from the shared PointsManager
     * instance.
     */
    public final void registerPointsListener() {
        PointsManager listener = PointsManager.getInstance(getApplicationContext());
        listener.h(new PointsManager.a() {
            @Override
            public void a(int total) {
                pointData = PointsManager.getInstance(getApplicationContext()).d();
            }
        });
    }

    public final void onSignInDetailLoaded(GetSignInDetailResponse response) {
        // Only a successful result replaces signInDetail. Re-running refreshSignInState does not
        // fetch again, because signInFetched is already set.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            signInDetail = response.data;
            PointsManager.getInstance(getApplicationContext()).l(signInDetail);
            refreshSignInState();
        }
    }


    public final void onSignInDetailError(Throwable e) {
        handleFailure();
    }

    public final void onRewardError(Throwable e) {
        hideOverlay();

        handleFailure();
    }

    public final void onRewardSuccess(RewardPointResponse response) {
        hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {

            AppToast.showSuccess(AppResources.getString(R.string.notice_sign_successed));

            // Counted locally; showRewardAmount uses it when it has to derive the amount from
            // signInDetail.
            continuousDays = continuousDays + 1;
            // Requires pointData to be loaded. The stored points and sign-in time are rewritten
            // only when one of the three balances differs, compared as strings ignoring case.
            if (response.data.pointTotalAfter.compareToIgnoreCase(pointData.pointTotal) != 0 ||
                    response.data.pointAvailableAfter.compareToIgnoreCase(pointData.pointAvailable) != 0 ||
                    response.data.pointFrozenAfter.compareToIgnoreCase(pointData.pointFrozen) != 0
            ) {
                pointData.pointTotal = response.data.pointTotalAfter;
                pointData.pointAvailable = response.data.pointAvailableAfter;
                pointData.pointFrozen = response.data.pointFrozenAfter;
                PointsManager.getInstance(getApplicationContext()).i(pointData);

                signInDetail.lastSignInTime = System.currentTimeMillis();
                PointsManager.getInstance(getApplicationContext()).l(signInDetail);
            }
            showRewardAmount(response.data.point);

        } else {
            // A result whose message contains "has reward" skips handleFailure; any other
            // non-success result goes to it.
            if (
                    (response != null && response.resultInfo != null && response.resultInfo.message != null && response.resultInfo.message.contains("has reward"))

            ) {

            } else {
                handleFailure();
            }

        }
    }

    public final void handleFailure() {
    }

    public final void refreshAnnouncement() {
        GetStaticConfigResponse.StaticConfigData staticData = RemoteSettings.get(APP.getInstance()).g0();
        if (staticData != null && staticData.announcement != null && staticData.announcement.size() > 0) {
            binding.announcementText.setText(LocaleHelper.getEnglishText(staticData.announcement.get(0).name));
        }else{
            binding.announcementText.setText("");
        }
    }

    public final void refreshUnreadNotifications() {
        UserNotificationResponse notificationResponse = NotificationBadges.get(APP.getInstance()).f();
        if (notificationResponse != null && ListUtils.isNotEmpty(notificationResponse.notifications)) {
            UserNotificationResponse.NotificationsDTO notification = notificationResponse.notifications.get(0);
            binding.notificationText.setText(notification.message);
            // The badge caps at "99+", so 150 unread shows "99+". INVISIBLE on zero keeps its
            // space in the layout.
            String msg = notificationResponse.notRead > 99 ? "99+" : String.valueOf(notificationResponse.notRead);
            binding.unreadBadge.setText(msg);
            binding.unreadBadge.setVisibility(notificationResponse.notRead != 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            binding.notificationText.setText("");
            binding.unreadBadge.setVisibility(View.INVISIBLE);
        }

    }

    public final void showRewardAmount(String amount) {

        if (TextChecks.isEmpty(amount)) {
            // The reward table is keyed by day number as a string, "1" up to its size. With 7
            // entries: day 9 uses overDaysFixedReward, day 3 reads "3", and day 0 reads "1".
            if (continuousDays > signInDetail.continuousDaysReward.size()) {
                amount = String.valueOf(signInDetail.overDaysFixedReward);
            } else {
                if (continuousDays > 0)
                    amount = signInDetail.continuousDaysReward.get(String.valueOf(continuousDays));
                else
                    amount = signInDetail.continuousDaysReward.get("1");
            }
        }

        binding.signInLoading.setVisibility(View.GONE);
        binding.rewardLayout.setVisibility(View.VISIBLE);

        binding.rewardText.setText(String.format(AppResources.getString(R.string.wallet_reward_pt), amount));

        // The flag keeps repeated calls from adding more listeners.
        if (!pointsListenerAdded) {
            registerPointsListener();
            pointsListenerAdded = true;
        }
    }

    public final void refreshSystemNoticeCount() {
        int unhandleCount = NotificationBadges.get(APP.getInstance()).e();
        if (unhandleCount == 0) {
            binding.systemNoticeText.setText(AppResources.getString(R.string.no_system_messages));
        } else {
            binding.systemNoticeText.setText(AppResources.formatString(R.string.message_unhandle, String.valueOf(unhandleCount)));
        }
    }

    public final void requestSignIn() {
        RewardPointRequest request = RewardPointRequest.builder().build();
        request.activityType = "REWARD_POINT_SIGN_IN";
        request.wallet = CurrentWalletState.getCurrentWalletAddress(this.getApplicationContext());

        BackendApiClient.sharedClient(this)
                .a()
                .d0()
                .Y0(AccountUtils.getContractWalletApiKey(this), "", request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> {
                    onRewardSuccess(response);
                }, e -> {
                    onRewardError(e);
                });

    }

    /**
     * Shows the loading state first. A known detail then leads to a sign-in request or the reward
     * display, and the server detail is fetched only on the first call.
     */
    public final void refreshSignInState() {
        //just reset,waiting fetch results
        binding.signInLoading.setVisibility(View.VISIBLE);
        binding.rewardLayout.setVisibility(View.INVISIBLE);
        if (signInDetail != null) {
            continuousDays = signInDetail.continuousDay;
            if (PointsManager.getInstance(getApplicationContext()).c(signInDetail)) {
                requestSignIn();
            } else {
                showRewardAmount("");
            }
        }
        // onSignInDetailLoaded calls back into this method, so this flag is what stops an endless
        // fetch loop.
        if (!signInFetched) {
            signInFetched = true;
            fetchSignInDetail();
        }
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = ((ActivityMainNotificationBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_main_notification));
        // Paired with the unregister in onDestroy; otherwise events would keep reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        refreshUnreadNotifications();
        refreshSystemNoticeCount();
        refreshAnnouncement();
        if (AccountUtils.isEthereumFamilyNetwork(this) &&
                AccountUtils.isV1Wallet(getApplicationContext()) &&
                !AccountUtils.isRecoverCreatePending(APP.getInstance())) {
            //show points area
            binding.pointsLayout.setVisibility(View.VISIBLE);

            // Seeded from stored values so the area can render before the server detail arrives.
            pointData = PointsManager.getInstance(getApplicationContext()).d();
            signInDetail = WalletPrefsStore.readObject(getApplicationContext(),
                    "quanolio:WALLET_POINTS_SIGN_IN_DETAIL",
                    GetSignInDetailResponse.GetSignInDetailResponseData.class);

            refreshSignInState();
        }

        binding.back.setOnClickListener(this::onBackClick);
        binding.pointsLayout.setOnClickListener(this::onPointsClick);
        binding.notificationLayout.setOnClickListener(this::onNotificationClick);
        binding.systemNoticeLayout.setOnClickListener(this::onSystemNoticeClick);
        binding.announcementLayout.setOnClickListener(this::onAnnouncementClick);
        binding.closePushNotice.setOnClickListener(this::onDismissNoticeClick);
        binding.openSettings.setOnClickListener(this::onOpenSettingsClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the handlers update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null)
            return;

        int type = event.type;
        if (type == EventBusType.NOTIFICATION_ANNOUNCEMENT_UNREAD_COUNT_REFRESH) {
            refreshAnnouncement();
        } else if (type == EventBusType.NOTIFICATION_UNREAD_COUNT_REFRESH) {
            refreshUnreadNotifications();
        } else if (type == EventBusType.NOTIFICATION_UNHANDLED_SYSTEM_REFRESH) {
            refreshSystemNoticeCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationBadges.get(APP.getInstance()).p();
        if (binding != null) {
            // The banner is hidden if NotificationPermission.check passes or the user dismissed it. It is re-checked on
            // every resume, so coming back from the settings page updates it.
            if (NotificationPermission.check(this, false) ||
                    (Boolean) WalletPrefsStore.readValue(this, "NOTIFICATION_PUSH_NOT_NOTICE", false)) {
                binding.pushNoticeLayout.setVisibility(View.GONE);
            } else {
                binding.pushNoticeLayout.setVisibility(View.VISIBLE);
            }
        }
    }


}
