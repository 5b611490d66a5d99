/*
 * Runs the wallet's main screen: five bottom-bar panels switch fragments inside one container,
 * while startup, resume and EventBus-driven code keeps wallet creation, account migration,
 * approvals and cached data up to date. The fragment fields double as slots that can be looked up
 * by the tags TAG1 to TAG5, so showTabFragment can hide, show or swap them in one transaction.
 * Static flags such as walletCreating, walletCreated, createCancelled and getWalletPause are
 * shared between the UI thread and worker threads. Each worker loop (runWalletCreationCheck,
 * pollApproveStatus, pollMasterCopyChange, pollWalletSyncStatus) waits fifteen seconds between
 * server queries. onCreate registers the activity with EventBus, and releaseResources unregisters
 * it.
 */
package quanolio.defi.wallet.activity.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.walletconnect.SharedNftCache;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.MoonPayAndroidSdk;
import com.walletconnect.BackendApiClient;
import com.walletconnect.StakeProductCache;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.LocalDataStore;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.NonceTracker;
import com.walletconnect.AppEnvironment;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.DefiMarkets;
import com.walletconnect.CexMarketStore;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.OrderIdCache;
import com.walletconnect.if_;
import com.walletconnect.NetworkStatusChecker;
import com.walletconnect.WalletSocket;
import com.walletconnect.ActivityStack;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.DexAccountTags;
import com.walletconnect.RemoteSettings;
import com.walletconnect.PointsManager;
import com.walletconnect.FeeTokenOrder;
import com.walletconnect.JsonFieldMap;
import com.walletconnect.n2a;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.RedPacketOpenDialog;
import com.walletconnect.SharedActivityHistoryManager;
import com.walletconnect.AppResources;
import com.walletconnect.AppRoutes;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.ScreenMetrics;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.KeyboardLayoutMode;
import com.walletconnect.SupportTokens;
import com.walletconnect.FileDeleter;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.ServerClock;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DataRefreshControl;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.DarkModeFlag;
import com.walletconnect.RxSubscriber;
import com.walletconnect.BaseObservable;
import com.walletconnect.GoogleDriveBackup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.AmmListActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.MyInvestmentActivity;
import quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketChooseTypeActivity;
import quanolio.defi.wallet.activity.dex.AmmInActivity;
import quanolio.defi.wallet.activity.guardian.GuardianManagerActivity;
import quanolio.defi.wallet.activity.guardian.GuardiansActivity;
import quanolio.defi.wallet.activity.setting.SystemSecurityActivity;
import quanolio.defi.wallet.activity.walletconnect.WalletConnectActivity;
import quanolio.defi.wallet.databinding.ActivityMainBinding;
import quanolio.defi.wallet.fragment.defi.DappFragment;
import quanolio.defi.wallet.fragment.defi.DefiLayer1Fragment;
import quanolio.defi.wallet.fragment.defi.InvestFragment;
import quanolio.defi.wallet.fragment.defi.TaikoTaskFragment;
import quanolio.defi.wallet.fragment.dex.DexTradeControlFragment;
import quanolio.defi.wallet.fragment.dex.DexTradeFragment;
import quanolio.defi.wallet.fragment.dex.L1TradeFragment;
import quanolio.defi.wallet.fragment.dex.MarketControlFragment;
import quanolio.defi.wallet.fragment.vault.VaultControlFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.utils.UpdateUtil;
import quanolio.defi.wallet.utils.firebase.LrcFirebaseMessagingService;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.RoomDefaultData;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusAppLifeChangeData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusTransfer;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.HttpResponseCode;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetApproveDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckCreateWalletConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.GetEthBalancesResponse;
import quanolio.defi.walletsdk.model.roomdata.Price;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.room.LrcDataBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.IoScheduler;
import com.walletconnect.LayerChecker;
import com.walletconnect.QrCodeParser;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletBootstrap;
import com.walletconnect.WalletCreateManager;
import com.walletconnect.WalletCreator;

public class MainActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and returned by getCurrentActivity. getDebugInfo uses it as
     * its context, so that method needs a MainActivity that has already been created.
     */
    public static FragmentActivity currentActivity;
    /**
     * Five fragment slots by tab index: 0 main (TAG1), 1 market (TAG2), 2 trade (TAG3), 3 earn
     * (TAG4) and 4 vault (TAG5). Each may be null until its tab is first shown. refreshWalletData2
     * removes and nulls every slot except this first one.
     */
    public Fragment mainFragment;
    public Fragment marketFragment;
    public Fragment tradeFragment;
    public Fragment earnFragment;
    public Fragment vaultFragment;
    /**
     * Written from the isForeGround() value of each APPLifeChange event in onEvent.
     * networkReceiver shows its offline toast only while this is true. Because it is static, it
     * outlives any single activity instance.
     */
    public static boolean isForeground = true;
    public ActivityMainBinding binding;
    public MoonPayAndroidSdk viewHelper;
    /**
     * Time of the last back press that showed the exit hint. onKeyDown exits when the next press
     * comes within 2000 ms of it.
     */
    public long lastBackPressTime = 0L;
    /**
     * Index of the highlighted tab in tabIcons and tabLabels. It starts at 0 to match
     * initTabViews, which marks index 0 as selected.
     */
    public int currentTab;
    /**
     * Always set together with currentTab. onPostResume passes it to selectTab, which does nothing
     * while it still equals currentTab.
     */
    public int lastSelectedTab = 0;
    /**
     * Filled by initTabViews in tab-index order, five entries each. selectTab and forceSelectTab
     * index them directly, so both rely on initTabViews having run first.
     */
    public ImageView[] tabIcons;
    public TextView[] tabLabels;
    /**
     * A result with any of these three request codes sends the screen back to the home tab in
     * onActivityResult.
     */
    public static int requestCodeFirst = 1001;
    public static int requestCodeSecond = 1002;
    public static int requestCodeThird = 1003;
    /**
     * Layer names are compared case-insensitively with currentLayer. showTabFragment tests for L1
     * and treats any other value as L2, while updateTabVisibility tests for L2 and treats any
     * other value as L1.
     */
    public static String layer1Tag = "L1";
    public static String layer2Tag = "L2";
    /**
     * Static, starts as L2, and is replaced by ChangeShowLayer events. A change updates panel
     * visibility at once. The trade and earn fragments switch to the new layer's kind only the
     * next time showTabFragment builds those tabs.
     */
    public static String currentLayer = "L2";
    /**
     * Assigned in initOther before loadTokenWallets, setDefaultPrices and the room-data handlers
     * use it. Each of those dereferences it, so none may run before that assignment.
     */
    public Layer1Tokens tokenWalletManager;
    /**
     * Becomes true once token, price and balance data have been applied, either from first-run
     * defaults or from handleRoomData or handleRoomDataError. onResume refreshes the main page
     * only after that.
     */
    public boolean dataLoaded = false;
    public String cachedString = "";

    @Override
    public boolean isPaddingDisabled() {
        return true;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
    }


    /**
     * Click handlers wired to the panels in onPrepare. Each passes a fixed index to selectTab; the
     * earn handler first calls updateDataLoadingState(true).
     */
    public final void onHomeTabClick(View view) {
        selectTab(0);
    }

    public final void onProfileTabClick(View view) {
        selectTab(2);
    }

    public final void onEarnTabClick(View view) {
        updateDataLoadingState(true);
        selectTab(3);
    }

    public final void onMarketTabClick(View view) {
        selectTab(4);
    }

    public final void onTradeTabClick(View view) {
        selectTab(1);
    }

    /**
     * Set at the start of checkAppVersionAsync. For the hour after a check starts, onResume will
     * not start another one, even while the first is still running.
     */
    public long lastUpdateCheckTime = 0L;

    /**
     * Runs on a worker thread that onResume starts at most once per hour. It sends the update
     * check with a weak reference to this activity, then fires several account and settings
     * refreshes. When needed, it also fetches the DEX account tags.
     */
    public final void checkAppVersionAsync() {
        lastUpdateCheckTime = System.currentTimeMillis();
        UpdateUtil.checkUpdate(new WeakReference<>(this), new UpdateUtil.UpdateCallback() {
            @Override
            public void onResult(boolean hasNewVersion) {
                // The callback may arrive off the UI thread, so the toast and the red-point work
                // are moved onto it with runOnUiThread.
                runOnUiThread(() -> showResult(hasNewVersion));
            }

            public final void showResult(boolean hasNewVersion) {
                if (hasNewVersion) {
                    AppToast.showWarning(AppResources.getString(2131886478));
                }
                // Reads the static UpdateUtil.hasNewVersion rather than the callback argument. The
                // red point and the UpdateAboutRedPoint event can therefore follow even when no
                // warning toast was shown.
                if (UpdateUtil.hasNewVersion) {
                    checkUpdateRedPoint();
                    EventBus.getDefault().post(new EventBusBase(EventBusType.UpdateAboutRedPoint));
                }
            }
        });

        SharedContractRegistry.getShared(getApplicationContext()).W();
        RemoteSettings.get(getApplicationContext()).p1();
        AccountManager2.getInstance(APP.getInstance()).x(null);
        // The second argument is the phone area and number joined by a comma, so area "1" and
        // number "555" give "1,555". The same call is repeated in onCreate, on app foreground and
        // on WalletChange.
        AccountServices.getInstance(APP.getInstance()).r(false,
                AccountUtils.getPhoneAreaNumber(APP.getInstance()) + "," + AccountUtils.getPhoneNumber(APP.getInstance()),
                AccountUtils.getEmailAddress(APP.getInstance()), CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        // Tags are fetched only while no VIP level is stored and DexAccountChecker's q0() holds.
        // Any exception from the request is caught and dropped, which leaves the stored tags as
        // they were.
        if (TextChecks.isEmpty(DexAccountTags.getVipLevel(APP.getInstance())) && DexAccountChecker.getInstance(getApplicationContext()).q0()) {
            try {
                BaseResponseV3<GetAccountResponse> response = (BaseResponseV3) new DexClient().r(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                        .I(IoScheduler.io())
                        .K().c();
                if (response != null) {
                    DexAccountTags.saveTags(getApplicationContext(), response.getData().tags);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs the setup that needs the view. It registers the connectivity receiver, seeds the token
     * wallets and applies the color mode. It then loads either first-run defaults or cached local
     * data, resets caches, sets walletCreating from the creation source, and schedules further
     * checks for three seconds later.
     */
    @Override
    public void initOther() {
        //start listening for changes to the network.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is unregistered in releaseResources, which runs from both onDestroy and
        // exitApp.
        registerReceiver(networkReceiver, filter);

        // Must be assigned before loadTokenWallets below, which hands its list to this manager.
        tokenWalletManager = Layer1Tokens.getInstance(this);
        DexAccountChecker.getInstance(APP.getInstance()).S0(this);
        loadTokenWallets();

        // The stored color setting is an Integer that defaults to 1. Only the value 2 turns both
        // dark-mode flags on; 1 or any other number leaves them false.
        boolean isDarkMode = ((Integer) WalletPrefsStore.readValue(this, "set_color", Integer.valueOf(1))).intValue() == 2;
        AppResources.c = isDarkMode;
        DarkModeFlag.a = isDarkMode;


        // "once" defaults to TRUE, so only the first launch takes this branch. The branch flips
        // the flag to FALSE straight away, and later launches go to loadRoomData instead.
        if ((Boolean) WalletPrefsStore.readValue(this, "once", Boolean.TRUE)) {
            WalletPrefsStore.writeValue(this, "once", Boolean.FALSE);
            WalletPrefsStore.writeValue(this, "GUARDIAN_MOVE_TO_ROOM", Boolean.TRUE);

            AccountUtils.isDexWalletReady(getApplicationContext());
            // No local data exists yet, so a zero balance and zero prices are written for the
            // built-in tokens. dataLoaded can be set at once because nothing on this path loads
            // asynchronously.
            setDefaultEthBalance();
            setDefaultPrices();
            dataLoaded = true;
            SharedTokenManager.getShared(APP.getInstance()).H();
            // Writing "false" here marks the one-time NFT table purge in loadRoomData as done,
            // since that purge runs only while this key is empty.
            if (TextChecks.isEmpty(WalletPrefsStore.readValue(APP.getInstance(), "DELETE_ROOM_DATA", ""))) {
                WalletPrefsStore.writeValue(APP.getInstance(), "DELETE_ROOM_DATA", "false");
            }
            FiatPriceConverter.getConverter(this).A(null);
        } else {
            SharedTokenManager.getShared(APP.getInstance());
            loadRoomData();
        }
        resetWalletCaches();
        createCancelled = false;
        // The creation source picks the starting phase of runWalletCreationCheck. CREATE starts
        // with walletCreating false, so the loop first queries the create condition.
        // RECOVER_GUARDIAN starts false when a recovery approve id exists, and the loop then polls
        // that approval; it starts true when the id is -1. Any other source keeps the current
        // static value.
        int step = AccountUtils.getCreateWalletSource(getApplicationContext());
        if (step == CurrentWalletState.c.CREATE.ordinal()) {
            walletCreating = false;
        } else if (step == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
            if (AccountUtils.getRecoveryApproveId(APP.getInstance()).longValue() != -1L) {
                walletCreating = false;
            } else {
                walletCreating = true;
            }
        }

        updateDataLoadingState(false);
        if (!AccountUtils.isSmartWallet(getApplicationContext())) {
            NonceTracker.get(getApplicationContext()).h();
        }
        // Tab visibility must be set before handleIntentLink, which opens trade links only when
        // panelFour is visible.
        updateTabVisibility();
        handleIntentLink(getIntent());
        // Stored as a string that defaults to "true". Collection stays on for "true" in any letter
        // case, such as "TRUE", and is off for any other value, such as "false".
        AnalyticsTracker.a = "true".equalsIgnoreCase((String) WalletPrefsStore.readValue(APP.getInstance(), "FIREBASE_OPEN", "true"));
        FirebaseAnalytics.getInstance(APP.getInstance()).setAnalyticsCollectionEnabled(AnalyticsTracker.a);

        // Deferred startup work, three seconds after the main screen is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LanguageManager.getInstance(APP.getInstance()).checkUpdate();
                // Passing true asks handleVersion to run the backup step when the wallet version
                // checks out.
                checkWalletNetworkVersion(true);

                loadDualInvestmentMode();

                UserOpManager.getInstance(APP.getInstance()).t();

                // showSplashUpdate is cleared before the store is opened, so the request is acted
                // on only once.
                if (UpdateUtil.showSplashUpdate) {
                    UpdateUtil.showSplashUpdate = false;
                    UpdateUtil.openPlayStore(MainActivity.this);
                }
            }
        }, 3000L);
    }

    /**
     * Called from onActivityResult with the packet id and referrer read from a scanned QR code.
     * The id goes to H and the referrer to G on the dialog before it is shown.
     */
    public void showReferralDialog(String hash, String referrer) {
        new RedPacketOpenDialog(this)
                .C(this).
                H(hash).
                G(referrer).show();
    }


    @Override
    public void onPrepare() {
        // Panels map to tab indices as follows: panelTwo 0, panelThree 1, panelFour 2, panelOne 3,
        // panelFive 4. updateTabVisibility hides or shows these same panels.
        binding.panelTwo.setOnClickListener(this::onHomeTabClick);
        binding.panelFour.setOnClickListener(this::onProfileTabClick);
        binding.panelOne.setOnClickListener(this::onEarnTabClick);
        binding.panelFive.setOnClickListener(this::onMarketTabClick);
        binding.panelThree.setOnClickListener(this::onTradeTabClick);
    }

    /**
     * Observes ProcessLifecycleOwner, whose ON_STOP and ON_START follow the whole app going to the
     * background and coming back, not this activity alone. The observer is added from onCreate.
     */
    public final void registerLifecycleObserver(){
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onEnterBackground() {
                //App in background
                EventBus.getDefault().post(new EventBusAppLifeChangeData(EventBusType.APPLifeChange,true));
                // Paired with DataRefreshControl.start() in onEnterForeground, so that control
                // stays stopped for as long as the app is in the background.
                DataRefreshControl.stop();
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onEnterForeground() {
                //App in foreground
                OrderIdCache.get(APP.getInstance()).d();
                // Fetched before the stores are refreshed so that the conditional market reload
                // below can use it.
                DexMarkets marketDataManager = DexMarkets.get(APP.getInstance());
                AmmPoolStore.getPoolStore(APP.getInstance()).X();
                DefiMarkets.get(APP.getInstance()).x();
                StakeProductCache.getInstance(APP.getInstance()).m();
                CexMarketStore.getInstance(APP.getInstance()).c();
                EventBus.getDefault().post(new EventBusAppLifeChangeData(EventBusType.APPLifeChange,false));
                // Pending FiatPriceConverter entries on return trigger a market reload and reset the FiatPriceConverter flags.
                if(FiatPriceConverter.getConverter(APP.getInstance()).t().size()>0) {
                    marketDataManager.f0(marketDataManager.M(), null);
                    FiatPriceConverter.getConverter(APP.getInstance()).A(null);
                    FiatPriceConverter.getConverter(APP.getInstance()).E(false);
                    FiatPriceConverter.getConverter(APP.getInstance()).F(false);
                    DexMarkets.get(APP.getInstance()).e0(null);
                }
                // Restarted only after the foreground event has been posted and the optional
                // market reload has been issued.
                DataRefreshControl.start();
                ServerClock.getInstance(APP.getInstance()).e();
                AccountServices.getInstance(APP.getInstance()).r(false,
                        AccountUtils.getPhoneAreaNumber(APP.getInstance())+","+AccountUtils.getPhoneNumber(APP.getInstance()),
                        AccountUtils.getEmailAddress(APP.getInstance()), CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
            }
        });
    }

    @Override
    public void bindLayout() {
        // binding is used by onPrepare, updateTabVisibility, onEvent and handleIntentLink, so all
        // of them depend on this layout having been set.
        binding = (ActivityMainBinding) DataBindingUtil.setContentView(this, 2131493023);
        viewHelper = new MoonPayAndroidSdk(this);
    }


    /**
     * Moves the highlight from currentTab to tabIndex and shows that tab's fragment. Reselecting
     * the current tab, or passing an index outside 0 to 4, does nothing. For example, from tab 0,
     * selectTab(3) deselects icon 0, resets label 0's color, selects icon 3 and colors label 3. It
     * then stores 3 in currentTab and lastSelectedTab and shows the earn slot.
     */
    public synchronized void selectTab(int tabIndex) {
        if (currentTab == tabIndex) {
            return;
        }

        if (tabIndex < 0 || tabIndex > 4) {
            return;
        }

        tabIcons[currentTab].setSelected(false);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131099837));
        // currentTab is updated before the label-color line below, so tabLabels[currentTab] there
        // refers to the new tab's label.
        currentTab = tabIndex;
        lastSelectedTab = tabIndex;

        tabIcons[tabIndex].setSelected(true);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131100702));

        showTabFragment(tabIndex);
    }

    /**
     * Looks up the five icons and five labels in tab-index order. It marks index 0 as selected to
     * agree with currentTab's start value and with the showTabFragment(0) call in initData.
     */
    public final void initTabViews() {
        tabIcons = new ImageView[5];
        tabIcons[0] = (ImageView) findViewById(2131297001);
        tabIcons[1] = (ImageView) findViewById(2131297048);
        tabIcons[2] = (ImageView) findViewById(2131296915);
        tabIcons[3] = (ImageView) findViewById(2131297016);
        tabIcons[4] = (ImageView) findViewById(2131297148);
        tabIcons[0].setSelected(true);
        tabLabels = new TextView[5];
        tabLabels[0] = (TextView) findViewById(2131298749);
        tabLabels[1] = (TextView) findViewById(2131298963);
        tabLabels[2] = (TextView) findViewById(2131298523);
        tabLabels[3] = (TextView) findViewById(2131298815);
        tabLabels[4] = (TextView) findViewById(2131299306);
        tabLabels[0].setTextColor(getResources().getColor(2131100702));
    }

    @Override
    public void initView() {
    }

    /**
     * Clears or reloads the wallet-dependent stores. It runs in initOther and again on every
     * WalletChange event; the PointsManager step applies only to V1 wallets.
     */
    public final void resetWalletCaches() {
        ExchangeContracts.get(this).m();
        FeeTokenOrder.get(this).g();
        if (AccountUtils.isV1Wallet(getApplicationContext())) {
            PointsManager.getInstance(getApplicationContext()).h(null);
        }
        if_.f(getApplicationContext()).i();
        SharedUserSettings.getShared(APP.getInstance()).B();
        RemoteSettings.get(APP.getInstance()).q1();
        SupportTokens.get(APP.getInstance()).n(null);
    }

    /**
     * Writes one zero price for each token wallet the manager holds. With the three entries
     * loadTokenWallets creates on an Ethereum-family network, three Price objects with "0" and 0.0
     * are saved and handed to the converter. It is only called on first launch, after
     * loadTokenWallets.
     */
    public final void setDefaultPrices() {
        List<Price> prices = new ArrayList<>();
        List<TokenWallet> wallets = tokenWalletManager.w();
        for (TokenWallet tw : wallets) {
            Price p = new Price();
            p.setTokenAddress(tw.address);
            p.setPrice("0");
            p.setPriceValue(0.0);
            prices.add(p);
        }
        LocalDataStore.savePrices(this, prices);
        FiatPriceConverter.getConverter(this).D(prices);
    }

    @Override
    public void initData() {
        ScreenMetrics.a = ScreenMetrics.getScreenSize(this)[1];
        initTabViews();

        // The main slot is built first. The trade slot is then added hidden under TAG3, so a
        // DexTradeFragment exists before the trade tab is visited, and showTabFragment later finds
        // it by that tag.
        showTabFragment(0);

        tradeFragment = new DexTradeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(2131297579, tradeFragment, "TAG3")
                .hide(tradeFragment).commit();

        // A pending recreate request opens tab 3 and clears the flag. onResume also reads
        // isRecreate and calls recreate() for as long as it is still true.
        if ((Boolean) WalletPrefsStore.readValue(this, "isRecreate", Boolean.FALSE)) {
            selectTab(3);
            WalletPrefsStore.writeValue(this, "isRecreate", Boolean.FALSE);
        }

        // The logo's visibility is switched by the Walletconnected and Walletconnect_dis events in
        // onEvent.
        binding.logoImage.setOnClickListener(v -> onWalletConnectClick(v));
    }

    /**
     * When DoubleTapGuard.isFastClick(1L) returns true, the click is dropped. Otherwise the router
     * opens WalletConnectActivity with an empty "url" parameter.
     */
    private void onWalletConnectClick(View v){
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        getRouter().addParam("url","");
        getRouter().navigateTo(WalletConnectActivity.class);
    }

    /**
     * Decides whether the account check may run and, if so, runs migrateAccountIfNeeded on a new
     * thread. It is called from checkWalletCreated, onCreateSuccess, onRecoverSuccess and after a
     * master-copy change.
     */
    public final void checkAccountMigration() {
        if (WalletScreenHelper.isNonEthereumNetwork()) return;

        // Wallets that are not counterfactual, and those from RECOVER_CREATE, need a stored
        // contract wallet key that is non-empty and differs from the all-zero literal. Other
        // counterfactual wallets skip this test.
        if (!AccountUtils.isWalletCounterFactual(APP.getInstance()) || AccountUtils.getCreateWalletSource(APP.getInstance()) == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            String address = AccountUtils.getContractWalletApiKey(getApplicationContext());
            if (TextChecks.isEmpty(address) || address.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0)
                return;
        }
        // Returns when DexAccountChecker.getInstance(...).q0() already holds. Otherwise S0 is called before the worker
        // starts.
        if (DexAccountChecker.getInstance(APP.getInstance()).q0()) return;
        DexAccountChecker.getInstance(APP.getInstance()).S0(this);
        // Each accepted call starts its own thread. S0 runs on the calling thread before that
        // thread starts.
        new Thread(() -> migrateAccountIfNeeded()).start();
    }

    /**
     * For MIGRATE_ACCOUNT, an account that isn't created yet is set up when SharedWalletCreateManager.getShared(...).N() is
     * non-zero. Other sources without lia.E depend on ExchangeContracts.get(...).v(true). With lia.E, an existing
     * account only gets DexAccountChecker.getInstance(...).S().
     */
    public final void migrateAccountIfNeeded() {
        // Runs on the worker thread started by checkAccountMigration. accountCreated is the result
        // of DexAccountChecker's N with true as its last argument. source decides which of the
        // three branches below applies.
        int source = AccountUtils.getCreateWalletSource(getApplicationContext());
        boolean accountCreated = DexAccountChecker.getInstance(getApplicationContext()).N(getApplicationContext(), true);
        if (source == CurrentWalletState.c.MIGRATE_ACCOUNT.ordinal()) {
            if (!accountCreated && SharedWalletCreateManager.getShared(APP.getInstance()).N() != 0) {
                // The can-create flag is stored before the ready check. It is kept even when
                // isDexWalletReady is false and no DEXCreate event is posted.
                AccountUtils.setCanCreateDex(this, "true");
                if (AccountUtils.isDexWalletReady(APP.getInstance())) {
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, 0));
                    DexAccountChecker.getInstance(APP.getInstance()).V0();
                }
            }
        } else if (!AccountUtils.isCanCreateDex(APP.getInstance())) {
            if (ExchangeContracts.get(getApplicationContext()).v(true)) {
                if (!accountCreated) {
                    if (AccountUtils.isSmartWallet(APP.getInstance())) {
                        // Smart wallets that are not counterfactual and whose UserOpManager G() is
                        // false are marked as able to create. Otherwise, if G() is false and s0()
                        // is true, only DexCreateFirstShowInfo is posted.
                        if (!AccountUtils.isWalletCounterFactual(APP.getInstance()) && !UserOpManager.getInstance(APP.getInstance()).G()) {
                            AccountUtils.setCanCreateDex(this, "true");
                            if (AccountUtils.isDexWalletReady(APP.getInstance())) {
                                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, 0));
                                DexAccountChecker.getInstance(APP.getInstance()).V0();
                            }
                        } else if (!UserOpManager.getInstance(APP.getInstance()).G() && DexAccountChecker.getInstance(APP.getInstance()).s0()) {
                            EventBus.getDefault().post(new EventBusBase(EventBusType.DexCreateFirstShowInfo));
                        }
                    }
                } else {
                    // The account already exists on this path, so r0 is called instead of any
                    // create step.
                    DexAccountChecker.getInstance(getApplicationContext()).r0();
                }
            }
        } else if (accountCreated) {
            DexAccountChecker.getInstance(getApplicationContext()).S();
        }
    }

    /**
     * Builds one zero balance with 18 decimals for the current wallet address, saves it locally
     * and passes it to BalanceRepository with true. It is used on first launch and when
     * handleRoomData finds no cached balances.
     */
    private void setDefaultEthBalance() {
        List<BalanceWallet> defaultBalances = new ArrayList<>();
        BalanceWallet bw = new BalanceWallet();
        bw.setSymbol("ETH");
        bw.setTokenAddress("0x0000000000000000000000000000000000000000");
        bw.decimals = 18;
        bw.valueString = "0";
        bw.setWalletAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        defaultBalances.add(bw);

        LocalDataStore.saveBalances(this, defaultBalances);
        BalanceRepository.get(this).Q0(GetEthBalancesResponse.builder().balances(defaultBalances).build(), true);
    }

    /**
     * Always starts with one built-in token entry. On Ethereum-family networks two more follow,
     * with 6 and 18 decimals and addresses from QuanolioApiConfig, so the manager gets three
     * entries there and one elsewhere. An exception is printed, and the manager keeps its previous
     * list.
     */
    public final void loadTokenWallets() {
        try {
            List<TokenWallet> tokenWallets = new ArrayList<>();
            TokenWallet tw = new TokenWallet();

            tw.setSymbol("ETH");
            tw.setDecimals(18);
            tw.setAddress("0x0000000000000000000000000000000000000000");
            tw.setImageResId(2131689529);
            tokenWallets.add(tw);

            if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                tw = new TokenWallet();

                tw.setSymbol("USDT");
                tw.setDecimals(6);
                tw.setAddress(QuanolioApiConfig.getStableCoinAddress());
                tw.setImageResId(2131689537);
                tokenWallets.add(tw);

                tw = new TokenWallet();
                tw.setSymbol("LRC");
                tw.setDecimals(18);
                tw.setAddress(QuanolioApiConfig.getContractAddress());
                tw.setImageResId(2131689530);
                tokenWallets.add(tw);
            }

            tokenWalletManager.G(tokenWallets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads cached local data. While the DELETE_ROOM_DATA key is still empty, it first empties the
     * NFT table on the IO scheduler and then calls itself again.
     */
    public final void loadRoomData() {
        if (TextChecks.isEmpty(WalletPrefsStore.readValue(APP.getInstance(), "DELETE_ROOM_DATA", ""))) {
            BaseObservable.create(new BaseObservable.a<Void>() {
                @Override
                public void call(RxSubscriber<? super Void> subscriber) {
                    LrcDataBase.getInstance(APP.getInstance()).nftDao().deleteAll();
                    // The recursive call runs after deleteAll and checks the key again. Once it
                    // sees the "false" written right after subscribing, it goes on to load the
                    // default data.
                    loadRoomData();
                }
            }).I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(v -> ignoreClearResult(v), error -> ignoreClearError(error));
            // The purge's completion and error both go to empty handlers, so neither outcome does
            // anything further.
            WalletPrefsStore.writeValue(APP.getInstance(), "DELETE_ROOM_DATA", "false");
            return;
        }
        // Both outcomes end with dataLoaded set to true. handleRoomData applies the cached rows;
        // handleRoomDataError falls back to the built-in token list.
        LocalDataStore.loadDefaultData(this)
                .E(roomDefaultData -> handleRoomData(roomDefaultData),
                        error -> handleRoomDataError(error));
    }

    /**
     * Applies the cached tokens, prices, token wallets, balances and guardians to their stores. It
     * then refreshes the main page if the main slot holds a MainPageNewFragment.
     */
    public final void handleRoomData(RoomDefaultData roomDefaultData) {
        dataLoaded = true;
        SharedTokenManager.getShared(this).J(roomDefaultData.tokens);
        FiatPriceConverter.getConverter(this).D(roomDefaultData.prices);
        FiatPriceConverter.getConverter(this).A(null);
        tokenWalletManager.F(roomDefaultData.tokenWallets);
        // An empty cached balance list is replaced by the single zero balance from
        // setDefaultEthBalance, so the repository does not start empty on this path.
        if (roomDefaultData.balanceWallets.size() == 0) {
            setDefaultEthBalance();
        } else {
            BalanceRepository.get(this).Q0(GetEthBalancesResponse.builder().balances(roomDefaultData.balanceWallets).build(), true);
        }
        // DEX balances are applied only when the cached list is non-null and non-empty; otherwise
        // the repository keeps what it has.
        if (roomDefaultData.balanceDexes != null && roomDefaultData.balanceDexes.size() != 0) {
            BalanceRepository.get(this).P0(roomDefaultData.balanceDexes, true, true);
        }
        GuardianContactStore.get(APP.getInstance()).t(roomDefaultData.guardians);
        // Refresh UI
        Fragment fragment = mainFragment;
        if (fragment != null && fragment instanceof MainPageNewFragment) {
            ((MainPageNewFragment) fragment).refreshData();
        }
    }

    /**
     * Still sets dataLoaded, so onResume's periodic refresh can run. It rebuilds the built-in
     * token list because no cached token wallets arrived.
     */
    public final void handleRoomDataError(Throwable errorInfo) {
        dataLoaded = true;
        Log.i("walletbalance", "error数据库数据 " + errorInfo.getMessage());
        loadTokenWallets();
        FiatPriceConverter.getConverter(this).A(null);
        Fragment fragment = mainFragment;
        if (fragment != null && fragment instanceof MainPageNewFragment) {
            ((MainPageNewFragment) fragment).refreshData();
        }
    }

    /**
     * Returns false while no main fragment exists. Otherwise it returns the ready field after
     * casting the slot to MainPageNewFragment.
     */
    public boolean isMainPageReady() {
        if (mainFragment == null) {
            return false;
        }
        return ((MainPageNewFragment) mainFragment).ready;
    }


    /**
     * Creation-check state shared with runWalletCreationCheck's thread. The loop keeps going while
     * walletCreated and createCancelled are both false, and skips its server work while
     * getWalletPause is true. checkCreating stops checkWalletCreated from starting a second loop.
     * resetWalletFlags puts these back to their start values.
     */
    public static boolean walletCreating = true;
    public static boolean walletCreated;
    public static boolean getWalletPause;
    public static boolean checkCreating;
    /**
     * Guards startWalletSyncCheck. It is set before the sync thread starts and cleared when
     * pollWalletSyncStatus sees status 3 or leaves its loop.
     */
    public static boolean walletSyncing;
    public static boolean createCancelled;
    /**
     * Holds the result of the last handleVersion check. onResume calls SharedUserSettings.l() only
     * while it is true, and WalletChange resets it to false.
     */
    public boolean walletVersionValid = false;
    public static boolean pendingFlag;

    /**
     * Adds a hide for each non-null slot except the one at tabIndex. Nothing is committed here;
     * the caller's transaction does that.
     */
    public final void hideFragmentsExcept(FragmentTransaction transaction, int tabIndex) {
        if (mainFragment != null && tabIndex != 0) {
            transaction.hide(mainFragment);
        }
        if (marketFragment != null && tabIndex != 1) {
            transaction.hide(marketFragment);
        }
        if (tradeFragment != null && tabIndex != 2) {
            transaction.hide(tradeFragment);
        }
        if (earnFragment != null && tabIndex != 3) {
            transaction.hide(earnFragment);
        }
        if (vaultFragment != null && tabIndex != 4) {
            transaction.hide(vaultFragment);
        }
    }

    /**
     * Builds one transaction that hides the other slots and then shows, adds or replaces the
     * fragment for tabIndex. It commits with state loss allowed, so calls from onPostResume or
     * from events after state saving do not throw.
     */
    synchronized public void showTabFragment(int tabIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A field can be null while the FragmentManager still holds a fragment under its tag.
        // Reading each slot back by tag keeps the transaction from adding a second fragment under
        // a tag already in use.
        if(mainFragment==null){
            mainFragment = fragmentManager.findFragmentByTag("TAG1");
        }
        if(marketFragment==null){
            marketFragment = fragmentManager.findFragmentByTag("TAG2");
        }
        if(tradeFragment==null){
            tradeFragment = fragmentManager.findFragmentByTag("TAG3");
        }
        if(earnFragment==null){
            earnFragment = fragmentManager.findFragmentByTag("TAG4");
        }
        if(vaultFragment==null){
            vaultFragment = fragmentManager.findFragmentByTag("TAG5");
        }
        switch (tabIndex) {
            case 0:    // Assets
                hideFragmentsExcept(transaction, 0);
                // The main slot holds MainPageNoWalletFragment while no wallet is created or
                // finished, and MainPageNewFragment otherwise. A fragment of the wrong kind is
                // removed, and the new one is added under TAG1 in the same transaction. The
                // no-wallet path also writes sp_migrate as "true".
                if (!AccountUtils.isWalletCreatedOrFinished(getApplicationContext())) {
                    WalletPrefsStore.writeValue(APP.getInstance(), "sp_migrate", "true");
                    if (mainFragment != null) {
                        if (mainFragment instanceof MainPageNewFragment) {
                            transaction.remove(mainFragment);
                            mainFragment = new MainPageNoWalletFragment();
                            transaction.add(2131297579, mainFragment, "TAG1");
                        } else {
                            updateTabVisibility();
                            transaction.show(mainFragment);
                        }
                    } else {
                        mainFragment = new MainPageNoWalletFragment();
                        transaction.add(2131297579, mainFragment, "TAG1");
                    }
                } else {
                    if (mainFragment != null) {
                        if (mainFragment instanceof MainPageNoWalletFragment) {
                            transaction.remove(mainFragment);
                            mainFragment = new MainPageNewFragment();
                            transaction.add(2131297579, mainFragment, "TAG1");
                        } else {
                            updateTabVisibility();
                            transaction.show(mainFragment);
                        }
                    } else {
                        mainFragment = new MainPageNewFragment();
                        transaction.add(2131297579, mainFragment, "TAG1");
                    }
                }
                AnalyticsTracker.logMainEntranceClick(firebaseAnalytics, "Assets");
                break;
            case 1:    // Markets
                hideFragmentsExcept(transaction, 1);
                if (marketFragment == null) {
                    marketFragment = new MarketControlFragment();
                    transaction.add(2131297579, marketFragment, "TAG2");
                } else {
                    transaction.show(marketFragment);
                }
                AnalyticsTracker.logMainEntranceClick(firebaseAnalytics, "Markets");
                break;
            case 2:    // Trade
                hideFragmentsExcept(transaction, 2);
                // On L1, the trade slot holds L1TradeFragment on Ethereum-family networks and the
                // task fragment elsewhere. An L2 trade fragment found here is removed and replaced
                // under TAG3; an existing L1 kind is just shown.
                if (currentLayer.equalsIgnoreCase(layer1Tag)) {
                    if (tradeFragment != null) {
                        // The current page is L2page.
                        if ((tradeFragment instanceof DexTradeControlFragment) || (tradeFragment instanceof DexTradeFragment)) {
                            transaction.remove(tradeFragment);
                            if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                                tradeFragment = new L1TradeFragment();
                            } else {
                                tradeFragment = new TaikoTaskFragment();
                            }
                            transaction.add(2131297579, tradeFragment, "TAG3");
                        } else {
                            transaction.show(tradeFragment);
                        }
                    } else {
                        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                            tradeFragment = new L1TradeFragment();
                        } else {
                            tradeFragment = new TaikoTaskFragment();
                        }
                        transaction.add(2131297579, tradeFragment, "TAG3");
                    }
                } else {
                    // Any layer other than L1 uses DexTradeFragment. A fragment of either L1 kind
                    // is removed and replaced.
                    if (tradeFragment != null) {
                        // The current page is L1Page.
                        if ((tradeFragment instanceof L1TradeFragment) || (tradeFragment instanceof TaikoTaskFragment)) {
                            transaction.remove(tradeFragment);
                            tradeFragment = new DexTradeFragment();
                            transaction.add(2131297579, tradeFragment, "TAG3");
                        } else {
                            transaction.show(tradeFragment);
                        }
                    } else {
                        tradeFragment = new DexTradeFragment();
                        transaction.add(2131297579, tradeFragment, "TAG3");
                    }
                }
                AnalyticsTracker.logMainEntranceClick(firebaseAnalytics, "Trade");
                break;
            case 3:    // Earn
                hideFragmentsExcept(transaction, 3);
                // On L1, the earn slot gets DefiLayer1Fragment, swapped for DappFragment before
                // adding when the network is not Ethereum-family. Only an InvestFragment already
                // in the slot is replaced; any other kind is just shown.
                if (currentLayer.equalsIgnoreCase(layer1Tag)) {
                    if (earnFragment != null) {
                        if (earnFragment instanceof InvestFragment) {
                            transaction.remove(earnFragment);
                            earnFragment = new DefiLayer1Fragment();
                            if(!AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                                earnFragment = new DappFragment();
                            }
                            transaction.add(2131297579, earnFragment, "TAG4");
                        } else {
                            transaction.show(earnFragment);
                        }
                    } else {
                        earnFragment = new DefiLayer1Fragment();
                        if(!AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
                            earnFragment = new DappFragment();
                        }
                        transaction.add(2131297579, earnFragment, "TAG4");
                    }
                } else {
                    // On L2 the earn slot holds InvestFragment. A DefiLayer1Fragment or
                    // DappFragment left from L1 is replaced under TAG4.
                    if (earnFragment != null) {
                        if (earnFragment instanceof DefiLayer1Fragment || earnFragment instanceof DappFragment) {
                            transaction.remove(earnFragment);
                            earnFragment = new InvestFragment();
                            transaction.add(2131297579, earnFragment, "TAG4");
                        } else {
                            transaction.show(earnFragment);
                        }
                    } else {
                        earnFragment = new InvestFragment();
                        transaction.add(2131297579, earnFragment, "TAG4");
                    }
                }
                // Runs on every earn-tab visit, after the slot's fragment has been chosen.
                updateTabVisibility();
                AnalyticsTracker.logMainEntranceClick(firebaseAnalytics, "Earn");
                break;
            case 4:    // Vaults
                hideFragmentsExcept(transaction, 4);
                // The first vault visit adds VaultControlFragment; later visits call
                // refreshVaultState before showing it. Unlike the other tabs, no entrance click is
                // logged here.
                if (vaultFragment == null) {
                    vaultFragment = new VaultControlFragment();
                    transaction.add(2131297579, vaultFragment, "TAG5");
                } else {
                    ((VaultControlFragment) vaultFragment).refreshVaultState();
                    transaction.show(vaultFragment);
                }
                break;
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Debug text filled in by runWalletCreationCheck's catch blocks. getDebugInfo and
     * showTestInfoDialog print these values.
     */
    public static String crashMsg = "";
    public static String sleepCrashMsg = "";
    public static boolean checkFresh;
    public static boolean breakCheck;

    /**
     * Error handler for the create-condition query in runWalletCreationCheck. It logs funnel step
     * "25" and does nothing else with the error.
     */
    public static void reportWalletCheckError(Throwable error) {
        FunnelAnalytics.logCreateWalletStep("25");
    }

    /**
     * Packs six flags with no separators, followed by comma-separated messages, statuses and keys.
     * For example, checkCreating true and the other five false start the string with
     * "truefalsefalsefalsefalsefalse,". It uses currentActivity as its context.
     */
    public static String getDebugInfo() {
        return String.valueOf(checkCreating) +
                String.valueOf(walletCreated) +
                String.valueOf(walletCreating) +
                String.valueOf(getWalletPause) +
                String.valueOf(checkFresh) +
                String.valueOf(breakCheck) +
                "," +
                crashMsg +
                "," +
                checkUpgradeStatus +
                "," +
                sleepCrashMsg +
                "," +
                AccountUtils.getContractWalletApiKey(currentActivity) +
                "," +
                BackendWalletRecord.getInstance(currentActivity).n() +
                "," +
                refreshWalletStatus +
                "," +
                serverGetStatus +
                "," +
                TransactionServiceState.B;
    }

    /**
     * Start values kept until a backend callback writes a real status. resetWalletFlags restores
     * them, and the debug output prints them.
     */
    public static int refreshWalletStatus = 9999;
    public static int serverGetStatus = 8888;
    public static int checkUpgradeStatus = 7777;
    /**
     * Timestamps that throttle onResume: lastResumeCheckTime gates the five-minute refresh and
     * lastWalletCheckTime gates the five-second wallet check. Both start at 0, so the first resume
     * runs both.
     */
    public long lastResumeCheckTime = 0L;
    public long lastWalletCheckTime = 0L;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Restores the creation-check statics to their declared start values. walletSyncing,
     * isForeground and the layer fields are left as they are.
     */
    public static void resetWalletFlags() {
        walletCreating = true;
        walletCreated = false;
        getWalletPause = false;
        checkCreating = false;
        createCancelled = false;
        refreshWalletStatus = 9999;
        serverGetStatus = 8888;
        checkUpgradeStatus = 7777;
        crashMsg = "";
        sleepCrashMsg = "";
        checkFresh = false;
        breakCheck = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        KeyboardLayoutMode.b().c(1);
        if (savedInstanceState != null) {
            // The saved fragment state is dropped before super.onCreate reads the bundle, so the
            // FragmentManager doesn't restore the old tab fragments. Instead they are rebuilt by
            // initData and showTabFragment. Clearing it after super.onCreate would be
            // too late.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        updateTabVisibility();
        currentActivity = this;
        isRunning = true;
        // From this point, EventBus events reach onEvent and the two onMessageEvent methods;
        // releaseResources unregisters them.
        EventBus.getDefault().register(this);
        FirebaseApp.initializeApp(this);

        // Sockets are opened here only for a ready DEX wallet. WalletChange opens them again for
        // the new wallet.
        if (AccountUtils.isDexWalletReady(getApplicationContext())) {
            WalletSocket.get(APP.getInstance()).n();
            DexMarketSocket.get(APP.getInstance()).B();
        }
        n2a.u().w((Activity) getActivityRef().get());
        SharedContractRegistry.getShared(APP.getInstance()).Y(false);
        AccountServices.getInstance(APP.getInstance()).r(false, AccountUtils.getPhoneAreaNumber(APP.getInstance())+","+AccountUtils.getPhoneNumber(APP.getInstance()),
                AccountUtils.getEmailAddress(APP.getInstance()), CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        // saveAppVersion reads and writes preferences on its own thread rather than the UI thread.
        new Thread(()->doSaveAppVersion()).start();
        if (AccountUtils.isDexWalletReady(getApplicationContext())) {
            FunnelAnalytics.logEvent(getApplicationContext(), "created_daily_user");
        }

        // Deep links are read here and in onNewIntent; intent links are read in initOther and
        // onNewIntent.
        handleDeepLink(getIntent());
        registerLifecycleObserver();
    }

    /**
     * Listens for CONNECTIVITY_ACTION. The offline error is shown only when NetworkStatusChecker
     * reports no connection and the app is marked as foreground, so a regained connection or a
     * backgrounded app shows no toast.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean net = NetworkStatusChecker.isConnected(context);
                boolean flag = !net && MainActivity.isForeground;
                if (flag) {
                    AppToast.showError(AppResources.getString(2131887736));
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();


        // recreate() is requested while the isRecreate flag is still true. initData clears the
        // flag when the new instance opens tab 3.
        if ((Boolean) WalletPrefsStore.readValue(this, "isRecreate", Boolean.FALSE)) {
            recreate();
        }

        // Cleared so runWalletCreationCheck resumes its server work on its next pass; onPause sets
        // it again.
        getWalletPause = false;

        // 300 * 1000 ms is five minutes. For example, resumes 240 s after the last refresh skip
        // this block, and a resume at 301 s runs it and restarts the window.
        if (System.currentTimeMillis() - lastResumeCheckTime > 300 * 1000) {
            lastResumeCheckTime = System.currentTimeMillis();
            // The main page is refreshed only when it is visible, data has been loaded and it is a
            // MainPageNewFragment. The wallet and user-op steps after it run on every pass through
            // this block.
            if (mainFragment != null && mainFragment.isVisible() && dataLoaded) {
                Fragment fragment = mainFragment;
                if (fragment instanceof MainPageNewFragment) {
                    ((MainPageNewFragment) fragment).refreshData();
                    FiatPriceConverter.getConverter(this).A(null);
                }
            }
            AccountUtils.restoreCurrentWallet(APP.getInstance());
            if (walletVersionValid) {
                SharedUserSettings.getShared(APP.getInstance()).l();
            }
            if (UserOpManager.getInstance(APP.getInstance()).G()) {
                UserOpManager.getInstance(APP.getInstance()).S();
            }
        }

        // check wallet creation status
        if (System.currentTimeMillis() - lastWalletCheckTime > 5 * 1000) {
            // 5 * 1000 ms means checkWalletCreated runs at most once per five seconds of resumes.
            lastWalletCheckTime = System.currentTimeMillis();
            checkWalletCreated();
        }

        // 60 * 60 * 1000 ms is one hour. lastUpdateCheckTime is only advanced inside
        // checkAppVersionAsync, on the new thread.
        if (System.currentTimeMillis() - lastUpdateCheckTime > 60 * 60 * 1000) {
            SharedUserSettings.getShared(APP.getInstance()).B();
            new Thread(()->checkAppVersionAsync()).start();
        }

        // TransactionServiceState.E is one-shot: it is cleared before SharedActivityHistoryManager runs.
        if (TransactionServiceState.E) {
            TransactionServiceState.E = false;
            SharedActivityHistoryManager.getShared(APP.getInstance()).u();
        }
        // resumed gates the 2FA status refresh that onEvent can trigger.
        resumed = true;
    }


    /**
     * True between onResume and onPause. The 2FA refresh method returns at once while it is false.
     */
    public boolean resumed = false;
    /**
     * Loop flags for pollApproveStatus and pollMasterCopyChange. Each loop sets its flag on start
     * and runs while it stays true, and the trigger methods skip while it is set. A WalletChange
     * event clears both, which ends the loops at their next check.
     */
    public boolean approveLoopRunning = false;
    public boolean masterCopyLoopRunning = false;


    @Override
    public void onPause() {
        super.onPause();
        // Makes runWalletCreationCheck skip its server calls while the screen is paused; the loop
        // still sleeps and repeats.
        getWalletPause = true;
        resumed = false;
    }

    @Override
    public void onPostResume() {

        super.onPostResume();
        // Reapplies the last chosen tab. This is a no-op while it equals currentTab, since
        // selectTab returns early.
        selectTab(lastSelectedTab);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

        outState.putInt("currentTabIndex", currentTab);

        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onDestroy() {
        // releaseResources unregisters the receiver and EventBus; the refresh control is also
        // stopped here.
        super.onDestroy();
        isRunning = false;
        releaseResources();
        DataRefreshControl.stop();
        AppResources.setOverlay(null);
    }

    /**
     * Shared by onDestroy and exitApp. An exception from unregisterReceiver, such as when the
     * receiver is not registered, is caught so the remaining steps still run.
     */
    private void releaseResources() {
        BroadcastReceiver receiver = networkReceiver;
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
        EventBus.getDefault().unregister(this);
        BalanceRepository.get(this).e1(false);
        FiatPriceConverter.getConverter(this).C();
    }

    /**
     * Releases resources, closes both sockets, clears the activity stack and removes the task.
     * With relogin, it starts SplashActivity before the process is killed. killProcess is followed
     * by System.exit(0).
     */
    public final void exitApp(boolean relogin) {
        releaseResources();
        WalletSocket.get(APP.getInstance()).c();
        DexMarketSocket.get(APP.getInstance()).c();
        ActivityStack.getInstance().c();
        finishAndRemoveTask();
        if (relogin) {
            Intent intent = new Intent(this, SplashActivity.class);

            startActivity(intent);
        }
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    /**
     * Handles the back key: a second press within two seconds exits the app.
     * @param keyCode code of the pressed key
     * @param event the key event
     * @return true when the back key was handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            // Only a gap of strictly more than 2000 ms starts a new hint window. For example, a
            // first press at 10000 ms shows the hint and a press at 11500 ms exits. A press at
            // 12500 ms would instead show the hint again and store 12500.
            if (time - lastBackPressTime > 2000) {
                Toast.makeText(this, AppResources.getString(2131886597), Toast.LENGTH_SHORT).show();
                lastBackPressTime = time;
            } else {
                exitApp(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3 and 111 are passed to the main fragment only when data is non-null, and the
        // method returns whenever a main fragment exists. Without one, these codes fall through to
        // the checks below.
        if (requestCode == 3 || requestCode == 111) {
            if (mainFragment != null) {
                if (data != null) {
                    mainFragment.onActivityResult(requestCode, resultCode, data);
                }
                return;
            }
        }

        if (requestCode == requestCodeFirst ||
                requestCode == requestCodeSecond ||
                requestCode == requestCodeThird) {
            // forceSelectTab makes showTabFragment(0) run even when tab 0 is already current.
            // MainPageNewFragment.pushRegistered is reset to false alongside it.
            forceSelectTab(0);
            MainPageNewFragment.pushRegistered = false;
        } else if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // Any other result carrying a "result" extra is treated as scanned QR content and
            // routed by the QrCodeParser.getQrCodeType type.
            String result = bundle.getString("result");
            if (TextChecks.isEmpty(result)) {
                return;
            }

            QRCodeType type = QrCodeParser.getQrCodeType(result);
            if (type == QRCodeType.WALLET_CONNECT) {
                openWalletConnect(result);
            } else if (type == QRCodeType.RED_PACKET) {
                try {
                    // Red-packet codes need RemoteSettings' D0 to hold; otherwise a hint toast is
                    // shown and nothing else happens.
                    if (!RemoteSettings.get(APP.getInstance()).D0(APP.getInstance())) {
                        AppToast.showHint(AppResources.getString(2131887803));
                        return;
                    }
                    String packetId = "";
                    String senderAddr = "";
                    String expectedNetwork = "";
                    // Keys are matched exactly, and only the first value of each key is used. For
                    // example, id=7, referrer=ab and a network equal to the current network name
                    // in any case lead to showReferralDialog("7", "ab"). A different network shows
                    // the hint and stops.
                    Map<String, List<String>> queryParameters = QrCodeParser.parseQueryParams(result);
                    for (Map.Entry<String, List<String>> me : queryParameters.entrySet()) {
                        if (me.getKey().compareTo("id") == 0) {
                            packetId = me.getValue().get(0);
                        } else if (me.getKey().compareTo("referrer") == 0) {
                            senderAddr = me.getValue().get(0);
                        } else if (me.getKey().compareTo("network") == 0) {
                            expectedNetwork = me.getValue().get(0);
                        }
                    }
                    if (TextChecks.isNotEmpty(expectedNetwork) && !AccountUtils.getNetworkTypeName(APP.getInstance()).toString().equalsIgnoreCase(expectedNetwork)) {
                        AppToast.showHint(AppResources.getString(2131887803));
                        return;
                    }

                    // WalletCreateManager.checkAndPrompt must accept before any dialog opens, and
                    // an empty id then shows nothing. Any exception in this branch is caught and
                    // ignored.
                    if (!WalletCreateManager.checkAndPrompt(this, AppResources.getString(2131888067), "L2ScanQRClick")) {
                        return;
                    }
                    if (TextChecks.isNotEmpty(packetId)) {
                        showReferralDialog(packetId, senderAddr);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Handles app-wide EventBus events.
     * @param data the posted event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase data) {
        if (data == null) {
            return;
        }
        // Both event types refresh the red point. Only the 2FA status event also runs the 2FA
        // refresh, which itself requires the screen to be resumed.
        if (data.type == EventBusType.GuardianNeedApprove || data.type == EventBusType.Hebao2FaStatusRefresh) {
            checkUpdateRedPoint();
            if (data.type == EventBusType.Hebao2FaStatusRefresh) {
                refreshHebao2FaStatus();
            }
        } else if (data.type == EventBusType.ExitAPP) {
            // ExitAPP exits without a restart. RestartAPP passes true, so exitApp starts
            // SplashActivity first.
            exitApp(false);
        } else if (data.type == EventBusType.RestartAPP) {
            exitApp(true);
        } else if (data.type == EventBusType.APPLifeChange) {
            isForeground = ((EventBusAppLifeChangeData) data).isForeGround();
            n2a.u().o();
        } else if (data.type == EventBusType.WalletChange) {
            // A wallet switch clears the approve and master-copy loop flags, so those loops end at
            // their next check. Clearing checkCreating lets checkWalletCreated below replace any
            // running creation loop, which it interrupts, and the new loop starts with
            // walletCreating false.
            createCancelled = false;
            walletCreated = false;
            checkCreating = false;
            walletCreating = false;
            walletSyncing = false;
            approveLoopRunning = false;
            masterCopyLoopRunning = false;
            walletVersionValid = false;

            // The old tab fragments are removed with commitNow before forceSelectTab(0) builds the
            // home tab. The other tabs are then created fresh for the new wallet on their next
            // visit.
            refreshWalletData2();
            forceSelectTab(0);
            checkWalletCreated();
            updateTabVisibility();
            resetWalletCaches();
            AccountServices.getInstance(APP.getInstance()).r(false, AccountUtils.getPhoneAreaNumber(APP.getInstance())+","+AccountUtils.getPhoneNumber(APP.getInstance()),
                    AccountUtils.getEmailAddress(APP.getInstance()), CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
            checkWalletNetworkVersion(true);
            DexAccountChecker.getInstance(APP.getInstance()).S0(this);

            if (!WalletScreenHelper.isNonEthereumNetwork()) {
                // The N call with false runs only when WalletScreenHelper.isNonEthereumNetwork()
                // is false.
                DexAccountChecker.getInstance(APP.getInstance()).N(APP.getInstance(), false);
            }

            if (mainFragment != null && mainFragment instanceof MainPageNewFragment) {
                ((MainPageNewFragment) mainFragment).refreshData();
            }
            // WalletSocket is opened only for a ready DEX wallet, while DexMarketSocket's B() runs
            // every time.
            if (AccountUtils.isDexWalletReady(APP.getInstance())) {
                WalletSocket.get(APP.getInstance()).n();
            }
            DexMarketSocket.get(APP.getInstance()).B();
            DataRefreshControl.start();
        } else if (data.type == EventBusType.ClearDataToEmpty) {
            // Wipes the wallet state. It resets the contract key, creation step and creation data,
            // clears the "share_data" preferences and the local store, and deletes the app's data
            // directory by a relative path. It then posts WalletChange and exits without a
            // restart.
            checkCreating = false;
            AccountUtils.setContractWalletApiKey(getApplicationContext(), "");
            CurrentWalletState.setCreateStep(this, CurrentWalletState.d.STEP_INIT);
            WalletPrefsStore.writeValue(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", null);
            AccountUtils.resetCache();
            SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences("share_data", MODE_PRIVATE).edit();
            prefEditor.clear();
            WalletPrefsStore.a.a(prefEditor);
            LocalDataStore.clearAll(getApplicationContext());
            FileDeleter.deleteRecursively(new File("data/data/" + getPackageName()));
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            exitApp(false);
        } else if (data.type == EventBusType.ShowTestInfo) {
            showTestInfoDialog();
        } else if (data.type == EventBusType.Walletconnected) {
            binding.logoImage.setVisibility(View.VISIBLE);
        } else if (data.type == EventBusType.Walletconnect_dis) {
            binding.logoImage.setVisibility(View.GONE);
        } else if (data.type == EventBusType.FragmentChange_Main) {
            // Negative indices are dropped here; indices above 4 are dropped by selectTab.
            int tabIndex = ((EventBusChangeFragmentIndex) data).getChangeIndex();
            if (tabIndex < 0) {
                return;
            }
            selectTab(tabIndex);
        } else if (data.type == EventBusType.CancelCreate) {
            // runWalletCreationCheck leaves its loop at its next check once this is set.
            createCancelled = true;
        } else if (data.type == EventBusType.FunctionCheckUpdated) {
            updateTabVisibility();
        } else if (data.type == EventBusType.ChangeShowLayer) {
            // Only panel visibility changes at once. The trade and earn fragments take the new
            // layer's kind when showTabFragment next builds those tabs.
            currentLayer = ((EventBusStringBase) data).getTag();
            updateTabVisibility();
        } else if (data.type == EventBusType.LOCAL_UPDATED) {
        } else if (data.type == EventBusType.Transfer_finish) {
            if (data instanceof EventBusTransfer) {
                EventBusTransfer finishData = (EventBusTransfer) data;
                TransferData td = finishData.getTransferData();
                // Only NFT transfers, matched case-insensitively on dataType, refresh the shared
                // NFT cache.
                if (td.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                    SharedNftCache.getShared(APP.getInstance()).g0();
                }
            }
        } else if (data.type == EventBusType.ApproveRequestUpdated) {
            GuardianApprovals.getInstance(this).z();
        } else if (data.type == EventBusType.Walletconnect_dapp_request) {
            EventBusStringBase base = (EventBusStringBase) data;
            // n2a.u().J() runs first. After a half-second delay, I() runs and the screen opens,
            // with connectState reset to 0 and the dapp url passed as "url".
            final String dappUrl = base.getTag();
            n2a.u().J();
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    n2a.u().I((Activity) getActivityRef().get(), dappUrl);
                    WalletConnectActivity.connectState = 0;
                    getRouter().addParam("url",dappUrl);
                    getRouter().navigateTo(WalletConnectActivity.class);
                }
            },500L);
        } else if (data.type == EventBusType.WalletCreateSuccess) {
            try {
                EventBusStringBase stringBase = (EventBusStringBase) data;
                // The event tag is passed to WalletCreator.queryWalletInfo. A failed cast or any
                // other exception is caught and ignored.
                WalletCreator.queryWalletInfo(this, stringBase.getTag());
            } catch (Exception e) {
            }
        }
    }


    /**
     * Forwards an approved WalletConnect session to the connection manager.
     * @param data the approval event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WalletConnectApprovedEvent data) {
        if (data == null){
            return;
        }
        n2a.u().K(data);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isNewintent is stored as TRUE, then deep links and intent links are handled for the new
        // intent. getIntent() still returns the earlier intent, as setIntent is not called here.
        WalletPrefsStore.writeValue(this, "isNewintent", Boolean.TRUE);
        handleDeepLink(intent);
        handleIntentLink(intent);
    }


    /**
     * Decides what a smart wallet needs next: only a migration check, a creation-check loop, or
     * the follow-up checks for a finished wallet. Non-smart wallets return at once.
     */
    public final void checkWalletCreated() {
        Log.i("walletcreatenew", "enter checkWalletCreated" + AccountUtils.isWalletCreatedOrFinished(getApplicationContext()) + "--"
                + AccountUtils.isWalletCounterFactual(APP.getInstance()) + "---" + !CurrentWalletState.isCurrentContractVersionValid(APP.getInstance()) +
                "---" + checkCreating +
                "--walletcreated=" + walletCreated + "  walletcreating=" + walletCreating);
        if (!AccountUtils.isSmartWallet(APP.getInstance())) {
            return;
        }

        // A counterfactual wallet with an invalid contract version and N() equal to 0 gets only
        // the migration check.
        if (AccountUtils.isWalletCounterFactual(APP.getInstance()) &&
                !CurrentWalletState.isCurrentContractVersionValid(APP.getInstance()) &&
                (SharedWalletCreateManager.getShared(APP.getInstance()).N() == 0)) {
            checkAccountMigration();
            return;
        }

        if (AccountUtils.isWalletCreatedOrFinished(getApplicationContext())) {
            // A finished wallet that still holds the all-zero contract key starts the creation
            // loop. checkCreating is set true and is cleared only by WalletChange,
            // ClearDataToEmpty or resetWalletFlags.
            if (AccountUtils.getContractWalletApiKey(getApplicationContext()).compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) {
                // 创建钱包中没有创建完，开始去循环检查进度
                if (checkCreating) {
                    return;
                }
                checkCreating = true;
                // An older checker thread is interrupted. runWalletCreationCheck leaves its loop
                // when the interrupt reaches its sleep.
                if (walletCheckThread != null && walletCheckThread.isAlive()) {
                    walletCheckThread.interrupt();
                    walletCheckThread = null;
                }
                walletCheckThread = new Thread(() -> runWalletCreationCheck());
                walletCheckThread.start();
            } else {
                // A ready DEX wallet still at STEP_FINISHED is moved on to STEP_DEPOSIT.
                if (AccountUtils.isDexWalletReady(getApplicationContext()) && AccountUtils.getCreateWalletStep(getApplicationContext()) == CurrentWalletState.d.STEP_FINISHED.ordinal()) {
                    CurrentWalletState.setCreateStep(getApplicationContext(), CurrentWalletState.d.STEP_DEPOSIT);
                }
                // BackendWalletRecord's u() decides whether the sync loop starts. The migration
                // and master-copy checks run every time this branch is taken.
                if (BackendWalletRecord.getInstance(APP.getInstance()).u()) {
                    startWalletSyncCheck();
                }
                checkAccountMigration();
                triggerMasterCopyCheck();
            }
        }
    }

    public Thread walletCheckThread = null;

    /**
     * Panel visibility depends first on lia.R0, then on currentLayer. Within each branch, the AccountServices
     * and RemoteSettings checks decide per panel. panelTwo, the home tab, is never hidden here.
     */
    public final void updateTabVisibility() {
        // In this network branch, panelFive is always hidden. On L2, panelFour needs both
        // AccountServices.l() and the "trade" setting. panelThree is hidden when either l() or
        // "market" is off, but it is never made visible in this sub-branch.
        if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
            binding.panelFive.setVisibility(View.GONE);
            if (currentLayer.equalsIgnoreCase(layer2Tag)) {
                if (AccountServices.getInstance(APP.getInstance()).l() && RemoteSettings.get(this).S0("trade"))
                    binding.panelFour.setVisibility(View.VISIBLE);
                else
                    binding.panelFour.setVisibility(View.GONE);

                if (!AccountServices.getInstance(APP.getInstance()).l() || !RemoteSettings.get(this).S0("market"))
                    binding.panelThree.setVisibility(View.GONE);
                binding.panelOne.setVisibility(View.GONE);
            } else {
                // L1 layer
                binding.panelOne.setVisibility(View.GONE);
                // Any layer other than L2 lands here, and panelFour follows T0 alone.
                if (RemoteSettings.get(this).S0("market"))
                    binding.panelThree.setVisibility(View.VISIBLE);
                else
                    binding.panelThree.setVisibility(View.GONE);
                if (RemoteSettings.get(APP.getInstance()).T0()) {
                    binding.panelFour.setVisibility(View.VISIBLE);
                } else {
                    binding.panelFour.setVisibility(View.GONE);
                }
            }
        } else {
            // On L2 for other networks, panelOne is shown. Without AccountServices.l(), panels
            // three to five are hidden. With it, each is made visible when its setting ("market",
            // "trade", "VaultInvest") is on, and keeps its previous visibility when the setting is
            // off.
            if (currentLayer.equalsIgnoreCase(layer2Tag)) {
                binding.valueText.setText(AppResources.getString(2131886986));

                binding.panelOne.setVisibility(View.VISIBLE);
                if (!AccountServices.getInstance(APP.getInstance()).l()) {
                    binding.panelThree.setVisibility(View.GONE);
                    binding.panelFour.setVisibility(View.GONE);
                    binding.panelFive.setVisibility(View.GONE);
                } else {
                    if (RemoteSettings.get(this).S0("market"))
                        binding.panelThree.setVisibility(View.VISIBLE);
                    if (RemoteSettings.get(this).S0("trade"))
                        binding.panelFour.setVisibility(View.VISIBLE);
                    if (RemoteSettings.get(this).S0("VaultInvest"))
                        binding.panelFive.setVisibility(View.VISIBLE);
                }
            } else {
                // Other layers hide panelOne and panelFive. panelThree is only ever made visible
                // here, and panelFour needs both K0 and AccountServices' g().
                binding.panelOne.setVisibility(View.GONE);
                binding.panelFive.setVisibility(View.GONE);
                if (RemoteSettings.get(this).S0("market"))
                    binding.panelThree.setVisibility(View.VISIBLE);
                if (RemoteSettings.get(this).K0() && AccountServices.getInstance(this).g()) {
                    binding.panelFour.setVisibility(View.VISIBLE);
                } else {
                    binding.panelFour.setVisibility(View.GONE);
                }
            }

            // When WalletScreenHelper.isNonEthereumNetwork holds, panelThree and panelFour are hidden whatever the branches above
            // decided.
            if (WalletScreenHelper.isNonEthereumNetwork()) {
                binding.panelThree.setVisibility(View.GONE);
                binding.panelFour.setVisibility(View.GONE);
            }
        }

        // These view ids are the same as tabIcons[2] and tabLabels[2], the panelFour tab. Only the
        // first network branch on L1 gets the alternate icon and label.
        if (AccountUtils.isTaikoNetwork(APP.getInstance()) && currentLayer.equalsIgnoreCase(layer1Tag)) {
            ((ImageView) findViewById(2131296915)).setImageDrawable(AppResources.getDrawable(2131231323));
            ((TextView) findViewById(2131298523)).setText(AppResources.getString(2131886174));
        } else {
            ((ImageView) findViewById(2131296915)).setImageDrawable(AppResources.getDrawable(2131231539));
            ((TextView) findViewById(2131298523)).setText(AppResources.getString(2131888546));
        }
    }



    /**
     * Needs both lia.P0 and lia.M0, and also lia.Z0. A pending approval id takes precedence;
     * master copy polling starts only when there is none and SharedUserSettings.u() holds.
     */
    public final void triggerMasterCopyCheck() {
        // Applies only to smart wallets on Ethereum-family networks.
        if (AccountUtils.isSmartWallet(getApplicationContext()) && AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            if (!CurrentWalletState.isCurrentContractVersionValid(APP.getInstance())) {
                return;
            }
            // A pending approval id from q() starts approve polling instead. pollApproveStatus
            // starts master-copy polling itself once the approval is approved, or when the id is 0
            // or less.
            if (SharedUserSettings.getShared(APP.getInstance()).q() > 0L) {
                triggerApproveCheck();
                return;
            }
            if (SharedUserSettings.getShared(APP.getInstance()).u()) {
                startMasterCopyPolling();
            }
        }
    }


    /**
     * The flag is set only inside the new thread, in pollApproveStatus, so the check here sees it
     * only once that loop has started.
     */
    public final void triggerApproveCheck() {
        if (approveLoopRunning) {
            return;
        }
        new Thread(() -> pollApproveStatus()).start();
    }

    /**
     * Follows the same pattern as triggerApproveCheck, for the master-copy loop.
     */
    public final void startMasterCopyPolling() {
        if (masterCopyLoopRunning) {
            return;
        }
        new Thread(() -> pollMasterCopyChange()).start();
    }

    /**
     * Checker loop for wallet creation. It wakes every 15 s until walletCreated or createCancelled
     * is set or the thread is interrupted. Phase one (walletCreating false) asks whether creation
     * has started; phase two (walletCreating true) polls for the created wallet. Responses arrive
     * asynchronously, so a flag set by a response is seen on a later pass. For example,
     * RECOVER_GUARDIAN with id -1 sets walletCreating directly, so phase two runs in the same
     * pass.
     */
    public final void runWalletCreationCheck() {
        while (!walletCreated && !createCancelled) {
            // Skip the checks while the page is in the background
            if (Thread.currentThread() != null && !getWalletPause) {
                try {
                    if (!walletCreating) {
                        // Guardian recovery polls the approval by its id. approveMetaTxStatus 1 or
                        // 2 moves the loop to phase two; any other status leaves it in phase one.
                        if (AccountUtils.getCreateWalletSource(APP.getInstance()) == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                            long id = AccountUtils.getRecoveryApproveId(APP.getInstance());
                            if (id != -1L) {
                                BackendApiClient.sharedClient(APP.getInstance()).a().H(String.valueOf(id))
                                        .I(IoScheduler.io())
                                        .v(SchedulerProvider.getScheduler())
                                        .G(new RxSubscriber<GetApproveDetailResponse>() {
                                            @Override
                                            public void onNext(GetApproveDetailResponse response) {
                                                unsubscribe();
                                                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo) &&
                                                        (response.data.approve.approveMetaTxStatus.intValue() == 2
                                                                || response.data.approve.approveMetaTxStatus.intValue() == 1)) {
                                                    walletCreating = true;
                                                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                                }
                                            }

                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                unsubscribe();
                                            }
                                        });
                            } else {
                                walletCreating = true;
                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                            }
                        } else {
                            // Other sources call BalanceRepository's X0 and query the create
                            // condition for the current wallet address.
                            // handleCreateWalletCondition may then set walletCreating or
                            // createCancelled.
                            BalanceRepository.get(APP.getInstance()).X0();
                            BackendApiClient.sharedClient(getApplicationContext()).a().o(CurrentWalletState.getCurrentWalletAddress(getApplicationContext()))
                                    .I(IoScheduler.io())
                                    .v(SchedulerProvider.getScheduler())
                                    .E(response -> handleCreateWalletCondition(response),
                                            error -> reportWalletCheckError(error));

                        }
                    }
                } catch (Exception e) {
                    // Funnel steps mark where the loop failed: "21" in phase one, "22" in phase
                    // two and "23" in the sleep.
                    FunnelAnalytics.logCreateWalletStep("21");
                    e.printStackTrace();
                }
                try {
                    if (walletCreating) {
                        // checkFresh records, for the debug output, that phase two has run at
                        // least once.
                        checkFresh = true;
                        int step = AccountUtils.getCreateWalletSource(APP.getInstance());
                        // RECOVER_CREATE asks for the wallet contract version and lets
                        // handleContractVersion finish the recovery. Other sources read the
                        // backend wallet record.
                        if (step == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                            BackendApiClient.sharedClient(APP.getInstance()).a().d0().w(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                                    .I(IoScheduler.io())
                                    .v(SchedulerProvider.getScheduler())
                                    .E(version -> handleContractVersion(version), error -> ignoreContractVersionError(error));
                        } else {

                            BackendWalletRecord.getInstance(APP.getInstance()).x(false, new BackendWalletRecord.a() {
                                @Override
                                public void a(int result) {
                                    // Every callback result is recorded for debugging; only 0 goes
                                    // on to the status check.
                                    refreshWalletStatus = result;
                                    if (result == 0) {
                                        GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(getApplicationContext()).m();
                                        if (userData != null) {
                                            serverGetStatus = userData.status;
                                            // Status 3 or higher means created and finishes on the
                                            // UI thread. 2 posts WalletCreateFailed and sets
                                            // walletCreated, which ends the loop. 1 keeps the loop
                                            // going with the CREATING step. Other values change
                                            // nothing.
                                            if (userData.status.intValue() >= 3) {
                                                runOnUiThread(() -> onCreateSuccess(userData, step));
                                            } else if (userData.status.intValue() == 2) {
                                                // Creation failed
                                                FunnelAnalytics.logCreateWalletStep("19");
                                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateFailed));
                                                walletCreated = true;
                                            } else if (userData.status.intValue() == 1) {
                                                // Still in progress
                                                CurrentWalletState.setCreateStep(getApplicationContext(), CurrentWalletState.d.CREATING);
                                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                            }
                                        }
                                    }
                                }

                                /*
                                 * Call UI related method on UI thread.
                                 */
                                public final void onCreateSuccess(GetWalletResponse.UserData userData, int step) {
                                    // Runs on the UI thread. It stores the api key, sets
                                    // walletCreated (which ends the loop), moves to STEP_DEPOSIT
                                    // and refreshes the wallet state. It then starts the
                                    // migration, master-copy and user-op follow-ups. The packet
                                    // preference is set to 2 only when N() is not 0.
                                    AccountUtils.setContractWalletApiKey(getApplicationContext(), userData.apiKey);
                                    BackendApiClient.sharedClient(getApplicationContext()).a().H0();
                                    if (SharedWalletCreateManager.getShared(APP.getInstance()).N() != 0) {
                                        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 2);
                                    }
                                    walletCreated = true;
                                    CurrentWalletState.setCreateStep(getApplicationContext(), CurrentWalletState.d.STEP_DEPOSIT);

                                    refreshWalletState();
                                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateCompleteUnsafe));
                                    checkAccountMigration();
                                    triggerMasterCopyCheck();
                                    UserOpManager.getInstance(APP.getInstance()).t();
                                    // Only a guardian recovery runs AccountManager2's A(), posts
                                    // the password-effective event and rechecks the network
                                    // version.
                                    if (step == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal()) {
                                        AccountManager2.getInstance(APP.getInstance()).A();
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaPwdEffectiveAt));
                                        // the start's version check skipped the recovered wallet till lia.V1 held: it holds now
                                        checkWalletNetworkVersion(true);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    FunnelAnalytics.logCreateWalletStep("22");
                    e.printStackTrace();
                    crashMsg = e.getLocalizedMessage();
                }
            }

            try {
                // 15 * 1000 ms passes between passes, and continue skips the break below. An
                // InterruptedException falls through to that break; other exceptions record
                // sleepCrashMsg and continue.
                Thread.sleep(15 * 1000);
                continue;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                FunnelAnalytics.logCreateWalletStep("23");
                sleepCrashMsg = e.getLocalizedMessage();
                continue;
            }
            // Interrupted: stop checking
            break;
        }
        // Set whenever a checker loop has ended, so the debug output can show that it stopped.
        breakCheck = true;

    }

    /**
     * This and the next three are empty result and error consumers handed to Rx subscriptions in
     * this class, so those outcomes have no further effect.
     */
    public static void ignoreContractVersionError(Throwable error) {

    }

    public static void ignoreClearResult(Void ignored) {

    }

    public static void ignoreClearError(Throwable error) {

    }
    public static void ignoreDualInvestError(Throwable error) {

    }

    /**
     * A failed response logs step "24", and with a result code also "24-<code>", so code 1001 logs
     * "24-1001". When the condition passed, queueStatus 5 or higher moves to STEP_DEPOSIT. 0, 1 or
     * 3 set walletCreating, so the next pass enters phase two; 2 and 4 change nothing.
     */
    public final void handleCreateWalletCondition(CheckCreateWalletConditionResponse conditionResponse) {
        if (conditionResponse == null || !ActivityStatusUtils.isResultSuccess(conditionResponse.resultInfo)) {
            FunnelAnalytics.logCreateWalletStep("24");
            if (conditionResponse != null && conditionResponse.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("24-" + conditionResponse.resultInfo.code);
            }
            return;
        }
        if (conditionResponse.data.conditionPassed) {
            if (conditionResponse.data.queueStatus >= 5) {
                CurrentWalletState.setCreateStep(this, CurrentWalletState.d.STEP_DEPOSIT);
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
            } else {
                if (conditionResponse.data.queueStatus == 0 ||
                        conditionResponse.data.queueStatus == 1 ||
                        conditionResponse.data.queueStatus == 3) {
                    walletCreating = true;
                    CurrentWalletState.setCreateStep(this, CurrentWalletState.d.CREATING);
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                    FunnelAnalytics.logEvent(getApplicationContext(), "create_wallet_paid");
                }
            }
            return;
        }
        // A failed condition cancels creation when the stored step is past STEP_FINISHED or
        // queueStatus is 6. createCancelled ends the loop, and the packet, counterfactual-creating
        // and step values are reset. A passed condition with queueStatus 6 never gets here,
        // because 5 or higher is handled above.
        if (AccountUtils.getCreateWalletStep(this) > CurrentWalletState.d.STEP_FINISHED.ordinal() ||
                conditionResponse.data.queueStatus == 6
        ) {
            createCancelled = true;
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 0);
            AccountUtils.setWalletCounterFactualCreating(APP.getInstance(), false);
            CurrentWalletState.G1(APP.getInstance(), 0L);
            CurrentWalletState.setCreateStep(this, CurrentWalletState.d.STEP_FINISHED);
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        }
    }

    /**
     * Reads the total number of dual-investment transactions. A count of 0 stores beginner mode as
     * true; any other count, such as 5, stores false. Failed or empty responses store nothing, so
     * loadDualInvestmentMode asks again the next time it runs.
     */
    public final void handleDualInvestmentResponse(BaseResponseV3 response) {
        if (response == null || response.getResultInfo().code.intValue() != 0) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        boolean beginnerModeOn = ((DualTransactionsResponse) response.getData()).totalNum.longValue() == 0L;
        WalletPrefsStore.writeValue(this, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", beginnerModeOn);
    }

    /**
     * Finishes a RECOVER_CREATE recovery. It uses the first entry when that entry's network
     * matches the current one, and otherwise searches the list; the chosen entry needs
     * walletStatus 3 or more. For example, entries for another network and for this one with
     * walletStatus 2 return here, and the loop asks again 15 s later.
     */
    public final void handleContractVersion(GetWalletContractVersion version) {
        if (version == null || !ActivityStatusUtils.isResultSuccess(version.resultInfo)) {
            return;
        }
        if (version.data == null || version.data.size() < 1) {
            return;
        }
        // find the version for current network
        GetWalletContractVersion.WalletContractInfo info = version.data.get(0);
        if (!info.network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance()))) {
            info = null;
            for (int i = 0; i < version.data.size(); i++) {
                if (version.data.get(i).network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance()))) {
                    info = version.data.get(i);
                    break;
                }
            }
        }
        if (info == null || info.walletStatus < 3) {
            return;
        }
        BackendWalletRecord.getInstance(APP.getInstance()).x(false, new BackendWalletRecord.a() {
            @Override
            public void a(int result) {
                // Only result 0 with status 3 or higher counts as recovered on chain. Any other
                // outcome ends the loop with walletCreated true, walletCreating false and the
                // wallet no longer counterfactual.
                if (result == 0) {
                    refreshWalletStatus = result;
                    GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(getApplicationContext()).m();
                    if (userData != null) {
                        serverGetStatus = userData.status;
                        if (userData.status.intValue() >= 3) {
                            runOnUiThread(() -> onRecoverSuccess(userData));
                            return;
                        }
                    }
                }
                walletCreating = false;
                walletCreated = true;
                AccountUtils.setWalletCounterFactual(APP.getInstance(), false);
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
            }

            /*
             * wallet recovered as on-chain wallet.
             */
            public final void onRecoverSuccess(GetWalletResponse.UserData userData) {
                // The source is switched to RECOVER_GUARDIAN before the other steps. Later reads
                // of it, such as in checkWalletNetworkVersion and the backup step, therefore see
                // that value.
                CurrentWalletState.setCreateSource(APP.getInstance(), CurrentWalletState.c.RECOVER_GUARDIAN);
                AccountUtils.setContractWalletApiKey(getApplicationContext(), userData.apiKey);
                BackendApiClient.sharedClient(getApplicationContext()).a().H0();
                walletCreated = true;
                CurrentWalletState.setCreateStep(getApplicationContext(), CurrentWalletState.d.STEP_DEPOSIT);
                refreshWalletState();
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateCompleteUnsafe));
                checkAccountMigration();
                triggerMasterCopyCheck();
                AccountManager2.getInstance(APP.getInstance()).A();
                EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaPwdEffectiveAt));
                checkWalletNetworkVersion(true); // as onCreateSuccess: lia.V1 holds now
            }
        });
    }

    /**
     * Runs on a new thread. It skips when there is no current wallet, and for the two recovery
     * sources it waits until the DEX wallet is ready. handleVersion processes the response, with
     * flag passed through as refresh.
     */
    public final void checkWalletNetworkVersion(boolean flag) {
        new Thread(new Runnable() {
            public final void ignoreVersionError(Throwable error) {
            }

            public final void handleVersion(boolean refresh, GetWalletContractVersion version) {
                // Starts as valid. Only an entry for the current network whose owner differs from
                // the owner key address makes it invalid, and a null response or a non-zero code
                // keeps it valid. For example, a matching network with an equal owner stores the
                // contract version and guardian mode. A different owner marks the wallet invalid
                // and shows the alert dialog.
                boolean versionValid = true;
                if (version != null) {
                    ResultInfo resultInfo = version.resultInfo;
                    if (resultInfo != null && resultInfo.code.intValue() == 0) {
                        for (int i = 0; i < version.data.size(); i++) {
                            if (version.data.get(i).network.equalsIgnoreCase(AccountUtils.getNetworkTypeName(APP.getInstance()))) {
                                if (version.data.get(i).owner.equalsIgnoreCase(CurrentWalletState.getOwnerKeyAddress(APP.getInstance()))) {
                                    AccountUtils.setWalletContractVersion(APP.getInstance(), version.data.get(i).contractVersion);
                                    if (version.data.get(i).extra != null && version.data.get(i).extra.whenNotActivate != null) {
                                        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:CREATE_WALLET_GUARDIAN_MODE",
                                                version.data.get(i).extra.whenNotActivate.createGuardianMode);
                                    }
                                } else {
                                    versionValid = false;
                                }
                                break;
                            }
                        }
                        // An empty list sets quanolio:WALLET_NO_CREATE, but the version still
                        // counts as valid.
                        if (version.data.size() == 0) {
                            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_NO_CREATE", "true");
                        }
                    }
                }
                // A valid version clears WALLET_NO_INVALID and calls SharedUserSettings.l(). The
                // backup step runs only when refresh is true.
                walletVersionValid = versionValid;
                if (versionValid) {
                    WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_NO_INVALID", "");

                    SharedUserSettings.getShared(APP.getInstance()).l();
                    if (refresh) {
                        backupToGoogleDrive();
                    }
                } else {
                    WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_NO_INVALID", "true");
                    new AppAlertDialog(MainActivity.this)
                            .y(AppResources.getString(2131887299)).p(AppResources.getString(2131889079))
                            .w(8)
                            .show();
                }
            }

            @Override
            public void run() {
                if (AccountUtils.getCurrentWallet(APP.getInstance()) == null) {
                    return;
                }
                int step = AccountUtils.getCreateWalletSource(APP.getInstance());
                if ((step != CurrentWalletState.c.RECOVER_GUARDIAN.ordinal() && step != CurrentWalletState.c.RECOVER_CREATE.ordinal())
                        || AccountUtils.isDexWalletReady(APP.getInstance())) {
                    BackendApiClient.sharedClient(APP.getInstance()).a().b.w(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                            .I(IoScheduler.io())
                            .v(SchedulerProvider.getScheduler())
                            .E(version -> handleVersion(flag, version), error -> ignoreVersionError(error));
                }
            }
        }).start();
    }

    /**
     * Debug dump for ShowTestInfo events. It gathers the creation flags, debug messages, and
     * wallet and account values into a JsonFieldMap and shows its string form in a plain
     * AlertDialog. With no current wallet, the literals "1" and "2" are put in place of the wallet
     * fields.
     */
    public final void showTestInfoDialog() {
        JsonFieldMap info = new JsonFieldMap();
        WalletEntity wallet = AccountUtils.getCurrentWallet(getApplicationContext());

        info.put("checkCreating", checkCreating);
        info.put("walletCreated", walletCreated);
        info.put("walletCreating", walletCreating);
        info.put("getWalletPause", getWalletPause);
        info.put("checkFresh", checkFresh);
        info.put("breakCheck", breakCheck);
        info.put("crashMsg", crashMsg);
        info.put("checkUpgradeStatus", checkUpgradeStatus);
        info.put("getMnemonic", wallet != null ? wallet.getMnemonic() : "1");
        info.put("getIv", wallet != null ? wallet.getIv() : "2");

        info.put("sleepCrashMsg", sleepCrashMsg);
        info.put("owner", CurrentWalletState.getOwnerKeyAddress(getApplicationContext()));
        info.put("ens", AccountUtils.getContractWalletEns(getApplicationContext()));
        info.put("wallet", CurrentWalletState.getCurrentWalletAddress(getApplicationContext()));
        info.put("walletSource", AccountUtils.getCreateWalletSource(getApplicationContext()));
        info.put("walletFinished", AccountUtils.isWalletCreatedOrFinished(getApplicationContext()));
        info.put("curApiKey", AccountUtils.getContractWalletApiKey(getApplicationContext()));
        info.put("walletApiKey", BackendWalletRecord.getInstance(getApplicationContext()).n());
        info.put("createStep", AccountUtils.getCreateWalletStep(getApplicationContext()));
        info.put("refreshWalletStatus", refreshWalletStatus);
        info.put("serverGetStatus", serverGetStatus);
        info.put("createApiSig", TransactionServiceState.B);
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) getActivityRef().get());
        builder.setMessage(info.toString());
        builder.show();
    }

    /**
     * tabIndex starts at 0, and selectTab runs at the end on every path, so any link that does not
     * pick a tab leaves the home tab selected. Banner links are split into a target class, a path,
     * and "&"-separated parameters.
     */
    public final void handleIntentLink(Intent intent) {

        int tabIndex = 0;
        if (intent != null) {
            intent.getStringExtra("extraData");
            String intentType = intent.getStringExtra("extraType");
            String dynamicLink = intent.getStringExtra("bannerLink");
            if (TextChecks.isNotEmpty(dynamicLink)) {
                Class intentCls = AppRoutes.screenOf(dynamicLink);
                String addition = AppRoutes.paramsOf(dynamicLink);
                String link = AppRoutes.pathOf(dynamicLink);
                String[] additionParam = addition.split("&");
                if (intentCls != null) {
                    // This target calls SharedUserSettings' i(this) instead of navigating.
                    if (intentCls == SharedUserSettings.class) {
                        SharedUserSettings.getShared(APP.getInstance()).i(this);
                    } else if (intentCls == MainActivity.class) {
                        // Trade links act only when panelFour is visible. For example, parameters
                        // "market=A-B&x=1" give market "A-B", with base "A" and quote "B". A known
                        // market is posted sticky, so a sticky subscriber that registers later
                        // still receives it. This is followed by sub-page 0 for swap or 1 for
                        // orderbook.
                        if ("trade/swap".equalsIgnoreCase(link) || "trade/orderbook".equalsIgnoreCase(link)) {
                            if (binding.panelFour.getVisibility() == View.VISIBLE) {
                                tabIndex = 2;
                                String market = "";
                                for (int j = 0; j < additionParam.length; j++) {
                                    if (additionParam[j].contains("market="))
                                        market = additionParam[j].replace("market=", "");
                                }
                                GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(APP.getInstance()).r(market);
                                if (ammMarket != null) {
                                    TradingPair pair = TradingPair.builder()
                                            .baseSymbol(market.split("-")[0])
                                            .quoteSymbol(market.split("-")[1])
                                            .description(market)
                                            .build();

                                    EventBus.getDefault().postSticky(new EventBusDexChangeItem(EventBusType.DEXChangeItem, pair));
                                    if ("trade/swap".equalsIgnoreCase(link)) {
                                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade,0));
                                    } else {
                                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade,1));
                                    }
                                }
                            }
                        } else if ("earn/overview".equalsIgnoreCase(link)) {
                            // earn/overview picks tab 3 and profile picks tab 4; showTabFragment
                            // treats those as the earn and vault slots.
                            tabIndex = 3;
                        } else if ("profile".equalsIgnoreCase(link)) {
                            tabIndex = 4;
                        }
                    } else if (intentCls == AmmListActivity.class || intentCls == SystemSecurityActivity.class ||
                            intentCls == GuardianManagerActivity.class ||
                            intentCls == RedPacketActivity.class ||
                            intentCls == RedPacketChooseTypeActivity.class ||
                            intentCls == MyInvestmentActivity.class
                    ) {
                        getRouter().navigateTo(intentCls);
                    } else if (intentCls == AmmInActivity.class) {
                        String market = "";
                        for (int j = 0; j < additionParam.length; j++) {
                            if (additionParam[j].contains("market=")) {
                                market = additionParam[j].replace("market=", "");
                            }
                        }
                        // Needs a pool known to AmmPoolStore. The market and pool address are
                        // passed to the screen; otherwise nothing opens.
                        GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(APP.getInstance()).r(market);
                        if (ammMarket != null) {
                            getRouter().addParam("market", market);
                            getRouter().addParam("poolAddress", ammMarket.address);
                            getRouter().navigateTo(intentCls);
                        }
                    } else if (intentCls == GuardiansActivity.class) {
                        getRouter().navigateTo(intentCls);
                    } else if (intentCls == LidoTradeActivity.class) {
                        String lidoType = "";
                        for (int j = 0; j < additionParam.length; j++) {
                            if (additionParam[j].contains("type=")) {
                                lidoType = additionParam[j].replace("type=", "");
                            }
                        }
                        // The one type value tested here, in any letter case, opens the first
                        // pair; any other value, or none, opens the second. Both calls pass 0.
                        if ("ROCKETPOOL".equalsIgnoreCase(lidoType)) {
                            LidoTradeActivity.openTrade(this, "RETH-ETH", 0);
                        } else {
                            LidoTradeActivity.openTrade(this, "WSTETH-ETH", 0);
                        }
                    } else if (intentCls == DualInvestmentActivity.class) {
                        String token = "";
                        for (int j = 0; j < additionParam.length; j++) {
                            if (additionParam[j].contains("token=")) {
                                token = additionParam[j].replace("token=", "");
                            }
                        }
                        // token stays empty when the link carries no token parameter.
                        DualInvestmentActivity.launch(this, token);
                    }
                }
            } else {
                // Without a banner link, the intent may come from a notification. The shared
                // notificationId is reset to 0 once it is above 100, and a non-empty extraType is
                // routed to handleNotificationIntent.
                if (LrcFirebaseMessagingService.notificationId > 100) {
                    LrcFirebaseMessagingService.notificationId = 0;
                }
                if (TextChecks.isNotEmpty(intentType)) {
                    handleNotificationIntent(intent);
                }
            }
        }
        selectTab(tabIndex);
    }

    /**
     * Acts only on a data URI that QrCodeParser classifies as WALLET_CONNECT; other URIs are
     * ignored here.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                QRCodeType type = QrCodeParser.getQrCodeType(data.toString());
                if (type == QRCodeType.WALLET_CONNECT) {
                    // start wallet connection.
                    openWalletConnect(data.toString());
                }
            }
        }
    }


    /**
     * When RemoteSettings.get(...).B() is "true", either LayerChecker.isDexCreateAllowed() or WalletScreenHelper.checkWalletCreated() must hold; otherwise WalletScreenHelper.checkWalletCreated() alone
     * decides.
     */
    public final void openWalletConnect(String content) {
        if ("true".equalsIgnoreCase(RemoteSettings.get(APP.getInstance()).B())) {
            if (!LayerChecker.isDexCreateAllowed() && !WalletScreenHelper.checkWalletCreated()) return;
        } else if (!WalletScreenHelper.checkWalletCreated()) {
            return;
        }
        // Once the check passes, n2a.u().I gets the content with this activity and connectState is
        // reset to 0. The screen then opens with the content as "url", and a funnel event is
        // logged with the "start-" prefix.
        n2a.u().I((Activity) getActivityRef().get(), content);
        WalletConnectActivity.connectState = 0;
        getRouter().addParam("url",content);
        getRouter().navigateTo(WalletConnectActivity.class);
        FunnelAnalytics.logWalletConnectEvent("start-" + content);
    }

    public final void doSaveAppVersion() {
        saveAppVersion();
    }

    /**
     * Stores the running version name when nothing is stored yet or compareVersions(stored,
     * running) is negative. A zero or positive result leaves the stored value. It runs on the
     * thread started in onCreate.
     */
    public final void saveAppVersion() {
        String curSaved = (String) WalletPrefsStore.readValue(getApplicationContext(), "saved_app_version", "");
        String appVersion = AppEnvironment.getVersionName(getApplicationContext());
        boolean needSave = false;
        if (TextChecks.isEmpty(curSaved) || AppEnvironment.compareVersions(curSaved, appVersion) < 0) {
            needSave = true;
        }
        if (needSave) {
            WalletPrefsStore.writeValue(getApplicationContext(), "saved_app_version", appVersion);
        }
    }

    /**
     * Returns while an app update is flagged; otherwise it calls
     * AccountUtils.needsContractUpgrade.
     */
    public void checkUpdateRedPoint() {
        if (UpdateUtil.hasNewVersion) {
            return;
        }
        AccountUtils.needsContractUpgrade(getApplicationContext());
    }


    /**
     * Routes a notification tap to the screen resolved from extraType. When the notification names
     * another wallet or network, it switches wallet first.
     */
    public final void handleNotificationIntent(Intent intent) {
        String data = intent.getStringExtra("extraData");
        String type = intent.getStringExtra("extraType");
        Class cls = LrcFirebaseMessagingService.resolveActivityClass(type);
        // the notification may belong to another wallet or network than the current one
        String walletAddress = intent.getStringExtra("walletAddress");
        String network = intent.getStringExtra("network");
        // Both walletAddress and network must be present for a switch. The last valid wallet whose
        // contract address and network both match is chosen, and with no match the notification is
        // dropped.
        if (TextChecks.isNotEmpty(walletAddress) &&
                TextChecks.isNotEmpty(network) &&
                (!CurrentWalletState.getCurrentWalletAddress(APP.getInstance()).equalsIgnoreCase(walletAddress) ||
                        !AccountUtils.getNetworkTypeName(APP.getInstance()).equalsIgnoreCase(network))
        ) {
            List<WalletEntity> wallets = AccountUtils.getValidWallets(APP.getInstance());
            int target = -1;
            for (int i = 0; i < wallets.size(); i++) {
                if (wallets.get(i).getContractAddress().equalsIgnoreCase(walletAddress) &&
                        AccountUtils.getWalletNetworkName(APP.getInstance(), wallets.get(i)).equalsIgnoreCase(network)) {
                    target = i;
                }
            }
            if (target == -1) {
                return;
            }
            showDefaultOverlay();
            // On success, the overlay is hidden, tab 0 and WalletChange are posted, and the target
            // opens with the extras; an error only hides the overlay. setIntent(null) stops a
            // later getIntent() from replaying the notification.
            WalletBootstrap.switchToWallet(wallets.get(target), new CompletionCallback() {
                @Override
                public void onCompleted(){

                }

                @Override
                public void onError(Throwable e){
                    hideOverlay();
                }

                @Override
                public void onSuccess(){
                    hideOverlay();
                    EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                    if (cls != null && cls != MainActivity.class) {
                        getRouter().addParam("extraType", type);
                        getRouter().addParam("extraData", data);
                        getRouter().navigateTo(cls);
                        setIntent(null);
                    }
                }
            });
            return;
        }
        // Notifications for the current wallet open the target directly. A null target, or
        // MainActivity itself, opens nothing.
        if (cls != null && cls != MainActivity.class) {
            getRouter().addParam("extraType", type);
            getRouter().addParam("extraData", data);
            getRouter().navigateTo(cls);
            setIntent(null);
        }
    }

    /**
     * Proceeds only while resumed, while PWD_CHANGE_CONFIRM is empty, and for the two recovery
     * sources; it then calls AccountUtils.isDexWalletReady.
     */
    public final void refreshHebao2FaStatus() {
        if (!resumed) return;

        if (TextChecks.isNotEmpty((String) WalletPrefsStore.readValue(APP.getInstance(), "PWD_CHANGE_CONFIRM", ""))) {
            return;
        }
        int step = AccountUtils.getCreateWalletSource(APP.getInstance());
        if (step != CurrentWalletState.c.RECOVER_GUARDIAN.ordinal() &&
                step != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            return;
        }
        AccountUtils.isDexWalletReady(APP.getInstance());
    }

    public final void updateDataLoadingState(boolean dataLoaded) {
    }

    /**
     * Runs on the thread started by triggerApproveCheck. Each pass reads the approval id. A
     * positive id queries its detail and sleeps 15 s; a zero or negative id ends the loop and
     * starts master-copy polling. The response arrives asynchronously and may end the loop by
     * clearing the flag.
     */
    public final void pollApproveStatus() {
        approveLoopRunning = true;
        try {
            while (approveLoopRunning) {
                long approveId = SharedUserSettings.getShared(APP.getInstance()).q();
                if (approveId > 0L) {
                    BackendApiClient.sharedClient(APP.getInstance()).a().H(String.valueOf(approveId))
                            .I(IoScheduler.io())
                            .v(SchedulerProvider.getScheduler())
                            .G(new RxSubscriber<GetApproveDetailResponse>() {
                                @Override
                                public void onNext(GetApproveDetailResponse response) {
                                    unsubscribe();
                                    if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                                        return;
                                    }
                                    // The approval counts for this wallet when
                                    // signedRequest.wallet matches the current address or, failing
                                    // that, when userOpData.sender does. Otherwise the response is
                                    // ignored.
                                    if (!response.data.approve.signedRequest.wallet.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))) {
                                        UserOperation userOpData = response.data.approve.userOpData;
                                        if (userOpData == null || !userOpData.sender.equalsIgnoreCase(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))) {
                                            return;
                                        }
                                    }
                                    // Status 1 or 2 clears the approval id, calls E(true), ends
                                    // the loop and starts master-copy polling. Status 4 clears the
                                    // stored master copy and the id, calls E(false) and ends the
                                    // loop. Any other status keeps polling; for example, id 42
                                    // returning status 4 stops after one pass.
                                    if (response.data.approve.approveMetaTxStatus == 2 || response.data.approve.approveMetaTxStatus == 1) {
                                        // Approved
                                        SharedUserSettings.getShared(APP.getInstance()).F(0L);
                                        SharedUserSettings.getShared(APP.getInstance()).E(true);
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                        approveLoopRunning = false;
                                        startMasterCopyPolling();
                                    } else if (response.data.approve.approveMetaTxStatus == 4) {
                                        approveLoopRunning = false;
                                        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:current_master_copy", "");
                                        SharedUserSettings.getShared(APP.getInstance()).F(0L);
                                        SharedUserSettings.getShared(APP.getInstance()).E(false);
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    unsubscribe();
                                    // A request error ends the loop; triggerMasterCopyCheck can
                                    // start it again later.
                                    approveLoopRunning = false;
                                }
                            });
                    Thread.sleep(15 * 1000);
                } else {
                    approveLoopRunning = false;
                    startMasterCopyPolling();
                    break;
                }

            }
        } catch (Exception e) {
            // An interrupt during the sleep, or any other exception, also ends the loop.
            approveLoopRunning = false;
            e.printStackTrace();
        }
    }

    /**
     * Runs on the thread started by startMasterCopyPolling. It asks SharedUserSettings' m() every
     * 15 s while the flag holds, and an error callback stops the loop.
     */
    public final void pollMasterCopyChange() {
        masterCopyLoopRunning = true;
        while (masterCopyLoopRunning) {
            try {
                SharedUserSettings.getShared(APP.getInstance()).m(new CompletionCallback() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        masterCopyLoopRunning = false;
                    }

                    @Override
                    public void onSuccess() {
                        // Polling ends when SharedUserSettings.C() is false or the current master copy equals the
                        // value stored under quanolio:current_master_copy. The stored value is
                        // then cleared along with the approval id.
                        if (!SharedUserSettings.getShared(APP.getInstance()).C() || SharedUserSettings.getShared(APP.getInstance()).s().walletCurrentMasterCopy
                                .equalsIgnoreCase((String) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:current_master_copy", ""))) {
                            masterCopyLoopRunning = false;
                            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:current_master_copy", "");
                            SharedUserSettings.getShared(APP.getInstance()).F(0L);
                            SharedUserSettings.getShared(APP.getInstance()).E(false);

                            // After the toast, V2-or-later wallets refresh the backend wallet
                            // record. Older wallets call H0 and may clear the stored guardians.
                            AppToast.showWarning(AppResources.getString(2131886676));
                            if (AccountUtils.isV2OrLaterWallet(APP.getInstance())) {
                                BackendWalletRecord.getInstance(APP.getInstance()).x(false, null);
                            } else {
                                BackendApiClient.sharedClient(getApplicationContext()).a().H0();
                                String upgradeAddress = SharedContractRegistry.getShared(getApplicationContext()).u();
                                // LocalDataStore.clearGuardians runs only when ef.r(...).u() matches one of the two listed
                                // addresses, case-insensitively.
                                if (TextChecks.isNotEmpty(upgradeAddress) &&
                                        (upgradeAddress.compareToIgnoreCase("0x2383B84f55385752232ad5E7Cbde2410B3Cb2917") == 0
                                                || upgradeAddress.compareToIgnoreCase("0x750F41B0AbAf33fA79287a80eFa714171feEDDe2") == 0)
                                )
                                    LocalDataStore.clearGuardians(APP.getInstance());
                            }

                            checkAccountMigration();
                            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                        }

                    }
                });

                // Exceptions, such as an interrupt, are printed, and the loop carries on while the
                // flag holds.
                Thread.sleep(15 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs Play services. Recovered wallets wait until the DEX wallet is ready, and a non-empty
     * GOOGLE_BACKUP_STATUS and wallet address are both required before w() receives the owner key
     * address.
     */
    public final void backupToGoogleDrive() {
        if (GoogleDriveBackup.isPlayServicesAvailable()) {
            int step = AccountUtils.getCreateWalletSource(APP.getInstance());
            if ((step == CurrentWalletState.c.RECOVER_GUARDIAN.ordinal() ||
                    step == CurrentWalletState.c.RECOVER_CREATE.ordinal()) && !AccountUtils.isDexWalletReady(APP.getInstance())) {
                return;
            }
            if (TextChecks.isNotEmpty((String) WalletPrefsStore.readValue(APP.getInstance(), "GOOGLE_BACKUP_STATUS", ""))
                    && TextChecks.isNotEmpty(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
            ) {
                GoogleDriveBackup.get(APP.getInstance()).w(CurrentWalletState.getOwnerKeyAddress(APP.getInstance()));
            }
        }
    }

    /**
     * Only smart wallets that are created or finished and have a ready DEX wallet start the loop.
     * walletSyncing is set here before the thread starts, so a second call made after this one
     * returns starts no further loop.
     */
    public final void startWalletSyncCheck() {
        if (!AccountUtils.isSmartWallet(APP.getInstance())) {
            return;
        }
        if (AccountUtils.isWalletCreatedOrFinished(getApplicationContext()) && AccountUtils.isDexWalletReady(APP.getInstance())) {
            if (walletSyncing) {
                return;
            }
            walletSyncing = true;
            new Thread(() -> pollWalletSyncStatus()).start();
        }
    }

    /**
     * Loops while BackendWalletRecord's B() holds, refreshing the record every 15 s. Status 3
     * passes 37 to UserOpManager's a0, posts WalletCreateCompleteUnsafe and clears walletSyncing.
     * The loop itself keeps going until B() is false.
     */
    public final void pollWalletSyncStatus() {
        while (BackendWalletRecord.getInstance(APP.getInstance()).B()) {
            BackendWalletRecord.getInstance(APP.getInstance()).x(false, new BackendWalletRecord.a() {
                @Override
                public void a(int result) {
                    if (result == 0) {
                        GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(getApplicationContext()).m();
                        if (userData != null) {
                            serverGetStatus = userData.status;
                            if (userData.status.intValue() == 3) {
                                UserOpManager.getInstance(APP.getInstance()).a0(37);
                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateCompleteUnsafe));
                                walletSyncing = false;
                            }
                        }
                    }
                }
            });
            try {
                Thread.sleep(15 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        walletSyncing = false;
    }

    /**
     * Called on the UI thread from onCreateSuccess and onRecoverSuccess. It marks the wallet as
     * not counterfactual, posts WalletStatusUpdate, reopens both sockets and refreshes the main
     * page if it is visible.
     */
    public final void refreshWalletState() {
        AccountUtils.setWalletCounterFactual(APP.getInstance(), false);
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        WalletSocket.get(APP.getInstance()).n();
        DexMarketSocket.get(APP.getInstance()).B();
        if (mainFragment != null && mainFragment.isVisible()) {
            if (mainFragment instanceof MainPageNewFragment) {
                ((MainPageNewFragment) mainFragment).refreshData();
            }
        }
        // V1 wallets with a ready DEX wallet reload points. clearMnemonicEncryption then receives
        // DexAccountChecker's q0() and the ready flag.
        if (AccountUtils.isDexWalletReady(APP.getInstance()) && AccountUtils.isV1Wallet(APP.getInstance())) {
            PointsManager.getInstance(getApplicationContext()).h(null);
        }
        AccountUtils.clearMnemonicEncryption(this, DexAccountChecker.getInstance(APP.getInstance()).q0(), AccountUtils.isDexWalletReady(APP.getInstance()));
    }

    /**
     * Skipped once the beginner-mode key exists, and when AccountStore.isValid rejects the account.
     */
    public final void loadDualInvestmentMode() {
        if (WalletPrefsStore.hasKey(this, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON")) {
            return;
        }
        Account account = AccountStore.getAccount(this);
        if (!AccountStore.isValid(account)) {
            return;
        }
        // Requests with the account's api key and id, 1, 0 and two nulls. The result goes to
        // handleDualInvestmentResponse, and errors are dropped.
        new DexClient().m(account.apiKey, account.getAccountId().intValue(), 1, 0, null, null)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> handleDualInvestmentResponse(response), error -> ignoreDualInvestError(error));
    }

    /**
     * Called on WalletChange before forceSelectTab(0). It recovers the slots by tag, resets the
     * main page's data, and removes the other four fragments with their fields nulled, so their
     * tabs are built fresh. commitNowAllowingStateLoss applies the removal at once, before the
     * next transaction starts.
     */
    public final void refreshWalletData2() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mainFragment == null) {
            mainFragment = fragmentManager.findFragmentByTag("TAG1");
        }
        if (marketFragment == null) {
            marketFragment = fragmentManager.findFragmentByTag("TAG2");
        }
        if (tradeFragment == null) {
            tradeFragment = fragmentManager.findFragmentByTag("TAG3");
        }
        if (earnFragment == null) {
            earnFragment = fragmentManager.findFragmentByTag("TAG4");
        }
        if (vaultFragment == null) {
            vaultFragment = fragmentManager.findFragmentByTag("TAG5");
        }
        if (mainFragment != null && mainFragment instanceof MainPageNewFragment) {
            ((MainPageNewFragment) mainFragment).resetData();
        }
        if (marketFragment != null) {
            transaction.remove(marketFragment);
            marketFragment = null;
        }
        if (tradeFragment != null) {
            transaction.remove(tradeFragment);
            tradeFragment = null;
        }
        if (earnFragment != null) {
            transaction.remove(earnFragment);
            earnFragment = null;
        }
        if (vaultFragment != null) {
            transaction.remove(vaultFragment);
            vaultFragment = null;
        }
        transaction.commitNowAllowingStateLoss();
    }

    // Selects the tab even when it is already the current one
    public synchronized void forceSelectTab(int tabIndex) {
        // Skips selectTab's same-tab check, so showTabFragment runs even when tabIndex is already
        // current.
        tabIcons[currentTab].setSelected(false);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131099837));
        currentTab = tabIndex;
        lastSelectedTab = tabIndex;
        tabIcons[tabIndex].setSelected(true);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131100702));
        showTabFragment(tabIndex);
    }

    /**
     * Maps backend result codes to error toasts. 200, 111002 and any code not listed show nothing.
     * For example, 429 shows a toast, while 111002 leaves the else-if chain before the inner
     * checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HttpResponseCode response) {
        if (response == null) {
            return;
        }
        long responseCode = response.code;
        if (responseCode == 200L) {
            return;
        }
        if (responseCode == 109148L) {
            AppToast.showError(AppResources.getString(2131888104));
        } else if (responseCode == 109130L) {
            AppToast.showError(AppResources.getString(2131886995));
        } else if (responseCode == 109146L) {
            AppToast.showError(AppResources.getString(2131887939));
        } else if (responseCode != 111002L) {
            if (responseCode == 109150L) {
                AppToast.showError(AppResources.getString(2131887174));
            } else if (responseCode == 109136L) {
                AppToast.showError(AppResources.getString(2131887343));
            } else if (responseCode == 109128L) {
                AppToast.showError(AppResources.getString(2131887018));
            } else if (responseCode == 109129L) {
                AppToast.showError(AppResources.getString(2131889106));
            } else if (responseCode == 109153L) {
                AppToast.showError(AppResources.getString(2131887942));
            } else if (responseCode == 109155L) {
                AppToast.showError(AppResources.getString(2131887893));
            } else if (responseCode == 102011L) {
                AppToast.showError(AppResources.getString(2131886145));
            } else if (responseCode == 113000L) {
                AppToast.showError(AppResources.getString(2131888071));
            } else if (responseCode == 113001L) {
                AppToast.showError(AppResources.getString(2131887429));
            } else if (responseCode == 113002L) {
                AppToast.showError(AppResources.getString(2131888069));
            } else if (responseCode == 113003L) {
                AppToast.showError(AppResources.getString(2131887431));
            } else if (responseCode == 113005L) {
                AppToast.showError(AppResources.getString(2131888070));
            } else if (responseCode == 113006L) {
                AppToast.showError(AppResources.getString(2131888068));
            } else if (responseCode == 429L) {
                AppToast.showError(AppResources.getString(2131888334));
            } else if (responseCode == 100209L) {
                AppToast.showError(AppResources.getString(2131889147));
            } else if (responseCode == 114002L) {
                AppToast.showError(AppResources.getString(2131887832));
            } else if (responseCode == 109187L) {
                AppToast.showError(AppResources.getString(2131887155));
            }
        }
    }

    /** Whether the main screen is alive (created and not yet destroyed). */
    public static boolean isRunning;

    /** Set when the user confirmed the layer-1 wallet creation card. */
    public static boolean createConfirmed;
}
