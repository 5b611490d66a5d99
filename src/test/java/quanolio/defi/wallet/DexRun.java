package quanolio.defi.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.walletconnect.QuanolioApiConfig;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Runs the DEX jobs' tests as AppStartTest runs the app: the stand-in started, the launcher, waits and clicks. */
public final class DexRun {

    private DexRun() {
    }

    public static StubBackend startBackend(BackendState state) throws Exception {
        StubBackend backend = new StubBackend(state).start(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        com.walletconnect.DoubleTapGuard.lastKey = com.walletconnect.DoubleTapGuard.ANY_KEY; // a fresh process: the double-tap guard remembers
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2; // no tap of an earlier test, whose clock ran further
        com.walletconnect.NftCache.instance = null; // nor an NFT cache bound to an earlier test's app and its loads
        com.walletconnect.ApiClient.reset(); // nor a config client holding an earlier test's stand-in address
        com.walletconnect.RemoteSettings.get(app).q1(); // nor the network configs an earlier test's start read
        return backend;
    }

    /**
     * A wallet imported from its key with its DEX account (as TransferJobsTest sets it up), holding 1 ETH on L2,
     * the account checked as the main page does.
     */
    public static BackendState.AccountInfo importWallet(BackendState state) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
        com.walletconnect.AccountUtils.verifyAndSaveWallet(app, key, quanolio.defi.walletsdk.model.WalletInfo.builder()
                .smartWallet(false).networkType(quanolio.defi.walletsdk.model.WalletNetWorkType.Ethereum).keyType(1).build());
        com.walletconnect.AccountUtils.storePassword(app, "", "123456");
        String owner = org.web3j.crypto.Credentials.create(key).getAddress();
        BackendState.AccountInfo account = state.openAccount(owner);
        com.walletconnect.AccountUtils.setContractWallet(app, owner);
        com.walletconnect.AccountUtils.setContractWalletApiKey(app, state.walletApiKey(owner));
        saveDexAccount(account);
        state.creditDex(account.accountId, 0, new java.math.BigInteger("1000000000000000000"));
        com.walletconnect.DexAccountManager.getInstance(app).checkAccountCreated(app, true);
        return account;
    }

    /** The owner's L2 account as the exchange holds it once the owner set its L2 key (key nonce 0) on another device. */
    public static BackendState.AccountInfo keyedAccount(BackendState state, String key) {
        return keyedAccount(state, key, org.web3j.crypto.Credentials.create(key).getAddress());
    }

    /** The L2 account of wallet (the owner's own address or its smart wallet) once the owner of key set its L2 key (key nonce 0). */
    public static BackendState.AccountInfo keyedAccount(BackendState state, String key, String wallet) {
        org.web3j.crypto.Credentials owner = org.web3j.crypto.Credentials.create(key);
        BackendState.AccountInfo account = state.openAccount(wallet);
        String signature = quanolio.defi.walletsdk.metaTx.SignMetaTransaction.signPrefixedMessage(owner, com.walletconnect.OrderSigner
                .buildKeySeed(state.exchangeAddress, java.math.BigInteger.ZERO).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        com.walletconnect.PublicKey l2 = new com.walletconnect.PoseidonSigner().derivePublicKey(
                org.web3j.crypto.Hash.sha256(org.web3j.utils.Numeric.hexStringToByteArray(signature)));
        account.publicKeyX = org.web3j.utils.Numeric.toHexStringWithPrefixZeroPadded(com.walletconnect.BaseSigner.toBigInteger(l2.x), 64);
        account.publicKeyY = org.web3j.utils.Numeric.toHexStringWithPrefixZeroPadded(com.walletconnect.BaseSigner.toBigInteger(l2.y), 64);
        account.nonce = 1;
        return account;
    }

    /**
     * A person's import by private key from the home screen: the import menu, the key, then the password twice;
     * returns the main screen the app stays on.
     */
    public static MainActivity importKeyFromHome(String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain();
        quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment home = (quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment)
                main.getSupportFragmentManager().findFragmentByTag("TAG1");
        Screens.tap(home.binding.k);
        Screens.tap(((com.walletconnect.AlertDialogBuilder) org.robolectric.shadows.ShadowDialog.getLatestDialog()).rightButton);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_restore_wallet));
        quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity importer = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.tap(importer.binding.switchModeText);
        importer.binding.privateKeyInput.setText(key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.tap(importer.binding.importButton);
        Intent next = handOver();
        quanolio.defi.wallet.activity.wallet.SetPasswordActivity pwd = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.wallet.SetPasswordActivity.class, next).setup().get();
        for (int i = 0; i < 2; i++) {
            quanolio.defi.wallet.views.PasswordView field = find(pwd.setPwdFragment.getView(), quanolio.defi.wallet.views.PasswordView.class);
            (field.binding.llEasyPwd.getVisibility() == View.VISIBLE ? field.binding.etEasyPwd : field.binding.etPwd).setText("135790");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        if (!pwd.isFinishing()) throw new AssertionError("the password was not taken");
        return main;
    }

    /** The spot panel of LRC-ETH, once it knows the account and its balance: a buy limit order of 100 LRC at 0.001 ETH. */
    public static quanolio.defi.wallet.fragment.dex.TradeSpotFragment placeSpotBuy(Application app) throws Exception {
        Intent intent = new Intent(app, quanolio.defi.wallet.activity.dex.DexSpotActivity.class).putExtra("market", "LRC-ETH");
        quanolio.defi.wallet.activity.dex.DexSpotActivity host = Robolectric.buildActivity(quanolio.defi.wallet.activity.dex.DexSpotActivity.class, intent).setup().get();
        quanolio.defi.wallet.fragment.dex.TradeSpotFragment spot = (quanolio.defi.wallet.fragment.dex.TradeSpotFragment)
                host.getSupportFragmentManager().findFragmentById(R.id.frame);
        buy(spot, "0.001", "100");
        return spot;
    }

    /** A buy limit order on the spot panel, once it knows the account and its balance: its Buy tab, price, amount, then its button. */
    public static void buy(quanolio.defi.wallet.fragment.dex.TradeSpotFragment spot, String price, String amount) throws Exception {
        waitUntil(() -> spot.tradePresenter != null && Boolean.TRUE.equals(spot.tradePresenter.created)
                && !"0".equals(spot.tradePresenter.availableBalance));
        com.walletconnect.SpotTradePanel panel = spot.tradePresenter;
        tapLater(panel.binding.radiusTextView1);
        panel.binding.fontEditView1.setText(price);
        panel.binding.fontEditView2.setText(amount);
        Screens.show(spot.requireActivity(), "dex-spot-order");
        tapLater(panel.binding.radiusLinearLayout);
    }

    /** The account's orders as the stand-in lists them (api/v3/orders). */
    public static String ordersOf(StubBackend backend, BackendState.AccountInfo a) {
        try {
            return java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(backend.baseUrl()
                    + "api/v3/orders?accountId=" + a.accountId)).header("X-API-KEY", a.apiKey).build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: a moment after the last one (the app drops taps that come too fast). */
    public static void tapLater(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> { // scrolled to, again if the book above it grew meanwhile, and touched where it then shows
            if (!Screens.unmasked(v.getRootView())) return false; // (Screens.tap(v) would idle again between the look and the touch)
            Screens.scrolledTo(v);
            shadowOf(Looper.getMainLooper()).idle();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (!v.isShown() || at[1] < 0 || at[1] + v.getHeight() / 2f >= v.getRootView().getHeight()) return false;
            Screens.tap(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
            return true;
        });
    }

    /** The wallet's DEX account as the app keeps it once the exchange knows it. */
    public static void saveDexAccount(BackendState.AccountInfo account) {
        com.walletconnect.AccountStore.saveAccount(RuntimeEnvironment.getApplication(), quanolio.defi.walletsdk.model.Account.builder()
                .accountId(account.accountId).address(account.owner).apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
    }

    /** The launcher, then the main screen it hands over to. */
    public static MainActivity openMain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = handOver();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen the launcher hands over to, once its update check has come back from the stand-in. */
    public static Intent handOver() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 600 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the main looper and the app's background calls run until done holds (at most about 50 s; fails there if it never does). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        if (!done.getAsBoolean()) throw new AssertionError("waited in vain at " + new Throwable().getStackTrace()[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static boolean shows(android.app.Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing the text, or the nearest clickable view holding it. */
    public static void click(android.app.Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Clicks the view under root showing the text, or the nearest clickable view holding it. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        Screens.tap(v);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
