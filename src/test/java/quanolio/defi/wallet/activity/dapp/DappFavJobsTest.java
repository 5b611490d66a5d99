package quanolio.defi.wallet.activity.dapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.walletconnect.AccountUtils;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.databinding.FragmentDappBrowserBinding;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/** DApp favourites and recent DApps, kept per wallet: a wallet imported as the app imports one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DappFavJobsTest extends WalletJobs {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    @Before
    public void wallet() throws Exception {
        backend.state.staticConfigs.put("dapp", DappJobsTest.DAPP_CONFIG);
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        com.walletconnect.WalletManager2.getInstance(app).fetchDappConfig();
        await(() -> com.walletconnect.WalletManager2.getInstance(app).getDappConfig() != null);
    }

    static List<String> texts(View v) {
        List<String> out = new java.util.ArrayList<>();
        DappJobsTest.collect(v, out);
        return out;
    }

    /** The browser tab's menu adds the page to the favourites: the DApp screen's favourites tab and the search page list it. */
    @Test
    public void favouriteFromTheBrowserIsListed() throws Exception {
        Intent open = new Intent(app, DappBrowserActivity.class).putExtra("url", "https://app.uniswap.org")
                .putExtra("title", "Uniswap").putExtra("type", 1);
        DappBrowserActivity browser = Robolectric.buildActivity(DappBrowserActivity.class, open).setup().get();
        idle(100);
        java.lang.reflect.Field bar = quanolio.defi.wallet.fragment.defi.DappBrowserFragment.class.getDeclaredField("binding");
        bar.setAccessible(true);
        Screens.tap(((FragmentDappBrowserBinding) bar.get(browser.currentFragment)).forwardContainer);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.walletconnect.DappBrowserMenu);
        Screens.tap(quanolio.defi.wallet.DexRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(quanolio.defi.wallet.R.string.txt_add_favorite)));

        DappActivity dapps = Robolectric.buildActivity(DappActivity.class, new Intent().putExtra("type", 1)).setup().get();
        dapps.binding.viewPager.setCurrentItem(1);
        quanolio.defi.wallet.fragment.defi.DappFavFragment favs = fragment(dapps.getSupportFragmentManager(), quanolio.defi.wallet.fragment.defi.DappFavFragment.class);
        await(() -> texts(favs.getView()).contains("Uniswap"));
        idle(1000); // the pager's slide to the tab (at most 600 ms) ends before the picture, as a person sees it settle
        Screens.show(dapps, "dapp-favourites");
        List<String> row = texts(favs.getView());
        assertTrue(row.toString(), java.util.Collections.indexOfSubList(row, java.util.Arrays.asList("Uniswap", "Swap")) >= 0);
    }

    /** A url opened from the search is kept as a recent search: the next search page shows it first. */
    @Test
    public void openedUrlShowsAsRecent() throws Exception {
        quanolio.defi.wallet.activity.wallet.MainActivity.currentLayer = quanolio.defi.wallet.activity.wallet.MainActivity.layer1Tag; // the L1 route
        org.robolectric.android.controller.ActivityController<DAppSearchActivity> page =
                Robolectric.buildActivity(DAppSearchActivity.class, new Intent().putExtra("type", 1)).setup();
        DAppSearchActivity search = page.get();
        search.binding.searchBar.searchInput.setText("https://opensea.io");
        search.binding.searchBar.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        idle(100);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) { // the visit notice first
            Screens.tap(ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.confirm_button));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(DappBrowserActivity.class.getName(), next.getComponent().getClassName());
        page.pause().stop().destroy(); // the user leaves the search page: it keeps its history

        DAppSearchActivity again = Robolectric.buildActivity(DAppSearchActivity.class, new Intent().putExtra("type", 1)).setup().get();
        idle(100);
        Screens.show(again, "dapp-search-recent");
        assertEquals("https://opensea.io", again.searchHistory.get(0).url);
    }

    /** The L2 DApp list: the swap entry first, then the dapps of the served "dapp2-config". */
    @Test
    public void l2ListShowsTheServedDapps() throws Exception {
        backend.state.staticConfigs.put("dapp2-config", DappJobsTest.DAPP_CONFIG);
        DAppL2Activity l2 = Robolectric.buildActivity(DAppL2Activity.class).setup().get();
        await(() -> l2.adapter.getData().size() == 3);
        List<String> shown = Screens.show(l2, "dapp-l2");
        int swap = shown.indexOf(app.getString(quanolio.defi.wallet.R.string.dex2_change));
        assertTrue(shown.toString(), swap >= 0 && shown.indexOf("Uniswap") > swap && shown.contains("OpenSea"));
    }
}
