/*
 * Drives the DApp screens end to end under Robolectric: directory, recent list, search on both
 * layers, browser tab, page bridge, the "more" list and connection status. Each test starts a
 * StubBackend whose state serves DAPP_CONFIG under the "dapp" key and switches the app's API
 * config to it. It then builds activities with their full lifecycle and steps the main looper by
 * hand. Screen contents are read through texts and collect, which flatten the visible TextViews in
 * view-tree order. Navigation is checked by popping the intents the application recorded, and
 * where a flow continues, the popped intent is fed to the next buildActivity.
 */
package quanolio.defi.wallet.activity.dapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.walletconnect.QuanolioApiConfig;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.Screens;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The DApp browser's jobs, each opened as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DappJobsTest {
    /**
     * A JSON directory with two dapps, tagged DeFi and NFT, that other tests in this package also
     * reuse. Its first dapp's url is the one the search and browser tests type, and iconBase
     * points at the loopback address.
     */
    static final String DAPP_CONFIG = "{\"tag\":\"DeFi,NFT\",\"tagName\":\"DeFi,NFT\",\"iconBase\":\"http://127.0.0.1/\","
            + "\"dapps\":[{\"name\":\"Uniswap\",\"iconId\":\"u.png\",\"url\":\"https://app.uniswap.org\",\"tag\":\"DeFi\",\"desc\":\"Swap\"},"
            + "{\"name\":\"OpenSea\",\"iconId\":\"o.png\",\"url\":\"https://opensea.io\",\"tag\":\"NFT\",\"desc\":\"NFTs\"}]}";
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // The config is put in the state before the server starts, so it is served from the first
        // request on. Tests that change it later write to backend.state.staticConfigs.
        BackendState state = new BackendState();
        state.staticConfigs.put("dapp", DAPP_CONFIG);
        backend = new StubBackend(state).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Delegates the polling to DexRun.waitUntil and adds no timeout of its own.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        quanolio.defi.wallet.DexRun.waitUntil(done);
    }

    /**
     * Returns the trimmed texts of every visible TextView under the window's decor view, in
     * depth-first order. Checks that use indexOf (first, last, before) therefore follow the view
     * tree, and an empty list means no visible view carries text.
     */
    static List<String> texts(android.app.Activity a) {
        List<String> out = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(android.view.View v, List<String> out) {
        // A view that is INVISIBLE or GONE is dropped together with its whole subtree, so hidden
        // labels never count as shown.
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        // EditText extends TextView, so text typed into an input is collected as well.
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString().trim());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void directoryShowsTheServedDappsByTag() throws Exception {
        DappMainActivity main = Robolectric.buildActivity(DappMainActivity.class).setup().get();
        // The directory arrives asynchronously. Waiting until a dapp name shows makes the snapshot
        // and the assertion see the loaded list rather than an empty one.
        waitFor(() -> texts(main).contains("Uniswap"));
        List<String> texts = Screens.show(main, "dapp-directory");
        // "NFT" as a whole string appears in DAPP_CONFIG only as a tag (the description is
        // "NFTs"), so this checks that a tag label is rendered and not only the rows.
        assertTrue(texts.toString(), texts.contains("Uniswap") && texts.contains("OpenSea") && texts.contains("NFT"));
        // the header's search icon takes a finger's touch and opens the search
        quanolio.defi.wallet.fragment.defi.DappFragment page = (quanolio.defi.wallet.fragment.defi.DappFragment)
                main.getSupportFragmentManager().findFragmentByTag("1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the click guard's window
        Screens.tap(page.binding.scanIcon);
        // If the tap were swallowed this would be null, and getComponent() would throw instead of
        // failing the assertion.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DAppSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Six recently used dapps, as the recent list keeps them: the section's "More" opens that list. */
    @Test
    public void recentlyUsedMoreOpensTheRecentList() throws Exception {
        List<quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse.DappData> recent = new java.util.ArrayList<>();
        // Six entries, each with only a name and a url set.
        for (int i = 0; i < 6; i++) {
            recent.add(new quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse.DappData());
            recent.get(i).name = "Dapp " + i;
            recent.get(i).url = "https://dapp" + i + ".example";
        }
        // Written under the "DAPP_RECENTLY" preferences key before the activity is built, so the
        // screen finds them when it is created.
        com.walletconnect.SharedPrefsManager.putObjectList(app, "DAPP_RECENTLY", recent);
        DappMainActivity main = Robolectric.buildActivity(DappMainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("Uniswap"));
        quanolio.defi.wallet.fragment.defi.DappFragment page = (quanolio.defi.wallet.fragment.defi.DappFragment)
                main.getSupportFragmentManager().findFragmentByTag("1");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the click guard's window
        Screens.tap(page.binding.settingItem);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DappMoreActivity.class.getName(), next.getComponent().getClassName());
    }

    /** DappActivity's search bar opens the search; a name finds the dapp, its url (GO) opens the browser after the notice. */
    @Test
    public void searchFindsByNameAndOpensAUrlInTheBrowser() throws Exception {
        // currentLayer is a static field, so each test that depends on the route sets it itself
        // rather than relying on what ran before.
        quanolio.defi.wallet.activity.wallet.MainActivity.currentLayer = quanolio.defi.wallet.activity.wallet.MainActivity.layer1Tag; // the L1 route
        DappActivity dapps = Robolectric.buildActivity(DappActivity.class).setup().get();
        // Waits until the WalletManager2 singleton holds a dapp config, so the search screen opens
        // with the directory present.
        waitFor(() -> com.walletconnect.WalletManager2.getInstance(app).getDappConfig() != null);
        Screens.tap(dapps.binding.radiusLayout);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DAppSearchActivity.class.getName(), next.getComponent().getClassName());
        // The popped intent is reused, so the search gets exactly the extras DappActivity put on
        // it.
        DAppSearchActivity search = Robolectric.buildActivity(DAppSearchActivity.class, next).setup().get();

        Screens.tap(search.binding.searchBar.searchInput); // the search bar, clear of the page's other labels, takes the touch
        // Focus on the input shows the tap reached it and not some other label.
        assertTrue(search.binding.searchBar.searchInput.hasFocus());
        // "uni" is a partial, lowercase name. The idle lets any delayed search run, and the wait
        // then needs the full name, which the input's own text "uni" cannot satisfy because
        // contains compares whole strings.
        search.binding.searchBar.searchInput.setText("uni");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> texts(search).contains("Uniswap"));
        Screens.show(search, "dapp-search");

        assertTrue(texts(search).contains("Uniswap"));

        search.binding.searchBar.searchInput.setText("https://app.uniswap.org");
        search.binding.searchBar.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's texts come back in collect's order, so index 0 is its first line and the
        // last index is the confirm button's label.
        List<String> said = Screens.show(notice, "dapp-visit-notice"); // it says what connecting asks, then the button
        assertTrue(said.toString(), said.indexOf("Before you connect to a DApp") == 0 && said.indexOf("Yes, I confirm") == said.size() - 1
                && said.contains("Don't show this again for this DApp"));
        // Confirming starts the browser. The idle lets that start run before the intent is popped.
        Screens.tap(notice.findViewById(quanolio.defi.wallet.R.id.confirm_button));
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(DappBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The typed url reaches the browser unchanged as the "url" extra.
        assertEquals("https://app.uniswap.org", browser.getStringExtra("url"));
    }

    /** On L2 (the L2 DApp screen, as DefiLayer2Fragment opens it) a url of the L2 directory (GO) opens the browser after the notice. */
    @Test
    public void l2SearchOpensAnL2DappsUrlInTheBrowser() throws Exception {
        // With "dapp" emptied and "l2dapp" holding DAPP_CONFIG, the typed url is found only in the
        // L2 directory, so the browser opening here depends on the L2 list.
        backend.state.staticConfigs.put("dapp", "{\"dapps\":[]}"); // Uniswap is listed on L2 only
        backend.state.staticConfigs.put("l2dapp", DAPP_CONFIG);
        com.walletconnect.ApiClient.reset(); // the config client keeps the address of an earlier test's stand-in
        com.walletconnect.WalletManager2 configs = com.walletconnect.WalletManager2.getInstance(app);
        configs.fetchDappConfig(1); // the L1 directory as the app fetched it before
        quanolio.defi.wallet.activity.wallet.MainActivity.currentLayer = quanolio.defi.wallet.activity.wallet.MainActivity.layer2Tag;
        DappActivity dapps = Robolectric.buildActivity(DappActivity.class, new Intent().putExtra("type", 2)).setup().get();
        // Both must hold: the L1 list has come back empty and the L2 config has arrived. Checking
        // only one could let the tap race the other fetch.
        waitFor(() -> configs.getDappList(1).isEmpty() && configs.getDappConfig(2) != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the click guard's window
        Screens.tap(dapps.binding.radiusLayout);
        // The search is built from the intent DappActivity started, so it carries that screen's
        // extras.
        DAppSearchActivity search = Robolectric.buildActivity(DAppSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        search.binding.searchBar.searchInput.setText("https://app.uniswap.org");
        search.binding.searchBar.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.confirm_button));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DappBrowserActivity.class.getName(), open.getComponent().getClassName());
        // An L2 open passes 2 as "type". A dropped extra would read as the default 0 and fail
        // here.
        assertEquals(2, open.getIntExtra("type", 0));
        DappBrowserActivity browser = Robolectric.buildActivity(DappBrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(browser, "dapp-browser-l2");
        // The first tab holds the confirmed url.
        assertEquals("https://app.uniswap.org", browser.tabs.get(0).url);
    }

    /** The browser opens the dapp's tab; the page's provider request to sign goes to the sign screen (WalletConnectSignMsg). */
    @Test
    public void browserTabSendsTheProvidersSignRequestToTheSignScreen() throws Exception {
        Intent open = new Intent(app, DappBrowserActivity.class).putExtra("url", "https://app.uniswap.org")
                .putExtra("title", "Uniswap").putExtra("type", 1);
        DappBrowserActivity browser = Robolectric.buildActivity(DappBrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(browser, "dapp-browser");
        quanolio.defi.wallet.fragment.defi.DappBrowserFragment tab = browser.currentFragment;
        assertNotNull(tab.getView());
        // WalletJsBridge is an inner class, so it is created on the tab instance. The message's
        // "object" field is itself a JSON string, which is why its quotes are escaped twice: once
        // for Java and once for the outer JSON.
        tab.new WalletJsBridge().postMessage("{\"id\":7,\"name\":\"signPersonalMessage\",\"object\":\"{\\\"data\\\":\\\"0x68656c6c6f\\\"}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent sign = shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.walletconnect.WalletConnectSignMsg.class.getName(), sign.getComponent().getClassName());
        // The "data" value reaches the sign screen unchanged as "signMsg", and the "custom" extra
        // must contain personal_sign.
        assertEquals("0x68656c6c6f", sign.getStringExtra("signMsg"));
        assertTrue(sign.getStringExtra("custom").contains("personal_sign"));
    }

    /** The page asks for the account, its connect dialog is closed unanswered; the page's next request shows the dialog again. */
    @Test
    public void aClosedAccountDialogShowsAgainOnTheNextRequest() throws Exception {
        Intent open = new Intent(app, DappBrowserActivity.class).putExtra("url", "https://app.uniswap.org")
                .putExtra("title", "Uniswap").putExtra("type", 1);
        DappBrowserActivity browser = Robolectric.buildActivity(DappBrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A requestAccounts message with id 1 and an empty object, sent to the tab as the page
        // would send it.
        browser.currentFragment.new WalletJsBridge().postMessage("{\"id\":1,\"name\":\"requestAccounts\",\"object\":\"{}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(first instanceof com.walletconnect.DappConfirmDialog && first.isShowing());
        // cancel() dismisses the dialog without an answer, leaving the request pending.
        first.cancel(); // a tap outside it
        browser.currentFragment.new WalletJsBridge().postMessage("{\"id\":2,\"name\":\"requestAccounts\",\"object\":\"{}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog again = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing DappConfirmDialog again. If the second request were
        // dropped, the latest dialog would still be the cancelled one, which is not showing, and
        // this would fail.
        assertTrue(again instanceof com.walletconnect.DappConfirmDialog && again.isShowing());
    }

    /** The "more" list of a tag shows its dapps; a tap (after the visit notice) opens the single dapp page with its url. */
    @Test
    public void moreListOpensTheSingleDappPage() throws Exception {
        // DappMoreActivity is built directly here rather than from the directory, so the config is
        // fetched and awaited beforehand.
        com.walletconnect.WalletManager2.getInstance(app).fetchDappConfig();
        waitFor(() -> com.walletconnect.WalletManager2.getInstance(app).getDappConfig() != null);
        // The "tag" extra selects DeFi, which in DAPP_CONFIG is the first dapp only.
        Intent more = new Intent(app, DappMoreActivity.class).putExtra("tag", "DeFi");
        DappMoreActivity list = Robolectric.buildActivity(DappMoreActivity.class, more).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.show(list, "dapp-more").contains("Uniswap"));
        // getChildAt(0) is the first laid-out row, the only DeFi dapp.
        Screens.tap(list.binding.recyclerView.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The visit notice comes first, and its confirm button starts the single dapp page.
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.confirm_button));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(DAppWebActivity.class.getName(), page.getComponent().getClassName());
        DAppWebActivity web = Robolectric.buildActivity(DAppWebActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.show(web, "dapp-web").contains("Uniswap"));
        // getLastLoadedUrl reads the url the shadow WebView was last asked to load. This shows the
        // page loaded the dapp's url and did not only display its name.
        assertEquals("https://app.uniswap.org", shadowOf(web.agentWeb.getWebView()).getLastLoadedUrl());
    }

    /** The browser's connect bar opens the connection status with the page's dapp; confirming returns OK. */
    @Test
    public void connectionStatusShowsTheDappAndConfirms() throws Exception {
        Intent open = new Intent(app, DappBrowserActivity.class).putExtra("url", "https://app.uniswap.org")
                .putExtra("title", "Uniswap").putExtra("type", 1);
        DappBrowserActivity browser = Robolectric.buildActivity(DappBrowserActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's binding is read by reflection. setAccessible lets get() reach it whatever
        // its modifier.
        java.lang.reflect.Field bar = quanolio.defi.wallet.fragment.defi.DappBrowserFragment.class.getDeclaredField("binding");
        bar.setAccessible(true);
        Screens.tap(((quanolio.defi.wallet.databinding.FragmentDappBrowserBinding) bar.get(browser.currentFragment)).toolbarLayout);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DappConnectStatusActivity.class.getName(), next.getComponent().getClassName());
        DappConnectStatusActivity status = Robolectric.buildActivity(DappConnectStatusActivity.class, next).setup().get();
        assertTrue(Screens.show(status, "dapp-connect-status").contains("Uniswap"));
        Screens.tap(status.binding.confirmButton);
        // The result is read from the shadow activity, since no calling activity exists here to
        // receive it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(status).getResultCode());
        assertTrue(status.isFinishing());
    }
}
