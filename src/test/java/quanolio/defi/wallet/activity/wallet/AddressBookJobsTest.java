/*
 * Drives the address-book screens end to end under Robolectric against an in-process stub backend:
 * each test imports the same key-derived wallet, opens ContactsActivity and moves on by tapping
 * views, then building whatever activity the last tap started. setUp clears the app's history and
 * API client, starts a new backend and points the app's "local" server at it before any screen is
 * built; tearDown stops it. The shared helpers split the work: tap settles the main looper around
 * each touch, await waits for slower results, and next takes the intent the tap started and builds
 * that activity. The tests cover adding, renaming and paying a contact, refusing a mistyped
 * checksummed address, and a contact's records that hold only her transfers.
 */
package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.GuardianContactStore;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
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
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailRecordActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.wallet.fragment.guardian.GuardianActivityListFragment;
import quanolio.defi.wallet.fragment.wallet.ImportContactsDescFragment;
import quanolio.defi.wallet.fragment.wallet.ImportContactsListFragment;
import stubs.backend.BackendState;
import stubs.backend.ContactRoutes;
import stubs.backend.StubBackend;

/** The address book as a user runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressBookJobsTest {
    /**
     * Hex private key; owner is derived from it in setUp through web3j Credentials, so the
     * imported wallet, the backend account and the credited address all follow from this one
     * value.
     */
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    /**
     * The contact's address: it is searched for, saved, picked as payee, and in the records test
     * it is the sender of the one credit expected to show.
     */
    static final String FRIEND = "0x2222222222222222222222222222222222222222";
    StubBackend backend;
    BackendState state;
    Application app;
    String owner;

    @Before
    public void setUp() throws Exception {
        state = new BackendState();
        // The server URLs registered below are read from this started backend, so it must start
        // before putServer runs.
        backend = new StubBackend(state).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // a fresh process: no history nor api client bound to an earlier test's app and stand-in
        com.walletconnect.ActivityHistoryManager.instance = null;
        com.walletconnect.ApiClient.reset();
        // The server entry is registered first and then selected by its type, so the app's HTTP
        // and websocket calls go to this test's backend.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // The owner address keys the backend state: the account, the wallet api key and the
        // credits are all looked up by it.
        owner = Credentials.create(KEY).getAddress();
    }

    /** A wallet imported from its key, with its L2 account. */
    void importWallet() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "123456");
        // The backend account is opened first so that the account id and api key saved below are
        // the ones the backend issued; the contract wallet is set to the owner address itself.
        BackendState.AccountInfo account = state.openAccount(owner);
        AccountUtils.setContractWallet(app, owner);
        AccountUtils.setContractWalletApiKey(app, state.walletApiKey(owner));
        AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(owner)
                .apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
    }

    @After
    public void tearDown() {
        // Stopping the stub lets the next test's setUp start a new one over a fresh BackendState.
        backend.stop();
    }

    static void idle() {
        // Runs every task queued on the paused main looper, so posted UI updates land before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View v) {
        // Advancing the looper clock two seconds first lets delayed tasks from the previous step
        // run, so the tap reaches a settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.tap(v);
        idle();
    }

    static void await(BooleanSupplier cond) throws InterruptedException {
        quanolio.defi.wallet.DexRun.waitUntil(cond);
    }

    <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken once; a null result fails naming the expected class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, wanted " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands the activity the same extras the app passed.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** Search, type an address, pick the card: the save page opens with the address. */
    AddGuardianActivity lookUp(ContactListSearchActivity search, String address) throws Exception {
        tap(search.binding.searchPanel); // the search bar opens its input
        search.binding.searchInput.setText(address);
        // IME_ACTION_SEARCH stands for the keyboard's search key, which starts the lookup.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is treated as finished once waitForQRResult is false; reading the list before
        // that could find no card.
        await(() -> !search.waitForQRResult);
        Screens.show(search, "contact-search");
        // The result card is read at position 1; the mistyped-address test asserts that the same
        // position is empty.
        View card = search.binding.contactRecycler.getLayoutManager().findViewByPosition(1);
        assertNotNull("no card for " + address, card);
        tap(card);
        return next(AddGuardianActivity.class);
    }

    /** Address book: add a contact from the search, rename it from its page, then pick it as a payee. */
    @Test
    public void addEditAndPickAContact() throws Exception {
        importWallet();
        ContactsActivity book = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        tap(book.binding.titleView.rightImage);
        AddGuardianActivity save = lookUp(next(ContactListSearchActivity.class), FRIEND);
        Screens.show(save, "contact-save");
        assertEquals("Name", String.valueOf(save.binding.nameInput.getHint())); // the field says what it takes
        save.binding.nameInput.setText("Alice");
        tap(save.binding.confirmButton);
        // Saving completes after the tap returns, so the store is polled for FRIEND before its
        // name and the toast are checked.
        await(() -> GuardianContactStore.get(app).j(FRIEND) != null);
        assertEquals("Alice", GuardianContactStore.get(app).j(FRIEND).name);
        assertEquals("Contact saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // A freshly created book is read, so its list reflects the contact already in the store.
        book = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        List<String> shown = Screens.show(book, "contacts");
        assertTrue(shown.toString(), shown.contains("Alice"));

        // edit: the contact's page, its edit button, a new name
        tap(book.binding.contactList.getLayoutManager().findViewByPosition(1));
        GuardianDetailActivity page = next(GuardianDetailActivity.class);
        tap(page.binding.editButton);
        AddGuardianActivity edit = next(AddGuardianActivity.class);
        edit.binding.nameInput.setText("Bob");
        tap(edit.binding.confirmButton);
        // The rename also lands later, so the test waits for the stored name to become "Bob".
        await(() -> "Bob".equals(GuardianContactStore.get(app).j(FRIEND).name));
        assertEquals("Bob", GuardianContactStore.get(app).j(FRIEND).name);

        // the payee: the send search lists the contact; picking it opens the transfer to it
        TransferData data = new TransferData();
        // With from "send" and this L2-to-L2 data, the search lists contacts as payees and
        // forwards the data with the picked address set as its to field.
        data.fromType = "L2";
        data.toType = "L2";
        ContactListSearchActivity send = Robolectric.buildActivity(ContactListSearchActivity.class,
                new Intent(app, ContactListSearchActivity.class).putExtra("from", "send").putExtra("data", data)).setup().get();
        idle();
        shown = Screens.show(send, "contact-send");
        assertTrue(shown.toString(), shown.contains("Bob"));
        tap(send.binding.contactRecycler.getLayoutManager().findViewByPosition(1));
        // The intent is read directly instead of through next, so TransferActivity is checked only
        // by its intent and never built.
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(FRIEND, ((TransferData) transfer.getSerializableExtra("data")).to);
    }

    /** A checksummed address with one letter's case mistyped is refused by the search: no card, only "No results". */
    @Test
    public void aMistypedChecksumAddressFindsNoContact() throws Exception {
        importWallet();
        ContactsActivity book = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        tap(book.binding.titleView.rightImage);
        ContactListSearchActivity search = next(ContactListSearchActivity.class);
        tap(search.binding.searchPanel);
        search.binding.searchInput.setText("0x5aaeb6053F3E94C9b9A09f33669435E7Ef1BeAed"); // 0x5aAeb6053F3E... with its "A" typed small
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !search.waitForQRResult);
        Screens.show(search, "contact-search-mistyped");
        assertEquals("No results", search.binding.detailLabel.getText().toString());
        assertNull(search.binding.contactRecycler.getLayoutManager().findViewByPosition(1));
    }

    /** A contact's transfer records, from her page: the wallet's other activity (a deposit from elsewhere) is not among them. */
    @Test
    public void aContactsRecordsHoldOnlyHers() throws Exception {
        importWallet();
        // Two credits in wei: 500000000000000000 is 0.5 ETH from a third address and
        // 200000000000000000 is 0.2 ETH from FRIEND; only the 0.2 should appear in her records.
        state.creditWallet(owner, BackendState.ETH, new BigInteger("500000000000000000"), "0x3333333333333333333333333333333333333333");
        state.creditWallet(owner, BackendState.ETH, new BigInteger("200000000000000000"), FRIEND);
        ContactsActivity book = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        tap(book.binding.titleView.rightImage);
        // The contact is confirmed without typing a name; the test only needs her address in the
        // book.
        tap(lookUp(next(ContactListSearchActivity.class), FRIEND).binding.confirmButton);
        book = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        tap(book.binding.contactList.getLayoutManager().findViewByPosition(1));
        tap(next(GuardianDetailActivity.class).binding.recordButton);
        GuardianDetailRecordActivity records = next(GuardianDetailRecordActivity.class);
        GuardianActivityListFragment list = (GuardianActivityListFragment) records.getSupportFragmentManager()
                .findFragmentById(quanolio.defi.wallet.R.id.fragment_container);
        // Records load after backend calls, so the list's group titles must fill before layout and
        // text are checked.
        await(() -> !list.groupTitles.isEmpty());
        // the list takes the page under the title, to its foot
        int[] title = new int[2], page = new int[2];
        records.binding.titleView.getLocationInWindow(title);
        list.getView().getLocationInWindow(page);
        // For example, a title at y 0 with height 120 puts the list's top at 120, and its height
        // must then equal the decor height minus 120.
        assertEquals(title[1] + records.binding.titleView.getHeight(), page[1]);
        assertEquals(records.getWindow().getDecorView().getHeight(), page[1] + list.getView().getHeight());
        String shown = String.join(" ", Screens.show(records, "contact-records"));
        // The joined screen text must hold "0.2" and not "0.5", the amount credited from the other
        // address.
        assertTrue(shown, shown.contains("0.2") && !shown.contains("0.5"));
    }

}
