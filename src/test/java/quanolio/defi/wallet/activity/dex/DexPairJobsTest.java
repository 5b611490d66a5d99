/*
 * Robolectric tests drive the market screens against a stub backend: the pair switcher of a market
 * detail, the favourite-token and favourite-pair editors, the market tab's All list and the market
 * search used as a picker. Each test gets its own BackendState, which setUp hands to a newly
 * started backend and tearDown stops. The helpers import a wallet into that state before any
 * screen opens. A screen opened by a tap is built from the intent the tap started, read with
 * getNextStartedActivity, so each tap must come before the build that follows it.
 */
package quanolio.defi.wallet.activity.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.fragment.dex.DexQuanolioChartFragment;
import quanolio.defi.wallet.fragment.dex.FragmentDexChangeItem;
import quanolio.defi.wallet.fragment.dex.MarketChildFragment;
import quanolio.defi.wallet.fragment.dex.MarketControlChildFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;
import com.walletconnect.FavoriteManager;

/** Switching the pair from a market screen, and editing the market list's favourites, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DexPairJobsTest {
    /**
     * Started on state in setUp and stopped in tearDown, so no test reuses another's backend.
     */
    StubBackend backend;
    /**
     * JUnit makes a new instance for each test method, so every test starts from an empty
     * BackendState.
     */
    BackendState state = new BackendState();
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Runs after the backend stops, so both steps are done before the next test's setUp starts
        // a new backend.
        com.walletconnect.AccountUtils.resetCache();
    }

    /** The main screen with a wallet, on its market tab (tokens and favourites). */
    MainActivity marketTab() throws Exception {
        // The wallet goes into the backend's state before openMain, so the main screen opens with
        // a wallet present.
        DexRun.importWallet(state);
        MainActivity main = DexRun.openMain();
        Screens.tap(main.binding.panelThree);
        return main;
    }

    /** A wallet with its DEX account, and the exchange's markets with their tickers, as the token detail screen loads them. */
    com.walletconnect.DexMarkets markets() throws Exception {
        DexRun.importWallet(state);
        com.walletconnect.DexMarkets markets = com.walletconnect.DexMarkets.get(app);
        markets.f0(markets.M(), null);
        waitUntil(() -> markets.z().size() == 3);
        return markets;
    }

    @Test
    public void pairSwitcherPicksAnotherPairTheMarketDetailThenShows() throws Exception {
        // The markets are loaded before the detail opens so that it and its switcher have the
        // pairs. The returned object is not needed here.
        markets();
        DexMarketDetailActivity detail = Robolectric.buildActivity(DexMarketDetailActivity.class,
                new Intent(app, DexMarketDetailActivity.class).putExtra("market", "LRC-USDT")).setup().get();
        Screens.tap(detail.binding.titleBar.tvTitle); // the pair title opens the switcher
        // getNextStartedActivity consumes the intent the title tap started. If the tap started
        // nothing, it returns null and the build fails.
        DexChangeItemActivity switcher = Robolectric.buildActivity(DexChangeItemActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        DexQuanolioChartFragment chart = (DexQuanolioChartFragment) switcher.getSupportFragmentManager()
                .findFragmentById(quanolio.defi.wallet.R.id.contentFrameLayout);
        // The detail shows LRC-USDT, so pager index 3 must be selected; fragments.get(3) on the
        // next line reads the same page.
        assertEquals("the USD* tab of the shown pair is selected", 3, chart.binding.viewPager.getCurrentItem());
        FragmentDexChangeItem usd = (FragmentDexChangeItem) chart.fragments.get(3);
        RecyclerView rows = usd.binding.recyclerView;
        waitUntil(() -> rows.getChildCount() == 2);
        Screens.show(switcher, "dex-change-item");
        // each row's pair, price and change stand apart, the price and the change ending where their headers end
        android.view.View row = rows.getChildAt(0);
        // Screens.span gives a start at [0] and an end at [1]. So pair[1] <= price[0] means the
        // pair text ends before the price begins, and equal ends with a header mean the column
        // ends where its header ends.
        int[] pair = Screens.span(row.findViewById(quanolio.defi.wallet.R.id.total_text)), price = Screens.span(row.findViewById(quanolio.defi.wallet.R.id.small_margin_bottom)),
                change = Screens.span(row.findViewById(quanolio.defi.wallet.R.id.t));
        assertTrue("the pair list's columns", pair[1] <= price[0] && price[1] <= change[0] && price[1] == Screens.span(usd.binding.layoutPriceSort)[1]
                && change[1] == Screens.span(usd.binding.layoutChangeSort)[1] && Screens.span(usd.binding.layoutPriceSort)[1] <= Screens.span(usd.binding.layoutChangeSort)[0]);
        // The ticker order is not assumed. The ETH-USDT row is found by name, and with only two
        // rows the other index is 1.
        int eth = usd.tickers.get(0).market.equals("ETH-USDT") ? 0 : 1;
        Screens.tap(rows.findViewHolderForAdapterPosition(eth).itemView);
        // The test waits on the same detail object it built earlier, so the switched pair must
        // show on that open screen once the switcher finishes.
        waitUntil(() -> switcher.isFinishing() && DexRun.shows(detail, "ETH/USDT"));
        List<String> texts = Screens.show(detail, "dex-market-detail-switched");
        assertTrue(texts.toString(), texts.contains("ETH/USDT") && !texts.contains("LRC/USDT") && switcher.isFinishing());
    }

    @Test
    public void editFavouritesRemovesATokenTheMarketFavouritesThenLeaveOut() throws Exception {
        MainActivity main = marketTab();
        // LRC must already be a favourite when the tab opens; the test removes it later and checks
        // that it is gone.
        waitUntil(() -> DexRun.find(DexScreenJobsTest.favourites(main), "LRC") != null);
        quanolio.defi.wallet.fragment.dex.MarketControlFragment market = (quanolio.defi.wallet.fragment.dex.MarketControlFragment) main.marketFragment;
        // Index 0 at both levels: the first page of the market fragment, then that page's first
        // child.
        MarketChildFragment favourites = (MarketChildFragment) ((MarketControlChildFragment) market.fragments.get(0)).fragments.get(0);
        Screens.show(main, "dex-market-favourites-before");
        // a long press on a favourite row opens the row's menu, whose "edit favourites" opens the editor
        android.view.View row = favourites.binding.listView.getChildAt(0);
        // getX and getY are relative to the row's parent, the list, and dispatchTouchEvent on the
        // list takes coordinates in the list's own space. So x and y hit the row's centre.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        favourites.binding.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling 200 ms past the long-press timeout lets the long-press callback posted on the
        // down event run before the up event arrives. With less time the gesture would count as a
        // plain tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        // It reuses the down event's downTime, so the list treats the up as the end of the same
        // gesture.
        favourites.binding.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the row menu is shown", favourites.popupWindow.isShowing());
        Screens.tap(favourites.popupBinding.editFavoriteButton);
        DexEditFavoriteTokenActivity edit = Robolectric.buildActivity(DexEditFavoriteTokenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = edit.binding.recyclerView;
        List<String> before = Screens.show(edit, "dex-edit-favourite-tokens");
        int lrc = -1;
        // If no row is LRC, lrc stays -1 and the next line throws, failing the test.
        for (int i = 0; i < edit.items.size(); i++) if (edit.items.get(i).token.symbol.equals("LRC")) lrc = i;
        // The key is read before the delete because the list reloads afterwards and the LRC row is
        // gone.
        String key = edit.items.get(lrc).token.fav();
        Screens.tap(rows.findViewHolderForAdapterPosition(lrc).itemView.findViewById(quanolio.defi.wallet.R.id.icon_favorite)); // select LRC
        Screens.tap(edit.binding.deleteButton);
        waitUntil(() -> !DexRun.shows(edit, "LRC")); // the list reloads from the kept favourites
        List<String> after = Screens.show(edit, "dex-edit-favourite-tokens-deleted");
        assertTrue(before + " -> " + after, before.contains("LRC") && !after.contains("LRC") && !com.walletconnect.FavoriteManager.getInstance(app).s(key));
        Screens.tap(edit.binding.cancelButton);
        // back on the market tab: its favourites list the token no more (the network guide the import left dims the
        // screen till a touch takes it away)
        Screens.tap(com.walletconnect.AppResources.overlay);
        Screens.tap(main.binding.panelOne);
        Screens.tap(main.binding.panelThree);
        // The favourites list may update after the tab is shown again, so the test waits rather
        // than checking at once.
        waitUntil(() -> DexRun.find(DexScreenJobsTest.favourites(main), "LRC") == null);
        List<String> texts = Screens.show(main, "dex-market-favourites-after");
        assertTrue(texts.toString(), DexRun.find(DexScreenJobsTest.favourites(main), "LRC") == null && edit.isFinishing());
    }

    @Test
    public void marketTabsAllListShowsTheStandInsTokens() throws Exception {
        MainActivity main = marketTab();
        // Tapping the "All" label selects the market page at index 1, which the next line reads.
        Screens.tap(DexRun.find(main.getWindow().getDecorView(), "All"));
        MarketChildFragment all = (MarketChildFragment) ((MarketControlChildFragment) ((quanolio.defi.wallet.fragment.dex.MarketControlFragment)
                main.marketFragment).fragments.get(1)).fragments.get(0);
        // The expected count is the size of the backend's token list, one row per token, not a
        // fixed number.
        waitUntil(() -> all.binding.listView.getChildCount() == state.tokens.size());
        List<String> texts = Screens.show(main, "dex-market-all");
        assertTrue(texts.toString(), all.binding.listView.getChildCount() == state.tokens.size() && texts.contains("USDT") && texts.contains("ETH"));
    }

    @Test
    public void editFavouritePairsPinsAPairOnTopOfTheFavourites() throws Exception {
        com.walletconnect.DexMarkets markets = markets();
        // LRC-USDT is starred first and ETH-USDT last. Newest first, ETH-USDT leads, as the next
        // line asserts.
        for (String m : new String[] {"LRC-USDT", "ETH-USDT"}) // starred on the search screen, newest first
            markets.T("USD*").stream().filter(t -> t.market.equals(m)).forEach(t -> com.walletconnect.FavoriteManager.getInstance(app).addFavorite(t.getTradingPair()));
        assertEquals("ETH-USDT", markets.H().get(0).market);
        // the favourites page's edit button opens the editor
        DexEditFavoriteActivity edit = Robolectric.buildActivity(DexEditFavoriteActivity.class).setup().get();
        Screens.show(edit, "dex-edit-favourite-pairs");
        // LRC is at row 1 because ETH-USDT was starred last. Tapping row 1's top icon moves it to
        // row 0.
        assertEquals("LRC", edit.items.get(1).pair.getBaseSymbol());
        Screens.tap(edit.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(quanolio.defi.wallet.R.id.top_icon));
        assertEquals("LRC", edit.items.get(0).pair.getBaseSymbol());
        // The pin must change the favourites order the markets object reports, not only the
        // editor's own list.
        assertEquals("the favourites list the pinned pair first", "LRC-USDT", markets.H().get(0).market);
    }

    @Test
    public void marketSearchOfTheOrderFilterReturnsThePickedPair() throws Exception {
        // The markets are loaded first so the search has pairs to filter.
        markets();
        // the order records' market filter starts the search for a result
        org.robolectric.android.controller.ActivityController<SearchMarketActivity> c = Robolectric.buildActivity(SearchMarketActivity.class).setup();
        SearchMarketActivity search = c.get();
        // A padded lower-case query must still match the two /USDT pairs, as the wait below
        // expects.
        search.binding.searchInput.setText(" usdt ");
        waitUntil(() -> search.binding.recyclerView.getChildCount() == 2);
        List<String> texts = Screens.show(search, "dex-search-market");
        assertTrue(texts.toString(), texts.contains("/USDT") && !texts.contains("/ETH"));
        // The adapter order is not assumed; the ETH row is picked by its base symbol.
        int eth = search.adapter.getItem(0).getBaseSymbol().equals("ETH") ? 0 : 1;
        Screens.tap(search.binding.recyclerView.findViewHolderForAdapterPosition(eth).itemView);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The result carries the pair as shown, with a slash ("ETH/USDT"), not the dashed market
        // id.
        assertEquals("ETH/USDT", shadowOf(search).getResultIntent().getStringExtra("data"));
        assertTrue(search.isFinishing());
    }
}
