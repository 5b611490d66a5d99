package quanolio.defi.wallet.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.walletconnect.AddressOriginDialog;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.TokenManager;
import org.robolectric.shadows.ShadowDialog;
import com.walletconnect.QuanolioApiConfig;
import java.math.BigInteger;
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
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.activity.wallet.TextOnlyActivity;
import com.walletconnect.TransferOptionsDialog;
import quanolio.defi.wallet.fragment.wallet.TransferChooseToFragment;
import quanolio.defi.wallet.fragment.wallet.TransferConfirmFragment;
import quanolio.defi.wallet.fragment.wallet.TransferSetCountFragment;
import quanolio.defi.walletsdk.model.TransferData;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The transfer jobs run as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferJobsTest {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final String PASSWORD = "135790"; // the password the import set
    static final String PAYEE = "0x1111111111111111111111111111111111111111";
    static int httpPort, wsPort;
    StubBackend backend;
    BackendState state;
    Application app;
    String owner;
    BackendState.AccountInfo account;

    @Before
    public void setUp() throws Exception {
        state = new BackendState();
        // a fresh stand-in for each test, at the address the app's long-lived API clients already hold
        backend = new StubBackend(state).start(httpPort, wsPort);
        httpPort = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        wsPort = Integer.parseInt(backend.dexWsUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        // a fresh process as far as the double-tap guard knows
        com.walletconnect.DoubleTapGuard.lastKey = com.walletconnect.DoubleTapGuard.ANY_KEY;
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
        app = RuntimeEnvironment.getApplication();
        com.walletconnect.AccountUtils.resetCache(); // nor the wallet and L2 account the test before's app held
        com.walletconnect.AccountStore.clear(app);
        com.walletconnect.LayerChecker.instance = null;
        BalanceDataManager.instance = null;
        // nor its screens left on the app's event bus (the test before's home would take this test's wallet change)
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // the owner's L2 account, its key set on another device; the wallet imported from its key from home, as a person does
        owner = Credentials.create(KEY).getAddress();
        account = quanolio.defi.wallet.DexRun.keyedAccount(state, KEY);
        quanolio.defi.wallet.DexRun.importKeyFromHome(KEY);
        quanolio.defi.wallet.DexRun.waitUntil(() -> com.walletconnect.LayerChecker.getInstance(app).isAccountCreated());
    }

    @After
    public void tearDown() {
        com.walletconnect.DexMarketSocket.get(app).c(); // as the process ends: the DEX socket's monitor would read this test's account into the next
        com.walletconnect.DexWebSocketManager.instance = null;
        backend.stop();
    }

    @Test
    public void receiveMenuOpensTheReceivePageWithTheAddress() throws Exception {
        TextOnlyActivity host = Robolectric.buildActivity(TextOnlyActivity.class).setup().get();
        TransferOptionsDialog menu = new TransferOptionsDialog(host, "L2", 1).setActivity(host);
        menu.show();
        idle();
        tap(menu.binding.menuItemC.getRoot());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ReceivesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L2", next.getStringExtra("layer"));
        ReceivesActivity receive = Robolectric.buildActivity(ReceivesActivity.class, next).setup().get();
        idle();
        List<String> texts = Screens.show(receive, "receive-L2");
        assertTrue(texts.toString(), String.join(" ", texts).replace(" ", "").toLowerCase().contains(owner.toLowerCase()));
        scrollTap(receive.binding.tokenL1Layer); // on L1 the page says what to keep for fees: the network config's minimum
        Screens.scrolledTo(receive.binding.warningLabel);
        assertTrue(Screens.show(receive, "receive-L1").contains("Keep at least 0.010 ETH for network fees."));
    }

    /** The tokens and the L2 balances, which the main page loads before any transfer. */
    void loadAsTheMainPageDoes() throws Exception {
        Thread.sleep(1100); // the balances' refresh drops calls less than a second after the last (an earlier test's)
        TokenManager.getInstance(app).loadTokens();
        for (int i = 0; i < 300 && TokenManager.findTokenBySymbol("LRC") == null; i++) {
            Thread.sleep(100);
            idle();
        }
        com.walletconnect.DexAccountManager.getInstance(app).checkAccountCreated(app, true);
        BalanceDataManager.getInstance(app).refreshAll();
        // this refresh's answer: LRC as the stand-in holds it (the start's answer lists LRC too, at 0 before the test's deposit)
        for (int i = 0; i < 300 && !java.util.Optional.ofNullable(BalanceDataManager.getInstance(app).getDexBalance(state.token(1).address))
                .map(b -> b.balance).orElse("").equals(state.dexBalance(account.accountId, 1).toString()); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** A user's tap: a moment after the last one (the app drops taps that come too fast). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tap(v);
        idle();
    }

    /** A person scrolls the confirm page to the control, then touches it. */
    static void scrollTap(View v) {
        Screens.scrolledTo(v);
        tap(v);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendLrcOnL2ReachesTheConfirmation() throws Exception {
        BigInteger ten = new BigInteger("10000000000000000000"), hundred = ten.multiply(BigInteger.TEN);
        state.creditDex(account.accountId, 1, hundred);
        state.creditDex(account.accountId, 0, ten); // ETH for the fee
        loadAsTheMainPageDoes();
        TransferData data = new TransferData();
        data.from = owner;
        data.to = PAYEE;
        data.fromType = "L2";
        data.toType = "L2";
        data.token = "ETH";
        data.tokenAddress = state.token(0).address;
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class,
                new Intent(app, TransferActivity.class).putExtra("data", data)).setup().get();
        idle();
        TransferSetCountFragment setCount = (TransferSetCountFragment) a.fragments.get(0);
        // the page opens on ETH: the user picks LRC from the token picker
        tap(setCount.binding.detailLayout);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        TransferChooseTokenActivity picker = Robolectric.buildActivity(TransferChooseTokenActivity.class, pick).setup().get();
        quanolio.defi.wallet.DexRun.waitUntil(() -> quanolio.defi.wallet.DexRun.shows(picker, "LRC"));
        Screens.show(picker, "transfer-0-pick-token");
        quanolio.defi.wallet.DexRun.click(picker, "LRC");
        idle();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        setCount.binding.amountInput.setText("10");
        idle();
        // the payee is no wallet the backend knows: once the app's look-ups of it are back (the fee comes last; a late
        // reply clears a type picked before it), the user says what it is (a plain wallet)
        quanolio.defi.wallet.DexRun.waitUntil(() -> setCount.feeLoaded);
        tap(setCount.binding.summaryLayout);
        tap(((AddressOriginDialog) ShadowDialog.getLatestDialog()).binding.itemSecond.getRoot());
        quanolio.defi.wallet.DexRun.waitUntil(() -> setCount.binding.nextButton.isSelected()); // once the fee is in
        Screens.show(a, "transfer-1-amount");
        assertEquals("0x1111...1111/L2", setCount.directionText.getText().toString()); // the payee typed, on its L2
        // under the payee's type: the notice that it has no L2 account yet, the activation fee the send includes, then Continue
        assertTrue(under(setCount.binding.summaryLayout, setCount.binding.titleText) && under(setCount.binding.titleText, setCount.binding.noteText)
                && under(setCount.binding.noteText, setCount.binding.nextButton));
        // Next is refused (a toast) while the wallet's and L2 account's checks are still loading: the user taps again
        for (int i = 0; i < 5 && !(a.fragments.get(a.fragments.size() - 1) instanceof TransferConfirmFragment); i++) {
            tap(setCount.binding.nextButton);
            quanolio.defi.wallet.DexRun.waitUntil(() -> a.fragments.get(a.fragments.size() - 1) instanceof TransferConfirmFragment);
        }
        // the amount page hands over to the confirmation, which names the amount and the fee
        List<String> confirm = Screens.show(a, "transfer-2-confirm");
        TransferConfirmFragment confirmPage = (TransferConfirmFragment) a.fragments.get(a.fragments.size() - 1);
        assertTrue(confirm.toString(), confirm.contains("10 LRC"));
        assertTrue(confirm.toString(), confirm.contains("0x1111...1111/L2"));
        assertTrue(confirm.toString(), confirm.contains("0.0001 ETH (L2)")); // $0.30 at $3000, paid in ETH
        // what is sent reads under the payee, before the fee, above the Confirm bar
        assertTrue(under(confirmPage.binding.receiverLayout.getRoot(), confirmPage.binding.tokenAmountText)
                && under(confirmPage.binding.tokenAmountText, confirmPage.binding.feeLayout.getRoot())
                && under(confirmPage.binding.tokenAmountText, confirmPage.binding.confirmButton));
        // the agree box, confirm and the password send it: the stand-in moves 10 LRC and charges the fee in ETH
        scrollTap(confirmPage.binding.agreeContainer);
        tap(confirmPage.binding.confirmButton);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding; // the user types where it shows
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText(PASSWORD);
        tap(pwd.binding.tvConfirm);
        for (int i = 0; i < 300 && state.dexBalance(account.accountId, 1).equals(hundred); i++) {
            Thread.sleep(100);
            idle();
        }
        List<String> sent = Screens.show(a, "transfer-3-sent");
        // the sent page: each value under the word for it, the time once, and no blank between the lines
        quanolio.defi.wallet.fragment.wallet.TransferResultFragment result =
                (quanolio.defi.wallet.fragment.wallet.TransferResultFragment) a.fragments.get(a.fragments.size() - 1);
        assertEquals(List.of("Transfer", "10 LRC", "Time", result.binding.confirmHintText.getText().toString(), "From", "Quanolio L2",
                "To", result.binding.amountText.getText().toString(), "Network fee", "0.0001 ETH"),
                sent.subList(sent.indexOf("Transfer"), sent.indexOf("0.0001 ETH") + 1));
        View[] last = {null};
        forEachShownText(result.getView(), text -> {
            assertTrue("a blank above " + text.getText(), last[0] == null || gap(last[0], text) <= 32);
            last[0] = text;
        });
        assertEquals(hundred.subtract(ten), state.dexBalance(account.accountId, 1));
        assertEquals(ten, state.dexBalance(state.account(PAYEE).accountId, 1));
        assertEquals(ten.subtract(new BigInteger("100000000000000")), state.dexBalance(account.accountId, 0));
    }

    /** The Send-to page of a send to another address (a contact's Send from L1): the person touches the L2 row, then Next. */
    @Test
    public void sendToPageTakesTheL2RowByTouch() throws Exception {
        TransferData data = new TransferData();
        data.from = owner;
        data.to = PAYEE;
        data.fromType = "L1";
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class,
                new Intent(app, TransferActivity.class).putExtra("data", data)).setup().get();
        idle();
        TransferChooseToFragment sendTo = (TransferChooseToFragment) a.fragments.get(0);
        tap(sendTo.binding.l2Option); // its row (once the payee's L2 look-up is back)
        Screens.show(a, "send-to-L2");
        assertTrue(sendTo.binding.l2Check.isSelected() && !sendTo.binding.l1Check.isSelected());
        tap(sendTo.binding.nextButton);
        assertTrue(a.fragments.toString(), a.fragments.get(a.fragments.size() - 1) instanceof TransferSetCountFragment);
        assertEquals("L2", a.transferData.toType);
    }

    /** An L2 transfer of LRC from an account to a payee, sent to the stand-in as a client sends it (fee in LRC). */
    void sentEarlier(BackendState.AccountInfo account, String payee, BigInteger amount) throws Exception {
        sentEarlier(backend, account, payee, amount);
    }

    static void sentEarlier(StubBackend backend, BackendState.AccountInfo account, String payee, BigInteger amount) throws Exception {
        backend.state.creditDex(account.accountId, 1, amount.multiply(BigInteger.TEN));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "api/v3/transfer").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-API-KEY", account.apiKey);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"payerId\":" + account.accountId + ",\"payeeAddr\":\"" + payee + "\",\"storageId\":1,"
                + "\"token\":{\"tokenId\":1,\"volume\":\"" + amount + "\"},\"maxFee\":{\"tokenId\":1,\"volume\":\"" + amount + "\"}}").getBytes());
        assertEquals(200, c.getResponseCode());
    }

    /** Activity history: the list shows a transfer the wallet sent and one it received; tapping the sent one shows its detail. */
    @Test
    public void historyListsATransferAndShowsItsDetail() throws Exception {
        sentEarlier(state.openAccount(PAYEE), owner, new BigInteger("9000000000000000000"));
        sentEarlier(account, PAYEE, new BigInteger("5000000000000000000"));
        loadAsTheMainPageDoes();
        // the user has notifications on (the history screen asks for them otherwise)
        shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setImportance(android.app.NotificationManager.IMPORTANCE_DEFAULT);
        quanolio.defi.wallet.activity.wallet.MainPageActivityActivity history = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.wallet.MainPageActivityActivity.class).setup().get();
        for (int i = 0; i < 300 && !(quanolio.defi.wallet.DexRun.shows(history, "-5 LRC") && quanolio.defi.wallet.DexRun.shows(history, "+9 LRC")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        List<String> rows = Screens.show(history, "history");
        assertTrue(rows.toString(), rows.contains("-5 LRC") && rows.contains("+9 LRC"));
        assertTrue(rows.toString(), rows.contains("Transfer to 0x1111...1111") && rows.contains("Transfer from 0x1111...1111")); // token transfers, no NFT
        // the row (below its date header) opens the transaction's detail
        android.widget.ExpandableListView list = find(history.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tap(list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the list clicks once the press shows
        idle();
        List<String> detail = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>());
        System.out.println("== history-detail: " + String.join(" | ", detail));
        assertTrue(detail.toString(), String.join(" ", detail).contains(PAYEE.substring(0, 6)));
        assertTrue(detail.toString(), !detail.contains("Speed up tx") && !detail.contains("Cancel transaction")); // it is done
    }

    /** Withdraw (L2 to L1): 10 LRC to the wallet's own L1 address, through the confirmation and the password. */
    @Test
    public void withdrawLrcToL1() throws Exception {
        BigInteger ten = new BigInteger("10000000000000000000"), hundred = ten.multiply(BigInteger.TEN);
        state.creditDex(account.accountId, 1, hundred);
        state.creditDex(account.accountId, 0, ten);
        loadAsTheMainPageDoes();
        TransferData data = new TransferData();
        data.from = owner;
        data.to = owner;
        data.fromType = "L2";
        data.toType = "L1";
        data.token = "LRC";
        data.tokenAddress = state.token(1).address;
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class,
                new Intent(app, TransferActivity.class).putExtra("data", data)).setup().get();
        idle();
        Screens.show(a, "withdraw-1-amount");
        TransferSetCountFragment setCount = (TransferSetCountFragment) a.fragments.get(0);
        setCount.binding.amountInput.setText("10");
        idle();
        tap(setCount.binding.nextButton);
        for (int i = 0; i < 300 && a.fragments.size() == 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        List<String> confirm = Screens.show(a, "withdraw-2-confirm");
        assertTrue(confirm.toString(), confirm.contains("10 LRC"));
        TransferConfirmFragment confirmPage = (TransferConfirmFragment) a.fragments.get(a.fragments.size() - 1);
        scrollTap(confirmPage.binding.agreeContainer);
        tap(confirmPage.binding.confirmButton);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText(PASSWORD);
        tap(pwd.binding.tvConfirm);
        for (int i = 0; i < 300 && state.dexBalance(account.accountId, 1).equals(hundred); i++) {
            Thread.sleep(100);
            idle();
        }
        Screens.show(a, "withdraw-3-sent");
        assertEquals(hundred.subtract(ten), state.dexBalance(account.accountId, 1));
        assertEquals(ten, state.walletBalance(owner, state.token(1).address));
    }

    /** Whether lower shows, with a size, wholly under upper on the screen. */
    static boolean under(View upper, View lower) {
        int[] u = new int[2], l = new int[2];
        upper.getLocationInWindow(u);
        lower.getLocationInWindow(l);
        return lower.isShown() && lower.getHeight() > 0 && l[1] >= u[1] + upper.getHeight();
    }

    /** The pixels between the foot of one view and the top of the next. */
    static int gap(View upper, View lower) {
        int[] u = new int[2], l = new int[2];
        upper.getLocationInWindow(u);
        lower.getLocationInWindow(l);
        return l[1] - u[1] - upper.getHeight();
    }

    /** Each shown text under v, in the page's order. */
    static void forEachShownText(View v, java.util.function.Consumer<android.widget.TextView> each) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().trim().length() > 0) {
            each.accept((android.widget.TextView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) forEachShownText(((android.view.ViewGroup) v).getChildAt(i), each);
        }
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static List<String> texts(View v, List<String> out) {
        forEachShownText(v, text -> out.add(text.getText().toString().trim()));
        return out;
    }
}
