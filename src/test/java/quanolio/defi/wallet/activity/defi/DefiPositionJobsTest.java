package quanolio.defi.wallet.activity.defi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.DexAccountManager;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.TokenManager;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.StakeProductCache;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingMainActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingSuccessActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/**
 * The DeFi jobs that read or change the user's own positions, with a wallet imported as the
 * app imports one and its L2 account, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefiPositionJobsTest {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final BigInteger LRC = BigInteger.TEN.pow(18);
    StubBackend backend;
    BackendState state;
    Application app;
    String owner;
    BackendState.AccountInfo account;

    @Before
    public void setUp() throws Exception {
        state = new BackendState();
        backend = new StubBackend(state).start(0, 0);
        // the double-tap guard remembers no tap of an earlier test (its clock restarts with each test)
        com.walletconnect.DoubleTapGuard.lastKey = com.walletconnect.DoubleTapGuard.ANY_KEY;
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // a wallet imported from its key (EoaMnemonicImportPresenter), its password, and its L2 account
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "123456");
        owner = Credentials.create(KEY).getAddress();
        account = state.openAccount(owner);
        AccountUtils.setContractWallet(app, owner);
        AccountUtils.setContractWalletApiKey(app, state.walletApiKey(owner));
        AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(owner)
                .apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
    }

    @After
    public void tearDown() {
        AccountStore.clear(app);
        backend.stop();
    }

    static void idle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: a moment after the last one (the app drops taps that come too fast). */
    static void tap(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.tap(v);
        idle(10);
    }

    <T extends Activity> T open(Class<T> c, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle(10);
        return a;
    }

    <T extends Activity> T next(Class<T> c) throws InterruptedException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return open(c, intent);
    }

    /** What the main page loads before any L2 job: the exchange, its tokens, the account and its balances. */
    void loadAsTheMainPageDoes() throws Exception {
        TokenManager.getInstance(app).loadTokens();
        for (int i = 0; i < 300 && TokenManager.findTokenBySymbol("LRC") == null; i++) idle(1);
        ExchangeContracts.get(app).v(true);
        DexAccountManager.getInstance(app).checkAccountCreated(app, true);
        BalanceDataManager.getInstance(app).refreshAll();
        for (int i = 0; i < 300 && BalanceDataManager.getInstance(app).getDexBalance(state.token(1).address) == null
                && BalanceDataManager.getInstance(app).getDexBalance(state.token(0).address) == null; i++) idle(1);
    }

    @Test
    public void lrcStakingOnL1ShowsTheWalletsStake() throws Exception {
        state.lrcStakePool.staked.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(1000)));
        state.lrcStakePool.rewards.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(5)));
        LrcStakingMainActivity main = open(LrcStakingMainActivity.class, new Intent(app, LrcStakingMainActivity.class));
        quanolio.defi.wallet.DexRun.waitUntil(() -> !main.withdrawDisabled && main.totalStaked.signum() > 0); // the stake's reads are in
        List<String> texts = Screens.show(main, "defi-lrc-staking-l1");
        assertEquals("1,000", main.binding.yourStakeText.getText().toString());
        assertEquals("5", main.binding.pendingRewardText.getText().toString());
        assertEquals("1,000", main.binding.totalStakedText.getText().toString());
        assertTrue(texts.toString(), texts.contains("1,000"));
    }

    /** The password dialog the signed action asks with: the wallet's password, confirmed. */
    static void enterPassword() throws InterruptedException {
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
    }

    /** Withdrawing 600 of 2,200 staked on L1: gas-free confirm, password, the relayed withdraw moves it to the wallet. */
    @Test
    public void withdrawingLrcStakedOnL1RelaysTheWithdraw() throws Exception {
        state.lrcStakePool.staked.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(2200)));
        state.creditWallet(owner, BackendState.ETH, LRC); // the fee's ETH
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        loadAsTheMainPageDoes();
        LrcStakingMainActivity main = open(LrcStakingMainActivity.class, new Intent(app, LrcStakingMainActivity.class));
        quanolio.defi.wallet.DexRun.waitUntil(() -> !main.withdrawDisabled);
        Screens.show(main, "defi-lrc-staking-l1");
        tap(main.binding.withdrawButton);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity withdraw =
                next(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity.class);
        withdraw.binding.amountInput.setText("600");
        confirmAndAwaitTheResult(withdraw, "defi-lrc-staking-l1-withdraw");
        assertEquals(LRC.multiply(BigInteger.valueOf(1600)), state.lrcStakePool.staked.get(owner.toLowerCase()));
        assertEquals(LRC.multiply(BigInteger.valueOf(600)), state.walletBalance(owner, state.token(1).address));
    }

    /** The operation screen of a type, opened with the extras the loaded main page's router gives its withdraw. */
    quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity fromTheMainPage(String type) throws Exception {
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        loadAsTheMainPageDoes();
        quanolio.defi.wallet.DexRun.waitUntil(() -> com.walletconnect.BalanceRepository.get(app).a0("LRC") != null); // the wallet's L1 balances
        LrcStakingMainActivity main = open(LrcStakingMainActivity.class, new Intent(app, LrcStakingMainActivity.class));
        quanolio.defi.wallet.DexRun.waitUntil(() -> !main.withdrawDisabled);
        main.getRouter().d("type", type).d("yourStake", main.yourStake.toString()).d("pendingReward", main.pendingReward.toString())
                .i(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity.class);
        return next(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity.class);
    }

    /** Gas-free confirm and password; the relayed call's toast shows and the screen closes. */
    void confirmAndAwaitTheResult(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity screen, String png) throws Exception {
        Screens.show(screen, png);
        tap(screen.binding.submitButton);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.btn_confirm));
        enterPassword();
        quanolio.defi.wallet.DexRun.waitUntil(screen::isFinishing);
        assertEquals(app.getString(quanolio.defi.wallet.R.string.withdraw_submit_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Withdrawing 0 of 2,200 staked on L1 is refused with a message (amount 0 would withdraw it all). */
    @Test
    public void withdrawingZeroLrcOnL1IsRefused() throws Exception {
        state.lrcStakePool.staked.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(2200)));
        state.creditWallet(owner, BackendState.ETH, LRC);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity withdraw = fromTheMainPage("withdraw");
        withdraw.binding.amountInput.setText("0");
        tap(withdraw.binding.submitButton);
        assertEquals(String.format(app.getString(quanolio.defi.wallet.R.string.less_balance_error), "2200"),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(LRC.multiply(BigInteger.valueOf(2200)), state.lrcStakePool.staked.get(owner.toLowerCase()));
    }

    /** Staking 125 of the wallet's 500 LRC on L1 adds them to the 2,200 staked. */
    @Test
    public void stakingLrcOnL1RelaysTheStake() throws Exception {
        String lrc = state.token(1).address;
        stake125LrcOnL1(lrc);
        assertEquals(LRC.multiply(BigInteger.valueOf(2325)), state.lrcStakePool.staked.get(owner.toLowerCase()));
        assertEquals(LRC.multiply(BigInteger.valueOf(375)), state.walletBalance(owner, lrc));
    }

    /** The wallet's 1 ETH and 500 LRC, 2,200 LRC staked: 125 more staked on L1 from the main page. */
    void stake125LrcOnL1(String lrc) throws Exception {
        state.lrcStakePool.staked.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(2200)));
        state.creditWallet(owner, BackendState.ETH, LRC);
        state.creditWallet(owner, lrc, LRC.multiply(BigInteger.valueOf(500)));
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity stake = fromTheMainPage("stake");
        stake.binding.amountInput.setText("125");
        confirmAndAwaitTheResult(stake, "defi-lrc-staking-l1-stake");
    }

    /** Claiming the 13 LRC reward on L1 moves it to the wallet. */
    @Test
    public void claimingTheLrcRewardOnL1RelaysTheClaim() throws Exception {
        state.lrcStakePool.staked.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(2200)));
        state.lrcStakePool.rewards.put(owner.toLowerCase(), LRC.multiply(BigInteger.valueOf(13)));
        state.creditWallet(owner, BackendState.ETH, LRC);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingOverviewActivity claim = fromTheMainPage("claim");
        assertEquals("13", claim.binding.amountInput.getText().toString());
        confirmAndAwaitTheResult(claim, "defi-lrc-staking-l1-claim");
        assertEquals(LRC.multiply(BigInteger.valueOf(13)), state.walletBalance(owner, state.token(1).address));
    }

    /** The stand-in's Uniswap: a pool of 40,000 LRC and 10 ETH at the router, and the backend's token list of the two. */
    void uniswapPool(String lrc) {
        state.uniswap.reserves.put(lrc, new BigInteger[] {LRC.multiply(BigInteger.valueOf(40_000)), LRC.multiply(BigInteger.TEN)});
        state.staticConfigs.put("uniswap-tokens", "{\"name\":\"Uniswap\",\"tokens\":[{\"address\":\"" + BackendState.ETH
                + "\",\"symbol\":\"ETH\",\"decimals\":18,\"chainId\":1},{\"address\":\"" + lrc + "\",\"symbol\":\"LRC\",\"decimals\":18,\"chainId\":1}]}");
    }

    /** The Uniswap page with the token list as a fresh start loads it, quoting an amount of ETH. */
    quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity uniswapQuoting(String eth) throws Exception {
        java.lang.reflect.Field kept = com.walletconnect.UniswapTokenManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null); // the list as a fresh start loads it (an earlier test's is kept in the static)
        quanolio.defi.wallet.DexRun.waitUntil(() -> com.walletconnect.UniswapTokens.get(app).m().size() == 2);
        quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity swap = open(quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity.class,
                new Intent(app, quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity.class));
        quanolio.defi.wallet.DexRun.waitUntil(() -> swap.wethAddress != null);
        swap.binding.fromInput.setText(eth);
        quanolio.defi.wallet.DexRun.waitUntil(() -> swap.quotedOut.signum() > 0);
        return swap;
    }

    /** Uniswap's first open after a start (no list in memory or in the database yet): ETH -> LRC show once the backend's list is in. */
    @Test
    public void uniswapFirstOpenShowsTheTokensWhenTheListComes() throws Exception {
        uniswapPool(state.token(1).address);
        java.lang.reflect.Field kept = com.walletconnect.UniswapTokenManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null); // an earlier test's list is kept in the static
        quanolio.defi.walletsdk.room.LrcDataBase.INSTANCE = null; // and in that test's database
        quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity swap = open(quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity.class,
                new Intent(app, quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity.class));
        quanolio.defi.wallet.DexRun.waitUntil(() -> "LRC".contentEquals(swap.binding.toTokenSymbolText.getText()));
        List<String> texts = Screens.show(swap, "defi-uniswap-first-open");
        assertTrue(texts.toString(), texts.contains("ETH") && texts.contains("LRC"));
    }

    /** Uniswap on L1: the token list from the backend, 0.05 ETH quoted at the router's pool, the swap relayed. */
    @Test
    public void swappingEthOnUniswapQuotesAndRelaysTheSwap() throws Exception {
        String lrc = state.token(1).address;
        uniswapPool(lrc);
        state.creditWallet(owner, BackendState.ETH, LRC);
        state.creditWallet(owner, lrc, LRC.multiply(BigInteger.valueOf(500)));
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        loadAsTheMainPageDoes();
        quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity swap = uniswapQuoting("0.05");
        List<String> texts = Screens.show(swap, "defi-uniswap");
        BigInteger out = new BigInteger("198410921556043125021"); // 0.05 ETH less 0.3% into 40,000 LRC / 10 ETH
        assertEquals(out, swap.quotedOut);
        assertTrue(texts.toString(), texts.toString().contains("198.41092"));
        Screens.scrolledTo(swap.binding.confirmLayout);
        tap(swap.binding.confirmLayout);
        enterPassword();
        BigInteger lrcAfter = LRC.multiply(BigInteger.valueOf(500)).add(out);
        quanolio.defi.wallet.DexRun.waitUntil(() -> state.walletBalance(owner, lrc).equals(lrcAfter) && swap.binding.fromInput.length() == 0); // the reply is in: the app clears the amount
        assertEquals(new BigInteger("950000000000000000"), state.walletBalance(owner, BackendState.ETH));
        // back: 100 LRC for ETH, the router approved for them first
        tap(swap.binding.swapArrowIcon);
        swap.binding.fromInput.setText("100");
        quanolio.defi.wallet.DexRun.waitUntil(() -> swap.quotedOut.signum() > 0);
        BigInteger back = swap.quotedOut;
        Screens.scrolledTo(swap.binding.confirmLayout);
        tap(swap.binding.confirmLayout);
        enterPassword();
        quanolio.defi.wallet.DexRun.waitUntil(() -> state.walletBalance(owner, lrc).equals(lrcAfter.subtract(LRC.multiply(BigInteger.valueOf(100)))));
        assertEquals(new BigInteger("950000000000000000").add(back), state.walletBalance(owner, BackendState.ETH));
        assertEquals(BigInteger.ZERO, state.uniswap.allowances.get(owner.toLowerCase() + "|" + lrc));
    }

    @Test
    public void stakingLrcOnL2MovesItIntoAStake() throws Exception {
        state.creditDex(account.accountId, 1, LRC.multiply(BigInteger.valueOf(100)));
        loadAsTheMainPageDoes();
        // the earn overview loads the staking products as it is shown
        StakeProductCache.getInstance(app).m();
        for (int i = 0; i < 300 && StakeProductCache.getInstance(app).e("LRC") == null; i++) idle(1);
        LrcStakingActivity stake = open(LrcStakingActivity.class, new Intent(app, LrcStakingActivity.class));
        stake.binding.etAmount.setText("40");
        tap(stake.binding.btnStake);
        quanolio.defi.wallet.DexRun.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null); // the stake and its record are in
        List<String> texts = Screens.show(next(LrcStakingSuccessActivity.class), "defi-lrc-staking-l2-success");
        assertTrue(texts.toString(), texts.toString().contains("40 LRC"));
        assertEquals(LRC.multiply(BigInteger.valueOf(60)), state.dexBalance(account.accountId, 1));
        assertEquals(LRC.multiply(BigInteger.valueOf(40)), state.stakes.get(0).remain);
    }

    /** The stand-in's LRC staking product (12.5%). */
    BackendState.StakeProduct lrcProduct() {
        return state.stakeProducts.get(0);
    }

    /** A stake of amount LRC the account holds (the stand-in's state as an earlier stake leaves it). */
    void staked(int lrc) {
        BackendState.Stake stake = new BackendState.Stake();
        stake.hash = "0x" + "ab".repeat(32);
        stake.accountId = account.accountId;
        stake.tokenId = 1;
        stake.initial = LRC.multiply(BigInteger.valueOf(lrc));
        stake.remain = stake.initial;
        state.stakes.add(stake);
        BackendState.StakeEvent event = new BackendState.StakeEvent();
        event.hash = stake.hash;
        event.accountId = account.accountId;
        event.tokenId = 1;
        event.amount = stake.initial;
        event.type = "subscribe";
        state.stakeEvents.add(event);
    }

    @Test
    public void earnTabListsTheProductsAndTheirYields() throws Exception {
        // the stand-in's own products: LRC staking, the LRC/ETH pool, Rocket Pool's RETH market, dual investment in LRC;
        // at process start Android runs the startup provider, and the app coming to the foreground loads the pools
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "quanolio.defi.wallet.androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.SplashActivity.class, launch).setup();
        quanolio.defi.wallet.activity.wallet.MainActivity main =
                open(quanolio.defi.wallet.activity.wallet.MainActivity.class, quanolio.defi.wallet.DexRun.handOver());
        quanolio.defi.wallet.DexRun.waitUntil(() -> com.walletconnect.RemoteSettings.get(app).H0() && com.walletconnect.AmmPoolStore.getPoolStore(app).v("AMM-LRC-ETH") != null);
        Screens.tap(main.binding.panelOne);
        idle(5);
        quanolio.defi.wallet.fragment.defi.InvestFragment earn =
                (quanolio.defi.wallet.fragment.defi.InvestFragment) main.getSupportFragmentManager().findFragmentByTag("TAG4");
        // the user pulls the list down: it loads the AMM pools, DeFi markets and staking products
        earn.investOverviewFragment.listBinding.refreshLayout.r();
        // ETH earns in Rocket Pool's RETH market and in the LRC/ETH pool, LRC in the pool, its staking and dual investment
        quanolio.defi.wallet.DexRun.waitUntil(() -> earn.investOverviewFragment.tokenYields.get(0) != null
                && !earn.investOverviewFragment.tokenYields.get(0).ammMarkets.isEmpty() && !earn.investOverviewFragment.tokenYields.get(0).lidoMarkets.isEmpty());
        List<String> texts = Screens.show(main, "defi-earn-overview");
        assertTrue(texts.toString(), texts.contains("LRC") && texts.contains("12.50%") && texts.contains("48.67%"));
        // the ETH row below, as a finger scrolls to it (the held USDT row comes after it)
        List<quanolio.defi.wallet.adapter.defi.InvestOverviewAdapter.InvestOverviewItem> rows = earn.investOverviewFragment.overviewAdapter.getData();
        int eth = 0;
        while (rows.get(eth).data == null || !"ETH".equals(rows.get(eth).data.token.getSymbol())) eth++;
        ((androidx.recyclerview.widget.LinearLayoutManager) earn.investOverviewFragment.listBinding.recyclerView.getLayoutManager())
                .scrollToPositionWithOffset(earn.investOverviewFragment.overviewAdapter.getHeaderLayoutCount() + eth, 0); // its place under the list's head
        idle(1);
        texts = Screens.show(main, "defi-earn-overview-more");
        assertTrue(texts.toString(), texts.contains("ETH") && texts.contains("3.10% - 12.34%"));
        // the home's network guide dims the screen till a touch takes it away
        quanolio.defi.wallet.DexRun.waitUntil(() -> {
            if (Screens.guideDims(main)) {
                Screens.tap(com.walletconnect.AppResources.overlay);
            } else {
                Screens.tap(earn.binding.b);
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals(quanolio.defi.wallet.activity.defi.MyInvestmentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myInvestmentsShowTheStakedValue() throws Exception {
        lrcProduct();
        staked(40);
        loadAsTheMainPageDoes();
        com.walletconnect.FiatPriceConverter.getConverter(app).A(null); // the prices, as the refresh service loads them
        for (int i = 0; i < 300 && !"10".equals(com.walletconnect.FiatPriceConverter.getConverter(app).m("LRC", "40")); i++) idle(1);
        quanolio.defi.wallet.activity.defi.MyInvestmentActivity my = open(quanolio.defi.wallet.activity.defi.MyInvestmentActivity.class,
                new Intent(app, quanolio.defi.wallet.activity.defi.MyInvestmentActivity.class));
        quanolio.defi.wallet.fragment.defi.InvestBalanceFragment balances =
                (quanolio.defi.wallet.fragment.defi.InvestBalanceFragment) my.getSupportFragmentManager().getFragments().get(0);
        balances.binding.c.r(); // pulled down
        idle(20);
        List<String> texts = Screens.show(my, "defi-my-investments");
        assertEquals("10", balances.stakingValue);
        assertEquals(View.VISIBLE, balances.binding.o.getVisibility());
        assertTrue(texts.toString(), texts.toString().contains("$10"));
    }

    @Test
    public void investmentRecordsListTheStakes() throws Exception {
        lrcProduct();
        staked(40);
        loadAsTheMainPageDoes();
        InvestTransactionActivity records = open(InvestTransactionActivity.class, new Intent(app, InvestTransactionActivity.class));
        records.binding.viewPager.setCurrentItem(3);
        quanolio.defi.wallet.fragment.defi.LrcTransactionFragment[] lrc = {null};
        quanolio.defi.wallet.DexRun.waitUntil(() -> { // the stakes' reply is in
            for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
                if (f instanceof quanolio.defi.wallet.fragment.defi.LrcTransactionFragment) lrc[0] = (quanolio.defi.wallet.fragment.defi.LrcTransactionFragment) f;
            }
            return lrc[0] != null && lrc[0].records != null && !lrc[0].records.isEmpty();
        });
        List<String> texts = Screens.show(records, "defi-invest-records");
        assertEquals(1, lrc[0].records.size());
        assertTrue(texts.toString(), texts.contains("40 LRC"));
    }

    @Test
    public void ethStakingAndL1DefiScreensOpen() throws Exception {
        state.addDefiMarket("LIDO", "LRC-ETH", 1, 0, "3.5");
        state.creditDex(account.accountId, 0, LRC);
        loadAsTheMainPageDoes();
        com.walletconnect.DefiMarkets.get(app).x();
        for (int i = 0; i < 300 && com.walletconnect.DefiMarkets.get(app).l("LIDO").isEmpty(); i++) idle(1);
        // LidoTradeActivity.openTrade: the market and deposit (0)
        Activity lido = open(LidoTradeActivity.class, new Intent(app, LidoTradeActivity.class).putExtra("market", "LRC-ETH").putExtra("tradeType", 0));
        List<String> texts = Screens.show(lido, "defi-lido-trade");
        assertTrue(texts.toString(), texts.contains("3.50%") || texts.toString().contains("3.5"));
        for (Class<? extends Activity> c : List.of(quanolio.defi.wallet.activity.defi.veth.VETHStakeActivity.class,
                quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity.class)) {
            Activity a = open(c, new Intent(app, c));
            List<String> shown = Screens.show(a, "defi-" + c.getSimpleName());
            assertTrue(shown.toString(), c != quanolio.defi.wallet.activity.defi.veth.VETHStakeActivity.class || shown.contains("vETH staking"));
            assertTrue(c.getSimpleName(), !a.isFinishing());
        }
    }

    @Test
    public void redeemingPartOfAStakeOnL2ReturnsTheLrc() throws Exception {
        BackendState.StakeProduct product = lrcProduct();
        product.staked = LRC.multiply(BigInteger.valueOf(40));
        product.status = 7; // open, staking and redeeming allowed
        staked(40);
        state.creditDex(account.accountId, 1, LRC.multiply(BigInteger.valueOf(5)));
        loadAsTheMainPageDoes();
        StakeProductCache.getInstance(app).m(); // the staking products, as the earn overview loads them
        quanolio.defi.wallet.DexRun.waitUntil(() -> StakeProductCache.getInstance(app).e("LRC") != null);
        // my staking: the stake's row opens its detail
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity mine = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity.class).setup().get();
        quanolio.defi.wallet.DexRun.waitUntil(() -> mine.adapter.getItemCount() > 0);
        androidx.recyclerview.widget.RecyclerView rows = mine.binding.recyclerView;
        quanolio.defi.wallet.DexRun.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity detail =
                next(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity.class);
        // its redeem button: a stake still in its lock asks first, then the redeem form opens
        tap(((quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRecordDetailFragment) detail.fragments.get(0)).binding.confirmButton);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View redeem = quanolio.defi.wallet.DexRun.find(dialog, app.getString(quanolio.defi.wallet.R.string.string_redeem));
        while (!redeem.isClickable()) redeem = (View) redeem.getParent();
        tap(redeem);
        assertEquals(2, detail.fragments.size());
        quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment form =
                (quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment) detail.fragments.get(1);
        form.binding.etAmount.setText("15");
        tap(form.binding.ivToggle);
        Screens.show(detail, "defi-lrc-staking-redeem");
        tap(form.binding.btnRedeem);
        quanolio.defi.wallet.DexRun.waitUntil(() -> detail.fragments.size() == 1
                && detail.fragments.get(0) instanceof quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemSuccessFragment);
        assertEquals(LRC.multiply(BigInteger.valueOf(25)), state.stakes.get(0).remain);
        assertEquals(LRC.multiply(BigInteger.valueOf(20)), state.dexBalance(account.accountId, 1));
        List<String> texts = Screens.show(detail, "defi-lrc-staking-redeem-success");
        assertTrue(texts.toString(), texts.toString().contains("15 LRC"));
    }
    /** The server lists the stake's product no longer by the time its redeem form opens: the form opens and takes no amount. */
    @Test
    public void aRedeemFormWithoutItsProductOpens() throws Exception {
        lrcProduct().staked = LRC.multiply(BigInteger.valueOf(40));
        staked(40);
        loadAsTheMainPageDoes();
        StakeProductCache.getInstance(app).m();
        quanolio.defi.wallet.DexRun.waitUntil(() -> StakeProductCache.getInstance(app).e("LRC") != null);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity mine = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity.class).setup().get();
        quanolio.defi.wallet.DexRun.waitUntil(() -> mine.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        tap(mine.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity detail =
                next(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity.class);
        state.stakeProducts.clear(); // the products reloaded meanwhile, without it
        StakeProductCache.getInstance(app).m();
        quanolio.defi.wallet.DexRun.waitUntil(() -> StakeProductCache.getInstance(app).e("LRC") == null);
        tap(((quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRecordDetailFragment) detail.fragments.get(0)).binding.confirmButton);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View redeem = quanolio.defi.wallet.DexRun.find(dialog, app.getString(quanolio.defi.wallet.R.string.string_redeem));
        while (!redeem.isClickable()) redeem = (View) redeem.getParent();
        tap(redeem);
        quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment form =
                (quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment) detail.fragments.get(1);
        form.binding.etAmount.setText("15");
        assertEquals("", form.binding.etAmount.getText().toString());
    }

    /** The redeem form of the account's one stake (redeeming allowed, the product's whole stake), opened from my staking as the user opens it. */
    org.robolectric.android.controller.ActivityController<quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity> redeemForm() throws Exception {
        lrcProduct().status = 7; // open, staking and redeeming allowed
        lrcProduct().staked = state.stakes.get(0).remain;
        loadAsTheMainPageDoes();
        StakeProductCache.getInstance(app).m();
        quanolio.defi.wallet.DexRun.waitUntil(() -> StakeProductCache.getInstance(app).e("LRC") != null);
        quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity mine = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity.class).setup().get();
        quanolio.defi.wallet.DexRun.waitUntil(() -> mine.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        tap(mine.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        org.robolectric.android.controller.ActivityController<quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity> detail =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(10);
        tap(((quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRecordDetailFragment) detail.get().fragments.get(0)).binding.confirmButton);
        View redeem = quanolio.defi.wallet.DexRun.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(quanolio.defi.wallet.R.string.string_redeem));
        while (!redeem.isClickable()) redeem = (View) redeem.getParent();
        tap(redeem);
        return detail;
    }

    /** The user closes the redeem screen while its request is out: the reply that comes after is dropped, the app goes on. */
    @Test
    public void closingTheRedeemScreenWhileItsRequestIsOutDropsTheReply() throws Exception {
        staked(40);
        org.robolectric.android.controller.ActivityController<quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingDetailActivity> detail = redeemForm();
        quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment form =
                (quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment) detail.get().fragments.get(1);
        form.binding.etAmount.setText("15");
        tap(form.binding.ivToggle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        synchronized (state) { // the stand-in answers the redeem once the screen is gone
            Screens.tap(form.binding.btnRedeem);
            detail.pause().stop().destroy();
        }
        idle(20);
        assertTrue(detail.get().isDestroyed());
    }

    /** Max on a stake with more decimals than the product takes (40.12345 LRC, precision 4, minimum 1 LRC) redeems the whole stake. */
    @Test
    public void maxRedeemsAStakeWithMoreDecimalsThanTheProductTakes() throws Exception {
        staked(40);
        BigInteger remain = new BigInteger("40123450000000000000");
        state.stakes.get(0).remain = remain;
        lrcProduct().minAmount = LRC;
        quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment form =
                (quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment) redeemForm().get().fragments.get(1);
        tap(form.binding.tvMax);
        tap(form.binding.ivToggle);
        tap(form.binding.btnRedeem);
        quanolio.defi.wallet.DexRun.waitUntil(() -> state.stakes.get(0).remain.signum() == 0);
        assertEquals(remain, state.dexBalance(account.accountId, 1));
    }

    @Test
    public void aprChartShowsTheStandInsApys() throws Exception {
        BackendState.DefiMarket m = state.addDefiMarket("LIDO", "LRC-ETH", 1, 0, "3.5");
        long now = System.currentTimeMillis(), day = 86_400_000L;
        m.apyHistory.put(now - 2 * day, "3.1");
        m.apyHistory.put(now - day, "3.3");
        loadAsTheMainPageDoes();
        com.walletconnect.DefiMarkets.get(app).x();
        quanolio.defi.wallet.DexRun.waitUntil(() -> !com.walletconnect.DefiMarkets.get(app).l("LIDO").isEmpty());
        LidoTradeActivity lido = open(LidoTradeActivity.class, new Intent(app, LidoTradeActivity.class).putExtra("market", "LRC-ETH").putExtra("tradeType", 0));
        tap(lido.binding.apyText); // the APY opens its chart
        quanolio.defi.wallet.activity.dex.DefiAprChartActivity chart = next(quanolio.defi.wallet.activity.dex.DefiAprChartActivity.class);
        quanolio.defi.wallet.DexRun.waitUntil(() -> chart.binding.pb.getVisibility() == View.GONE);
        Screens.show(chart, "defi-apr-chart");
        assertEquals("3.30%", chart.binding.tvApy.getText().toString()); // the newest
        assertEquals("3.20%", chart.binding.tvWeekApr.getText().toString()); // the week's mean
    }

    /** The networks listed under one server are read again from the next server's config: Compound's rate comes from its node. */
    @Test
    public void compoundReadsTheNodeOfTheNextServersConfig() throws Exception {
        state.compound.lendingRate = BigInteger.TEN.pow(10); // 2.12% a year
        com.walletconnect.ContractRegistry registry = com.walletconnect.ContractRegistry.getInstance(app);
        registry.fetchConfig(true);
        registry.getVisibleNetworks(); // the network list the picker shows
        backend.stop();
        backend = new StubBackend(state).start(0, 0); // the next server: its hosts on another port
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        registry.fetchConfig(true);
        com.walletconnect.AccountUtils.updateNetworkType("Arbitrum");
        try {
            quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity main = open(
                    quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class,
                    new Intent(app, quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class));
            quanolio.defi.wallet.DexRun.waitUntil(() -> main.binding.thirdMarketItem.rateText.getText().length() > 0);
            Screens.show(main, "defi-compound-next-server");
            assertEquals("2.12%", main.binding.thirdMarketItem.rateText.getText().toString());
        } finally {
            com.walletconnect.AccountUtils.updateNetworkType("Ethereum");
        }
    }

    /**
     * Compound after an L1 stake and a Uniswap swap, in the same run: its rates come from each network's node as the config
     * names it, on Ethereum, then on Arbitrum, where the mint row asks for an amount and relays the mint.
     */
    @Test
    public void compoundAfterAnL1StakeAndAUniswapSwap() throws Exception {
        String lrc = state.token(1).address;
        uniswapPool(lrc);
        state.compound.lendingRate = BigInteger.TEN.pow(10); // 2.12% a year
        state.compound.borrowRate = BigInteger.TEN.pow(10).multiply(BigInteger.TWO); // 4.29% a year
        stake125LrcOnL1(lrc);
        quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity swap = uniswapQuoting("0.05");
        Screens.scrolledTo(swap.binding.confirmLayout);
        tap(swap.binding.confirmLayout);
        enterPassword();
        quanolio.defi.wallet.DexRun.waitUntil(() -> state.walletBalance(owner, BackendState.ETH).equals(new BigInteger("950000000000000000")));
        quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity onEthereum = open(
                quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class,
                new Intent(app, quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class));
        quanolio.defi.wallet.DexRun.waitUntil(() -> onEthereum.binding.thirdMarketItem.rateText.getText().length() > 0);
        assertEquals("2.12%", onEthereum.binding.thirdMarketItem.rateText.getText().toString()); // from Ethereum's node in the config
        com.walletconnect.AccountUtils.updateNetworkType("Arbitrum"); // the user switches network
        try {
            // what the main page loads before a signed action: the wallet's record and its modules
            com.walletconnect.AccountManager.getInstance(app).fetchWallet(true, null);
            com.walletconnect.BackendApiClient.sharedClient(app).a().H0();
            quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity main = open(
                    quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class,
                    new Intent(app, quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class));
            quanolio.defi.wallet.DexRun.waitUntil(() -> main.binding.firstMarketItem.rateText.getText().length() > 0
                    && main.binding.thirdMarketItem.rateText.getText().length() > 0);
            Screens.show(main, "defi-compound-rates");
            assertEquals("4.29%", main.binding.firstMarketItem.rateText.getText().toString());
            assertEquals("2.12%", main.binding.thirdMarketItem.rateText.getText().toString());
            tap(main.binding.thirdMarketItem.itemLayout); // mint ETH
            quanolio.defi.wallet.activity.defi.compound.CompoundEnterAmountActivity enter =
                    next(quanolio.defi.wallet.activity.defi.compound.CompoundEnterAmountActivity.class);
            enter.binding.sendAmountInput.setText("0.04");
            Screens.show(enter, "defi-compound-mint");
            int sent = backend.guardians.metaTxs.size();
            tap(enter.binding.nextButton);
            enterPassword();
            quanolio.defi.wallet.DexRun.waitUntil(() -> backend.guardians.metaTxs.size() > sent);
            String data = String.valueOf(backend.guardians.metaTxs.get(sent).get("data")).toLowerCase();
            assertTrue(data, data.contains(state.compound.address.substring(2))
                    && data.contains(org.web3j.crypto.Hash.sha3String("mint()").substring(2, 10)));
            quanolio.defi.wallet.DexRun.waitUntil(enter::isFinishing);
            assertEquals(app.getString(quanolio.defi.wallet.R.string.compound_submit_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            com.walletconnect.AccountUtils.updateNetworkType("Ethereum");
        }
    }

    /** The markets as the app caches them, this test's market in (not one an earlier test left). */
    void lidoMarketLoaded(BackendState.DefiMarket market) throws InterruptedException {
        com.walletconnect.DefiMarkets.get(app).x();
        quanolio.defi.wallet.DexRun.waitUntil(() -> {
            quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse.Market m = com.walletconnect.DefiMarkets.get(app).k(market.market, market.type);
            return m != null && market.depositPrice.equals(m.depositPrice) && market.baseVolume.toString().equals(m.baseVolume);
        });
    }

    /**
     * ETH staking: from the ETH staking page the Lido card (after its risk notice) opens the deposit; 0.5 ETH at the
     * market's 0.9 buys 0.45 WSTETH less the fee on the stand-in; the DeFi records list the order, its row opens it.
     */
    @Test
    public void depositingEthIntoLidoBuysWstethAndListsTheOrder() throws Exception {
        BackendState.TokenInfo wsteth = state.addToken("WSTETH", 18, "3400");
        BackendState.DefiMarket market = state.addDefiMarket("LIDO", "WSTETH-ETH", wsteth.tokenId, 0, "3.5");
        market.depositPrice = "0.9";
        market.baseVolume = LRC.multiply(BigInteger.valueOf(100));
        state.creditDex(account.accountId, 0, LRC); // 1 ETH
        loadAsTheMainPageDoes();
        com.walletconnect.RemoteSettings.get(app).fetchNetworkCommonConfig(); // the switches and markets, as the main page loads them
        quanolio.defi.wallet.DexRun.waitUntil(() -> com.walletconnect.RemoteSettings.get(app).G0());
        lidoMarketLoaded(market);
        quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity staking = open(quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity.class,
                new Intent(app, quanolio.defi.wallet.activity.defi.dual.DefiInvestmentActivity.class));
        List<String> cards = Screens.show(staking, "defi-eth-staking"); // Lido's card, and the stand-in's own Rocket Pool market
        assertTrue(cards.toString(), cards.contains("Lido") && cards.contains("3.50%") && cards.contains("3.10%"));
        tap(staking.binding.bottomLayout); // Rocket Pool's card: its risk notice, then its staking page
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("RETH-ETH", shadowOf(app).getNextStartedActivity().getStringExtra("market"));
        tap(staking.binding.topLayout);
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE)); // the risk notice
        LidoTradeActivity trade = next(LidoTradeActivity.class);
        quanolio.defi.wallet.DexRun.waitUntil(() -> !trade.offChainFee.isEmpty() && trade.price != null && "1".equals(trade.availableBalance));
        trade.binding.amountInput.setText("2");
        assertEquals("Insufficient balance", trade.binding.amountErrorText.getText().toString());
        trade.binding.amountInput.setText("0.5");
        assertTrue(trade.binding.submitButton.isSelected());
        Screens.show(trade, "defi-lido-deposit");
        tap(trade.binding.submitButton);
        quanolio.defi.wallet.DexRun.waitUntil(() -> trade.binding.amountInput.getText().length() == 0); // the order found among the records
        BigInteger fee = BigInteger.valueOf(225_000_000_000_000L); // 5 bips of 0.45
        assertEquals(LRC.divide(BigInteger.TWO), state.dexBalance(account.accountId, 0));
        assertEquals(new BigInteger("450000000000000000").subtract(fee), state.dexBalance(account.accountId, wsteth.tokenId));
        InvestTransactionActivity records = open(InvestTransactionActivity.class, new Intent(app, InvestTransactionActivity.class));
        records.binding.viewPager.setCurrentItem(1);
        quanolio.defi.wallet.fragment.defi.DefiTransactionFragment defi =
                (quanolio.defi.wallet.fragment.defi.DefiTransactionFragment) records.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof quanolio.defi.wallet.fragment.defi.DefiTransactionFragment && ((quanolio.defi.wallet.fragment.defi.DefiTransactionFragment) f).type == 0)
                        .findFirst().get();
        quanolio.defi.wallet.DexRun.waitUntil(() -> defi.transactions.size() == 1);
        List<String> texts = Screens.show(records, "defi-records-lido");
        assertTrue(texts.toString(), texts.toString().contains("0.449775"));
        androidx.recyclerview.widget.RecyclerView rows = defi.binding.recordsList;
        quanolio.defi.wallet.DexRun.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        quanolio.defi.wallet.activity.dex.DefiTransactionDetailsActivity detail = next(quanolio.defi.wallet.activity.dex.DefiTransactionDetailsActivity.class);
        Screens.show(detail, "defi-record-lido-detail");
        assertEquals("WSTETH", detail.binding.labelText.getText().toString());
        assertEquals("+0.45", detail.binding.firstValueText.getText().toString());
        assertEquals("-0.5", detail.binding.fifthValueText.getText().toString());
        assertTrue(detail.binding.sixthValueText.getText().toString(), detail.binding.sixthValueText.getText().toString()
                .startsWith(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date(state.defiOrders.get(0).updatedAt))));
    }

    /** My ETH staking: the WSTETH held, priced at what its orders paid on average (api/v3/defi/stake/transactions). */
    @Test
    public void myEthStakingPricesTheHoldingAtItsOrders() throws Exception {
        BackendState.TokenInfo wsteth = state.addToken("WSTETH", 18, "3400");
        BackendState.DefiMarket market = state.addDefiMarket("LIDO", "WSTETH-ETH", wsteth.tokenId, 0, "3.5");
        BackendState.DefiOrder order = new BackendState.DefiOrder(); // a deposit of 0.5 ETH that bought 0.45 WSTETH, 0.000225 of it the fee
        order.hash = "0x" + "cd".repeat(32);
        order.accountId = account.accountId;
        order.market = "WSTETH-ETH";
        order.type = "LIDO";
        order.action = "DEPOSIT";
        order.sellVolume = LRC.divide(BigInteger.TWO);
        order.buyTokenId = wsteth.tokenId;
        order.buyVolume = new BigInteger("450000000000000000");
        order.fee = BigInteger.valueOf(225_000_000_000_000L);
        state.defiOrders.add(order);
        state.creditDex(account.accountId, wsteth.tokenId, order.buyVolume.subtract(order.fee));
        state.creditDex(account.accountId, 0, LRC.divide(BigInteger.TWO));
        loadAsTheMainPageDoes();
        lidoMarketLoaded(market);
        MyDefiInvestActivity mine = open(MyDefiInvestActivity.class, new Intent(app, MyDefiInvestActivity.class).putExtra("type", 1));
        quanolio.defi.wallet.DexRun.waitUntil(() -> mine.priceInfos.containsKey("WSTETH"));
        assertEquals("1.1117 ETH", mine.priceInfos.get("WSTETH").apy); // 0.5 / (0.45 - 0.000225)
        androidx.recyclerview.widget.RecyclerView rows = mine.binding.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> texts = Screens.show(mine, "defi-my-eth-staking");
        assertTrue(texts.toString(), texts.contains("1.1117 ETH"));
    }

    /** A deposit asking more than the market now pays (its price fell after the screen loaded) is refused: nothing moves. */
    @Test
    public void aDepositAboveTheMarketsPriceIsRefused() throws Exception {
        BackendState.TokenInfo wsteth = state.addToken("WSTETH", 18, "3400");
        BackendState.DefiMarket market = state.addDefiMarket("LIDO", "WSTETH-ETH", wsteth.tokenId, 0, "3.5");
        market.depositPrice = "0.9";
        market.baseVolume = LRC.multiply(BigInteger.valueOf(100));
        state.creditDex(account.accountId, 0, LRC);
        loadAsTheMainPageDoes();
        lidoMarketLoaded(market);
        LidoTradeActivity trade = open(LidoTradeActivity.class, new Intent(app, LidoTradeActivity.class).putExtra("market", "WSTETH-ETH").putExtra("tradeType", 0));
        quanolio.defi.wallet.DexRun.waitUntil(() -> !trade.offChainFee.isEmpty() && trade.price != null && "1".equals(trade.availableBalance));
        trade.binding.amountInput.setText("0.5");
        assertTrue(trade.binding.submitButton.isSelected());
        market.depositPrice = "0.8";
        tap(trade.binding.submitButton);
        quanolio.defi.wallet.DexRun.waitUntil(() -> app.getString(quanolio.defi.wallet.R.string.post_error).equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(app.getString(quanolio.defi.wallet.R.string.post_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(state.defiOrders.isEmpty());
        assertEquals(LRC, state.dexBalance(account.accountId, 0));
        assertEquals("0.5", trade.binding.amountInput.getText().toString()); // kept, to try again at the new price
    }
}

