/*
 * Drives the red-packet flows under Robolectric (sending, claiming, opening blind boxes and
 * withdrawing) against a backend started over an in-memory BackendState. Each result is checked in
 * that state: packets in luckyTokens, balances per account, and NFT holdings through
 * backend.transfers. setUp imports a wallet, reloads the whole token list, loads the exchange info
 * and waits for the wallet's L2 balance of token 0, because the send forms need both the fee and
 * the balance. The static helpers tap, fillAndSend, sendWithPassword and laidOutRow are also
 * called from RedPacketExclusiveJobsTest. holdNft credits the wallet with units of the FOX NFT and
 * waits for the app's NFT caches, and nftForm goes from the type screen to the send form for that
 * NFT.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.walletconnect.AccountUtils;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.TokenManager;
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
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.databinding.ViewPasswordBinding;
import quanolio.defi.wallet.fragment.defi.redpacket.RPSelectTypeFragment;
import quanolio.defi.wallet.fragment.defi.redpacket.RPSendFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Sending a red packet to everyone: type, amount and count, fee and password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketSendJobsTest {
    /**
     * A fresh state for each test, because JUnit makes a new instance per test; the backend, the
     * wallet and every assertion read from it.
     */
    BackendState state = new BackendState();
    StubBackend backend;
    BackendState.AccountInfo account;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
        // the double-tap guard remembers no earlier test's tap (its clock restarts with each test)
        account = DexRun.importWallet(state); // 1 ETH on L2
        // this test's token list, whole: the class's earlier test left its list in TokenManager, and a reload still under way
        // (cleared, refilled, sorted off the main thread) dropped the symbols a balances answer read through it (an NPE)
        TokenManager.getInstance(app).resetTokens(app);
        TokenManager.getInstance(app).loadTokens();
        // The wait covers every token the state defines, not only ETH, so no later answer looks up
        // a symbol that is not loaded yet.
        waitUntil(() -> state.tokens.stream().allMatch(t -> TokenManager.findTokenBySymbol(t.symbol) != null));
        com.walletconnect.ExchangeContracts.get(app).v(true); // the exchange's info
        // The balance refresh runs asynchronously; waiting for token 0's L2 balance makes sure the
        // send forms can work out what the fee leaves.
        BalanceDataManager.getInstance(app).refreshBalances();
        waitUntil(() -> BalanceDataManager.getInstance(app).findDexBalanceByTokenId(0) != null);
    }

    @After
    public void tearDown() {
        backend.stop();
        AccountUtils.resetCache();
    }

    /**
     * Used for every tap in both test classes. It first lets 3 seconds of main-looper time pass,
     * then taps, then idles again so click handlers and the work they post have run before the
     * caller reads the screen.
     */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the app drops taps that come too fast
        Screens.tap(v);
        // Without this idle, a fragment swap or dialog that the tap causes would not yet be
        // visible to the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T next(Class<T> c) {
        // Takes and removes the oldest started intent, checks its target class, then builds that
        // activity with the intent so the tapped screen's extras reach it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void sendingAPublicPacketMovesTheAmountToTheAgent() throws Exception {
        RedPacketChoosePublicTypeActivity choose = Robolectric.buildActivity(RedPacketChoosePublicTypeActivity.class,
                new Intent(app, RedPacketChoosePublicTypeActivity.class)).setup().get();
        // The type screen's second card starts the public send screen.
        tap(choose.binding.cardTwo); // for everyone
        RPSendPublicActivity send = next(RPSendPublicActivity.class);
        fillAndSend(send, "defi-redpacket-send");
        // The packet is created after the password is confirmed and the backend answers, so the
        // list fills asynchronously.
        waitUntil(() -> !state.luckyTokens.isEmpty());
        BackendState.LuckyToken packet = state.luckyTokens.get(0);
        assertEquals(new BigInteger("100000000000000000"), packet.total);
        assertEquals(4, packet.count);
        assertEquals("Happy new year", packet.memo);
        // The agent's L2 balance of token 0 equals the whole 10^17 wei (0.1 ETH), so the full
        // amount moved from the wallet to the agent's account.
        assertEquals(new BigInteger("100000000000000000"), state.dexBalance(state.account(state.luckyTokenAgent).accountId, 0));
        // peek only waits for the share screen's intent without taking it from the queue; the
        // following get takes it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RedPacketShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The steps of a send screen: the first type, 0.1 ETH in 4 parts with a memo, Send, the password. */
    static void fillAndSend(RPSendPublicActivity send, String screen) throws Exception {
        // Before Next is tapped, the type fragment is the activity's first fragment; afterwards
        // the form takes the android.R.id.custom container.
        RPSelectTypeFragment types = (RPSelectTypeFragment) send.getSupportFragmentManager().getFragments().get(0);
        // pages nests twice: the outer list has one entry per top tab, and each entry has its own
        // inner pages.
        tap(types.pages.get(0).pages.get(0).binding.tvFirstType); // the first type: lucky
        tap(types.binding.btnNext);
        RPSendFragment form = (RPSendFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        waitUntil(() -> !RPSendFragment.getGasFeeWei(form).isEmpty()); // the fee is in and affordable: the balance it leaves is known
        form.binding.etAmount.setText("0.1");
        form.binding.etCount.setText("4");
        form.binding.etMemo.setText("Happy new year");
        List<String> texts = Screens.show(send, screen);
        // The check runs on the texts joined into one string, so the amount may sit inside a
        // longer label.
        assertTrue(texts.toString(), texts.toString().contains("0.1 ETH"));
        sendWithPassword(form);
    }

    @Test
    public void sendingAnExclusivePacketAsksForItsRecipients() throws Exception {
        // The signer list is keyed by the lowercased owner address, so the key has to be in that
        // form to be found.
        state.luckyTokenSigners.put(account.owner.toLowerCase(), List.of("Quanolio Labs", "quanolio.io")); // may send under that name
        RedPacketExclusiveListActivity list = Robolectric.buildActivity(RedPacketExclusiveListActivity.class,
                new Intent(app, RedPacketExclusiveListActivity.class)).setup().get();
        waitUntil(() -> com.walletconnect.RedPacketUserInfoStore.getInstance(app).c(account.owner) != null); // the signers, loaded as the list opens
        tap(list.headerView.findViewById(quanolio.defi.wallet.R.id.tv_send_button_08b6));
        RPSendExclusiveActivity send = next(RPSendExclusiveActivity.class);
        // The exclusive send screen is driven with the same steps as the public one and reaches
        // the same RPSendFragment.
        fillAndSend(send, "defi-redpacket-send-exclusive");
        RPSendFragment form = (RPSendFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        assertEquals(View.VISIBLE, form.binding.ivRefresh.getVisibility()); // the sender's name choice (own or signer's)
        waitUntil(() -> !state.luckyTokens.isEmpty());
        BackendState.LuckyToken packet = state.luckyTokens.get(0);
        // The packet is recorded with scope 2, the exclusive scope that the exclusive tests seed.
        assertEquals(2, packet.scope); // only its recipients may claim it
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketExclusiveRecipientsActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the new packet's hash and, as max, all 4 parts, since no recipient
        // has been named yet.
        assertEquals(packet.hash, next.getStringExtra("hash"));
        assertEquals(4, next.getIntExtra("max", 0));
    }

    /**
     * The nftData of the NFT used in every NFT test: holdNft credits it, the cache lookups read it
     * and the packets are checked against it.
     */
    static final String FOX = "0x0a1b2c3d4e5f60718293a4b5c6d7e8f9000000000000000000000000000000ab";

    /** Three units of an NFT held on L2, known to the app's NFT cache. */
    stubs.backend.TransferRoutes.Nft holdNft() throws Exception {
        // Three units is enough to send 2 and keep 1, as the NFT send test asserts.
        return holdNft(3);
    }

    stubs.backend.TransferRoutes.Nft holdNft(int units) throws Exception {
        // The NFT is credited to the wallet's L2 account. The returned record is the one whose
        // total the send test later reads, after 3 - 2 = 1 unit is left with the sender.
        stubs.backend.TransferRoutes.Nft fox = backend.transfers.creditNft(new stubs.backend.TransferRoutes.Nft(account.accountId, 32769,
                FOX, "0x01", "0x4444444444444444444444444444444444444444", "Blue Fox", "ERC1155", 7, "Foxes", BigInteger.ZERO),
                account.accountId, BigInteger.valueOf(units));
        waitUntil(() -> { // the cache refreshes at most once a second: again until it has the NFT
            com.walletconnect.NftCache.getInstance(app).refreshNftBalance(null);
            return com.walletconnect.SharedNftCache.getShared(app).D(FOX) != null && String.valueOf(units).equals(com.walletconnect.SharedNftCache.getShared(app).D(FOX).total); // not an earlier test's
        });
        return fox;
    }

    /** From an NFT's detail page (nftOnly): to one's own, the NFT tab of the normal types, then the send form. */
    RPSendFragment nftForm(boolean blindBox) throws Exception {
        // nftData and nftOnly are the extras the NFT detail page passes, so the type screen opens
        // for that NFT alone.
        RedPacketChoosePublicTypeActivity choose = Robolectric.buildActivity(RedPacketChoosePublicTypeActivity.class,
                new Intent(app, RedPacketChoosePublicTypeActivity.class).putExtra("nftData", FOX).putExtra("nftOnly", true)).setup().get();
        // The third card (one's own packet) starts the public send screen.
        tap(choose.binding.cardThree); // to my own
        RPSendPublicActivity send = next(RPSendPublicActivity.class);
        RPSelectTypeFragment types = (RPSelectTypeFragment) send.getSupportFragmentManager().getFragments().get(0);
        // DexRun.find picks the outer tab by its label: the blind-box tab for a blind box,
        // otherwise the normal tab. The pager index asserted next is 1 or 0 to match.
        tap(DexRun.find(types.binding.tabLayout, app.getString(blindBox ? quanolio.defi.wallet.R.string.rp_blind_box : quanolio.defi.wallet.R.string.tab_normal)));
        assertEquals(blindBox ? 1 : 0, types.binding.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.show(send, "rp-types"); // drawn: the pager's slide to the picked tab's page ends
        // Inside the chosen outer page, the inner tab labelled rp_scope_erc721 selects the NFT
        // page, which is index 1 of that inner pager.
        tap(DexRun.find(types.pages.get(blindBox ? 1 : 0).binding.tabLayout, app.getString(quanolio.defi.wallet.R.string.rp_scope_erc721))); // the NFT page
        assertEquals(1, types.pages.get(blindBox ? 1 : 0).binding.viewPager.getCurrentItem());
        tap(types.binding.btnNext);
        RPSendFragment form = (RPSendFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        // The form fetches the fee asynchronously, and amounts can only be checked against the
        // balance once that fee is in.
        waitUntil(() -> !RPSendFragment.getGasFeeWei(form).isEmpty()); // the fee is in
        return form;
    }

    /**
     * Taps Send, then fills the password dialog that appears. Whichever input the dialog shows
     * (the easy-password row when visible, otherwise the plain field) gets "123456", and Confirm
     * is tapped.
     */
    static void sendWithPassword(RPSendFragment form) {
        tap(form.binding.btnSend);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
    }

    @Test
    public void sendingAnNftPacketMovesTheUnitsToTheAgent() throws Exception {
        stubs.backend.TransferRoutes.Nft fox = holdNft();
        RPSendFragment form = nftForm(false);
        // 2 units split over 2 parts, out of the 3 units held.
        form.binding.etAmount.setText("2");
        form.binding.etCount.setText("2");
        List<String> texts = Screens.show(form.getActivity(), "defi-redpacket-send-nft");
        assertTrue(texts.toString(), texts.toString().contains("3")); // the units held
        sendWithPassword(form);
        waitUntil(() -> !state.luckyTokens.isEmpty());
        BackendState.LuckyToken packet = state.luckyTokens.get(0);
        assertEquals(FOX, packet.nftData);
        assertEquals(BigInteger.valueOf(2), packet.total);
        // The wallet held 3 units and sent 2, so 3 - 2 = 1 stays on the record holdNft returned.
        assertEquals(BigInteger.ONE, fox.total); // the sender keeps one
        // The agent's L2 holding of the NFT now has the 2 units sent.
        assertEquals(BigInteger.valueOf(2), backend.transfers.nft(state.account(state.luckyTokenAgent).accountId, FOX).total);
    }

    @Test
    public void sendingABlindBoxHidesTheNftInItsBoxes() throws Exception {
        holdNft();
        RPSendFragment form = nftForm(true);
        form.binding.etAmount.setText("2"); // units of the NFT
        form.binding.etCount.setText("2"); // boxes holding a gift
        // In a blind box, etCount is the number of boxes holding a gift and etNftCount is the
        // number of boxes; the packet records them as giftCount 2 and count 3.
        form.binding.etNftCount.setText("3"); // boxes
        Screens.show(form.getActivity(), "defi-redpacket-send-blindbox");
        sendWithPassword(form);
        waitUntil(() -> !state.luckyTokens.isEmpty());
        BackendState.LuckyToken packet = state.luckyTokens.get(0);
        assertEquals(2, packet.mode); // a blind box
        assertEquals(3, packet.count);
        assertEquals(2, packet.giftCount);
        assertEquals(FOX, packet.nftData);
    }

    @Test
    public void aTokenBlindBoxKeepsItsGiftCount() throws Exception {
        RedPacketChoosePublicTypeActivity choose = Robolectric.buildActivity(RedPacketChoosePublicTypeActivity.class,
                new Intent(app, RedPacketChoosePublicTypeActivity.class)).setup().get();
        tap(choose.binding.cardTwo); // for everyone
        RPSendPublicActivity send = next(RPSendPublicActivity.class);
        RPSelectTypeFragment types = (RPSelectTypeFragment) send.getSupportFragmentManager().getFragments().get(0);
        // The outer pager is switched directly instead of through its tab. The idle below lets the
        // page change settle before Next reads the chosen type.
        types.binding.viewPager.setCurrentItem(1); // blind box, of a token
        shadowOf(Looper.getMainLooper()).idle();
        tap(types.binding.btnNext);
        RPSendFragment form = (RPSendFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        waitUntil(() -> !RPSendFragment.getGasFeeWei(form).isEmpty());
        form.binding.etAmount.setText("0.1");
        form.binding.etCount.setText("2"); // gifts
        form.binding.etNftCount.setText("3"); // boxes
        sendWithPassword(form);
        waitUntil(() -> !state.luckyTokens.isEmpty());
        assertEquals(2, state.luckyTokens.get(0).mode);
        // The count typed into etCount becomes the packet's giftCount, and the box count stays
        // separate.
        assertEquals(2, state.luckyTokens.get(0).giftCount);
    }

    /** A token blind box won and opened shows the amount in the token's units (12 LRC, not its base units). */
    @Test
    public void openingATokenBlindBoxShowsTheAmountInTokens() throws Exception {
        // A friend's packet of token 1 holding 12 × 10^18 base units; with 18 decimals the screen
        // shows "12", not the raw integer.
        BackendState.LuckyToken box = state.addLuckyToken(state.openAccount("0x2222222222222222222222222222222222222222"),
                1, new BigInteger("12000000000000000000"), 2, 2, "Guess");
        box.giftCount = 1;
        // This wallet has claimed the whole total, so the box it opens holds all 12.
        box.claims.put(account.accountId, box.total);
        box.claimedAt.put(account.accountId, System.currentTimeMillis());
        // validUntil in the past marks the packet as ended, and this test opens a box only once
        // its packet has ended.
        box.validUntil = System.currentTimeMillis() - 1;
        OpenBlindBoxActivity open = Robolectric.buildActivity(OpenBlindBoxActivity.class, new Intent(app, OpenBlindBoxActivity.class)
                .putExtra("hash", box.hash).putExtra("tokenId", 1L)).setup().get(); // as the received blind boxes open it
        tap(open.binding.radiusButton);
        // Opening waits for the backend's answer, and the activity sets opened once the amount is
        // shown.
        waitUntil(() -> open.opened);
        assertEquals("12", open.binding.fontText.getText().toString());
    }

    @Test
    public void aBlindBoxNeedsAtLeastAsManyBoxesAsGifts() throws Exception {
        holdNft();
        RPSendFragment form = nftForm(true);
        form.binding.etAmount.setText("2");
        form.binding.etCount.setText("2"); // gifts
        form.binding.etNftCount.setText("1"); // boxes
        // 1 box against 2 gifts is fewer boxes than gifts, so the form shows the nft_less_than_num
        // warning.
        assertEquals(app.getString(quanolio.defi.wallet.R.string.nft_less_than_num), form.binding.tvWarning.getText().toString());
        // The Send button uses its selected state as its enabled state; it stays unselected while
        // a warning stands.
        assertFalse(form.binding.btnSend.isSelected()); // Send stays off
    }

    /** An NFT packet in 2 parts over the 20,000 units a part may hold: the warning names the 40,000 the 2 parts may hold. */
    @Test
    public void anNftPacketOverItsLimitNamesTheLimitOfAllItsParts() throws Exception {
        // 50000 units are held, so the balance itself raises no warning and only the per-part
        // limit applies.
        holdNft(50000);
        RPSendFragment form = nftForm(false);
        form.binding.etCount.setText("2");
        form.binding.etAmount.setText("45000");
        // 45000 units in 2 parts exceed 2 × 20000 = 40000, and the warning text carries "40000" as
        // its argument.
        assertEquals(app.getString(quanolio.defi.wallet.R.string.total_nft_exceed, "40000"), form.binding.tvWarning.getText().toString());
        assertFalse(form.binding.btnSend.isSelected());
    }

    /** A person scrolls the list until the control shows whole. */
    static View laidOutRow(androidx.recyclerview.widget.RecyclerView rows, int position) throws InterruptedException {
        // Returns a row's view only after the RecyclerView has bound that adapter position; the
        // position counts every adapter item, including a header row.
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aBlindBoxClaimedFromTheHubOpensOnceThePacketEnds() throws Exception {
        BackendState.AccountInfo friend = state.openAccount("0x2222222222222222222222222222222222222222");
        // The agent's account is opened so it can hold the 2 NFT units the friend's blind box
        // gives out.
        int agent = state.openAccount(state.luckyTokenAgent).accountId; // holds the units the friend sent
        backend.transfers.creditNft(new stubs.backend.TransferRoutes.Nft(agent, 32769, FOX, "0x01",
                "0x4444444444444444444444444444444444444444", "Blue Fox", "ERC1155", 7, "Foxes", BigInteger.ZERO), agent, BigInteger.TWO);
        // The friend's blind box: 2 units of token 32769 in 3 boxes, with the same fourth and
        // fifth arguments as the sent-box test's "3 boxes".
        BackendState.LuckyToken box = state.addLuckyToken(friend, 32769, BigInteger.TWO, 3, 2, "Guess");
        box.nftData = FOX;
        box.giftCount = 1;
        RedPacketActivity hub = Robolectric.buildActivity(RedPacketActivity.class, new Intent(app, RedPacketActivity.class)).setup().get();
        tap(hub.binding.scanButton); // the friend's share card, scanned
        // Robolectric hands the scanner's result back to the hub as if a scan had finished; the
        // link carries the packet's hash and the friend as referrer.
        shadowOf(hub).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "https://quanolio.io/#/wallet?redpacket&id=" + box.hash + "&referrer=" + friend.owner));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.walletconnect.RedPacketDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.confirm_text_2)); // Open: claims a box
        waitUntil(() -> box.claims.containsKey(account.accountId));
        assertEquals(BigInteger.TWO, box.claims.get(account.accountId)); // the first box holds the gift, unseen yet

        // The packet is ended only after the claim, so the box can be claimed first and opened
        // afterwards.
        box.validUntil = System.currentTimeMillis() - 1; // the packet ends
        RedPacketMineActivity mine = Robolectric.buildActivity(RedPacketMineActivity.class,
                new Intent(app, RedPacketMineActivity.class).putExtra("tab", 2)).setup().get(); // received, blind boxes
        quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveNftFragment boxes = null;
        // Among the received tab's child fragments, the NFT-received one with isBlindBox set is
        // picked; if more than one matches, the last one wins.
        for (androidx.fragment.app.Fragment f : mine.receivedFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveNftFragment
                    && ((quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveNftFragment) f).isBlindBox) {
                boxes = (quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveNftFragment) f;
            }
        }
        // A final copy, so the lambda below can read the fragment found by the loop.
        quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveNftFragment received = boxes;
        waitUntil(() -> received.claimItems.size() == 1);
        Screens.show(mine, "defi-redpacket-blindbox-received");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Screens.scrolledTo brings the open button fully on screen before it is tapped.
        tap(Screens.scrolledTo(laidOutRow(received.binding.list, 0).findViewById(quanolio.defi.wallet.R.id.btn_open_blind_box)));
        OpenBlindBoxActivity open = next(OpenBlindBoxActivity.class);
        tap(open.binding.radiusButton);
        waitUntil(() -> box.opened.contains(account.accountId));
        waitUntil(() -> open.opened);
        // luckyTokenBalances is keyed by account and then by token id; the 2 units won wait in it
        // to be withdrawn.
        assertEquals(BigInteger.TWO, state.luckyTokenBalances.get(account.accountId).get(32769)); // won, to withdraw
        assertTrue(Screens.show(open, "defi-redpacket-blindbox-opened").contains("2"));
    }

    @Test
    public void theBlindBoxPageShowsTheBoxesClaimedFromASentBox() throws Exception {
        // a blind box of 3 boxes this wallet sent, one holding the gift: two friends claimed one each, the first opened it
        BackendState.LuckyToken box = state.addLuckyToken(account, 32769, BigInteger.TWO, 3, 2, "Guess");
        box.nftData = FOX;
        box.giftCount = 1;
        // Two friends claim in turn. The first gets both units (the gift box) and is the only one
        // added to opened; the second gets zero.
        for (String friend : new String[] {"0x2222222222222222222222222222222222222222", "0x3333333333333333333333333333333333333333"}) {
            int id = state.openAccount(friend).accountId;
            box.claims.put(id, box.claims.isEmpty() ? BigInteger.TWO : BigInteger.ZERO);
            box.claimedAt.put(id, System.currentTimeMillis());
            if (box.opened.isEmpty()) box.opened.add(id);
        }
        // 3 boxes minus 2 claimed leaves 1.
        box.remainCount = 1;
        // the packet's details (as my sent packets open them), then its blind box link
        RedPacketDetailsActivity details = Robolectric.buildActivity(RedPacketDetailsActivity.class,
                new Intent(app, RedPacketDetailsActivity.class).putExtra("hash", box.hash).putExtra("isFromSend", true)).setup().get();
        waitUntil(() -> details.isBlindBox);
        tap(details.binding.tvComments);
        BlindBoxDetailActivity page = next(BlindBoxDetailActivity.class);
        waitUntil(() -> page.detail != null);
        // One row for each of the two claims.
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("2", page.claims.get(0).amount); // the opened box shows its gift
        assertEquals("0", page.claims.get(1).amount);
        // The summary reads 2 claimed of the packet's count of 3, with its giftCount of 1.
        assertTrue(Screens.show(page, "defi-redpacket-blindbox-detail").toString().contains("2 of 3 boxes claimed, 1 holding a gift"));
    }

    @Test
    public void withdrawingTokenWinningsMovesThemToTheWalletsL2() throws Exception {
        BigInteger won = new BigInteger("50000000000000000"); // 0.05 ETH won, held by the agent
        // computeIfAbsent creates the wallet's per-token map on first use; token 0 then holds the
        // 5 × 10^16 wei won.
        state.luckyTokenBalances.computeIfAbsent(account.accountId, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(0, won);
        // The agent is credited the same amount on L2, so the withdrawal has funds to move.
        state.creditDex(state.openAccount(state.luckyTokenAgent).accountId, 0, won);
        // the home red-packet panel's withdraw entry: the claim screen on its token page
        RedPacketNftClaimActivity claim = Robolectric.buildActivity(RedPacketNftClaimActivity.class,
                new Intent(app, RedPacketNftClaimActivity.class)).setup().get();
        quanolio.defi.wallet.fragment.defi.RedPacketTokenClaimFragment tokens =
                (quanolio.defi.wallet.fragment.defi.RedPacketTokenClaimFragment) claim.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> tokens.adapter.getItemCount() == 1); // the winnings are in
        View row = laidOutRow(tokens.binding.recyclerView, 0);
        assertTrue(Screens.show(claim, "defi-redpacket-withdraw").toString().contains("0.05"));
        tap(row.findViewById(quanolio.defi.wallet.R.id.btn_defi_redpacket_withdraw));
        waitUntil(() -> tokens.dialog.isShowing() && tokens.dialogBinding.confirmButton.isSelected()); // the fee is in and affordable
        tap(tokens.dialogBinding.confirmButton);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
        // the app says so once the stand-in's reply is in (the winnings, then the fee, moved by then)
        waitUntil(() -> app.getString(quanolio.defi.wallet.R.string.Redeem_Successfully).equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The won balance is emptied once the withdrawal goes through.
        assertEquals(BigInteger.ZERO, state.luckyTokenBalances.get(account.accountId).get(0));
        BigInteger fee = state.dexBalance(state.openAccount(stubs.backend.DexMarketRoutes.BROKER).accountId, 0);
        // The wallet started with 1 ETH and gets 0.05 back, minus the fee that the BROKER account
        // received: for a fee of 10^15 wei, 1.05 × 10^18 - 10^15 = 1.049 ETH.
        assertEquals(new BigInteger("1050000000000000000").subtract(fee), state.dexBalance(account.accountId, 0));
    }

    @Test
    public void aClaimedPacketIsListedAmongTheReceivedOnes() throws Exception {
        // a friend's packet of 0.1 ETH in 4 parts, this wallet claimed a quarter of it
        BackendState.LuckyToken packet = state.addLuckyToken(state.openAccount("0x2222222222222222222222222222222222222222"),
                0, new BigInteger("100000000000000000"), 4, 0, "Cheers");
        // 2.5 × 10^16 wei is a quarter of the 0.1 ETH packet, which the row shows as 0.025 ETH.
        packet.claims.put(account.accountId, new BigInteger("25000000000000000"));
        packet.claimedAt.put(account.accountId, System.currentTimeMillis());
        RedPacketMineActivity mine = Robolectric.buildActivity(RedPacketMineActivity.class,
                new Intent(app, RedPacketMineActivity.class)).setup().get(); // as the hub's "mine" opens it: received, tokens
        quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveChildFragment received =
                (quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveChildFragment) mine.receivedFragment.getChildFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveChildFragment).findFirst().get();
        waitUntil(() -> received.claimItems.size() == 1);
        View row = laidOutRow(received.binding.recyclerView, 0);
        assertTrue(Screens.show(mine, "defi-redpacket-received").toString().contains("0.025 ETH"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Tapping the row starts the details screen with the packet's hash; the intent is checked
        // without building the activity.
        tap(row); // its details
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(packet.hash, details.getStringExtra("hash"));
    }

    /** From an NFT's detail: its packet made (the units to the agent), a part claimed from the link, listed to withdraw. */
    @Test
    public void anNftPacketFromItsDetailIsClaimedAndListedForWithdrawal() throws Exception {
        holdNft();
        // The extras are the ones the gallery passes when it opens an NFT's detail, with the same
        // nftData as holdNft credited.
        quanolio.defi.wallet.activity.wallet.NftDetailsActivaty detail = Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.NftDetailsActivaty.class,
                new Intent(app, quanolio.defi.wallet.activity.wallet.NftDetailsActivaty.class).putExtra("type", "loppring").putExtra("nftData", FOX)
                        .putExtra("nftId", "0x01").putExtra("nftTokenAddress", "0x4444444444444444444444444444444444444444")).setup().get(); // as the gallery opens it
        tap(detail.binding.redPacketButton);
        tap(next(RedPacketChoosePublicTypeActivity.class).binding.cardThree); // to my own (a link)
        RPSendPublicActivity send = next(RPSendPublicActivity.class);
        RPSelectTypeFragment types = (RPSelectTypeFragment) send.getSupportFragmentManager().getFragments().get(0);
        // The inner pager of the first outer page is moved to index 1, the NFT page, and the idle
        // lets the change settle before Next.
        types.pages.get(0).binding.viewPager.setCurrentItem(1); // the NFT page
        shadowOf(Looper.getMainLooper()).idle();
        tap(types.binding.btnNext);
        RPSendFragment form = (RPSendFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        waitUntil(() -> !RPSendFragment.getGasFeeWei(form).isEmpty());
        form.binding.etAmount.setText("2");
        form.binding.etCount.setText("2");
        sendWithPassword(form);
        waitUntil(() -> !state.luckyTokens.isEmpty());
        BackendState.LuckyToken packet = state.luckyTokens.get(0);
        // The agent's L2 holding of the NFT now has the 2 units sent.
        assertEquals(BigInteger.valueOf(2), backend.transfers.nft(state.account(state.luckyTokenAgent).accountId, FOX).total);
        RedPacketActivity hub = Robolectric.buildActivity(RedPacketActivity.class, new Intent(app, RedPacketActivity.class)).setup().get();
        tap(hub.binding.scanButton); // the packet's link, scanned
        shadowOf(hub).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "https://quanolio.io/#/wallet?redpacket&id=" + packet.hash + "&referrer=" + account.owner));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.walletconnect.RedPacketDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.confirm_text_2));
        waitUntil(() -> packet.claims.containsKey(account.accountId));
        // 2 units in 2 parts gives each claim 1 unit, which stays with the agent until it is
        // withdrawn.
        assertEquals(BigInteger.ONE, state.luckyTokenBalances.get(account.accountId).get(32769)); // the claimer's, held by the agent
        RedPacketNftClaimActivity claim = Robolectric.buildActivity(RedPacketNftClaimActivity.class,
                new Intent(app, RedPacketNftClaimActivity.class).putExtra("tab", 1)).setup().get();
        quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment nfts =
                (quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment) claim.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment).findFirst().get();
        waitUntil(() -> nfts.adapter.getItemCount() == 1);
        Screens.show(claim, "defi-redpacket-nft-claim");
    }

    @Test
    public void withdrawingAWonNftMovesItsUnitToTheWallet() throws Exception {
        // a friend's packet of one Blue Fox, claimed by this wallet: the agent holds the unit until it is withdrawn
        int agent = state.openAccount(state.luckyTokenAgent).accountId;
        // The agent holds the one unit that the claimed packet gives out, so the withdrawal has a
        // unit to move.
        backend.transfers.creditNft(new stubs.backend.TransferRoutes.Nft(agent, 32769, FOX, "0x01",
                "0x4444444444444444444444444444444444444444", "Blue Fox", "ERC1155", 7, "Foxes", BigInteger.ZERO), agent, BigInteger.ONE);
        BackendState.LuckyToken packet = state.addLuckyToken(state.openAccount("0x2222222222222222222222222222222222222222"),
                32769, BigInteger.ONE, 1, 0, "A fox");
        packet.nftData = FOX;
        packet.claims.put(account.accountId, BigInteger.ONE);
        packet.claimedAt.put(account.accountId, System.currentTimeMillis());
        // The wallet's claimable balance of token 32769 is what the NFT claim list shows as one
        // row.
        state.luckyTokenBalances.computeIfAbsent(account.accountId, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(32769, BigInteger.ONE);
        RedPacketNftClaimActivity claim = Robolectric.buildActivity(RedPacketNftClaimActivity.class,
                new Intent(app, RedPacketNftClaimActivity.class).putExtra("tab", 1)).setup().get(); // the home panel's NFT claim entry
        quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment nfts =
                (quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment) claim.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment).findFirst().get();
        waitUntil(() -> nfts.adapter.getItemCount() == 1); // the unit waits to be withdrawn
        // In this list, the row's withdraw control uses the btn_open_blind_box id.
        tap(Screens.scrolledTo(laidOutRow(nfts.binding.list, 0).findViewById(quanolio.defi.wallet.R.id.btn_open_blind_box)));
        RedPacketClaimActivity withdraw = next(RedPacketClaimActivity.class);
        // The withdraw button becomes selected only once the fee is fetched and the balance can
        // pay it.
        waitUntil(() -> withdraw.binding.withdrawButton.isSelected()); // the fee is in and affordable
        Screens.show(withdraw, "defi-redpacket-withdraw-nft");
        tap(withdraw.binding.withdrawButton);
        // The wallet has no record of the NFT until the transfer lands, so the lookup returns null
        // until then.
        waitUntil(() -> backend.transfers.nft(account.accountId, FOX) != null);
        assertEquals(BigInteger.ONE, backend.transfers.nft(account.accountId, FOX).total);
        // The claimable balance drops from 1 to 0 once the unit has moved.
        assertEquals(BigInteger.ZERO, state.luckyTokenBalances.get(account.accountId).get(32769));
        // The screen closes itself after the withdrawal succeeds.
        waitUntil(() -> withdraw.isFinishing());
        assertTrue(withdraw.isFinishing());
    }
}
