/*
 * Shows the wallet's points screen: total, available and frozen points, a daily sign-in card with
 * a countdown to the next sign-in, a create-wallet reward and a point factor. initOther first
 * fills the views with "--" placeholders and cached values from PointsManager, WalletPrefsStore
 * and the static WalletScreenHelper.c_3, then starts the requests for sign-in detail, the
 * create-wallet reward record and, if not cached, the gas setting, each reply redrawing its own
 * part. Point totals flow through pointData, which refreshPointsView draws and a PointsManager
 * callback replaces; sign-in state flows through signInDetail, which refreshSignInState turns into
 * captions and either an immediate sign-in request or the countdown. A Timer from startCountdown
 * ticks each second on the UI thread and calls requestSignIn when it runs out; onDestroy cancels
 * it.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.PointsManager;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.setting.InvitePeopleActivity;
import quanolio.defi.wallet.databinding.ActivityPointsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.request.guardian.GetGasSettingRequest;
import quanolio.defi.walletsdk.model.request.guardian.RewardPointRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.RewardPointResponse;
import com.robinhood.ticker.TickerUtils;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.WalletCreateManager;

public class PointsActivity extends BaseActivity {
    /**
     * Assigned in bindLayout; every other method dereferences it, so bindLayout must run before
     * any of them.
     */
    public ActivityPointsBinding binding;
    /**
     * Read from PointsManager.d() in initOther and again in the observer callback; after a sign-in
     * changes the balance its three fields are overwritten in place. onSignInResponse dereferences
     * it, so it must be non-null by then.
     */
    public GetPointResponse.GetPointData pointData;
    /**
     * Starts as the copy stored in WalletPrefsStore and is replaced by the server's reply in
     * onSignInDetailLoaded; updateSignInDays and startCountdown dereference it without a null
     * check.
     */
    public GetSignInDetailResponse.GetSignInDetailResponseData signInDetail;
    /**
     * Shown in fourthCaption; copied from signInDetail.continuousDay and then incremented locally
     * after each successful sign-in, not re-fetched.
     */
    public int signInDays = 0;
    /**
     * Points text of the create-wallet reward, or empty; persisted under the
     * WALLET_POINTS_CREATE_WALLET_STR key. It is parsed with Integer.valueOf, so anything other
     * than empty or integer text throws NumberFormatException.
     */
    public String createWalletPoints = "";
    /**
     * Lets refreshPointsView register the PointsManager callback only once, even though the
     * callback itself calls refreshPointsView again.
     */
    public boolean pointsListenerRegistered = false;
    /**
     * Set from todayEnd in startCountdown and lowered by 1000 after each tick; a value that starts
     * below zero ends the countdown on the first tick.
     */
    public long countdownMillis = 0; // Count-down milliseconds
    /**
     * Non-null only while a countdown runs; startCountdown checks it to avoid a second Timer, and
     * the final tick and onDestroy cancel it and set it back to null.
     */
    public Timer timer;

    private void observePointData() {
        // Registers a callback through PointsManager.h; each call ignores its int argument,
        // re-reads the points through d() and redraws. Only refreshPointsView calls this method.
        PointsManager.getInstance(getApplicationContext()).h(new PointsManager.a() {
            @Override
            public void a(int i) {
                PointsActivity.this.pointData = PointsManager.getInstance(getApplicationContext()).d();
                refreshPointsView();
            }
        });
    }

    private void openPointsDetail(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        getRouter().i(PointsDetailActivity.class);
    }

    /**
     * Static because it touches no activity state; the fourth card only ever shows a not-available
     * warning.
     */
    private static void showNotAvailableToast(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        AppToast.showWarning(AppResources.getString(R.string.sign_in_not_available));
    }

    private void onShareClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The share action goes on only when checkAndPromptSimple returns true, and even then it
        // just shows a warning toast with the social_component_placeholder text.
        if (!WalletCreateManager.checkAndPromptSimple(this, AppResources.getString(R.string.share))) {
            return;
        }
        AppToast.showWarning(AppResources.getString(R.string.social_component_placeholder));
    }

    private void onInviteClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The same kind of gate for the invite card, passing the "L1Others" tag;
        // InvitePeopleActivity is routed to only when it returns true.
        if (!WalletCreateManager.checkActionWithText(this, AppResources.getString(R.string.invite_friends), "L1Others")) {
            return;
        }
        getRouter().i(InvitePeopleActivity.class);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSignInClick(View v) {
        // firstCaption's selected state acts as the sign-in-allowed flag: refreshSignInState sets
        // it when PointsManager.c is true, while initOther and a successful sign-in clear it, so
        // taps at other times do nothing.
        if (!binding.firstCaption.isSelected()) return;
        requestSignIn();
    }

    private void onRulesDocumentClick(View v) {
        // The page address is e0() of RemoteSettings, then the fixed /#/document/points path, then
        // the static RemoteSettings.B; it is passed under the "url" key before routing to
        // DefaultWebViewActivity.
        String url = RemoteSettings.get(APP.getInstance()).e0() + "/#/document/points" + RemoteSettings.B;
        this.getRouter().d("url", url);
        this.getRouter().i(DefaultWebViewActivity.class);
    }

    private void requestSignIn() {
        // The overlay shown here is hidden in both onSignInResponse and onSignInError, so either
        // outcome of the request clears it.
        this.showOverlay();
        RewardPointRequest rewardPointRequest = RewardPointRequest.builder().build();
        // Only activityType and wallet are set on the otherwise default request; the contract
        // wallet API key goes to Y0 as a separate argument.
        rewardPointRequest.activityType = "REWARD_POINT_SIGN_IN";
        rewardPointRequest.wallet = CurrentWalletState.getCurrentWalletAddress(getApplicationContext());
        BackendApiClient.sharedClient(this).a().d0()
                .Y0(AccountUtils.getContractWalletApiKey(this), "", rewardPointRequest)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(response -> {
            onSignInResponse(response);
        }, exception -> {
            onSignInError(exception);
        });
    }

    /**
     * Does nothing while signInDetail is null, for example when nothing is cached yet. Called for
     * the cached detail and again for the fetched one. Each call where PointsManager.c is true marks the
     * caption selectable and requests sign-in at once.
     */
    private void refreshSignInState() {
        if (this.signInDetail != null) {
            // Overwrites signInDays with the server's count, discarding any local increment made
            // in onSignInResponse.
            this.signInDays = this.signInDetail.continuousDay;
            // An empty reward makes updateSignInDays look up the day's reward itself; the
            // firstTitle text it writes is replaced below by the formatted reward.
            this.updateSignInDays("");
            if (PointsManager.getInstance(getApplicationContext()).c(this.signInDetail)) {
                this.binding.firstCaption.setText(AppResources.getString(R.string.signed_in));
                this.binding.firstCaption.setSelected(true);
                this.binding.secondCaption.setText(AppResources.getString(R.string.sign_in_description));
                this.requestSignIn();
            } else {
                this.binding.firstCaption.setText(AppResources.getString(R.string.sign_in_not_available));
                this.binding.secondCaption.setVisibility(View.GONE);
                this.binding.fifthIcon.setVisibility(View.VISIBLE);
                // Only this branch starts the countdown.
                this.startCountdown();
            }
            String reward;
            // Picks the current day's reward: past the map's size the fixed overDaysFixedReward
            // applies, days 1 to size use their own string key, and zero uses key "1". With a
            // 7-entry map, day 9 gives overDaysFixedReward, day 3 gives key "3" and day 0 gives
            // key "1".
            if (signInDays > signInDetail.continuousDaysReward.size()) {
                reward = String.valueOf(signInDetail.overDaysFixedReward);
            } else if (signInDays > 0) {
                reward = signInDetail.continuousDaysReward.get(String.valueOf(signInDays));
            } else {
                reward = signInDetail.continuousDaysReward.get("1");
            }
            // thirdCaption is filled from overDaysFixedReward, while firstTitle below uses the
            // per-day reward picked above.
            this.binding.thirdCaption.setText(String.format(AppResources.getString(R.string.your_points), Amounts.formatOrEmpty(String.valueOf(signInDetail.overDaysFixedReward), 0, 0)));
            this.binding.fourthRow.setVisibility(View.VISIBLE);
            this.binding.firstTitle.setText(String.format(AppResources.getString(R.string.sign_in_description_placeholder), Amounts.formatOrEmpty(reward, 0, 0)));
        }
    }

    public final void loadCreateWalletReward() {
        // LinkedHashMap keeps the parameters in insertion order. The query asks for a single
        // record (limit 1, offset 0) of type REWARD_POINT_CREATE_WALLET for the current wallet.
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("action", "1");
        param.put("limit", "1");
        param.put("offset", "0");
        param.put("type", "REWARD_POINT_CREATE_WALLET");
        param.put("wallet", CurrentWalletState.getCurrentWalletAddress(getApplicationContext()));
        BackendApiClient.sharedClient(this).a().a0(param)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(response -> {
            onCreateWalletRewardLoaded(response);
        }, exception -> {
            onCreateWalletRewardError(exception);
        });
    }

    public final void onCreateWalletRewardLoaded(GetPointRecordsResponse response) {
        // Only a successful reply with at least one record updates and persists
        // createWalletPoints; otherwise the cached value stays. Either way updatePointsText(true)
        // runs, as it does on error, so with no positive reward the status text changes from
        // sign_in_description to social_pending.
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo) && response.data.size() > 0) {
            this.createWalletPoints = response.data.get(0).point;
            WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:WALLET_POINTS_CREATE_WALLET_STR", this.createWalletPoints);
        }
        this.updatePointsText(true);
    }

    public final void onCreateWalletRewardError(Throwable exception) {
        this.updatePointsText(true);
    }

    public final void loadSignInDetail() {
        BackendApiClient.sharedClient(this).a().f0()
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler()).E(response -> {
            onSignInDetailLoaded(response);
        }, exception -> {
            onSignInDetailError(exception);
        });
    }

    public final void onSignInDetailLoaded(GetSignInDetailResponse response) {
        this.hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            this.signInDetail = response.data;
            // Hands the fresh detail to PointsManager.l before redrawing; refreshSignInState may
            // then request sign-in or start the countdown again after the cached pass in
            // initOther.
            PointsManager.getInstance(getApplicationContext()).l(this.signInDetail);
            this.refreshSignInState();
        }
    }

    public final void onSignInDetailError(Throwable exception) {
        this.hideOverlay();
    }

    public final void loadGasSetting() {
        try {
            // Built for the current wallet with action 1 and an empty symbol.
            GetGasSettingRequest request = GetGasSettingRequest.builder().wallet(CurrentWalletState.getCurrentWalletAddress(getApplicationContext())).action(1).symbol("").build();
            // Runs on the plain thread started in initOther and reads the reply straight from the
            // call chain, so the reply reaches the views only through runOnUiThread; a reply
            // without a non-empty pointFactor is dropped, and any exception is only printed.
            GetGasSettingResponse response = (GetGasSettingResponse) BackendApiClient.sharedClient(APP.getInstance()).a()
                    .V(request).K().c();
            if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo) && response.gasSetting != null && TextChecks.isNotEmpty(response.gasSetting.pointFactor)) {
                runOnUiThread(() -> onGasSettingLoaded(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onGasSettingLoaded(GetGasSettingResponse response) {
        // The static WalletScreenHelper.c_3 holds the response so later openings of the screen skip the request.
        WalletScreenHelper.c_3 = response;
        this.updatePointFactor(response.gasSetting.pointFactor);
    }

    @Override
    public void initOther() {
        // The "--" placeholders are drawn first, so the screen has text before any cached or
        // fetched value replaces it.
        this.binding.fourthCaption.setText(String.format(AppResources.getString(R.string.signed_in_desc_), "--"));
        // secondValue is set once from s() of SharedContractRegistry and is not refreshed by any
        // request on this screen.
        this.binding.secondValue.setText(String.format(AppResources.getString(R.string.point), Amounts.formatOrEmpty(SharedContractRegistry.getShared(getApplicationContext()).s(), 0, 0)));
        this.binding.thirdCaption.setText(String.format(AppResources.getString(R.string.your_points), "--"));
        this.binding.thirdTitle.setText(String.format(AppResources.getString(R.string.new_user_specific_reward), "--"));
        // Cached create-wallet reward; the false argument below selects the sign_in_description
        // text when no positive reward is cached.
        this.createWalletPoints = (String) WalletPrefsStore.readValue(getApplicationContext(), "quanolio:WALLET_POINTS_CREATE_WALLET_STR", "");
        updatePointsText(false);
        // firstCaption starts unselected, so onSignInClick ignores taps until refreshSignInState
        // allows sign-in.
        this.binding.firstCaption.setSelected(false);
        this.binding.firstValue.setSelected(true);

        // Cached points are drawn before any request; this first refreshPointsView call also
        // registers the PointsManager callback.
        pointData = PointsManager.getInstance(getApplicationContext()).d();
        refreshPointsView();

        // The sign-in detail stored in WalletPrefsStore is drawn first; loadSignInDetail below
        // replaces it with the server's copy.
        signInDetail = WalletPrefsStore.readObject(getApplicationContext(), "quanolio:WALLET_POINTS_SIGN_IN_DETAIL", GetSignInDetailResponse.GetSignInDetailResponseData.class);
        refreshSignInState();

        binding.fifthTitle.setOnClickListener(v -> {
            openPointsDetail(v);
        });
        this.binding.fourthCard.setOnClickListener(v -> {
            showNotAvailableToast(v);
        });
        this.binding.secondCard.setOnClickListener(v -> {
            this.onShareClick(v);
        });
        this.binding.thirdCard.setOnClickListener(v -> {
            this.onInviteClick(v);
        });

        loadSignInDetail();
        // The create-wallet record is fetched only when the cache is empty or not positive; a
        // cached "50", for example, skips the request and keeps the text set by
        // updatePointsText(false).
        if (TextChecks.isEmpty(createWalletPoints) || Integer.valueOf(createWalletPoints) <= 0) {
            this.loadCreateWalletReward();
        }

        // A gas setting kept in the static WalletScreenHelper.c_3 is reused if it has a
        // pointFactor; otherwise loadGasSetting runs on a new thread, because it reads its reply
        // directly rather than through a callback.
        if (WalletScreenHelper.c_3 != null && WalletScreenHelper.c_3.gasSetting != null && TextChecks.isNotEmpty(WalletScreenHelper.c_3.gasSetting.pointFactor)) {
            this.updatePointFactor(WalletScreenHelper.c_3.gasSetting.pointFactor);
        } else {
            new Thread(() -> loadGasSetting()).start();
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_points);
    }

    @Override
    public void initView() {
        binding.iconImage.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    public void initData() {
        binding.firstCaption.setOnClickListener(view -> onSignInClick(view));
        // The Ticker view animates changes to its text using the number character list and an
        // overshoot; refreshPointsView sets that text.
        binding.tickerView.setAnimationInterpolator(new OvershootInterpolator());
        binding.tickerView.setCharacterLists(TickerUtils.provideNumberList());
        binding.fifthValue.setOnClickListener(view -> onRulesDocumentClick(view));

        // The share and invite cards are hidden for a wallet that is counterfactual and not
        // dex-ready, so their click handlers cannot be reached then.
        if (!AccountUtils.isDexWalletReady(APP.getInstance()) && AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            binding.thirdCard.setVisibility(View.GONE);
            binding.secondCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPreInit();
    }

    public final void onSignInResponse(RewardPointResponse response) {
        this.hideOverlay();
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
            AppToast.showSuccess(AppResources.getString(R.string.sign_in_successful));
            this.binding.secondCaption.setVisibility(View.GONE);
            this.binding.fifthIcon.setVisibility(View.VISIBLE);
            // signInDays is advanced locally; updateSignInDays then gets the server's point text,
            // so it skips the day-based lookup and leaves fourthCaption showing the old count.
            this.signInDays++;
            this.updateSignInDays(response.data.point);
            // Deselecting firstCaption makes onSignInClick ignore further taps.
            this.binding.firstCaption.setSelected(false);
            // The cache, the sign-in time and the countdown change only if total, available or
            // frozen differs (ignoring case) from pointData; an unchanged balance leaves all three
            // untouched. pointData must be non-null here.
            if (response.data.pointTotalAfter.compareToIgnoreCase(this.pointData.pointTotal) != 0 || response.data.pointAvailableAfter.compareToIgnoreCase(this.pointData.pointAvailable) != 0 || response.data.pointFrozenAfter.compareToIgnoreCase(this.pointData.pointFrozen) != 0) {
                this.pointData.pointTotal = response.data.pointTotalAfter;
                this.pointData.pointAvailable = response.data.pointAvailableAfter;
                this.pointData.pointFrozen = response.data.pointFrozenAfter;
                PointsManager.getInstance(getApplicationContext()).i(this.pointData);
                this.refreshPointsView();
                // Record the sign-in time
                this.signInDetail.lastSignInTime = System.currentTimeMillis();
                PointsManager.getInstance(getApplicationContext()).l(this.signInDetail);
                // Start countdown
                this.startCountdown();
            }
        } else if (response != null && response.resultInfo != null && response.resultInfo.message != null && response.resultInfo.message.contains("has reward")) {
            return;
        } else {
            this.binding.secondCaption.setText(AppResources.getString(R.string.sign_in_failed));
            AppToast.showError(AppResources.getString(R.string.sign_in_failed_member_exclusive));
        }
    }

    public final void onSignInError(Throwable exception) {
        this.hideOverlay();
        this.binding.secondCaption.setText(AppResources.getString(R.string.sign_in_failed));
        AppToast.showError(AppResources.getString(R.string.sign_in_failed_member_exclusive));
    }

    /**
     * An empty reward means derive it from signInDays: overDaysFixedReward past the map's size,
     * otherwise the entry keyed by signInDays. A non-empty reward is shown unformatted and
     * fourthCaption is left alone. signInDetail must be non-null in the empty case.
     */
    public final void updateSignInDays(String reward) {
        if (TextChecks.isEmpty(reward)) {
            this.binding.fourthCaption.setText(String.format(AppResources.getString(R.string.signed_in_desc_), this.signInDays));
            if (this.signInDays > this.signInDetail.continuousDaysReward.size()) {
                reward = String.valueOf(this.signInDetail.overDaysFixedReward);
            } else {
                reward = this.signInDetail.continuousDaysReward.get(String.valueOf(this.signInDays));
            }
        }
        this.binding.fourthRow.setVisibility(View.VISIBLE);
        this.binding.firstTitle.setText(String.format(AppResources.getString(R.string.sign_in_description_placeholder), reward));
    }

    public final void updatePointsText(boolean walletCreated) {
        // A positive integer reward shows the amount and secondIcon and hides the status text;
        // otherwise walletCreated picks social_pending after a lookup and sign_in_description
        // before one.
        if (TextChecks.isNotEmpty(this.createWalletPoints) && Integer.valueOf(this.createWalletPoints) > 0) {
            this.binding.thirdTitle.setText(String.format(AppResources.getString(R.string.new_user_specific_reward), Amounts.formatOrEmpty(this.createWalletPoints, 0, 0)));
            this.binding.createWalletStatusText.setVisibility(View.GONE);
            this.binding.createWalletStatusText.setTextColor(AppResources.getColor(R.color.bluegray700));
            this.binding.secondIcon.setVisibility(View.VISIBLE);
        } else if (walletCreated) {
            this.binding.createWalletStatusText.setText(AppResources.getString(R.string.social_pending));
        } else {
            this.binding.createWalletStatusText.setText(AppResources.getString(R.string.sign_in_description));
        }
    }

    /**
     * Runs only while PointsManager.c(signInDetail) is false. The countdown is todayEnd minus ServerClock.currentTimeMillis() minus
     * one second. A single Timer ticks every second from now. Each tick is posted to the UI
     * thread, so countdownMillis is only changed there. A second call while the timer runs just
     * resets countdownMillis and adds no second timer.
     */
    public final void startCountdown() {
        if (!PointsManager.getInstance(getApplicationContext()).c(signInDetail)) {
            this.binding.fifthCaption.setVisibility(View.VISIBLE);
            // For example, a todayEnd 10,000,000 ms after ServerClock.currentTimeMillis() gives
            // 9,999,000, shown as 02:46:39 on the first tick.
            this.countdownMillis = signInDetail.todayEnd - ServerClock.currentTimeMillis() - 1000;
            if (timer == null) {
                // Start timing task
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Fields use whole seconds: 3,725,000 ms is 3725 s, so hour is 1,
                                // minute is 125 / 60 = 2 and second is 5, padded to 01:02:05.
                                // Hours are not wrapped at 24.
                                long minute = countdownMillis / 1000 % 3600 / 60;
                                long hour = countdownMillis / 1000 / 3600;
                                long second = countdownMillis / 1000 % 60;
                                StringBuffer sb = new StringBuffer();
                                if (hour < 10) {
                                    sb.append("0" + hour);
                                } else {
                                    sb.append(String.valueOf(hour));
                                }
                                sb.append(":");
                                if (minute < 10) {
                                    sb.append("0" + minute);
                                } else {
                                    sb.append(String.valueOf(minute));
                                }
                                sb.append(":");
                                if (second < 10) {
                                    sb.append("0" + second);
                                } else {
                                    sb.append(String.valueOf(second));
                                }
                                binding.fifthCaption.setText(String.format(AppResources.getString(R.string.next_sign_in), sb.toString()));
                                // The value is lowered after it is displayed, so a tick at 500 ms
                                // still shows 00:00:00 and then ends the countdown.
                                countdownMillis = countdownMillis - 1000;
                                if (countdownMillis < 0) {
                                    binding.fifthCaption.setVisibility(View.INVISIBLE);
                                    if (timer != null) {
                                        // Cancelling and nulling before requestSignIn lets a later
                                        // startCountdown create a fresh Timer.
                                        timer.cancel();
                                        timer = null;
                                    }
                                    requestSignIn();
                                }
                            }
                        });
                    }
                }, 0, 1000);
            }
        } else {
            this.binding.fifthCaption.setVisibility(View.INVISIBLE);
        }
    }

    public final void updatePointFactor(String pointFactorStr) {
        // Only the exact string "0" is skipped, and fourthValue keeps its current text and
        // visibility.
        if (pointFactorStr.equalsIgnoreCase("0")) return;
        // The shown value is Amounts.divide("0.01", pointFactorStr) passed through formatOrEmpty
        // with 2 and 6 and then stripZeros; an empty result hides fourthValue.
        String pointFactorPercent = TextChecks.stripZeros(Amounts.formatOrEmpty(Amounts.divide("0.01", pointFactorStr), 2, 6));
        if (TextChecks.isNotEmpty(pointFactorPercent)) {
            this.binding.fourthValue.setText(String.format(AppResources.getString(R.string.point_factor_placeholder), pointFactorPercent));
            this.binding.fourthValue.setVisibility(View.VISIBLE);
        } else {
            this.binding.fourthValue.setVisibility(View.GONE);
        }
    }

    public final void refreshPointsView() {
        if (this.pointData != null) {
            this.binding.tickerView.setText(Amounts.formatOrEmpty(this.pointData.pointTotal, 0, 0));
            // The available/frozen breakdown row appears only when the frozen amount is above
            // zero; pointFrozen must be numeric text for the BigDecimal constructor.
            if (new BigDecimal(this.pointData.pointFrozen).compareTo(BigDecimal.ZERO) > 0) {
                binding.secondRow.setVisibility(View.VISIBLE);
                binding.firstBreakText.setText(Amounts.formatOrEmpty(this.pointData.pointAvailable, 0, 0));
                binding.secondBreakText.setText(Amounts.formatOrEmpty(this.pointData.pointFrozen, 0, 0));
            } else {
                binding.secondRow.setVisibility(View.GONE);
            }
        }
        // The flag stops the callback's own calls to this method from registering another
        // callback.
        if (!pointsListenerRegistered) {
            observePointData();
            pointsListenerRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the Timer thread from posting more ticks after the activity is
        // destroyed.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }
}
