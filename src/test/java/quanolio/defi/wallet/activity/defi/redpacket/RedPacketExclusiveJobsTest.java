/*
 * Drives the exclusive red-packet screens under Robolectric against a backend that
 * DexRun.startBackend starts over an in-memory BackendState. Each test seeds a packet in that
 * state with scope 2, opens a screen by Intent, taps through it, and then checks both what the
 * screens show and the targets the state recorded. setUp starts the backend, imports a wallet and
 * waits for the token list to hold ETH. tearDown stops the backend and resets AccountUtils' cache,
 * so each test starts with its own backend and wallet. Taps and row lookups reuse
 * RedPacketSendJobsTest's static helpers, and next() follows the activity that the last tap
 * started.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Application;
import android.content.Intent;
import com.walletconnect.AccountUtils;
import com.walletconnect.TokenManager;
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
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.defi.redpacket.RPExclusiveNotifyFragment;
import quanolio.defi.wallet.fragment.defi.redpacket.RPExclusiveRecipientsFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Exclusive red packets the wallet sent: from the exclusive list to a packet's detail, adding its recipients. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketExclusiveJobsTest {
    /**
     * The recipient typed in the tests; the second test also seeds it as a target already kept, to
     * check that the new one is appended after it.
     */
    static final String FRIEND = "0x2222222222222222222222222222222222222222";
    /**
     * JUnit makes a new instance for each test, so each test gets an empty state; setUp hands it
     * to both the backend and the imported wallet.
     */
    BackendState state = new BackendState();
    StubBackend backend;
    BackendState.AccountInfo account;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
        account = DexRun.importWallet(state);
        TokenManager.getInstance(app).loadTokens();
        waitUntil(() -> TokenManager.findTokenBySymbol("ETH") != null); // the detail shows the packet's token
    }

    @After
    public void tearDown() {
        backend.stop();
        // The backend and wallet are made anew in each setUp, so the cached account state is
        // cleared here to match.
        AccountUtils.resetCache();
    }

    <T extends android.app.Activity> T next(Class<T> c) {
        // Robolectric's shadow application records started intents; this one takes the oldest from
        // that queue. A different target class fails the assertion, and a missing intent fails on
        // the null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        // The activity is built with the recorded intent, so the extras the tapped screen put in
        // reach it, and setup() runs it through to resumed.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The list's row of its first packet (below the list's header), tapped: the packet's detail, loaded. */
    RpExclusiveDetailActivity openFirst(RedPacketExclusiveListActivity list) throws Exception {
        // Position 1, not 0, because the list's header takes adapter position 0; laidOutRow waits
        // until that row has been bound.
        RedPacketSendJobsTest.tap(RedPacketSendJobsTest.laidOutRow(list.binding.recyclerView, 1));
        RpExclusiveDetailActivity detail = next(RpExclusiveDetailActivity.class);
        // The detail is fetched after the activity starts, so its field stays null until the
        // answer is in.
        waitUntil(() -> detail.detail != null);
        return detail;
    }

    @Test
    public void aRecipientAddedFromThePacketsDetailIsKeptAndListed() throws Exception {
        // an exclusive packet the wallet sent: 0.1 ETH in 3 equal parts, no recipients yet
        BackendState.LuckyToken packet = state.addLuckyToken(account, 0, new BigInteger("100000000000000000"), 3, 1, "For friends");
        // Set before the list activity is built, so the list's first fetch already sees the packet
        // as exclusive.
        packet.scope = 2;
        RedPacketExclusiveListActivity list = Robolectric.buildActivity(RedPacketExclusiveListActivity.class,
                new Intent(app, RedPacketExclusiveListActivity.class)).setup().get();
        // The list loads off the main thread; the wait also makes sure the packet is the only row
        // before row 1 is tapped.
        waitUntil(() -> list.redPackets.size() == 1);
        RpExclusiveDetailActivity detail = openFirst(list);
        List<String> texts = Screens.show(detail, "defi-redpacket-exclusive-detail");
        assertTrue(texts.toString(), texts.contains("0.1 ETH") && texts.contains("For friends"));

        RedPacketSendJobsTest.tap(detail.binding.actionButton); // Send now: the recipients step, 3 places left
        RPSendExclusiveActivity send = next(RPSendExclusiveActivity.class);
        // The recipients and notify steps swap in and out of the same android.R.id.custom
        // container, so each step is read from it by id after the tap that brings it.
        RPExclusiveRecipientsFragment recipients = (RPExclusiveRecipientsFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        // With 3 parts and no targets yet, the places left are 3 - 0 = 3.
        assertEquals(3, recipients.maxCount);
        recipients.binding.etAddresses.setText(FRIEND);
        RedPacketSendJobsTest.tap(recipients.binding.btnConfirm);
        RPExclusiveNotifyFragment notify = (RPExclusiveNotifyFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        assertEquals(List.of(FRIEND), notify.claimers);
        assertTrue(Screens.show(send, "defi-redpacket-exclusive-notify").contains(app.getString(quanolio.defi.wallet.R.string.submit)));
        RedPacketSendJobsTest.tap(notify.binding.btnSubmit);
        // Submitting reaches the backend asynchronously, so the targets list fills some time after
        // the tap.
        waitUntil(() -> !packet.targets.isEmpty());
        assertEquals(List.of(FRIEND), packet.targets);
        waitUntil(send::isFinishing);

        // the list reloads; the packet's recipients, from its detail once more
        waitUntil(() -> list.redPackets.get(0).tokenAmount.remainTargetCount == 2);
        RpExclusiveDetailActivity again = openFirst(list);
        RedPacketSendJobsTest.tap(again.binding.targetsLink);
        RpExclusiveTargetsActivity targets = next(RpExclusiveTargetsActivity.class);
        assertTrue(Screens.show(targets, "defi-redpacket-exclusive-targets").contains(FRIEND));
    }

    @Test
    public void recipientsTypedAfterSendingGoThroughTheNotifyScreen() throws Exception {
        // 2 parts with FRIEND already a target leave 2 - 1 = 1 place, which matches the max of 1
        // put in the intent below.
        BackendState.LuckyToken packet = state.addLuckyToken(account, 0, new BigInteger("100000000000000000"), 2, 1, "For friends");
        packet.scope = 2;
        packet.targets.add(FRIEND);
        String other = "0x3333333333333333333333333333333333333333";
        // the screen a sent exclusive packet hands over to (RedPacketSendPresenter): its hash and its count
        RedPacketExclusiveRecipientsActivity recipients = Robolectric.buildActivity(RedPacketExclusiveRecipientsActivity.class,
                new Intent(app, RedPacketExclusiveRecipientsActivity.class).putExtra("hash", packet.hash).putExtra("max", 1)).setup().get();
        // Two entries separated by ";" and a newline; "0x12" is too short to be an address, so it
        // goes to the dialog's list of invalid ones, and only the first entry goes on.
        recipients.binding.addressInput.setText(other + ";\n0x12");
        RedPacketSendJobsTest.tap(recipients.binding.nextButton);
        // the address that is none is listed apart; going on keeps the valid one
        RedPacketSendJobsTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.title_text_5)); // its confirm button
        RedPacketExclusiveNotifyDisplayActivity notify = next(RedPacketExclusiveNotifyDisplayActivity.class);
        assertEquals(List.of(other), notify.claimers);
        Screens.show(notify, "defi-redpacket-exclusive-notify-display");
        RedPacketSendJobsTest.tap(notify.binding.submitButton);
        waitUntil(() -> packet.targets.size() == 2);
        // The kept target comes first and the new one is appended after it.
        assertEquals(List.of(FRIEND, other), packet.targets);
        waitUntil(recipients::isFinishing); // the notify screen's success closes the recipients screen too
    }

    @Test
    public void typedRecipientsOverThePlacesLeftStayOnTheRecipientsStep() throws Exception {
        // 1 part and no targets, so one place is left, matching the max of 1 in the intent below.
        BackendState.LuckyToken packet = state.addLuckyToken(account, 0, new BigInteger("100000000000000000"), 1, 1, "For friends");
        packet.scope = 2;
        // the detail's Send now with one place left (RpExclusiveDetailActivity)
        RPSendExclusiveActivity send = Robolectric.buildActivity(RPSendExclusiveActivity.class, new Intent(app, RPSendExclusiveActivity.class)
                .putExtra("scope", -1).putExtra("hash", packet.hash).putExtra("max", 1).putExtra("title", "For friends")
                .putStringArrayListExtra("targets", new java.util.ArrayList<>())).setup().get();
        RPExclusiveRecipientsFragment recipients = (RPExclusiveRecipientsFragment) send.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        // Three entries: two full-length addresses and "0x12". After the invalid one is dropped,
        // two remain against one place.
        recipients.binding.etAddresses.setText(FRIEND + ";\n0x3333333333333333333333333333333333333333;\n0x12");
        RedPacketSendJobsTest.tap(recipients.binding.btnConfirm);
        RedPacketSendJobsTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.title_text_5)); // going on with the two valid ones
        // Two valid recipients exceed the single place, so going on does not swap the notify step
        // into the container.
        assertTrue(send.getSupportFragmentManager().findFragmentById(android.R.id.custom) instanceof RPExclusiveRecipientsFragment);
    }
}
