package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AccountUtils;
import java.util.List;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;

import android.view.View;
import java.math.BigInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.guidepage.DialogCloudNoticeFragment;
import quanolio.defi.wallet.utils.dialog.DialogCloudNotice;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;

/** Home with a wallet: MainActivity's tab 0 shows MainPageNewFragment, its balance and subtabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWithWalletTest extends WithWallet {
    @Test
    public void homeShowsTheBalanceAndSwitchesSubtabs() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.creditDex(account.accountId, 1, new BigInteger("100000000000000000000"));
        backend.state.creditDex(account.accountId, 2, new BigInteger("10000000")); // 10 USDT, the list's second row
        backend.state.setPrice("LRC", "0.25");
        backend.state.staticConfigs.put("notification", "{\"en\":{\"notifications\":[{\"title\":\"Dual investment\",\"banner\":\""
                + backend.baseUrl() + "banner.png\",\"appRouter\":\"quanolio://earn/dual?token=LRC\"}]}}"); // home's banner
        importWallet();
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        assertNotNull("home with a wallet", page);
        assertTrue(page.binding.refreshLayout.r()); // pulled down
        await(() -> page.controlFragment.coinFragment.coinAdapter.getData().size() > 1);
        String shown = String.join(" | ", Screens.show(main, "home-wallet"));
        assertTrue(shown, shown.contains("LRC | 100.000000 | $25.00"));
        await(() -> "$35.00".equals(page.secondCardBinding.balanceText.getText().toString()));
        assertEquals("the L2 card's total: its rows", "$35.00", page.secondCardBinding.balanceText.getText().toString());
        // the sheet slid up over the header shows the rows whole: a touch on USDT's opens its page; then the sheet slides down
        slideSheet(page, 0);
        clickText(page.controlFragment.coinFragment.binding.recyclerLayout, "USDT");
        assertEquals("USDT", next(quanolio.defi.wallet.activity.dex.DexTokenDetailActivity.class).getIntent().getStringExtra("symbol"));
        slideSheet(page, main.getWindow().getDecorView().getHeight());
        // the header's settings and wallet manager buttons open the profile hub and the manager
        tap(page.binding.settingsButton);
        next(quanolio.defi.wallet.activity.wallet.ProfileActivity.class);
        tap(page.binding.walletManagerButton);
        next(quanolio.defi.wallet.activity.setting.WalletManagerActivity.class);
        // the banner reopens the main screen with its dual link
        await(() -> page.binding.bannerLunbo.getHeight() > 0);
        tap(page.binding.bannerLunbo);
        assertEquals("quanolio://earn/dual?token=LRC", org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("bannerLink"));

        // L2 subtabs: tokens, NFTs, red packets, fee rewards
        MainPageNewControlFragment tabs = page.controlFragment;
        View[] l2 = {tabs.binding.textOne, tabs.binding.textFour, tabs.binding.textTwo, tabs.binding.textSix};
        Class<?>[] pages = {MainPageNftFragment.class, MainPageRedPacketFragment.class, MainPageFeeRewardFragment.class,
                MainPageCoinFragment.class};
        for (int i = 0; i < l2.length; i++) {
            tap(l2[i]);
            assertTrue(pages[i].isInstance(tabs.fragments.get(tabs.getCurrentTab())));
            assertTrue(tabs.fragments.get(tabs.getCurrentTab()).isVisible());
        }
        Screens.show(main, "home-wallet-fee-reward");
        // the L1 card: its tokens and NFTs (a gas tank page only for V3 wallets with the gas-tank switch on)
        Screens.tapTop(page.cardBinding.cardCover);
        assertEquals("eth", tabs.currencyType);
        assertEquals(2, tabs.fragments.size());
        tap(tabs.binding.textOne);
        assertTrue(tabs.fragments.get(tabs.getCurrentTab()) instanceof MainPageNftFragment);
        shown = String.join(" | ", Screens.show(main, "home-wallet-l1"));
        assertTrue(shown, shown.contains("ETH | 0.000000 | $0.00"));
    }

    /** The token list's head: the small-balance toggle shows beside the search icon, whose tap opens the search bar and its cancel icon. */
    @Test
    public void theSearchIconOpensTheSearchBar() throws Exception {
        account = backend.state.openAccount(WALLET);
        importWallet();
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.controlFragment.coinFragment.coinAdapter.getData().size() > 0);
        quanolio.defi.wallet.databinding.FragmentMainPageCoinBinding coins = page.controlFragment.coinFragment.binding;
        assertTrue(coins.imageViewSecond.isShown());
        slideSheet(page, 0);
        tap(coins.imageViewThird);
        assertTrue(coins.editText.isShown() && coins.imageViewFirst.isShown());
    }

    /** A first L2 balance of a token from the DEX socket's push: 0.5 ETH deposited to an account that held none shows in the home's L2 list. */
    @Test
    public void aFirstL2BalanceOfATokenShowsFromThePush() throws Exception {
        // a fresh process: no DEX socket, monitor or queue of the class's earlier tests (their loop, still running, kept the
        // socket the import closes), and the seed's owner owns the wallet, as the FCM test sets (else the home's version
        // check marks it invalid, and from then on the DEX socket's monitor never connects)
        com.walletconnect.DexMarketSocket.get(app).c();
        com.walletconnect.DexMarketSocket.get(app).stopQueueTimer();
        com.walletconnect.DexWebSocketManager.instance = null;
        backend.state.walletOwners.put(WALLET.toLowerCase(), com.walletconnect.HdWalletDeriver.deriveCredentials(SEED, "m/44'/60'/0'/0", "").getAddress());
        account = backend.state.openAccount(WALLET);
        importWallet();
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.controlFragment.coinFragment.coinAdapter.getData().size() > 1); // the account's balances: no ETH
        await(() -> backend.subscribed("dex", java.util.Map.of("topic", "account", "accountId", account.accountId)));
        backend.state.creditDex(account.accountId, 0, new BigInteger("500000000000000000"));
        await(() -> page.controlFragment.coinFragment.coinAdapter.getData().stream().anyMatch(c -> "ETH".equals(c.symbol) && "0.500000".equals(c.amount)));
        String shown = String.join(" | ", Screens.show(main, "home-wallet-first-eth"));
        assertTrue(shown, shown.contains("ETH | 0.500000"));
    }

    /** A guardian recovery that failed: the wallet card's status text says so. */
    @Test
    public void aFailedRecoveryReadsAsFailed() {
        quanolio.defi.wallet.viewModel.wallet.MainPageNewViewModel model = new quanolio.defi.wallet.viewModel.wallet.MainPageNewViewModel();
        model.setStatus(quanolio.defi.wallet.viewModel.wallet.MainPageNewViewModel.STATUS_ERROR);
        assertEquals("Wallet recovery failed", model.statusText.getValue());
    }

    /** An LP token whose symbol ends at its dash ("LP-LRC-"): its row shows in the home's L2 list (the missing half's icon the fallback). */
    @Test
    public void anLpTokenWithoutItsSecondSymbolShows() throws Exception {
        account = backend.state.openAccount(WALLET);
        BackendState.TokenInfo lp = backend.state.addToken("LP-LRC-", 18, "0");
        backend.state.creditDex(account.accountId, lp.tokenId, new BigInteger("2000000000000000000"));
        importWallet();
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.controlFragment.coinFragment.coinAdapter.getData().stream().anyMatch(c -> "LP-LRC-".equals(c.symbol)));
        slideSheet(page, 0); // the rows whole
        String shown = String.join(" | ", Screens.show(main, "home-wallet-lp"));
        assertTrue(shown, shown.contains("LP-LRC-"));
        backend.state.dexBalances.get(account.accountId).remove(lp.tokenId); // the class's other tests: no such token
        backend.state.tokens.remove(lp);
    }

    /**
     * The home's own reminder for a wallet whose seed phrase is not backed up (showBackupNoticeDelayed): a card on its own
     * light background over the dimmed home, read top to bottom (icon, title, text, then its buttons, each on a face of its
     * own); "Not now" turns to its second page, whose "Skip, I understand" closes it.
     */
    @Test
    public void theBackupReminderReadsAsACard() throws Exception {
        // a V3 wallet, whose version the app knows from its first start: its reminder may be put off ("Not now")
        account = backend.state.openAccount(WALLET);
        backend.state.walletApiKey(WALLET);
        backend.state.walletContractVersions.put(WALLET.toLowerCase(), "V3_0_0");
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER);
        backend.state.supportContracts.put("V3_0_0", "0x0000000000000000000000000000000000f4c7b3");
        importWallet();
        home();
        await(() -> !AccountUtils.getWalletContractVersion(app).isEmpty()); // asked a moment after the start
        // not backed up, as a creation with a skipped backup stores it (WalletCreateMnemonicActivity.saveWalletAndGoToMain)
        com.walletconnect.WalletPrefsStore.writeValue(app, "wallet_group:SEED_PHRASE_IS_BACKUP", "false");
        MainActivity main = home(); // the next start reminds by itself
        await(() -> fragment(main.getSupportFragmentManager(), DialogCloudNotice.class) != null);
        DialogCloudNotice notice = fragment(main.getSupportFragmentManager(), DialogCloudNotice.class);
        idle(1100);
        DialogCloudNoticeFragment first = (DialogCloudNoticeFragment) notice.fragments.get(0);
        java.util.List<String> shown = Screens.show(notice.getDialog(), "home-backup-reminder");
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of(app.getString(R.string.slice_notification_title),
                app.getString(R.string.slice_notification_subtitle), "Not now", "Enable")));
        readsAsACard(notice, first.binding.iconImage, first.binding.titleText, first.binding.contentText,
                notice.binding.firstButton, notice.binding.secondButton);
        tap(notice.binding.firstButton); // Not now: the second page
        assertEquals(1, notice.binding.pager.getCurrentItem());
        DialogCloudNoticeFragment second = (DialogCloudNoticeFragment) notice.fragments.get(1);
        shown = Screens.show(notice.getDialog(), "home-backup-reminder-skip");
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of(app.getString(R.string.slice_privacy_content), "Skip, I understand")));
        readsAsACard(notice, second.binding.iconImage, second.binding.actionText, notice.binding.secondButton);
        tap(notice.binding.secondButton); // Skip, I understand: closed
        assertTrue(notice.getDialog() == null || !notice.getDialog().isShowing());
        // the class's other tests share the stand-in: their wallet is the default V2 one
        backend.state.walletContractVersions.remove(WALLET.toLowerCase());
        backend.state.supportContracts.remove("V3_0_0");
        backend.state.walletOwners.remove(WALLET.toLowerCase());
    }

    /** Each view below the one before, inside the card; the card light and opaque behind them; the buttons 40 dp high, on faces that set their texts off. */
    static void readsAsACard(DialogCloudNotice notice, View... views) {
        View card = notice.binding.getRoot();
        android.graphics.Bitmap face = android.graphics.Bitmap.createBitmap(card.getWidth(), card.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        card.draw(new android.graphics.Canvas(face)); // the card alone, on nothing
        int[] at = new int[2];
        card.getLocationInWindow(at);
        int cardTop = at[1], bottom = cardTop;
        for (View v : views) {
            v.getLocationInWindow(at);
            assertTrue("shown: " + v, v.isShown() && v.getHeight() > 0);
            assertTrue(v + " under the one before it", at[1] >= bottom);
            bottom = at[1] + v.getHeight();
            assertTrue("in the window: " + v, bottom <= cardTop + card.getHeight());
            int x = at[0] - 2; // just left of it, at its top and its bottom: the card's face
            assertTrue("the card's face left of " + v, x >= 0);
            for (int y : new int[] {at[1] - cardTop, bottom - cardTop - 1}) {
                int paper = face.getPixel(x, y);
                assertEquals("the card's face is opaque beside " + v, 255, android.graphics.Color.alpha(paper));
                assertTrue("the card's face is light beside " + v, luminance(paper) > 0.8);
            }
            if (v instanceof android.widget.TextView && v.getBackground() == null) {
                assertTrue("dark text on the card: " + v, luminance(((android.widget.TextView) v).getCurrentTextColor()) < 0.4);
            }
        }
        for (android.widget.TextView button : new android.widget.TextView[] {notice.binding.firstButton, notice.binding.secondButton}) {
            if (!button.isShown()) continue;
            assertTrue("a button's height: " + button.getText(), button.getHeight() >= 40 * card.getResources().getDisplayMetrics().density);
            assertTrue("a button's own face: " + button.getText(), button.getBackground() != null);
            button.getLocationInWindow(at);
            int[] c = new int[2];
            card.getLocationInWindow(c);
            int back = face.getPixel(at[0] - c[0] + 4, at[1] - c[1] + button.getHeight() / 2); // inside its face, beside its text
            assertTrue("the text of " + button.getText() + " set off from its face",
                    Math.abs(luminance(back) - luminance(button.getCurrentTextColor())) > 0.4);
        }
    }

    static double luminance(int color) {
        return (0.299 * android.graphics.Color.red(color) + 0.587 * android.graphics.Color.green(color)
                + 0.114 * android.graphics.Color.blue(color)) / 255;
    }

    /** Push registration: Firebase starts with the app; the FCM token (the host's answer, handed over as the app's token callback does) registers the wallet. */
    @Test
    public void theFcmTokenSignsUpTheStoredWallets() throws Exception {
        // a fresh process: no wallet socket or loop of the class's other test, no wallet in AccountUtils' statics (its key
        // started a loop at the no-wallet home, whose late connect after the import's disconnect subscribed with no key)
        com.walletconnect.HebaoSocketManager.getInstance(app).disconnect();
        com.walletconnect.HebaoSocketManager.instance = null;
        AccountUtils.resetCache();
        account = backend.state.openAccount(WALLET);
        // the seed's owner owns the wallet (else the home's version check marks it invalid and home opens no wallet socket)
        backend.state.walletOwners.put(WALLET.toLowerCase(), com.walletconnect.HdWalletDeriver.deriveCredentials(SEED, "m/44'/60'/0'/0", "").getAddress());
        importWallet();
        MainActivity main = home();
        assertTrue("Firebase started", !com.google.firebase.FirebaseApp.getApps(app).isEmpty());
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        page.registerPushDevice("fcm-token-1");
        await(() -> backend.state.pushDevices.containsKey(WALLET.toLowerCase()));
        assertEquals(java.util.Set.of("fcm-token-1"), backend.state.pushDevices.get(WALLET.toLowerCase()));

        // an L1 transfer of 20 LRC in, pushed on the wallet socket: the app takes it (its history and the L1 card's $5.00 refresh)
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        java.util.Map<String, Object> hebao = java.util.Map.of("topic", "hebao", "apiKey", backend.state.walletApiKey(WALLET));
        await(() -> backend.subscribed("wallet", hebao)); // the app opens it a few seconds after the start and then subscribes (a push before that reaches no one)
        backend.state.creditWallet(WALLET, backend.state.token(1).address, new BigInteger("20000000000000000000"), "0x2222222222222222222222222222222222222222");
        await(() -> events.contains(quanolio.defi.walletsdk.model.eventbusData.EventBusType.WalletTxUpdate));
        await(() -> "$5.00".equals(page.cardBinding.balanceText.getText().toString()));
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        assertTrue(events.contains(quanolio.defi.walletsdk.model.eventbusData.EventBusType.WalletTxUpdate));
    }

    final java.util.List<Integer> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(quanolio.defi.walletsdk.model.eventbusData.EventBusBase e) {
        events.add(e.type);
    }
}
