/*
 * Robolectric tests of the rules the red packet, vault and dual-investment screens rest on. They
 * cover red packet kinds from (scope, partition, mode), per-address user info in
 * SharedPreferences, and two pickers that report a tapped row. They also cover the vault slippage
 * kept apart from the swap one, the dual settle ratio, the handling of a refused balances reply,
 * and the browser menu's favourite row. Pickers and menus need an Activity with an AppCompat theme
 * set before they are built.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanolio.defi.wallet.walletconnect.ZeroApplication;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketType;

/** The rules the red packet and dual-investment screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DefiRulesTest {

    @Before
    public void setUp() {
        // Registers the Robolectric application as ZeroApplication's instance before each test,
        // for the code under test that reaches it.
        ZeroApplication.setInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Arguments are in the order scope, partition, mode, so type(2, 1, 1) means scope 2, partition
     * 1, mode 1.
     */
    private static RedPacketType type(int scope, int partition, int mode) {
        RedPacketType type = new RedPacketType();
        type.scope = scope;
        type.partition = partition;
        type.mode = mode;
        return type;
    }

    // The kinds as the send screen builds them: relay (0,0), lucky (random, common), average
    // (average, common), blind box (mode 2); the target scope makes a packet exclusive.
    @Test
    public void redPacketKindsFollowPartitionModeAndScope() {
        // Relay and lucky differ only in mode (0 against 1), average sets scope and partition to
        // 1, blind box uses mode 2, and scope 2 makes a packet exclusive.
        RedPacketType relay = type(0, 0, 0);
        RedPacketType lucky = type(0, 0, 1);
        RedPacketType average = type(1, 1, 1);
        RedPacketType blindBox = type(0, 0, 2);
        RedPacketType exclusive = type(2, 1, 1);

        assertTrue(RedPacketKinds.isRelay(relay) && !RedPacketKinds.isLucky(relay) && !RedPacketKinds.isAverage(relay) && !RedPacketKinds.isBlindBox(relay));
        assertTrue(RedPacketKinds.isLucky(lucky) && RedPacketKinds.isRandomSplit(lucky) && !RedPacketKinds.isRelay(lucky) && !RedPacketKinds.isAverage(lucky));
        assertTrue(RedPacketKinds.isAverage(average) && !RedPacketKinds.isRandomSplit(average) && !RedPacketKinds.isLucky(average));
        assertTrue(RedPacketKinds.isBlindBox(blindBox) && !RedPacketKinds.isRelay(blindBox) && !RedPacketKinds.isLucky(blindBox));
        assertTrue(RedPacketKinds.isExclusive(exclusive) && !RedPacketKinds.isExclusive(average) && !RedPacketKinds.isExclusive(lucky));
        // Every kind check must answer false for a null type rather than throw.
        assertFalse(RedPacketKinds.isBlindBox(null) || RedPacketKinds.isRelay(null) || RedPacketKinds.isAverage(null) || RedPacketKinds.isRandomSplit(null) || RedPacketKinds.isLucky(null) || RedPacketKinds.isExclusive(null));

        Context context = RuntimeEnvironment.getApplication();
        // Each kind maps to its own title string; a lucky packet has no title and gives "".
        assertEquals(context.getString(quanolio.defi.wallet.R.string.redpacket_jingqiang_title), RedPacketKinds.getExclusiveTitle(relay));
        assertEquals(context.getString(quanolio.defi.wallet.R.string.redpacket_equal_title), RedPacketKinds.getExclusiveTitle(exclusive));
        assertEquals(context.getString(quanolio.defi.wallet.R.string.redpacket_liwu_title), RedPacketKinds.getExclusiveTitle(blindBox));
        assertEquals("", RedPacketKinds.getExclusiveTitle(lucky));
    }

    // The saved red packet user info is found by wallet address in any case.
    @Test
    public void redPacketUserInfoIsPerAddress() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the record is there before the lookup; it is stored
        // under the lowercase key "0xabc".
        context.getSharedPreferences(RedPacketUserInfoStore.PREFS, Context.MODE_PRIVATE).edit()
                .putString("0xabc", "{\"owner\":\"0xsigner\",\"infos\":[\"Alice\",\"alice@example.org\"]}")
                .commit();

        // The query uses "0xABC" against the stored "0xabc", so this pins case-insensitive lookup;
        // an unknown address and "" must both give null.
        GetRpUserInfo info = RedPacketUserInfoStore.getInstance(context).c("0xABC");
        assertEquals("0xsigner", info.owner);
        assertEquals(Arrays.asList("Alice", "alice@example.org"), info.infos);
        assertNull(RedPacketUserInfoStore.getInstance(context).c("0xdef"));
        assertNull(RedPacketUserInfoStore.getInstance(context).c(""));
    }

    // Picking a row of the dual coin picker tells the listener that row's text; the picked row
    // is marked.
    @Test
    public void coinPickerReportsThePickedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // build runs before setData and setSelection, and the preselected index 2 must show as the
        // selected row once shown.
        CurrencyPicker picker = new CurrencyPicker(activity);
        picker.build();
        picker.setData(Arrays.asList("ETH", "USDT", "LRC"));
        picker.setSelection(2);
        List<String> picked = new ArrayList<>();
        picker.setOnItemClickListener((CurrencyPicker.OnItemClickListener) picked::add);
        picker.show();

        // The rows are the children of the first view under the dialog's content frame, one per
        // string in list order.
        LinearLayout rows = (LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(rows.getChildAt(2).isSelected());
        // Tapping index 1 must report "USDT" and move the selection to that row.
        quanolio.defi.wallet.Screens.tap(rows.getChildAt(1));

        assertEquals(Arrays.asList("USDT"), picked);
        assertTrue(rows.getChildAt(1).isSelected());
    }

    // The share card names a packet's kind in order: relay, lucky, fixed amount each, then any
    // other equal split (a blind box split equally).
    @Test
    public void shareCardKindNames() {
        // Share card kinds: (0,0,0) is the fixed amount each kind, (0,0,1) random, (1,1,1) equal.
        assertTrue(RedPacketTypeHelper.isEqualEachType(type(0, 0, 0)));
        assertTrue(RedPacketTypeHelper.isRandomType(type(0, 0, 1)) && !RedPacketTypeHelper.isEqualEachType(type(0, 0, 1)));
        assertTrue(RedPacketTypeHelper.isEqualType(type(1, 1, 1)) && !RedPacketTypeHelper.isRandomType(type(1, 1, 1)));
        // A blind box split equally (partition 1, mode 2) matches none of the three kinds above
        // but counts as average.
        RedPacketType equalBlindBox = type(0, 1, 2);
        assertFalse(RedPacketTypeHelper.isEqualEachType(equalBlindBox) || RedPacketTypeHelper.isRandomType(equalBlindBox)
                || RedPacketTypeHelper.isEqualType(equalBlindBox));
        assertTrue(RedPacketTypeHelper.isAverageType(equalBlindBox));
        assertFalse(RedPacketTypeHelper.isAverageType(null));
    }

    // The vault trade keeps its own slippage: saving it leaves the swap page's, and the least
    // amount back is cut by it.
    @Test
    public void vaultSlippageIsItsOwn() {
        Context context = RuntimeEnvironment.getApplication();
        // 100 bps saved for the vault must read back as 100 while the swap page still returns the
        // default.
        SlippageSettings.saveSlippageBps(context, 100);
        assertEquals(100, SlippageSettings.getSlippageBps(context));
        assertEquals(SlippageHelper.DEFAULT_SLIPPAGE, SwapMath.getSwapSlippage(context));
        // 100 bps is 1%, so the least amount back from 10000 is 10000 × (10000 − 100) / 10000 =
        // 9900.
        assertEquals("9900", SlippageSettings.applySlippage("10000", SlippageSettings.getSlippageBps(context)));
    }

    // Picking a vault token tells the listener that token, not its row.
    @Test
    public void vaultTokenPickerReportsTheToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        VaultTokenPicker picker = new VaultTokenPicker(activity);
        quanolio.defi.walletsdk.model.response.relay.TokenVault eth = new quanolio.defi.walletsdk.model.response.relay.TokenVault();
        eth.tokenSymbol = "ETH";
        quanolio.defi.walletsdk.model.response.relay.TokenVault usdc = new quanolio.defi.walletsdk.model.response.relay.TokenVault();
        usdc.tokenSymbol = "USDC";
        picker.k();
        picker.r(Arrays.asList(eth, usdc));
        List<Object> picked = new ArrayList<>();
        picker.setOnItemClickListener((VaultTokenPicker.a) picked::add);
        picker.show();

        LinearLayout rows = (LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The row text shows the token symbol, and the listener must receive the TokenVault object
        // itself, the usdc instance.
        assertEquals("USDC", ((android.widget.TextView) rows.getChildAt(1)).getText().toString());
        quanolio.defi.wallet.Screens.tap(rows.getChildAt(1));
        assertEquals(Arrays.asList(usdc), picked);
    }

    // A dual product's settle ratio is its profit times its ratio, cut down from the decimal
    // product: 10 at 0.3 is 3, not 2.9999.
    @Test
    public void dualSettleRatioIsCutFromTheDecimalProduct() {
        // 10 times 0.3, taken as a decimal product and cut to 4 decimals, is exactly "3";
        // getSettleRatio must give the same from the product's profit and ratio.
        assertEquals("3", DualInvestCache.multiplyAndRound("10", 0.3, 4));
        quanolio.defi.walletsdk.model.response.lightcone.invest.DualProductsResponse.DualProduct product =
                new quanolio.defi.walletsdk.model.response.lightcone.invest.DualProductsResponse.DualProduct();
        product.profit = "10";
        product.ratio = 0.3;
        assertEquals("3", product.getSettleRatio());
    }

    // A dual balances reply the server refuses (a non-zero code) reaches the caller as an error
    // and leaves the balances as they were.
    @Test
    public void aRefusedDualBalancesReplyReachesTheCallerAsAnError() {
        List<String> calls = new ArrayList<>();
        quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3<Object> refused = new quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3<>();
        // A result code of 100001 is non-zero, so the reply counts as refused even though it
        // arrives as a normal response.
        refused.resultInfo = new quanolio.defi.walletsdk.model.response.lightcone.ResultInfo(100001, "busy");
        DualInvestCache cache = new DualInvestCache(RuntimeEnvironment.getApplication());
        cache.handleBalancesResponse(new CompletionCallback() {
            public void onSuccess() { calls.add("success"); }
            public void onError(Throwable e) { calls.add("error"); }
            public void onCompleted() { calls.add("completed"); }
        }, refused);
        // Only onError may run, with no onSuccess or onCompleted after it, and the balances stay
        // empty.
        assertEquals(Arrays.asList("error"), calls);
        assertTrue(cache.getBalances().isEmpty());
    }

    // The browser menu offers removing a favourite page and adding any other, and says which.
    @Test
    public void browserMenuFavouriteRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<String> calls = new ArrayList<>();
        // With q(true) the second row must report "remove"; after q(false) and showing again, the
        // same row must report "add".
        DappBrowserMenu menu = new DappBrowserMenu(activity).q(true).p(new DappBrowserMenu.a() {
            public void a() { calls.add("copy"); }
            public void b() { calls.add("remove"); }
            public void c() { calls.add("share"); }
            public void d() { calls.add("add"); }
            public void e() { calls.add("close"); }
        });
        menu.show();
        quanolio.defi.wallet.Screens.tap(menu.list.getChildAt(1));
        menu.q(false).show();
        quanolio.defi.wallet.Screens.tap(menu.list.getChildAt(1));
        assertEquals(Arrays.asList("remove", "add"), calls);
    }
}
