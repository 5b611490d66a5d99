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
import com.walletconnect.an;
import com.walletconnect.ba1;
import com.walletconnect.ce5;
import com.walletconnect.cg3;
import com.walletconnect.cl7;
import com.walletconnect.da8;
import com.walletconnect.ef;
import com.walletconnect.eg7;
import com.walletconnect.el7;
import com.walletconnect.em;
import com.walletconnect.ez2;
import com.walletconnect.f72;
import com.walletconnect.fc;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.h21;
import com.walletconnect.i60;
import com.walletconnect.ia3;
import com.walletconnect.ie1;
import com.walletconnect.if_;
import com.walletconnect.ik5;
import com.walletconnect.jh3;
import com.walletconnect.jo;
import com.walletconnect.kf;
import com.walletconnect.kn7;
import com.walletconnect.l91;
import com.walletconnect.lia;
import com.walletconnect.lo6;
import com.walletconnect.lp2;
import com.walletconnect.m4;
import com.walletconnect.maa;
import com.walletconnect.mb8;
import com.walletconnect.me6;
import com.walletconnect.mk4;
import com.walletconnect.mz3;
import com.walletconnect.n2a;
import com.walletconnect.nf3;
import com.walletconnect.nj9;
import com.walletconnect.nt8;
import com.walletconnect.o05;
import com.walletconnect.oq1;
import com.walletconnect.p06;
import com.walletconnect.pd7;
import com.walletconnect.pda;
import com.walletconnect.ph7;
import com.walletconnect.qf8;
import com.walletconnect.qi1;
import com.walletconnect.qw1;
import com.walletconnect.sha;
import com.walletconnect.sj4;
import com.walletconnect.t05;
import com.walletconnect.tf;
import com.walletconnect.th8;
import com.walletconnect.tv0;
import com.walletconnect.tz4;
import com.walletconnect.uh9;
import com.walletconnect.ut8;
import com.walletconnect.v17;
import com.walletconnect.vc9;
import com.walletconnect.vg3;
import com.walletconnect.vs8;
import com.walletconnect.vz9;
import com.walletconnect.wb;
import com.walletconnect.wg3;
import com.walletconnect.ww;
import com.walletconnect.xt8;
import com.walletconnect.y70;
import com.walletconnect.yg8;
import com.walletconnect.yu5;
import com.walletconnect.z53;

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

public class MainActivity extends BaseActivity {

    public static FragmentActivity currentActivity;
    public Fragment mainFragment;
    public Fragment marketFragment;
    public Fragment tradeFragment;
    public Fragment earnFragment;
    public Fragment vaultFragment;
    public static boolean isForeground = true;
    public ActivityMainBinding binding;
    public ce5 viewHelper;
    public long lastBackPressTime = 0L;
    public int currentTab;
    public int lastSelectedTab = 0;
    public ImageView[] tabIcons;
    public TextView[] tabLabels;
    public static int requestCodeFirst = 1001;
    public static int requestCodeSecond = 1002;
    public static int requestCodeThird = 1003;
    public static String layer1Tag = "L1";
    public static String layer2Tag = "L2";
    /**
     * Compared case-insensitively to layer1Tag and layer2Tag, and changed by the ChangeShowLayer
     * event. Any value other than layer1Tag gets the L2 fragments in showTabFragment.
     */
    public static String currentLayer = "L2";
    public xt8 tokenWalletManager;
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
     * The panel handlers map to showTabFragment indexes, not bar positions: home 0, trade 1
     * (market fragment), profile 2 (trade fragment), earn 3, market 4 (vault fragment).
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
     * Written by checkAppVersionAsync and read by onResume for the hourly limit.
     */
    public long lastUpdateCheckTime = 0L;

    /**
     * Runs on a worker thread started from onResume. The timestamp is taken first, so the hourly
     * limit counts from the start of a check. The result reaches the UI through runOnUiThread.
     */
    public final void checkAppVersionAsync() {
        lastUpdateCheckTime = System.currentTimeMillis();
        UpdateUtil.checkUpdate(new WeakReference<>(this), new UpdateUtil.UpdateCallback() {
            @Override
            public void onResult(boolean hasNewVersion) {
                runOnUiThread(() -> showResult(hasNewVersion));
            }

            public final void showResult(boolean hasNewVersion) {
                if (hasNewVersion) {
                    nt8.d(pd7.K(2131886478));
                }
                // The toast follows the callback argument; the red point follows
                // UpdateUtil.hasNewVersion.
                if (UpdateUtil.hasNewVersion) {
                    checkUpdateRedPoint();
                    EventBus.getDefault().post(new EventBusBase(EventBusType.UpdateAboutRedPoint));
                }
            }
        });

        ef.r(getApplicationContext()).W();
        mb8.T(getApplicationContext()).p1();
        nf3.D(APP.getInstance()).x(null);
        ez2.f(APP.getInstance()).r(false,
                lia.b0(APP.getInstance()) + "," + lia.c0(APP.getInstance()),
                lia.W(APP.getInstance()), lia.S(APP.getInstance()));
        // Failures of this tag request are swallowed, so they never affect the update check above.
        if (qf8.c(m4.a(APP.getInstance())) && l91.i0(getApplicationContext()).q0()) {
            try {
                BaseResponseV3<GetAccountResponse> response = (BaseResponseV3) new sj4().r(lia.S(getApplicationContext()))
                        .I(kn7.c())
                        .K().c();
                if (response != null) {
                    m4.e(getApplicationContext(), response.getData().tags);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initOther() {
        //start listening for changes to the network.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in releaseResources.
        registerReceiver(networkReceiver, filter);

        tokenWalletManager = xt8.n(this);
        l91.i0(APP.getInstance()).S0(this);
        loadTokenWallets();

        // set_color defaults to 1. Only the value 2 turns dark mode on, and both flags must carry
        // the same value.
        boolean isDarkMode = ((Integer) el7.g(this, "set_color", Integer.valueOf(1))).intValue() == 2;
        pd7.c = isDarkMode;
        y70.a = isDarkMode;


        // "once" defaults to TRUE and is cleared at once, so this branch runs a single time. It
        // writes placeholder data and sets dataLoaded immediately; later launches load the data
        // through loadRoomData, which sets dataLoaded when it finishes.
        if ((Boolean) el7.g(this, "once", Boolean.TRUE)) {
            el7.q(this, "once", Boolean.FALSE);
            el7.q(this, "GUARDIAN_MOVE_TO_ROOM", Boolean.TRUE);

            lia.V1(getApplicationContext());
            // Must follow loadTokenWallets above, because setDefaultPrices builds one price per
            // token wallet.
            setDefaultEthBalance();
            setDefaultPrices();
            dataLoaded = true;
            ut8.o(APP.getInstance()).H();
            // Same check and write as the delete path in loadRoomData, so a first launch leaves
            // the key as that path does after its delete.
            if (qf8.c(el7.g(APP.getInstance(), "DELETE_ROOM_DATA", ""))) {
                el7.q(APP.getInstance(), "DELETE_ROOM_DATA", "false");
            }
            t05.o(this).A(null);
        } else {
            ut8.o(APP.getInstance());
            loadRoomData();
        }
        resetWalletCaches();
        createCancelled = false;
        // Only CREATE and RECOVER_GUARDIAN change walletCreating here. RECOVER_GUARDIAN with a
        // stored approval id starts at false, so the worker looks up the approval first. Other
        // sources keep the static value, which starts true.
        int step = lia.p0(getApplicationContext());
        if (step == lia.c.CREATE.ordinal()) {
            walletCreating = false;
        } else if (step == lia.c.RECOVER_GUARDIAN.ordinal()) {
            if (lia.f0(APP.getInstance()).longValue() != -1L) {
                walletCreating = false;
            } else {
                walletCreating = true;
            }
        }

        updateDataLoadingState(false);
        if (!lia.P0(getApplicationContext())) {
            f72.d(getApplicationContext()).h();
        }
        updateTabVisibility();
        handleIntentLink(getIntent());
        // Analytics follows FIREBASE_OPEN, which defaults to "true" and is compared ignoring case;
        // any other stored string turns collection off.
        lp2.a = "true".equalsIgnoreCase((String) el7.g(APP.getInstance(), "FIREBASE_OPEN", "true"));
        FirebaseAnalytics.getInstance(APP.getInstance()).setAnalyticsCollectionEnabled(lp2.a);

        // Deferred startup work, three seconds after the main screen is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LanguageManager.getInstance(APP.getInstance()).checkUpdate();
                checkWalletNetworkVersion(true);

                loadDualInvestmentMode();

                nj9.A(APP.getInstance()).t();

                // The flag is cleared before the store opens, so this happens once per process.
                if (UpdateUtil.showSplashUpdate) {
                    UpdateUtil.showSplashUpdate = false;
                    UpdateUtil.openPlayStore(MainActivity.this);
                }
            }
        }, 3000L);
    }

    public void showReferralDialog(String hash, String referrer) {
        new oq1(this)
                .C(this).
                H(hash).
                G(referrer).show();
    }


    @Override
    public void onPrepare() {
        binding.panelTwo.setOnClickListener(this::onHomeTabClick);
        binding.panelFour.setOnClickListener(this::onProfileTabClick);
        binding.panelOne.setOnClickListener(this::onEarnTabClick);
        binding.panelFive.setOnClickListener(this::onMarketTabClick);
        binding.panelThree.setOnClickListener(this::onTradeTabClick);
    }

    /**
     * These are process-wide ON_STOP and ON_START events. They fire when the whole app leaves or
     * returns to the foreground, not on this activity's own stop and start.
     */
    public final void registerLifecycleObserver(){
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onEnterBackground() {
                //App in background
                EventBus.getDefault().post(new EventBusAppLifeChangeData(EventBusType.APPLifeChange,true));
                wg3.c();
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onEnterForeground() {
                //App in foreground
                ie1.e(APP.getInstance()).d();
                o05 marketDataManager = o05.I(APP.getInstance());
                tz4.x(APP.getInstance()).X();
                h21.j(APP.getInstance()).x();
                da8.d(APP.getInstance()).m();
                i60.f(APP.getInstance()).c();
                EventBus.getDefault().post(new EventBusAppLifeChangeData(EventBusType.APPLifeChange,false));
                // Pending t05 entries on return trigger a market reload and reset the t05 flags.
                if(t05.o(APP.getInstance()).t().size()>0) {
                    marketDataManager.f0(marketDataManager.M(), null);
                    t05.o(APP.getInstance()).A(null);
                    t05.o(APP.getInstance()).E(false);
                    t05.o(APP.getInstance()).F(false);
                    o05.I(APP.getInstance()).e0(null);
                }
                wg3.b();
                vs8.d(APP.getInstance()).e();
                ez2.f(APP.getInstance()).r(false,
                        lia.b0(APP.getInstance())+","+lia.c0(APP.getInstance()),
                        lia.W(APP.getInstance()), lia.S(APP.getInstance()));
            }
        });
    }

    @Override
    public void bindLayout() {
        binding = (ActivityMainBinding) DataBindingUtil.setContentView(this, 2131493023);
        viewHelper = new ce5(this);
    }


    /**
     * Same index, or an index outside 0..4, is a no-op. The old tab is unhighlighted before
     * currentTab changes, because it is looked up through currentTab.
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
        currentTab = tabIndex;
        lastSelectedTab = tabIndex;

        tabIcons[tabIndex].setSelected(true);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131100702));

        showTabFragment(tabIndex);
    }

    /**
     * Array order must match the showTabFragment indexes. Element 0 starts highlighted to match
     * currentTab 0.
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

    public final void resetWalletCaches() {
        ba1.k(this).m();
        mk4.d(this).g();
        if (lia.N0(getApplicationContext())) {
            me6.e(getApplicationContext()).h(null);
        }
        if_.f(getApplicationContext()).i();
        uh9.p(APP.getInstance()).B();
        mb8.T(APP.getInstance()).q1();
        th8.f(APP.getInstance()).n(null);
    }

    /**
     * One zero price per token wallet, set both as the string "0" and as 0.0.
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
        eg7.w(this, prices);
        t05.o(this).D(prices);
    }

    @Override
    public void initData() {
        qw1.a = qw1.b(this)[1];
        initTabViews();

        // Tab 0 is shown directly because currentTab already starts at 0, and selectTab(0) would
        // return at once.
        showTabFragment(0);

        // The trade slot is filled and hidden up front, so it exists before its first selection;
        // showTabFragment swaps it later if the layer needs another type.
        tradeFragment = new DexTradeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(2131297579, tradeFragment, "TAG3")
                .hide(tradeFragment).commit();

        // isRecreate stays set until this line clears it, and each onResume calls recreate() while
        // it is set. The instance that clears it opens tab 3.
        if ((Boolean) el7.g(this, "isRecreate", Boolean.FALSE)) {
            selectTab(3);
            el7.q(this, "isRecreate", Boolean.FALSE);
        }

        binding.logoImage.setOnClickListener(v -> onWalletConnectClick(v));
    }

    private void onWalletConnectClick(View v){
        if (ww.b(1L)) {
            return;
        }
        getRouter().addParam("url","");
        getRouter().navigateTo(WalletConnectActivity.class);
    }

    public final void checkAccountMigration() {
        if (gh3.s0()) return;

        // Outside lia.I, and for RECOVER_CREATE, lia.G must pass both checks below before
        // migration goes on.
        if (!lia.I(APP.getInstance()) || lia.p0(APP.getInstance()) == lia.c.RECOVER_CREATE.ordinal()) {
            String address = lia.G(getApplicationContext());
            if (qf8.c(address) || address.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0)
                return;
        }
        // Returns when l91.i0(...).q0() already holds. Otherwise S0 is called before the worker
        // starts.
        if (l91.i0(APP.getInstance()).q0()) return;
        l91.i0(APP.getInstance()).S0(this);
        // The migration runs on a worker thread; its outcomes reach the UI only through EventBus
        // posts.
        new Thread(() -> migrateAccountIfNeeded()).start();
    }

    /**
     * For MIGRATE_ACCOUNT, an account that isn't created yet is set up when vz9.M(...).N() is
     * non-zero. Other sources without lia.E depend on ba1.k(...).v(true). With lia.E, an existing
     * account only gets l91.i0(...).S().
     */
    public final void migrateAccountIfNeeded() {
        int source = lia.p0(getApplicationContext());
        boolean accountCreated = l91.i0(getApplicationContext()).N(getApplicationContext(), true);
        if (source == lia.c.MIGRATE_ACCOUNT.ordinal()) {
            if (!accountCreated && vz9.M(APP.getInstance()).N() != 0) {
                lia.e1(this, "true");
                if (lia.V1(APP.getInstance())) {
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, 0));
                    l91.i0(APP.getInstance()).V0();
                }
            }
        } else if (!lia.E(APP.getInstance())) {
            if (ba1.k(getApplicationContext()).v(true)) {
                if (!accountCreated) {
                    if (lia.P0(APP.getInstance())) {
                        if (!lia.I(APP.getInstance()) && !nj9.A(APP.getInstance()).G()) {
                            lia.e1(this, "true");
                            if (lia.V1(APP.getInstance())) {
                                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, 0));
                                l91.i0(APP.getInstance()).V0();
                            }
                        } else if (!nj9.A(APP.getInstance()).G() && l91.i0(APP.getInstance()).s0()) {
                            EventBus.getDefault().post(new EventBusBase(EventBusType.DexCreateFirstShowInfo));
                        }
                    }
                } else {
                    l91.i0(getApplicationContext()).r0();
                }
            }
        } else if (accountCreated) {
            l91.i0(getApplicationContext()).S();
        }
    }

    /**
     * Placeholder balance: ETH with 18 decimals and value "0", for the current wallet address.
     */
    private void setDefaultEthBalance() {
        List<BalanceWallet> defaultBalances = new ArrayList<>();
        BalanceWallet bw = new BalanceWallet();
        bw.setSymbol("ETH");
        bw.setTokenAddress("0x0000000000000000000000000000000000000000");
        bw.decimals = 18;
        bw.valueString = "0";
        bw.setWalletAddress(lia.S(APP.getInstance()));
        defaultBalances.add(bw);

        eg7.v(this, defaultBalances);
        em.b0(this).Q0(GetEthBalancesResponse.builder().balances(defaultBalances).build(), true);
    }

    /**
     * ETH is always the first entry. USDT (6 decimals) and LRC (18 decimals) are built only when
     * lia.M0 holds.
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

            if (lia.M0(APP.getInstance())) {
                tw = new TokenWallet();

                tw.setSymbol("USDT");
                tw.setDecimals(6);
                tw.setAddress(cl7.l());
                tw.setImageResId(2131689537);
                tokenWallets.add(tw);

                tw = new TokenWallet();
                tw.setSymbol("LRC");
                tw.setDecimals(18);
                tw.setAddress(cl7.h());
                tw.setImageResId(2131689530);
                tokenWallets.add(tw);
            }

            tokenWalletManager.G(tokenWallets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete path clears the NFT table on a worker thread, and its callback calls loadRoomData
     * again. The key is rewritten just after the delete is subscribed, so that second pass depends
     * on the new value.
     */
    public final void loadRoomData() {
        if (qf8.c(el7.g(APP.getInstance(), "DELETE_ROOM_DATA", ""))) {
            yu5.f(new yu5.a<Void>() {
                @Override
                public void call(yg8<? super Void> subscriber) {
                    LrcDataBase.getInstance(APP.getInstance()).nftDao().deleteAll();
                    loadRoomData();
                }
            }).I(kn7.c())
                    .v(wb.b())
                    .E(v -> ignoreClearResult(v), error -> ignoreClearError(error));
            el7.q(APP.getInstance(), "DELETE_ROOM_DATA", "false");
            return;
        }
        eg7.u(this)
                .E(roomDefaultData -> handleRoomData(roomDefaultData),
                        error -> handleRoomDataError(error));
    }

    /**
     * dataLoaded is set first, which lets onResume refresh the main page from now on.
     */
    public final void handleRoomData(RoomDefaultData roomDefaultData) {
        dataLoaded = true;
        ut8.o(this).J(roomDefaultData.tokens);
        t05.o(this).D(roomDefaultData.prices);
        t05.o(this).A(null);
        tokenWalletManager.F(roomDefaultData.tokenWallets);
        // With no stored balances, the ETH placeholder is used, as on first launch.
        if (roomDefaultData.balanceWallets.size() == 0) {
            setDefaultEthBalance();
        } else {
            em.b0(this).Q0(GetEthBalancesResponse.builder().balances(roomDefaultData.balanceWallets).build(), true);
        }
        // Dex balances are applied only when present and non-empty.
        if (roomDefaultData.balanceDexes != null && roomDefaultData.balanceDexes.size() != 0) {
            em.b0(this).P0(roomDefaultData.balanceDexes, true, true);
        }
        ia3.k(APP.getInstance()).t(roomDefaultData.guardians);
        // Refresh UI
        Fragment fragment = mainFragment;
        if (fragment != null && fragment instanceof MainPageNewFragment) {
            ((MainPageNewFragment) fragment).refreshData();
        }
    }

    /**
     * On a failed load the token list is rebuilt, dataLoaded is still set, and the main page
     * refreshes.
     */
    public final void handleRoomDataError(Throwable errorInfo) {
        dataLoaded = true;
        Log.i("walletbalance", "error数据库数据 " + errorInfo.getMessage());
        loadTokenWallets();
        t05.o(this).A(null);
        Fragment fragment = mainFragment;
        if (fragment != null && fragment instanceof MainPageNewFragment) {
            ((MainPageNewFragment) fragment).refreshData();
        }
    }

    public boolean isMainPageReady() {
        if (mainFragment == null) {
            return false;
        }
        return ((MainPageNewFragment) mainFragment).ready;
    }


    /**
     * Static, so they survive activity recreation and are shared with the worker threads.
     * resetWalletFlags restores the defaults, except walletSyncing and pendingFlag.
     */
    public static boolean walletCreating = true;
    public static boolean walletCreated;
    public static boolean getWalletPause;
    public static boolean checkCreating;
    public static boolean walletSyncing;
    public static boolean createCancelled;
    public boolean walletVersionValid = false;
    public static boolean pendingFlag;

    /**
     * Indexes match showTabFragment: 0 main, 1 market, 2 trade, 3 earn, 4 vault. Only non-null
     * fields are hidden, so a slot not created yet is skipped.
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
     * Shows the fragment for a tab index: 0 main page, 1 market, 2 trade, 3 earn, 4 vault. All
     * share one container under TAG1 to TAG5. A null field is first refilled from the
     * FragmentManager by tag, so an attached fragment is reused rather than added twice. An index
     * outside 0..4 commits an empty transaction.
     */
    synchronized public void showTabFragment(int tabIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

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
                // Without lia.X1, tab 0 holds MainPageNoWalletFragment; with it,
                // MainPageNewFragment. A page of the wrong type is removed and its replacement
                // added under TAG1 in the same transaction, so the tag never names two fragments.
                if (!lia.X1(getApplicationContext())) {
                    el7.q(APP.getInstance(), "sp_migrate", "true");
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
                lp2.b(firebaseAnalytics, "Assets");
                break;
            case 1:    // Markets
                hideFragmentsExcept(transaction, 1);
                if (marketFragment == null) {
                    marketFragment = new MarketControlFragment();
                    transaction.add(2131297579, marketFragment, "TAG2");
                } else {
                    transaction.show(marketFragment);
                }
                lp2.b(firebaseAnalytics, "Markets");
                break;
            case 2:    // Trade
                hideFragmentsExcept(transaction, 2);
                // On L1 the trade slot holds L1TradeFragment when lia.M0 holds, and
                // TaikoTaskFragment otherwise. On L2 it holds DexTradeFragment. A fragment from
                // the other layer is replaced in place under TAG3.
                if (currentLayer.equalsIgnoreCase(layer1Tag)) {
                    if (tradeFragment != null) {
                        // The current page is L2page.
                        if ((tradeFragment instanceof DexTradeControlFragment) || (tradeFragment instanceof DexTradeFragment)) {
                            transaction.remove(tradeFragment);
                            if (lia.M0(APP.getInstance())) {
                                tradeFragment = new L1TradeFragment();
                            } else {
                                tradeFragment = new TaikoTaskFragment();
                            }
                            transaction.add(2131297579, tradeFragment, "TAG3");
                        } else {
                            transaction.show(tradeFragment);
                        }
                    } else {
                        if (lia.M0(APP.getInstance())) {
                            tradeFragment = new L1TradeFragment();
                        } else {
                            tradeFragment = new TaikoTaskFragment();
                        }
                        transaction.add(2131297579, tradeFragment, "TAG3");
                    }
                } else {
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
                lp2.b(firebaseAnalytics, "Trade");
                break;
            case 3:    // Earn
                hideFragmentsExcept(transaction, 3);
                if (currentLayer.equalsIgnoreCase(layer1Tag)) {
                    if (earnFragment != null) {
                        if (earnFragment instanceof InvestFragment) {
                            transaction.remove(earnFragment);
                            // DefiLayer1Fragment is built first and replaced by DappFragment when
                            // lia.M0 is false; only the final instance is added.
                            earnFragment = new DefiLayer1Fragment();
                            if(!lia.M0(APP.getInstance())) {
                                earnFragment = new DappFragment();
                            }
                            transaction.add(2131297579, earnFragment, "TAG4");
                        } else {
                            transaction.show(earnFragment);
                        }
                    } else {
                        earnFragment = new DefiLayer1Fragment();
                        if(!lia.M0(APP.getInstance())) {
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
                updateTabVisibility();
                lp2.b(firebaseAnalytics, "Earn");
                break;
            case 4:    // Vaults
                hideFragmentsExcept(transaction, 4);
                if (vaultFragment == null) {
                    vaultFragment = new VaultControlFragment();
                    transaction.add(2131297579, vaultFragment, "TAG5");
                } else {
                    ((VaultControlFragment) vaultFragment).refreshVaultState();
                    transaction.show(vaultFragment);
                }
                break;
        }

        // State loss is allowed because this also runs from onPostResume and from EventBus
        // handlers that can arrive after the state has been saved. The commit is asynchronous, so
        // a fragment added here isn't visible to findFragmentByTag until it executes; the fields,
        // not the tags, carry the current fragments between calls.
        transaction.commitAllowingStateLoss();
    }

    public static String crashMsg = "";
    public static String sleepCrashMsg = "";
    public static boolean checkFresh;
    public static boolean breakCheck;

    public static void reportWalletCheckError(Throwable error) {
        vc9.a("25");
    }

    /**
     * Six booleans are joined without separators, then comma-separated fields. All six false
     * except walletCreating gives "falsefalsetruefalsefalsefalse," at the start.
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
                lia.G(currentActivity) +
                "," +
                sha.h(currentActivity).n() +
                "," +
                refreshWalletStatus +
                "," +
                serverGetStatus +
                "," +
                vg3.B;
    }

    /**
     * resetWalletFlags restores these starting values. They change only when a server result is
     * written, so a dump shows whether a check has run since.
     */
    public static int refreshWalletStatus = 9999;
    public static int serverGetStatus = 8888;
    public static int checkUpgradeStatus = 7777;
    /**
     * Timestamps for the 5 minute and 5 s limits in onResume.
     */
    public long lastResumeCheckTime = 0L;
    public long lastWalletCheckTime = 0L;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * walletCreating goes back to true, the same starting value the field has.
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
        tf.b().c(1);
        if (savedInstanceState != null) {
            // The saved fragment state is dropped before super.onCreate reads the bundle, so the
            // FragmentManager doesn't restore the old tab fragments. Instead they are rebuilt by
            // initData and showTabFragment. Clearing it after super.onCreate would be
            // too late.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        updateTabVisibility();
        // Static, so it outlives this instance; getDebugInfo reads it.
        currentActivity = this;
        isRunning = true;
        // Unregistered in releaseResources, which runs from both onDestroy and exitApp.
        EventBus.getDefault().register(this);
        FirebaseApp.initializeApp(this);

        if (lia.V1(getApplicationContext())) {
            jh3.k(APP.getInstance()).n();
            qi1.u(APP.getInstance()).B();
        }
        n2a.u().w((Activity) getActivityRef().get());
        ef.r(APP.getInstance()).Y(false);
        ez2.f(APP.getInstance()).r(false, lia.b0(APP.getInstance())+","+lia.c0(APP.getInstance()),
                lia.W(APP.getInstance()), lia.S(APP.getInstance()));
        // Version bookkeeping runs off the main thread.
        new Thread(()->doSaveAppVersion()).start();
        if (lia.V1(getApplicationContext())) {
            vc9.b(getApplicationContext(), "created_daily_user");
        }

        handleDeepLink(getIntent());
        registerLifecycleObserver();
    }

    /**
     * The message shows only when there is no connection and isForeground is set.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean net = ik5.a(context);
                boolean flag = !net && MainActivity.isForeground;
                if (flag) {
                    nt8.b(pd7.K(2131887736));
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();


        if ((Boolean) el7.g(this, "isRecreate", Boolean.FALSE)) {
            recreate();
        }

        getWalletPause = false;

        // 300 * 1000 ms is 5 minutes. The main page refreshes only when visible and dataLoaded is
        // set, so it never refreshes before the stored data has loaded.
        if (System.currentTimeMillis() - lastResumeCheckTime > 300 * 1000) {
            lastResumeCheckTime = System.currentTimeMillis();
            if (mainFragment != null && mainFragment.isVisible() && dataLoaded) {
                Fragment fragment = mainFragment;
                if (fragment instanceof MainPageNewFragment) {
                    ((MainPageNewFragment) fragment).refreshData();
                    t05.o(this).A(null);
                }
            }
            lia.m(APP.getInstance());
            if (walletVersionValid) {
                uh9.p(APP.getInstance()).l();
            }
            if (nj9.A(APP.getInstance()).G()) {
                nj9.A(APP.getInstance()).S();
            }
        }

        // check wallet creation status
        if (System.currentTimeMillis() - lastWalletCheckTime > 5 * 1000) {
            lastWalletCheckTime = System.currentTimeMillis();
            checkWalletCreated();
        }

        // 60 * 60 * 1000 ms is 3,600,000 ms, one hour. lastUpdateCheckTime is set inside
        // checkAppVersionAsync on the new thread, not here.
        if (System.currentTimeMillis() - lastUpdateCheckTime > 60 * 60 * 1000) {
            uh9.p(APP.getInstance()).B();
            new Thread(()->checkAppVersionAsync()).start();
        }

        // vg3.E is one-shot: it is cleared before p06 runs.
        if (vg3.E) {
            vg3.E = false;
            p06.j(APP.getInstance()).u();
        }
        // refreshHebao2FaStatus ignores events unless this is true.
        resumed = true;
    }


    public boolean resumed = false;
    public boolean approveLoopRunning = false;
    public boolean masterCopyLoopRunning = false;


    @Override
    public void onPause() {
        super.onPause();
        // Read by runWalletCreationCheck to skip requests while paused.
        getWalletPause = true;
        resumed = false;
    }

    @Override
    public void onPostResume() {

        super.onPostResume();
        // selectTab returns early when lastSelectedTab is already current, so this only acts when
        // the two have drifted apart.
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
        super.onDestroy();
        isRunning = false;
        releaseResources();
        wg3.c();
        pd7.U(null);
    }

    private void releaseResources() {
        BroadcastReceiver receiver = networkReceiver;
        if (receiver != null) {
            // unregisterReceiver throws when the receiver isn't registered. Exiting through
            // exitApp and then onDestroy would otherwise unregister it twice.
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
        EventBus.getDefault().unregister(this);
        em.b0(this).e1(false);
        t05.o(this).C();
    }

    /**
     * Resources are released and the task finished before the optional splash start. The process
     * is then killed; System.exit only matters if killProcess returns.
     */
    public final void exitApp(boolean relogin) {
        releaseResources();
        jh3.k(APP.getInstance()).c();
        qi1.u(APP.getInstance()).c();
        kf.d().c();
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
        // A second back press within 2000 ms exits. Presses at 10000 and 11500 exit (1500 ms
        // apart). At 10000 and 12500 (2500 ms apart) the toast shows again and the window restarts
        // from 12500. Returning true keeps the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            if (time - lastBackPressTime > 2000) {
                Toast.makeText(this, pd7.K(2131886597), Toast.LENGTH_SHORT).show();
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
        // Codes 3 and 111 belong to the main page. With a main fragment present, the result is
        // forwarded only when data exists, and handling stops here even when data is null. Without
        // a main fragment, they fall through to the checks below.
        if (requestCode == 3 || requestCode == 111) {
            if (mainFragment != null) {
                if (data != null) {
                    mainFragment.onActivityResult(requestCode, resultCode, data);
                }
                return;
            }
        }

        // The three request codes rebuild tab 0 and reset MainPageNewFragment.pushRegistered.
        if (requestCode == requestCodeFirst ||
                requestCode == requestCodeSecond ||
                requestCode == requestCodeThird) {
            forceSelectTab(0);
            MainPageNewFragment.pushRegistered = false;
        } else if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // Any other result carrying a "result" extra is treated as scanned QR content and
            // routed by the lo6.c type.
            String result = bundle.getString("result");
            if (qf8.c(result)) {
                return;
            }

            QRCodeType type = lo6.c(result);
            if (type == QRCodeType.WALLET_CONNECT) {
                openWalletConnect(result);
            } else if (type == QRCodeType.RED_PACKET) {
                try {
                    if (!mb8.T(APP.getInstance()).D0(APP.getInstance())) {
                        nt8.g(pd7.K(2131887803));
                        return;
                    }
                    String packetId = "";
                    String senderAddr = "";
                    String expectedNetwork = "";
                    // Only the first value of each key is used; keys other than id, referrer and
                    // network are ignored.
                    Map<String, List<String>> queryParameters = lo6.j(result);
                    for (Map.Entry<String, List<String>> me : queryParameters.entrySet()) {
                        if (me.getKey().compareTo("id") == 0) {
                            packetId = me.getValue().get(0);
                        } else if (me.getKey().compareTo("referrer") == 0) {
                            senderAddr = me.getValue().get(0);
                        } else if (me.getKey().compareTo("network") == 0) {
                            expectedNetwork = me.getValue().get(0);
                        }
                    }
                    // A network parameter, when given, must match the current network
                    // case-insensitively. A code without one is accepted on any network.
                    if (qf8.d(expectedNetwork) && !lia.Z(APP.getInstance()).toString().equalsIgnoreCase(expectedNetwork)) {
                        nt8.g(pd7.K(2131887803));
                        return;
                    }

                    if (!vz9.A(this, pd7.K(2131888067), "L2ScanQRClick")) {
                        return;
                    }
                    // The dialog opens only for a usable id; an exception anywhere in this block
                    // is dropped and the screen stays as it was.
                    if (qf8.d(packetId)) {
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
        // Both types update the red point; only Hebao2FaStatusRefresh also refreshes the 2FA
        // state.
        if (data.type == EventBusType.GuardianNeedApprove || data.type == EventBusType.Hebao2FaStatusRefresh) {
            checkUpdateRedPoint();
            if (data.type == EventBusType.Hebao2FaStatusRefresh) {
                refreshHebao2FaStatus();
            }
        } else if (data.type == EventBusType.ExitAPP) {
            exitApp(false);
        } else if (data.type == EventBusType.RestartAPP) {
            exitApp(true);
        } else if (data.type == EventBusType.APPLifeChange) {
            // isForeground is taken from the lifecycle event posted by registerLifecycleObserver.
            isForeground = ((EventBusAppLifeChangeData) data).isForeGround();
            n2a.u().o();
        } else if (data.type == EventBusType.WalletChange) {
            // The flags are reset before anything else. Setting the two loop flags false makes
            // running approval and master copy pollers exit at their next check.
            createCancelled = false;
            walletCreated = false;
            checkCreating = false;
            walletCreating = false;
            walletSyncing = false;
            approveLoopRunning = false;
            masterCopyLoopRunning = false;
            walletVersionValid = false;

            // Stale tab fragments are removed synchronously before tab 0 is rebuilt and the
            // creation check runs for the new wallet.
            refreshWalletData2();
            forceSelectTab(0);
            checkWalletCreated();
            updateTabVisibility();
            resetWalletCaches();
            ez2.f(APP.getInstance()).r(false, lia.b0(APP.getInstance())+","+lia.c0(APP.getInstance()),
                    lia.W(APP.getInstance()), lia.S(APP.getInstance()));
            checkWalletNetworkVersion(true);
            l91.i0(APP.getInstance()).S0(this);

            if (!gh3.s0()) {
                l91.i0(APP.getInstance()).N(APP.getInstance(), false);
            }

            if (mainFragment != null && mainFragment instanceof MainPageNewFragment) {
                ((MainPageNewFragment) mainFragment).refreshData();
            }
            if (lia.V1(APP.getInstance())) {
                jh3.k(APP.getInstance()).n();
            }
            qi1.u(APP.getInstance()).B();
            wg3.b();
        } else if (data.type == EventBusType.ClearDataToEmpty) {
            // greenrobot delivers a MAIN-mode event straight away when it is posted from the main
            // thread. So the WalletChange posted below is handled by this activity before exitApp
            // ends the process.
            checkCreating = false;
            lia.o1(getApplicationContext(), "");
            lia.I1(this, lia.d.STEP_INIT);
            el7.q(getApplicationContext(), "quanolio:WALLET_CREATE_DATA", null);
            lia.p();
            SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences("share_data", MODE_PRIVATE).edit();
            prefEditor.clear();
            el7.a.a(prefEditor);
            eg7.o(getApplicationContext());
            tv0.a(new File("data/data/" + getPackageName()));
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            exitApp(false);
        } else if (data.type == EventBusType.ShowTestInfo) {
            showTestInfoDialog();
        } else if (data.type == EventBusType.Walletconnected) {
            binding.logoImage.setVisibility(View.VISIBLE);
        } else if (data.type == EventBusType.Walletconnect_dis) {
            binding.logoImage.setVisibility(View.GONE);
        } else if (data.type == EventBusType.FragmentChange_Main) {
            int tabIndex = ((EventBusChangeFragmentIndex) data).getChangeIndex();
            // Negative indexes are ignored here; selectTab drops indexes above 4.
            if (tabIndex < 0) {
                return;
            }
            selectTab(tabIndex);
        } else if (data.type == EventBusType.CancelCreate) {
            createCancelled = true;
        } else if (data.type == EventBusType.FunctionCheckUpdated) {
            updateTabVisibility();
        } else if (data.type == EventBusType.ChangeShowLayer) {
            // Only panel visibility changes now. The trade and earn fragments for the new layer
            // are swapped the next time their tab is shown.
            currentLayer = ((EventBusStringBase) data).getTag();
            updateTabVisibility();
        } else if (data.type == EventBusType.LOCAL_UPDATED) {
        } else if (data.type == EventBusType.Transfer_finish) {
            if (data instanceof EventBusTransfer) {
                EventBusTransfer finishData = (EventBusTransfer) data;
                TransferData td = finishData.getTransferData();
                // Only NFT transfers, compared case-insensitively, trigger an.B(...).g0().
                if (td.dataType.equalsIgnoreCase(TransferData.TYPE_Nft)) {
                    an.B(APP.getInstance()).g0();
                }
            }
        } else if (data.type == EventBusType.ApproveRequestUpdated) {
            v17.h(this).z();
        } else if (data.type == EventBusType.Walletconnect_dapp_request) {
            EventBusStringBase base = (EventBusStringBase) data;
            final String dappUrl = base.getTag();
            n2a.u().J();
            // The new connection and the navigation run 500 ms after n2a.u().J().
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
            // A WalletCreateSuccess event that isn't an EventBusStringBase is dropped by the
            // catch.
            try {
                EventBusStringBase stringBase = (EventBusStringBase) data;
                maa.q(this, stringBase.getTag());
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
        el7.q(this, "isNewintent", Boolean.TRUE);
        // The deep link is handled first. handleIntentLink then ends on tab 0 unless its link
        // picks another tab.
        handleDeepLink(intent);
        handleIntentLink(intent);
    }


    public final void checkWalletCreated() {
        Log.i("walletcreatenew", "enter checkWalletCreated" + lia.X1(getApplicationContext()) + "--"
                + lia.I(APP.getInstance()) + "---" + !lia.Z0(APP.getInstance()) +
                "---" + checkCreating +
                "--walletcreated=" + walletCreated + "  walletcreating=" + walletCreating);
        // Nothing is checked unless lia.P0 holds. This runs from onResume at most once every 5 s
        // and again after every WalletChange.
        if (!lia.P0(APP.getInstance())) {
            return;
        }

        if (lia.I(APP.getInstance()) &&
                !lia.Z0(APP.getInstance()) &&
                (vz9.M(APP.getInstance()).N() == 0)) {
            checkAccountMigration();
            return;
        }

        if (lia.X1(getApplicationContext())) {
            if (lia.G(getApplicationContext()).compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) {
                // 创建钱包中没有创建完，开始去循环检查进度
                if (checkCreating) {
                    return;
                }
                checkCreating = true;
                // A still-running worker is interrupted before the new one starts; the interrupt
                // ends it at its next sleep.
                if (walletCheckThread != null && walletCheckThread.isAlive()) {
                    walletCheckThread.interrupt();
                    walletCheckThread = null;
                }
                walletCheckThread = new Thread(() -> runWalletCreationCheck());
                walletCheckThread.start();
            } else {
                // A wallet that already reached STEP_FINISHED is moved back to STEP_DEPOSIT when
                // lia.V1 holds.
                if (lia.V1(getApplicationContext()) && lia.q0(getApplicationContext()) == lia.d.STEP_FINISHED.ordinal()) {
                    lia.I1(getApplicationContext(), lia.d.STEP_DEPOSIT);
                }
                if (sha.h(APP.getInstance()).u()) {
                    startWalletSyncCheck();
                }
                checkAccountMigration();
                triggerMasterCopyCheck();
            }
        }
    }

    public Thread walletCheckThread = null;

    /**
     * Panel visibility depends first on lia.R0, then on currentLayer. Within each branch, the ez2
     * and mb8 checks decide per panel. panelTwo, the home tab, is never hidden here.
     */
    public final void updateTabVisibility() {
        if (lia.R0(APP.getInstance())) {
            binding.panelFive.setVisibility(View.GONE);
            if (currentLayer.equalsIgnoreCase(layer2Tag)) {
                if (ez2.f(APP.getInstance()).l() && mb8.T(this).S0("trade"))
                    binding.panelFour.setVisibility(View.VISIBLE);
                else
                    binding.panelFour.setVisibility(View.GONE);

                if (!ez2.f(APP.getInstance()).l() || !mb8.T(this).S0("market"))
                    binding.panelThree.setVisibility(View.GONE);
                binding.panelOne.setVisibility(View.GONE);
            } else {
                // L1 layer
                binding.panelOne.setVisibility(View.GONE);
                if (mb8.T(this).S0("market"))
                    binding.panelThree.setVisibility(View.VISIBLE);
                else
                    binding.panelThree.setVisibility(View.GONE);
                if (mb8.T(APP.getInstance()).T0()) {
                    binding.panelFour.setVisibility(View.VISIBLE);
                } else {
                    binding.panelFour.setVisibility(View.GONE);
                }
            }
        } else {
            if (currentLayer.equalsIgnoreCase(layer2Tag)) {
                binding.valueText.setText(pd7.K(2131886986));

                binding.panelOne.setVisibility(View.VISIBLE);
                if (!ez2.f(APP.getInstance()).l()) {
                    binding.panelThree.setVisibility(View.GONE);
                    binding.panelFour.setVisibility(View.GONE);
                    binding.panelFive.setVisibility(View.GONE);
                } else {
                    if (mb8.T(this).S0("market"))
                        binding.panelThree.setVisibility(View.VISIBLE);
                    if (mb8.T(this).S0("trade"))
                        binding.panelFour.setVisibility(View.VISIBLE);
                    if (mb8.T(this).S0("VaultInvest"))
                        binding.panelFive.setVisibility(View.VISIBLE);
                }
            } else {
                binding.panelOne.setVisibility(View.GONE);
                binding.panelFive.setVisibility(View.GONE);
                if (mb8.T(this).S0("market"))
                    binding.panelThree.setVisibility(View.VISIBLE);
                if (mb8.T(this).K0() && ez2.f(this).g()) {
                    binding.panelFour.setVisibility(View.VISIBLE);
                } else {
                    binding.panelFour.setVisibility(View.GONE);
                }
            }

            // When gh3.s0 holds, panelThree and panelFour are hidden whatever the branches above
            // decided.
            if (gh3.s0()) {
                binding.panelThree.setVisibility(View.GONE);
                binding.panelFour.setVisibility(View.GONE);
            }
        }

        // The view ids here are those of tabIcons[2] and tabLabels[2]. On the lia.R0 L1 layout
        // that tab gets the other icon and label.
        if (lia.R0(APP.getInstance()) && currentLayer.equalsIgnoreCase(layer1Tag)) {
            ((ImageView) findViewById(2131296915)).setImageDrawable(pd7.n(2131231323));
            ((TextView) findViewById(2131298523)).setText(pd7.K(2131886174));
        } else {
            ((ImageView) findViewById(2131296915)).setImageDrawable(pd7.n(2131231539));
            ((TextView) findViewById(2131298523)).setText(pd7.K(2131888546));
        }
    }



    /**
     * Needs both lia.P0 and lia.M0, and also lia.Z0. A pending approval id takes precedence;
     * master copy polling starts only when there is none and uh9.u() holds.
     */
    public final void triggerMasterCopyCheck() {
        if (lia.P0(getApplicationContext()) && lia.M0(APP.getInstance())) {
            if (!lia.Z0(APP.getInstance())) {
                return;
            }
            if (uh9.p(APP.getInstance()).q() > 0L) {
                triggerApproveCheck();
                return;
            }
            if (uh9.p(APP.getInstance()).u()) {
                startMasterCopyPolling();
            }
        }
    }


    public final void triggerApproveCheck() {
        // approveLoopRunning is set by the new thread, not here; the guard only stops a start
        // while a loop is already running.
        if (approveLoopRunning) {
            return;
        }
        new Thread(() -> pollApproveStatus()).start();
    }

    public final void startMasterCopyPolling() {
        if (masterCopyLoopRunning) {
            return;
        }
        new Thread(() -> pollMasterCopyChange()).start();
    }

    public final void runWalletCreationCheck() {
        // Worker loop started by checkWalletCreated. It ends when walletCreated or createCancelled
        // is set, by the callbacks below, handleCreateWalletCondition, handleContractVersion or
        // the CancelCreate event. It also ends when the thread is interrupted during its sleep. A
        // pass runs about every 15 s.
        while (!walletCreated && !createCancelled) {
            // Skip the checks while the page is in the background
            if (Thread.currentThread() != null && !getWalletPause) {
                try {
                    // While walletCreating is false, the pass asks whether creation may proceed.
                    // The answer arrives through a callback; once it sets walletCreating, the
                    // status block below starts polling on the following passes.
                    if (!walletCreating) {
                        if (lia.p0(APP.getInstance()) == lia.c.RECOVER_GUARDIAN.ordinal()) {
                            long id = lia.f0(APP.getInstance());
                            // An id of -1 means there is no approval to look up, and the loop
                            // moves straight to status polling.
                            if (id != -1L) {
                                cg3.b(APP.getInstance()).a().H(String.valueOf(id))
                                        .I(kn7.c())
                                        .v(wb.b())
                                        .G(new yg8<GetApproveDetailResponse>() {
                                            @Override
                                            public void onNext(GetApproveDetailResponse response) {
                                                unsubscribe();
                                                // Approval status 1 or 2 counts as approved, the
                                                // same pair pollApproveStatus accepts. Any other
                                                // status leaves walletCreating false, so the lookup
                                                // repeats on the next pass.
                                                if (response != null && gh3.T0(response.resultInfo) &&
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
                            em.b0(APP.getInstance()).X0();
                            cg3.b(getApplicationContext()).a().o(lia.S(getApplicationContext()))
                                    .I(kn7.c())
                                    .v(wb.b())
                                    .E(response -> handleCreateWalletCondition(response),
                                            error -> reportWalletCheckError(error));

                        }
                    }
                } catch (Exception e) {
                    vc9.a("21");
                    e.printStackTrace();
                }
                try {
                    if (walletCreating) {
                        checkFresh = true;
                        int step = lia.p0(APP.getInstance());
                        // A RECOVER_CREATE wallet is confirmed through the contract version list
                        // in handleContractVersion. Every other source polls the wallet record
                        // through sha.h(...).x.
                        if (step == lia.c.RECOVER_CREATE.ordinal()) {
                            cg3.b(APP.getInstance()).a().d0().w(lia.S(APP.getInstance()))
                                    .I(kn7.c())
                                    .v(wb.b())
                                    .E(version -> handleContractVersion(version), error -> ignoreContractVersionError(error));
                        } else {

                            sha.h(APP.getInstance()).x(false, new sha.a() {
                                @Override
                                public void a(int result) {
                                    refreshWalletStatus = result;
                                    if (result == 0) {
                                        GetWalletResponse.UserData userData = sha.h(getApplicationContext()).m();
                                        if (userData != null) {
                                            serverGetStatus = userData.status;
                                            // Status 3 or higher is success and finishes on the UI
                                            // thread. Status 2 also ends the loop, by setting
                                            // walletCreated, after reporting the failure. Status 1
                                            // keeps polling. A non-zero result or a null record
                                            // changes nothing but refreshWalletStatus.
                                            if (userData.status.intValue() >= 3) {
                                                // step is taken from this pass, so onCreateSuccess
                                                // can tell a RECOVER_GUARDIAN wallet from the
                                                // others.
                                                runOnUiThread(() -> onCreateSuccess(userData, step));
                                            } else if (userData.status.intValue() == 2) {
                                                // Creation failed
                                                vc9.a("19");
                                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateFailed));
                                                walletCreated = true;
                                            } else if (userData.status.intValue() == 1) {
                                                // Still in progress
                                                lia.I1(getApplicationContext(), lia.d.CREATING);
                                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                            }
                                        }
                                    }
                                }

                                /*
                                 * Call UI related method on UI thread.
                                 */
                                public final void onCreateSuccess(GetWalletResponse.UserData userData, int step) {
                                    // The api key from the server record is stored first.
                                    // Everything after it, including checkAccountMigration and
                                    // triggerMasterCopyCheck, runs with the new key in place.
                                    lia.o1(getApplicationContext(), userData.apiKey);
                                    cg3.b(getApplicationContext()).a().H0();
                                    if (vz9.M(APP.getInstance()).N() != 0) {
                                        el7.q(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 2);
                                    }
                                    // The worker thread sees this on its next pass and leaves the
                                    // loop.
                                    walletCreated = true;
                                    lia.I1(getApplicationContext(), lia.d.STEP_DEPOSIT);

                                    refreshWalletState();
                                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateCompleteUnsafe));
                                    checkAccountMigration();
                                    triggerMasterCopyCheck();
                                    nj9.A(APP.getInstance()).t();
                                    if (step == lia.c.RECOVER_GUARDIAN.ordinal()) {
                                        nf3.D(APP.getInstance()).A();
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaPwdEffectiveAt));
                                        // the start's version check skipped the recovered wallet till lia.V1 held: it holds now
                                        checkWalletNetworkVersion(true);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    vc9.a("22");
                    e.printStackTrace();
                    crashMsg = e.getLocalizedMessage();
                }
            }

            // The sleep sits at the end of the pass, so the first query runs as soon as the thread
            // starts.
            try {
                Thread.sleep(15 * 1000);
                continue;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                vc9.a("23");
                sleepCrashMsg = e.getLocalizedMessage();
                continue;
            }
            // Interrupted: stop checking
            break;
        }
        // Set whenever the loop exits, whether by success, cancel or interrupt. It is shown by
        // getDebugInfo and the test dialog.
        breakCheck = true;

    }

    public static void ignoreContractVersionError(Throwable error) {

    }

    public static void ignoreClearResult(Void ignored) {

    }

    public static void ignoreClearError(Throwable error) {

    }
    public static void ignoreDualInvestError(Throwable error) {

    }

    /**
     * A null or failed response is logged as "24". When a result code is present, it is also
     * logged as "24-" plus the code; a code of 100 gives "24-100".
     */
    public final void handleCreateWalletCondition(CheckCreateWalletConditionResponse conditionResponse) {
        if (conditionResponse == null || !gh3.T0(conditionResponse.resultInfo)) {
            vc9.a("24");
            if (conditionResponse != null && conditionResponse.resultInfo != null) {
                vc9.a("24-" + conditionResponse.resultInfo.code);
            }
            return;
        }
        if (conditionResponse.data.conditionPassed) {
            // When the condition passes, queueStatus 5 or more moves to STEP_DEPOSIT. 0, 1 and 3
            // mark creation as running. Any other value changes nothing and is asked again on a
            // later pass.
            if (conditionResponse.data.queueStatus >= 5) {
                lia.I1(this, lia.d.STEP_DEPOSIT);
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
            } else {
                if (conditionResponse.data.queueStatus == 0 ||
                        conditionResponse.data.queueStatus == 1 ||
                        conditionResponse.data.queueStatus == 3) {
                    walletCreating = true;
                    lia.I1(this, lia.d.CREATING);
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                    vc9.b(getApplicationContext(), "create_wallet_paid");
                }
            }
            return;
        }
        // When the condition fails and the step is past STEP_FINISHED, or queueStatus is 6,
        // creation is abandoned. createCancelled also stops the worker loop.
        if (lia.q0(this) > lia.d.STEP_FINISHED.ordinal() ||
                conditionResponse.data.queueStatus == 6
        ) {
            createCancelled = true;
            el7.q(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 0);
            lia.j1(APP.getInstance(), false);
            lia.G1(APP.getInstance(), 0L);
            lia.I1(this, lia.d.STEP_FINISHED);
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        }
    }

    public final void handleDualInvestmentResponse(BaseResponseV3 response) {
        if (response == null || response.getResultInfo().code.intValue() != 0) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        // Beginner mode is on only when totalNum is 0: 0 gives true, 3 gives false.
        boolean beginnerModeOn = ((DualTransactionsResponse) response.getData()).totalNum.longValue() == 0L;
        el7.q(this, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", beginnerModeOn);
    }

    /**
     * Used only for RECOVER_CREATE. The first entry is taken when it matches the current network;
     * otherwise the list is scanned. No match, or walletStatus below 3, returns so the worker asks
     * again.
     */
    public final void handleContractVersion(GetWalletContractVersion version) {
        if (version == null || !gh3.T0(version.resultInfo)) {
            return;
        }
        if (version.data == null || version.data.size() < 1) {
            return;
        }
        // find the version for current network
        GetWalletContractVersion.WalletContractInfo info = version.data.get(0);
        if (!info.network.equalsIgnoreCase(lia.Z(APP.getInstance()))) {
            info = null;
            for (int i = 0; i < version.data.size(); i++) {
                if (version.data.get(i).network.equalsIgnoreCase(lia.Z(APP.getInstance()))) {
                    info = version.data.get(i);
                    break;
                }
            }
        }
        if (info == null || info.walletStatus < 3) {
            return;
        }
        sha.h(APP.getInstance()).x(false, new sha.a() {
            @Override
            public void a(int result) {
                if (result == 0) {
                    refreshWalletStatus = result;
                    GetWalletResponse.UserData userData = sha.h(getApplicationContext()).m();
                    if (userData != null) {
                        serverGetStatus = userData.status;
                        if (userData.status.intValue() >= 3) {
                            runOnUiThread(() -> onRecoverSuccess(userData));
                            return;
                        }
                    }
                }
                // Any outcome other than status 3 or more ends the worker without the success
                // steps.
                walletCreating = false;
                walletCreated = true;
                lia.i1(APP.getInstance(), false);
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
            }

            /*
             * wallet recovered as on-chain wallet.
             */
            public final void onRecoverSuccess(GetWalletResponse.UserData userData) {
                // The source is rewritten to RECOVER_GUARDIAN, so later source checks treat this
                // wallet as a guardian recovery.
                lia.H1(APP.getInstance(), lia.c.RECOVER_GUARDIAN);
                lia.o1(getApplicationContext(), userData.apiKey);
                cg3.b(getApplicationContext()).a().H0();
                walletCreated = true;
                lia.I1(getApplicationContext(), lia.d.STEP_DEPOSIT);
                refreshWalletState();
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletCreateCompleteUnsafe));
                checkAccountMigration();
                triggerMasterCopyCheck();
                nf3.D(APP.getInstance()).A();
                EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaPwdEffectiveAt));
                checkWalletNetworkVersion(true); // as onCreateSuccess: lia.V1 holds now
            }
        });
    }

    /**
     * The request is made from a new thread. handleVersion counts the version as valid by default,
     * so a null or failed response keeps it valid. Only an owner mismatch on the current network
     * marks it invalid.
     */
    public final void checkWalletNetworkVersion(boolean flag) {
        new Thread(new Runnable() {
            public final void ignoreVersionError(Throwable error) {
            }

            public final void handleVersion(boolean refresh, GetWalletContractVersion version) {
                boolean versionValid = true;
                if (version != null) {
                    ResultInfo resultInfo = version.resultInfo;
                    if (resultInfo != null && resultInfo.code.intValue() == 0) {
                        // Only the first entry for the current network is considered; the break
                        // stops the scan there.
                        for (int i = 0; i < version.data.size(); i++) {
                            if (version.data.get(i).network.equalsIgnoreCase(lia.Z(APP.getInstance()))) {
                                if (version.data.get(i).owner.equalsIgnoreCase(lia.P(APP.getInstance()))) {
                                    lia.h1(APP.getInstance(), version.data.get(i).contractVersion);
                                    if (version.data.get(i).extra != null && version.data.get(i).extra.whenNotActivate != null) {
                                        el7.q(APP.getInstance(), "quanolio:CREATE_WALLET_GUARDIAN_MODE",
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
                            el7.q(APP.getInstance(), "quanolio:WALLET_NO_CREATE", "true");
                        }
                    }
                }
                walletVersionValid = versionValid;
                if (versionValid) {
                    el7.q(APP.getInstance(), "quanolio:WALLET_NO_INVALID", "");

                    uh9.p(APP.getInstance()).l();
                    if (refresh) {
                        // The backup runs only for calls made with flag true.
                        backupToGoogleDrive();
                    }
                } else {
                    el7.q(APP.getInstance(), "quanolio:WALLET_NO_INVALID", "true");
                    new gm1(MainActivity.this)
                            .y(pd7.K(2131887299)).p(pd7.K(2131889079))
                            .w(8)
                            .show();
                }
            }

            @Override
            public void run() {
                // Nothing runs without a wallet entity.
                if (lia.R(APP.getInstance()) == null) {
                    return;
                }
                int step = lia.p0(APP.getInstance());
                // Recovery sources are queried only once lia.V1 holds; every other source is
                // always queried.
                if ((step != lia.c.RECOVER_GUARDIAN.ordinal() && step != lia.c.RECOVER_CREATE.ordinal())
                        || lia.V1(APP.getInstance())) {
                    cg3.b(APP.getInstance()).a().b.w(lia.S(APP.getInstance()))
                            .I(kn7.c())
                            .v(wb.b())
                            .E(version -> handleVersion(flag, version), error -> ignoreVersionError(error));
                }
            }
        }).start();
    }

    public final void showTestInfoDialog() {
        mz3 info = new mz3();
        WalletEntity wallet = lia.R(getApplicationContext());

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
        info.put("owner", lia.P(getApplicationContext()));
        info.put("ens", lia.T(getApplicationContext()));
        info.put("wallet", lia.S(getApplicationContext()));
        info.put("walletSource", lia.p0(getApplicationContext()));
        info.put("walletFinished", lia.X1(getApplicationContext()));
        info.put("curApiKey", lia.G(getApplicationContext()));
        info.put("walletApiKey", sha.h(getApplicationContext()).n());
        info.put("createStep", lia.q0(getApplicationContext()));
        info.put("refreshWalletStatus", refreshWalletStatus);
        info.put("serverGetStatus", serverGetStatus);
        info.put("createApiSig", vg3.B);
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) getActivityRef().get());
        builder.setMessage(info.toString());
        builder.show();
    }

    /**
     * Always ends with selectTab(tabIndex). A plain launch or a notification intent lands on tab
     * 0; only the trade, earn and profile links pick another tab.
     */
    public final void handleIntentLink(Intent intent) {

        int tabIndex = 0;
        if (intent != null) {
            intent.getStringExtra("extraData");
            String intentType = intent.getStringExtra("extraType");
            String dynamicLink = intent.getStringExtra("bannerLink");
            if (qf8.d(dynamicLink)) {
                Class intentCls = ph7.a(dynamicLink);
                String addition = ph7.b(dynamicLink);
                String link = ph7.c(dynamicLink);
                // "market=LRC-ETH&x=1" splits into "market=LRC-ETH" and "x=1".
                String[] additionParam = addition.split("&");
                if (intentCls != null) {
                    if (intentCls == uh9.class) {
                        uh9.p(APP.getInstance()).i(this);
                    } else if (intentCls == MainActivity.class) {
                        if ("trade/swap".equalsIgnoreCase(link) || "trade/orderbook".equalsIgnoreCase(link)) {
                            // The trade link is honoured only while panelFour, the index 2 tab, is
                            // visible; otherwise tab 0 is shown.
                            if (binding.panelFour.getVisibility() == View.VISIBLE) {
                                tabIndex = 2;
                                String market = "";
                                for (int j = 0; j < additionParam.length; j++) {
                                    // contains matches anywhere in the item, and a later match
                                    // overwrites an earlier one. "market=LRC-ETH" gives "LRC-ETH",
                                    // with base LRC and quote ETH below.
                                    if (additionParam[j].contains("market="))
                                        market = additionParam[j].replace("market=", "");
                                }
                                GetAmmMarketsResponse.AmmMarket ammMarket = tz4.x(APP.getInstance()).r(market);
                                if (ammMarket != null) {
                                    TradingPair pair = TradingPair.builder()
                                            .baseSymbol(market.split("-")[0])
                                            .quoteSymbol(market.split("-")[1])
                                            .description(market)
                                            .build();

                                    // Posted sticky, so a trade fragment that registers after
                                    // this, such as one created by the final selectTab, still
                                    // receives the pair.
                                    EventBus.getDefault().postSticky(new EventBusDexChangeItem(EventBusType.DEXChangeItem, pair));
                                    if ("trade/swap".equalsIgnoreCase(link)) {
                                        // Swap selects sub-page 0 and orderbook sub-page 1.
                                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade,0));
                                    } else {
                                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade,1));
                                    }
                                }
                            }
                        } else if ("earn/overview".equalsIgnoreCase(link)) {
                            tabIndex = 3;
                        } else if ("profile".equalsIgnoreCase(link)) {
                            // "profile" selects index 4, the vault fragment.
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
                        GetAmmMarketsResponse.AmmMarket ammMarket = tz4.x(APP.getInstance()).r(market);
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
                        // ROCKETPOOL, in any case, opens RETH-ETH; any other or missing type opens
                        // WSTETH-ETH.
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
                        DualInvestmentActivity.launch(this, token);
                    }
                }
            } else {
                // The counter restarts at 0 once it passes 100.
                if (LrcFirebaseMessagingService.notificationId > 100) {
                    LrcFirebaseMessagingService.notificationId = 0;
                }
                // Only intents that carry an extraType go on to notification handling.
                if (qf8.d(intentType)) {
                    handleNotificationIntent(intent);
                }
            }
        }
        selectTab(tabIndex);
    }

    /**
     * Only WalletConnect URIs are acted on; other data URIs are ignored here.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                QRCodeType type = lo6.c(data.toString());
                if (type == QRCodeType.WALLET_CONNECT) {
                    // start wallet connection.
                    openWalletConnect(data.toString());
                }
            }
        }
    }


    /**
     * When mb8.T(...).B() is "true", either l91.P() or gh3.n() must hold; otherwise gh3.n() alone
     * decides.
     */
    public final void openWalletConnect(String content) {
        if ("true".equalsIgnoreCase(mb8.T(APP.getInstance()).B())) {
            if (!l91.P() && !gh3.n()) return;
        } else if (!gh3.n()) {
            return;
        }
        n2a.u().I((Activity) getActivityRef().get(), content);
        WalletConnectActivity.connectState = 0;
        getRouter().addParam("url",content);
        getRouter().navigateTo(WalletConnectActivity.class);
        vc9.j("start-" + content);
    }

    public final void doSaveAppVersion() {
        saveAppVersion();
    }

    public final void saveAppVersion() {
        String curSaved = (String) el7.g(getApplicationContext(), "saved_app_version", "");
        String appVersion = fc.f(getApplicationContext());
        boolean needSave = false;
        if (qf8.c(curSaved) || fc.b(curSaved, appVersion) < 0) {
            needSave = true;
        }
        if (needSave) {
            el7.q(getApplicationContext(), "saved_app_version", appVersion);
        }
    }

    public void checkUpdateRedPoint() {
        if (UpdateUtil.hasNewVersion) {
            return;
        }
        lia.O1(getApplicationContext());
    }


    public final void handleNotificationIntent(Intent intent) {
        String data = intent.getStringExtra("extraData");
        String type = intent.getStringExtra("extraType");
        Class cls = LrcFirebaseMessagingService.resolveActivityClass(type);
        // the notification may belong to another wallet or network than the current one
        String walletAddress = intent.getStringExtra("walletAddress");
        String network = intent.getStringExtra("network");
        // When both walletAddress and network are given and either differs from the current
        // wallet, the app switches wallets before opening the target. Otherwise the target opens
        // directly below.
        if (qf8.d(walletAddress) &&
                qf8.d(network) &&
                (!lia.S(APP.getInstance()).equalsIgnoreCase(walletAddress) ||
                        !lia.Z(APP.getInstance()).equalsIgnoreCase(network))
        ) {
            List<WalletEntity> wallets = lia.t0(APP.getInstance());
            int target = -1;
            // There is no break, so the last matching wallet wins. Without a match the
            // notification is dropped.
            for (int i = 0; i < wallets.size(); i++) {
                if (wallets.get(i).getContractAddress().equalsIgnoreCase(walletAddress) &&
                        lia.u0(APP.getInstance(), wallets.get(i)).equalsIgnoreCase(network)) {
                    target = i;
                }
            }
            if (target == -1) {
                return;
            }
            showDefaultOverlay();
            // Navigation waits for the switch to succeed. FragmentChange_Main and WalletChange are
            // posted first, so the main screen is reset for the new wallet before the target
            // opens. On error the overlay is only hidden.
            pda.j(wallets.get(target), new jo() {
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
                        // Later getIntent() calls in this activity return null, so the same
                        // notification isn't opened again.
                        setIntent(null);
                    }
                }
            });
            return;
        }
        if (cls != null && cls != MainActivity.class) {
            getRouter().addParam("extraType", type);
            getRouter().addParam("extraData", data);
            getRouter().navigateTo(cls);
            setIntent(null);
        }
    }

    /**
     * Acts only while resumed and only for the two recovery sources.
     */
    public final void refreshHebao2FaStatus() {
        if (!resumed) return;

        if (qf8.d((String) el7.g(APP.getInstance(), "PWD_CHANGE_CONFIRM", ""))) {
            return;
        }
        int step = lia.p0(APP.getInstance());
        if (step != lia.c.RECOVER_GUARDIAN.ordinal() &&
                step != lia.c.RECOVER_CREATE.ordinal()) {
            return;
        }
        lia.V1(APP.getInstance());
    }

    public final void updateDataLoadingState(boolean dataLoaded) {
    }

    /**
     * The flag is set inside the new thread, and the callbacks clear it. The loop notices only
     * after its 15 s sleep, so one more request can go out after a final answer. When the approval
     * id reaches 0, polling hands over to the master copy check.
     */
    public final void pollApproveStatus() {
        approveLoopRunning = true;
        try {
            while (approveLoopRunning) {
                long approveId = uh9.p(APP.getInstance()).q();
                if (approveId > 0L) {
                    cg3.b(APP.getInstance()).a().H(String.valueOf(approveId))
                            .I(kn7.c())
                            .v(wb.b())
                            .G(new yg8<GetApproveDetailResponse>() {
                                @Override
                                public void onNext(GetApproveDetailResponse response) {
                                    unsubscribe();
                                    if (response == null || !gh3.T0(response.resultInfo)) {
                                        return;
                                    }
                                    // The approval must belong to the current wallet, either
                                    // through signedRequest.wallet or through the user operation's
                                    // sender. Otherwise the response is ignored.
                                    if (!response.data.approve.signedRequest.wallet.equalsIgnoreCase(lia.S(APP.getInstance()))) {
                                        UserOperation userOpData = response.data.approve.userOpData;
                                        if (userOpData == null || !userOpData.sender.equalsIgnoreCase(lia.S(APP.getInstance()))) {
                                            return;
                                        }
                                    }
                                    // Approved clears the approval id, which also ends the loop at
                                    // its next check through the else branch below.
                                    if (response.data.approve.approveMetaTxStatus == 2 || response.data.approve.approveMetaTxStatus == 1) {
                                        // Approved
                                        uh9.p(APP.getInstance()).F(0L);
                                        uh9.p(APP.getInstance()).E(true);
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                        approveLoopRunning = false;
                                        startMasterCopyPolling();
                                    } else if (response.data.approve.approveMetaTxStatus == 4) {
                                        approveLoopRunning = false;
                                        el7.q(APP.getInstance(), "quanolio:current_master_copy", "");
                                        uh9.p(APP.getInstance()).F(0L);
                                        uh9.p(APP.getInstance()).E(false);
                                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    unsubscribe();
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
            approveLoopRunning = false;
            e.printStackTrace();
        }
    }

    /**
     * Runs until onError or the completion check in onSuccess clears the flag. A request goes out
     * every 15 s whether or not the last one has answered. Exceptions, including an interrupted
     * sleep, are printed and the loop goes on.
     */
    public final void pollMasterCopyChange() {
        masterCopyLoopRunning = true;
        while (masterCopyLoopRunning) {
            try {
                uh9.p(APP.getInstance()).m(new jo() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        masterCopyLoopRunning = false;
                    }

                    @Override
                    public void onSuccess() {
                        // Polling ends when uh9.C() is false or the current master copy equals the
                        // value stored under quanolio:current_master_copy. The stored value is
                        // then cleared along with the approval id.
                        if (!uh9.p(APP.getInstance()).C() || uh9.p(APP.getInstance()).s().walletCurrentMasterCopy
                                .equalsIgnoreCase((String) el7.g(APP.getInstance(), "quanolio:current_master_copy", ""))) {
                            masterCopyLoopRunning = false;
                            el7.q(APP.getInstance(), "quanolio:current_master_copy", "");
                            uh9.p(APP.getInstance()).F(0L);
                            uh9.p(APP.getInstance()).E(false);

                            nt8.d(pd7.K(2131886676));
                            if (lia.F0(APP.getInstance())) {
                                sha.h(APP.getInstance()).x(false, null);
                            } else {
                                cg3.b(getApplicationContext()).a().H0();
                                String upgradeAddress = ef.r(getApplicationContext()).u();
                                // eg7.q runs only when ef.r(...).u() matches one of the two listed
                                // addresses, case-insensitively.
                                if (qf8.d(upgradeAddress) &&
                                        (upgradeAddress.compareToIgnoreCase("0x2383B84f55385752232ad5E7Cbde2410B3Cb2917") == 0
                                                || upgradeAddress.compareToIgnoreCase("0x750F41B0AbAf33fA79287a80eFa714171feEDDe2") == 0)
                                )
                                    eg7.q(APP.getInstance());
                            }

                            checkAccountMigration();
                            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                        }

                    }
                });

                Thread.sleep(15 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recovery sources are backed up only once lia.V1 holds.
     */
    public final void backupToGoogleDrive() {
        if (z53.I()) {
            int step = lia.p0(APP.getInstance());
            if ((step == lia.c.RECOVER_GUARDIAN.ordinal() ||
                    step == lia.c.RECOVER_CREATE.ordinal()) && !lia.V1(APP.getInstance())) {
                return;
            }
            if (qf8.d((String) el7.g(APP.getInstance(), "GOOGLE_BACKUP_STATUS", ""))
                    && qf8.d(lia.S(APP.getInstance()))
            ) {
                z53.G(APP.getInstance()).w(lia.P(APP.getInstance()));
            }
        }
    }

    /**
     * walletSyncing keeps a second sync thread from starting while one runs.
     */
    public final void startWalletSyncCheck() {
        if (!lia.P0(APP.getInstance())) {
            return;
        }
        if (lia.X1(getApplicationContext()) && lia.V1(APP.getInstance())) {
            if (walletSyncing) {
                return;
            }
            walletSyncing = true;
            new Thread(() -> pollWalletSyncStatus()).start();
        }
    }

    /**
     * Loops while sha.h(...).B() holds, requesting every 15 s. walletSyncing is cleared on exit,
     * so startWalletSyncCheck can start another run later.
     */
    public final void pollWalletSyncStatus() {
        while (sha.h(APP.getInstance()).B()) {
            sha.h(APP.getInstance()).x(false, new sha.a() {
                @Override
                public void a(int result) {
                    if (result == 0) {
                        GetWalletResponse.UserData userData = sha.h(getApplicationContext()).m();
                        if (userData != null) {
                            serverGetStatus = userData.status;
                            // Status 3 reports the wallet as complete. The loop itself still ends
                            // only when B() turns false.
                            if (userData.status.intValue() == 3) {
                                nj9.A(APP.getInstance()).a0(37);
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
     * Shared tail of the create and recover success paths. The main page refreshes only if
     * visible.
     */
    public final void refreshWalletState() {
        lia.i1(APP.getInstance(), false);
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        jh3.k(APP.getInstance()).n();
        qi1.u(APP.getInstance()).B();
        if (mainFragment != null && mainFragment.isVisible()) {
            if (mainFragment instanceof MainPageNewFragment) {
                ((MainPageNewFragment) mainFragment).refreshData();
            }
        }
        if (lia.V1(APP.getInstance()) && lia.N0(APP.getInstance())) {
            me6.e(getApplicationContext()).h(null);
        }
        lia.j(this, l91.i0(APP.getInstance()).q0(), lia.V1(APP.getInstance()));
    }

    /**
     * Skipped once the beginner-mode key exists, and when m4.f rejects the account.
     */
    public final void loadDualInvestmentMode() {
        if (el7.e(this, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON")) {
            return;
        }
        Account account = m4.b(this);
        if (!m4.f(account)) {
            return;
        }
        new sj4().m(account.apiKey, account.getAccountId().intValue(), 1, 0, null, null)
                .I(kn7.c())
                .v(wb.b())
                .E(response -> handleDualInvestmentResponse(response), error -> ignoreDualInvestError(error));
    }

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
        // The main page is only reset, not removed. Every other tab fragment is dropped, so it is
        // rebuilt for the new wallet the next time its tab is shown.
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
        // commitNow runs the removals before returning. The forceSelectTab(0) that follows in the
        // WalletChange handler then finds the fields null and the fragments gone. With an
        // asynchronous commit, findFragmentByTag in showTabFragment could still return the removed
        // instances and show them again.
        transaction.commitNowAllowingStateLoss();
    }

    // Selects the tab even when it is already the current one
    public synchronized void forceSelectTab(int tabIndex) {
        tabIcons[currentTab].setSelected(false);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131099837));
        currentTab = tabIndex;
        lastSelectedTab = tabIndex;
        tabIcons[tabIndex].setSelected(true);
        tabLabels[currentTab].setTextColor(getResources().getColor(2131100702));
        showTabFragment(tabIndex);
    }

    /**
     * 200 shows nothing, and 111002 deliberately falls outside the message chain. Codes not listed
     * show nothing either.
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
            nt8.b(pd7.K(2131888104));
        } else if (responseCode == 109130L) {
            nt8.b(pd7.K(2131886995));
        } else if (responseCode == 109146L) {
            nt8.b(pd7.K(2131887939));
        } else if (responseCode != 111002L) {
            if (responseCode == 109150L) {
                nt8.b(pd7.K(2131887174));
            } else if (responseCode == 109136L) {
                nt8.b(pd7.K(2131887343));
            } else if (responseCode == 109128L) {
                nt8.b(pd7.K(2131887018));
            } else if (responseCode == 109129L) {
                nt8.b(pd7.K(2131889106));
            } else if (responseCode == 109153L) {
                nt8.b(pd7.K(2131887942));
            } else if (responseCode == 109155L) {
                nt8.b(pd7.K(2131887893));
            } else if (responseCode == 102011L) {
                nt8.b(pd7.K(2131886145));
            } else if (responseCode == 113000L) {
                nt8.b(pd7.K(2131888071));
            } else if (responseCode == 113001L) {
                nt8.b(pd7.K(2131887429));
            } else if (responseCode == 113002L) {
                nt8.b(pd7.K(2131888069));
            } else if (responseCode == 113003L) {
                nt8.b(pd7.K(2131887431));
            } else if (responseCode == 113005L) {
                nt8.b(pd7.K(2131888070));
            } else if (responseCode == 113006L) {
                nt8.b(pd7.K(2131888068));
            } else if (responseCode == 429L) {
                nt8.b(pd7.K(2131888334));
            } else if (responseCode == 100209L) {
                nt8.b(pd7.K(2131889147));
            } else if (responseCode == 114002L) {
                nt8.b(pd7.K(2131887832));
            } else if (responseCode == 109187L) {
                nt8.b(pd7.K(2131887155));
            }
        }
    }

    /** Whether the main screen is alive (created and not yet destroyed). */
    public static boolean isRunning;

    /** Set when the user confirmed the layer-1 wallet creation card. */
    public static boolean createConfirmed;
}
